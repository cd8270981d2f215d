/*
 * Collects a shop booking: the user swipes to a brand, picks a shop from region tabs, sets title,
 * name, phone, adult and child counts and remarks, then picks a date and a time slot that the
 * server offers for that shop and party size. Each Retrofit reply is written to its JSON storage
 * file and read back before it is used, and labels are reread from the cached label file at most
 * steps. Form state lives in fields and in TextView text, where label placeholder text marks an
 * unset count. Submitting validates locally, checks booking history on the server, then reserves
 * and passes the result to BookingActivity and BookedFragment.
 */
package com.fenletor.kabu.booking;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.error_massage_process.ErrorMessageHandling;
import com.fenletor.kabu.iqueue.adapter.IQueueTopPagerAdapter;
import com.fenletor.kabu.iqueue.address_dialog_folder.ViewPagerAdapterForAddressDialog;
import com.fenletor.kabu.others.OtherDelegate;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.AppVersion_folder.AppVersionContainer;
import com.fenletor.kabu.restful_web_api.models.CalendarBookingContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.booking_folder_time_slot.TimeSlotContainer;
import com.fenletor.kabu.restful_web_api.models.booking_folder_time_slot.TimeslotList;
import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.BookingHistoryContainer;
import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.ReservedBookingList;
import com.fenletor.kabu.restful_web_api.models.date_list_folder.DateListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.reserve_booking_folder.ReserveBookingContainer;
import com.fenletor.kabu.restful_web_api.save_json.AppVersionContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.BookingHistoryContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.BookingTimeSlotContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.CalendarBookingContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.DateListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ReserveBookingContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;
import com.fenletor.kabu.singleton.BookingButtonSingleton;
import com.fenletor.kabu.ui.others.AddressAdapter;
import com.fenletor.kabu.ui.others.CouponFilterAdapter;
import com.fenletor.kabu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses can override getCurrentBrand to open on another brand and isParent to leave the host
 * toolbar alone. The host activity must be a BookingActivity, because it is cast to that type for
 * the toolbar, the calendar prompt and the reservation result.
 */
