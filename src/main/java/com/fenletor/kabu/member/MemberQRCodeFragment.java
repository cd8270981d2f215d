/*
 * Shows the member's QR code on demand and hides it again after a countdown. On a button press,
 * memberStringEncode builds the payload from the stored login or member JSON, encodeAsBitmap draws
 * it, and a background thread counts 30 seconds down to hide it. The thread shares count, isLeave
 * and isDestroyed with the lifecycle callbacks, so pausing freezes the countdown and destroying
 * the fragment ends it. While the code is shown, the screen is forced to full brightness, and
 * savedBrightness holds the previous level, with -2 meaning nothing is saved. Labels from the
 * stored LabelContainer replace the default texts and the toolbar title.
 */
package com.fenletor.kabu.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.singleton.MemberQrCodeButtonSingleton;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("ValidFragment")
public class MemberQRCodeFragment extends Fragment {
    public final static int QRcodeWidth = 500 ;
    public final static int PARENT_TYPE = 1;
    public final static int DYNAMIC_BRAND_TYPE = 7;
    /**
     * Side length in pixels of the square QR bitmap, set in onCreateView to 60% of the screen
     * width.
     */
    private int bitmapWidth;

    /**
     * Seconds left on the countdown; -1 until a code has been shown, and onResume only reapplies
     * full brightness while it is 0 or more.
     */
    int count;
    /**
     * Set in onPause and cleared in onResume; while set, the countdown thread neither updates the
     * label nor decrements count, so time away does not count.
     */
    volatile boolean isLeave;
    /**
     * Read by the countdown thread to stop looping once the fragment is destroyed.
     */
    volatile boolean isDestroyed;
    boolean isResume;
    /**
     * Window brightness from before the code was shown; -2 means nothing saved, and any value of
     * -1 or more (including the platform's -1 "no override") is restored on pause and on expiry.
     */
    float savedBrightness;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.qrcode_activity,container,false);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int width = screenSize.x;
        double factor = 0.6;
        // A 1080-pixel-wide screen gives (int)(1080 * 0.6) = 648.
        bitmapWidth = (int)(width * factor);
        this.count = -1;
        this.savedBrightness = -2;
        LabelContainerJsonStorage jtostorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelResult = (LabelContainer) jtostorage.readJsonStringFromFile().getObjectFromJson();

        isLeave = false;
        isResume = true;

        //singleton
        MemberQrCodeButtonSingleton.getInstance().setButtonPressed();


        //button
        final Button button = view.findViewById(R.id.qrcode_btn_qrcode_page);
        final Button btn_tnc = view.findViewById(R.id.tnc_btn_qrcode_page);
        final View button_view = view.findViewById(R.id.button_box_qrcode_page);
        final ImageView imageView = view.findViewById(R.id.qrcode_img_v);
        final TextView count_down_tv = view.findViewById(R.id.count_down_tv_qrcode_page);
        final View qrcode_view = view.findViewById(R.id.qrcode_image_view_box_qrcode_page);


        //show qr code
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Null when neither login nor member data is stored; the press then does nothing.
                String finalString = memberStringEncode();
                if (finalString != null) {
                    try {
                        Bitmap bitmap = encodeAsBitmap(finalString);
                        // encodeAsBitmap returns null if the encoder rejects its arguments, which
                        // leaves the image view empty.
                        imageView.setImageBitmap(bitmap);

                        qrcode_view.setVisibility(View.VISIBLE);
                        button_view.setVisibility(View.GONE);

                        // The countdown runs off the UI thread, so every view change goes through
                        // runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each press starts a new thread that resets this shared counter
                                // to 30.
                                count = 30;
                                // The loop ends when count drops below zero or the fragment is
                                // destroyed.
                                while (count >= 0 && !isDestroyed) {
                                    if (!isLeave) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                count_down_tv.setText(count + "s");
                                            }
                                        });
                                    }
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // Decrementing only while the fragment is visible pauses the
                                    // countdown during onPause.
                                    if (!isLeave) {
                                        count--;
                                    }
                                }
                                // Only an expired countdown on a visible fragment hides the code;
                                // a destroyed fragment skips the UI reset.
                                if (!isLeave && count < 0) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            qrcode_view.setVisibility(View.GONE);
                                            button_view.setVisibility(View.VISIBLE);
                                            WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
                                            layout.screenBrightness = savedBrightness;
                                            // Going back to the -2 sentinel stops onPause and
                                            // onResume from touching brightness after expiry.
                                            savedBrightness = -2;
                                            getActivity().getWindow().setAttributes(layout);
                                        }
                                    });
                                }
                            }
                        }).start();


                        //adjust to max brightness to better scan Member QR code
                        WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
                        Log.d("savedBrightness","screenBrightness: "+layout.screenBrightness);
                        // Saved before forcing full brightness so that expiry and onPause can put
                        // it back.
                        savedBrightness = layout.screenBrightness;
                        layout.screenBrightness = 1F;
                        getActivity().getWindow().setAttributes(layout);

                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }

            }
        });


        //Open TNC URL in browser
        btn_tnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://member.shop.example/tc/tnc.html"));
                startActivity(intent);
            }
        });





        //TextView
        final TextView show_this_qrcode_label_tv = view.findViewById(R.id.show_this_qrcode_label_qrcode_page);
        final TextView press_here_to_display_qrcode_label_tv = view.findViewById(R.id.press_here_to_display_qrcode_label_qrcode_page);
        final TextView large_label_tv = view.findViewById(R.id.large_label_qrcode_page);

        // Without stored labels, the texts from the layout stay as they are.
        if (labelResult != null) {
            btn_tnc.setText(labelResult.getGetLabel().getLabel().getAppsTextTnc());
            button.setText(labelResult.getGetLabel().getLabel().getAppsTextKabupassid());
            show_this_qrcode_label_tv.setText(labelResult.getGetLabel().getLabel().getAppsTextQRCodeInstruction());
            press_here_to_display_qrcode_label_tv.setText(labelResult.getGetLabel().getLabel().getAppsTextPressHereToGenerateQRCode());
            large_label_tv.setText(labelResult.getGetLabel().getLabel().getAppsTextKabuPassTerms());
        }

        return view;

    }



    /**
     * Draws the QR matrix into a bitmap of bitmapWidth by bitmapWidth, with black for set modules
     * and white for the rest.
     */
    Bitmap encodeAsBitmap(String str) throws WriterException {
        BitMatrix result;
        try {
            //Encode to QR Code
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.DATA_MATRIX.QR_CODE,
                    bitmapWidth,bitmapWidth, null);
        } catch (IllegalArgumentException iae) {
            // Null tells the caller there is no image, with no exception.
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        // Pixels are stored row by row, so module (x, y) goes to index y * w + x.
        int[] pixels = new int[w * h];

        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? getResources().getColor(android.R.color.black):getResources().getColor(android.R.color.white);
            }
        }
        // ARGB_4444 takes half the memory of ARGB_8888, and two colours need no more.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, w, h);
        return bitmap;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MemberQrCodeButton","onDestroy()");
        // Ends the countdown loop at its next check.
        isDestroyed = true;
        MemberQrCodeButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("MemberQrCodeButton","onDestroyView()");
        MemberQrCodeButtonSingleton.getInstance().resetButton();
    }


    @Override
    public void onResume() {
        super.onResume();
        MemberQrCodeButtonSingleton.getInstance().setButtonPressed();
        isLeave = false;
        isResume = true;
        Log.d("my count",count+"");
        // Full brightness comes back only while a countdown is still running and a level was
        // saved; onPause restored the old level but kept savedBrightness.
        if (count >= 0)
            if (savedBrightness >= -1) {
                WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
                layout.screenBrightness = 1F;
                getActivity().getWindow().setAttributes(layout);
            }
        // The toolbar belongs to the host activity, so the cast depends on getClassType.
        switch (getClassType()) {
            case PARENT_TYPE: {
                ((MainActivity)getActivity()).setToolBarTitleOrShowIcon(getTitle());
                break;
            }
            case DYNAMIC_BRAND_TYPE: {
                ((DynamicBrandActivity)getActivity()).setToolBarTitleOrShowIcon(getTitle());
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isLeave = true;
        isResume = false;
        Log.d("savedBrightness", "outside");
        Log.d("savedBrightness", savedBrightness + "");
        // The saved level is restored but kept, so that onResume can tell a shown code needs full
        // brightness again.
        if (savedBrightness >= -1) {
            Log.d("savedBrightness", "savedBrightness");
            WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
            layout.screenBrightness = savedBrightness;
            getActivity().getWindow().setAttributes(layout);
        }

        // Clears the title that onResume set.
        switch (getClassType()) {
            case PARENT_TYPE: {
                ((MainActivity)getActivity()).setToolBarTitleOrShowIcon("");
                break;
            }
            case DYNAMIC_BRAND_TYPE: {
                ((DynamicBrandActivity)getActivity()).setToolBarTitleOrShowIcon("");
                break;
            }
        }
    }

    /**
     * Builds the QR payload: member card code + timestamp, followed by the
     * last 5 digits of a weighted sum of selected digits as a checksum.
     */
    private String memberStringEncode(){
        KabuMemberLoginContainerJsonStorage loginStorage = new KabuMemberLoginContainerJsonStorage(getContext());
        KabuMemberLoginContainer loginResult = (KabuMemberLoginContainer) loginStorage.readJsonStringFromFile().getObjectFromJson();

        MemberJsonStorage memStorage = new MemberJsonStorage(getContext());
        Member memResult = (Member)memStorage.readJsonStringFromFile().getObjectFromJson();

        // With no stored login or member, there is nothing to encode.
        if (loginResult == null && memResult == null) return null;

        String memberCardNumber = null;
        // Login data wins over member data when both are stored.
        if (loginResult != null)
            memberCardNumber = loginResult.getKabu_MemberLogin().getMember().getMemberCardCode();
        else if (memResult != null)
             memberCardNumber = memResult.getMemberCardCode();


        // The 14-digit timestamp makes each payload depend on the moment it was generated and
        // ensures the string has at least 14 characters for the indexing below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = sdf.format(new Date());
        String original_str = memberCardNumber + timestamp;

        int a,b,c,d,e,f,g,h;
        // Every selected character must be a decimal digit, or Integer.parseInt throws
        // NumberFormatException; for example '3' at index 0 and '5' at index 2 give (3 + 5) * 76 =
        // 608.
        a = (Integer.parseInt(original_str.charAt(0)+"") + Integer.parseInt(original_str.charAt(2)+"")) * 76;
        b = (Integer.parseInt(original_str.charAt(1)+"") + Integer.parseInt(original_str.charAt(original_str.length()-1)+"")) * 105;
        c = (Integer.parseInt(original_str.charAt(4)+"") + Integer.parseInt(original_str.charAt(original_str.length()-2)+"")) * 3693;
        d = (Integer.parseInt(original_str.charAt(3)+"") + Integer.parseInt(original_str.charAt(original_str.length()-3)+"")) * 6533;
        e = (Integer.parseInt(original_str.charAt(original_str.length()-1)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-2)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-3)+"")) * 2573;
        f = (Integer.parseInt(original_str.charAt(original_str.length()-1)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-2)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-3)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-4)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-5)+"")) * 588;
        g = (Integer.parseInt(original_str.charAt(5)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-3)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-4)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-5)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-6)+"")) * 238;
        h = (Integer.parseInt(original_str.charAt(3)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-2)+"") +
                Integer.parseInt(original_str.charAt(original_str.length()-3)+"")) * 3452;

        // At most 45 times the sum of the weights, so the total stays well inside int range.
        int sum_of_hash_value = a+b+c+d+e+f+g+h;

        String sum_string = String.valueOf(sum_of_hash_value);
        String padded_sum_string = "0000" + sum_string;
        // Left-padding with zeros keeps the result five digits long: a sum of 1234 gives
        // "00001234" and then "01234", while a sum of 123456 gives "23456".
        String last5Digit = padded_sum_string.substring(padded_sum_string.length() - 5, padded_sum_string.length());

        Log.d("QRCode", "Last 5 digit = " + last5Digit);
        Log.d("QRCode", "Full String= " + sum_string);
        Log.d("QRCode", "a= " + a);
        Log.d("QRCode", "b= " + b);
        Log.d("QRCode", "c= " + c);
        Log.d("QRCode", "d= " + d);
        Log.d("QRCode", "e= " + e);
        Log.d("QRCode", "f= " + f);
        Log.d("QRCode", "g= " + g);
        Log.d("QRCode", "h= " + h);

        // Payload is card code, then timestamp, then five check digits.
        String resultString = original_str+last5Digit;
        Log.d("QRCode","resultString= " + resultString);
        return resultString;
    }


    /**
     * Falls back to a fixed English title when no labels are stored.
     */
    private String getTitle() {
        LabelContainerJsonStorage jtostorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelResult = (LabelContainer) jtostorage.readJsonStringFromFile().getObjectFromJson();
        if (labelResult != null)
            return labelResult.getGetLabel().getLabel().getAppsTextMyqrcode();
        return "My  QR Code";
    }

    protected boolean isParent() {
        //Change to false if it is not parent fragment
        return true;
    }

    /**
     * Subclasses can override this to pick which activity's toolbar onResume and onPause update;
     * values other than the two constants leave the toolbar alone.
     */
    protected int getClassType() {
        return PARENT_TYPE;
    }
}
