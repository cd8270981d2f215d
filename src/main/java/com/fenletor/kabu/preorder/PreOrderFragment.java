/*
 * Shows the pre-order shop picker: a brand carousel built from locally stored brand data, a shop
 * field filled through a region-tabbed address dialog, and a button that fetches that shop's
 * pre-order menu. Each carousel page change sets currentPosition to the page number modulo the
 * brand count and clears any chosen shop, while the address dialog's callback sets
 * currentShopCode. The menu button clears the cart if it belongs to another shop, shows a loading
 * dialog and calls loadPreOrderMenuList. A successful response stores the menu and, sometimes
 * after a confirm dialog, opens SelectCategoryFragment through goToCategoryPage, which dismisses
 * the loading dialog. The host activity is cast by type: 7 means DynamicBrandActivity and 1 means
 * MainActivity.
 */
package com.fenletor.kabu.preorder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.iqueue.address_dialog_folder.ViewPagerAdapterForAddressDialog;
import com.fenletor.kabu.myorder.MyOrderHelper;
import com.fenletor.kabu.others.OtherDelegate;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.preorder.adapter.ViewPagerAdapter;
import com.fenletor.kabu.restful_web_api.WebAPI_TestMenuList;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopsQueueInfoListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategory;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.ShopListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.revise.ShopQueueInfoListContainerJsonStorage;
import com.fenletor.kabu.singleton.MemberQrCodeButtonSingleton;
import com.fenletor.kabu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Host-specific calls switch on type and cast getActivity(), so this fragment must be attached to
 * the activity that matches getClassType().
 */
public class PreOrderFragment extends Fragment {

    /**
     * Brand index shown by the carousel, derived as currentPagerPosition modulo the brand count;
     * it indexes blc's brand list and is passed on as the brand argument.
     */
    int currentPosition = 0;
    /**
     * Null or empty means no shop is chosen. The menu button checks this before loading; the
     * address dialog sets it and every page change clears it.
     */
    String currentShopCode;
    /**
     * True until the first onPageSelected call after onCreate, then false for the rest of this
     * instance.
     */
    boolean firstTime;
    boolean isResume;
    /**
     * Created by loadingDialog() when the menu button fires; goToCategoryPage and each error path
     * of the menu request dismiss it.
     */
    ProgressDialog loadingDialog;
    Button goToMenu;
    BrandsListContainer blc;
    BrandsListContainerJsonStorage blcjs;
    private HashMap<Integer, List<String>> addressListForBrandsV2;
    private HashMap<Integer, List<String>> shopCodeListForBrandV2;
    AutofitTextView shopAddress;
    /**
     * Evaluated once when the instance is constructed, from CartHelper's flag. onResume and
     * onPause call getClassType() again instead of reading this field.
     */
    int type = getClassType();
    private ViewPager brandPager;
    /**
     * Raw ViewPager position, as opposed to the brand index in currentPosition; onPageSelected
     * compares the new page against it before overwriting it.
     */
    int currentPagerPosition;
    Brands brands;
    /**
     * Time of the last accepted shop-field click, on the elapsedRealtime clock, used for a
     * one-second debounce.
     */
    private long mLastClickTime = 0;
    int currentLocationPosition;
    boolean isLeave;
    RelativeLayout shopSelection;
    LabelContainerJsonStorage labelContainerJsonStorage;
    LabelContainer labelContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrandsListContainerJsonStorage brandsListContainerJsonStorage = new BrandsListContainerJsonStorage(getContext());
        // Reads the brand list only to count brands; this throws if the stored brand data is
        // missing.
        BrandsListContainer brandsListContainer = (BrandsListContainer) brandsListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        int brands_size = brandsListContainer.getGetBrandsList().getBrands().size();
        firstTime = true;
        // Starts the pager a whole multiple of the brand count past getCurrentBrand(). For
        // example, with 4 brands and the default 0 this gives 400, and 400 % 4 = 0 selects the
        // first brand.
        currentPagerPosition = getCurrentBrand()+100*brands_size;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        // Also stored in a field, because the click handlers and the menu-request callback read
        // their alert texts from it.
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        blcjs = new BrandsListContainerJsonStorage(getContext());
        blc = (BrandsListContainer) blcjs.readJsonStringFromFile().getObjectFromJson();

