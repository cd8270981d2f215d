/*
 * Checks how a stored login is refreshed from its token. The first test logs in with the Facebook
 * button, which stores a member but no login container. A relaunch should then make one
 * Token_MemberLogin call with the stored token and fresh coupon and transaction requests. A
 * relaunch with an unknown token should clear the member file. The second test stores an unknown
 * token after a gold login and expects Home's Member button to raise an alert, clear both files
 * and restart MainActivity with CLEAR_TOP. keepStaleToken does the token swap for both tests.
 */
package com.fenletor.kabu.member;

import android.content.Context;
import android.content.Intent;

import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Staying logged in: the stored login is refreshed from its token at launch and on the member page. */
@RunWith(RobolectricTestRunner.class)
public class StayLoggedInTest extends MemberTestBase {

    @Test
    public void launchRefreshesAFacebookLoginAndDropsALoginTheServerForgot() {
        // With no stored login, Home's Member button leads to LoginActivity.
        tapHomeButton(launchToMain(), 0);
        LoginActivity login = open(LoginActivity.class, nextStartedActivity(LoginActivity.class));
        login.findViewById(com.fenletor.kabu.R.id.facebook_login_another).performClick();
        nextStartedActivity(MainActivity.class);
        // A Facebook login keeps the member alone; the next launch refreshes it all the same.
        assertNull(new KabuMemberLoginContainerJsonStorage(login).readJsonStringFromFile().getObjectFromJson());
        // Counted before the relaunch, so the increments checked below belong to it.
        final int coupons = server.count("getCoupon");
        final int transactions = server.count("getTransaction");
        launchToMain();
        // The refresh runs in the background; it waits for one more transaction request, then
        // checks the login and coupon counts.
        waitFor("the member's transactions", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.count("getTransaction") == transactions + 1;
            }
        });
        // One call means the Facebook login itself made no token login; only the launch did.
        assertEquals(1, server.count("Token_MemberLogin"));
        assertEquals(FACEBOOK_MEMBER_TOKEN, server.lastParams("Token_MemberLogin").get("token"));
        assertEquals(coupons + 1, server.count("getCoupon"));

        // No container exists after this login, so keepStaleToken rewrites only Member.json.
        keepStaleToken(login, "T61000006-000000");
        launchToMain();
        // The callback needs an effectively final reference; the LoginActivity serves as the
        // Context.
        final Context context = login;
        waitFor("the login to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new MemberJsonStorage(context).readJsonStringFromFile().getObjectFromJson() == null;
            }
        });
        // The second call is the relaunch with the unknown token.
        assertEquals(2, server.count("Token_MemberLogin"));
        assertNull(new KabuMemberLoginContainerJsonStorage(login).readJsonStringFromFile().getObjectFromJson());
    }

    @Test
    public void memberPageLogsOutAMemberWhoseTokenTheServerForgotWithItsMessage() {
        MainActivity main = logInFromHome(GOLD, GOLD_PASSWORD);
        // Waits for the member page's refresh to finish so it cannot overwrite the stale token
        // written below.
        waitFor("the member page's refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.count("Token_MemberLogin") == 1 && server.count("getTransaction") == 2;
            }
        });
        main.getSupportFragmentManager().popBackStack();
        shows(main, HomeFragment.class);
        // This login stored a container, so both files get the unknown token.
        keepStaleToken(main, "T61000001-000000");
        tapHomeButton(main, 0);
        acknowledge("登入已過期，請重新登入。");
        assertNull(new MemberJsonStorage(main).readJsonStringFromFile().getObjectFromJson());
        assertNull(new KabuMemberLoginContainerJsonStorage(main).readJsonStringFromFile().getObjectFromJson());
        Intent restart = nextStartedActivity(MainActivity.class);
        // Masks the flag bit because other flags may also be set.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity restarted = open(MainActivity.class, restart);
        shows(restarted, HomeFragment.class);
        // Member now goes to LoginActivity, so no login remains.
        tapHomeButton(restarted, 0);
        nextStartedActivity(LoginActivity.class);
    }

    /** Keeps the stored login as it is but with a token the server does not know. */
    private static void keepStaleToken(Context context, String token) {
        // Precondition: a member is stored; its number and other fields are kept and only the
        // token changes.
        Member member = new MemberJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        member.setToken(token);
        new MemberJsonStorage(context, member).convertObjectToJsonString().writeJsonStringToFile();
        // The container is rewritten only if one exists, so a login with only Member.json keeps
        // that shape.
        if (new KabuMemberLoginContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson() != null) {
            new KabuMemberLoginContainerJsonStorage(RuntimeEnvironment.getApplication(), new KabuMemberLoginContainer(
                    new KabuMemberLoginContainer.KabuMemberLoginC(true, "", token, member))).convertObjectToJsonString().writeJsonStringToFile();
        }
    }
}