public class BookingFragment extends Fragment {
    /**
     * One timestamp is shared by all debounced buttons, so a tap on any of them within 1500 ms of
     * the last accepted tap on any other is ignored. For example, tapping the shop button and then
     * the title button 1 s later drops the second tap. The submit button and the phone field do
     * not read it.
     */
    private long mLastClickTime = 0;
    /**
     * Remark dialog, built on the first call to showRemarkDialog and reused afterwards, so
     * checkbox ticks survive between openings.
     */
    Dialog dialog;
    /**
     * Phone entry dialog, created once in showPhoneNoEditDialog; its prompt, button texts and
     * prefilled number are fixed at creation, and later calls only show it again.
     */
    AlertDialog alertDialog;
    /**
     * Absolute ViewPager index rather than a brand index. onCreate starts it at getCurrentBrand()
     * + brands_size * 100, and onPageSelected reduces it with position % brands_size. With 3
     * brands and brand 0, it starts at 300, which maps to brand 0; one swipe left gives 299, which
     * maps to brand 2. onResume restores the pager to it.
     */
    int currentPagerPosition;
    /**
     * Row position reported by AddressAdapter when a shop is picked in the list-based address
     * dialog.
     */
    int currentLocationPosition;
    private ViewPager mPager;
    private TextView address_tv;
    /**
     * Period codes searched by findAvailableCodeList, which replaces this list with the codes that
     * returned time data; showMinDialog passes it on to showTimeDialog.
     */
    private List<String> codeList;
    private TextView dateTV;
    private TextView timeTV;
    private TextView timeHourTextView;
    private TextView timeMinTextView;
    private TextView phoneNoTV;
    private TextView titleContent;
    private TextView remarkContent;
    private TextView timeContentTV;
    /**
     * Editable by the user unless a stored member name was found in onCreateView, which sets
     * InputType.TYPE_NULL so the name cannot be typed over.
     */
    private EditText usernameTV;
    /**
     * The text is both display and value: it starts as the adult label (or stays at the layout
     * text), becomes a digit string after a pick, and is parsed wherever the party size is needed.
     * That is why checks compare it with "Adult" and with the label text.
     */
    private TextView adultTV;
    private TextView childTV;
    /**
     * Keyed by brand id, which loadData derives as brand list index + 1; each value holds the
     * addresses of that brand's shops in shop-list order.
     */
    private HashMap<Integer, List<String>> addressListForBrandsV2;
    /**
     * Parallel to addressListForBrandsV2: same keys, with the shop codes at the same list
     * positions as the addresses.
     */
    private HashMap<Integer, List<String>> shopCodeListForBrandV2;
    private Map<String, Map<String, List<String>>> timeMap;
    private Map<String, List<String>> anotherTimeMap;
    /**
     * Selected shop code; an empty string means no shop. It is set by the address dialog delegates
     * and cleared on every page change. Most checks treat both null and empty as unselected.
     */
    String currentShopCode;
    /**
     * Fixed code "mr", "mrs" or "ms" set by showTitleDialog whatever language the shown title
     * used. It is sent to the server as the title, while titleContent holds the displayed word.
     */
    private String titleCode;
    /**
     * Cleared whenever a date is picked in the date list dialog, and set to each code in turn by
     * findAvailableCodeList.
     */
    String currentPeriodCode;
    private TextView currentPeriodCodeTV;
    /**
     * Comma-separated remark indices such as "1,4", built when OK is pressed in the remark dialog.
     * It stays null until then and is sent as the special request on submit.
     */
    String remarkParamString;
    private String currentBrandName;
    /**
     * Shown only while at least one remark option is ticked; showRemarkDialog toggles it.
     */
    private View remarkContentBox;
    /**
     * Brand index in the range 0 to brands_size - 1, derived from the pager position. It feeds
     * CommonUtils.getBrandId for the shop dialog and findBrandName for the calendar entry.
     */
    int currentPosition = 0;
    /**
     * True until the first onPageSelected call after onCreate; that call resets the shop the same
     * way whether it is true or false.
     */
    boolean firstTime = true;
    /**
     * Brand index the pager opens on; 0 here.
     */
    protected int getCurrentBrand() {
        return 0;
    }
    /**
     * When true, onCreateView sets the BookingActivity toolbar title and shows its back button.
     */
    protected boolean isParent() {
        return true;
    }
    /**
     * Number of brands; used as the modulus in onPageSelected, so an empty brand list would make
     * that call throw ArithmeticException.
     */
    int brands_size;
    /**
     * Returns "" when the brand list is null; otherwise it indexes the list directly, so a
     * position outside the list throws.
     */
    String findBrandName(int position) {
        if (CommonUtils.getBrandsListWithShop() != null) return CommonUtils.getBrandsListWithShop().get(position).getStr_brand_name();
        else return "";
    }
    /**
     * Read from its JSON file in onCreateView; supplies the adult and child maximums for the
     * number pickers.
     */
    private AppVersionContainer appVersionContainer;
    @Override
    public void onResume() {
        super.onResume();
        // Puts the pager back on the last selected page when the fragment returns to the
        // foreground.
        mPager.setCurrentItem(currentPagerPosition);
        // Paired with resetButton in onPause, so the singleton is marked pressed only while this
        // fragment is resumed.
        BookingButtonSingleton.getInstance().setButtonPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The brand list must be loaded before its size is read, because the size sets the
        // starting pager index on the next lines.
        CommonUtils.loadBrandsWithShopForBooking(getContext());
        brands_size = CommonUtils.getBrandsListWithShop().size();
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        firstTime = true;
        // Starting 100 rounds into the index space lets the user swipe left about 100 ×
        // brands_size pages before reaching index 0.
        currentPagerPosition = getCurrentBrand() + brands_size * 100;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {
        // This label container is also captured by onPageSelected, which reads the pick-address
        // label from it on each page change.
        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) lcjs.getObjectFromJson();
        // Toolbar text falls back to the literal "Booking" when no label file is stored.
        if (isParent()) {
            if (labelContainer != null) {
                ((BookingActivity) Objects.requireNonNull(getActivity())).setToolBarTitleOrShowIcon(labelContainer.getGetLabel().getLabel().getAppsTextBooking());
            } else {
                ((BookingActivity) Objects.requireNonNull(getActivity())).setToolBarTitleOrShowIcon("Booking");
            }
            ((BookingActivity) Objects.requireNonNull(getActivity())).showBackButton(true);
        }
        AppVersionContainerJsonStorage appVersionContainerJsonStorage = new AppVersionContainerJsonStorage(getContext());
        appVersionContainerJsonStorage.readJsonStringFromFile();
        appVersionContainer = (AppVersionContainer) appVersionContainerJsonStorage.getObjectFromJson();
        View view = inflater.inflate(R.layout.booking, parent, false);
        // Fills the brand-to-shop maps before the pager and its listeners are set up.
        loadData();
        View select_time_btn = view.findViewById(R.id.time_hour_btn_booking_page);
        View select_time_btn_min = view.findViewById(R.id.time_min_btn_booking_page);
        timeHourTextView = view.findViewById(R.id.time_hour_text_output_booking_page);
        timeMinTextView = view.findViewById(R.id.time_min_text_output_booking_page);
        timeContentTV = view.findViewById(R.id.time_tv_of_booking_page);
        select_time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTimeSlot returns without a request unless a shop, a numeric adult count and a
                // date are already set, so the hour button does nothing until those exist.
                getTimeSlot(new CouponFilterAdapter.Delegate() {
                    @Override
                    public void afterClickWillDo(int selected) {
                        showHourDialog(new ArrayList<String> (anotherTimeMap.keySet()));
                    }
                });
            }
        });
        select_time_btn_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minute list is looked up by the hour text. A missing hour entry gives null,
                // which showTimeDialog shows as the no-available-time message.
                if (anotherTimeMap != null && timeHourTextView.getText().toString() != null && timeHourTextView.getText().toString().length() > 0) {

                    final List<String> minList = anotherTimeMap.get(timeHourTextView.getText().toString());


                    showMinDialog(minList);
                }
            }
        });

        remarkContentBox = view.findViewById(R.id.remark_content_box_booking_page);
        ImageView pointLeftArrow = view.findViewById(R.id.point_left_arrow_booking_page);
        brands_size = CommonUtils.getBrandsListWithShop().size();
        mPager = view.findViewById(R.id.pager);
        // The adapter also acts as the page transformer. Three offscreen pages are kept, and
        // padding of a quarter of Config.pxScreenW on each side lets neighbouring brand pages show
        // beside the current one: with 1080 it leaves 270 px on each side.
        IQueueTopPagerAdapter adapter = new IQueueTopPagerAdapter(getContext(),getChildFragmentManager(),CommonUtils.getBrandsListWithShop());
        mPager.setAdapter(adapter);
        mPager.setPageTransformer(false, adapter);
        mPager.setOffscreenPageLimit(3);
        mPager.setClipToPadding(false);
        mPager.setPadding((int)(Config.pxScreenW(getContext()) / 4), 0, (int)(Config.pxScreenW(getContext()) / 4), 0);
        // Each page change clears the shop choice, resets the shop text to the pick-address label
        // and clears the date, because shops belong to a brand.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("Booking page","onPageSelected function");
                Log.d("Booking ViewPager","onPageSelected -- address location = 0");
                Log.d("Booking ViewPager","onPageSelected -- address:" + currentPagerPosition + "vs " +position);
                boolean flag = false;
                // Set when the new position equals the stored one; both branches below then clear
                // the shop in the same way.
                if (currentPagerPosition == position) {
                    flag = true;
                    int start = currentLocationPosition;
                }
                currentPagerPosition = position;
                // Maps the absolute index to a brand, for example 301 % 3 = 1 with three brands.
                currentPosition = position % brands_size;
                Log.d("currentPosition", ""+currentPosition);
                if (!flag || firstTime == true) {
                    updateStatus(address_tv, "");
                    currentShopCode = "";
                } else {
                    updateStatus(address_tv, "");
                    currentShopCode = "";
                }
                address_tv.setText(labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                firstTime = false;
                dateTV.setText("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RelativeLayout pagerHolder = view.findViewById(R.id.pagerHolder);
        ViewGroup.LayoutParams pagerParam =  pagerHolder.getLayoutParams();
        // The holder's height is set to the same quarter width used for the pager's side padding.
        pagerParam.height = (int)(Config.pxScreenW(getContext()) / 4);
        ImageView leftArrow = view.findViewById(R.id.leftArrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each arrow moves the absolute index by one page, and onPageSelected then
                        // runs its reset.
                        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                    }
                });
            }
        });
        ImageView rightArrow = view.findViewById(R.id.rightArrow);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                    }
                });
            }
        });



        View pickTimeBtnView = view.findViewById(R.id.time_picker_btn_booking_page);
        pickTimeBtnView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 防止2次点击间隔时间太短的问题
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Passes a null delegate, so getTimeSlot only opens the slot list; like the hour
                // button it needs a shop, a numeric adult count and a date first.
                getTimeSlot(null);
            }
        });
        timeTV = view.findViewById(R.id.time_text_output_booking_page);
        View pickDateBtnView = view.findViewById(R.id.date_button_booking_page);
        pickDateBtnView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A null shop code returns before the debounce. An empty code goes on to
                // checkPreConditionForDatePicker, which reports that no shop is selected.
                if (currentShopCode == null) {
                    return;
                }
                // 防止2次点击间隔时间太短的问题
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                checkPreConditionForDatePicker();
            }
        });
        dateTV = view.findViewById(R.id.date_text_output_booking_page);

        View adultPickBtn = view.findViewById(R.id.adult_picker_booking_page);
        adultTV = view.findViewById(R.id.adult_text_view_booking_page);
        adultPickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Add click preventing interval
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                lcjs.readJsonStringFromFile();
                LabelContainer labelContainer = (LabelContainer) lcjs.getObjectFromJson();
                String appsTextShopNotSelected = labelContainer.getGetLabel().getLabel().getAppsTextShopNotSelected();
                // A shop is required before the adult count because the date and time queries use
                // both.
                if (currentShopCode == null || currentShopCode.length() == 0) {
                    Others.showAlertDialogWithMessage(getContext(), appsTextShopNotSelected);
                    return;
                }

                int currentValue = CommonUtils.TryParseInteger(adultTV.getText().toString());
                // Maximum adults from the stored app version, "8" when the field is null.
                // Integer.parseInt throws for a non-numeric value.
                String adultMax = appVersionContainer.getGetAppsVersion().getSystemShopAdultbookingMax();
                if (adultMax == null) {
                    adultMax = "8";
                }
                showNumberPicker(getContext(), currentValue, Integer.parseInt(adultMax), new NumberListener() {
                    @Override
                    public void getNumberSelected(int selectedValue) {
                        // Changing the count clears the date and time, since date availability and
                        // time slots are queried for the total party size.
                        if (CommonUtils.TryParseInteger(adultTV.getText().toString()) != selectedValue) {
                            dateTV.setText("");
                            timeContentTV.setText("");
                        }
                        adultTV.setText(selectedValue + "");
                    }
                });
            }
        });

        View childPickBtn = view.findViewById(R.id.child_picker_booking_page);
        childTV = view.findViewById(R.id.child_text_view_booking_page);
        childPickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Add click preventing interval
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                lcjs.readJsonStringFromFile();
                LabelContainer labelContainer = (LabelContainer) lcjs.getObjectFromJson();
                // The adult check below assigns its message instead of appending it, so when both
                // the shop and adult checks fail only the adult message is shown.
                boolean noError = true;

                String errorMessage = "";
                if (currentShopCode == null || currentShopCode == "") {
                    noError = false;
                    if (labelContainer != null){
                        errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextShopNotSelected() + "\n";
                    }

                }
                // The adult count counts as unset when it is empty, the literal "Adult" or the
                // adult label text; the child picker opens only after an adult count is chosen.
                if (adultTV.getText() == null || adultTV.getText().length() == 0 ||
                        adultTV.getText().equals("Adult") || adultTV.getText().equals(labelContainer.getGetLabel().getLabel().getAppsTextAdult())) {
                    noError = false;
                    errorMessage = labelContainer.getGetLabel().getLabel().getAppsTextNumOfAdultNotInputed() + "\n";
                }
                if (noError == false) {
                    Others.showAlertDialogWithMessage(getContext(), errorMessage);
                    return;
                }

                // Maximum children from the app version, defaulting to "8" the same way as adults.
                String childMax = appVersionContainer.getGetAppsVersion().getSystemShopChildbookingMax();
                if (childMax == null) {
                    childMax = "8";
                }

                int currentValue = CommonUtils.TryParseInteger(childTV.getText().toString());
                showNumberPicker(getContext(), currentValue, Integer.parseInt(childMax), new NumberListener() {
                    @Override
                    public void getNumberSelected(int selectedValue) {
                        // As for adults, a changed child count invalidates the date and time
                        // picked for the old party size.
                        if (CommonUtils.TryParseInteger(childTV.getText().toString()) != selectedValue) {
                            dateTV.setText("");
                            timeContentTV.setText("");
                        }
                        childTV.setText(selectedValue + "");
                    }
                });

            }
        });

        // Shop Button
        View showAddressBtn = view.findViewById(R.id.shop_button_booking_page);
        showAddressBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 防止2次点击间隔时间太短的问题
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Opens the region-tab shop dialog for the brand at currentPosition.
                showAddressDialog(getContext());
            }
        });
        address_tv = view.findViewById(R.id.shop_tv_output_booking_page);

        // Submit Button
        Button submitBtn = view.findViewById(R.id.submit_booking_page_btn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not debounced, so each tap runs the checks and may start a request.
                preConditionOfSubmit();
            }
        });

        // Title button
        View titleBtn = view.findViewById(R.id.button_booking_title);
        titleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止2次点击间隔时间太短的问题
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showTitleDialog(getContext());
            }
        });
        titleContent = view.findViewById(R.id.title_booking_page);
        usernameTV = view.findViewById(R.id.username_tv_booking_page);

        phoneNoTV = view.findViewById(R.id.phone_no_booking_page);
        phoneNoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhoneNoEditDialog();
            }
        });

        // Prefills name and phone from the stored login: the KabuMemberLogin record when present,
        // otherwise the Member record. The language switch picks Name1 when true and Name2 when
        // false; with no stored language Name1 is used.
        KabuMemberLoginContainerJsonStorage mljs = new KabuMemberLoginContainerJsonStorage(getContext());
        mljs.readJsonStringFromFile();
        KabuMemberLoginContainer kabuM = (KabuMemberLoginContainer) mljs.getObjectFromJson();
        LanguageJsonStorage ljs = new LanguageJsonStorage(getContext());
        ljs.readJsonStringFromFile();
        Language language = (Language) ljs.getObjectFromJson();
        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        memberJsonStorage.readJsonStringFromFile();
        Member member = (Member) memberJsonStorage.getObjectFromJson();
        if (kabuM != null) {
            kabuM.getKabu_MemberLogin().getMember().getName1();
            String name = null;
            if (language != null) {
                if (language.isLangSwitch()) {
                    name = kabuM.getKabu_MemberLogin().getMember().getName1();
                } else {
                    name = kabuM.getKabu_MemberLogin().getMember().getName2();
                }
            } else {
                name = kabuM.getKabu_MemberLogin().getMember().getName1();
            }

            // Only a found name locks the field; with no name the user can type one.
            if (name != null) {
                usernameTV.setText(name);
                usernameTV.setInputType(InputType.TYPE_NULL);
            }
            // The mobile number is copied as stored; submit validates it later.
            String mobile = kabuM.getKabu_MemberLogin().getMember().getMobile();
            if (mobile != null) {
                phoneNoTV.setText(mobile);
            }
        } else if (member != null) {
            member.getName1();
            String name = null;
            if (language != null) {
                if (language.isLangSwitch()) {
                    name = member.getName1();
                } else {
                    name = member.getName2();
                }
            } else {
                name = member.getName1();
            }
            if (name != null) {
                usernameTV.setText(name);
                usernameTV.setInputType(InputType.TYPE_NULL);
            }
            String mobile = member.getMobile();
            if (mobile != null) {
                phoneNoTV.setText(mobile);
            }
        }

        // Remark button
        View remarkModifyBtn = view.findViewById(R.id.remark_box_booking_page);
        remarkModifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止2次点击间隔时间太短的问题
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showRemarkDialog(getContext());
            }
        });
        remarkContent = view.findViewById(R.id.remark_content_booking_page);

        TextView txtTopFirst = view.findViewById(R.id.txtTopFirst);
        TextView txtName = view.findViewById(R.id.txtName);
        TextView txtMobile = view.findViewById(R.id.txtMobile);
        TextView txtPeople = view.findViewById(R.id.txtPeople);
        TextView txtDate = view.findViewById(R.id.txtDate);
        TextView txtTime = view.findViewById(R.id.txtTime);
        TextView remark_title = view.findViewById(R.id.remark_title_booking_page);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView booking_tnc = view.findViewById(R.id.booking_tnc_booking_page);
        // The adult and child TextViews receive their labels here as placeholders, which later
        // checks compare against to detect an unset count.
        if (labelContainer != null) {
            txtTopFirst.setText(labelContainer.getGetLabel().getLabel().getAppsTextShop());
            txtName.setText(labelContainer.getGetLabel().getLabel().getAppsTextName());
            txtMobile.setText(labelContainer.getGetLabel().getLabel().getAppsTextMobile());
            txtPeople.setText(labelContainer.getGetLabel().getLabel().getAppsTextPeople());
            txtDate.setText(labelContainer.getGetLabel().getLabel().getAppsTextDate());
            txtTime.setText(labelContainer.getGetLabel().getLabel().getAppsTextTime());
            remark_title.setText(labelContainer.getGetLabel().getLabel().getAppsTextRemark());
            submitBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextSubmit());
            txtTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextTitle());
            adultTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextAdult());
            childTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextChild());
            booking_tnc.setText(labelContainer.getGetLabel().getLabel().getAppsTextBookingtnc());
        }


        // Runs on each view creation, so the calendar question comes back until an answer is
        // stored and, for a yes, an account name is saved.
        askForUseCalendarToRecordBooking();

        return view;
    }

    /**
     * Requests time slots only when a shop is set, the adult text is numeric, and a date is set.
     * The child count is added when numeric, so the child placeholder label counts as zero. For
     * example, adult "2" and child "1" request slots for 3 people. Any failed check returns
     * silently, without calling the delegate.
     */
    void getTimeSlot(CouponFilterAdapter.Delegate delegate) {
        if (currentShopCode == null || currentShopCode.length() <= 0) {
            return;
        } else if (adultTV.getText() == null || adultTV.getText().length() <= 0 || !StringUtils.isNumeric(adultTV.getText())) {
            return;
        } else {
            int totalNoOfPeople = Integer.parseInt(adultTV.getText() + "");
            if (childTV.getText() != null && childTV.getText().length() > 0 && StringUtils.isNumeric(childTV.getText())) {
                totalNoOfPeople += Integer.parseInt(childTV.getText() + "");
            }
            if (dateTV.getText() == null|| dateTV.getText().length() <= 0) {
                return;
            } else {
                getAvailableTimeSlotForTimeListView(currentShopCode,
                        dateTV.getText() + "",
                        totalNoOfPeople,
                        "", delegate);
            }
        }
    }

    void setTime(TextView timeTV, String text) {
        timeTV.setText(text);
    }

    /**
     * The picked hour and minute are zero-padded, so 9 and 5 become "09:05" in timeTV.
     */
    public void showTimePickerDialog(View v) {
        TimePickerFragment newFragment = new TimePickerFragment();
        // 设置监听器
        newFragment.setListener(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timerPicker, int i, int i1) {
                setTime(timeTV, String.format("%1$02d:%2$02d", i, i1));
            }
        });
        newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
    }

    void setDate(TextView dateTV, String text) {
        dateTV.setText(text);
    }
    public void showDatePickerDialog(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        // 设置监听器
        newFragment.setListener(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker dpView, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1; the text is a four-digit
                // year, two-digit month and two-digit day joined by slashes.
                setDate(dateTV, String.format("%1$04d/%2$02d/%3$02d", year, month + 1, dayOfMonth));
            }
        });
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    // Interface for Number Picker Value
    interface NumberListener {
        /**
         * Receives the value chosen when Set is pressed; Cancel never calls it.
         */
        void getNumberSelected(int selectedValue);
    }
    /**
     * Builds a new dialog on each call with a picker from 0 to maxNumber, starting at
     * currentNumber and without wrap-around. Set reports the value and closes; Cancel only closes.
     * Labels apply only when the label file exists.
     */
    public void showNumberPicker(Context context, int currentNumber, int maxNumber, final NumberListener likeDelegate) {

        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(context);
        lcjs.readJsonStringFromFile();
        LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();

        final Dialog popupDialog = new Dialog(context);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.numeric_dialog);
        final Button set = popupDialog.findViewById(R.id.button1);
        final Button cancel = popupDialog.findViewById(R.id.button2);
        final TextView howManyPeopleTV = popupDialog.findViewById(R.id.how_many_people_numeric_dialog);
        if (to != null) {
            set.setText(to.getGetLabel().getLabel().getAppsTextSet());
            cancel.setText(to.getGetLabel().getLabel().getAppsTextCancel());
            howManyPeopleTV.setText(to.getGetLabel().getLabel().getAppsTextHowManyPeople());
        }

        final NumberPicker numberPicker = popupDialog.findViewById(R.id.numberPicker1);
        // The range is set before the current value, so the starting value is placed within 0 to
        // maxNumber.
        numberPicker.setMaxValue(maxNumber);
        numberPicker.setMinValue(0);
        numberPicker.setValue(currentNumber);
        numberPicker.setWrapSelectorWheel(false);

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });


        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //Pass the current value from picker
                likeDelegate.getNumberSelected(numberPicker.getValue());
                popupDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupDialog.dismiss();
            }
        });

        popupDialog.show();
    }

    /**
     * List-based shop picker. The adapter receives the dialog and the outside address TextView,
     * and its delegate stores the picked shop code and its row position.
     */
    public void showAddressDialog(final Context context, List<String> addressList, List<String> addressCodeList,TextView address_tv) {
        final Dialog popupDialog = new Dialog(context);
        popupDialog.setContentView(R.layout.address_list_view_dialog);
        ListView listView = popupDialog.findViewById(R.id.address_drop_down_item_list_view);

        AddressAdapter addressAdapter = new AddressAdapter(
                context,
                0,
                addressList,
                addressCodeList,
                null,
                null
        );
        listView.setAdapter(addressAdapter);
        addressAdapter.setPopupDialog(popupDialog);
        addressAdapter.setOutsideAddressView(address_tv);
        addressAdapter.setDelegate(new AddressAdapter.Delegate() {
            @Override
            public void afterClickWillDo(String currentAddressCode) {
                currentShopCode = currentAddressCode;
                currentLocationPosition = addressAdapter.getAddressPosition();
            }
        });


        popupDialog.show();
    }
    /**
     * For each brand index i, collects the shops whose int_brand_id equals i + 1, so brand ids are
     * assumed to follow list order starting at 1. The lists for a brand are put into the maps
     * after each shop is examined, so the same list objects end up stored. An empty shop list
     * leaves the maps with no keys.
     */
    void loadData() {
        ShopListContainerJsonStorage slcjs = new ShopListContainerJsonStorage(getContext());
        slcjs.readJsonStringFromFile();
        ShopListContainer slc = (ShopListContainer) slcjs.getObjectFromJson();
        addressListForBrandsV2 = new HashMap<Integer, List<String>>();
        HashMap<Integer, List<String>> str_shop_tel_map = new HashMap<Integer, List<String>>();
        HashMap<Integer, List<String>> str_shop_opening_map = new HashMap<Integer, List<String>>();
        shopCodeListForBrandV2 = new HashMap<Integer, List<String>>();
        for (int i = 0; i < CommonUtils.getBrandsListWithShop().size(); i++) {
            List<String> sal = new ArrayList<String>();
            List<String> str_shop_tel_list = new ArrayList<String>();
            List<String> str_shop_opening_list = new ArrayList<String>();
            List<String> code_list = new ArrayList<String>();
            for (int j = 0; j < slc.getGetShopList().getShop().size(); j++) {
                // Example: the brand at index 0 collects shops with brand id 1, and the brand at
                // index 2 collects shops with brand id 3.
                if (i + 1 == slc.getGetShopList().getShop().get(j).getInt_brand_id()) {
                    sal.add(slc.getGetShopList().getShop().get(j).getStr_shop_address());
                    str_shop_tel_list.add(slc.getGetShopList().getShop().get(j).getStr_shop_tel());
                    str_shop_opening_list.add(slc.getGetShopList().getShop().get(j).getStr_shop_opening());
                    code_list.add(slc.getGetShopList().getShop().get(j).getStr_shop_code());
                }
                addressListForBrandsV2.put(i+1, sal);
                str_shop_tel_map.put(i+1, str_shop_tel_list);
                str_shop_opening_map.put(i+1, str_shop_opening_list);
                shopCodeListForBrandV2.put(i + 1, code_list);
            }
        }
    }

    void updateStatus(TextView textView, String text) {
        textView.setText(text);
    }
    /**
     * Makes sure a device UUID exists, creating and saving one the first time so later bookings
     * reuse it. It joins date and time into the reservation timestamp, then runs the history check
     * and reserves only when the check reports 0.
     */
    private void preConditionAndGetBookingFromServer(final String shopCode,
                                                     final String adult,
                                                     final String child,
                                                     final String bookingDate,
                                                     final String bookingTime,
                                                     final String specialRequest) {
        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) lcjs.getObjectFromJson();
        UUIDObtainJsonStorage uuidjs = new UUIDObtainJsonStorage(getContext());
        uuidjs.readJsonStringFromFile();
        UUIDObtain uuidObtain = (UUIDObtain) uuidjs.getObjectFromJson();
        if (uuidObtain == null) {
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidjs.setObject(uuidObtain);
            uuidjs.convertObjectToJsonString();
            uuidjs.writeJsonStringToFile();
        }
        final String deviceId = uuidObtain.getUuid();
        Log.d("deviceId", deviceId);
        // Adds seconds to the picked slot, so time "19:30" becomes "<date> 19:30:00", with a space
        // after the date text.
        final String bookingDateTime = bookingDate + " " + bookingTime + ":00";
        Log.d("bookingDateTime", bookingDateTime);
        // History result codes: 0 reserves, -2 means ten active bookings already exist, -1 means
        // an active booking exists on the chosen date. Other values do nothing.
        getBookingHistory(new CouponFilterAdapter.Delegate() {
            @Override
            public void afterClickWillDo(int selected) {
                KabuMemberLoginContainerJsonStorage mljs = new KabuMemberLoginContainerJsonStorage(getContext());
                mljs.readJsonStringFromFile();
                KabuMemberLoginContainer kabuM = (KabuMemberLoginContainer) mljs.getObjectFromJson();

                MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
                memberJsonStorage.readJsonStringFromFile();
                Member member = (Member) memberJsonStorage.getObjectFromJson();
                // Card code and level come from the login record when present, else from Member,
                // else stay empty. The + "" turns a null card code into the text "null".
                String memberCardCode = "";
                String memberLevel = "";
                if (kabuM != null) {
                    memberCardCode = kabuM.getKabu_MemberLogin().getMember().getMemberCardCode() + "";
                    memberLevel = kabuM.getKabu_MemberLogin().getMember().getMemberCurrentType();
                } else if (member != null){
                    memberCardCode = member.getMemberCardCode() + "";
                    memberLevel = member.getMemberCurrentType();
                }
                String phoneNo = phoneNoTV.getText().toString();
                String usernameWithGender = usernameTV.getText().toString();
                //Remark: Validating duplicate booking for same person on same date same period
                String appsTextBookingCannotSameDateSamePeriod2Times = "Booking can not be same date with same period";
                String appsTextBookingCannotMoreThan10 = "Booking can not be more than 10 booking";
                if (labelContainer != null) {
                    appsTextBookingCannotSameDateSamePeriod2Times = labelContainer.getGetLabel().getLabel().getAppsTextBookingCannotSameDateSamePeriod2Times();
                    appsTextBookingCannotMoreThan10 = labelContainer.getGetLabel().getLabel().getAppsTextBookingCannotMoreThan10();
                }
                final String currentTitle = titleCode;
                Log.i("TESTstatus",String.valueOf(selected));
                // The messages use English defaults when no label file is stored.
                switch (selected) {
                    case 0:
                        getReserveBooking(currentTitle, shopCode, usernameWithGender,
                                memberCardCode, memberLevel, adult, child,
                                bookingDateTime, phoneNo,
                                specialRequest, deviceId);
                        break;
                    case -2:
                        Others.showAlertDialogWithMessage(getContext(), appsTextBookingCannotMoreThan10);
                        break;
                    case -1:
                        Others.showAlertDialogWithMessage(getContext(), appsTextBookingCannotSameDateSamePeriod2Times);
                        break;
                }
            }
        });

    }
    /**
     * Checks run in a fixed order: shop, name, title (only when labels exist), phone, party size,
     * date, time. Most checks run only while earlier ones passed, so usually one message is shown.
     * Afterwards placeholder counts are turned into "0" strings, and the request goes out only if
     * every check passed.
     */
    void preConditionOfSubmit() {
        String errorMessage = "";
        boolean noError = true;
        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) lcjs.getObjectFromJson();
        String adultStr;
        String childStr;
        // Only null or a reference to the same empty string counts here; an empty code made
        // elsewhere would pass this check.
        if (currentShopCode == null || currentShopCode == "" ) {
            noError = false;
            if (labelContainer != null){
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextPleaseSelectShopInBooking() + "\n";
            } else {
                errorMessage = errorMessage + "Please select Shop" + "\n";
            }
        }
        if (noError) {
            String usernameWithGender = usernameTV.getText().toString().trim();
            if (usernameWithGender.equals("") || usernameWithGender == null) {
                noError = false;
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextBookingNameMsg() + "\n";
            }
        }

        // The title check is skipped when there is no label file, so a booking can then go out
        // without a title.
        if (noError && labelContainer != null) {
            String mgstitle = titleContent.getText().toString();
            if (mgstitle.equals("") || mgstitle == null) {
                noError = false;
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextTitleMsg() + "\n";
            }
        }

        if (noError) {
            // Accepts exactly eight digits whose first digit is 2 to 9 and which do not start with
            // "99". For example, "91234567" passes, while "99123456" and "12345678" fail.
            String patternStr = "^(?![9]{2})[23456789][0-9]{7}$";
            Pattern pattern = Pattern.compile(patternStr);
            String phoneNo = phoneNoTV.getText().toString();
            Matcher matcher = pattern.matcher(phoneNo);
            if (phoneNo.equals("") || phoneNo == null) {
                noError = false;
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputValidPhoneNumber() + "\n";
            } else if(!matcher.matches()) {
                noError = false;
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputValidPhoneNumber() + "\n";
            }
        }
        // Runs only when the adult count is unset. It fails when the child count is also unset,
        // empty or "0", so a booking with only children, such as child "3", passes this block and
        // is sent with adultStr "0".
        if (noError && labelContainer != null && (adultTV.getText() == null || adultTV.getText().length() == 0 ||
                adultTV.getText().equals("Adult") || adultTV.getText().equals(labelContainer.getGetLabel().getLabel().getAppsTextAdult()))) {

            if (childTV.getText() == null || childTV.getText().length() == 0 ||
                    childTV.getText().equals("Child") || childTV.getText().equals(labelContainer.getGetLabel().getLabel().getAppsTextChild())) {
                noError = false;
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputNumberOfPersons() + "\n";
            }
            if (childTV.getText() == null || childTV.getText().length() == 0 ||
                    childTV.getText().equals("0")){
                noError = false;
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputNumberOfPersons() + "\n";
            }
        }
        // Only the text "0" or an empty adult count fails here; the adult placeholder text passes,
        // so bookings with only children can continue.
        if (noError && (adultTV.getText() == null || adultTV.getText().length() == 0 ||
                adultTV.getText().equals("0"))) {
            noError = false;
            if (labelContainer != null) {
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputNumberOfPersons() + "\n";
            } else {
                errorMessage = errorMessage + "Please input no. of persons" + "\n";
            }
        }
        // The date must come from the date list dialog or the date picker; any non-empty text
        // passes.
        if (noError && (dateTV.getText() == null || dateTV.getText().length() == 0)) {
            noError = false;
            if (labelContainer != null) {
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputDateInBooking() + "\n";
            } else {
                errorMessage = errorMessage + "Please input date" + "\n";
            }
        }
        if (noError && (timeContentTV.getText() == null || timeContentTV.getText().length() == 0)) {
            noError = false;
            if (labelContainer != null) {
                errorMessage = errorMessage + labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputTime() + "\n";
            } else {
                errorMessage = errorMessage + "Please input time" + "\n";
            }

        }

        // childStr is "0" for empty text or either child placeholder, and the digits otherwise.
        if (childTV.getText() == null || childTV.getText().length() == 0) {
            childStr = "0";
        } else if (!childTV.getText().equals("Child") && (labelContainer == null ||
                !childTV.getText().equals(labelContainer.getGetLabel().getLabel().getAppsTextChild()))) {
            childStr = childTV.getText() + "";
        } else {
            childStr = "0";
        }

        // Same mapping for adults: a placeholder or empty text becomes "0".
        if (adultTV.getText() == null || adultTV.getText().length() == 0 ||
                adultTV.getText().equals("Adult") || (labelContainer != null &&
                adultTV.getText().equals(labelContainer.getGetLabel().getLabel().getAppsTextAdult()))) {
            adultStr = "0";
        } else {
            adultStr = adultTV.getText() + "";
        }

        if (noError) {
            Log.d("currentShopCode", currentShopCode);
            Log.d("noOfAdult", adultStr);
            Log.d("noOfChild", childStr);
            Log.d("date: ", dateTV.getText() + "");
            Log.d("time", timeTV.getText() + "");
            // The time sent is timeContentTV's text, the one filled by the time slot list, while
            // the log line prints timeTV.
            preConditionAndGetBookingFromServer(currentShopCode, adultStr, childStr,
                    dateTV.getText() + "", timeContentTV.getText() + "", remarkParamString);
        } else {
            Others.showAlertDialogWithMessage(getContext(), errorMessage);
        }
    }
    /**
     * Progress dialog shared by all requests; each request replaces the reference when it opens a
     * new one.
     */
    ProgressDialog loadingDialog;
    /**
     * When false, each time slot request opens a new progress dialog and dismisses it on response.
     */
    boolean continueLoading = false;

    /**
     * show a processing dialog
     *
     */
    private void loadingDialog() {
        //show dialog
        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        // With no label file the dialog shows an empty message; the dialog is indeterminate and
        // has no title.
        lcjs.readJsonStringFromFile();
        LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
        String loadingText = "";
        if (to != null) {
            loadingText = to.getGetLabel().getLabel().getAppsTextLoading();
        }
        loadingDialog= ProgressDialog.show(this.getContext(),"", loadingText, true);
    }
    /**
     * Language code is "en" when the switch is true or no language is stored, otherwise "tc". A
     * valid reply with status true and webgo_status 0 opens the slot list. A server error status
     * goes to ErrorMessageHandling. A reply without the expected container deletes the cached file
     * and shows the invalid-response label when labels exist.
     */
    private void getAvailableTimeSlotForTimeListView(final String shopCode,
                                                     final String bookingDate,
                                                     final int totalNoOfPeople,
                                                     final String remarkParam,
                                                     final CouponFilterAdapter.Delegate delegate) {
        Log.d("booking page shopCode", shopCode + "");
        // While continueLoading is true, a new dialog opens only when the current one is not
        // showing.
        if (continueLoading == true && !loadingDialog.isShowing()) loadingDialog();
        if (continueLoading == false) loadingDialog();

        LanguageJsonStorage ljs = new LanguageJsonStorage(getContext());
        ljs.readJsonStringFromFile();
        Language language = (Language) ljs.getObjectFromJson();

        String langCode;
        if (language != null) {
            if (language.isLangSwitch()) langCode = "en";
            else langCode = "tc";
        } else {
            langCode = "en";
        }

        String webgo_apikey = "";
        Call<TimeSlotContainer> callTimeSlot = new WebAPI().getService().getTimeSlot(shopCode,
                langCode, bookingDate, totalNoOfPeople, webgo_apikey);
        callTimeSlot.enqueue(new Callback<TimeSlotContainer>() {
            @Override
            public void onResponse(Call<TimeSlotContainer> call, Response<TimeSlotContainer> response) {

                // The body is saved to disk and then parsed back from the file, so the object used
                // below is the stored copy.
                BookingTimeSlotContainerJsonStorage bookingTimeSlotContainerJsonStorage = new
                        BookingTimeSlotContainerJsonStorage(getContext(), response.body());
                bookingTimeSlotContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                TimeSlotContainer timeSlotContainer = (TimeSlotContainer)bookingTimeSlotContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web", "booking: " + bookingTimeSlotContainerJsonStorage.getJsonString());
                Log.d("booking page", "url: " + call.request().url());

                //dismiss loadingDialog
                if (continueLoading == false && loadingDialog.isShowing()) loadingDialog.dismiss();
                if (timeSlotContainer != null && timeSlotContainer.getCheckAvailableTimeslot() != null) {
                    TimeSlotContainer.CheckAvailableTimeslot cat = timeSlotContainer.getCheckAvailableTimeslot();
                    if (cat.getStatus() == true && cat.getWebgo_status() == 0) {
                        if (cat.getTimeSlot()!= null) {
                            TimeSlotContainer.TimeSlot ts = cat.getTimeSlot();
                            showTimeAvailableDialog(getContext(), ts.getTimeslotList(),
                                    timeContentTV, new CouponFilterAdapter.Delegate() {
                                        @Override
                                        public void afterClickWillDo(int selected) {

                                            delegate.afterClickWillDo(0);
                                        }
                                    });
                        }

                    } else {
                        ErrorMessageHandling.errorHandling(getContext(), cat.getWebgo_status());
                    }
                } else {
                    bookingTimeSlotContainerJsonStorage.deleteFile();
                    LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                    lcjs.readJsonStringFromFile();
                    LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
                    if (to != null) {
                        Others.showAlertDialogWithMessage(getContext(), to.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeSlotContainer> call, Throwable t) {
                Log.d("getBooking", "failure");
                Log.d("url", call.request().url() + "");
                //dismiss loadingDialog
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                lcjs.readJsonStringFromFile();
                LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
                String unableToConnect = "Unable to contact server";
                if (to != null) {
                    unableToConnect = to.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(), unableToConnect);
            }
        });
    }
    /**
     * Probes the period codes one at a time: each getTimeSlot callback records the current code
     * when anotherTimeMap has entries, moves increment on, and starts the next probe. This keeps
     * the requests in sequence. After the last code, codeList becomes the collected list (null if
     * none matched), increment returns to 0 and the delegate gets 0. An empty codeList throws on
     * the first get.
     */
    void findAvailableCodeList(CouponFilterAdapter.Delegate delegate) {
        // Search period code one by one in codeList
        currentPeriodCode = codeList.get(increment);
        getTimeSlot(new CouponFilterAdapter.Delegate() {
            @Override
            public void afterClickWillDo(int selected) {
                if (anotherTimeMap != null && anotherTimeMap.size() > 0) {
                    // Created on the first match and then only appended to; it is not cleared
                    // between searches.
                    if (newCodeList == null) newCodeList = new ArrayList<String>();
                    newCodeList.add(codeList.get(increment));
                }
                increment++;
                // The chain depends on getTimeSlot calling back; if it returns early, the search
                // stops with increment left where it was.
                if (increment < codeList.size()) {
                    findAvailableCodeList(delegate);
                } else {
                    codeList = newCodeList;
                    increment = 0;
                    delegate.afterClickWillDo(0);
                }
            }
        });
    }
    List<String> newCodeList;
    int increment = 0;
    void showHourDialog(List<String> hours) {
    }

    /**
     * Shows nothing for a null or empty slot list. TimeSlotAdapter receives the outside TextView
     * and the dialog, so the picked slot goes into timeContentTV.
     */
    public void showTimeAvailableDialog(final Context context,
                                        final List<TimeslotList> timeslotList,
                                        final TextView time_tv_of_booking_page,
                                        CouponFilterAdapter.Delegate delegate) {
        if (timeslotList == null || timeslotList.size() <= 0) return;
        final Dialog popupDialog = new Dialog(context);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.days_list_view_dialog);
        ListView listView = popupDialog.findViewById(R.id.days_drop_down_item_list_view);

        TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(context, 0, timeslotList);
        listView.setAdapter(timeSlotAdapter);
        timeSlotAdapter.setOutsideTimeView(time_tv_of_booking_page);
        timeSlotAdapter.setPopupDialog(popupDialog);

        popupDialog.show();
    }

    /**
     * Shows nothing for an empty date list, and availableDate itself must be non-null.
     * DateSlotAdapter gets the shop code, the outside date TextView and the dialog.
     */
    public void showDateAvailableDialogInListView(final Context context,
                                                  final DateListContainer.AvailableDate availableDate) {
        if (availableDate.getDateList() == null || availableDate.getDateList().size() <= 0) return;
        final Dialog popupDialog = new Dialog(context);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.days_list_view_dialog);
        ListView listView = popupDialog.findViewById(R.id.days_drop_down_item_list_view);

        final DateSlotAdapter dateSlotAdapter = new DateSlotAdapter(context, 0, availableDate.getDateList());
        dateSlotAdapter.setCurrentShopCode(currentShopCode);
        dateSlotAdapter.setOutsideDateView(dateTV);
        dateSlotAdapter.setPopupDialog(popupDialog);
        // A real pick (not -1) clears the time and period code, because a slot chosen for the old
        // date no longer applies.
        dateSlotAdapter.setDelegate(new DateSlotAdapter.Delegate() {
            @Override
            public void afterClickWillDo(int selected) {
                if (selected != -1) {
                    timeContentTV.setText("");
                    currentPeriodCode = "";
                }

            }
        });

        listView.setAdapter(dateSlotAdapter);

        popupDialog.show();
    }
    /**
     * Opens the loading dialog each time and sends the party size as a string. The response is
     * handled like the time slot reply: valid data opens the date list, a server status goes to
     * ErrorMessageHandling, a missing container deletes the cache file.
     */
    private void getAvailableDateList(final String shopCode,
                                      final int totalNoOfPeople) {
        Log.d("booking page shopCode", shopCode + "");
        loadingDialog();

        LanguageJsonStorage ljs = new LanguageJsonStorage(getContext());
        ljs.readJsonStringFromFile();
        Language language = (Language) ljs.getObjectFromJson();

        String langCode;
        if (language != null) {
            if (language.isLangSwitch()) langCode = "en";
            else langCode = "tc";
        } else {
            langCode = "en";
        }

        Call<DateListContainer> callBooking = new WebAPI().getService().getDateList(shopCode,
                langCode, totalNoOfPeople + "");
        callBooking.enqueue(new Callback<DateListContainer>() {
            @Override
            public void onResponse(Call<DateListContainer> call, Response<DateListContainer> response) {

                DateListContainerJsonStorage bookingDateListContainerJsonStorage = new
                        DateListContainerJsonStorage(getContext(), response.body());
                bookingDateListContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                Log.d("get data from web", "dateListContainer: " + bookingDateListContainerJsonStorage.getJsonString());
                Log.d("dateListContainer", "url: " + call.request().url());
                DateListContainer dateListContainer = (DateListContainer)bookingDateListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                //dismiss loadingDialog
                if (loadingDialog.isShowing()) loadingDialog.dismiss();

                if (dateListContainer != null && dateListContainer.getCheckAvailableDate() != null) {
                    DateListContainer.CheckAvailableDate cat = dateListContainer.getCheckAvailableDate();
                    if (cat.getStatus() == true && cat.getWebgo_status() == 0) {
                        if (cat.getAvailableDate()!= null) {
                            showDateAvailableDialogInListView(getContext(), cat.getAvailableDate());
                        }

                    } else {
                        ErrorMessageHandling.errorHandling(getContext(), cat.getWebgo_status());
                    }
                } else {
                    bookingDateListContainerJsonStorage.deleteFile();
                    LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                    lcjs.readJsonStringFromFile();
                    LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
                    if (to != null) {
                        Others.showAlertDialogWithMessage(getContext(), to.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    }
                }
            }

            @Override
            public void onFailure(Call<DateListContainer> call, Throwable t) {
                Log.d("getBooking", "failure");
                Log.d("", call.request().url() + "");
                //dismiss loadingDialog
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                lcjs.readJsonStringFromFile();
                LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
                String unableToContact = "Unable to contact server";
                if (to != null) {
                    unableToContact = to.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(), unableToContact);
            }
        });
    }
    /**
     * Builds one tab per non-empty region for the current brand. Indices 0, 1 and 2 of the
     * category lists map to HK, KLN and NT, and shopPerCategoryType keeps the original index of
     * each tab. For example, with shops only in 0 and 2, the tabs are [HK, NT] and the types are
     * [0, 2]. Labels are used when present, otherwise the plain codes.
     */
    public void showAddressDialog(Context context) {
        final Dialog popupDialog = new Dialog(context);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.address_popup_dialog);
        TextView noShopTV = popupDialog.findViewById(R.id.no_available_shop_address_dialog);

        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) lcjs.getObjectFromJson();
        ArrayList<Integer> shopPerCategoryType = new ArrayList<Integer>();
        List<String> shopCategoryList = new ArrayList<String>();
        if (labelContainer != null) {
            // Each condition rebuilds the category lists from getBrandShopList for the current
            // brand id; all six checks in a branch query the same brand.
            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(
                    ViewPagerAdapterForAddressDialog.getBrandShopList(
                            getContext(),
                            CommonUtils.getBrandId(currentPosition)
                    ),false,true).get(0) != null && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(
                    ViewPagerAdapterForAddressDialog.getBrandShopList(
                            getContext(),
                            CommonUtils.getBrandId(currentPosition)
                    ),false,true).get(0).size()>0) {
                shopCategoryList.add(labelContainer.getGetLabel().getLabel().getAppsTextHK());
                shopPerCategoryType.add(0);
            }
            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(1) != null && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(1).size()>0) {
                shopCategoryList.add(labelContainer.getGetLabel().getLabel().getAppsTextKLN());
                shopPerCategoryType.add(1);
            }
            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(2) != null && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(2).size()>0) {
                shopCategoryList.add(labelContainer.getGetLabel().getLabel().getAppsTextNT());
                shopPerCategoryType.add(2);
            }
        } else {
            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(0) != null && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(0).size()>0) {

                shopCategoryList.add("HK");
                shopPerCategoryType.add(0);
            }
            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(1) != null && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(1).size()>0) {
                shopCategoryList.add("KLN");
                shopPerCategoryType.add(1);
            }
            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(2) != null && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList(
                    getContext(),
                    CommonUtils.getBrandId(currentPosition)
            ),false,true).get(2).size()>0) {
                shopCategoryList.add("NT");
                shopPerCategoryType.add(2);
            }
        }
        // The no-shop message appears only when labels exist; without them the dialog opens with
        // no tabs and no message.
        if (shopCategoryList.size() == 0) {
            if (labelContainer != null)
            {
                noShopTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextNoAvailableShop());
                noShopTV.setVisibility(View.VISIBLE);
            }
        } else {
            noShopTV.setVisibility(View.GONE);
        }
        TabLayout tabLayout = popupDialog.findViewById(R.id.tabs_address_popup_dialog);
        ViewPager viewPager = popupDialog.findViewById(R.id.viewpager_address_popup_dialog);
        // The adapter writes the chosen address into address_tv and reports the shop code through
        // the OtherDelegate below.
        viewPager.setAdapter(
                new ViewPagerAdapterForAddressDialog(getContext(),
                        shopPerCategoryType,
                        shopCategoryList,
                        CommonUtils.getBrandId(currentPosition),
                        popupDialog, address_tv,
                        null,
                        null,
                        new OtherDelegate() {
                            @Override
                            public void run(String selected) {
                                // A new shop clears the date, because dates were offered for the
                                // previous shop.
                                if (selected != null) {
                                    currentShopCode = selected;
                                    dateTV.setText("");
                                    ShopListContainer.ShopListC.Shop shop = findShop(getContext(), currentShopCode);
                                    // findShop looks the code up in the cached shop list; a
                                    // non-empty shop message is shown in a checkbox alert using
                                    // the pre-booking agree and OK labels.
                                    if (shop.getStr_shop_message().length() > 0) {
                                        Others.showCheckboxAlertDialogWithMessage(getContext(),
                                                shop.getStr_shop_message(), DataCollectionHelper.getLabel("apps.text.PreBookingMsg.agree")
                                        , DataCollectionHelper.getLabel("apps.text.PreBookingMsg.ok"));
                                    }
                                }
                            }

                            @Override
                            public void run(int position) {

                            }

                        },false,true ));
        tabLayout.setupWithViewPager(viewPager);
        popupDialog.show();
    }

    /**
     * The dialog and its OK listener are built once. Later calls only show the same dialog again,
     * so earlier ticks and label texts stay as they were.
     */
    void showRemarkDialog(final Context context) {

        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.remark_checkboxes_booking_page);
            final CheckBox checkBox0 = dialog.findViewById(R.id.checkbox0_remark_dialog);
            final CheckBox checkBox1 = dialog.findViewById(R.id.checkbox1_remark_dialog);
            final CheckBox checkBox2 = dialog.findViewById(R.id.checkbox2_remark_dialog);
            final CheckBox checkBox3 = dialog.findViewById(R.id.checkbox3_remark_dialog);
            final CheckBox checkBox4 = dialog.findViewById(R.id.checkbox4_remark_dialog);
            final CheckBox checkBox5 = dialog.findViewById(R.id.checkbox5_remark_dialog);
            final CheckBox checkBox6 = dialog.findViewById(R.id.checkbox6_remark_dialog);
            final CheckBox checkBox7 = dialog.findViewById(R.id.checkbox7_remark_dialog);
            final CheckBox checkBox8 = dialog.findViewById(R.id.checkbox8_remark_dialog);
            final CheckBox checkBox9 = dialog.findViewById(R.id.checkbox9_remark_dialog);
            final CheckBox checkBox10 = dialog.findViewById(R.id.checkbox10_remark_dialog);
            Button okButton = dialog.findViewById(R.id.ok_button_remark_dialog);
            Button cancelButton = dialog.findViewById(R.id.cancel_button_remark_dialog);

            if (to != null) {
                checkBox0.setText(to.getGetLabel().getLabel().getAppsTextWithBabyCarrige());
                checkBox1.setText(to.getGetLabel().getLabel().getAppsTextBabySeat());
                checkBox2.setText(to.getGetLabel().getLabel().getAppsTextBaByTableware());
                checkBox3.setText(to.getGetLabel().getLabel().getAppsTextWithWheelChair());
                checkBox4.setText(to.getGetLabel().getLabel().getAppsTextOnSeparateTable());
                checkBox5.setText(to.getGetLabel().getLabel().getAppsTextBoothSealing());
                checkBox6.setText(to.getGetLabel().getLabel().getAppsTextWindowSeating());
                checkBox7.setText(to.getGetLabel().getLabel().getAppsTextCakeStorage());
                checkBox8.setText(to.getGetLabel().getLabel().getAppsTextQuieterSeating());
                checkBox9.setText(to.getGetLabel().getLabel().getAppsTextSeatingFurtherFromEntrance());
                checkBox10.setText(to.getGetLabel().getLabel().getAppsTextSeatingNearerToEntrance());
                okButton.setText(to.getGetLabel().getLabel().getAppsTextOk());
                cancelButton.setText(to.getGetLabel().getLabel().getAppsTextCancel());
            }

            // OK builds two parallel strings from the ticked boxes in order: indices for the
            // server and label texts for display.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    String remarkTxt = "";
                    String remarkValueTxt = "";
                    if (checkBox0.isChecked()) {
                        remarkValueTxt += "," + 0;
                        remarkTxt += ", " + checkBox0.getText();
                    }
                    if (checkBox1.isChecked()) {
                        remarkValueTxt += "," + 1;
                        remarkTxt += ", " + checkBox1.getText();
                    }
                    if (checkBox2.isChecked()) {
                        remarkValueTxt += "," + 2;
                        remarkTxt += ", " + checkBox2.getText();
                    }
                    if (checkBox3.isChecked()) {
                        remarkValueTxt += "," + 3;
                        remarkTxt += ", " + checkBox3.getText();
                    }
                    if (checkBox4.isChecked()) {
                        remarkValueTxt += "," + 4;
                        remarkTxt += ", " + checkBox4.getText();
                    }
                    if (checkBox5.isChecked()) {
                        remarkValueTxt += "," + 5;
                        remarkTxt += ", " + checkBox5.getText();
                    }
                    if (checkBox6.isChecked()) {
                        remarkValueTxt += "," + 6;
                        remarkTxt += ", " + checkBox6.getText();
                    }
                    if (checkBox7.isChecked()) {
                        remarkValueTxt += "," + 7;
                        remarkTxt += ", " + checkBox7.getText();
                    }
                    if (checkBox8.isChecked()) {
                        remarkValueTxt += "," + 8;
                        remarkTxt += ", " + checkBox8.getText();
                    }
                    if (checkBox9.isChecked()) {
                        remarkValueTxt += "," + 9;
                        remarkTxt += ", " + checkBox9.getText();
                    }
                    if (checkBox10.isChecked()) {
                        remarkValueTxt += "," + 10;
                        remarkTxt += ", " + checkBox10.getText();
                    }
                    // Drops the leading separator: one character from ",1,4" to give "1,4", two
                    // characters from ", A, B" to give "A, B".
                    if (remarkValueTxt.length() > 0 && remarkTxt.length() > 0) {
                        remarkValueTxt = remarkValueTxt.substring(1);
                        remarkTxt = remarkTxt.substring(2);
                    }
                    // With nothing ticked both strings stay empty, the box is hidden, and
                    // remarkParamString becomes "".
                    if (remarkTxt != null && remarkTxt.length() > 0) {
                        remarkContentBox.setVisibility(View.VISIBLE);
                    } else {
                        remarkContentBox.setVisibility(View.GONE);
                    }
                    remarkContent.setText(remarkTxt);
                    remarkParamString = remarkValueTxt;
                }
            });
        }
        dialog.show();
    }


    // AlertDialog for phone no.
    void showPhoneNoEditDialog() {
        // Labels are read on every call but used only when the dialog is first created.
        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) lcjs.getObjectFromJson();
        String appsTextPhonePrompt = "Please enter your phone number.";
        String appsTextOk = "Ok";
        String appsTextCancel = "Cancel";
        if (labelContainer != null) {
            appsTextPhonePrompt = labelContainer.getGetLabel().getLabel().getAppsTextPhonePrompt();
            appsTextOk = labelContainer.getGetLabel().getLabel().getAppsTextOk();
            appsTextCancel = labelContainer.getGetLabel().getLabel().getAppsTextCancel();
        }

        // The EditText is prefilled from phoneNoTV only here, so reopening shows whatever the
        // field held when the dialog was first built.
        if (alertDialog == null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setMessage(appsTextPhonePrompt);

            final EditText input = new EditText(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            input.setLayoutParams(lp);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);

            input.setText(phoneNoTV.getText());
            alert.setView(input);

            alert.setPositiveButton(appsTextOk, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    String value = input.getText().toString().trim();
                    boolean flag = true;
                    // Uses the pattern from the tel_validate_pattern string resource, and find()
                    // accepts a match anywhere in the input unless the pattern is anchored.
                    Pattern p = Pattern.compile(getString(R.string.tel_validate_pattern));
                    if (value != null && value.trim().length() > 0) {
                        // Numbers starting with "999" are rejected before the pattern runs. Empty
                        // input keeps flag true, so the dialog closes with no change and no error.
                        if (value.length() >= 3 && value.substring(0, 3).equals("999")) {
                            flag = false;
                        } else if (p.matcher(value).find() == true) {
                            phoneNoTV.setText(value);
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }
                    // The error alert appears after the dialog is dismissed, and a rejected number
                    // leaves phoneNoTV unchanged.
                    dialog.dismiss();
                    if (!flag) {
                        if (labelContainer != null) {
                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputValidPhoneNumber());
                        } else {
                            Others.showAlertDialogWithMessage(getContext(), "Please input 8 digits valid local number");
                        }
                    }
                }
            });

            alert.setNegativeButton(appsTextCancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            alertDialog = alert.create();
        }
        alertDialog.show();
    }

    /**
     * Checks the shop, an adult count that is numeric and not "0", and a total party of 20 or
     * fewer, then requests the date list. Each failing check overwrites the message, so only the
     * last failure is shown.
     */
    private void checkPreConditionForDatePicker() {
        boolean noError = true;
        String errorMessage = "";
        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer labelContainer = (LabelContainer) lcjs.getObjectFromJson();
        String appsTextShopNotSelected = "Shop not selected";
        String appsTextNumOfAdultNotInputed = "Adult has not inputted";
        String appsTextTotalNumberOfpeopleNotAllowLargerThan20 = "Number of people can not larger than 20";
        if (labelContainer != null) {
            appsTextShopNotSelected = labelContainer.getGetLabel().getLabel().getAppsTextShopNotSelected();
            appsTextNumOfAdultNotInputed = labelContainer.getGetLabel().getLabel().getAppsTextNumOfAdultNotInputed();
            appsTextTotalNumberOfpeopleNotAllowLargerThan20 = labelContainer.getGetLabel().getLabel().getAppsTextTotalNumberOfpeopleNotAllowLargerThan20();
        }
        if (currentShopCode == null || currentShopCode.length() == 0) {
            noError = false;
            errorMessage = appsTextShopNotSelected + "\n";
        }
        String noOfAdultStr = adultTV.getText().toString();
        // && binds tighter than ||, so an adult text of "0" fails even when the shop check already
        // failed, and its message replaces the shop message.
        if (noError && StringUtils.isNumeric(noOfAdultStr) == false || noOfAdultStr.equals("0")) {
            noError = false;
            errorMessage = appsTextNumOfAdultNotInputed + "\n";
        }
        if (noError && StringUtils.isNumeric(adultTV.getText()) == true) {
            // An empty or placeholder child text is not numeric, so the else branch checks adults
            // alone. For example, adult 15 and child 6 total 21 and fail.
            if (StringUtils.isNumeric(childTV.getText()) == true) {
                int adultInt = Integer.parseInt(adultTV.getText().toString());
                int childInt = Integer.parseInt(childTV.getText().toString());
                if (adultInt + childInt > 20) {
                    noError = false;
                    errorMessage = appsTextTotalNumberOfpeopleNotAllowLargerThan20 + "\n";
                }
            } else {
                int adultInt = Integer.parseInt(adultTV.getText().toString());
                if (adultInt > 20) {
                    noError = false;
                    errorMessage = appsTextTotalNumberOfpeopleNotAllowLargerThan20 + "\n";
                }
            }
        }
        // Reached only with a numeric adult count; the child count is added when numeric.
        if (noError) {
            int totalNoOfPeople = Integer.parseInt(adultTV.getText() + "");
            if (childTV.getText() != null && childTV.getText().length() > 0 && StringUtils.isNumeric(childTV.getText())) {
                totalNoOfPeople += Integer.parseInt(childTV.getText() + "");
            }
            getAvailableDateList(currentShopCode, totalNoOfPeople);
        } else {
            Others.showAlertDialogWithMessage(getContext(),errorMessage);
        }
    }

    /*Reservation API for submitting booking to server*/
    private void getReserveBooking(final String title,
                                   final String shopCode,
                                   final String nameWithTitle,
                                   final String memberCardCode,
                                   final String memberLevel,
                                   final String totalNoOfAdult,
                                   final String totalNoOfChild,
                                   final String bookingDate,
                                   final String phoneNo,
                                   final String remarkParam,
                                   final String deviceId) {
        // Sends the reservation with the loading dialog up. On success it builds a one-hour
        // calendar slot, stores the booking details on the BookingActivity, and either starts the
        // activity's calendar call or goes straight to the success message and BookedFragment.
        Log.d("booking page shopCode", shopCode + "");
        Log.d("bookingpagememberCode", memberCardCode + "");
        Log.d("bookingpagememberLevel", memberLevel + "");
        Log.d("booking page deviceId", deviceId + "");
        loadingDialog();

        LanguageJsonStorage ljs = new LanguageJsonStorage(getContext());
        ljs.readJsonStringFromFile();
        Language language = (Language) ljs.getObjectFromJson();

        String langCode;
        if (language != null) {
            if (language.isLangSwitch()) langCode = "en";
            else langCode = "tc";
        } else {
            langCode = "en";
        }

        // Arguments are positional and must match the WebAPI service order: name comes before
        // title here, the reverse of this method's parameters.
        Call<ReserveBookingContainer> callBooking = new WebAPI().getService().getReserveBooking(shopCode,
                nameWithTitle,
                title,
                phoneNo,
                totalNoOfAdult,
                totalNoOfChild,
                bookingDate,
                memberLevel,
                remarkParam,
                memberCardCode,
                deviceId,
                langCode
        );
        callBooking.enqueue(new Callback<ReserveBookingContainer>() {
            @Override
            public void onResponse(Call<ReserveBookingContainer> call, Response<ReserveBookingContainer> response) {

                ReserveBookingContainerJsonStorage bookingReserveBookingContainerJsonStorage = new
                        ReserveBookingContainerJsonStorage(getContext(), response.body());
                bookingReserveBookingContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                Log.d("get data from web", "reserve booking: " + bookingReserveBookingContainerJsonStorage.getJsonString());
                Log.d("reserve booking", "url: " + call.request().url());
                // As with the other calls, the reply is saved and then parsed back from its file.
                ReserveBookingContainer reserveBookingContainer = (ReserveBookingContainer)bookingReserveBookingContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                //dismiss loadingDialog
                if (loadingDialog.isShowing()) loadingDialog.dismiss();

                LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                lcjs.readJsonStringFromFile();
                LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();

                if (reserveBookingContainer != null && reserveBookingContainer.getBookingReserveBooking() != null) {
                    ReserveBookingContainer.BookingReserveBooking cat = reserveBookingContainer.getBookingReserveBooking();
                    // A valid reply without a booking object closes the loading dialog and does
                    // nothing else.
                    if (cat.getStatus() == true && cat.getWebgo_status() == 0) {
                        if (cat.getBooking()!= null) {
                            final ReserveBookingContainer.Booking booking = cat.getBooking();

                            // Calendar event spans one hour from the booked time
                            String startDateTime = dateTV.getText() + "T" + timeContentTV.getText() + ":00+08:00";
                            // Slashes in the date text become hyphens to give an ISO-8601 style
                            // value with a fixed +08:00 offset.
                            startDateTime = startDateTime.replace("/", "-");

                            // The end hour is the first two characters of the slot plus one, so
                            // "19:30" gives "20:30". Hour 23 gives "24", with no rollover to the
                            // next day, and a slot must start with a two-digit hour.
                            int endTimeInt = Integer.parseInt((timeContentTV.getText().toString()).substring(0,2)) + 1;
                            String endTime = String.format("%02d", endTimeInt);
                            endTime += timeContentTV.getText().toString().substring(2);
                            String endDateTime = dateTV.getText() + "T" + endTime + ":00+08:00";
                            endDateTime = endDateTime.replace("/", "-");
                            String location = address_tv.getText().toString();

                            ShopListContainer.ShopListC.Shop shop = findShop(getContext(), currentShopCode);
                            // The shop phone comes from the cached shop list, and is empty when
                            // the code is not found there.
                            if (shop != null) {
                                ((BookingActivity)getActivity()).phoneNo = shop.getStr_shop_tel();
                            } else {
                                ((BookingActivity)getActivity()).phoneNo = "";
                            }
                            ((BookingActivity)getActivity()).startDateTime = startDateTime;
                            ((BookingActivity)getActivity()).endDateTime = endDateTime;
                            Log.d("startDateTime", startDateTime );
                            Log.d("endDateTime", endDateTime );

                            ((BookingActivity)getActivity()).location = location;
                            ((BookingActivity)getActivity()).brand = findBrandName(currentPosition);
                            ((BookingActivity)getActivity()).delegate = new AddressAdapter.Delegate() {
                                @Override
                                public void afterClickWillDo(String status) {
                                    // Whatever status string arrives, the delegate logs it, shows
                                    // the success label and opens BookedFragment with the booking
                                    // under "ARGUMENT"; the status only reaches the log.
                                    if (status.equals("0") || status .equals("-1") || status.equals("-2") ) {

                                    } else {

                                    }
                                    Log.d("calendar status" , status);
                                    String successTxt = "Booking successful";
                                    if (to != null) {
                                        successTxt = to.getGetLabel().getLabel().getAppsTextBookingSuccessful();
                                    }
                                    Others.showAlertDialogWithMessage(getContext(), successTxt);

                                    BookedFragment bookedFragment = new BookedFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("ARGUMENT", booking);
                                    bookedFragment.setArguments(bundle);
                                    FragmentHelper.changeFragmentTo(bookedFragment, getActivity(), true, true);
                                }
                            };
                            ((BookingActivity)getActivity()).isProccessSaveRecord = true;


                            CalendarBookingContainerJsonStorage calendarBookingContainerJsonStorage = new CalendarBookingContainerJsonStorage(getContext());
                            CalendarBookingContainer calendarBookingContainer = (CalendarBookingContainer)calendarBookingContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                            // With a stored calendar choice of yes, the activity's
                            // getResultsFromApi is called. With no, success is shown here
                            // directly. With no stored choice, the save flag is cleared and the
                            // delegate is called with CALENDAR_STATUS_NOT_SAVED, which leads to
                            // the same success screen.
                            if (calendarBookingContainer != null) {


                                if (calendarBookingContainer.isUseBooking()) {
                                    ((BookingActivity)getActivity()).getResultsFromApi();

                                } else {
                                    String successMsg = "Booking successful";
                                    if (to != null) {
                                        successMsg = to.getGetLabel().getLabel().getAppsTextBookingSuccessful();
                                    }
                                    Others.showAlertDialogWithMessage(getContext(), successMsg);
                                    BookedFragment bookedFragment1 = new BookedFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("ARGUMENT", booking);
                                    bookedFragment1.setArguments(bundle);
                                    FragmentHelper.changeFragmentTo(bookedFragment1, getActivity(), true, true);
                                }
                            } else {
                                ((BookingActivity)getActivity()).isProccessSaveRecord = false;
                                ((BookingActivity)getActivity()).delegate.afterClickWillDo(BookingActivity.CALENDAR_STATUS_NOT_SAVED);
                            }


                    }
                    }
                    else {
                        // A server status other than 0 goes to ErrorMessageHandling, and no booked
                        // screen is shown.
                        ErrorMessageHandling.errorHandling(getContext(), cat.getWebgo_status());
                    }
                } else {
                    // A reply without the expected container shows the invalid-response label, and
                    // only when labels exist.
                    if (to != null) {
                        Others.showAlertDialogWithMessage(getContext(), to.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    }
                }
            }



            @Override
            public void onFailure(Call<ReserveBookingContainer> call, Throwable t) {
                // Network or parse failure: closes the loading dialog and shows the
                // unable-to-contact message, with an English fallback.
                Log.d("getBooking", "failure" + t.getMessage());
                Log.d("", call.request().url() + "");
                //dismiss loadingDialog
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                lcjs.readJsonStringFromFile();
                LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
                String unableToConnect = "Unable to contact server";
                if (to != null) {
                    unableToConnect = to.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(), unableToConnect);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Undoes setButtonPressed from onResume.
        BookingButtonSingleton.getInstance().resetButton();
    }

    /**
     * Linear search of the cached shop list by exact code. It returns null when no list is stored
     * or no shop matches, including for a null code.
     */
    ShopListContainer.ShopListC.Shop findShop(final Context context, final String str_shop_code) {
        ShopListContainerJsonStorage slcjs = new ShopListContainerJsonStorage(context);
        slcjs.readJsonStringFromFile();
        ShopListContainer slc = (ShopListContainer)slcjs.getObjectFromJson();

        if (slc != null) {
            for (ShopListContainer.ShopListC.Shop shop : slc.getGetShopList().getShop()) {
                if (shop.getStr_shop_code().equals(str_shop_code)) {
                    return shop;
                }
            }
        }
        return null;
    }



    /**
     * Asks when no calendar choice is stored, or when the choice is yes but the activity's private
     * preferences hold no "accountName".
     */
    void askForUseCalendarToRecordBooking() {
        CalendarBookingContainerJsonStorage calendarBookingContainerJsonStorage =
                new CalendarBookingContainerJsonStorage(getContext());
        calendarBookingContainerJsonStorage.readJsonStringFromFile();
        CalendarBookingContainer calendarBookingContainer =
                (CalendarBookingContainer) calendarBookingContainerJsonStorage.getObjectFromJson();
        if (calendarBookingContainer == null) showDialogForAskUseOfCalendar();
        else if (calendarBookingContainer.isUseBooking()) {
            SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);

            String accountName = settings.getString("accountName", null);
            if (accountName == null)
                showDialogForAskUseOfCalendar();
        }
    }
    /**
     * Yes stores true and then calls the activity's selectAccountFirst; No stores false. Both read
     * the stored container, create it if absent, and write it back. Dismissing the dialog with
     * Back stores nothing, so the question comes again on the next view creation.
     */
    void showDialogForAskUseOfCalendar() {
        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
        String calendarUseOfConfirmation = "Do you use Google calendar to record booking?";
        String yesBtnTxt = "Yes";
        String noBtnTxt = "No";
        if (to != null) {
            calendarUseOfConfirmation =  to.getGetLabel().getLabel().getAppsTextUseCalendarOrNot();
            yesBtnTxt =  to.getGetLabel().getLabel().getAppsTextYES();
            noBtnTxt =  to.getGetLabel().getLabel().getAppsTextNO();

        }

        //confirm dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

        alert.setMessage(calendarUseOfConfirmation);
        alert.setPositiveButton(yesBtnTxt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton)

            {


                CalendarBookingContainerJsonStorage calendarBookingContainerJsonStorage =
                        new CalendarBookingContainerJsonStorage(getContext());
                calendarBookingContainerJsonStorage.readJsonStringFromFile();
                CalendarBookingContainer calendarBookingContainer =
                        (CalendarBookingContainer) calendarBookingContainerJsonStorage.getObjectFromJson();

                if (calendarBookingContainer == null) {
                    calendarBookingContainer = new CalendarBookingContainer();
                    calendarBookingContainer.setUseBooking(true);
                    } else {
                    calendarBookingContainer.setUseBooking(true);
                }

                calendarBookingContainerJsonStorage.setObject(calendarBookingContainer);
                calendarBookingContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                ((BookingActivity)getActivity()).selectAccountFirst();

                dialog.dismiss();
            }

        });
        alert.setNegativeButton(noBtnTxt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                CalendarBookingContainerJsonStorage calendarBookingContainerJsonStorage = new CalendarBookingContainerJsonStorage(getContext());
                calendarBookingContainerJsonStorage.readJsonStringFromFile();
                CalendarBookingContainer calendarBookingContainer = (CalendarBookingContainer) calendarBookingContainerJsonStorage.getObjectFromJson();
                if (calendarBookingContainer == null) {
                    calendarBookingContainer = new CalendarBookingContainer();
                    calendarBookingContainer.setUseBooking(false);
                } else {
                    calendarBookingContainer.setUseBooking(false);
                }
                calendarBookingContainerJsonStorage.setObject(calendarBookingContainer);
                calendarBookingContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();


                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    /**
     * On a pick, timeTV is set to hour text + ":" + minute text, for example "19" and "30" give
     * "19:30".
     */
    void showMinDialog(final List<String> minuteList) {
        final String hour = timeHourTextView.getText().toString();
        if (hour != null && hour.length() > 0) {
            showTimeDialog(codeList,
                    minuteList,
                    timeMinTextView,
                    "Minute",
                    new CouponFilterAdapter.Delegate() {
                        @Override
                        public void afterClickWillDo(int selected) {
                            timeTV.setText(timeHourTextView.getText().toString() + ":" + timeMinTextView.getText().toString());
                        }
                    }, true);
        } else {
            Others.showAlertDialogWithMessage(getContext(), hour);
        }
    }

    /**
     * Lists the given values in a new dialog and shows the no-available-time message for a null or
     * empty list. TimeListDialogAdapter gets the dialog, the target TextView and the delegate.
     */
    void showTimeDialog(final List<String> codeList,
                        List<String> hours,
                        TextView timeHourTextView,
                        String title,
                        final CouponFilterAdapter.Delegate delegate,
                        final boolean ascending) {
        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
        final Dialog popupDialog = new Dialog(getContext());
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.booking_time_picker_list_view_dialog);
        TextView noAvailableTimeTV = popupDialog.findViewById(R.id.no_available_time_booking_page);
        if (hours == null || hours.size() == 0) {
            noAvailableTimeTV.setVisibility(View.VISIBLE);
        } else {
            noAvailableTimeTV.setVisibility(View.GONE);
        }
        ListView listView = popupDialog.findViewById(R.id.list_view_booking_time_picker);

        final TimeListDialogAdapter timeListDialogAdapter = new TimeListDialogAdapter(getContext(), 0, hours);
        timeListDialogAdapter.setPopupDialog(popupDialog);
        timeListDialogAdapter.setOutsideTimeView(timeHourTextView);
        timeListDialogAdapter.setDelegate(delegate);
        // Sorts by integer value, so "5", "30", "10" show as 5, 10, 30 instead of the text order
        // 10, 30, 5. A non-numeric entry makes Integer.parseInt throw.
        if (ascending == true) {
            timeListDialogAdapter.sort(new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    int ss = Integer.parseInt(s);
                    int st = Integer.parseInt(t1);
                    return ss - st;
                }
            });
        }
        listView.setAdapter(timeListDialogAdapter);
        if (to != null) {
            noAvailableTimeTV.setText(to.getGetLabel().getLabel().getAppsTextNoAvailableTime());
        }
        popupDialog.show();
    }
    /**
     * Needs a selected shop first. The choices come from labels, otherwise from the language
     * setting (English when the switch is true, Chinese otherwise or when no language is stored).
     */
    public void showTitleDialog(final Context context) {
        LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
        lcjs.readJsonStringFromFile();
        LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();

        LanguageJsonStorage ljs = new LanguageJsonStorage(getContext());
        ljs.readJsonStringFromFile();
        Language language = (Language) ljs.getObjectFromJson();

        String currentShopName = "Shop not selected";

        if (to != null) {
            currentShopName = to.getGetLabel().getLabel().getAppsTextShopNotSelected();
        }

        final String currentAdressName = currentShopName;
        boolean noError = true;
        String errorMsg = "";
        if (currentShopCode == null || currentShopCode.length() == 0) {
            errorMsg = errorMsg + currentAdressName + "\n";
            noError = false;
        }
        if (noError) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            String[] titleArr = null;

            if (to != null) {
                titleArr = new String[]{to.getGetLabel().getLabel().getAppsTextMr(), to.getGetLabel().getLabel().getAppsTextMrs(), to.getGetLabel().getLabel().getAppsTextMs()};
            } else if (language != null) {
                if (language.isLangSwitch())
                    titleArr = new String[]{"Mr.", "Mrs.", "Ms."};
                else {
                    titleArr = new String[]{"先生", "太太", "女士"};
                }
            } else {
                titleArr = new String[]{"先生", "太太", "女士"};
            }

            final String mr = titleArr[0];
            final String mrs = titleArr[1];
            final String ms = titleArr[2];

            alert.setItems(titleArr, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The shown word follows the language, but titleCode is always one of the
                    // three fixed codes sent to the server.
                    switch (which) {
                        case 0:
                            titleContent.setText(mr);
                            titleCode = "mr";
                            break;

                        case 1:
                            titleContent.setText(mrs);
                            titleCode = "mrs";
                            break;
                        case 2:
                            titleContent.setText(ms);
                            titleCode = "ms";
                            break;
                    }
                }
            });

            alert.create().show();
        } else {
            Others.showAlertDialogWithMessage(getContext(), errorMsg);
        }
    }
    /**
     * Ensures a device UUID the same way as preConditionAndGetBookingFromServer, then fetches
     * history by UUID and card code. The card code here is not concatenated with "", so a null
     * stays null.
     */
    private void getBookingHistory(final CouponFilterAdapter.Delegate delegate) {
        UUIDObtainJsonStorage uoj = new UUIDObtainJsonStorage(getContext());
        uoj.readJsonStringFromFile();
        UUIDObtain uuidObtain = (UUIDObtain) uoj.getObjectFromJson();
        if (uuidObtain == null) {
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uoj.setObject(uuidObtain);
            uoj.convertObjectToJsonString().writeJsonStringToFile();
        }
        KabuMemberLoginContainerJsonStorage mljs = new KabuMemberLoginContainerJsonStorage(getContext());
        mljs.readJsonStringFromFile();
        KabuMemberLoginContainer kabuM = (KabuMemberLoginContainer) mljs.getObjectFromJson();
        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        memberJsonStorage.readJsonStringFromFile();
        Member member = (Member) memberJsonStorage.getObjectFromJson();
        String memberCardCode = "";
        if (kabuM != null) {
            memberCardCode = kabuM.getKabu_MemberLogin().getMember().getMemberCardCode();
        } else if (member != null) {
            memberCardCode = member.getMemberCardCode();
        }

        LanguageJsonStorage ljs = new LanguageJsonStorage(getContext());
        ljs.readJsonStringFromFile();
        Language language = (Language) ljs.getObjectFromJson();

        String langCode;
        if (language != null) {
            if (language.isLangSwitch()) langCode = "en";
            else langCode = "tc";
        } else {
            langCode = "en";
        }

        Call<BookingHistoryContainer> callBookingHistory = new WebAPI().getService().getBookingHistory(uuidObtain.getUuid() + "",
                memberCardCode,
                langCode);
        callBookingHistory.enqueue(new Callback<BookingHistoryContainer>() {
            @Override
            public void onResponse(Call<BookingHistoryContainer> call, Response<BookingHistoryContainer> response) {


                BookingHistoryContainerJsonStorage bookingHistoryContainerJsonStorage = new
                        BookingHistoryContainerJsonStorage(getContext(), response.body());
                bookingHistoryContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                Log.d("get data from web", "reserve booking: " + bookingHistoryContainerJsonStorage.getJsonString());
                Log.d("booking history", "url: " + call.request().url());
                BookingHistoryContainer bookingHistoryContainer = (BookingHistoryContainer)bookingHistoryContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();


                // Only a valid reply with status true and webgo_status 0 calls the delegate.
                // Server errors and invalid replies show a message and never call it, so no
                // reservation is attempted.
                if (bookingHistoryContainer != null && bookingHistoryContainer.getBookingGetHistory() != null) {
                    BookingHistoryContainer.BookingGetHistory cat = bookingHistoryContainer.getBookingGetHistory();
                    if (cat.getStatus() == true && cat.getWebgo_status() == 0) {

                        // Counts bookings with status 0 to 4 and skips every other status.
                        int currentDateCount = 0;
                        for(ReservedBookingList reservedBookingList : cat.getReservedBookingList()) {
                            switch (reservedBookingList.getBookingStatus()) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    currentDateCount++;
                                    // Compares the first 10 characters of the booking date with
                                    // the chosen date text; a booking date shorter than 10
                                    // characters throws. A match returns -1 at once.
                                    if (reservedBookingList.getBookingDate().substring(0, "yyyy-nn-dd".length()).equals(dateTV.getText().toString())) {
                                        delegate.afterClickWillDo(-1);
                                        return;
                                    }
                                    // The date check comes first, so a same-date match on the
                                    // tenth active booking reports -1 rather than -2. With ten
                                    // active bookings on other dates the result is -2.
                                    if (currentDateCount >= 10) {
                                        delegate.afterClickWillDo(-2);
                                        return;
                                    }
                                    break;
                                default:
                                    continue;
                            }
                        }
                        // No conflict and fewer than ten active bookings lets the caller reserve.
                        delegate.afterClickWillDo(0);
                    } else {
                        ErrorMessageHandling.errorHandling(getContext(), cat.getWebgo_status());
                    }
                } else {
                    LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                    lcjs.readJsonStringFromFile();
                    LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
                    if (to != null) {
                        Others.showAlertDialogWithMessage(getContext(), to.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    }
                }
            }



            @Override
            public void onFailure(Call<BookingHistoryContainer> call, Throwable t) {
                Log.d("getBookingHistory", "failure" + t.getMessage());
                Log.d("booking history", "" + call.request().url());
                //dismiss loadingDialog
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                // Failure closes the loading dialog if one is showing and reports that the server
                // could not be reached.
                LabelContainerJsonStorage lcjs = new LabelContainerJsonStorage(getContext());
                lcjs.readJsonStringFromFile();
                LabelContainer to = (LabelContainer) lcjs.getObjectFromJson();
                String unableToConnect = "Unable to contact server";
                if (to != null) {
                    unableToConnect = to.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(), unableToConnect);
            }
        });
    }
}
