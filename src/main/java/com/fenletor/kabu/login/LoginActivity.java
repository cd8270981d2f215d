/*
 * Runs the member login screen, which offers two ways in: a numeric member ID with a password, or
 * a Facebook account. A successful login saves the member to local JSON storage. It then fetches
 * the coupon list and after that the transaction list, saving each one, and finally finishes and
 * opens MainActivity on the member page. All visible text comes from a cached LabelContainer file,
 * with English fallbacks when that file gives null. The loadingDialog field is shared and replaced
 * at each step of that chain. callbackManager must be created in onCreate before onActivityResult
 * can pass Facebook results on to it.
 */
package com.fenletor.kabu.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.error_massage_process.ErrorMessageHandling;
import com.fenletor.kabu.member.others.FacebookThings;
import com.fenletor.kabu.others.OtherDelegate;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.CallApi_folder.AfterCallDelegate;
import com.fenletor.kabu.restful_web_api.CallApi_folder.CallApi;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.face_book_folder.FacebookProfileByMe;
import com.fenletor.kabu.restful_web_api.models.facebook_login_folder.FacebookMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.forget_password_folder.ForgetPasswordContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.others.CouponListContainer;
import com.fenletor.kabu.restful_web_api.models.transaction.TransactionListContainer;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.FacebookProfileByMeContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;
import com.fenletor.kabu.singleton.BookingButtonSingleton;
import com.fenletor.kabu.singleton.MemberQrCodeButtonSingleton;
import com.fenletor.kabu.singleton.MyBookingStatusButtonSingleton;
import com.fenletor.kabu.ui.MyInputField;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /** 粵語變數 */
    String loginSuccessString = "";
    /**
     * loginSuccessString and loginFailString start empty and are filled from the cached labels
     * only in onCreate. Without labels the login toast shows empty text and the failure alert has
     * no message.
     */
    String loginFailString = "";
    /**
     * okString and cancelString keep these English defaults unless showEditDialog finds labels.
     * They are read when the forget-password dialog is first built.
     */
    String okString = "Ok";
    String cancelString = "Cancel";

    /**
     * MyInputField wraps an EditText. Values are read through getEditText() and trimmed before
     * use.
     */
    private MyInputField userId, password;
    Button activitionBtn;
    /**
     * Replaced on every loadingDialog(String) call. Callbacks dismiss whatever dialog the field
     * holds at that moment, so each step of the login chain closes the dialog that the step before
     * it opened.
     */
    ProgressDialog loadingDialog;
    /**
     * Built once by showEditDialog and kept for later calls.
     */
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(this);
        // This can be null when no labels have been cached. Every use in onCreate checks for null
        // first, and the UI keeps the layout's text in that case.
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setPadding(0,0,0,0);//for tab otherwise give space in tab
        toolbar.setContentInsetsAbsolute(0,0);
        setSupportActionBar(toolbar);

        // Set the status bar color
        Window window = this.getWindow();
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar color.
        if (Build.VERSION.SDK_INT >= 21){
            window.setStatusBarColor(this.getResources().getColor(R.color.news_badge_color));
        }

        /** 初始化facebook callback manager */
        callbackManager = CallbackManager.Factory.create();

        /** facebook 掣 */
        TextView facebookButton = (TextView) findViewById(R.id.facebook_login_textview_of_login_page);

        ImageView back_button = (ImageView) findViewById(R.id.leftButton);
        back_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );

        // Facebook login starts from this view. The facebookButton TextView above is only given
        // its label text.
        findViewById(R.id.facebook_login_another).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        loginFacebookRoot();
                    }
                }
        );

        Log.d("in Login Page", "");

        userId = (MyInputField) findViewById(R.id.memberId);
        password = (MyInputField) findViewById(R.id.password);

        // Opens MainActivity with the activation extra and leaves this activity on the back stack.
        activitionBtn = (Button) findViewById(R.id.button_login_membershipactivation);
        if(labelContainer!=null){
            // Labels are nested two levels deep: getGetLabel().getLabel() gives the object holding
            // every text getter used here.
            activitionBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextMembershipActivation());
        }
        activitionBtn.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra(Config.GOTO_ACTIVATION_PAGE, Config.GOTO_ACTIVATION_AS_ARGUMENT);
                        startActivity(intent);

                    }
                }
        );
        final Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(
                new View.OnClickListener() {
                    // StringUtils.isNumeric accepts only Unicode digits. For example, "12345"
                    // passes, but "12a", "-1", "1.5" and an empty field fail, and the
                    // input-number-only alert appears instead. The request is enqueued before the
                    // dialog is created. This works because the Retrofit callback is delivered on
                    // the main thread after this handler returns, so the loadingDialog field is
                    // already set when onResponse dismisses it.
                    public void onClick(View v) {
                        // Code here executes on main thread after user presses button
                        if(StringUtils.isNumeric(userId.getEditText().getText().toString().trim())){
                            loadLoginProcedure(userId.getEditText().getText().toString().trim(),
                                    password.getEditText().getText().toString().trim());
                            loadingDialog(labelContainer != null ? labelContainer.getGetLabel().getLabel().getAppsTextLoading() : "");
                        } else{
                            if(labelContainer!=null){
                                Others.showAlertDialogWithMessage(LoginActivity.this, labelContainer.getGetLabel().getLabel().getAppsTextInputNumberOnly());
                            }
                            else{
                                // English fallback used when no labels are cached.
                                Others.showAlertDialogWithMessage(LoginActivity.this, "Please input number only");
                            }
                        }

                    }
                }
        );

        // Tapping this opens the cached email dialog from showEditDialog.
        TextView forget_password = (TextView) findViewById(R.id.forget_password_login_page);
        forget_password.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        showEditDialog();

                    }
                }
        );

        /** logo */
        ImageView login_logo_image = findViewById(R.id.login_logo_login_page);
        // Picasso loads the bundled drawable into the logo view.
        Picasso.get().load(R.drawable.login_banner_2x).into(login_logo_image);
        TextView centerText = toolbar.findViewById(R.id.centerText);
        TextView facebook_message = findViewById(R.id.facebook_message_login_page);
        /** for label */
        if(labelContainer!=null){
            loginFailString = labelContainer.getGetLabel().getLabel().getAppsTextLoginFail();
            loginSuccessString = labelContainer.getGetLabel().getLabel().getAppsTextLoginSuccess();
            button.setText(labelContainer.getGetLabel().getLabel().getAppsTextLogin());
            userId.setTitle(labelContainer.getGetLabel().getLabel().getAppsTextKabupassid());
            password.setTitle(labelContainer.getGetLabel().getLabel().getAppsTextPassword());
            centerText.setText(labelContainer.getGetLabel().getLabel().getAppsTextLogin());
            forget_password.setText(labelContainer.getGetLabel().getLabel().getAppsTextForgetPassword());
            facebookButton.setText(labelContainer.getGetLabel().getLabel().getAppsTextLoginWithFacebook());
            facebook_message.setText(labelContainer.getGetLabel().getLabel().getAppsTextFacebookMessage());
        }


    }

    /**
     * The first step of password login. It sends the ID and password, stores the reply, and on a
     * true status saves the member and continues with loadCouponList using the login token. On a
     * false or missing status, both stored login files are removed and the failure alert appears.
     * A network failure stops the chain at this point.
     */
    private void loadLoginProcedure(String KabuManId, String password){
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(this);
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // The language code is "tc" only when a stored Language exists and isLangSwitch() is
        // false. A missing language file or a switched flag both give "en". The same rule is
        // repeated in each request method below.
        String lang = "en";
        if(language!=null && !language.isLangSwitch()){
            lang = "tc";
        }else{
            lang = "en";
        }
        Call<KabuMemberLoginContainer> call = new WebAPI(60).getService().
                getKabuMemberV2(lang,KabuManId,password);

        call.enqueue(new Callback<KabuMemberLoginContainer>() {
            @Override
            public void onResponse(Call<KabuMemberLoginContainer> call, Response<KabuMemberLoginContainer> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses. That body is still
                // handed to the storage object and written out.
                KabuMemberLoginContainer kabuMember = response.body();

                KabuMemberLoginContainerJsonStorage getMemberLoginJsonStorage = new KabuMemberLoginContainerJsonStorage(LoginActivity.this,kabuMember);
                getMemberLoginJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                //To relocate Member Object
                MemberJsonStorage memberJsonStorage = new MemberJsonStorage(LoginActivity.this);
                // Reads back the file just written, so the status check and the member both come
                // from the stored copy. A null result leads to the failure branch.
                KabuMemberLoginContainer kabuMember_afterTurnCheckToggle = (KabuMemberLoginContainer) getMemberLoginJsonStorage.readJsonStringFromFile().getObjectFromJson();
                if(kabuMember_afterTurnCheckToggle!=null && kabuMember_afterTurnCheckToggle.getKabu_MemberLogin().isStatus()){
                    if(kabuMember_afterTurnCheckToggle!=null){
                        // The member inside the login container is saved separately so other
                        // screens can read it from MemberJsonStorage.
                        Member member = kabuMember_afterTurnCheckToggle.getKabu_MemberLogin().getMember();

                        MemberJsonStorage storage = new MemberJsonStorage(LoginActivity.this);
                        storage.setObject(member);
                        storage.convertObjectToJsonString().writeJsonStringToFile();

                    }

                    // Shows loginSuccessString, which is empty when no labels were cached.
                    Toast.makeText(LoginActivity.this, loginSuccessString, Toast.LENGTH_SHORT).show();

                    /* 登入後要向server 請求一次最新優惠券的資料全部刷新 */

                    loadingDialog.dismiss();

                    // The dialog was dismissed just before this call because loadCouponList opens
                    // its own loading dialog and replaces the field.
                    loadCouponList(kabuMember_afterTurnCheckToggle.getKabu_MemberLogin().getToken());

                } else{
                    loadingDialog.dismiss();
                    // Deleting both files means a rejected login leaves no member or login data
                    // from an earlier session in storage.
                    getMemberLoginJsonStorage.deleteFile();
                    memberJsonStorage.deleteFile();

                    Others.showAlertDialogWithMessage(LoginActivity.this, loginFailString);

                }
            }
            @Override
            public void onFailure(Call<KabuMemberLoginContainer> call, Throwable e) {

                // Checks for null and for isShowing so a dialog that is missing or already closed
                // is not dismissed again.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                e.printStackTrace();
                LabelContainerJsonStorage jsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
                LabelContainer labelContainer = (LabelContainer) jsonStorage.readJsonStringFromFile().getObjectFromJson();
                // English fallback, replaced by the cached label when one is available.
                String contactServerMessage = "Unable to contact server";
                if(labelContainer!=null){
                    contactServerMessage = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }

                // The Run action is empty, so closing the alert only leaves the user on the login
                // screen.
                Others.showAlertDialogWithMessage(LoginActivity.this, contactServerMessage, new Others.Run(){
                    @Override
                    public void runAction(){

                    }
                });
            }
        });
    }

    /**
     * The second step of both login paths. It shows its own loading dialog, fetches the coupon
     * list with the member token, writes it to storage, and always moves on to loadTransactionList
     * whether or not the coupon status is true. Only a network failure stops the chain, and by
     * then the member has already been saved.
     */
    private void loadCouponList(String kabuMemberToken){
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(LoginActivity.this);
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        String lang = "en";
        if(language != null && !language.isLangSwitch()){
            lang = "tc";
        }else{
            lang = "en";
        }

        String loadingString = "";
        if(labelContainer!=null){
            loadingString = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }

        loadingDialog(loadingString);

        // The token is the one from the login response, passed down unchanged.
        Call<CouponListContainer> call = new WebAPI(60).getService().getCouponList(lang, kabuMemberToken);

        call.enqueue(new Callback<CouponListContainer>() {
            @Override
            public void onResponse(Call<CouponListContainer> call, Response<CouponListContainer> response) {

                CouponListContainer couponListContainer = response.body();


                // The body may be null here as well, and it is still written to storage.
                CouponListContainerJsonStorage couponJsonStorage = new CouponListContainerJsonStorage(LoginActivity.this,couponListContainer);
                couponJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                CouponListContainer coupon = (CouponListContainer) couponJsonStorage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web",""+ couponJsonStorage.getJsonString());
                // Both branches only close the dialog. The call to loadTransactionList after this
                // block runs in either case.
                if(coupon != null && coupon.getGetCoupon().getStatus()){
                    loadingDialog.dismiss();

                }else{
                    loadingDialog.dismiss();
                }

                // Load the transaction list next
                loadTransactionList(kabuMemberToken);


            }

            @Override
            public void onFailure(Call<CouponListContainer> call, Throwable e) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                e.printStackTrace();
                LabelContainerJsonStorage jsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
                LabelContainer labelContainer = (LabelContainer) jsonStorage.readJsonStringFromFile().getObjectFromJson();
                // English fallback used when no labels are cached.
                String contactServerMessage = "Unable to contact server";
                if(labelContainer!=null){
                    contactServerMessage = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }

                // After this alert the activity stays open with the member already stored, and the
                // transaction list is never requested.
                Others.showAlertDialogWithMessage(LoginActivity.this, contactServerMessage, new Others.Run(){
                    @Override
                    public void runAction(){

                    }
                });
            }
        });
    }

    /**
     * The last step of the chain. It stores the transaction list, re-registers push notifications
     * when a registration ID exists, then finishes this activity and opens MainActivity on the
     * member page. A network failure shows an alert and leaves the user here.
     */
    private void loadTransactionList(String kabuMenberToken){
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(LoginActivity.this);
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        String lang = "en";
        if(language != null && !language.isLangSwitch()){
            lang = "tc";
        }else{
            lang = "en";
        }

        String loadingString = "";
        if(labelContainer!=null){
            loadingString = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }

        loadingDialog(loadingString);

        // Uses the same token that the coupon request received.
        Call<TransactionListContainer> call = new WebAPI(60).getService().getTransactionList(lang, kabuMenberToken);

        call.enqueue(new Callback<TransactionListContainer>() {
            @Override
            public void onResponse(Call<TransactionListContainer> call, Response<TransactionListContainer> response) {

                TransactionListContainer transaction_list_container = response.body();

                // The body is written whether or not the status is true, in the same way as the
                // coupon list.
                TransactionListContainerJsonStorage transactionListContainerJsonStorage = new TransactionListContainerJsonStorage(LoginActivity.this,transaction_list_container);
                transactionListContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                TransactionListContainer transactionListContainer = (TransactionListContainer) transactionListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web",""+ transactionListContainerJsonStorage.getJsonString());
                // Both branches only dismiss the dialog. The navigation below happens either way.
                if(transactionListContainer != null && transactionListContainer.getGetTransaction().getStatus()){
                    loadingDialog.dismiss();

                }else{
                    loadingDialog.dismiss();
                }

                // The broadcast is sent only when a registration ID is already known, and the
                // re_Register flag is set to true.
                if(DataCollectionHelper.getRegID() != null){
                    Intent a = new Intent("RegisterPushNotification");
                    a.putExtra("re_Register", true);
                    LoginActivity.this.sendBroadcast(a);
                }
                // finish() only marks this activity for destruction, so startActivity on the next
                // line still runs from it. Pressing back in MainActivity will not return to the
                // login screen.
                finish();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // The extra makes MainActivity open the member page.
                intent.putExtra(MainActivity.GOTO_MEMBER_PAGE, MainActivity.GOTO_MEMBER_PAGE_AS_ARGUMENT);
                startActivity(intent);

            }

            @Override
            public void onFailure(Call<TransactionListContainer> call, Throwable e) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                e.printStackTrace();
                LabelContainerJsonStorage jsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
                LabelContainer labelContainer = (LabelContainer) jsonStorage.readJsonStringFromFile().getObjectFromJson();
                // English fallback used when no labels are cached.
                String contactServerMessage = "Unable to contact server";
                if(labelContainer!=null){
                    contactServerMessage = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }

                Others.showAlertDialogWithMessage(LoginActivity.this, contactServerMessage, new Others.Run(){
                    @Override
                    public void runAction(){

                    }
                });
            }
        });
    }

    /**
     * Creates and shows a new indeterminate ProgressDialog with an empty title and stores it in
     * the shared field. Callers dismiss the previous dialog before calling this again.
     */
    private void loadingDialog(String message){
        loadingDialog = ProgressDialog.show(LoginActivity.this, "", message, true);
    }

    /**
     * Sends the email entered in the forget-password dialog. The server's message is shown whether
     * its status is true or false. A null body shows the server-no-response label, and a network
     * failure shows the unable-to-contact text.
     */
    private void sendForgetPassword(String email){
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(LoginActivity.this);
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        String lang = "en";
        if(language!=null && !language.isLangSwitch()){
            lang = "tc";
        }else{
            lang = "en";
        }

        Call<ForgetPasswordContainer> call = new WebAPI(60).getService().sendForgetPassword(lang, email);
        call.enqueue(
                new Callback<ForgetPasswordContainer>() {
                    @Override
                    public void onResponse(Call<ForgetPasswordContainer> call, Response<ForgetPasswordContainer> response) {
                        ForgetPasswordContainer container = response.body();
                        LabelContainerJsonStorage  labelContainerJsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
                        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                        // loadingDialog was set by the positive button just before this request
                        // was sent.
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if(container!=null){
                            // Logs the full request URL, email query included.
                            Log.d("forget password url",""+call.request().url());
                            // Both branches show the server's own message. The status only selects
                            // the branch.
                            if(container.getForgetPassword().isStatus()){//success
                                //Show alertDialog Message
                                Others.showAlertDialogWithMessage(LoginActivity.this, container.getForgetPassword().getMsg());
                            }
                            else{
                                Others.showAlertDialogWithMessage(LoginActivity.this, container.getForgetPassword().getMsg());
                            }
                        }else{
                            // Used when the HTTP body is null, for example on a non-2xx reply.
                            Others.showAlertDialogWithMessage(LoginActivity.this, labelContainer.getGetLabel().getLabel().getAppsTextServerNoResponse());
                        }
                    }

                    @Override
                    public void onFailure(Call<ForgetPasswordContainer> call, Throwable e) {
                        e.printStackTrace();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        LabelContainerJsonStorage jsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
                        LabelContainer labelContainer = (LabelContainer) jsonStorage.readJsonStringFromFile().getObjectFromJson();
                        // English fallback used when no labels are cached.
                        String contactServerMessage = "Unable to contact server";
                        if(labelContainer!=null){
                            contactServerMessage = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                        }

                        Others.showAlertDialogWithMessage(LoginActivity.this, contactServerMessage, new Others.Run(){
                            @Override
                            public void runAction(){

                            }
                        });
                    }
                }
        );

    }

    /**
     * Shows the email prompt for password recovery. The dialog is built on the first call and
     * reused after that, so its message, its button texts and the EditText, along with any text
     * left in it, all stay as they were when first built.
     */
    void showEditDialog(){
        final LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String alertMsg = "Please enter your email address";

        if(labelContainer!=null){
            alertMsg = labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputEmailAddress();
            // These update the fields on every call. The cached dialog only uses them if it has
            // not been built yet.
            okString = labelContainer.getGetLabel().getLabel().getAppsTextOk();
            cancelString = labelContainer.getGetLabel().getLabel().getAppsTextCancel();
        }

        // Building only when the field is null keeps one dialog instance for the activity's
        // lifetime.
        if(alertDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setMessage(alertMsg);

            // Set up the input
            final EditText input = new EditText(LoginActivity.this);

            // The EditText fills the dialog's custom view area.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            input.setLayoutParams(lp);
            builder.setView(input);

            // Set up the buttons
            builder.setPositiveButton(okString, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An input that is empty after trimming closes the dialog without sending
                    // anything.
                    String m_Text = input.getText().toString().trim();
                    //Submit from here
                    if (m_Text != null && m_Text.length() > 0) {
                        String loadingMessage = "";
                        if (labelContainer != null)
                            loadingMessage = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
                        // The dialog is shown before the request so sendForgetPassword's callbacks
                        // have one to dismiss.
                        loadingDialog(loadingMessage);
                        sendForgetPassword(m_Text);
                    }

                }
            });
            builder.setNegativeButton(cancelString, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The cancel button only closes the dialog.
                    dialog.dismiss();
                }
            });


            // Cached so that later taps reuse this instance.
            alertDialog = builder.create();
        }

        alertDialog.show();
    }

    @Override
    protected void onPause(){
        // Each time the screen is paused, the three button singletons are reset.
        super.onPause();

        // Reset the booking button status.
        BookingButtonSingleton.getInstance().resetButton();

        // Reset the Me QR code page button status.
        MemberQrCodeButtonSingleton.getInstance().resetButton();

        // Reset the booking history page button status.
        MyBookingStatusButtonSingleton.getInstance().resetButton();
    }

    /* ---------------------------------FACEBOOK STUFF----------------------------------- */
    /** Facebook callbackmanager */
    CallbackManager callbackManager;
    /**
     * Forwards activity results to the Facebook CallbackManager, which is how the LoginManager
     * callback registered in loginFacebookFromSDK receives its result. callbackManager must
     * already exist from onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode,data);
    }

    /**
     * Runs the Facebook SDK login, then continues to the server login only when the delegate
     * reports status 0. Cancel and error report -1, and their alerts have already been shown, so
     * nothing more happens here.
     */
    private void loginFacebookRoot(){
        final LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(this);
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        final FacebookProfileByMeContainerJsonStorage fbMeJsonStorage = new FacebookProfileByMeContainerJsonStorage(LoginActivity.this);
        final FacebookProfileByMe fbMeObject = (FacebookProfileByMe) fbMeJsonStorage.readJsonStringFromFile().getObjectFromJson();


        // The delegate reports status as 0 for success and -1 for cancel or error. The String
        // overload is unused and empty.
        loginFacebookFromSDK(new OtherDelegate() {
            @Override
            public void run(int status) {
                if (status == 0) {

                    loginKabuFromFacebookAccount();

                }
            }

            @Override
            public void run(String message) {

            }
        });
    }

    /* ---------------------------------FACEBOOK STUFF----------------------------------- */
    private void loginFacebookFromSDK(/*Facebook Authorize*/final OtherDelegate delegate){
        // Logs out of Facebook first so each attempt starts a new authorization. It then registers
        // the result callback on the shared callbackManager and starts login with the configured
        // read permissions. The result arrives through onActivityResult, and onSuccess runs a
        // Graph "me" request whose completion saves the profile and calls delegate.run(0).
        final LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        /** 登出一次先 */
        LoginManager.getInstance().logOut();
        // The callback is registered again on every call, and the same callbackManager instance is
        // passed each time.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // A null result does nothing, and the delegate is not called.
                        if(loginResult!=null){
                            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken()
                                    , new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {
                                    Log.v("facebook login", response.toString());
                                    Log.v("facebook login", object.toString());

                                    // The name and ID come from the SDK's current Profile when one
                                    // exists. Otherwise they are read from the Graph JSON, and any
                                    // missing field becomes an empty string.
                                    Profile profile = Profile.getCurrentProfile();
                                    String name = "";
                                    String id = "";
                                    String email = "";
                                    if (profile != null) {
                                        name = profile.getName();
                                        id = profile.getId();
                                    } else {
                                        try {
                                            name = object.getString("name");;
                                        } catch (JSONException e) {
                                            name = "";
                                            e.printStackTrace();
                                        }
                                        try {
                                            id = object.getString("id");;
                                        } catch (JSONException e) {
                                            id = "";
                                            e.printStackTrace();
                                        }

                                    }
                                    // Email is read from the JSON in both cases. It stays empty
                                    // when the account gives no email or the permission was not
                                    // granted.
                                    try {
                                        email = object.getString("email");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // The access token from the login result is stored along with
                                    // the profile fields.
                                    String token = loginResult.getAccessToken().getToken();
                                    FacebookProfileByMe facebookProfileByMe = new FacebookProfileByMe();
                                    facebookProfileByMe.setEmail(email);
                                    facebookProfileByMe.setFaceBookName(name);
                                    facebookProfileByMe.setFaceBookId(id);
                                    facebookProfileByMe.setFaceBookToken(token);

                                    // Save the Facebook user information for Facebook login.
                                    FacebookProfileByMeContainerJsonStorage fbMeJsonStorage = new FacebookProfileByMeContainerJsonStorage(LoginActivity.this);
                                    // The profile is saved before delegate.run(0), so it is
                                    // already in storage when loginKabuFromFacebookAccount starts.
                                    fbMeJsonStorage.setObject(facebookProfileByMe);
                                    fbMeJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                                    delegate.run(0);
                                }


                            });
                            /** 要求額外資料就用這樣, 然後大小寫也很重要要跟facebook documentations 一致 */
                            request.setGraphPath("me?fields=id,name,email");
                            // Runs the Graph request in the background. onCompleted is called
                            // later, and only then does the delegate get status 0.
                            GraphRequest.executeBatchAsync(request);
                        }
                    }
                    @Override
                    public void onCancel() {
                        // Uses the null-checked hide because a cancel can happen before any
                        // loading dialog exists.
                        hideLoadingDialog();
                        String message = "connected with facebook fail";
                        if(labelContainer!=null){
                            message = labelContainer.getGetLabel().getLabel().getAppsTextFacebookConnectFail();
                        }
                        // Logs out again so a cancelled attempt leaves no partial Facebook
                        // session.
                        LoginManager.getInstance().logOut();
                        Others.showAlertDialogWithMessage(LoginActivity.this, message);
                        delegate.run(-1);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        hideLoadingDialog();
                        String message = "connected with facebook fail";
                        if(labelContainer!=null){
                            message = labelContainer.getGetLabel().getLabel().getAppsTextFacebookConnectFail();
                        }
                        // Same cleanup as onCancel: log out, alert, and report -1.
                        LoginManager.getInstance().logOut();
                        Others.showAlertDialogWithMessage(LoginActivity.this, message);
                        delegate.run(-1);
                    }
                });
        /** 登入時所索取的權限設定 */
        LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, new FacebookThings().getFacebookReadPermissions(this));

    }

    /**
     * Shows a loading dialog, then calls CallApi.loginWithFacebook. On success with a container,
     * it saves the returned member, shows the toast and continues the chain with the member's own
     * token. A failure shows the server message when a container exists, and otherwise the handler
     * for code 13.
     */
    private void loginKabuFromFacebookAccount(){
        final LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(LoginActivity.this);
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        String loadingString = "";
        if(labelContainer!=null){
            loadingString = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }

        loadingDialog(loadingString);
        new CallApi().loginWithFacebook(this, new AfterCallDelegate<FacebookMemberLoginContainer>() {
            @Override
            public void run(FacebookMemberLoginContainer regResultContainer, boolean isSuccess, String message) {
                // Closes the dialog opened above before any branch runs, so the alerts and the
                // coupon step's own dialog are not stacked on it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if(isSuccess){

                    if(regResultContainer != null){
                        Member member = regResultContainer.getFacebookMemberLogin().getMember();
                        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(LoginActivity.this);
                        memberJsonStorage.setObject(member);
                        memberJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                        Toast.makeText(LoginActivity.this, loginSuccessString, Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();

                        // The token here comes from the member object, while password login takes
                        // it from the login container.
                        loadCouponList(member.getToken());

                    }else{
                        ErrorMessageHandling.errorHandling(LoginActivity.this, 13);
                    }

                }else{
                    if(regResultContainer != null){
                        // The server's message is shown as returned, with no label fallback.
                        Others.showAlertDialogWithMessage(LoginActivity.this, regResultContainer.getFacebookMemberLogin().getMsg());


                    }else{
                        ErrorMessageHandling.errorHandling(LoginActivity.this, 13);
                    }

                }
            }
        });

    }

    /**
     * Dismisses only when a dialog has been created. The Facebook cancel and error paths can run
     * before any loading dialog exists.
     */
    private void hideLoadingDialog(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
    /* ---------------------------------FACEBOOK STUFF----------------------------------- */
}
