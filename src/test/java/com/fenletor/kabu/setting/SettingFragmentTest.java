/*
 * Drives the settings screen through a real MainActivity under Robolectric. It checks what the
 * screen shows and also what it leaves behind: JSON storage, broadcasts, started activities and
 * the requests the test server records. Each test reaches the screen through openSettings or
 * openSettingsAs, which set the main field that later storage reads use as their context. Tests
 * that follow a restart reassign main to the newly opened MainActivity. Shop code, cart and push
 * registration id live in static helpers, so forgetShopAndToken resets them after every test.
 */
package com.fenletor.kabu.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.LaunchActivity;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.restful_web_api.models.CalendarBookingContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.save_json.CalendarBookingContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;
import com.fenletor.kabu.tnc.TncFragment;
import com.fenletor.kabu.ui.MyInputField;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the menu's setting button: calendar booking, T&C, version, language switch, logout and Facebook disconnect. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends AppTestBase {

    /**
     * The activity under test; storage classes are built with it as context, so it must point at
     * the current instance after any restart a test follows.
     */
    private MainActivity main;

    /**
     * CartHelper and DataCollectionHelper hold these values statically, so without this a shop
     * code, cart item or registration id set in one test would carry into the next.
     */
    @After
    public void forgetShopAndToken() {
        CartHelper.setCurrentShopCode(null);
        CartHelper.clearCartMap();
        DataCollectionHelper.setRegID(null);
    }

    @Test
    public void calendarBookingSwitchesAndTncRowOpensTheTerms() {
        // With nobody logged in, the logout row is INVISIBLE while the disconnect row is GONE.
        SettingFragment setting = openSettings();
        assertEquals(View.INVISIBLE, setting.getView().findViewById(R.id.logout_box_button_setting_page).getVisibility());
        assertEquals(View.GONE, setting.getView().findViewById(R.id.disconnect_box_button_setting_page).getVisibility());
        assertEquals("V3.1.1", text(setting, R.id.app_verision_setting_page));
        // The booking flag is read back from CalendarBookingContainerJsonStorage rather than from
        // the view; it starts true and each click flips the stored value.
        assertTrue(calendarBooking());
        setting.getView().findViewById(R.id.calendar_booking_btn_setting_page).performClick();
        assertFalse(calendarBooking());
        setting.getView().findViewById(R.id.calendar_booking_btn_setting_page).performClick();
        assertTrue(calendarBooking());

        // The T&C row replaces the settings screen with TncFragment.
        setting.getView().findViewById(R.id.tnc_box_setting_page).performClick();
        shows(main, TncFragment.class);
    }

    @Test
    public void languageSwitchKeepsTheChoiceReregistersAndRestartsInTheNewLanguage() {
        SettingFragment setting = openSettings();
        // Both values are set before the click because the switch reuses them: the registration id
        // becomes the "receive" parameter of regDevice.ashx and the shop code becomes ShopCode of
        // GetMenu.
        DataCollectionHelper.setRegID("push-token-1");
        CartHelper.setCurrentShopCode("GK01");
        setting.getView().findViewById(R.id.language_btn_setting_page).performClick();

        // The choice is persisted with its langSwitch flag set, so it outlives the restart below.
        assertTrue(((Language) new LanguageJsonStorage(main).readJsonStringFromFile().getObjectFromJson()).isLangSwitch());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked; it must be RegisterPushNotification with
        // re_Register true.
        Intent register = broadcasts.get(broadcasts.size() - 1);
        assertEquals("RegisterPushNotification", register.getAction());
        assertTrue(register.getBooleanExtra("re_Register", false));
        // The restart goes to LaunchActivity with CLEAR_TOP and NEW_TASK while the current
        // MainActivity finishes.
        Intent restart = nextStartedActivity(LaunchActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertTrue(main.isFinishing());
        // Registration and the menu fetch finish asynchronously, so this polls until exactly one
        // regDevice.ashx call was seen and a pre-order category container was stored.
        waitFor("the registration and the menu", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.count("regDevice.ashx") == 1 && new PreOrderCategoryContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson() != null;
            }
        });
        // Both requests carry "en", so in this setup the switch moves the app to English.
        assertEquals("en", server.lastParams("regDevice.ashx").get("lang"));
        assertEquals("push-token-1", server.lastParams("regDevice.ashx").get("receive"));
        assertEquals("en", server.lastParams("api/ordering/GetMenu").get("Lang"));
        assertEquals("GK01", server.lastParams("api/ordering/GetMenu").get("ShopCode"));

        // Following the recorded intents through LaunchActivity into a new MainActivity shows
        // English menu labels, fetched with a GetLabel request whose Lang is "en".
        open(LaunchActivity.class, restart);
        main = open(MainActivity.class, nextStartedActivity(MainActivity.class));
        assertEquals("Settings", ((Button) main.findViewById(R.id.btn_menu_setting)).getText().toString());
        assertEquals("What's New", ((Button) main.findViewById(R.id.btn_menu_news)).getText().toString());
        assertEquals("en", server.lastParams("GetLabel").get("Lang"));
    }

    @Test
    public void logoutDeletesTheStoredMemberClearsTheCartAndGoesHome() {
        // A cart item is added after login so the test can prove that logout empties the cart.
        SettingFragment setting = openSettingsAs("61000001", "gold1234");
        CartHelper.setQuantity(new PreOrderCategoryItem(), 1);
        setting.getView().findViewById(R.id.logout_box_button_setting_page).performClick();
        // All four stored member containers are already null when the success dialog appears,
        // before the user confirms it.
        AlertDialog done = latestAlertDialog();
        assertEquals(DataCollectionHelper.getLabel("apps.text.logout.success"), message(done));
        assertNull(new KabuMemberLoginContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson());
        assertNull(new MemberJsonStorage(main).readJsonStringFromFile().getObjectFromJson());
        assertNull(new CouponListContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson());
        assertNull(new TransactionListContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson());

        // Confirming restarts MainActivity with CLEAR_TOP and NEW_TASK and an empty cart, landing
        // on HomeFragment.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent restart = nextStartedActivity(MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertEquals(0, CartHelper.getItemCount());
        main = open(MainActivity.class, restart);
        shows(main, HomeFragment.class);
        // As the setting button would; the finished MainActivity is not destroyed here, so its
        // settings screen still holds that button.
        FragmentHelper.changeFragmentTo(new SettingFragment(), main, true, true);
        // After logout, the logout row is INVISIBLE again, as in the signed-out case.
        assertEquals(View.INVISIBLE, shows(main, SettingFragment.class).getView().findViewById(R.id.logout_box_button_setting_page).getVisibility());
    }

    @Test
    public void facebookDisconnectUnlinksTheMemberOnTheServerAndInTheStoredMember() {
        // This account is linked to Facebook, so the disconnect row is VISIBLE here.
        SettingFragment setting = openSettingsAs("61000006", "fbgold15");
        View disconnect = setting.getView().findViewById(R.id.disconnect_box_button_setting_page);
        assertEquals(View.VISIBLE, disconnect.getVisibility());
        disconnect.performClick();
        AlertDialog done = latestAlertDialog();
        assertEquals(DataCollectionHelper.getLabel("apps.text.disconnectWithFacebookSuccess"), message(done));
        // The server receives the member's token as "token", and the stored Member afterwards has
        // an empty Facebook id.
        assertEquals("T61000006-3c8b20", server.lastParams("DisconnectWithFacebook").get("token"));
        assertEquals("", ((Member) new MemberJsonStorage(main).readJsonStringFromFile().getObjectFromJson()).getStrFacebookId());

        // After confirming and reopening MainActivity, the unlinked member's settings hide the
        // disconnect row as GONE.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        main = open(MainActivity.class, nextStartedActivity(MainActivity.class));
        FragmentHelper.changeFragmentTo(new SettingFragment(), main, true, true);
        assertEquals(View.GONE, shows(main, SettingFragment.class).getView().findViewById(R.id.disconnect_box_button_setting_page).getVisibility());
    }

    @Test
    public void facebookDisconnectAnsweredWithAnHttpErrorKeepsTheLinkAndSaysItFailed() {
        SettingFragment setting = openSettingsAs("61000006", "fbgold15");
        // The stand-in answers 404 for a path it does not serve.
        System.setProperty("kabu.host", server.baseUrl() + "/gone");
        // The host is changed only after the screen is open, so login succeeds and just the
        // disconnect request fails.
        setting.getView().findViewById(R.id.disconnect_box_button_setting_page).performClick();
        // The failure shows two dialogs in turn: first the unable-to-contact-server message, then,
        // once that is dismissed and the looper idles, the disconnect-failed message.
        AlertDialog failed = latestAlertDialog();
        assertEquals(DataCollectionHelper.getLabel("apps.text.UnableToContactServer"), message(failed));
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(DataCollectionHelper.getLabel("apps.text.disconnectWithFacebookFail"), message(latestAlertDialog()));
        // The stored Facebook id stays non-empty, so the link is kept locally too.
        assertFalse(((Member) new MemberJsonStorage(main).readJsonStringFromFile().getObjectFromJson()).getStrFacebookId().isEmpty());
    }

    /**
     * Opens settings from the menu's setting button without logging in, leaving main set to the
     * launched activity.
     */
    private SettingFragment openSettings() {
        main = launchToMain();
        main.findViewById(R.id.btn_menu_setting).performClick();
        return shows(main, SettingFragment.class);
    }

    /** Logs in from Home's Member button through LoginActivity, then opens the settings of the member page. */
    private SettingFragment openSettingsAs(String number, String password) {
        main = launchToMain();
        // The first page of the pager_btn ViewPager is a GridView; clicking its item 0 starts
        // LoginActivity, which is then opened from the recorded intent.
        GridView buttons = (GridView) ((ViewPager) main.findViewById(R.id.pager_btn)).getChildAt(0);
        buttons.performItemClick(buttons.getChildAt(0), 0, 0);
        LoginActivity login = open(LoginActivity.class, nextStartedActivity(LoginActivity.class));
        ((MyInputField) login.findViewById(R.id.memberId)).getEditText().setText(number);
        ((MyInputField) login.findViewById(R.id.password)).getEditText().setText(password);
        login.findViewById(R.id.button).performClick();
        // A successful login starts MainActivity again, and main is replaced by that new instance
        // before settings open.
        main = open(MainActivity.class, nextStartedActivity(MainActivity.class));
        main.findViewById(R.id.btn_menu_setting).performClick();
        return shows(main, SettingFragment.class);
    }

    /**
     * Assumes a CalendarBookingContainer has been stored; with none, the call on the null result
     * throws.
     */
    private boolean calendarBooking() {
        return ((CalendarBookingContainer) new CalendarBookingContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson()).isUseBooking();
    }
}
