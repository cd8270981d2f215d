/*
 * Drives the member QR page under Robolectric from a login. The first test presses the QR button
 * and waits for an image. It decodes the image with ZXing and checks its text, the countdown, the
 * hidden button box and full window brightness. It then polls until all of these revert after
 * about thirty seconds. The other tests open the page from Home's grid and from the menu, and
 * check that a request with an altered stored token ends with the loading dialog closed and the
 * button box showing.
 */
package com.fenletor.kabu.member;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The member QR code: fetched on a press, shown for 30 seconds at full brightness, then hidden. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberGenQRFragmentTest extends MemberTestBase {

    @Test
    public void pressShowsTheMembersTimedQrCodeForThirtySeconds() throws Exception {
        // logInFromHome ends on the member page, so accountTab can find the Account tab that holds
        // the My QR button.
        MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        accountTab(main).getView().findViewById(R.id.btnMyQRCode).performClick();
        View page = shows(main, MemberGenQRFragment.class).getView();
        // Read before the press so the end of the test can require this exact value back, whatever
        // the default is.
        float before = main.getWindow().getAttributes().screenBrightness;
        page.findViewById(R.id.qrcode_btn_qrcode_page).performClick();
        final ImageView image = (ImageView) page.findViewById(R.id.qrcode_img_v);
        // The image arrives asynchronously; polling until the ImageView holds a BitmapDrawable
        // means a bitmap has actually been set.
        waitFor("the QR code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() instanceof BitmapDrawable;
            }
        });
        // The hide time is measured from here, slightly after the real show time, which is one
        // reason the accepted range below is wide.
        long shown = System.currentTimeMillis();
        assertEquals("T61000001-7f3a9c", server.lastParams("getMemberCodeTimeQR").get("token"));
        // Decoding checks what a scanner would read from the bitmap, not just what was requested.
        String code = decode(((BitmapDrawable) image.getDrawable()).getBitmap());
        // Whole-string match: the member number, a pipe and fourteen digits. The decoded text is
        // the failure message.
        assertTrue(code, code.matches("61000001\\|\\d{14}"));
        View box = page.findViewById(R.id.qrcode_image_view_box_qrcode_page);
        TextView countDown = (TextView) page.findViewById(R.id.count_down_tv_qrcode_page);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.button_box_qrcode_page).getVisibility());
        // 30 to 28 seconds left are accepted because wall time passes between the image appearing
        // and this check.
        assertTrue(countDown.getText().toString().matches("(30|29|28)s"));
        // 1f is full window brightness, and a delta of 0 requires it exactly.
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0f);

        // Ten seconds past the expected hide, so a slow timer fails with the message below instead
        // of looping forever.
        long end = shown + 40000;
        while (System.currentTimeMillis() < end) {
            // Each pass advances the paused main looper by 100 ms and sleeps 100 ms of real time,
            // so both looper-posted work and wall-clock time move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            if (box.getVisibility() == View.GONE) {
                long seconds = (System.currentTimeMillis() - shown) / 1000;
                // Whole seconds, e.g. hidden at 30400 ms gives 30, inside 29 to 33.
                assertTrue("shown for " + seconds + " s", seconds >= 29 && seconds <= 33);
                assertEquals("0s", countDown.getText().toString());
                assertEquals(View.VISIBLE, page.findViewById(R.id.button_box_qrcode_page).getVisibility());
                assertEquals(before, main.getWindow().getAttributes().screenBrightness, 0f);
                return;
            }
        }
        fail("the QR code did not hide");
    }

    @Test
    public void homesMyQrAndTheMenuOpenItForALoggedInMember() throws Exception {
        MainActivity main = launchToMain();
        keepLoginOf(SILVER, SILVER_PASSWORD);
        // Index 3 is My QR on the grid's first page.
        tapHomeButton(main, 3);
        shows(main, MemberGenQRFragment.class);
        // Popping back to Home shows the QR page was pushed over it before the menu path is tried.
        main.getSupportFragmentManager().popBackStack();
        shows(main, HomeFragment.class);
        main.findViewById(R.id.btn_menu_member_qr).performClick();
        shows(main, MemberGenQRFragment.class);
    }

    @Test
    public void aCodeTheServerRefusesClosesTheLoadingDialog() throws Exception {
        MainActivity main = launchToMain();
        keepLoginOf(SILVER, SILVER_PASSWORD);
        // Reads back the stored member so only the token differs in the rewritten container.
        Member member = new MemberJsonStorage(main).readJsonStringFromFile().getObjectFromJson();
        new KabuMemberLoginContainerJsonStorage(main, new KabuMemberLoginContainer(new KabuMemberLoginContainer.KabuMemberLoginC(
                true, "", "T61000002-000000", member))).convertObjectToJsonString().writeJsonStringToFile();
        tapHomeButton(main, 3);
        View page = shows(main, MemberGenQRFragment.class).getView();
        page.findViewById(R.id.qrcode_btn_qrcode_page).performClick();
        waitFor("the loading dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Exactly one request: the press reached the server once.
        assertEquals(1, server.count("getMemberCodeTimeQR"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_box_qrcode_page).getVisibility());
    }

    /** The text of the QR code in bitmap. */
    private static String decode(Bitmap bitmap) throws Exception {
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white; decode throws if no QR code is
        // found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