        ShopQueueInfoListContainerJsonStorage shopQueueInfoListContainerJsonStorage = new ShopQueueInfoListContainerJsonStorage(getContext());
        final ShopsQueueInfoListContainer shopsQueueInfoListContainer = (ShopsQueueInfoListContainer) shopQueueInfoListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        View view = inflater.inflate(R.layout.fragment_preorder_shop_select_page,container,false);

        brandPager = view.findViewById(R.id.viewpager_brand);
        goToMenu = view.findViewById(R.id.button_goto_menu);
        shopSelection = view.findViewById(R.id.relativelayout_shop);
        shopAddress = view.findViewById(R.id.textview_shop);
        shopAddress.setHint(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderShop());
        // The returned title is unused here; the call runs for its side effect of reloading
        // labelContainerJsonStorage and labelContainer.
        getTitle();

        // Final so the page listener can capture it; a brand count of zero would make the modulo
        // in onPageSelected throw.
        final int brands_size = blc.getGetBrandsList().getBrands().size();
        loadData();
        Log.d("type", String.valueOf(type));

        // Shows the pre-order icon on the host while this view exists; onDestroyView hides it
        // again.
        switch (type) {
            case 7:
                ((DynamicBrandActivity) getActivity()).showPreOrderIcon(true);
                break;
            case 1:
                ((MainActivity) getActivity()).showPreOrderIcon(true);
                break;
        }

