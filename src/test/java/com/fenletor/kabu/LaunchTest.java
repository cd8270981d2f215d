/*
 * Starts LaunchActivity against a StandInServer and checks where the launch chain ends: on
 * MainActivity with Home, in an error dialog carrying a step code, or at an update prompt. A
 * failed step shows its code in parentheses, "(001)" when the server cannot be reached and "(003)"
 * when GetBrandsList fails. server.count confirms that later steps are not requested.
 * restartServerWithSeed copies the seed files, leaves one out or edits them, and restarts the
 * server on the copy to make these cases. The menu test taps each menu button and the toolbar icon
 * and checks the screen each one opens.
 */
package com.fenletor.kabu;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fenletor.kabu.booking.BookingActivity;
import com.fenletor.kabu.iqueue.IQueueFragment;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.news.NewsFragment;
import com.fenletor.kabu.privilege.PrivilegeFragment;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;
import com.fenletor.kabu.setting.SettingFragment;
import com.fenletor.kabu.ticket_history.TicketHistoryPage;
import com.fenletor.kabu.tnc.TncFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch job: LaunchActivity runs the data chain against the stand-in and opens MainActivity on Home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    @Test
    public void launchChainOpensHome() {
        MainActivity main = launchToMain();
        // launchToMain has already waited for MainActivity, so Home must show straight after
        // setup.
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void failedStepShowsItsCodeAndOkRetriesIt() {
        // The port is kept so the server can return at the same address, where kabu.host still
        // points.
        int port = server.port();
        server.stop();
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        final AlertDialog dialog = latestAlertDialog();
        // With no server listening, the first step fails and shows code 001.
        assertTrue(message(dialog).endsWith("(001)"));

        // The server restarts before OK is tapped, so the retry finds it and the chain runs
        // through to MainActivity.
        server = StandInServer.start(port);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        nextStartedActivity(MainActivity.class);
    }

    @Test
    public void newerServerVersionAsksForTheUpdate() throws Exception {
        // A null leftOut keeps every file. The seed's AndroidVersion is raised from 3.1.1 to
        // 3.2.0.
        restartServerWithSeed(null, "\"AndroidVersion\": \"3.1.1\"", "\"AndroidVersion\": \"3.2.0\"");

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        AlertDialog dialog = latestAlertDialog();
        // The message is the label text for apps.text.PleaseUpdateToTheLatestVersion.
        assertEquals(DataCollectionHelper.getLabel("apps.text.PleaseUpdateToTheLatestVersion"), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts an ACTION_VIEW of baseUrl + "/pages/download.html" and
        // finishes LaunchActivity.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "/pages/download.html", download.getDataString());
        assertTrue(launch.isFinishing());
        // Zero brand requests show that the chain stops at the version check, before
        // GetBrandsList.
        assertEquals(0, server.count("GetBrandsList"));
    }

    @Test
    public void menuButtonsAndToolbarIconsOpenTheirScreens() {
        final MainActivity main = launchToMain();
        // The test expects this Chinese label on the news button.
        assertEquals("最新消息", ((TextView) main.findViewById(R.id.btn_menu_news)).getText().toString());
        // rightButton is the toolbar icon, and assertOpens skips the selected check for it.
        assertOpens(main, R.id.rightButton, NewsFragment.class);
        assertOpens(main, R.id.btn_menu_home, HomeFragment.class);
        assertOpens(main, R.id.btn_menu_news, NewsFragment.class);
        assertOpens(main, R.id.btn_menu_iqueue, IQueueFragment.class);
        assertOpens(main, R.id.btn_menu_setting, SettingFragment.class);
        assertOpens(main, R.id.btn_menu_about, TncFragment.class);
        assertOpens(main, R.id.btn_menu_privilege, PrivilegeFragment.class);
        // A device id is stored through UUIDObtainJsonStorage before My tickets is tapped.
        new UUIDObtainJsonStorage(main, new UUIDObtain("device-1")).convertObjectToJsonString().writeJsonStringToFile();
        assertOpens(main, R.id.btn_menu_my_tickets, TicketHistoryPage.class);

        main.findViewById(R.id.btn_menu_booking).performClick();
        // Booking from the menu starts BookingActivity without arg_my_bookings, while My bookings
        // sets that extra to true.
        assertFalse(nextStartedActivity(BookingActivity.class).hasExtra("arg_my_bookings"));
        main.findViewById(R.id.btn_menu_my_bookings).performClick();
        assertTrue(nextStartedActivity(BookingActivity.class).getBooleanExtra("arg_my_bookings", false));
        main.findViewById(R.id.btn_menu_member_qr).performClick();
        // The member QR button starts LoginActivity.
        nextStartedActivity(LoginActivity.class);
    }

    @Test
    public void stepAnsweredWithAnHttpErrorShowsItsCodeInsteadOfGoingOn() throws Exception {
        // Without its seed file the stand-in answers GetBrandsList with status 500.
        restartServerWithSeed("brands.json", "", "");

        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertTrue(message(latestAlertDialog()).endsWith("(003)"));
        // GetShopList is never requested once the brands step has failed.
        assertEquals(0, server.count("GetShopList"));
    }

    /** Restarts the stand-in on a copy of the seed data without leftOut, with from replaced by to. */
    private void restartServerWithSeed(String leftOut, String from, String to) throws Exception {
        // The copy goes under the app's cache dir as stubs/data, read from stubs/data in the
        // working directory.
        File seed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stubs");
        File data = new File(seed, "data");
        data.mkdirs();
        for (File f : new File("stubs/data").listFiles()) {
            // Only regular files are copied, and the file named leftOut is skipped.
            if (f.isFile() && !f.getName().equals(leftOut)) {
                // With from and to both empty, replace("", "") leaves the text unchanged, so only
                // the left-out file differs.
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                Files.write(new File(data, f.getName()).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
            }
        }
        server.stop();
        // kabu.stubs points only this start at the copy. The finally block clears it even if the
        // start throws, so later starts use the default seed.
        System.setProperty("kabu.stubs", seed.getPath());
        try {
            server = StandInServer.start(0);
        } finally {
            System.clearProperty("kabu.stubs");
        }
        // The new server runs on a new port, so the host is taken from its baseUrl.
        System.setProperty("kabu.host", server.baseUrl());
    }

    private void assertOpens(MainActivity main, int buttonId, Class<? extends Fragment> screen) {
        main.findViewById(buttonId).performClick();
        shows(main, screen);
        if (buttonId != R.id.rightButton) {
            // After its screen shows, a menu button must be marked selected.
            assertTrue(main.findViewById(buttonId).isSelected());
        }
        if (screen == NewsFragment.class) {
            // The news button ignores a second tap while the news shows.
            main.getSupportFragmentManager().executePendingTransactions();
            int entries = main.getSupportFragmentManager().getBackStackEntryCount();
            main.findViewById(buttonId).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            // The second tap must add no back-stack entry.
            assertEquals(entries, main.getSupportFragmentManager().getBackStackEntryCount());
        }
    }
}
