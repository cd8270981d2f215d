/*
 * Shows a confirmed reservation. onCreateView reads the booking passed in the fragment arguments
 * under ARGUMENT and fills the page with its date, time, name, phone, remarks, party size, shop
 * address and brand logo. Screen labels and remark wording come from a label container cached as
 * JSON on the device, and shop and brand lookups use shop and brand lists cached the same way.
 * loadBrandListContainer and loadShopListContainer must fill their fields before findBrand and
 * findLocation run, because both methods walk those fields. The submit button returns to
 * MainActivity, and the file also holds helpers for a loading dialog and a list-picker dialog.
 */
package com.fenletor.kabu.booking;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.reserve_booking_folder.ReserveBookingContainer;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.ui.others.CouponFilterAdapter;
import com.fenletor.kabu.ui.others.PeriodListDialogAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookedFragment extends Fragment{

    /**
     * Key under which the caller stores a Serializable ReserveBookingContainer.Booking in the
     * fragment arguments; onCreateView reads it back with getSerializable under the same key.
     */
    public final static String ARGUMENT = "ARGUMENT";
    int currentPagerPosition, currentLocationPosition;
    String currentShopCode;
    /**
     * Set only by loadBrandListContainer and loadShopListContainer; findBrand and findLocation
     * read these fields directly, so the loads must come first.
     */
    BrandsListContainer brandsListContainer;
    ShopListContainer shopListContainer;
    ProgressDialog loadingDialog;
    boolean firstTime;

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
        LabelContainer labelContainer =(LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        // isParent returns true in this class, so this branch runs here; the cast needs the host
        // activity to be a BookingActivity. The title falls back to the literal "Booking" when no
        // cached labels exist.
        if(isParent()){
            if (labelContainer != null) {
                ((BookingActivity) getActivity()).setToolBarTitleOrShowIcon(labelContainer.getGetLabel().getLabel().getAppsTextBooking());
            } else ((BookingActivity) getActivity()).setToolBarTitleOrShowIcon("Booking");
            ((BookingActivity) getActivity()).showBackButton(true);
        }

        View view = inflater.inflate(R.layout.booked, container, false);
        // Rebuilds the per-brand address and shop-code maps from the cached lists before any view
        // is filled.
        loadData();

        // The booking can be null when the arguments hold nothing under ARGUMENT, in which case
        // only the labels below are applied.
        ReserveBookingContainer.Booking booking = (ReserveBookingContainer.Booking) getArguments().getSerializable(ARGUMENT);

        view.findViewById(R.id.time_picker_btn_booking_page);
        timeTV = (TextView) view.findViewById(R.id.time_text_output_booking_page);

        dateTV = (TextView) view.findViewById(R.id.date_text_output_booking_page);

        view.findViewById(R.id.adult_picker_booking_page);
        adultTV = (TextView) view.findViewById(R.id.adult_text_view_booking_page);

        view.findViewById(R.id.child_picker_booking_page);
        childTV = (TextView) view.findViewById(R.id.child_text_view_booking_page);

        view.findViewById(R.id.shop_button_booking_page);
        address_tv = (TextView) view.findViewById(R.id.shop_tv_output_booking_page);

        Button bookingBtn = (Button) view.findViewById(R.id.submit_booking_page_btn);
        bookingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come to the
                // front and finishes every activity above it, this one included.
                Intent intent = new Intent(getActivity(),MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        TextView userNameText = (TextView) view.findViewById(R.id.username_tv_booking_page);
        TextView phoneNumberText = (TextView) view.findViewById(R.id.phone_no_booking_page);

        KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) new KabuMemberLoginContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        Member member = (Member) new MemberJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        if(kabuMemberLoginContainer != null){
            kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getUsername();
            kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getMobile();
        }else if(member!= null){
            member.getUsername();
            member.getMobile();
        }

        TextView timeTextLabel = (TextView) view.findViewById(R.id.txtTime);
        TextView dateTextLabel = (TextView) view.findViewById(R.id.txtDate);
        TextView nameTextLabel = (TextView) view.findViewById(R.id.txtName);
        TextView mobileTextLabel = (TextView) view.findViewById(R.id.txtMobile);
        TextView shopTextLabel= (TextView) view.findViewById(R.id.txtTopFirst);
        TextView peopleTextLabel = (TextView) view.findViewById(R.id.txtPeople);
        TextView remarkTextLabel = (TextView) view.findViewById(R.id.remark_title_booked_page);
        TextView reservationConfirmTextLabel = (TextView) view.findViewById(R.id.reservation_is_confirm_booked_page);
        TextView remarkContentLabel = (TextView) view.findViewById(R.id.remark_content_booked_page);
        ImageView brandLogo = (ImageView) view.findViewById(R.id.brand_logo_booked_page);

        // Labels are replaced only when cached label data exists; otherwise the text set in the
        // layout stays.
        if(labelContainer!=null) {
            shopTextLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextShop());
            nameTextLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextName());
            peopleTextLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextPeople());
            dateTextLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextDate());
            timeTextLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextTime());
            mobileTextLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextMobile());
            remarkTextLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextRemark());
            reservationConfirmTextLabel.setText(labelContainer.getGetLabel().getLabel().getAppsTextReservationIsConfirmed());
            bookingBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextReturn());
        }

        if(booking!=null){

            // The booking date is taken by fixed positions. For a 19-character value, characters 0
            // to 9 become the date, and the time runs from index 11 up to three characters before
            // the end, so a trailing ":ss" is dropped and index 11 to 15 remains.
            dateTV.setText(booking.getBookingDate().substring(0,10));
            timeTV.setText(booking.getBookingDate().substring(11,booking.getBookingDate().length()-3));
            userNameText.setText(booking.getName());
            phoneNumberText.setText(booking.getTel());
            // Coded remarks are turned into readable labels by getRemarkContent; a null or empty
            // request shows "N/A".
            if(booking.getSpecialRequest()!=null && booking.getSpecialRequest().length() > 0)
                remarkContentLabel.setText(getRemarkContent(booking.getSpecialRequest()));
            else remarkContentLabel.setText("N/A");
            // Both containers must be loaded here, before findBrand and findLocation below read
            // them.
            loadBrandListContainer();
            loadShopListContainer();
            String shopCode = booking.getShopCode();
            String logo_url = findBrand(shopCode);
            // A null result (no matching shop or brand) and an empty logo URL both fall back to
            // the bundled brand_logo_04 drawable.
            if (logo_url != null) {
                if (logo_url.length() > 0)
                    Picasso.get().load(logo_url).into(brandLogo);
                else
                    Picasso.get().load(R.drawable.brand_logo_04).into(brandLogo);
            } else Picasso.get().load(R.drawable.brand_logo_04).into(brandLogo);
            String address = findLocation(shopCode);
            // When no shop matches, the address view keeps whatever text it already had.
            if (address != null) {
                address_tv.setText(address);
            }

            // With 2 adults and 1 child this builds "2X " plus the adult label, then " & 1X" plus
            // the child label with no space before it. The child part is added only when the count
            // is above zero.
            String adultNumber = booking.getAdult()+"X " + labelContainer.getGetLabel().getLabel().getAppsTextAdult();
            if (booking.getChild() > 0) adultNumber += " & " + booking.getChild() + "X" + labelContainer.getGetLabel().getLabel().getAppsTextChild();
            if (adultNumber != null) {
                if(adultNumber.length()>0)
                    adultTV.setText(adultNumber);
            }


        }



        return view;
    }
    private void loadBrandListContainer() {
        brandsListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

    }

    private void loadShopListContainer(){
        shopListContainer = (ShopListContainer) new ShopListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
    }

    /**
     * Returns the address of the first shop whose code equals the trimmed shop_code. It returns
     * null when shop_code is null or no shop matches. The stored codes are compared untrimmed.
     */
    private String findLocation(String shop_code){
        if(shop_code!=null) {
            for (int i = 0; i < shopListContainer.getGetShopList().getShop().size(); i++) {
                if (shop_code.trim().equals(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code())) {
                    return shopListContainer.getGetShopList().getShop().get(i).getStr_shop_address();
                }
            }
        }
        return null;
    }

    /**
     * Finds the shop by trimmed code, then looks for the brand whose id equals that shop's brand
     * id and returns its logo URL. If a matching shop's brand is absent, the search goes on to
     * later shops with the same code, and it returns null when nothing matches.
     */
    private String findBrand(String shop_code){
        if(shop_code!=null) {
            for (int i = 0; i < shopListContainer.getGetShopList().getShop().size(); i++) {
                if (shop_code.trim().equals(shopListContainer.getGetShopList().getShop().get(i).getStr_shop_code())) {
                    int brand_id= shopListContainer.getGetShopList().getShop().get(i).getInt_brand_id();
                    for(int j=0;j<brandsListContainer.getGetBrandsList().getBrands().size();j++){
                        if(brand_id==brandsListContainer.getGetBrandsList().getBrands().get(j).getInt_id()){
                            return brandsListContainer.getGetBrandsList().getBrands().get(j).getStr_brand_logo();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Hook that gates the toolbar setup in onCreateView; it returns true here, so that setup runs
     * for this class.
     */
    protected boolean isParent() {
        return true;
    }

    /**
     * Splits the comma-separated codes and appends the label for each code "0" through "10" with a
     * ", " prefix. Unmatched pieces, including ones with spaces such as " 3", are skipped. For
     * "1,3" the loop builds ", <baby seat>, <wheelchair>", and stripping the first two characters
     * gives "<baby seat>, <wheelchair>". An input with no known codes yields "".
     */
    String getRemarkContent(String str_seating_pref){
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        String content = "";
        String separatedRMK[]=null;
        if(str_seating_pref!=null){
            separatedRMK=str_seating_pref.split(",");
            for (int i=0; i<separatedRMK.length; i++) {
                if(separatedRMK[i].equals("0")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextWithBabyCarrige();
                }else if(separatedRMK[i].equals("1")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextBabySeat();
                }else if(separatedRMK[i].equals("2")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextBaByTableware();
                }else if(separatedRMK[i].equals("3")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextWithWheelChair();
                }else if(separatedRMK[i].equals("4")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextOnSeparateTable();
                }else if(separatedRMK[i].equals("5")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextBoothSealing();
                }else if(separatedRMK[i].equals("6")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextWindowSeating();
                }else if(separatedRMK[i].equals("7")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextCakeStorage();
                }else if(separatedRMK[i].equals("8")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextQuieterSeating();
                }else if(separatedRMK[i].equals("9")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextSeatingFurtherFromEntrance();
                }else if(separatedRMK[i].equals("10")){
                    content = content + ", " + labelContainer.getGetLabel().getLabel().getAppsTextSeatingNearerToEntrance();
                }
            }
        }
        if(content.length()>2) content = content.substring(2,content.length()); // to delete the starting ", "
        return content;
    }

    void setDate(TextView tv, String str){
        tv.setText(str);
    }

    private TextView timeTV, dateTV, adultTV, childTV, address_tv;
    private EditText remarkET;
    private ViewPager mPager;


    /**
     * Maps brand position plus one to the codes of that brand's shops, in shop-list order; it is
     * filled by loadData.
     */
    private HashMap<Integer, List<String>> shopCodeListForBrandV2;



    /**
     * Same keying as shopCodeListForBrandV2, but it holds shop addresses. Index k in one list
     * refers to the same shop as index k in the other.
     */
    private HashMap<Integer, List<String>> addressListForBrandsV2;
    int currentPosition = 0;

    /**
     * Groups the cached shops by brand. Brand keys are positions in the brand list plus one, not
     * each brand's own id field, so shops are matched against that position. This relies on the
     * cached brand and shop lists being present.
     */
    void loadData(){

        BrandsListContainer brandsListContainer =(BrandsListContainer) new BrandsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        int numberOfBrands = brandsListContainer.getGetBrandsList().getBrands().size();

        ShopListContainer shopListContainer =(ShopListContainer) new ShopListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        addressListForBrandsV2 = new HashMap<Integer, List<String>>();
        HashMap<Integer, List<String>> shopTelListForBrandV2 = new HashMap<Integer, List<String>>();
        HashMap<Integer, List<String>> shopOpeningListForBrandV2 = new HashMap<Integer, List<String>>();
        shopCodeListForBrandV2 = new HashMap<Integer, List<String>>();

        for(int i=0;i<brandsListContainer.getGetBrandsList().getBrands().size();i++){
            List<String> addressList = new ArrayList<String>();
            List<String> tel_list = new ArrayList<String>();
            List<String> opening_list = new ArrayList<String>();
            List<String> shop_code_list = new ArrayList<String>();
            for (int j = 0 ; j < shopListContainer.getGetShopList().getShop().size(); j++){
                // Brand at position i owns every shop whose brand id equals i + 1. With three
                // brands, shops with brand id 2 land in the lists for key 2.
                if((i+1) == shopListContainer.getGetShopList().getShop().get(j).getInt_brand_id()){
                    addressList.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_address());
                    tel_list.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_tel());
                    opening_list.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_opening());
                    shop_code_list.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_code());
                }
                // The put runs inside the shop loop, so every brand gets an entry, possibly an
                // empty list, whenever at least one shop exists. With an empty shop list no keys
                // are added at all.
                addressListForBrandsV2.put((i+1),addressList);
                shopTelListForBrandV2.put((i+1), tel_list);
                shopOpeningListForBrandV2.put((i+1), opening_list);
                shopCodeListForBrandV2.put((i+1), shop_code_list);
            }
        }

    }

    void updateStatus(TextView status, String str){
        status.setText(str);
    }

    /**
     * Shows an indeterminate progress dialog with the cached loading label, or with empty text
     * when no labels are stored, and keeps it in loadingDialog so it can be dismissed later.
     */
    private void loadingDialog(){
        String loadingText = "";
        LabelContainer labelContainer =(LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        if(labelContainer!=null){
            loadingText=labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }
        loadingDialog = ProgressDialog.show(getContext(), "", loadingText, true);
    }


    /**
     * Opens a title-less dialog listing the values through PeriodListDialogAdapter. The adapter
     * receives the target TextView, the delegate and the dialog itself, so it can reach all three
     * when a row is used. It does nothing when values is null or empty.
     */
    public void showTimeAvailableDialog(Context context, List<String> values, TextView view, CouponFilterAdapter.Delegate delegate) {
        if (values != null && values.size() > 0) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.period_list_view_dialog);
            ListView periodList = (ListView) dialog.findViewById(R.id.period_drop_down_item_list_view);

            PeriodListDialogAdapter adapter = new PeriodListDialogAdapter(context, 0, values);
            periodList.setAdapter(adapter);
            adapter.setOutsidePeriodView(view);
            adapter.setDelegate(delegate);
            adapter.setPopupDialog(dialog);
            dialog.show();
        }
    }

    /**
     * Callback that reports a chosen number to its listener.
     */
    interface NumberListener{
        void getNumberSelected(int num);

    }

}
