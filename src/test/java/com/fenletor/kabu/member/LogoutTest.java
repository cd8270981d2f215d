/*
 * Logs the gold member in from Home, opens Settings with the menu button and taps logout. It then
 * checks that the login, member, coupon and transaction JSON files all read back as null. Logout
 * starts MainActivity again, and the test opens that intent and expects HomeFragment. Tapping Home
 * buttons 0 and 3 then each starts LoginActivity, showing that Home no longer finds a logged-in
 * member.
 */
package com.fenletor.kabu.member;

import android.content.Intent;

import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;
import com.fenletor.kabu.setting.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;

/** Logging out in Settings drops the member's data, and Home is back to its logged-out buttons. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends MemberTestBase {

    @Test
    public void logoutDropsTheMembersFilesAndHomeAsksForALoginAgain() {
        MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        main.findViewById(R.id.btn_menu_setting).performClick();
        shows(main, SettingFragment.class).getView().findViewById(R.id.logout_box_button_setting_page).performClick();
        acknowledge(DataCollectionHelper.getLabel("apps.text.logout.success"));
        assertNull(new KabuMemberLoginContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson());
        assertNull(new MemberJsonStorage(main).readJsonStringFromFile().getObjectFromJson());
        assertNull(new CouponListContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson());
        assertNull(new TransactionListContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson());

        // Logout ends with a new MainActivity start, not a fragment change in the current one.
        Intent restart = nextStartedActivity(MainActivity.class);
        MainActivity home = open(MainActivity.class, restart);
        shows(home, HomeFragment.class);
        tapHomeButton(home, 0);
        nextStartedActivity(LoginActivity.class);
        // Button 3 also leads to the login page when no member is kept, just like button 0.
        tapHomeButton(home, 3);
        nextStartedActivity(LoginActivity.class);
    }
}
