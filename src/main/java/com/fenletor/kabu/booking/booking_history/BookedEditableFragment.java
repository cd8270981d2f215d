/*
 * Shows one existing booking, passed in through the fragment arguments, with its date, time, party
 * size, remarks, shop address and brand logo, and lets the user cancel it or change its phone
 * number and remark codes. A single bottom button does both jobs: the editMode flag decides
 * whether a tap cancels the booking or submits an edit, and the phone and remark dialogs turn that
 * flag on. Label texts, member data, shop and brand lists, the language setting and a device UUID
 * are all read from local JSON storage files. The cancel and edit requests go out through Retrofit
 * asynchronously after a progress dialog is shown; each response is written to a storage file,
 * read back, and reported in an alert, and on success the screen goes back. Remarks travel as
 * comma-separated code strings "0" to "10": getRemarkContent turns them into label text and
 * showRemarkDialog turns them into checkbox states.
 */
package com.fenletor.kabu.booking.booking_history;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.fenletor.kabu.R;
import com.fenletor.kabu.booking.BookingActivity;
import com.fenletor.kabu.error_massage_process.ErrorMessageHandling;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.CallApi_folder.AfterCallDelegate;
import com.fenletor.kabu.restful_web_api.CallApi_folder.ShopQueueInfoCall;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.EditBookingResult_folder.EditBookingResultContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.ReservedBookingList;
import com.fenletor.kabu.restful_web_api.models.cancel_booking_folder.CancelBookingContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.CancelBookingContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.EditBookingResultContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;
import com.fenletor.kabu.ui.others.CouponFilterAdapter;
import com.fenletor.kabu.ui.others.PeriodListDialogAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * When isParent returns true, onCreateView casts the host activity to BookingActivity, so the
 * fragment must then be attached to that activity. All view setup happens in onCreateView, and the
 * dialogs and network callbacks later update the views it stored in fields.
 */
public class BookedEditableFragment extends Fragment {
    private Button returnHomeButton;
    private TextView timeTV, dateTV, phoneNoTV;
    private TextView adultTV, childTV, address_tv;
    /**
     * Phone-number dialog, built on the first tap and then reused, so later taps show the same
     * dialog and the same input field.
     */
    AlertDialog alertDialog;
    private ViewPager mPager;
    /**
     * Filled by loadShopListContainer. It must be loaded before findLocation or findBrand run,
     * because both loop over it.
     */
    ShopListContainer shopListContainer;
    /**
     * Filled by loadBrandListContainer. findBrand reads it to turn a shop's brand id into a logo
     * URL.
     */
    BrandsListContainer brandsListContainer;
    int currentPagerPosition;

    /**
     * Filled by loadData, keyed by brand id (the brand's list position plus one), each value
     * holding the shop codes of that brand's shops in shop-list order.
     */
    private HashMap<Integer, List<String>> shopCodeListForBrandV2;
    /**
     * Same keys as shopCodeListForBrandV2, holding the shop addresses in the same order, so index
     * k in both lists refers to the same shop.
     */
    private HashMap<Integer, List<String>> addressListForBrandsV2;
    /**
     * The booking on screen, read from the arguments in onCreateView. Cancel, edit, the remark
     * dialog and the label display all take their booking id, shop code, phone and remarks from
     * it.
     */
    private ReservedBookingList reserveBookingContainer;
    /**
     * Bundle key under which the caller stores the serialized ReservedBookingList.
     */
    public static final String ANOTHER_ARGUMENT = "ANOTHER_ARGUMENT";
    private EditText remarkET;
    /**
     * Holds the code string built by the remark dialog's OK button. It is an empty string when
     * every checkbox was left unchecked.
     */
    String remarkParamString;
    /**
     * Created by loadingDialog(String) just before a request is sent, and dismissed by that
     * request's Retrofit callbacks.
     */
    ProgressDialog loadingDialog;
    /**
     * Remark dialog, created on first use in showRemarkDialog and reused afterwards, so its
     * checkboxes keep whatever state the user left them in.
     */
    Dialog dialog;
    /**
     * Remark text view on the page. The remark dialog's OK handler updates it through
     * BookedEditableFragment.this, because a local variable there has the same name.
     */
    private TextView remarkContent;

    int currentLocationPosition;
    String currentShopCode;

    boolean firstTime;

    public static final String ARGUMENT = "ARGUMENT";

    int currentPosition = 0;
    /**
     * false means the bottom button cancels the booking, true means it submits an edit. The phone
     * dialog (valid input) and the remark dialog (changed codes) set it to true, and an invalid
     * phone number sets it back to false.
     */
    boolean editMode = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstTime = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainerJsonStorage.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
        // Only the parent form sets the toolbar: it uses the label file's booking text, falls back
        // to "Booking" when that file could not be read, and shows the back button.
        if (isParent())
        {
            if (labelContainer != null){
                ((BookingActivity) getActivity()).setToolBarTitleOrShowIcon(labelContainer.getGetLabel().getLabel().getAppsTextBooking());
            }else{
                ((BookingActivity) getActivity()).setToolBarTitleOrShowIcon("Booking");
            }
            ((BookingActivity) getActivity()).showBackButton(true);
        }


