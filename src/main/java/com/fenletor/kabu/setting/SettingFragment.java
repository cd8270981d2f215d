/*
 * Builds the settings screen from JSON files stored on the device (labels, login, member,
 * calendar-booking flag, language) and wires its buttons: disconnect the linked account, log out,
 * toggle calendar booking, open the terms page and switch language. Each handler re-reads or
 * rewrites the storage it needs, shows a message from the label container when one exists, and
 * most finish by restarting an activity so the app rebuilds from the new stored state. The fields
 * hold views and state shared between onCreateView, the color helpers and the network callbacks.
 * The color helpers work only after onCreateView has assigned the views they recolor.
 */
package com.fenletor.kabu.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.LaunchActivity;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.restful_web_api.CallApi_folder.AfterCallDelegate;
import com.fenletor.kabu.restful_web_api.CallApi_folder.CallApi;
import com.fenletor.kabu.restful_web_api.WebAPI_TestMenuList;
import com.fenletor.kabu.restful_web_api.models.CalendarBookingContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.TokenLoginContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.save_json.CalendarBookingContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;
import com.fenletor.kabu.singleton.SettingMenuButtonSingleton;
import com.fenletor.kabu.tnc.TncFragment;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onResume marks the settings menu button as pressed in a shared singleton, and onDestroyView and
 * onDestroy reset it, so the menu highlight follows this fragment's lifetime.
 */
public class SettingFragment extends Fragment{

    /**
     * Persisted language choice: true selects English ("en", Locale.US) and false selects
     * Locale.TAIWAN ("tc"); the language click handler toggles it.
     */
    private Language language;
    /**
     * Assigned in onCreateView before the first switchSetColor call, which recolors both buttons.
     */
    private TextView enBtnTV;
    private TextView tcBtnTV;
    /**
     * Assigned before switchBookingSettingColor is first called during view creation; a null here
     * would crash that helper.
     */
    private TextView bookingOnTV, bookingOffTV;
    /**
     * Shared by the disconnect flow, the logout handler and the pre-order callbacks, which dismiss
     * whatever dialog is current.
     */
    ProgressDialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        // Labels may be absent, for example before the first download; every use below checks for
        // null or falls back to a default string.
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        if (labelContainer != null) ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(labelContainer.getGetLabel().getLabel().getAppsTextSetting());
        else ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("Setting");


        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View myFragmentView = inflater.inflate(R.layout.setting, container, false);

