/*
 * Drives LoginActivity under Robolectric through member-number login, the forgot-password dialog
 * and Facebook login, then checks what was stored on the device and which requests reached the
 * test server. Each test launches MainActivity, taps Home button 0 and opens the LoginActivity
 * that tap starts, so every check begins on a fresh login page. Success is judged by the next
 * started MainActivity carrying the member-page extra, the login activity finishing and the JSON
 * storage classes reading back saved objects. Failure is judged by an acknowledged alert, null
 * storage reads and the activity staying open. Accounts, helpers and the server are inherited from
 * MemberTestBase.
 */
package com.fenletor.kabu.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.member.MemberTestBase;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.others.CouponListContainer;
import com.fenletor.kabu.restful_web_api.models.transaction.TransactionListContainer;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivity: logging in with member number and password, from Home's Member button. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends MemberTestBase {

    @Test
    public void loginKeepsTheMemberLoadsItsDataAndOpensTheMemberPage() {
        // The registration ID is set before MainActivity is launched, so it is already in place
        // when the regDevice request checked at the end is sent.
        DataCollectionHelper.setRegID("reg-of-this-phone");
        MainActivity main = launchToMain();
        tapHomeButton(main, 0);
        LoginActivity login = open(LoginActivity.class, nextStartedActivity(LoginActivity.class));
        logIn(login, GOLD, GOLD_PASSWORD);

        // The member page is reached by starting MainActivity again with GOTO_MEMBER_PAGE set to
        // GOTO_MEMBER_PAGE_AS_ARGUMENT, and the login activity finishes itself.
        Intent memberPage = nextStartedActivity(MainActivity.class);
        assertEquals(MainActivity.GOTO_MEMBER_PAGE_AS_ARGUMENT, memberPage.getStringExtra(MainActivity.GOTO_MEMBER_PAGE));
        assertTrue(login.isFinishing());
        // Each storage class reads its own JSON file. Non-null results show that login wrote the
        // token, the member, 6 coupon point details and 5 transactions for the gold account.
        KabuMemberLoginContainer kept = new KabuMemberLoginContainerJsonStorage(login).readJsonStringFromFile().getObjectFromJson();
        Member member = new MemberJsonStorage(login).readJsonStringFromFile().getObjectFromJson();
        assertEquals("T61000001-7f3a9c", kept.getKabu_MemberLogin().getToken());
        assertEquals("Chan Siu Ming", member.getName1());
        CouponListContainer coupons = new CouponListContainerJsonStorage(login).readJsonStringFromFile().getObjectFromJson();
        assertEquals(6, coupons.getGetCoupon().getPointDetails().length);
        TransactionListContainer transactions = new TransactionListContainerJsonStorage(login).readJsonStringFromFile().getObjectFromJson();
        assertEquals(5, transactions.getGetTransaction().getMemberTxs().size());
        // The push registration is renewed with the member (MainActivity's receiver sends it).
        waitFor("the push registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // lastParams returns null until regDevice.ashx has been requested. waitFor polls
                // this because the request comes from MainActivity's receiver, not from the test's
                // own calls.
                return server.lastParams("regDevice.ashx") != null;
            }
        });
        // The request carries memberID 1001, not the number typed at login.
        assertEquals("1001", server.lastParams("regDevice.ashx").get("memberID"));
    }

    @Test
    public void numberMustBeNumericAndAWrongPasswordKeepsNothing() {
        tapHomeButton(launchToMain(), 0);
        LoginActivity login = open(LoginActivity.class, nextStartedActivity(LoginActivity.class));
        // A letter in the number is stopped by a numeric check before any request is sent. The
        // alert shows, and the Kabu_MemberLogin count stays at 0.
        logIn(login, "61000001a", GOLD_PASSWORD);
        acknowledge(DataCollectionHelper.getLabel("apps.text.InputNumberOnly"));
        assertEquals(0, server.count("Kabu_MemberLogin"));

        // A wrong password does reach the server. Afterwards both storage reads are null and the
        // activity is not finishing, so a failed login writes nothing and leaves the user on the
        // page.
        logIn(login, GOLD, "wrong");
        acknowledge(DataCollectionHelper.getLabel("apps.text.login.fail"));
        assertNull(new KabuMemberLoginContainerJsonStorage(login).readJsonStringFromFile().getObjectFromJson());
        assertNull(new MemberJsonStorage(login).readJsonStringFromFile().getObjectFromJson());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheServersMessage() {
        tapHomeButton(launchToMain(), 0);
        LoginActivity login = open(LoginActivity.class, nextStartedActivity(LoginActivity.class));
        login.findViewById(R.id.forget_password_login_page).performClick();
        AlertDialog ask = latestAlertDialog();
        assertEquals(DataCollectionHelper.getLabel("apps.text.PleaseInputEmailAddress"), message(ask));
        // With the field left empty, confirming sends no ForgetPassword request. Idling the main
        // looper lets any posted work run before the count is checked.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.count("ForgetPassword"));

        login.findViewById(R.id.forget_password_login_page).performClick();
        // The trailing space is removed before sending, as the recorded email parameter below
        // shows.
        emailField(latestAlertDialog()).setText("SiuMing.Chan@example.com ");
        latestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        acknowledge("我們已發送重設密碼的電郵給你。");
        assertEquals("SiuMing.Chan@example.com", server.lastParams("ForgetPassword").get("email"));

        login.findViewById(R.id.forget_password_login_page).performClick();
        emailField(latestAlertDialog()).setText("nobody@example.com");
        latestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An unregistered address still gets a reply, and its message is shown as the server gave
        // it.
        acknowledge("此電郵地址並未登記會籍。");
    }

    @Test
    public void facebookLogsInTheMemberLinkedToTheAccount() {
        tapHomeButton(launchToMain(), 0);
        LoginActivity login = open(LoginActivity.class, nextStartedActivity(LoginActivity.class));
        // No number or password is typed on this path. The request sends FacebookID 1000000000001,
        // and the member linked to it is stored with 2 coupons, but no KabuMemberLoginContainer is
        // saved.
        login.findViewById(R.id.facebook_login_another).performClick();
        Intent memberPage = nextStartedActivity(MainActivity.class);
        assertEquals(MainActivity.GOTO_MEMBER_PAGE_AS_ARGUMENT, memberPage.getStringExtra(MainActivity.GOTO_MEMBER_PAGE));
        assertEquals("1000000000001", server.lastParams("Facebook_MemberLogin").get("FacebookID"));
        assertEquals("Chan Tai Man", new MemberJsonStorage(login).readJsonStringFromFile().getObjectFromJson().getName1());
        assertNull(new KabuMemberLoginContainerJsonStorage(login).readJsonStringFromFile().getObjectFromJson());
        assertEquals(2, new CouponListContainerJsonStorage(login).readJsonStringFromFile().getObjectFromJson().getGetCoupon().getPointDetails().length);
    }

    @Test
    public void facebookWithoutALinkedMemberShowsTheServersMessage() throws Exception {
        // The member gives up the link elsewhere, so the account belongs to no member any more.
        new WebAPI().getService().disconnectWithFacebook(FACEBOOK_MEMBER_TOKEN, "en").execute();
        // The account was unlinked above, so the server refuses the login.
        tapHomeButton(launchToMain(), 0);
        LoginActivity login = open(LoginActivity.class, nextStartedActivity(LoginActivity.class));
        login.findViewById(R.id.facebook_login_another).performClick();
        // The server's message is shown, no member is stored and the page stays open.
        acknowledge("此Facebook帳戶並未連結會員帳戶。請以會員編號登入，並在會員頁面連結Facebook。");
        assertNull(new MemberJsonStorage(login).readJsonStringFromFile().getObjectFromJson());
        assertFalse(login.isFinishing());
    }

    /**
     * The email input is found as the first EditText in the dialog window's view tree. This relies
     * on it being the first text field there.
     */
    private static EditText emailField(AlertDialog dialog) {
        return (EditText) first(dialog.getWindow().getDecorView(), EditText.class);
    }
}
