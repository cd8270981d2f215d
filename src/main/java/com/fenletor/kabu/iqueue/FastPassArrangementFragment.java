/*
 * Modal dialog that shows the fast pass terms and conditions as HTML and reports only a
 * confirmation back to its owner. onCreateView reads label text from the stored JSON label
 * container, locks the dialog so only its two controls close it, and routes both to dismissDialog;
 * onResume sizes the window from the screen. The owner registers through setListener, and
 * onDestroyView drops that listener.
 */
package com.fenletor.kabu.iqueue;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

public class FastPassArrangementFragment extends DialogFragment {
    /**
     * Null until setListener is called, and cleared again in onDestroyView.
     */
    private FastPassArrangementFragment.CallBackListener callBackListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fast_pass_arrangement, container, false);
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();


        // No-title must be requested before the window gets its content; the transparent
        // background lets the layout draw its own edges.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With cancel disabled, outside touches ignored and back consumed below, only the confirm
        // button and close icon dismiss the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // True swallows back-key down and up events; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });


        TextView textView = rootView.findViewById(R.id.textview_fast_pass_arrangement);
        Button button = rootView.findViewById(R.id.button_fast_pass_arrangement_confirm);
        ImageView closeImage = rootView.findViewById(R.id.imageView_fast_pass_arrangement_close);

        // Links in the HTML become tappable; a null or empty label makes convertHtml return null,
        // leaving the view blank.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(convertHtml(labelContainer.getGetLabel().getLabel().getAppsTextFastPassTnCHTML()));
        button.setText(labelContainer.getGetLabel().getLabel().getAppsTextFastPassTnCConfirm());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(true);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(false);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        int margin_top = (int) getResources().getDimension(R.dimen.fast_pass_dialog_margin_top);
        int margin_right = (int) getResources().getDimension(R.dimen.fast_pass_dialog_margin_right);
        //Get Device screen size
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Margins apply to both sides: a 1080 x 1920 pixel screen with top margin 100 and right
        // margin 60 gives a 960 x 1720 window.
        int height = metrics.heightPixels - margin_top*2;
        int width = metrics.widthPixels - margin_right*2;
        Window window = getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later dismissals then skip the callback, and a recreated dialog needs setListener again.
        callBackListener = null;
    }

    public Spanned convertHtml(String html) {
        if (html != null && !html.isEmpty()) {
            Spanned result;
            // API 24 and later take the legacy mode flag; older releases use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(html);
            }
            return result;
        }
        return null;
    }

    public void dismissDialog(Boolean isConfirmButtonClicked) {
        // Acts only while the dialog is showing, so a second click after dismissal does nothing.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
            // Dismissal happens first; the listener runs only on the confirm path, never from the
            // close icon.
            if (callBackListener != null && isConfirmButtonClicked) {
                callBackListener.onCallBack();
            }
        }
    }

    public void setListener(FastPassArrangementFragment.CallBackListener callBackListener){
        this.callBackListener = callBackListener;
    }

    public interface CallBackListener{
        void onCallBack();
    }
}
