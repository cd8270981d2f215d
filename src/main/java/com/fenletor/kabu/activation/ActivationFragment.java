/*
 * Shows a membership activation form whose labels, hints and district choices come from JSON files
 * stored on the device. It restores a draft from Config.activationInfoContainer, checks the input
 * on submit, and posts it through WebAPI. onCreateView builds the view and wires the listeners.
 * onDestroyView copies the current field values back into that shared container, so the next
 * onCreateView can restore them. The birth year and month travel through static fields on
 * YearPickerDialog and DayMonthPickerDialog. When the server accepts the form, its reply is
 * written to a JSON file and an alert shows its message. Confirming that alert goes to
 * HomeFragment and clears the form.
 */
package com.fenletor.kabu.activation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.district_folder.District;
import com.fenletor.kabu.restful_web_api.models.district_folder.DistrictContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.post_activation_form_folder.ActivationFormContainer;
import com.fenletor.kabu.restful_web_api.save_json.ActivationContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.DistrictContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Several views and fontNameRegular are static. They belong to the class, not the instance, and
 * each onCreateView points them at the newest inflated layout.
 */
public class ActivationFragment extends Fragment {
    /**
     * Used with encoding when setLabel loads the terms HTML into tncContent through
     * loadDataWithBaseURL.
     */
    String mime = "text/html";
    String encoding = "utf-8";

    //clickDelay
    private long mLastClickTime = 0;

    /**
     * Caption views; setLabel fills each one from the stored label JSON, and prefixes a "*" to the
     * captions of required fields.
     */
    TextView activationInfoTitle,activationNumberTitle,activationCodeTitle,profileNameDesc, presonalInfoTitle_F,presonalInfoTitle_S,
            englishName,nameDesc,chineseName,gender,phoneNo,phoneDesc,eMail,eMailDesc,eMailConfirm,birth,birthDesc,district,districtWork,refRegNo,refRegNoDesc,refActivationCode,receoveENews,argeementTitle,agreementConfirm,mandatoryField;
    public static TextView yearPicker,monthPicker,districtPicker,workDistrictPicker;
    public static EditText RegNo,activationCode,englishNameET,chineseNameET,phoneNoET,eMailET,eMailConfirmET,refRegNoET,refActivationCodeET;
    RadioButton male,female,sexNotProvide,receiveNewY,receiveNewN;
    RadioGroup radioGroupSex;
    Spinner districtSpinner,districtWorkSpinner;
    /**
     * Two lists kept index-aligned: districtList holds the texts shown in both spinners, and
     * districtValueList holds the matching values sent to the server. A spinner position is used
     * directly as an index into both.
     */
    private List<String> districtList,districtValueList;
    CheckBox confirmArgeement;
    WebView tncContent;
    Button submit,reset;
    public static String fontNameRegular;
    /**
     * Snapshots of the inputs; sumbitForm refreshes them from the views before checking, and
     * setReset empties them.
     */
    String RegNoResult,activationCodeResult,englishNameResult,chineseNameResult,phoneNoResult,eMailResult,eMailConfirmResult,refRegNoResult,refActivationCodeResult,selectedYearResult,selectedMonthResult,selectedDistrictWorkResult,selectedDistrictResult,receiveNewSelection;
    /**
     * Gender code set by sexSelect: 0 male, 1 female, 2 not provided; null means no choice yet,
     * which sumbitForm rejects.
     */
    Integer sexSelection;
    TextView districtDesc,districtWorkDesc,sexDesc;
    /**
     * Created by loadingDialog() just before the request is sent and dismissed in either Retrofit
     * callback.
     */
    ProgressDialog loadingDialog;

    ImageView imageCard;

    /**
     * Either "en" or "tc", chosen in onCreateView; it decides how a restored month is shown.
     */
    String langString=null;

    SharedPreferences settings=null;
    SharedPreferences.Editor editor=null;


    /**
     * Read in onCreateView and again in getTitle; setLabel, validation messages and setReset use
     * it without a null check.
     */
    LabelContainer labelContainer;
    LabelContainerJsonStorage labelContainerJsonStorage;
    DistrictContainer districtContainer;
    DistrictContainerJsonStorage districtContainerJsonStorage;


    LinearLayout linearlayoutDistrict;

    /**
     * Draft values kept as positions and codes: spinner positions for the two districts and the
     * gender code, with -1 meaning nothing chosen. onDestroyView writes them into the shared
     * container as strings.
     */
    int saveDistrictWorkResult,saveDistrictResult,saveSexSelectResult;