        goToMenu.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderGoToMenu());

        final ViewPagerAdapter brandViewPagerAdapter = new ViewPagerAdapter(getContext(),getChildFragmentManager());

        shopSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounce: a click that comes within 1000 ms of the last accepted one is dropped.
                // For example, clicks at 5000 and 5600 ms open only one dialog, while a third
                // click at 6100 ms opens another.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showAddressDialog(getContext());
            }
        });

        goToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a shop, the button only alerts and starts no request.
                if (currentShopCode == null || currentShopCode.equals("")) {
                    String appsTextPreOrderSelectShopMsg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSelectShopMsg();
                    Others.showAlertDialogWithMessage(getContext(), appsTextPreOrderSelectShopMsg);
                } else {
                    // The loading dialog is shown before the request so that every response path
                    // has a dialog to dismiss.
                    loadingDialog();
                    // The cart is cleared only when it already has a shop code that differs from
                    // the chosen one. A null cart shop code leaves the cart as it is, and the host
                    // then refreshes its item count.
                    if (CartHelper.getShopCode() != null && !currentShopCode.equals(CartHelper.getShopCode())) {
                        CartHelper.clearCartMap();
                        switch (type) {
                            case 7:
                                ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                                break;
                            case 1:
                                ((MainActivity) getActivity()).displayTotalCountView();
                                break;
                        }
                    }
                    loadPreOrderMenuList(currentShopCode);
                    // This runs right after the request is queued, before any response arrives, so
                    // the cart shop code changes even when the menu load later fails.
                    CartHelper.setShopCode(currentShopCode);
                }
            }
        });

        brandPager.setAdapter(brandViewPagerAdapter);
        // The same adapter also serves as the page transformer; passing false draws pages in
        // normal order.
        brandPager.setPageTransformer(false, brandViewPagerAdapter);
        // Keeps three pages on each side alive, so neighbouring brand pages are not rebuilt while
        // scrolling.
        brandPager.setOffscreenPageLimit(3);

        brandPager.setClipToPadding(false);
        // With clipToPadding off, a quarter screen width of padding on each side leaves the
        // current page half the width and shows the neighbouring pages. For example, on a 1080 px
        // screen the padding is 270 px on each side and the page is 540 px wide.
        brandPager.setPadding((int) (Config.pxScreenW(getContext())/4f),0,(int) (Config.pxScreenW(getContext())/4f),0);
        brandPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(final int i) {
                Log.d("Booking ViewPager", "onPageSelected -- address:" +
                        currentPagerPosition + "vs " + i);
                boolean updateDate;
                // True when the pager reports the page it was already on.
                if (currentPagerPosition == i)
                    updateDate = true;
                else
                    updateDate = false;

                currentPagerPosition = i;
                currentPosition = i % brands_size;
                Log.d("currentPagerPosition", currentPagerPosition + "");
                Log.d("currentPosition", currentPosition + "");

                // Either way the shop choice and the address text are cleared, so after any brand
                // change the user must pick a shop again before the menu button will load.
                if (updateDate && !firstTime) {

                    currentShopCode = "";
                    shopAddress.setText("");
                    shopAddress.setHint(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderShop());

                } else {

                    currentShopCode = "";
                    shopAddress.setText("");
                    shopAddress.setHint(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderShop());

                }
                firstTime = false;
            }

        });

        //initialize the button row - brand list
        RelativeLayout rlBrandPagerContainer = (RelativeLayout) view.findViewById(R.id.relativelayout_pager_brand);
        // The brand row height equals the side padding, a quarter of the screen width.
        rlBrandPagerContainer.getLayoutParams().height = (int) (Config.pxScreenW(getContext())/4f);

        ImageView ivLeftArrowB = (ImageView) view.findViewById(R.id.imageview_leftarrow_brand);
        ImageView ivRightArrowB = (ImageView) view.findViewById(R.id.imageview_rightArrow_brand);

        ivLeftArrowB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Moves the carousel back one page. When the item actually changes, the
                        // ViewPager calls onPageSelected, and that is where currentShopCode is
                        // cleared.
                        brandPager.setCurrentItem(brandPager.getCurrentItem()-1);
                        shopAddress.setText("");
                        shopAddress.setHint(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderShop());
                    }
                });
            }
        });

        ivRightArrowB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Moves the carousel forward one page, with the same onPageSelected reset
                        // as the left arrow.
                        brandPager.setCurrentItem(brandPager.getCurrentItem()+1);
                        shopAddress.setText("");
                        shopAddress.setHint(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderShop());
                    }
                });
            }
        });
        
        // Lets the host redraw its cart count view once this view is built.
        switch (type) {
            case 7:
                ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                break;
            case 1:
                ((MainActivity) getActivity()).displayTotalCountView();
                break;
        }

        return view;

    }

    /**
     * Groups the stored shops by brand. The keys run from 1 up to the brand count and are taken
     * from the brand's position, not its id. For example, the brand at index 0 gets key 1 and
     * collects the address and code of every shop whose int_brand_id is 1. Both lists keep the
     * same order, so an address and its shop code share an index.
     */
    void loadData(){
        BrandsListContainerJsonStorage brandsListContainerJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandsListContainer brandsListContainer = (BrandsListContainer) brandsListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        ShopListContainerJsonStorage shopListContainerJsonStorage = new ShopListContainerJsonStorage(getContext());
        ShopListContainer shopListContainer = (ShopListContainer) shopListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        addressListForBrandsV2 = new HashMap<>();
        shopCodeListForBrandV2 = new HashMap<>();

        for (int i = 0; i < brandsListContainer.getGetBrandsList().getBrands().size(); i++){

            List<String> addressList = new ArrayList<>();
            List<String> shopCodeList = new ArrayList<>();

            for (int j = 0; j < shopListContainer.getGetShopList().getShop().size(); j++){
                if ( i+1 == shopListContainer.getGetShopList().getShop().get(j).getInt_brand_id()){
                    addressList.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_address());
                    shopCodeList.add(shopListContainer.getGetShopList().getShop().get(j).getStr_shop_code());
                }
                // These puts sit inside the shop loop, so with an empty shop list neither map
                // gains any key.
                addressListForBrandsV2.put(i+1, addressList);
                shopCodeListForBrandV2.put(i+1, shopCodeList);
            }

        }

    }

    void updateStatus(TextView viewToUpdate, String status) {
        viewToUpdate.setText(status);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the icon shown in onCreateView, choosing the host by the type fixed at
        // construction.
        switch (type) {
            case 7:
                ((DynamicBrandActivity) getActivity()).showPreOrderIcon(false);
                break;
            case 1:
                ((MainActivity) getActivity()).showPreOrderIcon(false);
                break;
        }

        // Clears the brand position handed in through CartHelper, so it does not carry over to a
        // later view.
        CartHelper.setCurrentBrandPosition(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the shared member QR code button state each time this page comes to the front.
        MemberQrCodeButtonSingleton.getInstance().setButtonPressed();
        // The stored brand position is offset by currentPagerPosition, a whole multiple of the
        // brand count (onCreate), so onPageSelected's modulo gives that brand. It is used once;
        // later resumes and views made again after onDestroyView keep the last page shown.
        brandPager.setCurrentItem(CartHelper.getCurrentBrandPosition()+currentPagerPosition);
        CartHelper.setCurrentBrandPosition(null);

        isLeave = false;
        // isLeave and isResume are always opposite; onPause flips them back.
        isResume = true;
        // Re-reads the host type from CartHelper rather than using the type field. The dynamic
        // brand host also gets its toolbar colours reset before the title is set.
        switch (getClassType()) {
            case 7:
                ((DynamicBrandActivity) getActivity()).setToolbarColor("#FFFFFF", "#B4B4B4");
                ((DynamicBrandActivity) getActivity()).setToolBarTitleOrShowIcon(getTitle());
                break;
            case 1:
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(getTitle());
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        isLeave = true;
        isResume = false;
        // Blanks the toolbar title set in onResume while this page is not in front.
        switch (getClassType()) {
            case 7:
                ((DynamicBrandActivity) getActivity()).setToolBarTitleOrShowIcon("");
                break;
            case 1:
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon("");
                break;
        }
    }

    /**
     * Shows an indeterminate progress dialog with an empty title. Its message comes from the
     * stored labels, or is empty when none are stored, and the dialog is kept in loadingDialog for
     * later dismissal.
     */
    private void loadingDialog(){

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String appsTextLoading = "";

        if (labelContainer != null){
            appsTextLoading = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }

        loadingDialog = ProgressDialog.show(getContext(),"",appsTextLoading,true);

    }

    /**
     * Builds a title-less dialog with one tab for each region where the current brand has
     * pre-order shops. Region 0 uses the HK label, region 1 the KLN label and region 2 the NT
     * label, and a plain fallback name is used when no labels are stored.
     */
    public void showAddressDialog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.address_popup_dialog);

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // The brand pager shows every stored brand, so its position indexes the stored brands list.
        int brandId = blc.getGetBrandsList().getBrands().get(currentPosition).getInt_id();
        // Holds the region index for each tab that is added, so tab positions still map to regions
        // when a region is skipped. For example, if a brand has shops only in regions 0 and 2,
        // list_type is [0, 2] and there are two tabs.
        ArrayList<Integer> list_type = new ArrayList<>();
        List<String> list_name = new ArrayList<>();

        if (labelContainer != null) {
            // A region gets a tab only when its pre-order-filtered shop list exists and is
            // non-empty.
            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                    ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(0) != null
                    &&
                    ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                            ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(0).size() > 0) {
                list_name.add(labelContainer.getGetLabel().getLabel().getAppsTextHK());
                list_type.add(0);
            }

            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                    ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(1) != null &&
                    ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                            ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(1).size() > 0) {
                list_name.add(labelContainer.getGetLabel().getLabel().getAppsTextKLN());
                list_type.add(1);
            }

            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                    ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(2) != null
                    &&
                    ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                            ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(2).size() > 0) {
                list_name.add(labelContainer.getGetLabel().getLabel().getAppsTextNT());
                list_type.add(2);
            }
        } else {
            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                    ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(0) != null
                    &&
                    ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                            ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(0).size() > 0) {
                list_name.add("HK");
                list_type.add(0);
            }

            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                    ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(1) != null &&
                    ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                            ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(1).size() > 0) {
                list_name.add("KLN");
                list_type.add(1);
            }

            if (ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                    ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(2) != null
                    &&
                    ViewPagerAdapterForAddressDialog.getBrandShopListWithPreOrder(
                            ViewPagerAdapterForAddressDialog.getBrandShopList(getContext(), brandId), true).get(2).size() > 0) {
                list_name.add("NT");
                list_type.add(2);
            }
        }

        TabLayout tabLayout = (TabLayout) dialog.findViewById(R.id.tabs_address_popup_dialog);

        ViewPager viewPager = (ViewPager)dialog.findViewById(R.id.viewpager_address_popup_dialog);

        ViewPagerAdapterForAddressDialog viewPagerAdapter = new ViewPagerAdapterForAddressDialog(
                getContext(), list_type, list_name, brandId, dialog, shopAddress
                , null, null, new OtherDelegate() {
            @Override
            public void run(String goshopcode) {
                // A non-null code becomes the chosen shop here and in CartHelper, which allows the
                // menu button to proceed. A null code shows the no-service message and leaves the
                // previous choice in place.
                if (goshopcode != null) {
                    currentShopCode = goshopcode;
                    CartHelper.setCurrentShopCode(currentShopCode);
                    Log.d("currentShopCode", currentShopCode);
                } else {
                    String goshopcodeNull = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderNoServieceMsg();
                    Others.showAlertDialogWithMessage(getContext(), goshopcodeNull);
                }
            }

            @Override
            public void run(int current_position) {
            }
        }, true);


        viewPager.setAdapter(viewPagerAdapter);
        // Each tab title comes from list_name, in the order the regions were added.
        tabLayout.setupWithViewPager(viewPager);

        dialog.show();

    }

    /**
     * Reloads the labels into both label fields and returns the pre-order title, or "Pre Order"
     * when no labels are stored.
     */
    private String getTitle(){
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        this.labelContainer = labelContainer;
        String title = "";
        if (labelContainer != null){
            title = labelContainer.getGetLabel().getLabel().getAppsTextPreorder();
        }else {
            title = "Pre Order";
        }
        return title;
    }

    /**
     * Chooses the host: 7 when CartHelper says the pre-order was reached from a brand, and 1
     * otherwise.
     */
    protected int getClassType() {
        if (CartHelper.getAssessPreOrderFromBrand())
            return 7;
        return 1;
    }

    /**
     * Opens the category page for the current brand. It saves the cart shop code, sets the brand
     * position as both the argument and CartHelper's brand id, dismisses the loading dialog, and
     * records the stored menu as the old list before the fragment is swapped in.
     */
    public void goToCategoryPage(String shopCode) {

        brands = new Brands(getContext());

        CartHelper.saveShopCode();

        SelectCategoryFragment selectCategoryFragment = new SelectCategoryFragment();


        //pass position value
        Bundle bundle = new Bundle();
        // The value stored under this key is the brand's position in the stored list, not its id.
        bundle.putInt("arg_brand_code", currentPosition);
        CartHelper.setBrandId(currentPosition);

        bundle.putBoolean("myorder_show",true);

        selectCategoryFragment.setArguments(bundle);

        CartHelper.setMyOrderIcon(bundle);

        // This assumes the menu button already created loadingDialog; calling this method first
        // would hit a null field.
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        Log.d("pass position value", currentPosition+"");

        PreOrderCategoryContainerJsonStorage preOrderCategoryContainerJsonStorage = new PreOrderCategoryContainerJsonStorage(getContext());
        // This reads back the container that onResponse has just written for the selected shop.
        PreOrderCategoryContainer preOrderCategoryContainer = (PreOrderCategoryContainer) preOrderCategoryContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        CartHelper.saveOldList(preOrderCategoryContainer.getPreOrderCategoryList());

        // Replaces the contents of flContent with the category page, under this tag, in the
        // manager returned by getFragmentManager().
        FragmentHelper.changeChildFragmentTo(getFragmentManager(),selectCategoryFragment, R.id.flContent, "preOrderFragment");

    }

    /**
     * The brand index the carousel starts on. It is 0 here and protected, so a subclass can
     * override it to start on another brand.
     */
    protected int getCurrentBrand() {
        return 0;
    }

    public void loadPreOrderMenuList(final String shopCode) {


        LanguageJsonStorage languageJsonStorage = new LanguageJsonStorage(getContext());
        Language language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // Asks for "tc" only when a stored language exists and its switch is off; otherwise,
        // including when no language is stored, it asks for "en".
        String langText = "en";
        if (language != null && !language.isLangSwitch()) {
            langText = "tc";
        }

        WebAPI_TestMenuList webAPI_testMenuList = new WebAPI_TestMenuList();
        webAPI_testMenuList.getService().getPreOrderMenu(langText, shopCode, "full")
                .enqueue(new Callback<PreOrderCategoryContainer>() {
                    @Override
                    public void onResponse(Call<PreOrderCategoryContainer> call, Response<PreOrderCategoryContainer> response) {
                        if (response.code() == 404) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            String appsTextPreOrderGetMenuFailMsg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderGetMenuFailMsg();
                            Others.showAlertDialogWithMessage(getContext(), appsTextPreOrderGetMenuFailMsg);
                        } else if (response.code() == 200) {
                            // The response body is written to storage and then read back, so the
                            // next steps and goToCategoryPage work from the stored copy.
                            PreOrderCategoryContainerJsonStorage preOrderCategoryContainerJsonStorage = new PreOrderCategoryContainerJsonStorage(getContext(), response.body());
                            preOrderCategoryContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                            new Gson().toJson(response.body());
                            PreOrderCategoryContainer preOrderCategoryContainer = (PreOrderCategoryContainer) preOrderCategoryContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                            List<PreOrderCategory> newList = preOrderCategoryContainer.getPreOrderCategoryList();

                            // When MyOrderHelper has a different shop code, the new shop's menu is
                            // opened at once without comparing lists.
                            if (MyOrderHelper.getShopCode() != null && !MyOrderHelper.getShopCode().equals(shopCode)) {
                                MyOrderHelper.setShopCode(shopCode);
                                goToCategoryPage(shopCode);
                            } else if (CartHelper.checkListEqual(newList)) {
                                MyOrderHelper.setShopCode(shopCode);
                                goToCategoryPage(shopCode);
                            } else {
                                String appsTextPreOrderUpdateMenu = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderUpdateMenu();
                                Others.showAlertDialogWithMessage(getContext(), appsTextPreOrderUpdateMenu, new Others.Run() {
                                    @Override
                                    public void runAction() {
                                        MyOrderHelper.setShopCode(shopCode);
                                        goToCategoryPage(shopCode);
                                    }
                                });
                            }
                        } else if (response.code() == 0) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            String appsTextNoInternetConnection = labelContainer.getGetLabel().getLabel().getAppsTextNoInternetConnection();
                            Others.showAlertDialogWithMessage(getContext(), appsTextNoInternetConnection);
                        } else {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            String appsTextPreOrderGetMenuFailMsg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderGetMenuFailMsg();
                            Others.showAlertDialogWithMessage(getContext(), appsTextPreOrderGetMenuFailMsg);
                        }


                    }

                    @Override
                    public void onFailure(Call<PreOrderCategoryContainer> call, Throwable t) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        String appsTextNoInternetConnection = labelContainer.getGetLabel().getLabel().getAppsTextNoInternetConnection();
                        Others.showAlertDialogWithMessage(getContext(), appsTextNoInternetConnection);
                        Log.d("get data from web", "fail connect");
                    }
                });

    }


}
