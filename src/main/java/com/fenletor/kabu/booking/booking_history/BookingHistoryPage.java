/*
 * Shows the member's booking history in a list, filtered to the brand chosen on a horizontal brand
 * pager above it. onCreateView builds the pager and its arrows. getBookingHistory then shows a
 * progress dialog and requests the history with a stored or newly created UUID, the member card
 * code and a language code. The response is saved to JSON storage, read back, narrowed to booking
 * statuses 0 to 4 and kept in currentItems. reloadListView filters those by brand and sorts them
 * by date, and each page change reruns it on currentItems without a new request.
 */
package com.fenletor.kabu.booking.booking_history;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.Config;
import com.fenletor.kabu.R;
import com.fenletor.kabu.error_massage_process.ErrorMessageHandling;
import com.fenletor.kabu.iqueue.adapter.IQueueTopPagerAdapter;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.BookingHistoryContainer;
import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.ReservedBookingList;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.BookingHistoryContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;
import com.fenletor.kabu.singleton.MyBookingStatusButtonSingleton;
import com.fenletor.kabu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingHistoryPage extends Fragment {


    /**
     * Bookings from the last successful response after the status filter but before the brand
     * filter. It is null until a response arrives, so page changes before then show the empty
     * state.
     */
    List<ReservedBookingList> currentItems;

    /**
     * Brand index, derived from the pager page as position % brands_size; reloadListView turns it
     * into a brand id through CommonUtils.getBrandId.
     */
    int currentPosition = 0;

    /**
     * Raw pager page, starting at getCurrentBrand() + brands_size * 100. onPageSelected updates
     * it, and onResume scrolls back to it.
     */
    int currentPagerPosition;



    private ListView listView;

    ProgressDialog loadingDialog;

    LabelContainer labelContainer;

    LabelContainerJsonStorage labelContainerJsonStorage;



    /**
     * True until the first onPageSelected call, which clears it.
     */
    boolean firstTime;

    TextView textViewEmpty;

    View bottomLineEmpty;

    LinearLayout linearLayoutEmpty;


    private ViewPager mPager;


    @Override
    public void onResume() {
        super.onResume();
        // mPager is created in onCreateView, which runs before onResume, so the pager returns to
        // the last selected page.
        mPager.setCurrentItem(currentPagerPosition);
        // Marks the shared booking button as pressed while this page is in the foreground; onPause
        // resets it.
        MyBookingStatusButtonSingleton.getInstance().setButtonPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        MyBookingStatusButtonSingleton.getInstance().resetButton();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.loadBrandsWithShopForBooking(getContext());
        int brands_size = CommonUtils.getBrandsListWithShop().size();
        firstTime = true;
        // Starting at a multiple of brands_size keeps page % brands_size equal to the start brand.
        // For example, with 3 brands and getCurrentBrand() 0, the pager starts at 300, and 300 % 3
        // = 0.
        currentPagerPosition = getCurrentBrand() + brands_size * 100;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View bookingHistoryDateLayout = inflater.inflate(R.layout.booking_history_date_page, container, false);

        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        // Labels are loaded once here; reloadListView later reads them for the empty-state text.
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        textViewEmpty = bookingHistoryDateLayout.findViewById(R.id.textview_no_record);
        bottomLineEmpty = bookingHistoryDateLayout.findViewById(R.id.view_empty_bottom_line);
        linearLayoutEmpty = bookingHistoryDateLayout.findViewById(R.id.linearlayout_no_record);

        CommonUtils.loadBrandsWithShopForBooking(getContext());
        int brands_size = CommonUtils.getBrandsListWithShop().size();
        mPager = (ViewPager) bookingHistoryDateLayout.findViewById(R.id.pager);
        // The same adapter also serves as the page transformer for the brand pages.
        IQueueTopPagerAdapter mAdapter = new IQueueTopPagerAdapter(getContext(), getChildFragmentManager(), CommonUtils.getBrandsListWithShop());
        mPager.setAdapter(mAdapter);
        mPager.setPageTransformer(false, mAdapter);

        // Keeps up to three pages on each side of the current one attached.
        mPager.setOffscreenPageLimit(3);
        mPager.setClipToPadding(false);
        // Pads each side by a quarter of the screen width. With clipToPadding off, the pages next
        // to the current one are drawn inside that padding.
        mPager.setPadding((int)(Config.pxScreenW(getContext()) / 4.0F), 0, (int)(Config.pxScreenW(getContext()) / 4.0F), 0);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A selection counts as first when it lands on the page already stored in
                // currentPagerPosition.
                boolean isFirstTime = false;
                if (currentPagerPosition == position) {
                    isFirstTime = true;
                } else {
                    isFirstTime = false;
                }

                currentPagerPosition = position;
                // Needs at least one brand, because brands_size 0 makes the modulus throw
                // ArithmeticException. For example, page 301 with 3 brands gives brand index 1.
                // brands_size is the value captured when the view was created.
                currentPosition = position % brands_size;
                Log.d("currentPosition", "" + currentPosition);


                if (isFirstTime && firstTime) {




                } else {


                }
                firstTime = false;


                // Only the in-memory list is refiltered for the new brand; no request is sent.
                if (currentItems != null && currentItems.size() > 0)
                    reloadListView(currentItems);
                else {
                    reloadListView(new ArrayList<>());
                }






            }
        });

        RelativeLayout pagerHolder = (RelativeLayout) bookingHistoryDateLayout.findViewById(R.id.pagerHolder);
        pagerHolder.getLayoutParams().height = (int)(Config.pxScreenW(getContext()) / 4.0F);

        ImageView leftArrow = (ImageView) bookingHistoryDateLayout.findViewById(R.id.leftArrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // runOnUiThread treats the Thread as a plain Runnable and calls its run() on the
                // UI thread, which runs the wrapped Runnable; the Thread is never started.
                getActivity().runOnUiThread(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Steps one page back, while the right arrow below steps one page forward.
                        // Each step that changes the page fires onPageSelected.
                        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                    }
                }));
            }
        });

        ImageView rightArrow = (ImageView) bookingHistoryDateLayout.findViewById(R.id.rightArrow);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().runOnUiThread(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                    }
                }));
            }
        });

        listView = (ListView) bookingHistoryDateLayout.findViewById(R.id.listview_booking_history_page);

        // listView is looked up above before the request starts, because the response handler
        // fills it through reloadListView.
        getBookingHistory();
        return bookingHistoryDateLayout;
    }

    /**
     * Keeps the bookings whose shop belongs to the selected brand, sorts them by date and installs
     * a new adapter on listView.
     */
    private void reloadListView(List<ReservedBookingList> _list) {
        List<ReservedBookingList> items = new ArrayList<>();

        Log.d("itemsize", String.valueOf(_list.size()));
        // Only an empty input shows the empty-state text. When the brand filter leaves no booking,
        // the list stays visible with no rows.
        if (_list == null || _list.size() == 0){
            listView.setVisibility(View.GONE);
            textViewEmpty.setText(labelContainer.getGetLabel().getLabel().getAppsTextNoRecordMyBooking());
            linearLayoutEmpty.setVisibility(View.VISIBLE);
        } else if(_list != null){
            listView.setVisibility(View.VISIBLE);
            linearLayoutEmpty.setVisibility(View.GONE);

            for (ReservedBookingList item: _list){
                // filterBrandForShopCode reads the stored shop list again for each booking.
                if (filterBrandForShopCode(getContext(), item.getShopCode(), CommonUtils.getBrandId(currentPosition))){
                    items.add(item);
                }
            }
        }

        BookingHistoryAdapter bookingHistoryAdapter = new BookingHistoryAdapter(getContext(), getActivity(), 0, items);

        // Sorts oldest first. The comparator reads year (0-4), month (5-7), day (8-10), hour
        // (11-13) and minute (14-16) from fixed positions of the yyyy-MM-dd HH:mm:ss string,
        // ignores seconds and compares the resulting milliseconds.
        bookingHistoryAdapter.sort(new Comparator<ReservedBookingList>() {
            @Override
            public int compare(ReservedBookingList lhs, ReservedBookingList rhs) {
                Calendar xCalendar = Calendar.getInstance();
                Calendar yCalendar = Calendar.getInstance();
                // Calendar months are zero-based
                xCalendar.set(Integer.parseInt(lhs.getBookingDate().substring(0, 4)), Integer.parseInt(lhs.getBookingDate().substring(5, 7)) - 1, Integer.parseInt(lhs.getBookingDate().substring(8, 10)), Integer.parseInt(lhs.getBookingDate().substring(11, 13)), Integer.parseInt(lhs.getBookingDate().substring(14, 16)));
                yCalendar.set(Integer.parseInt(rhs.getBookingDate().substring(0, 4)), Integer.parseInt(rhs.getBookingDate().substring(5, 7)) - 1, Integer.parseInt(rhs.getBookingDate().substring(8, 10)), Integer.parseInt(rhs.getBookingDate().substring(11, 13)), Integer.parseInt(rhs.getBookingDate().substring(14, 16)));
                return Long.compare(xCalendar.getTimeInMillis(), yCalendar.getTimeInMillis());
            }
        });

        listView.setAdapter(bookingHistoryAdapter);

    }

    /**
     * Sends one booking history request. The loading dialog opened first is dismissed by whichever
     * callback runs, provided the fragment is still attached.
     */
    private void getBookingHistory() {
        loadingDialog("");
        UUIDObtainJsonStorage uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
        UUIDObtain uuidObtain = (UUIDObtain) uuidObtainJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // The first request creates a random UUID and writes it to storage, so later requests send
        // the same one.
        if (uuidObtain == null) {
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidObtainJsonStorage.setObject(uuidObtain);
            uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }

        KabuMemberLoginContainerJsonStorage strDisplayAdvanceBooking = new KabuMemberLoginContainerJsonStorage(getContext());
        KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) strDisplayAdvanceBooking.readJsonStringFromFile().getObjectFromJson();

        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(getContext());
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // The member card code comes from the stored login container first, then from the stored
        // member; with neither it stays empty.
        String n_mShopId = "";
        if (kabuMemberLoginContainer != null)
            n_mShopId = kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getMemberCardCode();
        else if (member != null)
            n_mShopId = member.getMemberCardCode();

        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String lanCode = "tc";

        // The initial tc is always replaced. It becomes tc when a language is stored and its
        // switch flag is false, and en otherwise, including when no language is stored.
        if (language != null && !language.isLangSwitch()) {
            lanCode = "tc";
        } else {
            lanCode = "en";
        }

        WebAPI mBookingService = new WebAPI();
        Call<BookingHistoryContainer> call = mBookingService.getService().getBookingHistory(uuidObtain.getUuid() + "", n_mShopId, lanCode);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can update views.
        call.enqueue(new Callback<BookingHistoryContainer>() {

            @Override
            public void onResponse(Call<BookingHistoryContainer> call,
                                   Response<BookingHistoryContainer> response) {

                // A null context means the fragment is detached. The callback then returns without
                // dismissing the loading dialog or touching views.
                if (getContext() == null)
                    return;

                // The body is written to storage and read back, so container is whatever the
                // stored JSON deserializes to.
                BookingHistoryContainerJsonStorage bookingHistoryContainerJsonStorage = new BookingHistoryContainerJsonStorage(getContext(), response.body());
                bookingHistoryContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                BookingHistoryContainer container = (BookingHistoryContainer) bookingHistoryContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web", "reserve booking: " + bookingHistoryContainerJsonStorage.getJsonString());
                Log.d("booking history", "url: " + call.request().url());
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                if (container != null && container.getBookingGetHistory() != null) {
                    BookingHistoryContainer.BookingGetHistory error = container.getBookingGetHistory();

                    // Success needs status true and webgo_status 0. Any other combination goes to
                    // ErrorMessageHandling with the webgo_status code.
                    if (error.getStatus() && error.getWebgo_status() == 0) {
                        List<ReservedBookingList> items = new ArrayList<>();

                        for (ReservedBookingList value: error.getReservedBookingList()) {

                            // only statuses 0 to 4 are listed
                            switch (value.getBookingStatus()) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    items.add(value);
                                    break;
                                default:
                            }
                        }
                        // Kept so that page changes can refilter by brand without another request.
                        currentItems = items;

                        reloadListView(items);

                    } else {

                        ErrorMessageHandling.errorHandling(getContext(), error.getWebgo_status());
                    }
                } else {
                    // A missing container or history section shows the server-invalid-response
                    // label. Nothing is shown if no labels are stored.
                    LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                    LabelContainer label = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
                    if (label != null) {
                        Others.showAlertDialogWithMessage(getContext(), label.getGetLabel().getLabel().getAppsTextServerInvalidResponse());
                    }
                }
            }

            @Override
            public void onFailure(Call<BookingHistoryContainer> call, Throwable t) {
                if (getContext() == null)
                    return;

                Log.d("getBooking", "failure" + t.getMessage());
                Log.d("booking history", "" + call.request().url());
                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
                LabelContainer label = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                String unableToContactServer;
                // Falls back to a fixed English message when no labels are stored; the alert's
                // action does nothing when run.
                if (labelContainer != null) {
                    unableToContactServer = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                } else {
                    unableToContactServer = "Unable to contact server";
                }
                Others.showAlertDialogWithMessage(getContext(), unableToContactServer,
                        new Others.Run() {
                            @Override
                            public void runAction() {
                            }
                        });
            }
        });
    }

    /**
     * Opens an indeterminate progress dialog with an empty title and keeps it in loadingDialog so
     * the request callbacks can dismiss it.
     */
    private void loadingDialog(String message) {
        loadingDialog = ProgressDialog.show(getContext(), "", message,
                true);
    }

    /**
     * Returns true only when the stored shop list has a shop with both this code and this brand
     * id. It returns false when no list is stored or no shop matches both.
     */
    boolean filterBrandForShopCode(Context context, String shopCode, int brandId){
        ShopListContainerJsonStorage shopListContainerJsonStorage = new ShopListContainerJsonStorage(context);
        ShopListContainer shopListContainer = (ShopListContainer) shopListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        if (shopListContainer == null) return false;

        for (com.fenletor.kabu.restful_web_api.models.ShopListContainer.ShopListC.Shop shop: shopListContainer.getGetShopList().getShop()){
            if (shop.getStr_shop_code().equals(shopCode) && shop.getInt_brand_id() == brandId){
                return true;
            }
        }
        return false;
    }



    /**
     * Brand index the pager starts on, read in onCreate. This class returns 0, and a subclass can
     * override it.
     */
    protected int getCurrentBrand() {
        return 0;
    }

}
