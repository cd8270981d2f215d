/*
 * Shows a short-lived member QR code on request and times it out. Pressing the button opens a
 * loading dialog and, when a token was found in stored login or member data, asks the web API
 * through Retrofit for a QR image URL. The reply is saved, reread and loaded with Picasso into the
 * image view. Showing the code starts a background thread counting 30 seconds down and sets the
 * window to full brightness. The fields count, isLeave and savedBrightness are shared by that
 * thread, the UI thread and the lifecycle callbacks, which hold the countdown and restore or
 * reapply brightness on pause and resume.
 */
package com.fenletor.kabu.member;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.QRCode_Folder.QRCodeContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberQRCodeContainerJsonStorage;
import com.fenletor.kabu.singleton.MemberQrCodeButtonSingleton;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberGenQRFragment extends Fragment {

    /**
     * URL of the latest QR image returned with a true status; displayQrCode loads it.
     */
    String qrCodeUrl;
    /**
     * Pixel size of the square code, sent as text with the request and used again to resize the
     * image; set to 500 in onCreateView.
     */
    int qrCodeSize;
    /**
     * Seconds left on the countdown, with -1 meaning none is running. It is volatile because the
     * countdown thread writes it while onResume and onDestroy use it on the UI thread.
     */
    volatile int count;
    /**
     * True from onPause until onResume; the countdown thread reads it to hold its count and skip
     * UI updates.
     */
    volatile boolean isLeave;
    boolean isResume;
    /**
     * Session token sent with the QR request; null when neither stored login nor member data is
     * found.
     */
    String token;
    /**
     * Window brightness captured before the code is shown, with -2 meaning nothing is saved. Real
     * window values are -1 (no override) or 0 to 1, so every ">= -1" test means a value is waiting
     * to be restored.
     */
    float savedBrightness;

    TextView countDownTV;
    View qrCodeBox;
    View imageBox;
    ProgressDialog loadingDialog;
    ImageView imageView;

    /**
     * Host codes matched by the toolbar switches in onResume and onPause.
     */
    public final static int PARENT_TYPE = 1;
    public final static int DYNAMIC_BRAND_TYPE = 7;

    protected boolean isParent() {
        return true;
    }

    /**
     * PARENT_TYPE makes onResume and onPause cast the host to MainActivity, and DYNAMIC_BRAND_TYPE
     * casts it to DynamicBrandActivity. Any other value leaves the toolbar alone, and a host of
     * another class throws ClassCastException at the cast.
     */
    protected int getClassType() {
        return PARENT_TYPE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qrcode_activity, container, false);
        // These reset on every view creation, so a recreated view starts with no countdown and no
        // saved brightness.
        qrCodeSize = 500;
        count = -1;
        savedBrightness = -2f;
        token = null;
        final LabelContainer labelContainer = new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        KabuMemberLoginContainer kabuMemberLoginContainer = new KabuMemberLoginContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        Member member = new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        // The token in the stored login container wins over the one in member data; with neither,
        // clicks on the button skip the request.
        if (kabuMemberLoginContainer != null) {
            token = kabuMemberLoginContainer.getKabu_MemberLogin().getToken();
            Log.d("token kabuMemberLogin", token);
        } else if (member != null) {
            token = member.getToken();
            Log.d("token member", token);
        }
        MemberQrCodeButtonSingleton memberQrCodeButtonSingleton = MemberQrCodeButtonSingleton.getInstance();
        // Marked pressed here and again in onResume; onDestroyView and onDestroy reset it.
        memberQrCodeButtonSingleton.setButtonPressed();


        Button generateQrCodeBtn = view.findViewById(R.id.qrcode_btn_qrcode_page);
        qrCodeBox = view.findViewById(R.id.button_box_qrcode_page);
        imageView = view.findViewById(R.id.qrcode_img_v);
        countDownTV = view.findViewById(R.id.count_down_tv_qrcode_page);
        imageBox = view.findViewById(R.id.qrcode_image_view_box_qrcode_page);


        generateQrCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is opened before the request so it is already showing when the
                // response callback checks isShowing and dismisses it.
                loadingDialog();
                if (token != null) {
                    genQRcode();
                }
            }
        });
        Button tnc = (Button) view.findViewById(R.id.tnc_btn_qrcode_page);
        tnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fixed terms page in whatever app handles ACTION_VIEW for it; with no
                // such app, startActivity throws ActivityNotFoundException.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://member.restaurant.example/tc/tnc.html"));
                startActivity(browserIntent);
            }
        });


        TextView qrCodeInstruction = view.findViewById(R.id.show_this_qrcode_label_qrcode_page);
        TextView pressBtnInstruction = view.findViewById(R.id.press_here_to_display_qrcode_label_qrcode_page);
        TextView largeLabel = view.findViewById(R.id.large_label_qrcode_page);

        if (labelContainer != null) {
            tnc.setText(labelContainer.getGetLabel().getLabel().getAppsTextTnc());
            generateQrCodeBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextKabupassid());
            qrCodeInstruction.setText(labelContainer.getGetLabel().getLabel().getAppsTextQRCodeInstruction());
            pressBtnInstruction.setText(labelContainer.getGetLabel().getLabel().getAppsTextPressHereToGenerateQRCode());
            largeLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextKabuPassTerms());
        }
        return view;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MemberQrCodeButton", "onDestroy()");
        // Setting count to -1 ends the countdown thread's loop at its next condition check.
        count = -1;
        MemberQrCodeButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        Log.d("MemberQrCodeButton", "onDestroyView()");
        MemberQrCodeButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        MemberQrCodeButtonSingleton memberQrCodeButtonSingleton = MemberQrCodeButtonSingleton.getInstance();
        memberQrCodeButtonSingleton.setButtonPressed();
        isLeave = false;
        isResume = true;
        Log.d("my count", "" + count);
        // A running countdown with a saved brightness means the code is on screen, so full
        // brightness is applied again. For example, if paused at count 12, the thread held at 12
        // and now continues from there.
        if (count >= 0 && savedBrightness >= -1) {
            android.view.WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
            layout.screenBrightness = 1F;
            getActivity().getWindow().setAttributes(layout);
        } else if (count < 0 && savedBrightness >= -1) {
            // The countdown ended while away; onPause already put the brightness back.
            imageBox.setVisibility(View.GONE);
            qrCodeBox.setVisibility(View.VISIBLE);
            savedBrightness = -2f;
        }

        switch (getClassType()) {
            // The title comes from getTitle, which rereads the stored labels on each call.
            case DYNAMIC_BRAND_TYPE:
                ((DynamicBrandActivity)getActivity()).setToolBarTitleOrShowIcon(getTitle());
                break;
            case PARENT_TYPE:
                ((MainActivity)getActivity()).setToolBarTitleOrShowIcon(getTitle());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While isLeave is true, the countdown thread neither updates the text nor decrements; it
        // keeps sleeping. It resumes from the same count after onResume.
        isLeave = true;
        isResume = false;
        // Only a saved value is restored, and savedBrightness itself is kept so onResume and the
        // thread's end can still use it.
        if (savedBrightness >= -1) {
            Log.d("savedBrightness", "savedBrightness");
            android.view.WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
            layout.screenBrightness = savedBrightness;
            getActivity().getWindow().setAttributes(layout);
        }

        switch (getClassType()) {
            case DYNAMIC_BRAND_TYPE:
                ((DynamicBrandActivity)getActivity()).setToolBarTitleOrShowIcon("");
                break;
            case PARENT_TYPE:
                ((MainActivity)getActivity()).setToolBarTitleOrShowIcon("");
                break;
            default:
                break;
        }
    }

    private String getTitle() {
        String toolBarTitle;
        LabelContainer labelContainer = new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        if (labelContainer != null) {
            toolBarTitle = labelContainer.getGetLabel().getLabel().getAppsTextMyqrcode();
        } else {
            toolBarTitle = "My  QR Code";
        }
        return toolBarTitle;
    }

    private void genQRcode() {
        WebAPI webAPI = new WebAPI(60);
        // qrCodeSize is sent as text, e.g. "500". enqueue runs the request off the UI thread, and
        // Retrofit on Android delivers the callback on the main thread.
        Call<QRCodeContainer> call = webAPI.getService().getMemberCodeTimeQR(token, String.valueOf(qrCodeSize));
        call.enqueue(new Callback<QRCodeContainer>() {
            @Override
            public void onResponse(Call<QRCodeContainer> call, Response<QRCodeContainer> response) {
                if (response.body() == null) {
                    // A missing body, as with an error status, goes through onFailure with an
                    // "HTTP <code>" message, so the dialog is dismissed and the network alert
                    // shown.
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // The response body is written to storage and read back, and that copy is what
                // gets used. A false status or a null QR URL shows nothing and closes the dialog.
                MemberQRCodeContainerJsonStorage memberQRCodeContainerJsonStorage = new MemberQRCodeContainerJsonStorage(getContext(), response.body());
                memberQRCodeContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                QRCodeContainer qrCodeContainer = memberQRCodeContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web", "" + memberQRCodeContainerJsonStorage.getJsonString());
                if (qrCodeContainer != null && qrCodeContainer.getGetMemberCodeTimeQR().isStatus()) {
                    qrCodeUrl = qrCodeContainer.getGetMemberCodeTimeQR().getQR();
                    if (qrCodeUrl != null) {
                        // The dialog is dismissed here only when it is showing and imageView
                        // exists; displayQrCode runs either way.
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                if (imageView != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                        displayQrCode();
                        // Returning skips the dismissal below, which serves the false-status and
                        // null-URL cases.
                        return;
                    }
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<QRCodeContainer> call, Throwable t) {
                Log.d("getBooking", "failure");
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                // The alert text comes from stored labels, or the fixed English message without
                // them; the empty runAction means closing the alert does nothing more.
                LabelContainer labelContainer = new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                String messageStr = "Network connection fail! QR code cannot be generated at this time, please check your network settings and try again.";
                if (labelContainer != null) {
                    messageStr = labelContainer.getGetLabel().getLabel().getAppsTextQrCodeNetworkError();
                }

                Others.showAlertDialogWithMessage(getContext(), messageStr, new Others.Run() {
                    public void runAction() {

                    }
                });
            }
        });
    }

    private void displayQrCode() {
        // Picasso loads the image and resizes it to a qrCodeSize square asynchronously, while the
        // boxes are swapped at once, so the image box may show before the image arrives.
        RequestCreator creator = Picasso.get().load(qrCodeUrl);
        creator.resize(qrCodeSize, qrCodeSize).into(imageView);
        imageBox.setVisibility(View.VISIBLE);
        qrCodeBox.setVisibility(View.GONE);
        // counts down 30 seconds, then hides the QR code and restores the brightness
        Thread countDown = new Thread(new Runnable() {
            @Override
            public void run() {
                // count is set inside the thread, so it stays -1 until the thread starts running.
                count = 30;
                // Each pass shows the count, sleeps a second, then decrements unless the fragment
                // is away. An uninterrupted run therefore shows 30 down to 0 over about 31 seconds
                // and ends with count at -1.
                while (count >= 0) {

                    if (!isLeave) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countDownTV.setText("" + count + "s");
                            }
                        });
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts one sleep short; the loop goes on.
                        e.printStackTrace();
                    }
                    if (!isLeave) {
                        count--;
                    }
                }
                // If the loop ends while the fragment is away, this step is skipped, and
                // onResume's count < 0 branch brings back the button instead.
                if (!isLeave && count < 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageBox.setVisibility(View.GONE);
                            qrCodeBox.setVisibility(View.VISIBLE);
                            android.view.WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
                            layout.screenBrightness = savedBrightness;
                            // The -2 sentinel marks brightness as restored so onPause and onResume
                            // stop touching it.
                            savedBrightness = -2f;
                            getActivity().getWindow().setAttributes(layout);
                        }
                    });
                }
            }
        });
        countDown.start();

        // Brightness is saved after the thread starts, but this runs on the UI thread. The
        // thread's final step is posted to that same thread, so it cannot run before the value is
        // in place.
        android.view.WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
        Log.d("savedBrightness", "screenBrightness: " + layout.screenBrightness);
        savedBrightness = layout.screenBrightness;
        // 1F is full brightness for this window only; onPause or the countdown's end puts the
        // saved value back.
        layout.screenBrightness = 1F;
        getActivity().getWindow().setAttributes(layout);
    }

    private void loadingDialog() {
        LabelContainer labelContainer = new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        String dialogLoadingMsg = "";
        if (labelContainer != null) {
            dialogLoadingMsg = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }
        // Indeterminate dialog with an empty title and the loading label, or an empty message
        // without labels. The reference is kept so the request callbacks can dismiss it.
        loadingDialog = ProgressDialog.show(getContext(), "", dialogLoadingMsg, true);
    }
}
