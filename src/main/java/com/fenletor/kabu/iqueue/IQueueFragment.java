/*
 * Drives the queue-ticket screen: a looping brand pager, a shop picker, the live queue numbers for
 * the chosen shop, and the normal and fast-pass ticket requests. Most data comes from JSON caches
 * read through storage helpers (labels, shops, queue info, members, device id), and network
 * results are written back to those caches and read again before use. The state shared between
 * handlers is currentPosition for the brand, currentShopCode for the chosen shop (empty when none)
 * and the cached queue info, which loadPeriod turns into row numbers and the period list. Both
 * ticket buttons first ask the history check whether this device already holds an active ticket
 * for the brand. Only then does a pax dialog open; on the fast path this comes after a membership
 * check and an arrangement fragment. The pax dialog sends the request and moves to the
 * received-ticket page.
 */
package com.fenletor.kabu.iqueue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.error_massage_process.ErrorMessageHandling;
import com.fenletor.kabu.iqueue.adapter.IQueueTopPagerAdapter;
import com.fenletor.kabu.iqueue.address_dialog_folder.ViewPagerAdapterForAddressDialog;
import com.fenletor.kabu.login.LoginActivity;
import com.fenletor.kabu.member.others.MemberType;
import com.fenletor.kabu.others.OtherDelegate;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.CallApi_folder.AfterCallDelegate;
import com.fenletor.kabu.restful_web_api.CallApi_folder.ShopQueueInfoCall;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.FassTicketSpecial.FastRunTicket;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketInfoList;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketsHistory;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.LastLocationFolder.AllBrandsLastLocation;
import com.fenletor.kabu.restful_web_api.models.LastLocationFolder.LastLocation;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.QueueCategory;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.QueueInfoList;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopQueueInfoList;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopsQueueInfoListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.WebGo_QueuingGetShopsQueueInfo;
import com.fenletor.kabu.restful_web_api.models.TicketNormal.RunTicket;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.AllBrandsLastLocationContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.FastRunTicketJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.RunTicketJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TicketsHistoryJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.revise.ShopQueueInfoListContainerJsonStorage;
import com.fenletor.kabu.singleton.IqueueMenuButtonSingleton;
import com.fenletor.kabu.ticket_history.TicketHistoryHelper;
import com.fenletor.kabu.ticket_history.TicketHistoryPage;
import com.fenletor.kabu.ui.others.AddressAdapter;
import com.fenletor.kabu.ui.others.CouponFilterAdapter;
import com.fenletor.kabu.ui.others.PeriodListDialogAdapter;
import com.fenletor.kabu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lifecycle order matters. onCreate loads the brand list that sizes the pager, and
 * onCreateView builds the views and the per-brand shop lists. onResume then snaps the pager to the
 * current brand and clears any chosen shop, so each resume starts with no shop selected. The
 * protected hooks near the end give the base behaviour: a top-level page that starts on the first
 * brand.
 */
public class IQueueFragment extends Fragment {
    /** Argument of the menu's my-tickets button: the status box's history call runs at once. */
    public static final String ARG_SHOW_MY_TICKETS = "arg_show_my_tickets";
    /**
     * Maps a brand id (pager index plus one) to the addresses of that brand's queue-enabled shops.
     * This map and the three below are built together in onCreateView, so index k in each list
     * describes the same shop. The address handler passes all four lists for the current brand to
     * showAddressDialog.
     */
    private Map<Integer, List<String>> addressListForBrandsV2;
    private Map<Integer, List<String>> phoneListForBrandsV2;
    private Map<Integer, List<String>> shopOpeningHoursListForBrandV2;
    private Map<Integer, List<String>> shopCodeListForBrandV2;
    /**
     * These status views for the chosen shop are shared with updateStatus and the dialogs. The
     * length of address_tv's text also gates both ticket buttons.
     */
    private TextView address_tv, phoneNo, openHourTV, total_waiting_ticket_Num;
    /**
     * Shows the selected queue period label. loadPeriod writes its default, and the period
     * dialog's adapter is given this view as its target.
     */
    private TextView period;
    /**
     * Bundle key under which the raw ticket JSON string is passed to the normal and fast-pass
     * received-ticket fragments.
     */
    public static String ticket_json_string_as_argument = "Ticket_JSON_STRING";
    /**
     * Period labels built by findCurrentPeriod for the chosen shop. Null means no period is
     * available, and showPeriodDialog then opens nothing.
     */
    private List<String> periodStringList;

    /**
     * Position of the chosen address, reported by the address adapter or restored from the
     * last-location store. saveLocation persists it together with the shop code.
     */
    int currentLocationPosition;
    /**
     * Index of the selected brand. onCreate seeds it from getCurrentBrand(), and each page
     * selection recomputes it from the raw pager item modulo brands_size. It is then used to look
     * up brand ids and brand codes.
     */
    int currentPosition = 0;

    /**
     * Written only by checkLocations, with the result of findMinDistanceShop for brand ids 1 to 4.
     */
    int shortestDistanceShopIndexForBrand1;
    int shortestDistanceShopIndexForBrand2;
    int shortestDistanceShopIndexForBrand3;
    int shortestDistanceShopIndexForBrand4;

    private TextView phoneShowTextView;
    /**
     * Set only when the phone dialog accepts a non-empty number. Clearing the field leaves the
     * earlier value here.
     */
    String yourPhoneNo ;
    /**
     * Code of the chosen shop; an empty string means none is chosen. In that state the ticket,
     * fast-ticket and period handlers refuse to act. It is cleared by onResume, by every pager
     * scroll-state change, and by failed or closed-shop lookups.
     */
    private String currentShopCode;
    /**
     * Number of brands that have shops, taken in onCreate. The pager's looping positions and the
     * modulo in onPageSelected need it to be at least one.
     */
    int brands_size;
    /**
     * Becomes true once a shop with a current period has been chosen, and it is only ever set to
     * true in this class. While it is false, loadPeriod only clears the period text instead of
     * filling the rows.
     */
    private AtomicBoolean isChoiceAvaiable = new AtomicBoolean(false);
    /**
     * Progress dialog, replaced on each loadingDialog() call. Network callbacks dismiss whichever
     * instance the field holds when they run.
     */
    ProgressDialog loadingDialog;
    /**
     * Phone-entry dialog, built on first use and reused afterwards. Its message and its input text
     * therefore persist between openings.
     */
    AlertDialog alertDialog;

    /**
     * One debounce timestamp shared by the phone, period and address handlers. A click on any of
     * them within 1500 ms of the last accepted click on any of the three is ignored.
     */
    private long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the brands that have shops first, because getBrandsListWithShop below reads what
        // this call prepares. The order must stay.
        CommonUtils.loadBrandsWithShopForQueue(getContext());

        BrandsListContainer brandsListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        brands_size = CommonUtils.getBrandsListWithShop().size();
        // The pager loops by repeating the brands, so a raw position is the brand index plus a
        // multiple of brands_size. For example, with 4 brands and getCurrentBrand() returning 0,
        // this stores 400, which maps back to brand 0 because 400 % 4 is 0.
        currentPagerPosition = getCurrentBrand() + (brands_size * 100); //infinity loop pager
        currentLocationPosition = 0;
        currentPosition = getCurrentBrand();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Labels are read once here and captured by many listeners below. When no label file
        // exists, most places fall back to built-in English texts.
        final LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        if(labelContainer != null){
            // A top-level page puts the label or the fixed title into the MainActivity toolbar. A
            // subclass returning false from isParent sets up its own toolbar through
            // othersSetToolBar instead.
            if(isParent()){
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(labelContainer.getGetLabel().getLabel().getAppsTextIQueue());
            }else {
                othersSetToolBar();
            }
        }else if(isParent()){
            ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("i-Queue");
        }else {
            othersSetToolBar();
        }

        View view = inflater.inflate(R.layout.iqueue, container, false);

        // Hint shown while the chosen shop's queue data still needs a refresh. It is hidden once a
        // shop's periods have loaded.
        refreshTextView = (TextView) view.findViewById(R.id.refresh_tv_iqueue_page);

        TextView refreshIndicatorTV = (TextView) view.findViewById(R.id.refresh_indicator_text);