        //disconnect with facebook
        TextView disconnectLabelTV = (TextView)myFragmentView.findViewById(R.id.disconnect_label_setting_page);
        View disconnectBoxButton = myFragmentView.findViewById(R.id.disconnect_box_button_setting_page);
        disconnectBoxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strDisconnectWithFacebookSuccess = "";
                String strDisconnectWithFacebookFailed = "";
                if (labelContainer != null) {
                    strDisconnectWithFacebookSuccess = labelContainer.getGetLabel().getLabel().getAppsTextDisconnectWithFacebookSuccess();
                    strDisconnectWithFacebookFailed = labelContainer.getGetLabel().getLabel().getAppsTextDisconnectWithFacebookFail();
                }
                // The dialog stays up across both network calls and is hidden in each result
                // branch.
                loadingDialog();
                CallApi callApi = new CallApi();
                // On success the disconnect is followed by tokenLogin, so the user is told the
                // result only after the second call returns.
                callApi.disconnectWithFacebook(getContext(), new AfterCallDelegate<JsonObject>() {
                    @Override
                    public void run(JsonObject object, boolean isSuccess, String errorMessage) {
                        String strDisconnectWithFacebookSuccess = "";
                        String strDisconnectWithFacebookFailed = "";
                        if (labelContainer != null) {
                            strDisconnectWithFacebookSuccess = labelContainer.getGetLabel().getLabel().getAppsTextDisconnectWithFacebookSuccess();
                            strDisconnectWithFacebookFailed = labelContainer.getGetLabel().getLabel().getAppsTextDisconnectWithFacebookFail();
                        }

                        // Success chains to tokenLogin; failure hides the dialog and shows the
                        // fail text, which is empty when no labels are stored.
                        if (isSuccess) {
                            callApi.tokenLogin(getContext(), new AfterCallDelegate<TokenLoginContainer>() {
                                @Override
                                public void run(TokenLoginContainer object, boolean isSuccess, String errorMessage) {
                                    // Hidden whatever tokenLogin returns, so the dialog never
                                    // outlives the chain.
                                    hideLoadingDialog();
                                    String strDisconnectWithFacebookSuccess = "";
                                    String strDisconnectWithFacebookFailed = "";
                                    if (labelContainer != null) {
                                        strDisconnectWithFacebookSuccess = labelContainer.getGetLabel().getLabel().getAppsTextDisconnectWithFacebookSuccess();
                                        strDisconnectWithFacebookFailed = labelContainer.getGetLabel().getLabel().getAppsTextDisconnectWithFacebookFail();
                                    }
                                    if (isSuccess) {
                                        // After the user confirms, the current activity is
                                        // finished and MainActivity is started with CLEAR_TOP and
                                        // NEW_TASK, so the screens are rebuilt from the refreshed
                                        // login.
                                        Others.showAlertDialogWithMessage(getContext(), strDisconnectWithFacebookSuccess, new Others.Run() {
                                            @Override
                                            public void runAction() {
                                                Intent restart = new Intent(getActivity(), MainActivity.class);
                                                getActivity().finish();
                                                restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(restart);
                                            }
                                        });
                                    } else {
                                        Others.showAlertDialogWithMessage(getContext(), strDisconnectWithFacebookFailed);
                                    }
                                }
                            });
                        } else {
                            //failed
                            hideLoadingDialog();
                            Others.showAlertDialogWithMessage(getContext(), strDisconnectWithFacebookFailed);
                        }
                    }
                });
            }
        });

        //read login storage
        KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(getContext());
        // Login and member are read once here to choose which buttons are visible. The click
        // handlers read them again when tapped.
        KabuMemberLoginContainer kabuMemberLogin = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // The separate member file takes priority. The member nested in the login container is
        // used only when that file is missing.
        if(member==null){
            if(kabuMemberLogin!=null) member = kabuMemberLogin.getKabu_MemberLogin().getMember();
        }

        // The disconnect box is shown only for a member with a non-empty Facebook id. When there
        // is no member, its visibility is left alone here, and the later check hides it if both
        // stored objects are absent.
        if(member!=null){
            if(member.getStrFacebookId()!=null && member.getStrFacebookId().length()>0){
                disconnectBoxButton.setVisibility(View.VISIBLE);
            }else{
                disconnectBoxButton.setVisibility(View.GONE);
            }
        }

        //logout
        View logoutBoxButton = myFragmentView.findViewById(R.id.logout_box_button_setting_page);
        // Re-reads storage when tapped instead of reusing the values above, so it acts on whatever
        // is stored at that moment.
        logoutBoxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(getContext());
                KabuMemberLoginContainer kabuMemberLogin = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
                Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

                // Does nothing when neither stored object exists. The button is invisible in that
                // case anyway.
                if(kabuMemberLogin!=null || member != null) {
                    String logoutSuccessMessage = "Logout successful";
                    String logoutFailMessage = "Logout unsuccessful";
                    if (labelContainer != null) {
                        logoutSuccessMessage = labelContainer.getGetLabel().getLabel().getAppsTextLogoutSuccess();
                        logoutFailMessage = labelContainer.getGetLabel().getLabel().getAppsTextLogoutFail();
                    }

                    // Four files are deleted: login, member, coupon list and transaction list.
                    // Only the first two results decide success, so if deleteFile reports false
                    // for either one, the fail message is shown even though the other files are
                    // already gone.
                    boolean isDeleteMemberLogin = kabuMemberLoginContainerJsonStorage.deleteFile();
                    boolean isDeleteMember = memberJsonStorage.deleteFile();
                    new CouponListContainerJsonStorage(getContext()).deleteFile();
                    new TransactionListContainerJsonStorage(getContext()).deleteFile();

                    // Dismisses any dialog still showing, for example one left by the disconnect
                    // flow.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (isDeleteMemberLogin == true && isDeleteMember == true) {
                        Others.showAlertDialogWithMessage(getContext(), logoutSuccessMessage, new Others.Run() {
                            @Override
                            public void runAction() {
                                // The cart is cleared before the restart so no items carry over
                                // into the logged-out session.
                                CartHelper.clearCartMap();
                                Intent restart = new Intent(getActivity(), MainActivity.class);
                                getActivity().finish();
                                restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(restart);
                            }
                        });
                    } else {
                        Others.showAlertDialogWithMessage(getContext(), logoutFailMessage);
                    }
                }

            }
        });


        TextView useCalendarTV = (TextView) myFragmentView.findViewById(R.id.use_calendar_tv_in_booking_label_setting_page);

        bookingOnTV = (TextView) myFragmentView.findViewById(R.id.on_btn_calendar_booking_tv_setting_page);
        bookingOffTV = (TextView) myFragmentView.findViewById(R.id.off_btn_calendar_booking_tv_setting_page);

        // Toggle for the calendar-booking flag. The stored value is read again on each tap, and a
        // missing file counts as enabled, so with no file the first tap turns it off, saves false
        // and highlights the "off" view.
        myFragmentView.findViewById(R.id.calendar_booking_btn_setting_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarBookingContainerJsonStorage calendarBookingJsonStorage = new CalendarBookingContainerJsonStorage(getContext());
                CalendarBookingContainer calendarBookingContainer = (CalendarBookingContainer) calendarBookingJsonStorage.readJsonStringFromFile().getObjectFromJson();

                if(calendarBookingContainer==null){
                    calendarBookingContainer = new CalendarBookingContainer();
                    calendarBookingContainer.setUseBooking(true);
                }

                // Each branch flips the flag, persists it and recolors, keeping the file and the
                // highlight in step.
                if(calendarBookingContainer.isUseBooking()){
                    switchBookingSettingColor(false);
                    calendarBookingContainer.setUseBooking(false);
                    calendarBookingJsonStorage.setObject(calendarBookingContainer);
                    calendarBookingJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                }else{
                    switchBookingSettingColor(true);
                    calendarBookingContainer.setUseBooking(true);
                    calendarBookingJsonStorage.setObject(calendarBookingContainer);
                    calendarBookingJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                }
            }
        });

        // Sets the initial highlight. A missing file is created with booking enabled, so the flag
        // is stored from the first visit on.
        CalendarBookingContainerJsonStorage calendarBookingJsonStorage = new CalendarBookingContainerJsonStorage(getContext());
        CalendarBookingContainer calendarBookingContainer = (CalendarBookingContainer) calendarBookingJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if(calendarBookingContainer==null){
            calendarBookingContainer = new CalendarBookingContainer();
            calendarBookingContainer.setUseBooking(true);
            calendarBookingJsonStorage.setObject(calendarBookingContainer);
            calendarBookingJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
            switchBookingSettingColor(true);
        }else {
            if (calendarBookingContainer.isUseBooking()) {
                switchBookingSettingColor(true);
            }else switchBookingSettingColor(false);
        }


        // With no login and no member, logout is made INVISIBLE (its space is kept) while
        // disconnect is made GONE. Otherwise logout is shown.
        if(kabuMemberLogin==null && member == null){
            logoutBoxButton.setVisibility(View.INVISIBLE);
            disconnectBoxButton.setVisibility(View.GONE);
        }else logoutBoxButton.setVisibility(View.VISIBLE);


        //app version
        final String versionNumber = "V" + "3.1.1";

        TextView version = (TextView)myFragmentView.findViewById(R.id.app_verision_setting_page);
        // The displayed version comes from the string literal above, not from package metadata.
        version.setText(versionNumber);

        //tnc
        myFragmentView.findViewById(R.id.tnc_box_setting_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page through FragmentHelper.
                TncFragment tncFragment = new TncFragment();
                FragmentHelper.changeFragmentTo(tncFragment, getActivity(), true, true);
            }
        });

        TextView languageLabelTV = (TextView)myFragmentView.findViewById(R.id.language_label_setting_page);
        TextView tncLabelTV = (TextView)myFragmentView.findViewById(R.id.tnc_label_setting_page);
        TextView appVersionLabelTV = (TextView)myFragmentView.findViewById(R.id.app_version_label_setting_page);
        TextView logoutLabelTV = (TextView)myFragmentView.findViewById(R.id.logout_label_setting_page);

        // Label texts replace the layout's built-in texts only when a label container was loaded.
        if(labelContainer!=null) {
            languageLabelTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextLanguage());
            tncLabelTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextTnc());
            appVersionLabelTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextAppversion());
            logoutLabelTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextLogout());
            bookingOnTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextYES());
            bookingOffTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextNO());
            useCalendarTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextUseCalendarInBooking());
            disconnectLabelTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextDisconnectWithFacebook());
        }

        //language button
        enBtnTV = (TextView) myFragmentView.findViewById(R.id.en_btn_tv_setting_page);
        tcBtnTV = (TextView) myFragmentView.findViewById(R.id.tc_btn_tv_setting_page);
        View languageBtn = myFragmentView.findViewById(R.id.language_btn_setting_page);

        final LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        // A missing language file is replaced with Language(true), which is English, and written
        // at once, so later reads, including loadPreOrderMenuList, find a stored value.
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        if(language==null){
            language = new Language(true);
            languageJsonStorage.setObject(language);
            languageJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }

        // Must run after enBtnTV, tcBtnTV and language are set, since it reads all three.
        switchSetColor();
        languageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The initial ENGLISH value is always overwritten: true becomes false with
                // Locale.TAIWAN, and false becomes true with Locale.US.
                Locale myLocale = Locale.ENGLISH;
                if(language.isLangSwitch() ==true){
                    language.setLangSwitch(false);
                    myLocale = Locale.TAIWAN;
                }else{
                    language.setLangSwitch(true);
                    myLocale = Locale.US;
                }
                // The choice is persisted before the restart so LaunchActivity and later API calls
                // read the new language.
                languageJsonStorage.setObject(language);
                languageJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                // Updates both the JVM default locale and the base context's resource
                // configuration, so activities started afterwards resolve resources in the chosen
                // locale.
                Locale.setDefault(myLocale);
                Configuration config = new Configuration();
                config.locale = myLocale;
                getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());



                switchSetColor();

                //re-register push notification for the new language
                if (DataCollectionHelper.getRegID() != null) {
                    Intent intent = new Intent("RegisterPushNotification");
                    intent.putExtra("re_Register", true);
                    getActivity().sendBroadcast(intent);
                }


                Log.e("before regId", "before regId");

                //get new preorder
                if (CartHelper.getCurrentShopCode() != null) {
                    loadPreOrderMenuList(CartHelper.getCurrentShopCode());
                }

                // Restarts at LaunchActivity rather than MainActivity, finishing the current
                // activity and clearing the task.
                Intent restart = new Intent(getActivity(), LaunchActivity.class);
                getActivity().finish();
                restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(restart);

            }
        });

        return myFragmentView;
    }

    /**
     * Highlights the English button when langSwitch is true and the other button otherwise.
     * language must not be null.
     */
    private void switchSetColor(){
        if(language.isLangSwitch()){
            enBtnTV.setBackgroundResource(R.color.on_color);
            tcBtnTV.setBackgroundResource(R.color.off_color);
        }else{
            enBtnTV.setBackgroundResource(R.color.off_color);
            tcBtnTV.setBackgroundResource(R.color.on_color);
        }
    }

    /**
     * true highlights the "on" view and dims the "off" view; false does the reverse.
     */
    private void switchBookingSettingColor(boolean bool){
        if(bool){
            bookingOnTV.setBackgroundResource(R.color.on_color);
            bookingOffTV.setBackgroundResource(R.color.off_color);
        }else{
            bookingOnTV.setBackgroundResource(R.color.off_color);
            bookingOffTV.setBackgroundResource(R.color.on_color);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SettingMenuButtonSingleton.getInstance().setButtonPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reset is repeated in onDestroy, so the menu button is cleared even on paths that
        // reach only one of the two callbacks.
        SettingMenuButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingMenuButtonSingleton.getInstance().resetButton();
    }

    /**
     * Show loading dialog.
     */
    private void loadingDialog(){
        // The message comes from the labels and is empty when none are stored. The dialog is
        // indeterminate, and each call replaces the field with a new dialog.
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        String strLoading = "";
        if(labelContainer!=null) {
            strLoading = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }

        loadingDialog = ProgressDialog.show(getContext(), "", strLoading, true);
    }


    /**
     * Dismisses only the dialog currently held in the field.
     */
    private void hideLoadingDialog(){
        if(loadingDialog !=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * This method will retrieve pre order menu list
     * @param strShopCode shop code of the menu to load
     */
    public void loadPreOrderMenuList(final String strShopCode){
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        // Labels are read when the method is called and captured as final for use in the
        // callbacks.
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // Defaults to "en" when no language is stored; a stored false maps to "tc".
        String langType ="en";
        if (language != null) {
            langType = !language.isLangSwitch() ? "tc" : "en";
        }

        // The application context is taken before the asynchronous call, so the storage write on
        // success does not depend on the fragment still being attached.
        final Context appContext = getContext().getApplicationContext();
        WebAPI_TestMenuList api = new WebAPI_TestMenuList();
        // Requests the menu for the given language and shop code, passing "full" as the third
        // argument.
        Call<PreOrderCategoryContainer> result = api.getService().getPreOrderMenu(langType, strShopCode, "full");
        result.enqueue(new Callback<PreOrderCategoryContainer>() {
            @Override
            public void onResponse(Call<PreOrderCategoryContainer> call, Response<PreOrderCategoryContainer> response) {
                // Only three response codes are handled: 404 shows the menu-failure text, 200
                // stores the body, and 0 shows the no-connection text. Any other code does
                // nothing.
                if (response.code() == 404) {
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    String strFm = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderGetMenuFailMsg();
                    Others.showAlertDialogWithMessage(getContext(), strFm);
                } else if (response.code() == 200) {
                    PreOrderCategoryContainer body = response.body();
                    // The downloaded menu is written to local storage for the pre-order screens to
                    // read.
                    PreOrderCategoryContainerJsonStorage storage = new PreOrderCategoryContainerJsonStorage(appContext, body);
                    storage.convertObjectToJsonString().writeJsonStringToFile();

                    Gson gson = new Gson();
                    String json = gson.toJson(body);

                } else if (response.code() == 0) {
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    String strNIC = labelContainer.getGetLabel().getLabel().getAppsTextNoInternetConnection();
                    Others.showAlertDialogWithMessage(getContext(), strNIC);
                }
            }


            @Override
            public void onFailure(Call<PreOrderCategoryContainer> call, Throwable t) {
                // A transport failure, as opposed to an HTTP error code, dismisses the dialog,
                // shows the no-connection text and logs the failure.
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                String strNIC = labelContainer.getGetLabel().getLabel().getAppsTextNoInternetConnection();
                Others.showAlertDialogWithMessage(getContext(), strNIC);
                Log.d("get data from web", "fail connect");
            }

        });
    }
}
