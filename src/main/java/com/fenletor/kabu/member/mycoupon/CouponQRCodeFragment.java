/*
 * Shows a coupon's name and expiry with a QR code of its coupon code, sized to 60% of the screen
 * width. It raises the window to full brightness while visible. The brightness saved in onResume
 * is restored in onPause, and a sentinel value stops onPause from restoring anything if nothing
 * was saved.
 */
package com.fenletor.kabu.member.mycoupon;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;

public class CouponQRCodeFragment extends Fragment {
    public static String COUPON_NAME = "couponName";
    public static String EXPIRY_DATE = "expiryDate";
    public static String COUPON_CODE = "couponCode";
    /**
     * Window brightness to restore on pause. The value -2 is set in onCreateView and lies below
     * every value the window brightness uses, marking that nothing has been saved yet.
     */
    float savedBrightness;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_coupon_qrcode, container, false);
        ((MainActivity)getActivity()).setToolBarTitleOrShowIcon(DataCollectionHelper.getLabel("apps.text.mycoupon"));

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // For example, a display 1080 pixels wide gives a 648-pixel square code.
        int qrCodeDimention = (int) (width * 0.6);
        TextView textTitle = (TextView) view.findViewById(R.id.coupon_qrcode_title);
        TextView textCouponName = (TextView) view.findViewById(R.id.coupon_qrcode_name);
        TextView textExpiryDate = (TextView) view.findViewById(R.id.coupon_qrcode_expiry_date);
        ImageView qrImageView = (ImageView) view.findViewById(R.id.coupon_qrcode_image);

        textTitle.setText(DataCollectionHelper.getLabel("apps.text.coupon.use.showqr"));
        savedBrightness = -2;

        Bundle bundle = getArguments();

        if (bundle != null) {
            String couponName = bundle.getString(COUPON_NAME);
            String couponExpiryDate = bundle.getString(EXPIRY_DATE);
            String couponCode = bundle.getString(COUPON_CODE);
            textCouponName.setText(couponName);
            textExpiryDate.setText(DataCollectionHelper.getLabel("apps.text.coupon.use.expiry") + " " + couponExpiryDate);
            // A failed encoding is only logged: the image stays empty, while the name and expiry
            // are still shown.
            try {
                Bitmap bitmap = encodeAsBitmap(couponCode, qrCodeDimention);
                qrImageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                Log.e("CouponQRCodeFragment", e.getMessage());
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        // The current value may be -1, which means the window follows the system setting. It is
        // saved as is, so onPause puts back exactly that state.
        savedBrightness = layoutParams.screenBrightness;
        layoutParams.screenBrightness = 1;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any saved value passes this check, including -1 for the system setting. Only the -2
        // sentinel skips the restore.
        if (savedBrightness >= -1) {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.screenBrightness = savedBrightness;
            getActivity().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Encodes str as a QR code of WIDTH by WIDTH pixels and paints each matrix cell black when set
     * and white otherwise. It returns null when the writer rejects the input with
     * IllegalArgumentException, and lets WriterException propagate to the caller.
     */
    Bitmap encodeAsBitmap(String str, int WIDTH) throws WriterException {
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE,
                    WIDTH, WIDTH, null);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // Pixels are laid out row by row, so cell (x, y) goes to index y*w + x. In a 648-wide
        // matrix, cell (10, 2) goes to index 1306.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? getResources().getColor(android.R.color.black):getResources().getColor(android.R.color.white);
            }
        }
        // ARGB_4444 uses two bytes per pixel, which is enough to hold pure black and white.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