    /**
     * Inflates the form, loads labels and districts from the stored JSON, and restores the draft
     * into the widgets. It then wires the reset, picker, spinner and submit listeners. The label
     * setup runs before the restore, so restored values replace the placeholder texts setLabel
     * writes.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // May be null when no language file has been saved; the branch below treats null as
        // English.
        Language languge = (Language) new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();


        View view = inflater.inflate(R.layout.member_activation,container, false);

        imageCard = view.findViewById(R.id.image_card);

        mandatoryField = view.findViewById(R.id.textview_mandatory_field);
        activationInfoTitle = view.findViewById(R.id.textview_title_activation_info);
        activationNumberTitle = view.findViewById(R.id.textview_number_activation_title);
        activationCodeTitle = view.findViewById(R.id.textview_activation_code_title);
        profileNameDesc = view.findViewById(R.id.textview_profile_name_Desc);
        presonalInfoTitle_F = view.findViewById(R.id.textview_personal_info_title_first);
        englishName = view.findViewById(R.id.textview_name_en);
        nameDesc = view.findViewById(R.id.textview_name_desc);
        chineseName = view.findViewById(R.id.textview_name_tc);
        gender = view.findViewById(R.id.textview_gender);
        phoneNo = view.findViewById(R.id.textview_number_phone);
        phoneDesc = view.findViewById(R.id.textview_phone_desc);
        eMail = view.findViewById(R.id.textview_mail);
        eMailDesc = view.findViewById(R.id.textview_mail_desc);
        eMailConfirm = view.findViewById(R.id.textview_mail_confirm);
        birth = view.findViewById(R.id.textview_birth);
        birthDesc = view.findViewById(R.id.textview_birth_desc);
        district = view.findViewById(R.id.textview_district_live);
        districtWork = view.findViewById(R.id.textview_district_work);
        presonalInfoTitle_S = view.findViewById(R.id.textview_title_profile_second);
        refRegNo = view.findViewById(R.id.textview_ref_reg_no);
        refRegNoDesc = view.findViewById(R.id.textview_ref_reg_no_desc);
        refActivationCode = view.findViewById(R.id.textview_ref_activation_code_title);
        receoveENews = view.findViewById(R.id.textview_radiogroup_accpet);
        argeementTitle = view.findViewById(R.id.textview_title_agreement);
        agreementConfirm = view.findViewById(R.id.textview_confirm_argeement);
        yearPicker = view.findViewById(R.id.textview_year_picker);
        monthPicker = view.findViewById(R.id.textview_month_picker);
        districtPicker = view.findViewById(R.id.textview_district_live_picker);
        workDistrictPicker = view.findViewById(R.id.textview_district_work_picker);

        tncContent = view.findViewById(R.id.webview_tnc_content);
        submit = view.findViewById(R.id.btn_submit);
        reset = view.findViewById(R.id.btn_reset);

        male = view.findViewById(R.id.radiobutton_male);
        female = view.findViewById(R.id.radiobutton_female);
        sexNotProvide = view.findViewById(R.id.radiobutton_notprovide);
        receiveNewY = view.findViewById(R.id.radiobutton_accept);
        receiveNewN = view.findViewById(R.id.radiobutton_deny);

        RegNo = view.findViewById(R.id.edittext_number_Registration);
        activationCode = view.findViewById(R.id.edittext_activation_code);
        englishNameET = view.findViewById(R.id.edittext_name_en);
        chineseNameET = view.findViewById(R.id.edittext_name_tc);
        phoneNoET = view.findViewById(R.id.edittext_number_phone);
        eMailET = view.findViewById(R.id.edittext_mail);
        eMailConfirmET = view.findViewById(R.id.edittext_mail_confirm);
        refRegNoET = view.findViewById(R.id.edittext_ref_reg_no);
        refActivationCodeET = view.findViewById(R.id.edittext_ref_activation_code);

        linearlayoutDistrict = view.findViewById(R.id.linearlayout_district_live_picker);

        districtWorkSpinner = view.findViewById(R.id.spinner_district_work);
        districtSpinner = view.findViewById(R.id.spinner_district);

        radioGroupSex = view.findViewById(R.id.radiogroup_gender);
        confirmArgeement = view.findViewById(R.id.checkbox_confirm_argeement);

        sexDesc = view.findViewById(R.id.textview_dob_desc);
        districtDesc = view.findViewById(R.id.textview_district_live_desc);
        districtWorkDesc = view.findViewById(R.id.textview_district_work_desc);

        // Taken right after inflation, these hold the layout's initial text, not user input;
        // sumbitForm reads the views again before using them.
        RegNoResult = RegNo.getText().toString();
        activationCodeResult = activationCode.getText().toString();
        englishNameResult = englishNameET.getText().toString();
        chineseNameResult = chineseNameET.getText().toString();
        phoneNoResult = phoneNoET.getText().toString();
        eMailResult = eMailET.getText().toString();
        eMailConfirmResult = eMailConfirmET.getText().toString();
        refRegNoResult = refRegNoET.getText().toString();
        refActivationCodeResult = refActivationCodeET.getText().toString();
        selectedYearResult = YearPickerDialog.Year_value;
        selectedMonthResult = DayMonthPickerDialog.Month;

        // Null language, or langSwitch true, gives "en"; langSwitch false gives "tc".
        // postActivationForm applies the same rule.
        if(languge==null){
            langString="en";
        }else{
            if (languge.isLangSwitch()){
                langString="en";
            }else
                langString="tc";
        }

        settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor=settings.edit();

        districtList = new ArrayList<>();
        districtValueList = new ArrayList<>();


        // getWebViewStart builds the @font-face asset url from this static name, so it must be set
        // before setLabel loads the terms HTML.
        fontNameRegular =getResources().getString(R.string.fontA);

        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        // The label and district containers are cast from stored JSON and used directly below.
        // Both files must exist and parse before this fragment is shown.
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();


            districtContainerJsonStorage = new DistrictContainerJsonStorage(getContext());
            districtContainer = (DistrictContainer) districtContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // Builds the aligned lists; a district with a null or empty label gets the no-district
        // text in both lists. Example: districts [(null,"x"), ("North","2")] give districtList
        // [noDistrict, "North"] and districtValueList [noDistrict, "2"].
        for (int i=0;i<districtContainer.getDistrictList().getDistrictList().size();i++){
            if (((District) districtContainer.getDistrictList().getDistrictList().get(i)).getStrLabel()==null ||((District) districtContainer.getDistrictList().getDistrictList().get(i)).getStrLabel().equals("") ){
            districtList.add(labelContainer.getGetLabel().getLabel().getAppsTextMANoDistrict());
            districtValueList.add(labelContainer.getGetLabel().getLabel().getAppsTextMANoDistrict());
            }else{
                districtList.add(((District) districtContainer.getDistrictList().getDistrictList().get(i)).getStrLabel());
                districtValueList.add(((District) districtContainer.getDistrictList().getDistrictList().get(i)).getStrValue());
            }
            Log.d("district list",String.valueOf(((District) districtContainer.getDistrictList().getDistrictList().get(i)).getStrLabel()));
            Log.d("districtValueList",String.valueOf(((District) districtContainer.getDistrictList().getDistrictList().get(i)).getStrValue()));
        }

        // Restores the text draft saved by onDestroyView into the edit texts.
        RegNo.setText(Config.activationInfoContainer.getRegNo());
        activationCode.setText(Config.activationInfoContainer.getActivationCode());
        englishNameET.setText(Config.activationInfoContainer.getEnglishName());
        chineseNameET.setText(Config.activationInfoContainer.getChineseName());
        phoneNoET.setText(Config.activationInfoContainer.getPhoneNo());
        eMailET.setText(Config.activationInfoContainer.getEmail());
        eMailConfirmET.setText(Config.activationInfoContainer.getEmailConfirm());
        refRegNoET.setText(Config.activationInfoContainer.getRefRegNo());
        refActivationCodeET.setText(Config.activationInfoContainer.getRefActivationCode());

        // The saved gender is a string; an empty one becomes -1. sexSelect then runs before the
        // radio buttons are restored, and it changes saveSexSelectResult only if a gender button
        // is already checked.
        saveSexSelectResult=Integer.parseInt(Config.activationInfoContainer.getSex().isEmpty()?"-1":Config.activationInfoContainer.getSex());
        setLabel();

        sexSelect();

        // Maps the code back to a radio button: -1 clears the group, and 0, 1 and 2 check male,
        // female and not provided. Any other value leaves the group as it is.
        if(saveSexSelectResult==-1)
            radioGroupSex.clearCheck();
        else if(saveSexSelectResult==0)
            male.setChecked(true);
        else if(saveSexSelectResult==1)
            female.setChecked(true);
        else if(saveSexSelectResult==2)
            sexNotProvide.setChecked(true);

        // Picasso fetches the card image from the url in the labels and sets it on imageCard
        // asynchronously.
        Picasso.get().load(labelContainer.getGetLabel().getLabel().getAppsTextMACardImagetWithDomain()).into(imageCard);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReset();
            }
        });


        // Opens the year dialog. Any click within 1000 ms of the last accepted click is ignored.
        // mLastClickTime is shared with the month picker, so clicking either one blocks both.
        // Example: an accepted click at 5000 ms, then clicks at 5600 ms (ignored) and 6100 ms
        // (accepted).
        yearPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Calendar.getInstance();
                YearPickerDialog dialogFragment = new YearPickerDialog();
                getActivity().getSupportFragmentManager().beginTransaction();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "YearPickerDialog");

            }
        });

        // Copies the draft year into the dialog's static field; a null or empty year leaves the
        // placeholder label showing.
        YearPickerDialog.Year_value = Config.activationInfoContainer.getSelectedYear();
        if(null!=YearPickerDialog.Year_value&&!YearPickerDialog.Year_value.equals(""))
            yearPicker.setText(YearPickerDialog.Year_value);
        else
            yearPicker.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADOBYear());

        monthPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Calendar.getInstance();
                DayMonthPickerDialog dialogFragment = new DayMonthPickerDialog();
                getActivity().getSupportFragmentManager().beginTransaction();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "DayMonthPickerDialog");

            }
        });

        // A restored month is shown as DayMonthPickerDialog.monthString in English. In Chinese it
        // is the stored value followed by 月, so "3" shows "3月". With no month, the placeholder
        // label is shown.
        DayMonthPickerDialog.Month = Config.activationInfoContainer.getSelectedMonth();
        if(null!=DayMonthPickerDialog.Month&&!DayMonthPickerDialog.Month.equals("")){
        if(langString.equals("en"))
            monthPicker.setText(DayMonthPickerDialog.monthString);
        else if(langString.equals("tc"))
            monthPicker.setText(DayMonthPickerDialog.Month.toString()+"月");
            }
        else
            monthPicker.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADOBMonth());


        // One adapter backs both spinners, so both list the same districts in the same order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),  R.layout.activity_listview, districtList);

        districtWorkSpinner.setAdapter(adapter);

        // Turns the chosen position into the work district value. If the text at that position
        // equals the no-district label, the result is "". Because the check compares texts, any
        // district whose label equals that text also gives "".
        districtWorkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (((String)districtList.get(i)).equals(labelContainer.getGetLabel().getLabel().getAppsTextMANoDistrict())){
                    selectedDistrictWorkResult = "";
                }else
                    selectedDistrictWorkResult = districtValueList.get(i);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        // The draft stores a spinner position as a string. An empty string becomes -1 and selects
        // position 0. Otherwise that position selects the item and looks up its value directly, so
        // the saved position must be within the current district list. Example: "3" selects item 3
        // and sets districtValueList.get(3).
        String districtWorkstring = Config.activationInfoContainer.getDistrictWork();
         saveDistrictWorkResult=Integer.parseInt(districtWorkstring.isEmpty()?"-1":districtWorkstring);
         if(saveDistrictWorkResult==-1)
        districtWorkSpinner.setSelection(0);
         else{
             districtWorkSpinner.setSelection(saveDistrictWorkResult);
             selectedDistrictWorkResult = districtValueList.get(saveDistrictWorkResult);
         }





        // The home district spinner reuses the shared adapter and follows the same rule: the
        // no-district text becomes "", and any other item gives its value.
        districtSpinner.setAdapter(adapter);
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (((String)districtList.get(i)).equals(labelContainer.getGetLabel().getLabel().getAppsTextMANoDistrict())){
                    selectedDistrictResult = "";
                }else
                selectedDistrictResult = districtValueList.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Restores the home district the same way as the work district above; an empty string
        // gives position 0.
        String districtstring = Config.activationInfoContainer.getDistrict();
        saveDistrictResult=Integer.parseInt(districtstring.isEmpty()?"-1":districtstring);
        if(saveDistrictResult==-1)
            districtSpinner.setSelection(0);
        else{
            districtSpinner.setSelection(saveDistrictResult);
            selectedDistrictResult = districtValueList.get(saveDistrictResult);
        }


        // Submit runs the whole check-and-post flow in sumbitForm.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sumbitForm();
            }
        });

        return view;
    }

    /**
     * Reads the labels again and replaces the labelContainer field. If the file gives null, it
     * falls back to a fixed English title.
     */
    private String getTitle() {
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        if(labelContainer==null)
            return "Membership Activaiton";
        else
            return labelContainer.getGetLabel().getLabel().getAppsTextMembershipActivation();
    }