        final NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.scroll_view_iqueue_page);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_iqueue_page);

        // Pull-to-refresh reloads the queue list for the chosen shop, then runs the same failure
        // and opening-hour handling as choosing a shop in the tabbed picker.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTextView.setVisibility(View.VISIBLE);
                ShopQueueInfoCall shopQueueInfoCall = new ShopQueueInfoCall(getContext(), currentShopCode, true);

                shopQueueInfoCall.loadShopQueueList(new AfterCallDelegate() {
                    @Override
                    public void run(Object obj, boolean succ, String msg) {

                            // With no shop chosen the result is ignored, so a refresh with an
                            // empty selection only reloads the cached list.
                            if(!currentShopCode.isEmpty()){
                                // On failure the selection is dropped. A server message is shown
                                // as given, otherwise the shop-not-found label appears, and in
                                // both cases the address box returns to the pick-address prompt.
                                if(!succ){
                                    period.setText("");
                                    currentShopCode = "";
                                    if(!msg.isEmpty()){
                                        Others.showAlertDialogWithMessage(getContext(), msg);
                                        updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                                        resetPeriod();
                                        return;
                                    }else {
                                        if (labelContainer != null) {
                                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextShopNotFound());
                                            updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                                        } else {
                                            Others.showAlertDialogWithMessage(getContext(), "Shop not find!");
                                            updateStatus(openHourTV, phoneNo, address_tv, "", "", "Pick a address");
                                        }
                                    }
                                    loadPeriod();
                                    return;
                                }
                                // Success alone is not enough: the shop must still have a current
                                // period in the cached queue info. Otherwise the choice is cleared
                                // and the opening-hours text replaces the period.
                                if(isShopOpeningHour(currentShopCode)){
                                    isChoiceAvaiable.set(true);
                                    loadPeriod();
                                    refreshTextView.setVisibility(View.GONE);
                                }else {
                                    currentShopCode = "";
                                    periodStringList = null;
                                    loadPeriod();
                                    if(labelContainer != null){
                                        period.setText(labelContainer.getGetLabel().getLabel().getAppsTextPleaseReferToOpeningHours());
                                        updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextNotOpeningHourMessage());
                                    }else {
                                        period.setText("Please Refer to Opening Hours");
                                        Others.showAlertDialogWithMessage(getContext(), "Please get a queue during shop business hour");
                                        updateStatus(openHourTV, phoneNo, address_tv, "", "", "Pick a address");
                                    }
                                }
                            }
                    }
                });

                // These lines run straight after the call is started, not inside its callback. The
                // spinner therefore stops without waiting for the result.
                refreshTextView.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        // Lets the refresh gesture start only when the scroll view is at its top. Any scroll
        // offset above zero means the child can still scroll up and keeps the gesture.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return nestedScrollView.getScrollY()>0;
            }
        });



        // Tapping the status box opens the ticket history page for this device's stored id.
        View ticketLayout = view.findViewById(R.id.my_ticket_status_box_iqueue_page);
        ticketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored device id there is no ticket history to fetch, so the
                // get-a-ticket-first text shows at once.
                UUIDObtain uuidObtain = (UUIDObtain) new UUIDObtainJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                if(uuidObtain == null){
                    if(labelContainer != null)
                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextPleaseGetAtTicketFirst());
                    else
                        Others.showAlertDialogWithMessage(getContext(), "No Tickets");
                    return;
                }
                sendRequestForTicketsHistory(uuidObtain.getUuid());
            }
        });
        // Set when the page is opened from the menu's my-tickets button. The flag is removed
        // before the click is replayed, so building the view again from the same arguments does
        // not open the history a second time.
        if (getArguments() != null && getArguments().getBoolean(ARG_SHOW_MY_TICKETS)) {
            getArguments().remove(ARG_SHOW_MY_TICKETS);
            ticketLayout.performClick();
        }


        openHourTV = (TextView) view.findViewById(R.id.opening_hours_for_iqueue);
        ticketBtn = (Button) view.findViewById(R.id.ticketBtn);
        // Normal ticket flow: a chosen shop and a non-empty address text are required. The history
        // check then picks the duplicate-ticket page for -1, or the pax picker for any other code
        // it reports.
        ticketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int ticketClick = 1;
                String warningMsg = "";
                LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                // The warning starts as the not-selected text and is cleared once a shop is known.
                // If the address check fails below, the time message replaces it.
                warningMsg = labelContainer.getGetLabel().getLabel().getAppsTextShopNotSelected();
                String warningTimeMSG = labelContainer.getGetLabel().getLabel().getAppsTextTimeMsg();

                if(currentShopCode == null || currentShopCode.length()==0){
                    ticketClick = 0;
                }else {
                    warningMsg = "";
                }

                //////the following is a defensive scenario
                if(ticketClick != 0 && (address_tv == null || address_tv.length() == 0)){
                    // A chosen shop code with an empty address box still blocks the request.
                    // TextView.length() counts the characters of the shown text.
                    ticketClick = 0;
                    warningMsg = warningTimeMSG;
                }
                ///////
                if(ticketClick != 0){

                    sendRequestForTicketsHistoryToCheckBrandWhetherDuplicate( new OtherDelegate(){
                        @Override
                        public void run(int isDupTicket) {
                            // -1 means this device already holds an active ticket for the current
                            // brand. The history check has stored that ticket in
                            // requestedTicketList before calling back.
                            if(isDupTicket == -1){
                                gotoDuplicateTicketPage(requestedTicketList);
                            }else {
                                show(getContext());
                            }
                        }
                        @Override
                        public void run(String myStr) {

                        }
                    });



                }else if(ticketClick == 0){
                    Others.showAlertDialogWithMessage(getContext(), warningMsg);
                }

            }
        });

        BrandsListContainer brandsListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        mPager = (ViewPager) view.findViewById(R.id.pager);

        // The adapter gets the same brands-with-shops list whose size became brands_size in
        // onCreate.
        IQueueTopPagerAdapter mPagerAdapter = new IQueueTopPagerAdapter(getContext(), this.getChildFragmentManager(), CommonUtils.getBrandsListWithShop());


        mPager.setAdapter(mPagerAdapter);

        // The adapter also serves as the page transformer, applied to each page as it scrolls.
        mPager.setPageTransformer(false, mPagerAdapter);
        // Keeps up to three pages on each side of the current one built, so the neighbours shown
        // inside the side padding are already present.
        mPager.setOffscreenPageLimit(3);
        // Starts in the middle of the repeated range so there is room to swipe in both directions.
        // onResume later moves to currentPosition plus this same middle offset.
        mPager.setCurrentItem(brands_size*IQueueTopPagerAdapter.LOOPS_COUNT/2, false);

        mPager.setClipToPadding(false);

        // With a quarter of the screen width as padding on both sides and clipping to padding off,
        // the current brand fills the middle half. The neighbouring brands show in the padded
        // edges.
        mPager.setPadding((int)(Config.pxScreenW(getContext()) / 4f), 0, (int) (Config.pxScreenW(getContext()) / 4f), 0);    //Ratio  setting

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                Log.d("pageScrolled", "pageScrolled");
            }

            @Override
            public void onPageSelected(int i) {
                Log.d("IQueue ViewPager", "onPageSelected -- address:"+ currentPagerPosition + "vs " + i);

                // Raw positions map to brand indices by modulo. For example, with 3 brands, item
                // 151 is brand 1, because 151 % 3 is 1.
                currentPagerPosition = i;
                currentPosition = i%brands_size;

                Log.d("currentPosition", ""+currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

                // Runs on every scroll-state change of a swipe (dragging, settling, idle), not
                // only when it ends. Each run forgets the chosen shop and blanks the queue rows,
                // so any brand swipe requires a new shop pick.
                Log.d("ScrollStateChanged", "onPageScrollStateChanged:" + i);

                // pickAddressString starts as an empty string and is replaced only when labels
                // exist. The null branch here is reached only if that label getter returned null.
                if(pickAddressString == null){

                    if(labelContainer != null){
                        updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                    }else {
                        updateStatus(openHourTV, phoneNo, address_tv, "", "", "Please click here to select a location address.");
                    }
                }else {
                    updateStatus(openHourTV, phoneNo, address_tv, "", "", pickAddressString);
                }




                currentShopCode = "";
                resetPeriod();
            }
        });



        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.pagerHolder);
        // The pager strip is as tall as a quarter of the screen width, the same amount as the side
        // padding set above.
        rl.getLayoutParams().height = ((int)(Config.pxScreenW(getContext()) / 4f));

        TextView txtLastLocation = (TextView) view.findViewById(R.id.txtLastLocation);
        // Adds the underline flag to the existing paint flags so the last-location text reads as a
        // link.
        txtLastLocation.setPaintFlags(txtLastLocation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Rows 1 to 4 show the first entry of groups A, B, C and S. Rows 5 to 8 repeat the same
        // groups for each group's second entry, as filled by loadPeriod.
        LinearLayout row1 = (LinearLayout) view.findViewById(R.id.iqueue_people_range01);
        TextView row01_txtPeopleRange = (TextView) row1.findViewById(R.id.txtPeopleRange);
        row01_txtCurrentNo = (TextView) row1.findViewById(R.id.txtCurrentNo);
        row01_txtYourNo = (TextView) row1.findViewById(R.id.txtYourNo);

        LinearLayout row2 = (LinearLayout) view.findViewById(R.id.iqueue_people_range02);
        TextView row02_txtPeopleRange = (TextView) row2.findViewById(R.id.txtPeopleRange);
        row02_txtCurrentNo = (TextView) row2.findViewById(R.id.txtCurrentNo);
        row02_txtYourNo = (TextView) row2.findViewById(R.id.txtYourNo);

        LinearLayout row3 = (LinearLayout) view.findViewById(R.id.iqueue_people_range03);
        TextView row03_txtPeopleRange = (TextView) row3.findViewById(R.id.txtPeopleRange);
        row03_txtCurrentNo = (TextView) row3.findViewById(R.id.txtCurrentNo);
        row03_txtYourNo = (TextView) row3.findViewById(R.id.txtYourNo);

        LinearLayout row4 = (LinearLayout) view.findViewById(R.id.iqueue_people_range04);
        TextView row04_txtPeopleRange = (TextView) row4.findViewById(R.id.txtPeopleRange);
        // Rows 4 and 8 hold the fast-pass group S. They are drawn as white text on the gold
        // background, without the people icon.
        row04_txtPeopleRange.setTextColor(0xffffffff);
        ImageView row4_iv_icon = (ImageView) row4.findViewById(R.id.imageview_people_range_icon);
        row4_iv_icon.setVisibility(View.GONE);

        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable for the same drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            row04_txtPeopleRange.setBackgroundDrawable( ContextCompat.getDrawable(getContext(), R.drawable.gold_member_background)) ;
        } else {
            row04_txtPeopleRange.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gold_member_background)) ;
        }

        row04_txtCurrentNo = (TextView) row4.findViewById(R.id.txtCurrentNo);
        row04_txtYourNo = (TextView) row4.findViewById(R.id.txtYourNo);

        LinearLayout row5 = (LinearLayout) view.findViewById(R.id.iqueue_people_range05);
        TextView row05_txtPeopleRange = (TextView) row5.findViewById(R.id.txtPeopleRange);
        row05_txtCurrentNo = (TextView) row5.findViewById(R.id.txtCurrentNo);
        row05_txtYourNo = (TextView) row5.findViewById(R.id.txtYourNo);


        LinearLayout row6 = (LinearLayout) view.findViewById(R.id.iqueue_people_range06);
        TextView row06_txtPeopleRange = (TextView) row6.findViewById(R.id.txtPeopleRange);
        row06_txtCurrentNo = (TextView) row6.findViewById(R.id.txtCurrentNo);
        row06_txtYourNo = (TextView) row6.findViewById(R.id.txtYourNo);

        LinearLayout row7 = (LinearLayout) view.findViewById(R.id.iqueue_people_range07);
        TextView row07_txtPeopleRange = (TextView) row7.findViewById(R.id.txtPeopleRange);
        row07_txtCurrentNo = (TextView) row7.findViewById(R.id.txtCurrentNo);
        row07_txtYourNo = (TextView) row7.findViewById(R.id.txtYourNo);

        LinearLayout row8 = (LinearLayout) view.findViewById(R.id.iqueue_people_range08);
        TextView row08_txtPeopleRange = (TextView) row8.findViewById(R.id.txtPeopleRange);
        row08_txtPeopleRange.setTextColor(0xffffffff);
        ImageView row8_iv_icon = (ImageView) row8.findViewById(R.id.imageview_people_range_icon);
        row8_iv_icon.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            row08_txtPeopleRange.setBackgroundDrawable( ContextCompat.getDrawable(getContext(), R.drawable.gold_member_background)) ;
        } else {
            row08_txtPeopleRange.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gold_member_background)) ;
        }

        row08_txtCurrentNo = (TextView) row8.findViewById(R.id.txtCurrentNo);
        row08_txtYourNo = (TextView) row8.findViewById(R.id.txtYourNo);

        // The group titles come from DataCollectionHelper by label key, not from labelContainer,
        // so they are set even when no label file is stored.
        row01_txtPeopleRange.setText(DataCollectionHelper.getLabel("apps.text.goQueue.GroupA"));
        row02_txtPeopleRange.setText(DataCollectionHelper.getLabel("apps.text.goQueue.GroupB"));
        row03_txtPeopleRange.setText(DataCollectionHelper.getLabel("apps.text.goQueue.GroupC"));
        row04_txtPeopleRange.setText(DataCollectionHelper.getLabel("apps.text.goQueue.GroupS"));

        row05_txtPeopleRange.setText(DataCollectionHelper.getLabel("apps.text.goQueue.GroupA"));
        row06_txtPeopleRange.setText(DataCollectionHelper.getLabel("apps.text.goQueue.GroupB"));
        row07_txtPeopleRange.setText(DataCollectionHelper.getLabel("apps.text.goQueue.GroupC"));
        row08_txtPeopleRange.setText(DataCollectionHelper.getLabel("apps.text.goQueue.GroupS"));



        phoneShowTextView = (TextView) view.findViewById(R.id.phone_number_edit_view_iqueue_page);

        View phoneBtn = view.findViewById(R.id.phone_box_iqueue_page);
        // The phone box only opens the optional phone dialog. That dialog updates the shown text
        // and yourPhoneNo and sends nothing.
        phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Log.d("phoneBtn", "phoneBtn pressed");

                showPhoneNoEditDialog();
            }
        });

        // Only one of these two boxes is visible at a time. The period picked in the period dialog
        // decides which one.
        final View normalBox = (View)view.findViewById(R.id.normal_eat_iqueue_page);
        final View allBox = (View)view.findViewById(R.id.all_can_it_view_iqueue_page);

        period = (TextView)view.findViewById(R.id.period_iqueue_page);
        // Opens the period list only when a shop is chosen. Otherwise it shows the not-selected
        // label. The debounce is shared with the phone and address handlers.
        period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();


                LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                String warningTitle ="";
                String warningMessage = "";

                warningTitle = labelContainer.getGetLabel().getLabel().getAppsTextShopNotSelected();
                warningMessage = labelContainer.getGetLabel().getLabel().getAppsTextNumOfAdultNotInputed();
                String adultMSG = labelContainer.getGetLabel().getLabel().getAppsTextTimeSlotMSG();
                String warningTimeMSG = labelContainer.getGetLabel().getLabel().getAppsTextTimeMsg();

                int goToNext = 1;

                if(currentShopCode == null || currentShopCode.length()==0){
                    goToNext = 0;
                    warningMessage = warningTitle;
                }else {
                    warningMessage = "";
                }

                if(goToNext != 0){

                    Log.d("periodStringList" , "" + String.valueOf(periodStringList));
                    // Position 0 shows the normal box and any other position shows the
                    // all-you-can-eat box. findCurrentPeriod always adds the normal label before
                    // the all label.
                    showPeriodDialog(getContext(), periodStringList, period, new CouponFilterAdapter.Delegate(){
                        @Override
                        public void afterClickWillDo(int position) {
                            if(position == 0){
                                normalBox.setVisibility(View.VISIBLE);
                                allBox.setVisibility(View.GONE);
                            }else {
                                normalBox.setVisibility(View.GONE);
                                allBox.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }else{
                    Others.showAlertDialogWithMessage(getContext(), warningMessage);
                }
            }
        });



        // Builds the four per-brand lists from the cached shop list. Brand index i collects shops
        // whose brand id is i + 1 and whose queue flag trims to "y". For example, the second pager
        // brand (i = 1) collects the shops with brand id 2.
        ShopListContainer shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        addressListForBrandsV2 = new HashMap<>();
        phoneListForBrandsV2 = new HashMap<>();
        shopOpeningHoursListForBrandV2 = new HashMap<>();
        shopCodeListForBrandV2 = new HashMap<>();

        for(int i = 0; i < brands_size; i++){
            List<String> addressList = new ArrayList<>();
            List<String> phoneList = new ArrayList<>();
            List<String> openingHourList = new ArrayList<>();
            List<String> shopCodeList = new ArrayList<>();

            for (int j = 0; j < shopListContainer.getGetShopList().getShop().size(); j++) {
                //add in address if is same id

                if ((i + 1) == shopListContainer.getGetShopList().getShop().get(j).getInt_brand_id()
                        && shopListContainer.getGetShopList().getShop().get(j).getStr_queue().trim().equals("y")) {

                    addressList.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_address());
                    phoneList.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_tel());
                    openingHourList.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_opening());
                    shopCodeList.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_code());
                }
                // These puts repeat on every shop pass with the same list objects, so the result
                // equals one put per brand. With an empty shop list no key is stored for any
                // brand, and the lookups in the address handler return null.
                addressListForBrandsV2.put(i+1, addressList);
                phoneListForBrandsV2.put(i+1, phoneList);
                shopOpeningHoursListForBrandV2.put(i+1, openingHourList);
                shopCodeListForBrandV2.put(i+1, shopCodeList);

            }
        }



        phoneNo = (TextView)view.findViewById(R.id.phone_number_for_iqueue);


        View addressBtn = (View)view.findViewById(R.id.address_btn_iqueue_page);
        address_tv = (TextView)view.findViewById(R.id.address_item_view_v2);



        addressBtn.setClickable(true);

        // Before the picker opens, the history check sets the ticket buttons. Code 0 enables them,
        // and -1 disables them and fades them to half alpha, so a device with an active ticket for
        // this brand can still browse shops but cannot ticket. If the history request fails, only
        // the failure alert shows and the picker stays closed, because the check then calls the
        // delegate with no code.
        addressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                //get the tickets and compare the brands, and then pop up a dialog if present
                sendRequestForTicketsHistoryToCheckBrandWhetherDuplicate( new OtherDelegate(){
                    @Override
                    public void run(int isDupTicket) {
                        requestedTicketList = null;
                        if(isDupTicket == 0){
                            ticketBtn.setEnabled(true);
                            fastTicketBtn.setEnabled(true);
                            ticketBtn.setAlpha(1.0f);
                            fastTicketBtn.setAlpha(1.0f);
                            // All four lists are looked up by the brand id of the current pager
                            // brand, so the picker offers only that brand's queue-enabled shops.
                            showAddressDialog(getContext(), shopCodeListForBrandV2.get(CommonUtils.getBrandId(currentPosition)),
                                    addressListForBrandsV2.get(CommonUtils.getBrandId(currentPosition)), phoneListForBrandsV2.get(CommonUtils.getBrandId(currentPosition)),
                                    shopOpeningHoursListForBrandV2.get(CommonUtils.getBrandId(currentPosition)),
                                    address_tv, phoneNo, openHourTV);
                        }else if(isDupTicket == -1){
                            ticketBtn.setEnabled(false);
                            fastTicketBtn.setEnabled(false);
                            ticketBtn.setAlpha(0.5f);
                            fastTicketBtn.setAlpha(0.5f);
                            showAddressDialog(getContext(), shopCodeListForBrandV2.get(CommonUtils.getBrandId(currentPosition)),
                                    addressListForBrandsV2.get(CommonUtils.getBrandId(currentPosition)), phoneListForBrandsV2.get(CommonUtils.getBrandId(currentPosition)),
                                    shopOpeningHoursListForBrandV2.get(CommonUtils.getBrandId(currentPosition)),
                                    address_tv, phoneNo, openHourTV);
                        }
                    }
                    @Override
                    public void run(String myStr) {



                    }
                });

            }
        });

        ImageView leftArrow = view.findViewById(R.id.leftArrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Thread here only holds a Runnable: runOnUiThread calls its run() on the UI
                // thread and no thread is started. Stepping one item left moves to the previous
                // brand within the looped range.
                getActivity().runOnUiThread(new Thread(new Runnable() {
                    public void run() {
                        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                    }
                }));
            }
        });



        ImageView rightArrow = view.findViewById(R.id.rightArrow);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().runOnUiThread(new Thread(new Runnable() {
                    public void run() {
                        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                    }
                }));

            }
        });

        // Fast-pass flow: the same shop and address checks as the normal button, then the
        // duplicate check, then a membership check. After that come the arrangement fragment and
        // finally the pax picker.
        fastTicketBtn = view.findViewById(R.id.fast_ticket_button_for_iqueue);
        fastTicketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //get the tickets and compare the brands, and then pop up a dialog if present

                int fastTicketClickable = 1;

                // The label file is read again at click time, and its shop-not-selected and time
                // texts serve as the warnings.
                LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                String warningMessage = labelContainer.getGetLabel().getLabel().getAppsTextShopNotSelected();
                String warningTimeMSG = labelContainer.getGetLabel().getLabel().getAppsTextTimeMsg();

                if(currentShopCode == null || currentShopCode.length()==0){
                    fastTicketClickable = 0;

                }else {
                    warningMessage = "";
                }

                /////////// defensive scenario
                if(fastTicketClickable != 0 && (address_tv == null || address_tv.length() == 0)){
                    fastTicketClickable = 0;
                    warningMessage = warningTimeMSG;
                }
                ////////////
                if(fastTicketClickable == 0){

                    Others.showAlertDialogWithMessage(getContext(), warningMessage);
                    return;
                }

                sendRequestForTicketsHistoryToCheckBrandWhetherDuplicate( new OtherDelegate(){
                    @Override
                    public void run(int isDupTicket) {
                        if(isDupTicket == -1){
                            gotoDuplicateTicketPage(requestedTicketList);
                        }else {
                            KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer)
                                    new KabuMemberLoginContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                            Member member = (Member) new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                            // A stored login container takes precedence over a stored member. Only
                            // the GOLD and BOSS member types may continue, and with neither stored
                            // the login screen opens instead.
                            if(kabuMemberLoginContainer != null || member != null){

                                if(kabuMemberLoginContainer != null ){
                                    if(!kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getMemberCurrentType().equals(MemberType.GOLD.getMemberType())
                                            && !kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getMemberCurrentType().equals(MemberType.BOSS.getMemberType())
                                    ){

                                        if(labelContainer != null)
                                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextFastPassForKabuGoldMemberOnly());
                                        else
                                            Others.showAlertDialogWithMessage(getContext(), "Gold member only");
                                        return;
                                    }
                                }else if(member != null ){
                                    if(!member.getMemberCurrentType().equals(MemberType.GOLD.getMemberType())
                                            && !member.getMemberCurrentType().equals(MemberType.BOSS.getMemberType())
                                    ){

                                        if(labelContainer != null)
                                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextFastPassForKabuGoldMemberOnly());
                                        else
                                            Others.showAlertDialogWithMessage(getContext(), "Gold member only");
                                        return;
                                    }
                                }
                                // The pax picker opens only after the arrangement fragment reports
                                // back through its listener.
                                FastPassArrangementFragment fastPassArrangementFragment = new FastPassArrangementFragment();
                                fastPassArrangementFragment.setListener(new FastPassArrangementFragment.CallBackListener(){
                                    @Override
                                    public void onCallBack(){
                                        showForFastTicket(getContext());
                                    }
                                });
                                fastPassArrangementFragment.show(getFragmentManager(), "FastPassArrangementFragment");


                            }else {
                                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(loginIntent);
                            }
                        }
                    }
                    @Override
                    public void run(String myStr) {



                    }
                });

            }
        });




        // Reapplies the shop saved by saveLocation for the current brand, looked up by the brand
        // code at currentPosition. A missing store, a blank brand code or no saved entry for the
        // brand end the click silently.
        View lastPlaceBtn = view.findViewById(R.id.last_location_btn_iqueue_page);
        lastPlaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Brands brands = new Brands(getContext());

                AllBrandsLastLocation allBrandsLastLocation = (AllBrandsLastLocation)new AllBrandsLastLocationContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                if(allBrandsLastLocation == null){
                    return;
                }

                String currentBrandCode = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(currentPosition).getStr_brand_code();
                if(currentBrandCode == null) {
                    return;
                }else if(currentBrandCode.length() == 0){
                    return;
                }

                if(allBrandsLastLocation.getLocations().containsKey(currentBrandCode)){

                    LastLocation lastLocation = allBrandsLastLocation.getLocations().get(currentBrandCode);
                    // The shop code and position are restored before the history check, so the
                    // lookup below, and any later saveLocation, use them.
                    currentShopCode = lastLocation.getCurrentShopCode();
                    currentLocationPosition = lastLocation.getCurrentLocationPosition();

                    sendRequestForTicketsHistoryToCheckBrandWhetherDuplicate( new OtherDelegate(){
                        @Override
                        public void run(int isDupTicket) {
                            requestedTicketList = null;
                            ticketBtn.setEnabled(true);
                            fastTicketBtn.setEnabled(true);
                            ticketBtn.setAlpha(1.0f);
                            fastTicketBtn.setAlpha(1.0f);

                            // A negative code other than -1 ends with the shop-not-found alert.
                            // For -1 the ticket buttons are disabled, but the shop is still loaded
                            // for viewing.
                            if(isDupTicket < 0 && isDupTicket != -1){

                                if (labelContainer != null) {
                                    Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextShopNotFound());
                                }
                                return;
                            }
                            //Call the select shop
                            if(isDupTicket == -1){
                                ticketBtn.setEnabled(false);
                                fastTicketBtn.setEnabled(false);
                                ticketBtn.setAlpha(0.5f);
                                fastTicketBtn.setAlpha(0.5f);
                            }

                            ShopQueueInfoCall shopQueueInfoCall = new ShopQueueInfoCall(getContext(), currentShopCode, true);


                            shopQueueInfoCall.findShop(new AfterCallDelegate() {
                                @Override
                                public void run(Object obj, boolean succ, String msg) {
                                    if(succ){
                                        // After a successful lookup, the status box is filled from
                                        // the cached shop list, and the rows load only if the shop
                                        // has a current period. Otherwise only the not-opening
                                        // message appears, and currentShopCode keeps the restored
                                        // code.
                                        if(isShopOpeningHour(currentShopCode)){

                                            ShopListContainer.ShopListC.Shop findShopByShopCode = findShopFindAddress(getContext(), currentShopCode);
                                            if(findShopByShopCode != null){
                                                updateStatus(openHourTV, phoneNo, address_tv, findShopByShopCode);
                                            }

                                            isChoiceAvaiable.set(true);
                                            loadPeriod();
                                            refreshTextView.setVisibility(View.GONE);
                                        }else {
                                            if(labelContainer != null)
                                                Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextNotOpeningHourMessage());
                                        }
                                    }else{
                                        // On failure the restored shop is dropped and the rows are
                                        // reset before the message is shown.
                                        period.setText("");
                                        currentShopCode = "";
                                        resetPeriod();
                                        if(!msg.isEmpty()){
                                            Others.showAlertDialogWithMessage(getContext(), msg);
                                            updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                                        }else {
                                            if(labelContainer != null){
                                                Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextShopNotFound());
                                                updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                                            }
                                        }
                                    }
                                }
                            });

                        }
                        @Override
                        public void run(String myStr) {



                        }
                    });

                }

            }
        });





        TextView iqueue_notice_iqueue_page = (TextView)view.findViewById(R.id.iqueue_notice_iqueue_page);


        TextView current_no_label_iqueue_page01 = (TextView)row1.findViewById(R.id.current_no_label_iqueue_page);
        TextView current_no_label_iqueue_page02 = (TextView)row2.findViewById(R.id.current_no_label_iqueue_page);
        TextView current_no_label_iqueue_page03 = (TextView)row3.findViewById(R.id.current_no_label_iqueue_page);
        TextView current_no_label_iqueue_page04 = (TextView)row4.findViewById(R.id.current_no_label_iqueue_page);

        TextView current_no_label_iqueue_page05 = (TextView)row5.findViewById(R.id.current_no_label_iqueue_page);
        TextView current_no_label_iqueue_page06 = (TextView)row6.findViewById(R.id.current_no_label_iqueue_page);
        TextView current_no_label_iqueue_page07 = (TextView)row7.findViewById(R.id.current_no_label_iqueue_page);
        TextView current_no_label_iqueue_page08 = (TextView)row8.findViewById(R.id.current_no_label_iqueue_page);

        TextView your_no_label_iqueue_page01 = (TextView)row1.findViewById(R.id.your_no_label_iqueue_page);
        TextView your_no_label_iqueue_page02 = (TextView)row2.findViewById(R.id.your_no_label_iqueue_page);
        TextView your_no_label_iqueue_page03 = (TextView)row3.findViewById(R.id.your_no_label_iqueue_page);
        TextView your_no_label_iqueue_page04 = (TextView)row4.findViewById(R.id.your_no_label_iqueue_page);

        TextView your_no_label_iqueue_page05 = (TextView)row5.findViewById(R.id.your_no_label_iqueue_page);
        TextView your_no_label_iqueue_page06 = (TextView)row6.findViewById(R.id.your_no_label_iqueue_page);
        TextView your_no_label_iqueue_page07 = (TextView)row7.findViewById(R.id.your_no_label_iqueue_page);
        TextView your_no_label_iqueue_page08 = (TextView)row8.findViewById(R.id.your_no_label_iqueue_page);

        TextView fast_ticket_indicator_coment_label_iqueue_page = (TextView)view.findViewById(R.id.fast_ticket_indicator_coment_label_iqueue_page);
        TextView my_ticket_status_tv_iqueue_page = (TextView)view.findViewById(R.id.my_ticket_status_tv_iqueue_page);
        TextView total_waiting_ticket_label_iqueue_page = (TextView)view.findViewById(R.id.total_waiting_ticket_label_iqueue_page);
        TextView total_waiting_ticket_hint_iqueue_page = (TextView)view.findViewById(R.id.total_waiting_ticket_hint_iqueue_page);
        total_waiting_ticket_Num = (TextView)view.findViewById(R.id.total_waiting_ticket_iqueue_page);
        // Starts as a dash until loadPeriod writes the chosen shop's total of waiting tickets.
        total_waiting_ticket_Num.setText("-");

        // Every static text comes from labels when a label file exists. Without one, the layout's
        // own texts remain, and okString, cancelString and pickAddressString keep their defaults.
        if(labelContainer != null){

            refreshTextView.setText(labelContainer.getGetLabel().getLabel().getAppsTextRefresh());

            txtLastLocation.setText(labelContainer.getGetLabel().getLabel().getAppsTextUselastlocation());
            phoneShowTextView.setText(labelContainer.getGetLabel().getLabel().getAppsTextPhonenoplaceholder());

            // Kept for the pager listener, which restores this prompt after each swipe.
            pickAddressString = labelContainer.getGetLabel().getLabel().getAppsTextPickAddress();

            iqueue_notice_iqueue_page.setText(labelContainer.getGetLabel().getLabel().getAppsTextTermsofiqueue());

            my_ticket_status_tv_iqueue_page.setText(labelContainer.getGetLabel().getLabel().getAppsTextCheckMyQueueStatus());

            total_waiting_ticket_label_iqueue_page.setText(labelContainer.getGetLabel().getLabel().getAppsTextGoQueueTotalWaiting());
            total_waiting_ticket_hint_iqueue_page.setText(labelContainer.getGetLabel().getLabel().getAppsTextGoQueueTicketRemarks());

            current_no_label_iqueue_page01.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentNo());
            current_no_label_iqueue_page02.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentNo());
            current_no_label_iqueue_page03.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentNo());
            current_no_label_iqueue_page04.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentNo());

            current_no_label_iqueue_page05.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentNo());
            current_no_label_iqueue_page06.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentNo());
            current_no_label_iqueue_page07.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentNo());
            current_no_label_iqueue_page08.setText(labelContainer.getGetLabel().getLabel().getAppsTextCurrentNo());

            your_no_label_iqueue_page01.setText(labelContainer.getGetLabel().getLabel().getAppsTextNextNo());
            your_no_label_iqueue_page02.setText(labelContainer.getGetLabel().getLabel().getAppsTextNextNo());
            your_no_label_iqueue_page03.setText(labelContainer.getGetLabel().getLabel().getAppsTextNextNo());
            your_no_label_iqueue_page04.setText(labelContainer.getGetLabel().getLabel().getAppsTextNextNo());

            your_no_label_iqueue_page05.setText(labelContainer.getGetLabel().getLabel().getAppsTextNextNo());
            your_no_label_iqueue_page06.setText(labelContainer.getGetLabel().getLabel().getAppsTextNextNo());
            your_no_label_iqueue_page07.setText(labelContainer.getGetLabel().getLabel().getAppsTextNextNo());
            your_no_label_iqueue_page08.setText(labelContainer.getGetLabel().getLabel().getAppsTextNextNo());

            ticketBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextTicket());
            fastTicketBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextFastpass());

            fast_ticket_indicator_coment_label_iqueue_page.setText(labelContainer.getGetLabel().getLabel().getAppsTextFastPassForKabuGoldMemberOnly());

            // Used by the phone dialog and by the fragment's own alert. They must be set before
            // the phone dialog is first built, because that dialog is cached with the button texts
            // it had then.
            okString = labelContainer.getGetLabel().getLabel().getAppsTextOk();
            cancelString = labelContainer.getGetLabel().getLabel().getAppsTextCancel();

            refreshIndicatorTV.setText(labelContainer.getGetLabel().getLabel().getAppsTextRefreshQueueIndicator());

        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        // Marks the i-Queue menu button as pressed while this page is shown. onDestroyView and
        // onDestroy reset it.
        IqueueMenuButtonSingleton.getInstance().setButtonPressed();


        // Moves the pager to the current brand within the middle of the repeated range. The brand
        // index is added to the same middle offset used in onCreateView.
        mPager.setCurrentItem(currentPosition + (CommonUtils.getBrandsListWithShop().size()*IQueueTopPagerAdapter.LOOPS_COUNT/2));
        // Each resume starts with no chosen shop and with dashed rows, so returning from a ticket
        // page does not show old queue numbers.
        currentShopCode = "";
        resetPeriod();
        if(labelContainer != null){
            updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
        }else {
            updateStatus(openHourTV, phoneNo, address_tv, "", "", "Please click here to select a location address.");
        }
    }

    /**
     * Returns the first cached shop whose code equals the trimmed argument, or null when none
     * matches. The stored codes themselves are compared untrimmed.
     */
    private ShopListContainer.ShopListC.Shop findShopFindAddress(Context cont, String shopCode) {
        ShopListContainer shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(cont).readJsonStringFromFile().getObjectFromJson();
        for(ShopListContainer.ShopListC.Shop shopResult : shopListContainer.getGetShopList().getShop()){
            if(shopCode.trim().equals(shopResult.getStr_shop_code())){
                return shopResult;
            }
        }

        return null;
    }

    /**
     * Builds the period labels for the chosen shop. A category appears only if some queue entry in
     * the groups carries it and the shop's cached categories also list it, and labels are added
     * only when a label file exists. Returns null when the queue cache or the shop's categories
     * are missing.
     */
    List<String> findCurrentPeriod(List<List<QueueInfoList>> queueInfoLists) {
        Language language = (Language) new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile()
                .getObjectFromJson();


        if (queueInfoLists != null & queueInfoLists.size() > 0) {
            boolean normalCat = false;
            boolean allCat = false;
            // Category codes are trimmed before comparing, so " normal" and "normal" count alike.
            for (List<QueueInfoList> queueInfoList: queueInfoLists){
                if (queueInfoList != null) {
                    for (QueueInfoList queueInfo: queueInfoList) {
                        if (queueInfo.getCategory().trim().equals("normal"))
                            normalCat = true;
                        if (queueInfo.getCategory().trim().equals("all"))
                            allCat = true;
                    }
                }
            }
            ShopsQueueInfoListContainer shopsQueueInfoListContainer = (ShopsQueueInfoListContainer)new ShopQueueInfoListContainerJsonStorage
                    (getContext()).readJsonStringFromFile().getObjectFromJson();
            if (shopsQueueInfoListContainer == null) return null;
            WebGo_QueuingGetShopsQueueInfo webGo_queuingGetShopsQueueInfo = shopsQueueInfoListContainer.getWebGo_QueuingGetShopsQueueInfo();
            List<QueueCategory> currentQueueCategories = null;
            // Scans every shop entry and keeps the categories of the last one whose trimmed code
            // matches currentShopCode.
            for (int i = 0; i < webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().size(); i++) {

                if (currentShopCode.trim().equals(webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getShopCode().trim())) {
                    currentQueueCategories = webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getQueueCategory();
                }
            }
            if (currentQueueCategories == null) return null;

            List<String> period = new ArrayList<>();
            // Normal is added before all, so with both present the list is [normal label, all
            // label] and index 0 is the normal one. A category code listed twice in the shop's
            // data adds its label twice.
            if (normalCat == true) {   ////normal
                for (QueueCategory queueCategory: currentQueueCategories) {
                    if (queueCategory.getCode().trim().equals("normal")) {
                        if (labelContainer != null) {
                            period.add(labelContainer.getGetLabel().getLabel().getAppsTextQueueCategoryNormal());
                        }
                    }
                }
            }
            if (allCat == true) {    ////all=eatAllYouCan
                for (QueueCategory queueCategory : currentQueueCategories) {
                    if (queueCategory.getCode().trim().equals("all")) {
                        if (labelContainer != null) {
                            period.add(labelContainer.getGetLabel().getLabel().getAppsTextQueueCategoryAll());
                        }
                    }
                }
            }

            // The list is empty when no category matches or when no label file is stored.
            return period;
        }

        return null;
    }


    /**
     * Returns the queue area to its empty state: dashes in all sixteen number cells and the
     * waiting total, no period, both ticket buttons shown, enabled and fully opaque, and no
     * remembered duplicate ticket. It calls getView(), so it belongs to calls made while the
     * fragment's view exists.
     */
    void resetPeriod(){
        row01_txtCurrentNo.setText("-");
        row01_txtYourNo.setText("-");
        row02_txtCurrentNo.setText("-");
        row02_txtYourNo.setText("-");
        row03_txtCurrentNo.setText("-");
        row03_txtYourNo.setText("-");
        row04_txtCurrentNo.setText("-");
        row04_txtYourNo.setText("-");

        row05_txtCurrentNo.setText("-");
        row05_txtYourNo.setText("-");
        row06_txtCurrentNo.setText("-");
        row06_txtYourNo.setText("-");
        row07_txtCurrentNo.setText("-");
        row07_txtYourNo.setText("-");
        row08_txtCurrentNo.setText("-");
        row08_txtYourNo.setText("-");

        total_waiting_ticket_Num.setText("-");
        resetPeriodTV();
        // 1111 is the flag value loadPeriod builds when every group has at least two entries.
        final QueueShowAndHide queueShowAndHide = new QueueShowAndHide(getView(), 1111, 1111);

        queueShowAndHide.showTicketBtn(true);
        queueShowAndHide.showFastTicketBtn(true);
        queueShowAndHide.showPanel();
        queueShowAndHide.showSpace(false);

        ticketBtn.setEnabled(true);
        fastTicketBtn.setEnabled(true);
        ticketBtn.setAlpha(1.0f);
        fastTicketBtn.setAlpha(1.0f);
        requestedTicketList = null;

    }


    /**
     * Turns the cached queue info for currentShopCode into the sixteen row cells, the waiting
     * total, the period list and the button layout. Missing cache data returns without changes,
     * and an empty shop list or an unmatched shop resets everything. While no open shop has been
     * chosen yet, only the period text is cleared.
     */
    void loadPeriod(){

        final ShopsQueueInfoListContainer shopsQueueInfoListContainer = (ShopsQueueInfoListContainer)new ShopQueueInfoListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        if(shopsQueueInfoListContainer == null){
            return;
        }
        WebGo_QueuingGetShopsQueueInfo webGo_queuingGetShopsQueueInfo = shopsQueueInfoListContainer.getWebGo_QueuingGetShopsQueueInfo();

        if(webGo_queuingGetShopsQueueInfo == null){
            return;
        }else if(webGo_queuingGetShopsQueueInfo.getShopQueueInfoList() == null){
            return;
        }


        if(webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().size() == 0 ){
            resetPeriod();
            return;
        }


        List<QueueInfoList> queueInfoList = null;

        // maxPax falls back to 8 on every call and is replaced by the matched shop's own limit.
        // Both pax pickers use it as their maximum.
        maxPax.set(8);
        if(isChoiceAvaiable.get()){
            for(int i = 0 ; i < webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().size(); i++){

                // If several entries share the shop code, the last one wins for the rows, the pax
                // limit and the waiting total.
                if(currentShopCode != null && currentShopCode.length()>0 && currentShopCode.trim().equals(webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getShopCode().trim())){
                    List<QueueCategory> queueCategory = webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getQueueCategory();
                    queueInfoList = webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getQueueInfoList();

                    System.out.println("chosenShopQueueInfoList:=="+new Gson().toJson(queueInfoList));


                    maxPax.set(webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getMaxPax());

                    String totalWatingTicketNumberStr = String.valueOf( webGo_queuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getTotalWaitingTicket());

                    total_waiting_ticket_Num.setText(totalWatingTicketNumberStr);

                }
            }



            List<QueueInfoList> groupA = new ArrayList<>();
            List<QueueInfoList> groupB = new ArrayList<>();
            List<QueueInfoList> groupC = new ArrayList<>();
            List<QueueInfoList> groupS = new ArrayList<>();

            if(queueInfoList != null){

                for(int i = 0 ; i < queueInfoList.size(); i++){
                    // Entries are split by prefix and fast-pass flag: A, B and C keep only entries
                    // with fastpass 0, and S keeps only entries with fastpass 1. Any other prefix
                    // or mismatching flag is dropped.
                    if(queueInfoList.get(i).getQueuePrefix().equals("A") && queueInfoList.get(i).getFastpass() == 0){
                        groupA.add(queueInfoList.get(i));
                    }if(queueInfoList.get(i).getQueuePrefix().equals("B") && queueInfoList.get(i).getFastpass() == 0){
                        groupB.add(queueInfoList.get(i));
                    }
                    if(queueInfoList.get(i).getQueuePrefix().equals("C") && queueInfoList.get(i).getFastpass() == 0){
                        groupC.add(queueInfoList.get(i));
                    }
                    if(queueInfoList.get(i).getQueuePrefix().equals("S") && queueInfoList.get(i).getFastpass() == 1){
                        groupS.add(queueInfoList.get(i));
                    }
                }

                // findCurrentPeriod receives the groups in this order: A, B, C, S.
                final List<List<QueueInfoList>> listOfList = new ArrayList<>();

                listOfList.add(groupA);
                listOfList.add(groupB);
                listOfList.add(groupC);
                listOfList.add(groupS);

                periodStringList = findCurrentPeriod(listOfList);
                Log.d("periodList " , "in loadperiod:" + String.valueOf(periodStringList));
                Log.d("periodList " , "in loadperiod: listOfList: " + listOfList.toString());

                // The first label from findCurrentPeriod becomes the default period shown; with no
                // label the period text is cleared.
                period.setText(periodStringList != null && !periodStringList.isEmpty() ? periodStringList.get(0) : "");

                // digit flags per row set: A = 1000, B = 100, C = 10, S = 1
                int rowTotal;
                // The second set starts at 1000 and loses that digit when group A has fewer than
                // two entries. Example: A with 2 entries, B with 1, C with 0 and S with 2 gives
                // rowTotal 1101 and secondRowTotal 1001.
                int secondRowTotal = 1000;

                // Only the first two entries of each group are shown, the first in rows 1 to 4 and
                // the second in rows 5 to 8. Further entries are ignored.
                if(groupA.size()>0){
                    row01_txtCurrentNo.setText(groupA.get(0).getFullCurrentNo());
                    row01_txtYourNo.setText(groupA.get(0).getFullNextNo());
                    rowTotal = 1000;
                }else {
                    row01_txtCurrentNo.setText("-");
                    row01_txtYourNo.setText("-");
                    rowTotal = 0;
                }

                if(groupA.size()>1){
                    row05_txtCurrentNo.setText(groupA.get(1).getFullCurrentNo());
                    row05_txtYourNo.setText(groupA.get(1).getFullNextNo());
                }else {
                    row05_txtCurrentNo.setText("-");
                    row05_txtYourNo.setText("-");
                    secondRowTotal = 0;
                }


                if(groupB.size()>0){
                    row02_txtCurrentNo.setText(groupB.get(0).getFullCurrentNo());
                    row02_txtYourNo.setText(groupB.get(0).getFullNextNo());
                    rowTotal += 100;
                }else {
                    row02_txtCurrentNo.setText("-");
                    row02_txtYourNo.setText("-");
                }

                if(groupB.size()>1){
                    row06_txtCurrentNo.setText(groupB.get(1).getFullCurrentNo());
                    row06_txtYourNo.setText(groupB.get(1).getFullNextNo());
                    secondRowTotal += 100;
                }else {
                    row06_txtCurrentNo.setText("-");
                    row06_txtYourNo.setText("-");
                }

                if(groupC.size()>0){
                    row03_txtCurrentNo.setText(groupC.get(0).getFullCurrentNo());
                    row03_txtYourNo.setText(groupC.get(0).getFullNextNo());
                    rowTotal += 10;
                }else {
                    row03_txtCurrentNo.setText("-");
                    row03_txtYourNo.setText("-");
                }

                if(groupC.size()>1){
                    row07_txtCurrentNo.setText(groupC.get(1).getFullCurrentNo());
                    row07_txtYourNo.setText(groupC.get(1).getFullNextNo());
                    secondRowTotal += 10;
                }else {
                    row07_txtCurrentNo.setText("-");
                    row07_txtYourNo.setText("-");
                }


                if(groupS.size()>0){
                    row04_txtCurrentNo.setText(groupS.get(0).getFullCurrentNo());
                    row04_txtYourNo.setText(groupS.get(0).getFullNextNo());
                    ++rowTotal;
                }else {
                    row04_txtCurrentNo.setText("-");
                    row04_txtYourNo.setText("-");
                }

                if(groupS.size()>1){
                    row08_txtCurrentNo.setText(groupS.get(1).getFullCurrentNo());
                    row08_txtYourNo.setText(groupS.get(1).getFullNextNo());
                    ++secondRowTotal;
                }else {
                    row08_txtCurrentNo.setText("-");
                    row08_txtYourNo.setText("-");
                }

                // QueueShowAndHide receives both flag values and reports which ticket buttons are
                // needed.
                final QueueShowAndHide queueShowAndHide = new QueueShowAndHide(getView(), rowTotal, secondRowTotal);

                queueShowAndHide.showPanel();
                // The spacer is shown when either button is hidden, that is, when the normal
                // button or the fast-pass button is not needed.
                boolean isButtonPanelAllGood = false;

                if(!queueShowAndHide.isToShowNormalTicketButton()){
                    isButtonPanelAllGood = true;
                }
                if(queueShowAndHide.isFastTicketNeedShow()){
                    queueShowAndHide.showFastTicketBtn(true);
                }else {
                    queueShowAndHide.showFastTicketBtn(false);
                    isButtonPanelAllGood = true;
                }
                if(isButtonPanelAllGood)
                    queueShowAndHide.showSpace(true);
                else
                    queueShowAndHide.showSpace(false);

                queueShowAndHide.showTicketBtn(queueShowAndHide.isToShowNormalTicketButton());

            }else {
                resetPeriod();
            }
        }else {
            resetPeriodTV();
        }

    }


    /**
     * Fills the address, phone line and opening hours from a stored shop. A null shop clears the
     * phone line and restores the pick-address prompt when labels are stored.
     */
    void updateStatus(TextView openHourTV, TextView phoneNo, TextView address_tv, ShopListContainer.ShopListC.Shop shop){
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();


        if(shop != null){
            phoneNo.setText(shop.getStr_shop_tel());
            address_tv.setText(shop.getStr_shop_address());
            openHourTV.setText(shop.getStr_shop_opening());
        }else {
            phoneNo.setText("");
            if(labelContainer != null){
                address_tv.setText(labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
            }
            openHourTV.setText("");
        }
    }

    /**
     * Writes the three given strings as they are. Callers pass empty strings to clear the
     * opening-hour and phone boxes.
     */
    void updateStatus(TextView openHourTV, TextView phoneNo, TextView address_tv, String openHourStr, String phoneNoStr, String addressStr ){

        phoneNo.setText(phoneNoStr);
        address_tv.setText(addressStr);
        openHourTV.setText(openHourStr);

    }

    /**
     * Plain-list version of the shop picker. The AddressAdapter gets the four lists, the dialog
     * and the three outside status views. Its delegate stores the picked shop code and loads that
     * shop's queue info.
     */
    public void showAddressDialogBg(Context cont,
                                    List<String> stringShopCodeList,
                                    List<String> stringAddressList,
                                    List<String> stringPhoneNoList,
                                    List<String> stringOpeningHourList,
                                    TextView addressView, TextView phoneNoView, TextView openingHourView
    ){
        final Dialog dialog = new Dialog(cont);

        dialog.setContentView(R.layout.address_list_view_dialog);


        final ListView addressListViewInDialog = (ListView) dialog.findViewById(R.id.address_drop_down_item_list_view);
        AddressAdapter addressAdapter = new AddressAdapter(cont, 0 , stringShopCodeList, stringAddressList, stringPhoneNoList, stringOpeningHourList);
        addressListViewInDialog.setAdapter(addressAdapter);

        addressAdapter.setPopupDialog(dialog);

        addressAdapter.setOutsidePhoneView(phoneNoView);
        addressAdapter.setOutsideAddressView(addressView);
        addressAdapter.setOutsideOpeningHourView(openingHourView);

        addressAdapter.setDelegate(new AddressAdapter.Delegate(){
            @Override
            public void afterClickWillDo(String shopCode){
                // The shop code is taken before the queue info arrives, and this path makes no
                // opening-hour check. loadPeriod still fills the rows only once isChoiceAvaiable
                // is true.
                currentShopCode = shopCode;
                ShopQueueInfoCall shopQueueInfoCall = new ShopQueueInfoCall(getContext(), shopCode, true);

                shopQueueInfoCall.getShopQueueInfo(new AfterCallDelegate() {
                    @Override
                    public void run(Object obj, boolean succ, String msg) {
                        loadPeriod();
                        refreshTextView.setVisibility(View.GONE);
                    }
                });

                // Read right after the call is started, from the adapter's current address
                // position.
                currentLocationPosition = addressAdapter.getAddressPosition();

            }
        });

        dialog.show();
    }


    /**
     * Tabbed shop picker for the current brand, with one tab per region that has shops. A picked
     * shop goes through a mall-queue check, a findShop lookup and an opening-hour check before it
     * becomes currentShopCode.
     */
    public void showAddressDialog(Context cont,
                                  List<String> stringShopCodeList,
                                  List<String> stringAddressList,
                                  List<String> stringPhoneNoList,
                                  List<String> stringOpeningHourList,
                                  final TextView addressView, TextView phoneNoView, TextView openingHourView
    ){
        final Dialog dialog = new Dialog(cont);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.address_popup_dialog);


        // tab titles and region ids for the regions that have shops
        final LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        // idList and stringArrayList stay parallel: each non-empty region adds its id (0, 1 or 2)
        // and its title at the same index. For example, a brand with shops only in regions 0 and 2
        // gets ids [0, 2] and two tabs.
        ArrayList<Integer> idList = new ArrayList<Integer>();
        List<String> stringArrayList = new ArrayList<String>();

        if(labelContainer != null){
            // The region lists come from getBrandShopListWithCatergories with the flags true and
            // false. These are the same two flags passed to the dialog's pager adapter below.
            if(ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(0) != null
                    && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(0).size() > 0) {
                stringArrayList.add(labelContainer.getGetLabel().getLabel().getAppsTextHK());
                idList.add(0);
            }
            if(ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(1) != null
                    && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(1).size() > 0) {
                stringArrayList.add(labelContainer.getGetLabel().getLabel().getAppsTextKLN());
                idList.add(1);
            }
            if(ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(2) != null
                    && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(2).size() > 0) {
                stringArrayList.add(labelContainer.getGetLabel().getLabel().getAppsTextNT());
                idList.add(2);
            }
        }else {
            if(ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(0) != null
                    && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(0).size() > 0) {
                stringArrayList.add("HK");
                idList.add(0);
            }
            if(ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(1) != null
                    && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(1).size() > 0) {
                stringArrayList.add("KLN");
                idList.add(1);
            }
            if(ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(2) != null
                    && ViewPagerAdapterForAddressDialog.getBrandShopListWithCatergories(ViewPagerAdapterForAddressDialog.getBrandShopList (getContext(), CommonUtils.getBrandId(currentPosition)), true, false).get(2).size() > 0) {
                stringArrayList.add("NT");
                idList.add(2);
            }
        }

        TabLayout tabsAddressPopup = (TabLayout)dialog.findViewById(R.id.tabs_address_popup_dialog);

        // Setup the view pager
        ViewPager viewPagerAddressPopup = (ViewPager) dialog.findViewById(R.id.viewpager_address_popup_dialog);
        viewPagerAddressPopup.setAdapter(new ViewPagerAdapterForAddressDialog(getContext(), idList, stringArrayList,  CommonUtils.getBrandId(currentPosition), dialog,
                addressView, phoneNoView, openingHourView,
                new OtherDelegate(){
                    @Override
                    public void run(String shopCode) {

                        // A shop whose queue flag is "n" but whose shop-queue flag is "y" is
                        // refused with the mall-queue message, and the selection is cleared.
                        if(shopCode != null){
                            ShopListContainer shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                            if(shopListContainer == null){
                                return;
                            }
                            for(ShopListContainer.ShopListC.Shop shop: shopListContainer.getGetShopList().getShop()){
                                if(shop.getStr_shop_code().equals(shopCode) && shop.getStr_queue().equals("n") && shop.getStr_shop_queue().equals("y")){
                                    if(labelContainer != null){
                                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextHasMallQueue());
                                        updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                                    }else {
                                        updateStatus(openHourTV, phoneNo, address_tv, "", "", "Pick a address");
                                    }
                                    period.setText("");
                                    currentShopCode = "";
                                    loadPeriod();
                                    return;
                                }

                            }

                            // This lookup passes false as the third argument, while the refresh
                            // and last-location paths pass true.
                            ShopQueueInfoCall shopQueueInfoCall = new ShopQueueInfoCall(getContext(), shopCode, false);
                            shopQueueInfoCall.findShop(new AfterCallDelegate() {
                                @Override
                                public void run(Object obj, boolean succ, String msg) {
                                    // Failure handling matches the refresh path: the selection is
                                    // cleared, the server message or the shop-not-found label is
                                    // shown, and the address box returns to the prompt.
                                    if(!succ){
                                        period.setText("");
                                        currentShopCode = "";
                                        if(!msg.isEmpty()){
                                            Others.showAlertDialogWithMessage(getContext(), msg);
                                            updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                                            resetPeriod();
                                            return;
                                        }else {
                                            if(labelContainer != null){
                                                Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextShopNotFound());
                                                updateStatus(openHourTV, phoneNo, address_tv, "", "", labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                                            }else {
                                                Others.showAlertDialogWithMessage(getContext(), "Shop not find!");
                                                updateStatus(openHourTV, phoneNo, address_tv, "", "", "Pick a address");
                                            }
                                        }
                                        loadPeriod();
                                        return;
                                    }

                                    // The shop becomes current only here, after a successful
                                    // lookup and with a current period in the cached queue info.
                                    if(isShopOpeningHour(shopCode)){

                                        currentShopCode = shopCode;
                                        isChoiceAvaiable.set(true);
                                        loadPeriod();
                                        refreshTextView.setVisibility(View.GONE);
                                    }else {
                                        // A closed shop clears the selection and the period list
                                        // before loadPeriod runs. The opening-hours hint is
                                        // written after loadPeriod, because loadPeriod can clear
                                        // the period text.
                                        currentShopCode = "";
                                        periodStringList = null;
                                        loadPeriod();
                                        if(labelContainer != null){
                                            addressView.setText(labelContainer.getGetLabel().getLabel().getAppsTextPickAddress());
                                            openHourTV.setText("");
                                            period.setText(labelContainer.getGetLabel().getLabel().getAppsTextPleaseReferToOpeningHours());
                                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextNotOpeningHourMessage());
                                        }else {
                                            openHourTV.setText("");
                                            addressView.setText("Pick a address");
                                            period.setText("Please Refer to Opening Hours");
                                            Others.showAlertDialogWithMessage(getContext(), "Please get a queue during shop business hour");
                                        }
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void run(int i) {

                    }
                },
                true, false));
        // Ties the tab titles to the pages of the dialog's pager.
        tabsAddressPopup.setupWithViewPager(viewPagerAddressPopup);

        dialog.show();
    }

    /**
     * Shows the period labels in a list. The adapter is given the target view, the delegate and
     * the dialog itself. A null or empty list opens no dialog at all.
     */
    public void showPeriodDialog(Context cont, List<String> stringArrayList, TextView dialogTarget, CouponFilterAdapter.Delegate mDelegate){

        if(stringArrayList == null || stringArrayList.size() <= 0){
            return;
        }

        final Dialog dialog = new Dialog(cont);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.period_list_view_dialog);


        final ListView couponListViewInDialog = (ListView) dialog.findViewById(R.id.period_drop_down_item_list_view);
        PeriodListDialogAdapter periodListDialogAdapter = new PeriodListDialogAdapter(cont, 0 , stringArrayList);
        couponListViewInDialog.setAdapter(periodListDialogAdapter);

        periodListDialogAdapter.setOutsidePeriodView(dialogTarget);
        periodListDialogAdapter.setDelegate(mDelegate);
        periodListDialogAdapter.setPopupDialog(dialog);
        dialog.show();
    }

    /**
     * Pax picker for a normal ticket, ranging from 1 to maxPax. Confirming sends the ticket for
     * currentShopCode and closes the dialog.
     */
    public void show(Context cont){

        final LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        final Language language = (Language)new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        final Dialog d = new Dialog(cont);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.numeric_dialog);
        TextView tv = (TextView) d.findViewById(R.id.how_many_people_numeric_dialog);

        Button b1 = (Button) d.findViewById(R.id.button1);

        Button b2 = (Button) d.findViewById(R.id.button2);

        // Blank label texts fall back to fixed strings chosen by the language switch. With no
        // language stored, the layout's own text stays.
        if(labelContainer != null){
            if(labelContainer.getGetLabel().getLabel().getAppsTextSet() == null
                    || labelContainer.getGetLabel().getLabel().getAppsTextSet().trim().length() <= 0){
                if(language != null){
                    if(!language.isLangSwitch())
                        b1.setText("完成");
                    else
                        b1.setText("Set");
                }
            }else {
                b1.setText(labelContainer.getGetLabel().getLabel().getAppsTextSet().trim());
            }

            b2.setText(labelContainer.getGetLabel().getLabel().getAppsTextCancel());

            if(labelContainer.getGetLabel().getLabel().getAppsTextAskforpax() == null
                    || labelContainer.getGetLabel().getLabel().getAppsTextAskforpax().trim().length() <= 0){
                if(language != null){
                    if(!language.isLangSwitch())
                        tv.setText("請選擇人數");
                    else
                        tv.setText("Please choose No. of Pax");
                }
            }else {
                tv.setText(labelContainer.getGetLabel().getLabel().getAppsTextAskforpax());
            }
        }


        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        np.setMaxValue(maxPax.get());
        np.setMinValue(1);
        // No wrapping, so scrolling past maxPax does not jump back to 1.
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
            }
        });


        b1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer)
                        new KabuMemberLoginContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                Member member = (Member) new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                UUIDObtainJsonStorage uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
                UUIDObtain uuidObtain = (UUIDObtain) uuidObtainJsonStorage.readJsonStringFromFile().getObjectFromJson();

                // The first confirm in either pax dialog creates and stores a random device id.
                // Until then, the history lookups in this class have no id to send.
                if(uuidObtain == null){
                    uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
                    uuidObtainJsonStorage.setObject(uuidObtain);
                    uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                }

                String token = "";

                // A token from a login container wins over a stored member's token. With neither
                // stored, the request goes out with an empty token.
                if(kabuMemberLoginContainer != null){
                    token = kabuMemberLoginContainer.getKabu_MemberLogin().getToken();
                }else if(member != null){
                    token = member.getToken();
                }



                sendTicket(
                        currentShopCode,
                        token ,
                        np.getValue(),
                        uuidObtain.getUuid()
                );

                d.dismiss();
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.show();
    }


    /**
     * Fast-pass version of the pax picker. On confirm it also requires a stored login or member,
     * and otherwise closes and shows a login prompt.
     */
    public void showForFastTicket(Context cont){

        final LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        final Language language = (Language)new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        final Dialog d = new Dialog(cont);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.numeric_dialog);
        TextView tv = (TextView) d.findViewById(R.id.how_many_people_numeric_dialog);

        Button b1 = (Button) d.findViewById(R.id.button1);

        Button b2 = (Button) d.findViewById(R.id.button2);

        if(labelContainer != null){

            if(labelContainer.getGetLabel().getLabel().getAppsTextSet() == null
                    || labelContainer.getGetLabel().getLabel().getAppsTextSet().trim().length() <= 0){

                if(language != null){
                    if(!language.isLangSwitch())
                        b1.setText("完成");
                    else
                        b1.setText("Set");
                }

            }else {
                b1.setText(labelContainer.getGetLabel().getLabel().getAppsTextSet().trim());
            }

            b2.setText(labelContainer.getGetLabel().getLabel().getAppsTextCancel());

            if(labelContainer != null){
                tv.setText(labelContainer.getGetLabel().getLabel().getAppsTextAskforpax());
            }else{

                if(language != null){
                    if(!language.isLangSwitch())
                        tv.setText("請選擇人數");
                    else
                        tv.setText("How many peoples");
                }

            }
        }

        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        np.setMaxValue(maxPax.get());
        np.setMinValue(1);
        np.setWrapSelectorWheel(false);

        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
            }
        });

        b1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer)
                        new KabuMemberLoginContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                Member member = (Member) new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                // The membership state is read again at confirm time instead of reusing the result
                // of the fast-pass button's check.
                if(kabuMemberLoginContainer == null && member == null ){
                    d.dismiss();
                    showAlertDialogWithMessage("Login Please");
                    return;
                }

                UUIDObtainJsonStorage uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
                UUIDObtain uuidObtain = (UUIDObtain) uuidObtainJsonStorage.readJsonStringFromFile().getObjectFromJson();

                if(uuidObtain == null){
                    uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
                    uuidObtainJsonStorage.setObject(uuidObtain);
                    uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                }

                String token = "";

                if(kabuMemberLoginContainer != null){
                    token = kabuMemberLoginContainer.getKabu_MemberLogin().getToken();
                }else if(member != null){
                    token = member.getToken();
                }


                sendFastTicket(
                        currentShopCode,
                        token ,
                        np.getValue(),
                        uuidObtain.getUuid()
                );

                d.dismiss();
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.show();
    }




    /**
     * Shows an indeterminate progress dialog with the loading label, or with an empty message when
     * no label file exists.
     */
    private void loadingDialog(){
        final LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        String warningMessage = "";
        if(labelContainer != null){
            warningMessage = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }

        loadingDialog = ProgressDialog.show(getContext(),"", warningMessage, true);
    }

    /**
     * For each brand id 1 to 4, maps every shop's id to its distance in metres from
     * currentLocation, taking the shop's loc_x as latitude and loc_y as longitude. It then stores
     * findMinDistanceShop's result per brand.
     */
    private void checkLocations( Location currentLocation){

        ShopListContainer shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        Comparator<Float> myFloatComparator = new Comparator<Float>() {
            @Override
            public int compare(Float f1, Float f2) {
                if(f1-f2>0){
                    return -1;
                }else {
                    return 1;
                }
            }
        };

        //compare distances
        Map<Integer,Float> testMapBrand1 = new HashMap<>();
        Map<Integer,Float> testMapBrand2 = new HashMap<>();
        Map<Integer,Float> testMapBrand3 = new HashMap<>();
        Map<Integer,Float> testMapBrand4 = new HashMap<>();

        for(int i = 0 ; i <shopListContainer.getGetShopList().getShop().size(); i++){
            if(shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id() == 1){
                Location temp = new Location("gps");
                temp.setLatitude(shopListContainer.getGetShopList().getShop().get(i).getInt_shop_loc_x());
                temp.setLongitude(shopListContainer.getGetShopList().getShop().get(i).getInt_shop_loc_y());

                testMapBrand1.put(shopListContainer.getGetShopList().getShop().get(i).getInt_id(), currentLocation.distanceTo(temp));

            }

            if(shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id() == 2){
                Location temp = new Location("gps");
                temp.setLatitude(shopListContainer.getGetShopList().getShop().get(i).getInt_shop_loc_x());
                temp.setLongitude(shopListContainer.getGetShopList().getShop().get(i).getInt_shop_loc_y());

                testMapBrand2.put(shopListContainer.getGetShopList().getShop().get(i).getInt_id(), currentLocation.distanceTo(temp));

            }

            if(shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id() == 3){
                Location temp = new Location("gps");
                temp.setLatitude(shopListContainer.getGetShopList().getShop().get(i).getInt_shop_loc_x());
                temp.setLongitude(shopListContainer.getGetShopList().getShop().get(i).getInt_shop_loc_y());

                testMapBrand3.put(shopListContainer.getGetShopList().getShop().get(i).getInt_id(), currentLocation.distanceTo(temp));

            }

            if(shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id() == 4){
                Location temp = new Location("gps");
                temp.setLatitude(shopListContainer.getGetShopList().getShop().get(i).getInt_shop_loc_x());
                temp.setLongitude(shopListContainer.getGetShopList().getShop().get(i).getInt_shop_loc_y());

                testMapBrand4.put(shopListContainer.getGetShopList().getShop().get(i).getInt_id(), currentLocation.distanceTo(temp));

            }
        }


        shortestDistanceShopIndexForBrand1 = findMinDistanceShop(testMapBrand1);
        shortestDistanceShopIndexForBrand2 = findMinDistanceShop(testMapBrand2);
        shortestDistanceShopIndexForBrand3 = findMinDistanceShop(testMapBrand3);
        shortestDistanceShopIndexForBrand4 = findMinDistanceShop(testMapBrand4);

    }

    int findMinDistanceShop(Map<Integer,Float> mapOfDistance) {

        int shopSize = mapOfDistance.size();
        int indexShop = 0;


        for (int i = 0; i < shopSize - 1; i = indexShop) {
            ++indexShop;
            if (mapOfDistance.get(i + 1) - mapOfDistance.get(i + 2) <= 0 ) {
                mapOfDistance.get(indexShop);
                continue;
            }
            mapOfDistance.get(indexShop);
        }

        return indexShop;

    }

    /**
     * Opens the received-ticket page. The ticket is passed as the raw JSON string from the ticket
     * store, not as an object.
     */
    protected void gotoTicketReceivedNormal(String jsonString){
        Bundle bundle = new Bundle();
        bundle.putString(ticket_json_string_as_argument, jsonString);
        TicketReceivedFragment ticketReceivedFragment = new TicketReceivedFragment();
        ticketReceivedFragment.setArguments(bundle);
        FragmentHelper.changeFragmentTo(ticketReceivedFragment, getActivity(), true, true);
    }

    /**
     * Requests a normal ticket. The response body is written to the ticket store and read back,
     * and the re-read object decides the outcome. A server error code goes to
     * ErrorMessageHandling, a complete ticket saves the last location and opens the received page,
     * and a missing ticket deletes the store and shows the invalid-response label.
     */
    private void sendTicket(String allHEYBrothers, final String token, final int pax, String uuid) {
        Log.d("shopCode",""+allHEYBrothers);
        Log.d("pax",""+pax);
        Log.d("deviceId",""+uuid);

        // The language code is "en" when the switch is on or no language is stored, and "tc" when
        // the switch is off.
        String langStr = "en";
        Language lang = (Language)new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        if(lang != null){
            if(lang.isLangSwitch()){
                langStr = "en";
            }else{
                langStr = "tc";
            }
        }
        loadingDialog();
        final String finalLangStr = langStr;
        new WebAPI().getService().getRunTicket(uuid, pax, allHEYBrothers, token, finalLangStr).enqueue(new Callback<RunTicket>() {
            @Override
            public void onResponse(Call<RunTicket> call, Response<RunTicket> response) {
                RunTicketJsonStorage runTicketJsonStorage =
                        new RunTicketJsonStorage(getContext(), response.body());


                runTicketJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                RunTicket runTicket = (RunTicket) runTicketJsonStorage.readJsonStringFromFile().getObjectFromJson();

                if(loadingDialog.isShowing())
                    loadingDialog.dismiss();

               Log.d("runTicket" , ""+ call.request().url());

                if(runTicket != null && runTicket.getRequestTicket() != null){
                    // A false status and a non-zero webgo_status both count as a server error. The
                    // status code is what ErrorMessageHandling receives.
                    if (!runTicket.getRequestTicket().getStatus()  || runTicket.getRequestTicket().getWebgo_status() != 0) {

                        ErrorMessageHandling.errorHandling(getContext(), runTicket.getRequestTicket().getWebgo_status());

                        return;
                    }


                    RunTicket.TicketInfo ticketInfo = runTicket.getRequestTicket().getTicketInfo();
                    Log.d("get data from web", "" + runTicketJsonStorage.getJsonString());
                    Log.d("send ticket", "url: "+call.request().url());

                    // The location is saved as soon as the server accepts the ticket, before the
                    // ticket fields are validated.
                    saveLocation();

                    // successful receive the response
                    if(ticketInfo.getShopCode() != null
                            && ticketInfo.getShopCode().length() > 0 ){
                        // The received page opens only if the shop code, queue prefix, ticket
                        // number and pax are all present and positive. Otherwise nothing happens
                        // after saving.
                        if(ticketInfo.getTicketNo() > 0 ){
                            if(ticketInfo.getPax() > 0 ){
                                if(ticketInfo.getQueuePrefix() != null
                                        && ticketInfo.getQueuePrefix().length() > 0
                                ){
                                    gotoTicketReceivedNormal(runTicketJsonStorage.getJsonString());
                                }
                            }
                        }
                    }
                }else{
                    runTicketJsonStorage.deleteFile();

                    LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                    if(labelContainer != null)
                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                }
            }

            @Override
            public void onFailure(Call<RunTicket> call, Throwable t) {
                Log.d("send ticket", "failure");

                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

                LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                String title = "Unable to contact server";

                if(labelContainer != null){
                    title = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(), title);
            }
        });
    }

    /**
     * Records the chosen shop and address position under the current brand's code, creating the
     * map on first use and replacing any earlier entry for that brand. The last-location button
     * reads this store.
     */
    private void saveLocation(){
        Brands brands = new Brands(getContext());
        AllBrandsLastLocationContainerJsonStorage allBrandsLastLocationContainerJsonStorage = new AllBrandsLastLocationContainerJsonStorage(getContext());
        AllBrandsLastLocation allBrandsLastLocation = (AllBrandsLastLocation)allBrandsLastLocationContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if(allBrandsLastLocation == null){
            allBrandsLastLocation = new AllBrandsLastLocation();
            Map<String, LastLocation> tempMapForAllBrands = new HashMap<>();
            allBrandsLastLocation.setLocations(tempMapForAllBrands);
        }

        String currentBrandCode = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(currentPosition).getStr_brand_code();
        allBrandsLastLocation.getLocations().put(currentBrandCode,
                new LastLocation(currentShopCode, currentLocationPosition));

        allBrandsLastLocationContainerJsonStorage.setObject(allBrandsLastLocation);
        allBrandsLastLocationContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
    }

    /**
     * Same flow as sendTicket against the fast-pass endpoint, opening the fast-pass received page
     * on success. Here the loading dialog appears before the language is read.
     */
    private void sendFastTicket(String allHEYBrothers, final String token, final int pax, String uuid) {
        Log.d("categoryCode",""+allHEYBrothers);
        Log.d("pax",""+pax);
        Log.d("deviceId",""+uuid);


        loadingDialog();
        String langStr = "en";
        Language lang = (Language)new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        if(lang != null){
            if(lang.isLangSwitch()){
                langStr = "en";
            }else{
                langStr = "tc";
            }
        }
        final String finalLangStr = langStr;

        new WebAPI().getService().getFastRunTicket(uuid, pax, allHEYBrothers, token, finalLangStr).enqueue(new Callback<FastRunTicket>() {
            @Override
            public void onResponse(Call<FastRunTicket> call, Response<FastRunTicket> response) {


                final FastRunTicketJsonStorage fastRunTicketJsonStorage =
                        new FastRunTicketJsonStorage(getContext(), response.body());


                fastRunTicketJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                final FastRunTicket fastRunTicket = (FastRunTicket) fastRunTicketJsonStorage.readJsonStringFromFile().getObjectFromJson();

                if(loadingDialog.isShowing())
                    loadingDialog.dismiss();

                LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                if(fastRunTicket != null && fastRunTicket.getRequestTicket() != null){
                    if (!fastRunTicket.getRequestTicket().getStatus() || fastRunTicket.getRequestTicket().getWebgo_status() != 0) {

                        ErrorMessageHandling.errorHandling(getContext(), fastRunTicket.getRequestTicket().getWebgo_status());
                        return;
                    }


                    // The fast-pass response carries the normal ticket's TicketInfo type, so the
                    // same field checks apply.
                    RunTicket.TicketInfo ticketInfo = fastRunTicket.getRequestTicket().getTicketInfo();
                    Log.d("get data from web", "" + fastRunTicketJsonStorage.getJsonString());
                    Log.d("fastRunTicket", "" + call.request().url());

                    saveLocation();

                    if(ticketInfo.getShopCode() != null
                            && ticketInfo.getShopCode().length() > 0 ){
                        if(ticketInfo.getTicketNo() > 0 ){
                            if(ticketInfo.getPax() > 0 ){
                                if(ticketInfo.getQueuePrefix() != null
                                        && ticketInfo.getQueuePrefix().length() > 0
                                ){
                                    gotoFastTicketFragment(fastRunTicketJsonStorage.getJsonString());
                                }
                            }
                        }
                    }
                }else {
                    fastRunTicketJsonStorage.deleteFile();
                    if(labelContainer != null)
                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    else
                        Others.showAlertDialogWithMessage(getContext(), "The server is currently unavailable. Try again later.");
                }

            }

            @Override
            public void onFailure(Call<FastRunTicket> call, Throwable t) {
                Log.d("sendFastTicket", "failure");

                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

                LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                String title = "Unable to contact server";

                if(labelContainer != null){
                    title = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(), title);
            }
        });
    }

    /**
     * Opens the fast-pass received page with the raw fast-ticket JSON string as its argument.
     */
    protected void gotoFastTicketFragment(String jsonString){
        Bundle bundle = new Bundle();
        bundle.putString(ticket_json_string_as_argument, jsonString);
        FastRunTicketReceivedFragment fastTicketReceivedFragment = new FastRunTicketReceivedFragment();
        fastTicketReceivedFragment.setArguments(bundle);
        FragmentHelper.changeFragmentTo(fastTicketReceivedFragment, getActivity(), true, true);
    }


    /**
     * Fragment-local alert with one neutral button labelled okString. The local variable hides the
     * alertDialog field, which is kept for the phone dialog.
     */
    void showAlertDialogWithMessage(String str){
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setMessage(str);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, okString, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset in both callbacks, so the menu button is released whether only the view or the
        // whole fragment goes away.
        IqueueMenuButtonSingleton.getInstance().resetButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IqueueMenuButtonSingleton.getInstance().resetButton();
    }

    private ViewPager mPager;

    /**
     * Number cells for rows 1 to 8, filled by loadPeriod and set to dashes by resetPeriod.
     */
    private TextView row01_txtCurrentNo;
    private TextView row01_txtYourNo;
    private TextView row02_txtCurrentNo;
    private TextView row02_txtYourNo;
    private TextView row03_txtCurrentNo;
    private TextView row03_txtYourNo;
    private TextView row04_txtCurrentNo;
    private TextView row04_txtYourNo;

    private TextView row05_txtCurrentNo;
    private TextView row05_txtYourNo;
    private TextView row06_txtCurrentNo;
    private TextView row06_txtYourNo;
    private TextView row07_txtCurrentNo;
    private TextView row07_txtYourNo;
    private TextView row08_txtCurrentNo;
    private TextView row08_txtYourNo;

    private Button ticketBtn;
    private Button fastTicketBtn;

    /**
     * Fallback button texts, replaced by labels in onCreateView when a label file exists.
     */
    private String okString = "Ok";
    private String cancelString = "Cancel";

    /**
     * Raw pager item, seeded in onCreate and updated on each page selection.
     */
    private int currentPagerPosition;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView refreshTextView;

    /**
     * Largest pax the pickers offer. It stays 8 until loadPeriod finds the chosen shop's own
     * limit.
     */
    private AtomicInteger maxPax = new AtomicInteger(8);

    /**
     * Address prompt restored after each brand swipe. It stays empty until labels supply it.
     */
    private String pickAddressString = "";

    /**
     * Clears only the period list and text and leaves the rows. loadPeriod uses it while no open
     * shop has been chosen.
     */
    private void resetPeriodTV(){
        periodStringList = null;
        period.setText("");
    }



    /**
     * Shows the not-opening-hour layout with an OK button that only dismisses it.
     */
    public void showAddressNotOpeningHourDialog(Context cont,
                                                List<String> stringShopCodeList,
                                                List<String> stringAddressList,
                                                List<String> stringPhoneNoList,
                                                List<String> stringOpeningHourList,
                                                TextView addressView, TextView phoneNoView, TextView openingHourView
    ){
        final Dialog dialog = new Dialog(cont);

        dialog.setContentView(R.layout.not_opening_hour_dialog);

        final LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();


        TextView headerTitleTV = (TextView)dialog.findViewById(R.id.address_tv_of_opening_hour_not_available);
        Button button = (Button)dialog.findViewById(R.id.ok_btn_of_opening_hour_not_available);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /*
    * Whether the cached queue info has a current period for the given shop code.
    * */
    boolean isShopOpeningHour(String shopCode){
        ShopsQueueInfoListContainer shopsQueueInfoListContainer = (ShopsQueueInfoListContainer)new ShopQueueInfoListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        if(shopsQueueInfoListContainer != null){
            for(ShopQueueInfoList shopQueueInfoList: shopsQueueInfoListContainer.getWebGo_QueuingGetShopsQueueInfo().getShopQueueInfoList()){
                // Only the cached code is trimmed before comparing. A missing cache returns false.
                if(shopQueueInfoList.getShopCode().trim().equals(shopCode) && shopQueueInfoList.getCurrentPeriod() != null){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Looks up a shop code in the cached shop list and returns its brand id. It returns null for
     * an empty code or no match, and with several matches the last one wins.
     */
    public static Integer getBrandId(Context context, String shopCode){
        BrandsListContainer brandsListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        ShopListContainer shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();

        Integer getBrandId = null;
        for (int i = 0; i < shopListContainer.getGetShopList().getShop().size(); i++) {
            if (!TextUtils.isEmpty(shopCode) && shopCode.equals(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code())) {
                getBrandId = shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id();

            }
        }

        return getBrandId;
    }

    /**
     * Hooks for subclasses. The base class sets no toolbar of its own, starts on brand index 0,
     * and acts as the top-level page that titles MainActivity's toolbar.
     */
    protected void othersSetToolBar(){}
    protected int getCurrentBrand(){
        return 0;
    }

    protected boolean isParent(){
        return true;
    }


    /**
     * Active ticket found by the last history check that reported -1. It is passed to the
     * duplicate-ticket page and cleared by resetPeriod and by the address and last-location
     * callbacks.
     */
    private TicketInfoList requestedTicketList;

    /**
     * Hands the active ticket to DuplicateTicketProcessFragment as a Serializable argument under
     * its key.
     */
    protected void gotoDuplicateTicketPage(TicketInfoList ticketInfoList){
        Bundle bundle = new Bundle();
        bundle.putSerializable(DuplicateTicketProcessFragment.DUPLATE_TICKET_PROCESS, ticketInfoList);
        DuplicateTicketProcessFragment duplicateTicketFragment = new DuplicateTicketProcessFragment();
        duplicateTicketFragment.setArguments(bundle);
        FragmentHelper.changeFragmentTo(duplicateTicketFragment, getActivity(), true, true);

    }


    /*
    * Loads the ticket history and calls the delegate with -1 when an active ticket
    * exists for the current brand (stored in requestedTicketList), otherwise with 0.
    * */
    private void sendRequestForTicketsHistoryToCheckBrandWhetherDuplicate(final OtherDelegate delegate){

        final UUIDObtain uuid_str = (UUIDObtain)new UUIDObtainJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        // With no stored device id, no request is made and 0 is reported at once.
        if(uuid_str == null) {
            delegate.run(0);
            return;
        }

        String language = "en";
        Language languageClass = (Language)new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        if(languageClass != null){
            if(languageClass.isLangSwitch()){

                language = "en";
            }else{
                language = "tc";
            }
        }

        // The loading dialog covers the history request; both callbacks dismiss it.
        loadingDialog();

        new WebAPI().getService().getHistoryOfTickets(uuid_str.getUuid(), language).enqueue(new Callback<TicketsHistory>() {
            @Override
            public void onResponse(Call<TicketsHistory> call, Response<TicketsHistory> response) {
                TicketsHistoryJsonStorage ticketsHistoryJsonStorage =
                        new TicketsHistoryJsonStorage(getContext(), response.body());


                ticketsHistoryJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                TicketsHistory ticketsHistory = (TicketsHistory) ticketsHistoryJsonStorage.readJsonStringFromFile().getObjectFromJson();

                if(loadingDialog.isShowing())
                    loadingDialog.dismiss();

                final LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                // A null body, a missing history or a server error all report 0 instead of an
                // error, so the caller's next step still runs.
                if(ticketsHistory == null){
                    delegate.run(0);
                    return;
                }

                TicketsHistory.QueuingHistory queuingHistory= ticketsHistory.getQueuingHistory();

                if(queuingHistory == null){
                    delegate.run(0);
                    return;
                }

                if (!queuingHistory.getStatus() || queuingHistory.getWebgo_status() != 0) {
                    delegate.run(0);
                    return;
                }

                for (TicketInfoList ticketInfoList : queuingHistory.getTicketInfoList()) {
                    // Only tickets whose action getFilteredTicketAction maps to a non-null value
                    // are compared. The first one whose shop belongs to the current brand is
                    // stored and reported as -1.
                    if (TicketHistoryHelper.getFilteredTicketAction(ticketInfoList.getAction()) != null){
                        Log.d("BrandId_1", String.valueOf(getBrandId(getContext(), ticketInfoList.getShopCode())));
                        Log.d("BrandId_2", String.valueOf(CommonUtils.getBrandId(currentPosition)));
                        if (getBrandId(getContext(), ticketInfoList.getShopCode()) == CommonUtils.getBrandId(currentPosition)) {
                            requestedTicketList = ticketInfoList;
                            delegate.run(-1);
                            return;
                        }
                    }
                }

                Log.d("get data from web", "" + ticketsHistoryJsonStorage.getJsonString());
                Log.d("ticket history", "url: "+call.request().url());


                delegate.run(0);

            }

            @Override
            public void onFailure(Call<TicketsHistory> call, Throwable t) {
                // On network failure only the alert is shown. The delegate is not called, so the
                // caller's next step does not run.
                Log.d("ticket history", "failure");
                Log.d("ticket history", "url: "+call.request().url());

                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

                LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                String title = "Unable to contact server";

                if(labelContainer != null){
                    title = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(), title);
            }
        });
    }


    /**
     * Fetches the history for the given device id and stores it. On success it opens
     * TicketHistoryPage; a null body or missing history shows the invalid-response text, and
     * server errors go to ErrorMessageHandling.
     */
    private void sendRequestForTicketsHistory(String uuid_str){


        loadingDialog();

        String language = "en";
        Language languageClass = (Language)new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        if(languageClass != null){
            if(languageClass.isLangSwitch()){
                language = "en";
            }else{
                language = "tc";
            }
        }

        new WebAPI().getService().getHistoryOfTickets(uuid_str, language).enqueue(new Callback<TicketsHistory>() {
            @Override
            public void onResponse(Call<TicketsHistory> call, Response<TicketsHistory> response) {
                TicketsHistoryJsonStorage ticketsHistoryJsonStorage =
                        new TicketsHistoryJsonStorage(getContext(), response.body());


                ticketsHistoryJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                TicketsHistory ticketsHistory = (TicketsHistory) ticketsHistoryJsonStorage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web", "" + ticketsHistoryJsonStorage.getJsonString());
                Log.d("ticket history", "url: "+call.request().url());
                if(loadingDialog.isShowing())
                    loadingDialog.dismiss();

                final LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

                if(ticketsHistory == null){
                    if(labelContainer != null)
                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    else
                        Others.showAlertDialogWithMessage(getContext(), "The server is currently unavailable. Try again later.");
                    return;
                }

                TicketsHistory.QueuingHistory queuingHistory= ticketsHistory.getQueuingHistory();

                if(queuingHistory == null) {
                    if(labelContainer != null)
                        Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    else
                        Others.showAlertDialogWithMessage(getContext(), "The server is currently unavailable. Try again later.");

                    return;
                }

                if(queuingHistory.getStatus() && queuingHistory.getWebgo_status() == 0){
                    gotoTicketHistoryPage();
                }else {

                    ErrorMessageHandling.errorHandling(getContext(), queuingHistory.getWebgo_status());

                }


            }

            @Override
            public void onFailure(Call<TicketsHistory> call, Throwable t) {
                Log.d("ticket history", "failure");
                Log.d("ticket history", "url: "+call.request().url());

                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

                LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                String title = "Unable to contact server";

                if(labelContainer != null){
                    title = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(getContext(), title);
            }
        });
    }

    /**
     * Replaces this page with the ticket history page through FragmentHelper.
     */
    protected void gotoTicketHistoryPage(){
        TicketHistoryPage ticketHistoryPage = new TicketHistoryPage();
        FragmentHelper.changeFragmentTo(ticketHistoryPage, getActivity(), true, true);
    }

    /**
     * Builds the phone dialog on the first call and shows the same instance on later calls.
     */
    void showPhoneNoEditDialog(){

        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        String messageStr = "Please enter your phone number.";
        if(labelContainer != null){
            messageStr = labelContainer.getGetLabel().getLabel().getAppsTextPhonePrompt();
        }

        if(alertDialog == null){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setMessage(messageStr);
            final EditText input = new EditText(getContext());
            input.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            alertDialogBuilder.setView(input);
            alertDialogBuilder.setPositiveButton(okString, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,int id) {
                    String result = input.getText().toString().trim();
                    boolean phoneNoValidFormat = false;
                    Pattern pattern = Pattern.compile(getString(R.string.tel_validate_pattern));

                    // Empty input counts as valid and restores the placeholder. yourPhoneNo keeps
                    // its previous value.
                    if(result == null || result.trim().length() <= 0){
                        phoneNoValidFormat = true;
                        if(labelContainer != null)
                            phoneShowTextView.setText(labelContainer.getGetLabel().getLabel().getAppsTextPhonenoplaceholder());
                        else
                            phoneShowTextView.setText("Please input your phone no. (Optional)");
                    }else{
                        // Input beginning with "999" is rejected before the pattern check.
                        // Otherwise the tel_validate_pattern only has to be found somewhere in the
                        // input, since find() is used rather than matches().
                        if(!(result.length()>=3 && result.substring(0,3).equals("999"))){
                            if(pattern.matcher(result).find()){
                                phoneShowTextView.setText(result);
                                yourPhoneNo = result;
                                phoneNoValidFormat = true;
                            }
                        }
                    }
                    // The entry dialog closes before the error alert shows. Because the dialog is
                    // cached, the typed text is still there when it is opened again.
                    dialog.dismiss();
                    if(!phoneNoValidFormat){
                        if(labelContainer != null)
                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextPleaseInputValidPhoneNumber());
                        else
                            Others.showAlertDialogWithMessage(getContext(), "Please input 8 digits valid local number");
                    }

                }
            });

            alertDialogBuilder.setNegativeButton(cancelString,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.dismiss();
                        }
                    });
            alertDialog = alertDialogBuilder.create();
        }

        alertDialog.show();

    }

}
