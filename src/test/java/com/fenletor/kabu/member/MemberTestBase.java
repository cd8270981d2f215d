package com.fenletor.kabu.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.member.main.MemberMainFragment;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;
import com.fenletor.kabu.ui.MyInputField;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs the member screens as a user reaches them: Home's buttons, LoginActivity and the
 * MainActivity it opens, against the stand-in server's seed members (stubs/data/members.json).
 */
public abstract class MemberTestBase extends AppTestBase {

    /**
     * Keeps the login of a seed member as LoginActivity keeps it (KabuMemberLogin.json,
     * Member.json, couponList.json and Transaction.json), from the server's own answers.
     */
    protected void keepLoginOf(String number, String password) throws Exception {
        KabuMemberLoginContainer answer = new WebAPI().getService().getKabuMemberV2("en", number, password).execute().body();
        assertTrue(answer.getKabu_MemberLogin().isStatus());
        Context context = RuntimeEnvironment.getApplication();
        new KabuMemberLoginContainerJsonStorage(context, answer).convertObjectToJsonString().writeJsonStringToFile();
        new MemberJsonStorage(context, answer.getKabu_MemberLogin().getMember()).convertObjectToJsonString().writeJsonStringToFile();
        String token = answer.getKabu_MemberLogin().getToken();
        new CouponListContainerJsonStorage(context, new WebAPI().getService().getCouponList("tc", token).execute().body())
                .convertObjectToJsonString().writeJsonStringToFile();
        new TransactionListContainerJsonStorage(context, new WebAPI().getService().getTransactionList("tc", token).execute().body())
                .convertObjectToJsonString().writeJsonStringToFile();
    }

    /** The Account tab of the member page main shows. */
    protected MemberAccountFragment accountTab(final MainActivity main) {
        final MemberMainFragment page = shows(main, MemberMainFragment.class);
        waitFor("the account tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab(page, MemberAccountFragment.class) != null && tab(page, MemberAccountFragment.class).getView() != null;
            }
        });
        return tab(page, MemberAccountFragment.class);
    }

    /** The tab of this class on the member page, or null. */
    protected static <T extends Fragment> T tab(MemberMainFragment page, Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Seed members: number and password. */
    protected static final String GOLD = "61000001";
    protected static final String GOLD_PASSWORD = "gold1234";
    protected static final String SILVER = "61000002";
    protected static final String SILVER_PASSWORD = "silver88";
    protected static final String CONSUMVO = "61000004";
    protected static final String CONSUMVO_PASSWORD = "cvo12345";
    protected static final String EXPIRED = "61000005";
    protected static final String EXPIRED_PASSWORD = "old2015";
    /** The member linked to the Facebook account of stubs/data/facebook_account.json, and its token. */
    protected static final String FACEBOOK_MEMBER = "61000006";
    protected static final String FACEBOOK_MEMBER_TOKEN = "T61000006-3c8b20";

    /** Taps the button at index on the first page of Home's button grid (0 Member, 3 My QR). */
    protected void tapHomeButton(MainActivity main, int index) {
        HomeFragment home = (HomeFragment) shown(main);
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.pager_btn);
        GridView grid = (GridView) pager.getChildAt(0);
        grid.performItemClick(grid.getChildAt(index), index, index);
    }

    /** Fills in LoginActivity's number and password and presses its login button. */
    protected void logIn(LoginActivity login, String number, String password) {
        ((MyInputField) login.findViewById(R.id.memberId)).getEditText().setText(number);
        ((MyInputField) login.findViewById(R.id.password)).getEditText().setText(password);
        login.findViewById(R.id.button).performClick();
    }

    /**
     * From Home's Member button: LoginActivity, the login, and the MainActivity it opens on the
     * member page.
     */
    protected MainActivity logInFromHome(String number, String password) {
        MainActivity main = launchToMain();
        tapHomeButton(main, 0);
        LoginActivity login = open(LoginActivity.class, nextStartedActivity(LoginActivity.class));
        logIn(login, number, password);
        Intent memberPage = nextStartedActivity(MainActivity.class);
        MainActivity member = open(MainActivity.class, memberPage);
        shows(member, MemberMainFragment.class);
        return member;
    }

    /** Waits for an alert with this message and presses its OK. */
    protected void acknowledge(final String expected) {
        try {
            waitFor("the message " + expected, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Dialog d = ShadowDialog.getLatestDialog();
                    return d instanceof AlertDialog && d.isShowing() && expected.equals(message((AlertDialog) d));
                }
            });
        } catch (AssertionError e) {
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals(expected, d instanceof AlertDialog ? message((AlertDialog) d) : String.valueOf(d));
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
