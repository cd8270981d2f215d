/*
 * Shows the pre-order cart: it reads cached language, brand, member, label and device-id data from
 * JSON storage, lists CartHelper's cart items in a RecyclerView, and sends the order when confirm
 * is pressed. The inner adapter draws each cart line with its selected modifiers and chosen
 * options, and lets the user raise a line's quantity or open it for changes, writing through
 * CartHelper and then refreshing the list and totals. The toolbar belongs to either MainActivity
 * or DynamicBrandActivity; getClassType picks one once, and each lifecycle step casts the host by
 * that choice. Fragment and adapter share state such as quantityCount, mDrawable, labelContainer
 * and the total TextViews.
 */
package com.fenletor.kabu.preorder.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.preorder.modifiers.OptionModifiersFragment;
import com.fenletor.kabu.preorder.setList.SetItemListContact;
import com.fenletor.kabu.restful_web_api.WebAPI_TestMenuList;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryModifiers;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.SavePreOrder;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.result.PreOrderResult;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderResultContainJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.SavePreOrderContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import okhttp3.MediaType;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CartContact so the fragment can be handed to the adapter and to
 * setCartModifierContact, and SetItemListContact so callers can append to the shown lists through
 * getItemList and getOptionItemList. Views are looked up once in onCreateView; texts, colors and
 * totals are then pushed into them from cached label and brand data.
 */
