/*
 * Tests the membership activation form end to end under Robolectric. Each test reaches the form
 * from the home screen through LoginActivity into a MainActivity showing ActivationFragment. It
 * then fills or edits fields through the helpers at the bottom, submits, and checks the dialog
 * text and the parameters recorded by the test server. The fields login, main and form are set by
 * openForm, so every helper that reads form must run after it in the same test.
 */
package com.fenletor.kabu.activation;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenletor.kabu.Config;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.member.MemberTestBase;
import com.fenletor.kabu.member.main.MemberMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActivationFragment, opened by LoginActivity's activation button through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ActivationFragmentTest extends MemberTestBase {

    /**
     * Holds the screens of the current test, all set by openForm. The draft test replaces form
     * after navigating away.
     */
    private LoginActivity login;
    private MainActivity main;
    private View form;

    /**
     * Runs before each test. It replaces the activation container and nulls the two picker
     * statics, so every test starts with no saved registration details and no picked birth year or
     * month.
     */
    @Before
    public void noDraft() {
        Config.activationInfoContainer = new Config.ActivationInfoContainer();
        YearPickerDialog.Year_value = null;
        DayMonthPickerDialog.Month = null;
    }

    @Test
    public void activatingACardLetsItsOwnerLogIn() {
        openForm();
        // The terms are loaded into the WebView through loadDataWithBaseURL. The check only
        // requires the looked-up label's text to appear somewhere in that loaded data.
        String tnc = shadowOf((WebView) form.findViewById(R.id.webview_tnc_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(tnc.contains(DataCollectionHelper.getLabel("apps.text.ma.tnc.IsHTML")));
        fillForm("61000009", "4821");
        pick(R.id.textview_year_picker, 1990);
        pick(R.id.textview_month_picker, 3);
        // The year is shown as entered, while the month is shown with the 月 suffix that the
        // submitted value below lacks.
        assertEquals("1990", text(R.id.textview_year_picker));
        assertEquals("3月", text(R.id.textview_month_picker));
        ((Spinner) form.findViewById(R.id.spinner_district)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spinner_district_work)).setSelection(9);
        // The deny button is what makes the form send recenews as N.
        form.findViewById(R.id.radiobutton_deny).performClick();
        form.findViewById(R.id.checkbox_confirm_argeement).performClick();
        idle(100);
        form.findViewById(R.id.btn_submit).performClick();

        // Success dialog; once it is acknowledged, MainActivity shows HomeFragment.
        acknowledge("會籍已經啟動，歡迎加入！請以登記編號登入，密碼為你的啟動碼。");
        shows(main, HomeFragment.class);
        // Traces the form's mapping into the request: spinner positions 2 and 9 arrive as wan_chai
        // and kwun_tong, the female button as sex 1, and month 3月 as the bare number 3.
        Map<String, String> sent = server.lastParams("PostMemberActivationForm");
        assertEquals("61000009", sent.get("vipno"));
        assertEquals("1", sent.get("sex"));
        assertEquals("1990", sent.get("yr"));
        assertEquals("3", sent.get("mth"));
        assertEquals("wan_chai", sent.get("district"));
        assertEquals("kwun_tong", sent.get("job_district"));
        assertEquals("N", sent.get("recenews"));
        // After a successful activation the saved draft in Config reads back as empty strings.
        assertEquals("", Config.activationInfoContainer.getRegNo());
        assertEquals("", Config.activationInfoContainer.getEnglishName());

        // The card then logs in with its registration number and uses the activation code as the
        // password, and the member screen opens.
        logIn(login, "61000009", "4821");
        MainActivity member = open(MainActivity.class, nextStartedActivity(MainActivity.class));
        shows(member, MemberMainFragment.class);
    }

    @Test
    public void resetClearsThePickedBirthYearAndMonth() {
        openForm();
        pick(R.id.textview_year_picker, 1990);
        pick(R.id.textview_month_picker, 3);
        form.findViewById(R.id.btn_reset).performClick();
        fillForm("61000009", "4821");
        form.findViewById(R.id.checkbox_confirm_argeement).performClick();
        idle(100);
        form.findViewById(R.id.btn_submit).performClick();

        acknowledge("會籍已經啟動，歡迎加入！請以登記編號登入，密碼為你的啟動碼。");
        Map<String, String> sent = server.lastParams("PostMemberActivationForm");
        assertEquals("", sent.get("yr"));
        assertEquals("", sent.get("mth"));
    }

    @Test
    public void checksRunInTheCodesOrderBeforeTheServerChecksTheCard() {
        openForm();
        // An empty form fails the first check, the required-field message.
        submitExpecting("apps.text.ma.PleaseEnter.msg");
        set(R.id.edittext_number_Registration, "61000010");
        set(R.id.edittext_activation_code, "730");
        // A three-digit code is refused as invalid, while the four-digit 7305 gets past this check
        // to the next one.
        submitExpecting("apps.text.ma.InvalidActivationCode.msg");
        set(R.id.edittext_activation_code, "7305");
        // With number and code valid, the remaining required fields are still empty.
        submitExpecting("apps.text.ma.PleaseEnter.msg");
        fillForm("61000010", "7305");
        set(R.id.edittext_ref_reg_no, "61000001");
        // A referrer number without its referrer code counts as a missing field.
        submitExpecting("apps.text.ma.PleaseEnter.msg");
        set(R.id.edittext_ref_activation_code, "391");
        // The referrer code is checked for validity just as the main activation code is: three
        // digits are refused.
        submitExpecting("apps.text.ma.InvalidRefActivationNo.msg");
        set(R.id.edittext_ref_activation_code, "3917");
        // Every field is now valid, but the terms box is still unticked.
        submitExpecting("apps.text.ma.tnc.msg");
        // A later failing check's message wins over the T&C one.
        set(R.id.edittext_number_phone, "6123456");
        submitExpecting("apps.text.ma.InvalidMobileNo.msg");
        set(R.id.edittext_number_phone, "61234567");
        // Ticks the terms box so that only the email checks can still fail.
        form.findViewById(R.id.checkbox_confirm_argeement).performClick();
        set(R.id.edittext_mail, "ka.ho@example");
        set(R.id.edittext_mail_confirm, "ka.ho@example");
        // The format check refuses this address, while the same address with .com passes later.
        submitExpecting("apps.text.ma.InvalidEmailFormat.msg");
        set(R.id.edittext_mail, "ka.ho@example.com");
        set(R.id.edittext_mail_confirm, "KA.HO@example.com");
        // The confirmation is compared case by case: the upper-case copy is refused as not
        // matching.
        submitExpecting("apps.text.ma.EmailNotMatch.msg");
        // None of the locally refused submits reached the server.
        assertEquals(0, server.count("PostMemberActivationForm"));

        set(R.id.edittext_mail_confirm, "ka.ho@example.com");
        set(R.id.edittext_activation_code, "7350");
        // All local checks pass now, so the request is sent and the server refuses code 7350 for
        // this card.
        form.findViewById(R.id.btn_submit).performClick();
        acknowledge("啟動碼無效。");
        set(R.id.edittext_number_Registration, "61000001");
        set(R.id.edittext_activation_code, "3917");
        form.findViewById(R.id.btn_submit).performClick();
        // The server refuses an already active card too. After both refusals the form stays on
        // screen.
        acknowledge("此會員卡已經啟動。");
        assertEquals(ActivationFragment.class, shown(main).getClass());
    }

    @Test
    public void theDraftIsKeptWhileTheScreenIsLeft() {
        openForm();
        fillForm("61000009", "4821");
        pick(R.id.textview_year_picker, 1988);
        ((Spinner) form.findViewById(R.id.spinner_district)).setSelection(4);
        main.findViewById(R.id.btn_menu_home).performClick();
        shows(main, HomeFragment.class);
        main.getSupportFragmentManager().popBackStack();
        // The form view is fetched again after popBackStack rather than reusing the reference held
        // from before leaving. The asserts then require the typed text, female button, year 1988
        // and spinner position 4 to be restored.
        form = shows(main, ActivationFragment.class).getView();
        assertEquals("61000009", text(R.id.edittext_number_Registration));
        assertEquals("吳家豪", text(R.id.edittext_name_tc));
        assertTrue(((RadioButton) form.findViewById(R.id.radiobutton_female)).isChecked());
        assertEquals("1988", text(R.id.textview_year_picker));
        assertEquals(4, ((Spinner) form.findViewById(R.id.spinner_district)).getSelectedItemPosition());
    }

    /** Home, its Member button, LoginActivity's activation button and the form it opens. */
    private void openForm() {
        // Tapping home button 0 starts LoginActivity here.
        tapHomeButton(launchToMain(), 0);
        login = open(LoginActivity.class, nextStartedActivity(LoginActivity.class));
        login.findViewById(R.id.button_login_membershipactivation).performClick();
        Intent intent = nextStartedActivity(MainActivity.class);
        // The activation button must start MainActivity with GOTO_ACTIVATION_PAGE set to
        // GOTO_ACTIVATION_AS_ARGUMENT. This is checked before the intent is used to open the
        // activity.
        assertEquals(Config.GOTO_ACTIVATION_AS_ARGUMENT, intent.getStringExtra(Config.GOTO_ACTIVATION_PAGE));
        main = open(MainActivity.class, intent);
        form = shows(main, ActivationFragment.class).getView();
    }

    /**
     * Fills every text field and the female button with fixed values plus the given number and
     * code. It leaves the terms box, pickers and spinners alone, so callers tick and pick those
     * themselves.
     */
    private void fillForm(String regNo, String code) {
        set(R.id.edittext_number_Registration, regNo);
        set(R.id.edittext_activation_code, code);
        set(R.id.edittext_name_en, "Ng Ka Ho");
        set(R.id.edittext_name_tc, "吳家豪");
        form.findViewById(R.id.radiobutton_female).performClick();
        set(R.id.edittext_number_phone, "61234567");
        set(R.id.edittext_mail, "ka.ho@example.com");
        set(R.id.edittext_mail_confirm, "ka.ho@example.com");
    }

    /** Taps a birth picker and sets the value on its wheel. */
    private void pick(int pickerId, int value) {
        // Idles before the tap, then polls until the newest dialog is a showing AlertDialog
        // containing a NumberPicker, instead of assuming it opens at once.
        idle(1100);
        form.findViewById(pickerId).performClick();
        waitFor("the picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof AlertDialog && d.isShowing() && find(d.getWindow().getDecorView()) != null;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheel's value is set directly. The positive button then writes it to the tapped
        // TextView, as the year and month asserts confirm.
        find(dialog.getWindow().getDecorView()).setValue(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /**
     * Searches the view tree depth first in child order and returns the first NumberPicker found.
     * It returns null when there is none, which the wait in pick treats as not ready yet.
     */
    private static NumberPicker find(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Passes only if the acknowledged dialog shows exactly the text looked up for this label key.
     */
    private void submitExpecting(String label) {
        form.findViewById(R.id.btn_submit).performClick();
        acknowledge(DataCollectionHelper.getLabel(label));
    }

    private void set(int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /**
     * Returns the displayed text of an EditText or a picker TextView on the form.
     */
    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