    @Override
    public void onResume() {
        // The cast needs the fragment to be hosted by MainActivity, which shows the title in its
        // activation toolbar.
        super.onResume();
        ((MainActivity) getActivity()).setActivationToolBar(getTitle());
    }

    /**
     * Saves the draft when the view goes away. sexSelect refreshes the gender code from the radio
     * buttons. The spinners store positions, not values, so restoring them depends on the district
     * list keeping the same order. The static year and month are copied as they are.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sexSelect();
        saveDistrictResult = districtSpinner.getSelectedItemPosition();
        saveDistrictWorkResult = districtWorkSpinner.getSelectedItemPosition();
        if(null!=RegNo.getText()){
                Config.activationInfoContainer.setRegNo(RegNo.getText().toString());
                Config.activationInfoContainer.setActivationCode(activationCode.getText().toString());
                Config.activationInfoContainer.setEnglishName(englishNameET.getText().toString());
                Config.activationInfoContainer.setChineseName(chineseNameET.getText().toString());
                Config.activationInfoContainer.setSex(String.valueOf(saveSexSelectResult));
                Config.activationInfoContainer.setPhoneNo(phoneNoET.getText().toString());
                Config.activationInfoContainer.setEmail(eMailET.getText().toString());
                Config.activationInfoContainer.setEmailConfirm(eMailConfirmET.getText().toString());
                Config.activationInfoContainer.setSelectedYear(YearPickerDialog.Year_value);
                Config.activationInfoContainer.setSelectedMonth(DayMonthPickerDialog.Month);
                Config.activationInfoContainer.setDistrict(String.valueOf(saveDistrictResult));
                Config.activationInfoContainer.setDistrictWork(String.valueOf(saveDistrictWorkResult));
                Config.activationInfoContainer.setRefRegNo(refRegNoET.getText().toString());
                Config.activationInfoContainer.setRefActivationCode(refActivationCodeET.getText().toString());
    }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets both the gender code and the saved code from whichever radio button is checked. If none
     * is checked, both keep their earlier values, for example the null and -1 set by setReset.
     */
    public void sexSelect(){
        if(male.isChecked()){
            sexSelection = 0;
            saveSexSelectResult=0;
        }
        else if(female.isChecked()){
            sexSelection = 1;
            saveSexSelectResult=1;
        }
        else if(sexNotProvide.isChecked()){
            sexSelection = 2;
            saveSexSelectResult=2;
        }
    }
    /**
     * Sets "Y" or "N" from the newsletter buttons; setLabel and setReset check the yes button, so
     * one is normally selected.
     */
    public void receiveNewSelect(){
        if(receiveNewY.isChecked()){
            receiveNewSelection = "Y";
        }
        else if(receiveNewN.isChecked()){
            receiveNewSelection = "N";
        }
    }