public class CartFragment extends Fragment implements CartContact, SetItemListContact {
    RecyclerView cartListView;
    Button confirmBtn;
    CartFragment cartFragment;
    String shopCode;
    LanguageJsonStorage languageJsonStorage;
    Language language;
    BrandsListContainerJsonStorage BrandsListJsonStorage;
    BrandsListContainer BrandListContainer;
    KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage;
    KabuMemberLoginContainer kabuMemberLoginContainer;
    TextView shopTitle;
    TextView nameTitle;
    TextView memberName;
    TextView timeSlotTitle;
    TextView qtyTitle;
    TextView itemTitle;
    TextView timeSlot;
    TextView shopAddress;
    TextView confirmText_Scan;
    TextView confirmText_available;
    TextView totalItemAmount;
    TextView totalItemStart;
    TextView totalItemEnd;
    LabelContainer labelContainer;
    LabelContainerJsonStorage labelContainerJsonStorage;
    String name;
    String memberCode;
    ImageView topBarLogo;
    View rootView;
    CartAdapter cartAdapter;
    CartContact cartContact;
    View shopInfoView;
    Brands brands;
    Drawable mDrawable;
    View LogoLayout;
    UUIDObtain uuidObtain;
    UUIDObtainJsonStorage uuidObtainJsonStorage;
    /**
     * Written by onBindViewHolder for each row it binds and reread by the increment handler, so it
     * holds the count of whichever row was touched last rather than one value per row.
     */
    int quantityCount;
    ProgressDialog loadingDialog;
    SavePreOrderContainerJsonStorage savePreOrderJS;
    public SetItemListContact setItemListContact;
    boolean showMyOrderIcon;
    /**
     * The cart as first shown: CartHelper's list, sorted and relabelled for the current language.
     * The adapter receives this same reference at construction, and getItemList appends to it.
     */
    List<PreOrderCategoryItem> itemList;
    PreOrderCategoryOptionItem preOrderCategoryOptionItem;
    /**
     * After the loop in onCreateView this holds the item list of the last option group met across
     * all cart items, or stays empty when no item has options.
     */
    List<PreOrderCategoryOptionItem>optionItemList;
    PreOrderCategoryItem preOrderCategoryItem;
    /**
     * 1 when the cart is hosted by MainActivity, 7 when hosted by DynamicBrandActivity; every
     * toolbar switch below casts getActivity() by this value, and any other value skips the
     * toolbar updates.
     */
    int type;
    public static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Set from CartHelper.getItemQuantity in the increment handler and checked against the cap of
     * 20 together with quantityCount.
     */
    int itemCount;
    JSONObject jsonObject;
    /**
     * All cached JSON data is loaded before inflating, and all views are found before getText and
     * getColorAndIcon run at the end, because both of those methods read the loaded data and write
     * straight into the views.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // get Language object from Json file
        this.languageJsonStorage = new LanguageJsonStorage(getContext());
        // Each storage reads its file and deserializes it, and the cast assumes the file holds
        // that type; a result can be null, which the UUID check below and the null checks in
        // getText, getTitle and loadingDialog allow for.
        this.language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        this.BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        this.BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();

        this.kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(getContext());
        this.kabuMemberLoginContainer = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        this.labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        this.labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        this.uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
        this.uuidObtain = (UUIDObtain) uuidObtainJsonStorage.readJsonStringFromFile().getObjectFromJson();

         // The device id is generated once and written back to its file, so later orders from this
         // install reuse the same value; the confirm handler sends it through
         // uuidObtain.getUuid().
         if (uuidObtain==null) {
             uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
             uuidObtainJsonStorage.setObject(uuidObtain);
             uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }
        // Must be set before getColorAndIcon and before onResume or onDestroyView, which all
        // switch on it to pick the host activity class.
        type = getClassType();
        rootView = inflater.inflate(R.layout.fragment_preorder_cart, container, false);
        cartListView = rootView.findViewById(R.id.recyclerview_item_confirm);
        shopInfoView = rootView.findViewById(R.id.header_member_info_container);
        shopTitle = shopInfoView.findViewById(R.id.textview_shop_title);
        nameTitle = shopInfoView.findViewById(R.id.textview_menber_title);
        timeSlotTitle = shopInfoView.findViewById(R.id.textview_timeslot_title);
        shopAddress = shopInfoView.findViewById(R.id.textview_shop_address);
        memberName = shopInfoView.findViewById(R.id.textview_member_name);
        timeSlot = shopInfoView.findViewById(R.id.textview_timeslot);
        LogoLayout = rootView.findViewById(R.id.linearlayout_all_title);
        topBarLogo = LogoLayout.findViewById(R.id.imageview_top_logo);

        confirmText_Scan = shopInfoView.findViewById(R.id.textview_desc_qrcode);
        confirmText_available = shopInfoView.findViewById(R.id.textview_desc_available);
        totalItemAmount = rootView.findViewById(R.id.textview_total_quantity_item);
        totalItemStart = rootView.findViewById(R.id.textview_total_start);
        totalItemEnd = rootView.findViewById(R.id.textview_total_end);
        itemTitle = rootView.findViewById(R.id.textview_item_title);
        qtyTitle = rootView.findViewById(R.id.textview_qty_title);

        confirmBtn = rootView.findViewById(R.id.btn_confirm);

        // The adapter hides repeated category headers by comparing each row with the one before
        // it, so the order returned by sortList decides which headers appear.
        itemList =CartHelper.changeCartListLang(sortList(CartHelper.getCartList()),getContext());

        // Raised here and lowered again in onDestroyView, so the flag brackets the lifetime of
        // this view.
        CartHelper.setCartBtnOnclick(true);
        setCartModifierContact(this);
        brands = new Brands(getContext());
        int brandCode = getBrandCode();
        optionItemList  = new ArrayList<PreOrderCategoryOptionItem>();
        // Each option group's item list replaces the previous one; for example, item A with groups
        // a1 and a2 followed by item B with group b1 leaves b1's items in optionItemList.
        for (PreOrderCategoryItem cartList : itemList){
            if (cartList.getOptionsList()!=null) {
                for ( PreOrderCategoryOption option  : cartList.getOptionsList()){
                    optionItemList  = option.getItemsList();
                }
            }
        }
        Log.d("testingGetCartList",String.valueOf(CartHelper.testinggetCartList()));

        // The adapter keeps the itemList reference and the brand id; passing this fragment as
        // CartContact lets rows call back into it.
        cartAdapter = new CartAdapter(getContext(),cartFragment,optionItemList, itemList,brandCode,this);

        // A vertical, non-reversed list built on the application context that FacebookSdk holds.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext(), RecyclerView.VERTICAL, false);


        cartListView.setAdapter(cartAdapter);
        cartAdapter.setItemAmountCountContact(this);
        cartListView.setLayoutManager(layoutManager);

        // getText also sets memberCode, which the confirm handler below sends with the order, so
        // it has to run before any tap on confirm.
        getText();
        getColorAndIcon();

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The loading dialog is shown first; each branch of submitOrder's callbacks
                // dismisses it before showing a message.
                loadingDialog();
                // The cart is fetched again instead of reusing itemList, so increments made since
                // the view was created are included; it is relabelled, sorted, then ordered by
                // sortCartList and stored with the member code and device id as the SavePreOrder
                // payload.
                CartHelper.setSavePreOrderValue(memberCode, uuidObtain.getUuid(),
                    CartHelper.sortCartList(sortList(CartHelper.changeCartListLang(CartHelper.getCartList(),getContext()))));

               SavePreOrder finalItem = CartHelper.getSavePreOrderValue();
                System.out.println("finalItem:=="+new Gson().toJson(finalItem));
                // submitOrder only enqueues the request, so the click returns at once with the
                // dialog still on screen.
                submitOrder(finalItem);
            }
        });
        return rootView;
    }

    /**
     * Delegates to CartHelper.sortList; the adapter calls this too, after every increment, so both
     * paths order rows the same way.
     */
    List<PreOrderCategoryItem> sortList (List<PreOrderCategoryItem> promotionItemList){
        return CartHelper.sortList(promotionItemList);
    }


