/*
 * Drives a logged-in gold member from the account tab's coupon list to the first coupon's detail
 * page, and then through its Use button to the QR page. Both pages are checked for the coupon's
 * name and expiry label, and the detail page for its terms and its loaded image. The expected
 * expiry is computed as today in Hong Kong plus 60 days, so the assertion does not depend on the
 * day of the run. decode reads the shown QR bitmap back through ZXing, so the test checks the
 * encoded coupon code rather than the image's pixels.
 */
package com.fenletor.kabu.member.mycoupon;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.member.MemberTestBase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A coupon from the member page: its details, then Use shows its code as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailFragmentTest extends MemberTestBase {

    @Test
    public void couponShowsItsDetailsAndUseShowsItsCodeAsAQrCode() throws Exception {
        final MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        // The coupons sit in the account tab's ListView; building row 0 through the adapter and
        // clicking its leftView opens the first coupon without waiting for the list to be laid
        // out.
        ListView list = (ListView) accountTab(main).getView().findViewById(R.id.member_listview);
        list.getAdapter().getView(0, null, list).findViewById(R.id.leftView).performClick();

        View detail = shows(main, CouponDetailFragment.class).getView();
        // LocalDate.toString gives the yyyy-MM-dd form, which both pages are expected to show
        // after their own labels.
        String expiry = LocalDate.now(ZoneId.of("Asia/Hong_Kong")).plusDays(60).toString();
        assertEquals("特選牛肉拼盤減$50", text(detail, R.id.name_coupon2_detail_page));
        assertEquals(DataCollectionHelper.getLabel("apps.text.expirydate") + ": " + expiry, text(detail, R.id.expiry_date2_coupon_detail_page));
        assertTrue(text(detail, R.id.text_detail_of_coupon_detail_page).startsWith("適用於任何Gyu Kaku分店堂食。"));
        final ImageView image = (ImageView) detail.findViewById(R.id.coupon_img2_coupon_detail_page);
        // The image arrives asynchronously, so this polls until the ImageView holds a
        // BitmapDrawable, meaning the load has finished.
        waitFor("the coupon's image", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() instanceof BitmapDrawable;
            }
        });

        detail.findViewById(R.id.btn_use_coupon_detail).performClick();
        View qr = shows(main, CouponQRCodeFragment.class).getView();
        assertEquals("特選牛肉拼盤減$50", text(qr, R.id.coupon_qrcode_name));
        assertEquals(DataCollectionHelper.getLabel("apps.text.coupon.use.expiry") + " " + expiry, text(qr, R.id.coupon_qrcode_expiry_date));
        // The cast assumes the QR image is a BitmapDrawable as soon as the page shows; any other
        // drawable throws ClassCastException and fails the test.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.coupon_qrcode_image)).getDrawable()).getBitmap();
        assertEquals("E61000001-0001", decode(code));
        // A brightness of 1f is full brightness, and a delta of 0 demands it exactly.
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0f);
    }

    /** The text of the QR code in bitmap. */
    static String decode(Bitmap bitmap) throws Exception {
        // With the stride equal to the width, getPixels fills the array row by row with width ×
        // height ARGB ints, the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // QRCodeReader throws, for instance NotFoundException, when no code is found, so an
        // unreadable image fails the test instead of returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