        View view = inflater.inflate(R.layout.editable_booked, container, false);

        // Builds the per-brand shop maps from the brand and shop files before any booking data is
        // read.
        loadData();

        Bundle args = getArguments();
        // The arguments Bundle must be set by the caller; the booking is stored under
        // ANOTHER_ARGUMENT as a Serializable.
        reserveBookingContainer = (ReservedBookingList) args.getSerializable(ANOTHER_ARGUMENT);

        view.findViewById(R.id.time_picker_btn_booking_page);
        View layout0 = view.findViewById(R.id.phone_box_for_button_editable_booked_page);
        // Tapping the phone box opens the phone dialog, which can switch the bottom button into
        // submit mode.
        layout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneNoEditDialog();
            }
        });

        timeTV = (TextView) view.findViewById(R.id.time_text_output_booking_page);
        dateTV = (TextView) view.findViewById(R.id.date_text_output_booking_page);
        view.findViewById(R.id.adult_picker_booking_page);
        adultTV = (TextView) view.findViewById(R.id.adult_text_view_booking_page);
        view.findViewById(R.id.child_picker_booking_page);
        childTV = (TextView) view.findViewById(R.id.child_text_view_booking_page);
        view.findViewById(R.id.shop_button_booking_page);
        address_tv = (TextView) view.findViewById(R.id.shop_tv_output_booking_page);

        // Each new view starts in cancel mode, which matches the cancel-booking label set on the
        // button below.
        editMode = false;


        returnHomeButton = (Button) view.findViewById(R.id.submit_booking_page_btn);

        returnHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In cancel mode the booking id is turned into a string and the cancel request is
                // sent; no confirmation step comes first.
                if(!editMode){
                    if(reserveBookingContainer != null){
                        cancelBooking(reserveBookingContainer.getBookingId()+"");
                    }
                }else{
                    // The phone number sent is whatever phoneNoTV shows, which is either the
                    // booking's own number or the last valid input accepted by the phone dialog.
                    String mobile = phoneNoTV.getText().toString();
                    // remarkParamString stays null until the remark dialog's OK is pressed. In
                    // that case the booking's own remarks are sent, or an empty string.
                    String specialRequests =  remarkParamString;
                    String bookingID = reserveBookingContainer.getBookingId()+"";
                    // If the phone text is empty, nothing happens: no request and no message.
                    if(mobile != null && mobile.length() > 0){
                        if(specialRequests == null){
                            specialRequests = reserveBookingContainer.getSpecialRequest() == null ? "" : reserveBookingContainer.getSpecialRequest();
                        }
                        // The progress dialog is shown here and dismissed in callEditBooking's
                        // callbacks.
                        loadingDialog("");
                        callEditBooking(bookingID, mobile, specialRequests);
                    }
                }

            }
        });

        TextView nameTV = (TextView) view.findViewById(R.id.username_tv_booking_page);
        phoneNoTV = (TextView) view.findViewById(R.id.phone_no_booking_page);
        View layout = view.findViewById(R.id.remark_box_for_btn_editable_booked_page);
        // Tapping the remark box opens the checkbox dialog, pre-checked from the booking's stored
        // codes the first time it is built.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(reserveBookingContainer != null){
                    showRemarkDialog(getContext(), reserveBookingContainer.getSpecialRequest());
                }
            }
        });

        KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(getContext());
        kabuMemberLoginContainerJsonStorage.readJsonStringFromFile();
        KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.getObjectFromJson();

        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        memberJsonStorage.readJsonStringFromFile();
        Member member = (Member) memberJsonStorage.getObjectFromJson();

        String username = null;
        String userTel = null;
        // The login-container member takes precedence; the separately stored member is only used
        // when the login container file gives no object.
        if(kabuMemberLoginContainer != null){
            username = kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getUsername();
            userTel = kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getMobile();

        }else if(member != null){
            username = member.getUsername();
            userTel = member.getMobile();
        }

        TextView txtTime = (TextView) view.findViewById(R.id.txtTime);
        TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        TextView txtMobile = (TextView) view.findViewById(R.id.txtMobile);
        TextView txtTopFirst = (TextView) view.findViewById(R.id.txtTopFirst);
        TextView txtPeople = (TextView) view.findViewById(R.id.txtPeople);

        TextView remarkTitle = (TextView) view.findViewById(R.id.remark_title_booked_page);
        TextView reservationIsConfirm = (TextView) view.findViewById(R.id.reservation_is_confirm_booked_page);
        remarkContent = (TextView) view.findViewById(R.id.remark_content_booked_page);

        ImageView brandLogo = (ImageView) view.findViewById(R.id.brand_logo_booked_page);

        // Labels override the layout's default texts only when the label file was read. The bottom
        // button starts with the cancel-booking label to match editMode being false.
        if(labelContainer != null ){
            txtTopFirst.setText(labelContainer.getGetLabel().getLabel().getAppsTextShop());
            txtName.setText(labelContainer.getGetLabel().getLabel().getAppsTextName());
            txtPeople.setText(labelContainer.getGetLabel().getLabel().getAppsTextPeople());
            txtDate.setText(labelContainer.getGetLabel().getLabel().getAppsTextDate());
            txtTime.setText(labelContainer.getGetLabel().getLabel().getAppsTextTime());
            txtMobile.setText(labelContainer.getGetLabel().getLabel().getAppsTextMobile());
            remarkTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextRemark());
            reservationIsConfirm.setText(labelContainer.getGetLabel().getLabel().getAppsTextReservationIsConfirmed());
            returnHomeButton.setText(labelContainer.getGetLabel().getLabel().getAppsTextCancelBooking());
        }

        if(reserveBookingContainer != null){
            // Expects a date-time string shaped like "YYYY-MM-DD hh:mm:ss". The first 10
            // characters give the date, and characters 11 up to the last three give "hh:mm", so
            // the seconds are dropped. For a 19-character value that is the range 11 to 16.
            dateTV.setText(reserveBookingContainer.getBookingDate().substring(0, 10));
            timeTV.setText(reserveBookingContainer.getBookingDate().substring(11, reserveBookingContainer.getBookingDate().length()-3));
            nameTV.setText(reserveBookingContainer.getName());
            phoneNoTV.setText(reserveBookingContainer.getTel());

            // A stored remark string is shown as comma-separated label texts; a null or empty one
            // is shown as "N/A".
            if(reserveBookingContainer.getSpecialRequest() != null && reserveBookingContainer.getSpecialRequest().length() > 0){
                remarkContent.setText(getRemarkContent(reserveBookingContainer.getSpecialRequest()));
            }else{
                remarkContent.setText("N/A");
            }

            // Both lists must be loaded before findBrand, which reads the shop list and then the
            // brand list.
            loadBrandListContainer();
            final String shopCodeTmep = reserveBookingContainer.getShopCode();
            loadShopListContainer();
            String brandLogoURLTemp = findBrand(shopCodeTmep);
            // A matching brand with a non-empty logo URL is loaded through Picasso; otherwise the
            // bundled brand_logo_04 drawable is shown.
            if(brandLogoURLTemp != null && brandLogoURLTemp.length() > 0){
                Picasso.get().load(brandLogoURLTemp).into(brandLogo);
            }else{
                Picasso.get().load(R.drawable.brand_logo_04).into(brandLogo);
            }

            String address = findLocation(shopCodeTmep);
            // The queue-info call is only made when the shop code is in the cached shop list.
            // address_tv is set only inside its success callback, from the same cached list, so if
            // the call fails the address view keeps its layout text.
            if(address != null){
                new ShopQueueInfoCall(getContext(), shopCodeTmep, true).getShopQueueInfo(new AfterCallDelegate<Object>() {
                    @Override
                    public void run(Object object, boolean success, String errorMessage) {
                        if(success){
                            address_tv.setText(findLocation(shopCodeTmep));
                        }
                    }
                });
            }

            // Builds the party text from the counts and labels. For example, 2 adults and 1 child
            // give "2X <adult label> & 1X<child label>". With 0 children only the adult part is
            // shown.
            String adultChild = reserveBookingContainer.getAdult()+"X "+labelContainer.getGetLabel().getLabel().getAppsTextAdult();
            if(reserveBookingContainer.getChild() > 0){
                adultChild += " & "+reserveBookingContainer.getChild()+"X"+labelContainer.getGetLabel().getLabel().getAppsTextChild();
            }
            if(adultChild != null && adultChild.length() > 0){
                adultTV.setText(adultChild);
            }
        }



        return view;
    }

    private void loadBrandListContainer() {
        // Reads the brand file again on every call and replaces the field with the parsed object.
        brandsListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
    }

    private void loadShopListContainer() {
        // Reads the shop file again on every call and replaces the field with the parsed object.
        shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
    }

    /**
     * Linear search over the cached shop list that returns the first shop's address whose code
     * equals the trimmed argument. Stored codes are compared untrimmed. It returns null when the
     * argument is null or no shop matches.
     */
    private String findLocation(String shopCode) {
        if (shopCode != null){
            for(int i=0; i<shopListContainer.getGetShopList().getShop().size(); i++){
                if (shopCode.trim().equals(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code())){
                    return shopListContainer.getGetShopList().getShop().get(i).getStr_shop_address();
                }
            }
        }
        return null;
    }
    /**
     * Two-step lookup: find a shop with the trimmed code, take its brand id, then return the logo
     * of the first brand with that id. If a matching shop's brand is not found, the search moves
     * on to later shops. It returns null when nothing matches.
     */
    private String findBrand(String shopCode) {
        if (shopCode != null){
            for(int i=0; i<shopListContainer.getGetShopList().getShop().size(); i++){
                if (shopCode.trim().equals(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code())){
                    int brandID = shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id();
                    for(int j=0; j< brandsListContainer.getGetBrandsList().getBrands().size(); j++){
                        if(brandID == brandsListContainer.getGetBrandsList().getBrands().get(j).getInt_id()){
                            return brandsListContainer.getGetBrandsList().getBrands().get(j).getStr_brand_logo();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Splits the code string on commas and appends ", " plus the label for each code from "0" to
     * "10". Unknown codes are skipped, and so are codes with spaces, since " 3" does not equal
     * "3". Example: "1,3" becomes ", <baby seat>, <wheelchair>" and then "<baby seat>,
     * <wheelchair>".
     */
    String getRemarkContent(String specialRequestEncodeString)
    {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainerJsonStorage.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();

        String result = "";
        if (specialRequestEncodeString != null){
            String[] ary = specialRequestEncodeString.split(",");
            for(int i=0; i<ary.length; i++){
                if(ary[i].equals("0")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextWithBabyCarrige();
                }else if(ary[i].equals("1")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextBabySeat();
                }else if(ary[i].equals("2")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextBaByTableware();
                }else if(ary[i].equals("3")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextWithWheelChair();
                }else if(ary[i].equals("4")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextOnSeparateTable();
                }else if(ary[i].equals("5")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextBoothSealing();
                }else if(ary[i].equals("6")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextWindowSeating();
                }else if(ary[i].equals("7")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextCakeStorage();
                }else if(ary[i].equals("8")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextQuieterSeating();
                }else if(ary[i].equals("9")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextSeatingFurtherFromEntrance();
                }else if(ary[i].equals("10")){
                    result += ", "+labelContainer.getGetLabel().getLabel().getAppsTextSeatingNearerToEntrance();
                }
            }
        }

        // Drops the leading ", " only when something was appended. If no code matched, the result
        // stays the empty string.
        if(result.length() > 2){
            result = result.substring(2, result.length());
        }
        return result;
    }

    void setDate(TextView txtView, String dateToDisplay) {
        txtView.setText(dateToDisplay);
    }

    void loadData() {
        // Reads the brand and shop files fresh, separately from the brandsListContainer and
        // shopListContainer fields.
        BrandsListContainer brandsListContainerTemp = (BrandsListContainer) new BrandsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        int size = brandsListContainerTemp.getGetBrandsList().getBrands().size();

        ShopListContainer shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        // Only the address and shop-code maps are stored in fields; the phone and opening-hours
        // maps live only inside this method.
        addressListForBrandsV2 = new HashMap<Integer, List<String>>();
        HashMap<Integer, List<String>> phoneListForBrandsV2 = new HashMap<Integer, List<String>>();
        HashMap<Integer, List<String>> openingHrsListForBrandsV2 = new HashMap<Integer, List<String>>();
        shopCodeListForBrandV2 = new HashMap<Integer, List<String>>();

        // For each brand position j, collects in shop-list order the shops whose brand id equals
        // j+1. For example, three brands give keys 1, 2 and 3.
        for(int j=0;j<brandsListContainerTemp.getGetBrandsList().getBrands().size();j++)
        {
            List<String> addressList = new ArrayList<String>();
            List<String> phoneList = new ArrayList<String>();
            List<String> openingList = new ArrayList<String>();
            List<String> shopCodeList = new ArrayList<String>();
            for (int i = 0; i < shopListContainer.getGetShopList().getShop().size(); i++)
            {
                // brand ids are assumed to be 1-based positions in the brand list
                if (j+1 == shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id())
                {
                    addressList.add(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_address());
                    phoneList.add(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_tel());
                    openingList.add(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_opening());
                    shopCodeList.add(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code());
                }
                addressListForBrandsV2.put(j + 1, addressList);
                phoneListForBrandsV2.put(j + 1, phoneList);
                openingHrsListForBrandsV2.put(j + 1, openingList);
                shopCodeListForBrandV2.put(j + 1, shopCodeList);
            }
        }
    }

    void updateStatus(TextView statusTV, String status) {
        statusTV.setText(status);
    }

    private void loadingDialog(String msg){
        // Indeterminate progress dialog with an empty title, shown at once. Each call replaces the
        // field, so the callbacks dismiss the one shown most recently.
        loadingDialog = ProgressDialog.show(getContext(), "", msg, true);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it shows a title-less list dialog and gives
     * the adapter the target TextView, the delegate and the dialog itself.
     */
    public void showTimeAvailableDialog(Context context, List<String> periodList, TextView tv, CouponFilterAdapter.Delegate delegate)
    {
        if(periodList != null && periodList.size() > 0){
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.period_list_view_dialog);

            ListView periodListView = (ListView) dialog.findViewById(R.id.period_drop_down_item_list_view);
            PeriodListDialogAdapter adapter = new PeriodListDialogAdapter(context, 0, periodList);
            periodListView.setAdapter(adapter);
            adapter.setOutsidePeriodView(tv);
            adapter.setDelegate(delegate);
            adapter.setPopupDialog(dialog);
            dialog.show();

        }
    }

    /**
     * Callback type with a single method that receives a selected number.
     */
    interface NumberListener {
        void getNumberSelected(int number);
    }

    /**
     * Shows the progress dialog, picks the language and UUID, and sends the cancel request for
     * this booking's shop. The result is handled asynchronously in the callback below.
     */
    private void cancelBooking(String bookingID){
        loadingDialog("");
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        languageJsonStorage.readJsonStringFromFile();
        // The language parameter is "en" by default and becomes "tc" only when a stored language
        // object exists and its switch is off.
        String lang = "en";
        Language language = (Language) languageJsonStorage.getObjectFromJson();
        if( language != null ) {
            boolean switchLang = language.isLangSwitch();
            if (!switchLang) {
                lang = "tc";
            }
        }

        UUIDObtainJsonStorage uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
        uuidObtainJsonStorage.readJsonStringFromFile();
        UUIDObtain uuidObtain = (UUIDObtain) uuidObtainJsonStorage.getObjectFromJson();

        // If no UUID file exists yet, a random UUID is created and written to the file, so later
        // cancel and edit calls send the same id.
        if( uuidObtain == null )
        {
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidObtainJsonStorage.setObject(uuidObtain);
            uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }

        String shopCode = reserveBookingContainer.getShopCode();

        Call<CancelBookingContainer> call = new WebAPI().getService().cancelBooking(bookingID, shopCode, uuidObtain.getUuid(), lang);
        call.enqueue(new Callback<CancelBookingContainer>() {
            @Override
            public void onResponse(Call<CancelBookingContainer> call, Response<CancelBookingContainer> response) {
                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                labelContainerJsonStorage.readJsonStringFromFile();
                LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
                // The response body goes through the storage file and is read back. A null body,
                // which Retrofit gives for non-2xx responses, ends up as a null container and
                // takes the invalid-response branch.
                CancelBookingContainerJsonStorage cancelBookingContainerJsonStorage = new CancelBookingContainerJsonStorage(getContext(), response.body());
                cancelBookingContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                cancelBookingContainerJsonStorage.readJsonStringFromFile();

                CancelBookingContainer cancelBookingContainer = (CancelBookingContainer) cancelBookingContainerJsonStorage.getObjectFromJson();
                Log.d("get data from web", "booking: "+cancelBookingContainerJsonStorage.getJsonString());
                Log.d("booking page", "url: "+call.request().url());
                // The progress dialog is closed before any result alert so the two do not stack.
                if(loadingDialog.isShowing())
                {
                    loadingDialog.dismiss();
                }
                if(cancelBookingContainer != null && cancelBookingContainer.getBookingCancelBooking() != null){
                    CancelBookingContainer.BookingCancelBooking bookingCancelBooking = cancelBookingContainer.getBookingCancelBooking();

                    // Success needs both the status flag true and webgo_status 0. The success
                    // alert is shown and then onBackPressed leaves this page.
                    if(bookingCancelBooking.getStatus() && bookingCancelBooking.getWebgo_status()== 0){
                        String webgo_message = "Cancel booking successful";
                        if(labelContainer != null){
                            webgo_message = labelContainer.getGetLabel().getLabel().getAppsTextCancelBookingsuccessful();
                        }
                        Others.showAlertDialogWithMessage(getContext(), webgo_message);
                        getActivity().onBackPressed();
                    }else{
                        // Any other status code is passed to ErrorMessageHandling, which chooses
                        // the message.
                        ErrorMessageHandling.errorHandling(getContext(), bookingCancelBooking.getWebgo_status());
                    }
                }else{
                    // With no usable container, a message appears only if the label file was read;
                    // otherwise the user sees nothing.
                    if(labelContainer != null){
                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelBookingContainer> call, Throwable t) {
                Log.d("getBooking", "failure");
                if(loadingDialog.isShowing())
                {
                    loadingDialog.dismiss();
                }
                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                labelContainerJsonStorage.readJsonStringFromFile();
                LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();

                String msg = "Unable to contact server";
                if(labelContainer != null){
                    msg = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(), msg, new Others.Run() {
                    @Override
                    public void runAction() {

                    }
                });

            }
        });
    }

    /**
     * Returns true here, so onCreateView sets the toolbar through BookingActivity. Being
     * protected, it can be overridden to return false and skip that cast.
     */
    protected boolean isParent() {
        return true;
    }

    /**
     * Prompt and button texts start as English defaults and are replaced by labels when the label
     * file can be read.
     */
    void showPhoneNoEditDialog(){
        String phonePrompt = "Please enter your phone number.";
        String ok = "Ok";
        String cancel = "Cancel";

        final LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainerJsonStorage.readJsonStringFromFile();
        final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
        if(labelContainer != null){
            phonePrompt = labelContainer.getGetLabel().getLabel().getAppsTextPhonePrompt();
            ok = labelContainer.getGetLabel().getLabel().getAppsTextOk();
             cancel = labelContainer.getGetLabel().getLabel().getAppsTextCancel();

        }

        if(alertDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(phonePrompt);

// Set up the input
            final EditText input = new EditText(getContext());

            input.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // Numeric keyboard. The field is filled from phoneNoTV only when the dialog is first
            // built.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setText(phoneNoTV.getText());
            builder.setView(input);

// Set up the buttons
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String inputTemp = input.getText().toString().trim();
                    boolean isValid = false;

                    // The pattern comes from the tel_validate_pattern string resource and is
                    // tested with find(), so a match anywhere in the input passes.
                    Pattern pattern = Pattern.compile(getString(R.string.tel_validate_pattern));

                    // numbers starting with "999" are rejected
                    if(inputTemp != null && inputTemp.trim().length() > 0){
                        // Valid input that does not start with "999" and matches the pattern
                        // replaces the shown phone number.
                        if(!(inputTemp.length() >= 3 && inputTemp.substring(0, 3).equals("999")) && pattern.matcher(inputTemp).find()){

                            phoneNoTV.setText(inputTemp);
                            isValid  =true;
                        }
                    }else{
                        // Empty input counts as valid but leaves phoneNoTV unchanged, so the
                        // button still switches to submit with the old number.
                        isValid  =true;
                    }

                    dialog.dismiss();
                    // An invalid number sets the button back to cancel, edit mode off.
                    if(!isValid){
                        editMode = false;
                        if(labelContainer != null){
                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputValidPhoneNumber());
                            returnHomeButton.setText(labelContainer.getGetLabel().getLabel().getAppsTextCancelBooking());

                        }else{
                            Others.showAlertDialogWithMessage(getContext(), "Please input 8 digits valid local number");
                            returnHomeButton.setText("Cancel booking");
                        }
                    }else{
                        // Valid or empty input relabels the button as submit and turns on edit
                        // mode. The negative button only closes the dialog and leaves editMode as
                        // it was.
                        if(labelContainer != null){
                            returnHomeButton.setText(labelContainer.getGetLabel().getLabel().getAppsTextSubmit());

                        }else{
                            returnHomeButton.setText("Submit");
                        }
                        editMode = true;
                    }
                }
            });
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog = builder.create();
        }
        alertDialog.show();
    }
    /**
     * Builds the dialog once. The checkboxes are pre-checked only from the string passed on that
     * first call, and later calls just show the same dialog again.
     */
    void showRemarkDialog(Context context, String specialRequestEncodeString)
    {
        if(dialog == null){
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.remark_checkboxes_booking_page);

            final CheckBox checkbox0 = (CheckBox) dialog.findViewById(R.id.checkbox0_remark_dialog);
            final CheckBox checkbox1 = (CheckBox) dialog.findViewById(R.id.checkbox1_remark_dialog);
            final CheckBox checkbox2 = (CheckBox) dialog.findViewById(R.id.checkbox2_remark_dialog);
            final CheckBox checkbox3 = (CheckBox) dialog.findViewById(R.id.checkbox3_remark_dialog);
            final CheckBox checkbox4 = (CheckBox) dialog.findViewById(R.id.checkbox4_remark_dialog);
            final CheckBox checkbox5 = (CheckBox) dialog.findViewById(R.id.checkbox5_remark_dialog);
            final CheckBox checkbox6 = (CheckBox) dialog.findViewById(R.id.checkbox6_remark_dialog);
            final CheckBox checkbox7 = (CheckBox) dialog.findViewById(R.id.checkbox7_remark_dialog);
            final CheckBox checkbox8 = (CheckBox) dialog.findViewById(R.id.checkbox8_remark_dialog);
            final CheckBox checkbox9 = (CheckBox) dialog.findViewById(R.id.checkbox9_remark_dialog);
            final CheckBox checkbox10 = (CheckBox) dialog.findViewById(R.id.checkbox10_remark_dialog);

            final Button okBtn = (Button) dialog.findViewById(R.id.ok_button_remark_dialog);
            Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_button_remark_dialog);

            LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(context);
            labelContainerJsonStorage.readJsonStringFromFile();
            final LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();

            // Checkbox texts come from the same labels getRemarkContent uses, so code N always
            // shows the same text in the dialog and on the page.
            if(labelContainer != null){
                checkbox0.setText(labelContainer.getGetLabel().getLabel().getAppsTextWithBabyCarrige());
                checkbox1.setText(labelContainer.getGetLabel().getLabel().getAppsTextBabySeat());
                checkbox2.setText(labelContainer.getGetLabel().getLabel().getAppsTextBaByTableware());
                checkbox3.setText(labelContainer.getGetLabel().getLabel().getAppsTextWithWheelChair());
                checkbox4.setText(labelContainer.getGetLabel().getLabel().getAppsTextOnSeparateTable());
                checkbox5.setText(labelContainer.getGetLabel().getLabel().getAppsTextBoothSealing());
                checkbox6.setText(labelContainer.getGetLabel().getLabel().getAppsTextWindowSeating());
                checkbox7.setText(labelContainer.getGetLabel().getLabel().getAppsTextCakeStorage());
                checkbox8.setText(labelContainer.getGetLabel().getLabel().getAppsTextQuieterSeating());
                checkbox9.setText(labelContainer.getGetLabel().getLabel().getAppsTextSeatingFurtherFromEntrance());
                checkbox10.setText(labelContainer.getGetLabel().getLabel().getAppsTextSeatingNearerToEntrance());
                okBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextOk());
                cancelBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextCancel());
            }

            // Same code-to-index mapping as getRemarkContent. Codes outside "0" to "10" check
            // nothing.
            if (specialRequestEncodeString != null){
                String[] ary = specialRequestEncodeString.split(",");
                for(int i=0; i<ary.length; i++){
                    if(ary[i].equals("0")){
                        checkbox0.setChecked(true);
                    }else if(ary[i].equals("1")){
                        checkbox1.setChecked(true);
                    }else if(ary[i].equals("2")){
                        checkbox2.setChecked(true);
                    }else if(ary[i].equals("3")){
                        checkbox3.setChecked(true);
                    }else if(ary[i].equals("4")){
                        checkbox4.setChecked(true);
                    }else if(ary[i].equals("5")){
                        checkbox5.setChecked(true);
                    }else if(ary[i].equals("6")){
                        checkbox6.setChecked(true);
                    }else if(ary[i].equals("7")){
                        checkbox7.setChecked(true);
                    }else if(ary[i].equals("8")){
                        checkbox8.setChecked(true);
                    }else if(ary[i].equals("9")){
                        checkbox9.setChecked(true);
                    }else if(ary[i].equals("10")){
                        checkbox10.setChecked(true);
                    }
                }
            }

            okBtn.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The OK handler builds the code string in checkbox order, 0 to 10, whatever
                    // order the original string had.
                    dialog.dismiss();
                    String remarkCode = "";
                    String remarkContent = "";


                    if(checkbox0.isChecked()){
                        remarkCode += "," + 0 ;
                        remarkContent += ", " + checkbox0.getText();
                    }

                    if(checkbox1.isChecked()){
                        remarkCode += "," + 1 ;
                        remarkContent += ", " + checkbox1.getText();
                    }

                    if(checkbox2.isChecked()){
                        remarkCode += "," + 2 ;
                        remarkContent += ", " + checkbox2.getText();
                    }

                    if(checkbox3.isChecked()){
                        remarkCode += "," + 3 ;
                        remarkContent += ", " + checkbox3.getText();
                    }

                    if(checkbox4.isChecked()){
                        remarkCode += "," + 4 ;
                        remarkContent += ", " + checkbox4.getText();
                    }

                    if(checkbox5.isChecked()){
                        remarkCode += "," + 5 ;
                        remarkContent += ", " + checkbox5.getText();
                    }

                    if(checkbox6.isChecked()){
                        remarkCode += "," + 6 ;
                        remarkContent += ", " + checkbox6.getText();
                    }

                    if(checkbox7.isChecked()){
                        remarkCode += "," + 7 ;
                        remarkContent += ", " + checkbox7.getText();
                    }

                    if(checkbox8.isChecked()){
                        remarkCode += "," + 8 ;
                        remarkContent += ", " + checkbox8.getText();
                    }

                    if(checkbox9.isChecked()){
                        remarkCode += "," + 9 ;
                        remarkContent += ", " + checkbox9.getText();
                    }

                    if(checkbox10.isChecked()){
                        remarkCode += "," + 10;
                        remarkContent += ", " + checkbox10.getText();
                    }

                    // Both strings begin with a separator when anything is checked. For example,
                    // boxes 2 and 5 give ",2,5", which becomes "2,5". With nothing checked both
                    // stay empty.
                    if( remarkCode.length() > 0 && remarkContent.length() > 0  )
                    {
                        remarkCode = remarkCode.substring(1);
                        remarkContent = remarkContent.substring(2);
                    }

                    // Stored even when unchanged, so a later submit sends this reordered string
                    // instead of the booking's own remarks.
                    remarkParamString = remarkCode;
                    String originalRemarkCode = specialRequestEncodeString == null ? "" : specialRequestEncodeString.trim();
                    // Compared as plain strings, so an original "5,2" against a rebuilt "2,5"
                    // counts as a change. Unchecking every box gives "", which differs from any
                    // non-empty original. An unchanged result leaves editMode as it was.
                    if(!remarkCode.equals(originalRemarkCode)){
                        editMode = true;
                        if(labelContainer != null){
                            returnHomeButton.setText(labelContainer.getGetLabel().getLabel().getAppsTextSubmit());

                        }else{
                            returnHomeButton.setText("Submit");
                        }
                        if(reserveBookingContainer != null){
                            if(remarkCode != null && remarkCode.length() > 0){
                                // Refreshes the page's remark text from the new codes, or "N/A"
                                // when none are left checked.
                                BookedEditableFragment.this.remarkContent.setText(getRemarkContent(remarkCode));
                            }else{
                                BookedEditableFragment.this.remarkContent.setText("N/A");
                            }
                        }
                    }



                }
            });

        }

        dialog.show();
    }
    /**
     * Sends the booking id, phone number, remark code string, shop code, device UUID and language
     * to the edit endpoint. The caller must already have shown the progress dialog.
     */
    private void callEditBooking(String bookingID, final String mobile, String specialRequests){

        UUIDObtainJsonStorage uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
        uuidObtainJsonStorage.readJsonStringFromFile();
        UUIDObtain uuidObtain = (UUIDObtain) uuidObtainJsonStorage.getObjectFromJson();

        // Same create-and-persist UUID step as in cancelBooking, so both requests send one stable
        // device id.
        if( uuidObtain == null )
        {
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidObtainJsonStorage.setObject(uuidObtain);
            uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }

        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        languageJsonStorage.readJsonStringFromFile();
        String lang = "en";
        Language language = (Language) languageJsonStorage.getObjectFromJson();

        // The same language rule as in cancelBooking: "tc" only when a stored language object has
        // its switch off.
        if( language != null ) {
            boolean switchLang = language.isLangSwitch();
            if (!switchLang) {
                lang = "tc";
            }
        }

        String shopCode = reserveBookingContainer.getShopCode();
        Call<EditBookingResultContainer> call = new WebAPI().getService().editBooking(bookingID, mobile, specialRequests,shopCode, uuidObtain.getUuid(), lang);

        call.enqueue(new Callback<EditBookingResultContainer>() {
            @Override
            public void onResponse(Call<EditBookingResultContainer> call, Response<EditBookingResultContainer> response) {
                // As in cancelBooking, the body is written to its storage file and parsed back. A
                // null body leads to the invalid-response branch.
                EditBookingResultContainerJsonStorage editBookingResultContainerJsonStorage = new EditBookingResultContainerJsonStorage(getContext(), response.body());
                editBookingResultContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                editBookingResultContainerJsonStorage.readJsonStringFromFile();
                EditBookingResultContainer editBookingResultContainer = (EditBookingResultContainer) editBookingResultContainerJsonStorage.getObjectFromJson();
                if(loadingDialog.isShowing())
                {
                    loadingDialog.dismiss();
                }
                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                labelContainerJsonStorage.readJsonStringFromFile();
                LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
                if(editBookingResultContainer != null && editBookingResultContainer.getBookingEditBooking() != null ){
                    Log.d("get data from web", ""+editBookingResultContainerJsonStorage.getJsonString());
                    EditBookingResultContainer.BookingEditBooking  bookingEditBooking = editBookingResultContainer.getBookingEditBooking();
                    // Success needs a true status and webgo_status 0. It shows the edited message
                    // and goes back; other codes go to ErrorMessageHandling.
                    if(bookingEditBooking.getStatus() && bookingEditBooking.getWebgo_status() == 0){
                        String message = "Edit booking successful";
                        if( labelContainer != null) {
                            message = labelContainer.getGetLabel().getLabel().getAppsTextEditBookingsuccessful();
                        }
                        Others.showAlertDialogWithMessage(getContext(), message);
                        getActivity().onBackPressed();
                    }else{
                        ErrorMessageHandling.errorHandling(getContext(), bookingEditBooking.getWebgo_status());
                    }
                }else{
                    if(labelContainer != null){
                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    }
                }
            }

            @Override
            public void onFailure(Call<EditBookingResultContainer> call, Throwable t) {
                // Checks for null before isShowing, then shows the unable-to-contact label or the
                // English fallback with an action that does nothing.
                if(loadingDialog != null)
                {
                    if(loadingDialog.isShowing())
                    {
                        loadingDialog.dismiss();
                    }
                }

                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                labelContainerJsonStorage.readJsonStringFromFile();
                LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.getObjectFromJson();
                String msg = "Unable to contact server";
                if( labelContainer != null )
                    msg = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                Others.showAlertDialogWithMessage(getContext(), msg, new Others.Run() {
                    @Override
                    public void runAction() {

                    }
                });

            }
        });
    }
}