    /**
     * Fills the header texts. A login whose member has a name sends that member's code; a login
     * without a name sends "nothing", and no login at all sends "fail"; both of those show a
     * single space as the name.
     */
    private void getText() {
        if (kabuMemberLoginContainer!= null ) {
             // The chain assumes the login holds a member; TextUtils.isEmpty is true for a null
             // name as well as a zero-length one, so either case takes the "nothing" branch.
             if((TextUtils.isEmpty(kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getName()) || kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getName() == null)) {
                 memberCode = "nothing";
                 name = " ";
                 memberName.setText(name);
             } else {
                 memberCode = kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getCode();
                 name = kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getName();
                 memberName.setText(name);
             }
        }  else {
            memberCode = "fail";
            name = " ";
            memberName.setText(name);
        }


        // Labels are read afresh into a local that shadows the labelContainer field, and the calls
        // below dereference it directly, so this path needs the label file to be present.
        LabelContainerJsonStorage labelContainerJS = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJS.readJsonStringFromFile().getObjectFromJson();
        shopTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderShop());
        nameTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderName());
        timeSlotTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderTimeSlot());

        // The address is resolved by CartHelper from the shop code it currently holds.
        shopAddress.setText(CartHelper.getAddress(getContext(),CartHelper.getShopCode()));

        // Plural wording only above one: a total of 3 uses getAppsTextPreOrderItems, while 1 or 0
        // uses getAppsTextPreOrderItem; the number is written the same way in both branches.
        if (CartHelper.getCartTotal() > 1 ) {
            totalItemStart.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderTotal() +" ");
            totalItemEnd.setText(" "+labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItems());
            totalItemAmount.setText(String.valueOf(CartHelper.getCartTotal()));
        }else {
            totalItemStart.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderTotal() + " ");
            totalItemEnd.setText(" "+labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItem());
            totalItemAmount.setText(String.valueOf(CartHelper.getCartTotal()));
        }

        confirmBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderConfirm());
        confirmText_Scan.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderConfirmText_Scan());
        confirmText_available.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderConfirmText_Available());

        // The item column header reuses the singular item label.
        itemTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItem());
        qtyTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderQty());




    }

    /**
     * Colors come from the brand entry looked up by the current brand id, stored without a leading
     * "#" and prefixed here. Color.parseColor throws IllegalArgumentException on anything that is
     * not a valid hex color, and a null brand value becomes the text "#null" through string
     * concatenation, so each brand must carry all four values.
     */
    private void getColorAndIcon() {
        String str_brand_logo = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_brand_logo();
        Log.d("getBrandCode()", String.valueOf(getBrandCode()));
        // The logo is loaded only when a URL string is present; Picasso fetches it asynchronously
        // and sets it on topBarLogo when ready.
        if (str_brand_logo != null && str_brand_logo.length() > 0) {
            Picasso.get().load(str_brand_logo).into(topBarLogo);
        }

        String apps_bg_color = ("#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_bg_color());
        String apps_iconColor = ("#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_iconColor());
        String color1 = ("#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1());
        String textColor = ("#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color());

        // The host sets its toolbar background and title; the MainActivity case passes no brand id
        // or Brands object, while the brand activity case passes both.
        switch (type) {
            case 1:
                ((MainActivity)getActivity()).setToolBarTitle(apps_bg_color,null,null,getTitle());
                break;
            case 7:
                ((DynamicBrandActivity)getActivity()).setToolBarTitle(apps_bg_color, CartHelper.getBrandId(),brands, getTitle());
                break;
        }
         LogoLayout.setBackgroundColor(Color.parseColor(apps_bg_color));
        rootView.setBackgroundColor(Color.parseColor(apps_bg_color));

        //color text
        shopTitle.setTextColor(Color.parseColor(textColor));
        nameTitle.setTextColor(Color.parseColor(textColor));
        timeSlotTitle.setTextColor(Color.parseColor(textColor));

        shopAddress.setTextColor(Color.parseColor(textColor));
        memberName.setTextColor(Color.parseColor(textColor));
        timeSlot.setTextColor(Color.parseColor(textColor));

        itemTitle.setTextColor(Color.parseColor(textColor));
        qtyTitle.setTextColor(Color.parseColor(textColor));

        //color text 2
        confirmText_Scan.setTextColor(Color.parseColor(color1));
        confirmText_available.setTextColor(Color.parseColor(color1));


        // Both branches load the same drawable; the check picks the Resources call on API 22 and
        // above and ContextCompat below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mDrawable = getContext().getResources().getDrawable(R.drawable.textview_cart_modifier_background);
        }else {
            mDrawable = ContextCompat.getDrawable(getContext(),R.drawable.textview_cart_modifier_background);
        }
        // PorterDuff SRC mode replaces the drawable's own color with color1, so the button takes
        // the brand color whatever the resource's color is.
        mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color1), PorterDuff.Mode.SRC));

        // View.setBackground exists from API 16; older devices use the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            confirmBtn.setBackground(mDrawable);} else {
            confirmBtn.setBackgroundDrawable(mDrawable);
        }
    }

    /**
     * Uses the label text when the label file yields a container, else the fixed English fallback.
     */
    private String getTitle () {
        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        if (labelContainer != null) {
            return labelContainer.getGetLabel().getLabel().getAppsTextPreorder();
        }else{
            return "Pre Order";
        }
    }
    /**
     * Returns 7 when CartHelper says the pre-order was reached from a brand, otherwise 1;
     * protected, so a subclass can choose a different host type.
     */
    protected int getClassType() {
        if (CartHelper.getAssessPreOrderFromBrand()) {
            return 7;
        }
        return 1;
    }

    /**
     * The brand id held by CartHelper, used to look up the brand entry for colors and logo and
     * passed on to the adapter and the change screen.
     */
    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    /**
     * Undoes the brand styling from onResume: fixed title color, white toolbar background, grey
     * icons and a hidden my-order icon on whichever host type picks; then it lowers the flag
     * raised in onCreateView.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();

        switch (type) {
            case 1:
                ((MainActivity)getActivity()).setToolBarTitleColor("#982244");
                ((MainActivity)getActivity()).setToolBarTitle("#ffffff",CartHelper.getBrandId(),brands,getTitle());

                ((MainActivity)getActivity()).setToolBarIconColor("#B4B4B4");
                ((MainActivity)getActivity()).showMyOrderIcon(false);
                break;
            case 7:
                ((DynamicBrandActivity)getActivity()).setToolBarTitleColor("#982244");
                ((DynamicBrandActivity)getActivity()).setToolBarTitle("#ffffff",CartHelper.getBrandId(),brands,getTitle());
                ((DynamicBrandActivity)getActivity()).setToolBarIconColor("#B4B4B4");
                ((DynamicBrandActivity)getActivity()).showMyOrderIcon(false);
                break;
        }
        CartHelper.setCartBtnOnclick(false);
    }

    /**
     * Runs after onCreateView, so cartAdapter and brands already exist; dataUpdate redraws the
     * rows, so edits made on screens opened from here show on return, and the toolbar is then
     * recolored with the brand text color and the my-order icon shown.
     */
    @Override public void onResume() {
        super.onResume();
        String textColor = ("#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color());

        dataUpdate();

        switch (type) {
            case 1:
                ((MainActivity)getActivity()).showMyOrderIcon(true);
                ((MainActivity)getActivity()).setToolBarTitleColor(textColor);
                ((MainActivity)getActivity()).setToolBarIconColor(textColor);
                break;
            case 7:
                ((DynamicBrandActivity)getActivity()).showMyOrderIcon(true);
                ((DynamicBrandActivity)getActivity()).setToolBarTitleColor(textColor);
                ((DynamicBrandActivity)getActivity()).setToolBarIconColor(textColor);
                break;
        }
    }



    /**
     * Posts the payload through Retrofit's enqueue; on Android the callbacks run later on the main
     * thread, where they can touch dialogs. Each outcome dismisses the loading dialog if it is
     * still showing and then shows one message.
     */
    public void submitOrder(final SavePreOrder finalItem ) {
        WebAPI_TestMenuList service = new WebAPI_TestMenuList();

        Call<PreOrderResult> call_saveCart = service.getService().saveCart(finalItem);

        call_saveCart.enqueue(new Callback<PreOrderResult>() {
            @Override public void onResponse(Call<PreOrderResult> call, Response<PreOrderResult> response) {
                // Retrofit leaves body() null for non-2xx responses, so error codes land in the
                // outer null branch and the inner non-200 branch is reached only for other 2xx
                // codes.
                if (response != null && response.body() != null) {
                    if (response.code() == 200) {
                        // The result is written to its file and read back, and the status checks
                        // below run on the copy read from the file.
                        PreOrderResultContainJsonStorage preOrderResultJS
                            = new PreOrderResultContainJsonStorage(getContext(), response.body());
                        preOrderResultJS.convertObjectToJsonString().writeJsonStringToFile();//存在檔案

                        Log.d("get data from web", "cartresult:" + preOrderResultJS.getJsonString());
                        PreOrderResult preOrderResultFromJson = (PreOrderResult) preOrderResultJS.readJsonStringFromFile().getObjectFromJson();
                        // Status 0 is the success path: the cart is cleared and
                        // CartConfirmFragment replaces this screen only inside the dialog's Run
                        // action, so the cart stays intact until the user acts on the message.
                        if (preOrderResultFromJson.getStatus() != null && preOrderResultFromJson.getStatus() == 0) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Others.showAlertDialogWithMessage(getContext(),
                                labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSubmitSuccessMsg(),new Others.Run() {
                                    @Override
                                    public void runAction() {
                                        CartHelper.clearCartMap();
                                        CartConfirmFragment cartConfirmFragment = new CartConfirmFragment();
                                        FragmentHelper.changeFragmentTo(cartConfirmFragment, getActivity(), true, true);
                                    }
                                });
                        }else if (preOrderResultFromJson.getStatus() !=null && preOrderResultFromJson.getStatus() == 99) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextGoqueueStatusCode99());
                        } else if (preOrderResultFromJson.getStatus() != null && preOrderResultFromJson.getStatus() == 98) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Others.showAlertDialogWithMessage(getContext(),
                                labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSubmitFailMsg());
                        }else if (preOrderResultFromJson.getStatus() !=null && preOrderResultFromJson.getStatus() == 13) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextGoqueueStatusCode13());
                        }else if (preOrderResultFromJson.getStatus() !=null && preOrderResultFromJson.getStatus() == 12) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Others.showAlertDialogWithMessage(getContext(), labelContainer.getGetLabel().getLabel().getAppsTextGoqueueStatusCode12());
                        }else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Others.showAlertDialogWithMessage(getContext(),
                                labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSubmitFailMsg());
                        }
                    } else { // None 200
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                            // Labels are read again here; when none can be loaded the dialog is
                            // dismissed and no message appears.
                            LabelContainer labelContainer
                                    = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                            if (labelContainer != null) {
                                String msg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSubmitFailMsg();
                                Others.showAlertDialogWithMessage(getContext(), msg);
                            }
                    }
                } else { // null
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    LabelContainer labelContainer
                            = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                    if (labelContainer != null) {
                        String msg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSubmitFailMsg();
                        Others.showAlertDialogWithMessage(getContext(), msg);
                    }
                }
            }

            // Reached when the request could not complete, for example with no network. The
            // English text is used only when no labels can be loaded, and the empty Run action
            // means the alert simply closes.
            @Override public void onFailure(Call<PreOrderResult> call, Throwable t) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                    String msg = "Unable to contact server";
                    LabelContainer labelContainer
                            = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
                    if (labelContainer != null) {
                        msg = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                    }
                    Others.showAlertDialogWithMessage(getContext(), msg, new Others.Run() {
                        @Override public void runAction() {
                        }
                    });
                }
        });

    }

    /**
     * Kept in the loadingDialog field so that the submitOrder callbacks can find and dismiss it;
     * the message falls back to no text when labels are missing.
     */
    private void loadingDialog() {
        LabelContainerJsonStorage labelContainerJS = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJS.readJsonStringFromFile().getObjectFromJson();
        String appsTextLoading = "";
        if (labelContainer != null) {
            appsTextLoading = labelContainer.getGetLabel().getLabel().getAppsTextLoading();
        }

        // The four-argument ProgressDialog.show makes an indeterminate dialog that the back key
        // cannot cancel, so only the callbacks remove it.
        loadingDialog = ProgressDialog.show(getContext(), "", appsTextLoading, true);
    }

    /**
     * onCreateView passes this fragment itself, so cartContact points back at it.
     */
    public void setCartModifierContact(CartContact cartContact) {
        this.cartContact = cartContact;
    }

    /**
     * Redraws every row from the adapter's current list, then asks the host activity to redisplay
     * its total count view; called from onResume and usable by other screens after cart changes.
     */
    public void dataUpdate () {
        cartAdapter.notifyDataSetChanged();

        switch (type) {
            case 1:
                ((MainActivity)getActivity()).displayTotalCountView();
                break;
            case 7:
                ((DynamicBrandActivity)getActivity()).displayTotalCountView();
                break;
        }
    }

    /**
     * Both modifier dialogs use request code 10 and the tag "modifier"; setting this fragment as
     * target lets the dialog reach back to it.
     */
    public void showOptionModifiersDialog(PreOrderCategoryOptionItem preOrderCategoryOption) {
        OptionModifiersFragment modifierDialog = OptionModifiersFragment.newInstance(preOrderCategoryOption);
        modifierDialog.setTargetFragment(this, 10);
        modifierDialog.show(getFragmentManager(), "modifier");
    }

    /**
     * Same as above, but for a whole cart item rather than a single option item.
     */
    public void showModifiersDialog(PreOrderCategoryItem preOrderCategoryItem) {
        ModifiersFragment modifierDialog = ModifiersFragment.newInstance(preOrderCategoryItem);
        modifierDialog.setTargetFragment(this, 10);
        modifierDialog.show(getFragmentManager(), "modifier");
    }

    /**
     * Opens the item-change screen for this cart line, passing the brand id under "arg_brand_code"
     * and a new SelectCategoryFragment to CartItemChangeFragment.newInstance.
     */
    public void navigateToItemList(PreOrderCategoryItem preOrderCategoryItem) {
        Bundle args = new Bundle();
        args.putInt("arg_brand_code", CartHelper.getBrandId());

        CartItemChangeFragment itemListFragment = CartItemChangeFragment.newInstance(new SelectCategoryFragment(),preOrderCategoryItem);
        itemListFragment.setArguments(args);
        FragmentHelper.changeFragmentTo(itemListFragment, getActivity(), true, true);
    }

    /**
     * Appends and returns the live list; since the adapter was given this reference, an addition
     * shows after the next notifyDataSetChanged, until an increment points the adapter at a fresh
     * list from CartHelper.
     */
    @Override
    public List<PreOrderCategoryItem> getItemList(PreOrderCategoryItem itemList) {

        this.itemList.add(itemList);
        return this.itemList;
    }

    /**
     * Appends to and returns the option item list collected in onCreateView, which the adapter
     * also received.
     */
    @Override
    public List<PreOrderCategoryOptionItem> getOptionItemList(PreOrderCategoryOptionItem optionList) {

        this.optionItemList.add(optionList);
        return this.optionItemList;
    }

    /**
     * Required by SetItemListContact and left without action on this screen.
     */
    @Override
    public void goToNextPage(PreOrderCategoryItem preOrderCategoryItem) {
    }

    /**
     * An inner class, so it reads the fragment's labelContainer, type, mDrawable, quantityCount
     * and total views, and calls getBrandCode, sortList, navigateToItemList and getActivity
     * directly.
     */
    public  class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
        public int brandCode;
        private Context context;
        private List<PreOrderCategoryItem> itemDatas;
        private List<PreOrderCategoryModifiers> modifiersList;
        Brands brands;
        CartContact cartContact;
        CartFragment fragment;
        List<PreOrderCategoryOptionItem>optionItemList;
        SetItemListContact setItemListContact;

      /**
       * The adapter holds the list reference it is given and creates its own Brands instance from
       * the context for color lookups.
       */
      public CartAdapter(Context context, CartFragment fragment, List<PreOrderCategoryOptionItem> optionItemList, List<PreOrderCategoryItem> itemDatas, int brandCode,CartContact cartContact) {
            this.itemDatas = itemDatas;
            this.context = context;
            this.brandCode = brandCode;
            this.fragment = fragment;
            this.cartContact = cartContact;
            this.optionItemList = optionItemList;
            brands = new Brands(context);
        }

      public void setItemAmountCountContact (SetItemListContact setItemListContact) {
        this.setItemListContact = setItemListContact;
      }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater.from(getActivity());

            // Inflated without attaching, since the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_contact, parent, false);

            return new ViewHolder(view);
        }
        /**
         * Binds one cart line: header visibility, category, name, quantity, selected modifiers,
         * option groups, the Modify button and the plus button. Colors are looked up again on
         * every bind from the brand entry.
         */
        @Override public void onBindViewHolder(final ViewHolder holder, final int position) {
            final PreOrderCategoryItem preOrderCategoryItem = itemDatas.get(position);
              Log.d("preOrderCategoryItem",String.valueOf(preOrderCategoryItem.getCategoryName()));
            quantityCount = preOrderCategoryItem.getCount();

            // A row hides both its header and option area when its category name equals the
            // previous row's and neither row has options; for rows [Burger, Burger, Drink] without
            // options, the second Burger hides its header while the first Burger and Drink show
            // theirs. A row with options always shows both, and a null category name shows the
            // header.
            if (position > 0) {
                if (itemDatas.get(position).getCategoryName() != null) {
                    if (itemDatas.get(position).getCategoryName().equals(itemDatas.get(position - 1).getCategoryName())
                        && itemDatas.get(position).getOptionsList() == null
                        && itemDatas.get(position-1).getOptionsList() == null) {

                        holder.headerLayout.setVisibility(View.GONE);
                        holder.optionLayout.setVisibility(View.GONE);

                    } else {
                        if (itemDatas.get(position).getOptionsList() != null){
                            holder.optionLayout.setVisibility(View.VISIBLE);
                            holder.headerLayout.setVisibility(View.VISIBLE);
                        }else {
                            if (itemDatas.get(position).getOptionsList() == null){
                                holder.optionLayout.setVisibility(View.GONE);
                            }
                            holder.headerLayout.setVisibility(View.VISIBLE);
                        }

                    }

                }else {
                    if (itemDatas.get(position).getOptionsList() == null){
                        holder.optionLayout.setVisibility(View.GONE);
                    } else {
                        holder.optionLayout.setVisibility(View.VISIBLE);
                    }
                    holder.headerLayout.setVisibility(View.VISIBLE);

                }

            } else {
                if (itemDatas.get(position).getOptionsList() == null){
                    holder.optionLayout.setVisibility(View.GONE);
                } else {
                    holder.optionLayout.setVisibility(View.VISIBLE);
                }
                holder.headerLayout.setVisibility(View.VISIBLE);
            }
            final PreOrderCategoryOptionItem cartHolderOptionItem = new PreOrderCategoryOptionItem();

            String color1 = ("#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1());
            String textColor = ("#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color());

            StringBuilder modifiers = new StringBuilder();

            holder.categoryName.setText(preOrderCategoryItem.getCategoryName());
            holder.categoryName.setTextColor(Color.parseColor(color1));
            holder.itemName.setText(preOrderCategoryItem.getItemName());
            holder.itemName.setTextColor(Color.parseColor(textColor));
            holder.itemQty.setText(String.valueOf(quantityCount)); //Quantity
            holder.itemQty.setTextColor(Color.parseColor(textColor));

            holder.modifierName.setVisibility(View.GONE);

            // Only modifiers marked selected are collected for the bracketed summary.
            List<PreOrderCategoryModifiers> preModifiers = new ArrayList<PreOrderCategoryModifiers>(); // root modifier
            if (preOrderCategoryItem.getCategoryItemModifiersList() != null){
                for (PreOrderCategoryModifiers modifier : preOrderCategoryItem.getCategoryItemModifiersList()){
                    if (modifier.isSelected())
                        preModifiers.add(modifier);
                }
            }

            Iterator<PreOrderCategoryModifiers> iteratorPresentation = preModifiers.iterator();

            // When the item has a modifier list the label is made visible even if nothing is
            // selected; selected "Less ice" and "No sugar" give "(Less ice,No sugar)", and none
            // selected gives empty text.
            if (preOrderCategoryItem.getCategoryItemModifiersList() != null) {
                holder.modifierName.setVisibility(View.VISIBLE);
                if (iteratorPresentation.hasNext()){
                    modifiers.append("(");
                }
                while (iteratorPresentation.hasNext()){
                    modifiers.append(iteratorPresentation.next().getModifiersName());
                    if (iteratorPresentation.hasNext()) {
                        modifiers.append(",");
                    }
                }
                // The loop above has exhausted the iterator, so this test reduces to whether at
                // least one modifier was selected.
                if  ((!iteratorPresentation.hasNext())&& preModifiers.size()!=0){
                    modifiers.append(")");
                }

                holder.modifierName.setText(modifiers);
                holder.modifierName.setTextColor(Color.WHITE);
            }

            // A fresh drawable is tinted color1 and stored in the shared mDrawable field for this
            // row's Modify button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
            }else {
                mDrawable = ContextCompat.getDrawable(context,R.drawable.textview_cart_modifier_background);
            }
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color1), PorterDuff.Mode.SRC));

           // Cleared first because holders are reused; otherwise option views from a previously
           // bound row would remain under this one.
           holder.optionLayout.removeAllViews();
           if (preOrderCategoryItem.getOptionsList() != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // Each option group gets a header numbered from 1, built from the option label
                // plus the group index, followed by one child row per option item whose quantity
                // is above zero.
                for (int groupPosition = 0; groupPosition < preOrderCategoryItem.getOptionsList().size(); groupPosition++) {
                    int optionLeft = (int) getResources().getDimension(R.dimen.cart_option_margin_left);
                    PreOrderCategoryOption cartList = preOrderCategoryItem.getOptionsList().get(groupPosition);

                    TextView headerText = new TextView(getContext());// text
                    headerText.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOption() +" "+ String.valueOf(groupPosition + 1) + "-");
                    headerText.setTextColor(Color.parseColor(color1));
                    // One LayoutParams object is shared by every view added to optionLayout, so
                    // each gets the same left margin, optionLeft.
                    lp.setMargins(optionLeft, 0, 0, 0);

                    holder.optionLayout.addView(headerText, lp);

                    for (PreOrderCategoryOptionItem option : cartList.getItemsList()){
                        if (option.getmQuantity() >0){
                            holder.optionLayout.addView(makeChildView(holder,option),lp);
                        }
                    }

                }
            }

            // Change opens this line's item to add or remove more of it.
            holder.itemChangeBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderModify());
            holder.itemChangeBtn.setBackground(mDrawable);
            // The listener captures this row's item, so a tap opens the change screen for the line
            // that was bound here.
            holder.itemChangeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToItemList(preOrderCategoryItem);
                }
            });

            //Increase
            holder.addToCartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-read at click time because quantityCount is shared across rows and may
                    // hold another row's value from a later bind.
                    quantityCount = preOrderCategoryItem.getCount();
                    itemCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                    Log.d("itemCount", String.valueOf(itemCount));
                    // Both the row count and CartHelper's quantity for the item must be below 20:
                    // at 19 the tap increments to 20, and the next tap shows the limit message
                    // instead.
                    if (quantityCount < 20 && itemCount <20) {
                        CartHelper.increment(preOrderCategoryItem);
                        // Points the adapter at a fresh sorted, relabelled list from CartHelper so
                        // the row reflects the increment; from here on the fragment's itemList is
                        // no longer the list the adapter draws.
                        itemDatas =sortList(CartHelper.changeCartListLang(CartHelper.getCartList(),getContext()));
                        notifyDataSetChanged();

                        switch (type) {
                            case 1:
                                ((MainActivity)getActivity()).displayTotalCountView();
                                break;
                            case 7:
                                ((DynamicBrandActivity)getActivity()).displayTotalCountView();
                                break;
                        }
                        // This path writes the plural items label along with the new total.
                        totalItemStart.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderTotal() + " ");
                        totalItemEnd.setText(" " + labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItems());
                        totalItemAmount.setText(String.valueOf(CartHelper.getCartTotal()));

                    } else {
                        String msg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItemLimitMsg();
                        Others.showAlertDialogWithMessage(getContext(), msg, new Others.Run() {
                            @Override
                            public void runAction() {
                                // After the limit message, quantityCount is reloaded from
                                // CartHelper for this item.
                                int dialogQty = CartHelper.getItemQuantity(preOrderCategoryItem);
                                quantityCount = dialogQty;
                            }
                        });
                    }

                }
            });
        }

        /**
         * Builds one option row as a RelativeLayout: option name on the left, the selected
         * modifiers to its right, and the quantity vertically centred. Only items with quantity
         * above zero reach here from onBindViewHolder.
         */
        private View makeChildView(final ViewHolder holder, final PreOrderCategoryOptionItem option) {
            // Each dimension is converted from pixels to dp with truncation, then back to pixels
            // by scale, so a little can be lost: 10px at density 2.625 becomes 3, then 7px.
            int itemMargin = (int) (getResources().getDimension(R.dimen.cart_item_margin_top) / getResources().getDisplayMetrics().density);
            int itemMargin_Bottom = (int) (getResources().getDimension(R.dimen.cart_item_margin_bottom) / getResources().getDisplayMetrics().density);
            int itemMardinLeft = (int) (getResources().getDimension(R.dimen.cart_item_margin_left) / getResources().getDisplayMetrics().density);
            int qty_itemMardinLeft = (int) getResources().getDimension(R.dimen.qty_item_margin_left_cart);

            float scale = context.getResources().getDisplayMetrics().density;
            int margin = (int) (itemMargin * scale);
            int margin_bottom = (int) (itemMargin_Bottom * scale);
            int margin_Left = (int) (itemMardinLeft * scale);

            String color1 = ("#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1());
            String textColor = ("#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color());

            final RelativeLayout relativeLayout = new RelativeLayout(getContext());//container
            final List<PreOrderCategoryModifiers> modifiersList = option.getModifiersList();

            // The name and modifier columns are each a fixed 120dp in pixels, for example 360px at
            // density 3.
            int modifyWShort = (int) (120* scale);

            RelativeLayout.LayoutParams gravityTextv = new RelativeLayout.LayoutParams(modifyWShort,ViewGroup.LayoutParams.WRAP_CONTENT);
            gravityTextv.setMargins(margin_Left,margin,0,margin_bottom);

            final TextView productName = new TextView(getContext()); // Name
            // Ids 1, 2 and 3 give RelativeLayout rules something to refer to; the modifier view is
            // placed by the name's id.
            productName.setId(1);

            getResources().getDimension(R.dimen.modifiers_layout_width);
            getResources().getDimension(R.dimen.modifiers_layout_height);

            int modifers_height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int modifyWidth = (int) (120* scale);
            RelativeLayout.LayoutParams paramsTextView = new RelativeLayout.LayoutParams(modifyWidth, modifers_height);
            final TextView modifierTextView = new TextView(getContext()); //Modifiers
            paramsTextView.setMargins(margin_Left,margin,0,margin_bottom);
            modifierTextView.setId(2);
            // Beside the option's name, as on the confirm pages.
            paramsTextView.addRule(RelativeLayout.RIGHT_OF, productName.getId());

            RelativeLayout.LayoutParams paramsTextViewQty = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            final TextView qtyTextView = new TextView(getContext()); //Quantity
            paramsTextViewQty.addRule(RelativeLayout.CENTER_VERTICAL);
            qtyTextView.setId(3);
            paramsTextViewQty.setMargins(qty_itemMardinLeft,0,0,margin_bottom);

            //name
                if (option.getmQuantity() > 0) {
                    productName.setText(option.getItemName());
                    productName.setTextColor(Color.parseColor(textColor));

                    qtyTextView.setText(String.valueOf(option.getmQuantity()));
                    qtyTextView.setTextColor(Color.parseColor(textColor));

                    final StringBuilder modifiers = new StringBuilder();
                    List<PreOrderCategoryModifiers> preModifiers = new ArrayList<PreOrderCategoryModifiers>(); // root modifier

                    if (option.getModifiersList() != null){
                        for (PreOrderCategoryModifiers modifiersnull1 : option.getModifiersList()){
                            if (modifiersnull1.isSelected())
                                preModifiers.add(modifiersnull1);
                        }
                    }
                    Iterator<PreOrderCategoryModifiers> iteratorPresentation = preModifiers.iterator();
                    //mod
                    if (option.getModifiersList() != null) {
                        if (iteratorPresentation.hasNext()){
                            modifiers.append("(");
                        }

                        while (iteratorPresentation.hasNext()){
                            modifiers.append(iteratorPresentation.next().getModifiersName());
                            if (iteratorPresentation.hasNext()) {
                                modifiers.append(",");
                            }
                        }

                        if  ((!iteratorPresentation.hasNext())&& preModifiers.size()!=0){
                            modifiers.append(")");
                        }

                        modifierTextView.setText(modifiers);
                        // The size is given in raw pixels because getDimension already returns a
                        // pixel value.
                        modifierTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_size_small));
                        modifierTextView.setTextColor(Color.WHITE);
                    }
                }

                // This replaces the shared mDrawable; the Modify button's background is set after
                // the option rows are built, so for an item with options it receives the drawable
                // made here, tinted the same color1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
                }else {
                    mDrawable = ContextCompat.getDrawable(context,R.drawable.textview_cart_modifier_background);
                }
                mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color1), PorterDuff.Mode.SRC));

                    // Added in order name, modifiers, quantity; the quantity view has no
                    // horizontal rule, so it sits at the left edge shifted by its own margin.
                    relativeLayout.addView(productName, gravityTextv);
                    relativeLayout.addView(modifierTextView, paramsTextView);
                    relativeLayout.addView(qtyTextView, paramsTextViewQty);

            return relativeLayout;
        }
        /**
         * Counts the list the adapter currently points at, which changes after each increment.
         */
        @Override public int getItemCount() {
            return itemDatas.size();
        }

        /**
         * Caches the row's views from item_cart_contact once per holder so binds reuse them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout changeLayout;
            public LinearLayout optionLayout;
            public LinearLayout headerLayout;
            public TextView modifierName;
            public Button addToCartBtn;
            public TextView categoryName;
            public TextView itemName;
            public TextView itemQty;
            View view;
            public TextView itemChangeBtn;

            public ViewHolder(View v) {
                super(v);
                view = v;
                // These two containers are shown or hidden on every bind to group rows under one
                // category header.
                headerLayout = v.findViewById(R.id.item_row_layout); //item root
                optionLayout = v.findViewById(R.id.option_row_layout); //option root

                 categoryName = v.findViewById(R.id.textview_category_name);
                 itemName = v.findViewById(R.id.textview_name);
                 itemQty = v.findViewById(R.id.textview_qty);
                addToCartBtn = v.findViewById(R.id.btn_quantity_plus);
                modifierName = v.findViewById(R.id.textview_modifiers);
                itemChangeBtn = v.findViewById(R.id.textview_change);
               }

        }
    }
}