    /**
     * Checks the form in stages. inputDetail records whether the stages so far passed, and
     * secondDetail is the final gate that also covers the email match. When several checks in the
     * last stage fail, each one writes errorMsg in turn, so the message from the last failing
     * check is the one shown.
     */
    public void sumbitForm() {

        sexSelect();
        receiveNewSelect();

        boolean inputDetail = false;
        boolean secondDetail = false;
        String errorMsg = "";

        RegNoResult = RegNo.getText().toString();
        activationCodeResult = activationCode.getText().toString();
        englishNameResult = englishNameET.getText().toString();
        chineseNameResult = chineseNameET.getText().toString();
        phoneNoResult = phoneNoET.getText().toString();
        eMailResult = eMailET.getText().toString();
        eMailConfirmResult = eMailConfirmET.getText().toString();
        refRegNoResult = refRegNoET.getText().toString();
        refActivationCodeResult = refActivationCodeET.getText().toString();
        selectedYearResult = YearPickerDialog.Year_value;
        selectedMonthResult = DayMonthPickerDialog.Month;



        Log.d("RegNoResult", RegNoResult);
        Log.d("englishNameResult", englishNameResult);
        Log.d("chineseNameResult", chineseNameResult);
        Log.d("sexSelection", String.valueOf(sexSelection));
        Log.d("phoneNoResult", phoneNoResult);
        Log.d("eMailResult", eMailResult);
        Log.d("eMailConfirmResult", eMailConfirmResult);
        Log.d("selectedYearResult", selectedYearResult);
        Log.d("selectedMonthResult", selectedMonthResult);
        Log.d("phoneNoResult", phoneNoResult);
        Log.d("DistrictWork", selectedDistrictWorkResult);
        Log.d("selectedDistrictResult", selectedDistrictResult);
        Log.d("RegNoResult", RegNoResult);
        Log.d("refRegNoResult", refRegNoResult);
        Log.d("receiveNewSelection", receiveNewSelection);

            // Stage one: a registration number and an activation code are required, and the code
            // needs at least 4 characters. Example: code "123" gives the invalid activation code
            // message, and "1234" passes.
            if(RegNoResult==null||RegNoResult.equals("")){
            errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMAPleaseEnter();
        }else {
                if(activationCodeResult==null||activationCodeResult.equals("")){
                    errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMAPleaseEnter();
                }else if ( null!=activationCodeResult && !activationCodeResult.equals("") && activationCodeResult.length()<4){
                errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMAInvalidActivationCodeMSG();
                }else{
                    inputDetail = true;
                }
            }

            // Stage two, reached only if stage one passed: both names, a gender choice, the phone
            // number and both email fields must be filled.
            if(inputDetail==true){
                if(englishNameResult.equals("")||englishNameResult==null||chineseNameResult.equals("")||chineseNameResult==null||sexSelection==null||phoneNoResult.equals("")||phoneNoResult==null||eMailResult.equals("")||eMailResult==null||eMailConfirmResult.equals("")||eMailConfirmResult==null){
                inputDetail = false;
                errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMAPleaseEnter();
                }
            }

            // Referral stage: a referral registration number with an empty referral code gives the
            // please-enter message. With a code shorter than 4 characters it gives the invalid
            // message. A referral code without a referral number is not checked.
            if(inputDetail==true){
                if( !refRegNoResult.equals("") && refRegNoResult!=null && (refActivationCodeResult.equals("")||refActivationCodeResult==null)){
                inputDetail = false;
                errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMAPleaseEnter();
            }else if(!refRegNoResult.equals("") && refRegNoResult!=null && (!refActivationCodeResult.equals("")||refActivationCodeResult!=null) && refActivationCodeResult.length()<4){
                inputDetail = false;
                errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMAInvalidRefActivationNoMSG();
            }
            }

            // Final stage: the terms box must be ticked, the phone needs at least 8 characters,
            // and the email must match Patterns.EMAIL_ADDRESS. These checks do not stop early.
            // Example: terms unticked and phone "1234567" end with the mobile number message.
            if(inputDetail==true){

                if(!confirmArgeement.isChecked()){
                inputDetail = false;
                errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMATNCMsg();
            }


            if(!phoneNoResult.equals("")&&phoneNoResult!=null&&phoneNoResult.length()<8){
                inputDetail = false;
                errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMAInvalidMobileNoMSG();
            }

            if(!eMailResult.equals("")&&eMailResult!=null){
                String emailCheck = eMailResult;
                if (!Patterns.EMAIL_ADDRESS.matcher(emailCheck).matches()){
                    inputDetail = false;
                    errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMAInvalidEmailFormatMSG();
                }
            }

            // If the two emails differ, secondDetail becomes false whatever the other results
            // were. Otherwise it takes inputDetail's value.
            if((!eMailResult.equals("")&&eMailResult!=null)&&(!eMailConfirmResult.equals("")&&eMailConfirmResult!=null)){
                if (!eMailResult.equals(eMailConfirmResult)){
                    secondDetail = false;
                    errorMsg = labelContainer.getGetLabel().getLabel().getAppsTextMAEmailNotMatchMSG();
                }else
                    secondDetail = inputDetail;
            }else {
                secondDetail = inputDetail;
            }

            }else{
                secondDetail = false;
            }

            // The progress dialog opens before the asynchronous post, and the Retrofit callbacks
            // close it.
            if (secondDetail==true){
                loadingDialog();
                postActivationForm(englishNameResult,chineseNameResult,sexSelection,phoneNoResult,eMailResult,eMailConfirmResult,selectedYearResult,selectedMonthResult,selectedDistrictWorkResult,selectedDistrictResult,RegNoResult,activationCodeResult,receiveNewSelection,refRegNoResult,refActivationCodeResult);
            }else
                Others.showAlertDialogWithMessage(getContext(),errorMsg);







    }

    /**
     * Sends the checked values to the activation endpoint in the current language. On success the
     * reply is stored as JSON and its message shown. Null bodies and network errors end in the
     * generic server-error alert.
     */
    public void postActivationForm(String englishName,
                                   String chineseName,
                                   Integer sex,
                                   String phoneNo,
                                   String email,
                                   String emailConfirm,
                                   String selectedYear,
                                   String selectedMonth,
                                   String districtWork,
                                   String district,
                                   String regNo,
                                   String activationCode,
                                   String receiveNewSelection,
                                   String refRegNo,
                                   String refActivationCode){
        Log.d("RegNoResult", regNo);
        Log.d("englishNameResult", englishName);
        Log.d("chineseNameResult", chineseName);
        Log.d("sexSelection", String.valueOf(sex));
        Log.d("phoneNoResult", phoneNo);
        Log.d("eMailResult", email);
        Log.d("eMailConfirmResult", emailConfirm);
        Log.d("selectedYearResult", selectedYear);
        Log.d("selectedMonthResult", selectedMonth);
        Log.d("phoneNoResult", phoneNo);
        Log.d("DistrictWork", districtWork);
        Log.d("selectedDistrictResult", district);
        Log.d("RegNoResult", regNo);
        Log.d("refRegNoResult", refRegNo);
        Log.d("receiveNewSelection", receiveNewSelection);
        Language language = (Language) new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        String language_string = "";
        if(language!=null && language.isLangSwitch()==false){
            language_string = "tc";
        }else{
            language_string = "en";
        }
        // Retrofit's enqueue runs the call in the background and, on Android, delivers the
        // callbacks on the main thread, so they can touch dialogs and views.
        new WebAPI(60).getService().postMemberActivationForm(language_string,englishName,chineseName,sex,phoneNo,email,emailConfirm,selectedYear,selectedMonth,districtWork,district,regNo,activationCode,receiveNewSelection,refRegNo,refActivationCode).enqueue(new Callback<ActivationFormContainer>() {
            @Override
            public void onResponse(Call<ActivationFormContainer> call, Response<ActivationFormContainer> response) {
                // A missing body, such as from an error response, goes through onFailure with the
                // HTTP code, so the user sees the same alert as for a network failure.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Log.d("get data from web", "form response: " + response.body().toString());

                // The reply is written to its JSON file and read back, and the status and message
                // come from that read-back copy.
                ActivationContainerJsonStorage activationContainerJsonStorage = new ActivationContainerJsonStorage(getContext(), response.body());
                activationContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                ActivationFormContainer container = (ActivationFormContainer) activationContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                // When the status is false, the dialog is closed and the server message shown, and
                // the form stays filled. When it is true, confirming the alert opens HomeFragment
                // and then clears this form.
                if (container.getActivationForm().isStatus() == false) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    Others.showAlertDialogWithMessage(getContext(),container.getActivationForm().getMsg());

                } else if (container.getActivationForm().isStatus() == true) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    Others.showAlertDialogWithMessage(getContext(), container.getActivationForm().getMsg(), new Others.Run() {
                        @Override
                        public void runAction() {
                            FragmentHelper.changeFragmentTo(new HomeFragment(),getActivity(),false,true);
                            setReset();
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<ActivationFormContainer> call, Throwable t) {
                // Closes the progress dialog and shows the stored "unable to contact server" text,
                // or a fixed English text if no labels are stored; the dialog action does nothing.
                if(loadingDialog!=null && loadingDialog.isShowing()) loadingDialog.dismiss();
                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                LabelContainer labelContainer = (LabelContainer)labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                String errormsg = labelContainer!=null ? labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer()
                        : "Unable to contact server";

                Others.showAlertDialogWithMessage(getContext(),errormsg, new Others.Run() {
                    @Override
                    public void runAction() {
                    }
                });
            }
        });
    }


    /**
     * Clears every input, the cached results and the static picker values, and checks the
     * newsletter yes button again. Because onDestroyView copies the views and statics into the
     * draft, the next onCreateView then starts empty.
     */
    public void setReset(){
        RegNo.setText("");
        activationCode.setText("");
        englishNameET.setText("");
        chineseNameET.setText("");
        phoneNoET.setText("");
        eMailET.setText("");
        eMailConfirmET.setText("");
        refRegNoET.setText("");
        refActivationCodeET.setText("");
        receiveNewY.setChecked(true);
        radioGroupSex.clearCheck();
        confirmArgeement.setChecked(false);
        districtSpinner.setSelection(0);
        districtWorkSpinner.setSelection(0);
        yearPicker.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADOBYear());
        monthPicker.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADOBMonth());
        RegNoResult = "";
        activationCodeResult = "";
        englishNameResult = "";
        chineseNameResult = "";
        phoneNoResult = "";
        eMailResult = "";
        eMailConfirmResult = "";
        refRegNoResult = "";
        refActivationCodeResult = "";
        selectedDistrictResult = "";
        selectedDistrictWorkResult = "";
        selectedYearResult = "";
        selectedMonthResult = "";
        // These static values are what onDestroyView saves as the draft year and month, so they
        // are reset as well as the texts.
        YearPickerDialog.Year_value = "";
        DayMonthPickerDialog.Month = "";
        sexSelection = null;
        saveSexSelectResult = -1;
        receiveNewSelection = "";

    }

    /**
     * Fills every caption, hint and button text from the label JSON; required fields get a leading
     * "*". It also wraps the terms text in the HTML from getWebViewStart and getWebViewEnd. It
     * sets the year and month placeholders, which onCreateView replaces when a draft exists.
     */
    private void setLabel() {
        mandatoryField.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAManatoryField());
        activationInfoTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAAITitle());
        activationNumberTitle.setText("*"+labelContainer.getGetLabel().getLabel().getAppsTextMARegNo());
        activationCodeTitle.setText("*"+labelContainer.getGetLabel().getLabel().getAppsTextMAActivationCode());
        profileNameDesc.setText(labelContainer.getGetLabel().getLabel().getAppsTextMARegNoDesc());
        presonalInfoTitle_F.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAPersonalInfoTitle());
        presonalInfoTitle_S.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAPersonalInfoTitle());
        englishName.setText("*"+labelContainer.getGetLabel().getLabel().getAppsTextMANameEn());
        nameDesc.setText(labelContainer.getGetLabel().getLabel().getAppsTextMANameEnDesc());
        chineseName.setText("*"+labelContainer.getGetLabel().getLabel().getAppsTextMANameTc());
        gender.setText("*"+labelContainer.getGetLabel().getLabel().getAppsTextMASex());
        phoneNo.setText("*"+labelContainer.getGetLabel().getLabel().getAppsTextMAMobileNo());
        phoneDesc.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAMobileDesc());
        eMail.setText("*"+labelContainer.getGetLabel().getLabel().getAppsTextMAEMail());
        eMailDesc.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAEMailDesc());
        eMailConfirm.setText("*"+labelContainer.getGetLabel().getLabel().getAppsTextMAConfirmEmail());
        birth.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADOB());
        birthDesc.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADOBDesc());
        district.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADistrict());
        districtWork.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAPlaceOfWork());
        refRegNo.setText(labelContainer.getGetLabel().getLabel().getAppsTextMARefRegNo());
        refRegNoDesc.setText(labelContainer.getGetLabel().getLabel().getAppsTextMARefRegNoDesc());
        refActivationCode.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAActivationCode());
        receoveENews.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAReceiveEnews());
        argeementTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextMTNCTitle());
        agreementConfirm.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAAcceptTNC());
        tncContent.loadDataWithBaseURL(null, getWebViewStart() + labelContainer.getGetLabel().getLabel().getAppsTextMATNCURL() + getWebViewEnd(), mime, encoding, null);
        submit.setText(labelContainer.getGetLabel().getLabel().getAppsTextMASubmit());
        reset.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAReset());
        male.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAMale());
        female.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAFemale());
        sexNotProvide.setText(labelContainer.getGetLabel().getLabel().getAppsTextMASexNo());
        receiveNewY.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAReceiveEnewsY());
        receiveNewN.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAReceiveEnewsN());

        yearPicker.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADOBYear());
        monthPicker.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADOBMonth());

        RegNo.setHint(labelContainer.getGetLabel().getLabel().getAppsTextMARegNoPH());
        activationCode.setHint(labelContainer.getGetLabel().getLabel().getAppsTextMAActivationCodePH());
        refRegNoET.setHint(labelContainer.getGetLabel().getLabel().getAppsTextMARefRegNoPH());
        refActivationCodeET.setHint(labelContainer.getGetLabel().getLabel().getAppsTextMARefRegActiviatonCodePH());
        receiveNewY.setChecked(true);

        sexDesc.setText(labelContainer.getGetLabel().getLabel().getAppsTextMADOBNotice());
        districtDesc.setText(labelContainer.getGetLabel().getLabel().getAppsTextMALivingNotice());
        districtWorkDesc.setText(labelContainer.getGetLabel().getLabel().getAppsTextMAWorkNotice());
    }

    /**
     * Same HTML head with black text.
     */
    public static String getWebViewStart() {
        return getWebViewStart("#000000");
    }

    /**
     * Reads the color resource, masks off the alpha byte with 0xFFFFFF and formats six hex digits.
     * Example: 0xFF336699 becomes "#336699".
     */
    public static String getWebViewStart(Context context, int colorID) {
        return getWebViewStart(String.format("#%06X", (0xFFFFFF & context.getResources().getColor(colorID))));
    }

    public static String getWebViewStart(String colorCode) {

        Log.d("TAG", "getWebViewStart colorCode " + colorCode);
        if (colorCode.equals(""))
            colorCode = "#000000";

        return "<!DOCTYPE html><html><head>" +
                " <style type=\"text/css\"> " +
                "@font-face {    " +
                " font-family: MyFont;     src: url(\"file:///android_asset/"+fontNameRegular+"\")}" +
                " body {     font-family: MyFont;     color: " + colorCode + ";    text-align: justify; }" +
                " </style> </head> <body>";
    }
    /**
     * Reads the labels again for the loading text, using an empty message if none are stored. It
     * shows a progress dialog with no title and keeps it in the field so the callbacks can close
     * it.
     */
    private void loadingDialog(){
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer)labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String msg = labelContainer!=null ? labelContainer.getGetLabel().getLabel().getAppsTextLoading() : "";
        loadingDialog = ProgressDialog.show(getContext(), "", msg, true);
    }
    /**
     * Closes the body and html tags opened by getWebViewStart.
     */
    public static String getWebViewEnd() {
        return "</body></html>";
    }
}
