/*
 * Shows the detail of one past order: labels, the member's name, the shop address, a QR code drawn
 * from the order's QR string, and a list of ordered items that can be added to the pre-order cart
 * again. The order arrives through newInstance and is kept across recreation as a JSON string in
 * the saved state. onCreateView reads cached JSON models from local storage, looks up the views,
 * runs setTextAndImage to apply brand colors and labels, and then attaches the inner adapter. Each
 * color lookup indexes the brand list with the brand code from the arguments. getClassType picks
 * whether MainActivity or DynamicBrandActivity is the host, so every toolbar call casts
 * getActivity() to that class in setTextAndImage, onResume, onDestroyView and the add-to-cart
 * handler.
 */
package com.fenletor.kabu.myorder;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.google.zxing.WriterException;
import com.squareup.picasso.Picasso;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.MyOrderHistory;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.MyOrderOptionItem;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.OrderData;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategory;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public  class MyOrderConfirmFragment extends Fragment {

    /**
     * Index into the brand list, read from the arguments in onCreateView; later lookups call
     * getBrandCode() again rather than reading this field.
     */
    int brandCode;

    ImageView qrCodeImage;
    TextView addToCartTitle, qrCodeTitle, qrCodeDesc, memberName, shopTitle, shopAddress, nameTitle, itemTitle, qtyTitle, confirmText_Scan, confirmText_available;
    View shopInfoView,LogoLayout;
    /**
     * Size in pixels of the QR bitmap; getDimension has already converted the resource to pixels.
     */
    int qrCodeSize;
    ImageView topBarLogo;
    RecyclerView confirmView;
    KabuMemberLoginContainer kabuMemberLoginContainer;
    KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage;
    Language language;
    LanguageJsonStorage languageJsonStorage;
    LabelContainer labelContainer;
    LabelContainerJsonStorage labelContainerJsonStorage;

    /**
     * Holds only the one history shown on this page; it is passed to the adapter next to the
     * flattened item list.
     */
    List<MyOrderHistory> myOrderHistoryList = new ArrayList<>();
    /**
     * The order lines of the history, one per adapter row; its size is the adapter's row count.
     */
    List<OrderData> orderDatasList;
    UUIDObtainJsonStorage uuidObtainJsonStorage;
    UUIDObtain uuidObtain;

    BrandsListContainer BrandListContainer;
    BrandsListContainerJsonStorage BrandsListJsonStorage;
    Brands brands;
    /**
     * Reloaded from resources and tinted on every bind and on every option view before use, so no
     * row depends on the value another row left here.
     */
    Drawable mDrawable;
    ConFirmListAdapter conFirmListAdapter;
    MyOrderHistory myOrderHistory;
    /**
     * Kept so setTextAndImage can paint the whole page with the brand background color.
     */
    View rootView;

    /**
     * The history is held in a field, not in the arguments bundle; onSaveInstanceState keeps a
     * JSON copy. The brand code is read separately from the arguments under "arg_brand_code".
     */
    public static MyOrderConfirmFragment newInstance(MyOrderHistory myOrderHistory) {
        MyOrderConfirmFragment myOrderConfirmFragment = new MyOrderConfirmFragment();
        myOrderConfirmFragment.myOrderHistory = myOrderHistory;
        return myOrderConfirmFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the field is still null, as happens when the framework rebuilds the
        // fragment without newInstance; an object set by newInstance is kept. With no saved string
        // under the key, the field stays null.
        if (myOrderHistory == null && savedInstanceState != null) {
            myOrderHistory = new Gson().fromJson(savedInstanceState.getString("state_my_order_history"), MyOrderHistory.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (myOrderHistory != null) {
            // The key must match the one read in onCreate; nothing is written when there is no
            // history, so a later restore also finds nothing.
            outState.putString("state_my_order_history", new Gson().toJson(myOrderHistory));
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Each storage object reads its JSON file and turns it into a model; the cast assumes the
        // file holds that type.
        languageJsonStorage = new LanguageJsonStorage(getContext());
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();
        kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(getContext());
        kabuMemberLoginContainer = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        uuidObtainJsonStorage = new UUIDObtainJsonStorage(getContext());
        uuidObtain = (UUIDObtain) uuidObtainJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // When no device id is stored yet, a random UUID is made and written back so later reads
        // return the same value; setObject must come before convertObjectToJsonString so the
        // written string holds the new object.
        if (uuidObtain == null) {
            uuidObtain = new UUIDObtain(UUID.randomUUID().toString());
            uuidObtainJsonStorage.setObject(uuidObtain);
            uuidObtainJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
        }



        // Inflated without attaching to the container, because the framework adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_myorder_detail, container, false);

        // The shop, member and confirm text views sit inside the header container, so they are
        // looked up from that view and not from the root.
        shopInfoView = rootView.findViewById(R.id.header_member_info_container);
        shopTitle = shopInfoView.findViewById(R.id.textview_shop_title);
        nameTitle = shopInfoView.findViewById(R.id.textview_menber_title);
        shopAddress = shopInfoView.findViewById(R.id.textview_shop_address);
        memberName = shopInfoView.findViewById(R.id.textview_member_name);
        qrCodeImage = rootView.findViewById(R.id.imageview_qrcode);
        qrCodeTitle = rootView.findViewById(R.id.textview_qrcode_title);
        qrCodeDesc = rootView.findViewById(R.id.textview_qrcode_desc);
        qtyTitle = rootView.findViewById(R.id.textview_qty_title);
        itemTitle = rootView.findViewById(R.id.textview_item_title);
        addToCartTitle = rootView.findViewById(R.id.textview_addtocart_title);
        confirmText_Scan = shopInfoView.findViewById(R.id.textview_desc_qrcode);
        confirmText_available = shopInfoView.findViewById(R.id.textview_desc_available);
        //title bar logo
        LogoLayout = rootView.findViewById(R.id.linearlayout_all_title);
        topBarLogo = LogoLayout.findViewById(R.id.imageview_top_logo);

        // Wraps the stored brand list; every brand color and logo URL on this page is read through
        // its getBrandsListContainer().
        brands = new Brands(getContext());

        brandCode = getBrandCode();

        // Writes to every view looked up above and reads myOrderHistory, so it must run after
        // those lookups and before the list is built.
        setTextAndImage();

        confirmView = (RecyclerView) rootView.findViewById(R.id.recyclerview_item_confirm);
        // myOrderHistory must be set by now; getOrderData() is iterated without a null check.
        myOrderHistoryList.add(myOrderHistory);

        orderDatasList = new ArrayList<>();

        for (OrderData orderData : myOrderHistory.getOrderData()) {
            orderDatasList.add(orderData);

        }

        Gson gson = new Gson();
        // Prints the item list as JSON to standard output for debugging.
        System.out.println("orderDatasList" + gson.toJson(orderDatasList));

        conFirmListAdapter = new ConFirmListAdapter(getContext(),orderDatasList, myOrderHistoryList);


        // Vertical and not reversed; it is built from the Facebook SDK's application context
        // rather than the fragment's context.
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(
                FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        confirmView.setAdapter(conFirmListAdapter);
        confirmView.setLayoutManager(myLayoutManager);

        return rootView;
    }

    /**
     * Reads labels fresh from storage into a local container, takes three brand colors, sets the
     * host toolbar, fills and colors the label texts, loads the brand logo and draws the QR code
     * for the order.
     */
    public void setTextAndImage() {
        LabelContainerJsonStorage labelContainerJsonStorage1 = new LabelContainerJsonStorage(getContext());
        LabelContainer localLabelContainer = (LabelContainer) labelContainerJsonStorage1.readJsonStringFromFile().getObjectFromJson();
        //brand
        String brandColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_bg_color();
        String str_apps_preorder_color_1 = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
        String TextColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
        //toolbar
        switch (getClassType()) {
            case 1:
                ((MainActivity) getActivity()).setCartConFirmToolBar(getTitle(), brandColor, TextColor);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).setCartConFirmToolBar(getTitle(), brandColor, TextColor);
                break;
        }

        //label
        memberName.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextPreOrderQrCodeText());
        qrCodeTitle.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextPreOrderQrCode());
        qrCodeDesc.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextPreOrderQrCodeText());
        itemTitle.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextPreOrderItem());
        qtyTitle.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextPreOrderQty());
        confirmText_Scan.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextPreOrderConfirmText_Scan());
        confirmText_available.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextPreOrderConfirmText_Available());
        // The address comes from MyOrderHelper, looked up by the order's shop code, and not from
        // the labels.
        shopAddress.setText(MyOrderHelper.getAddress(getContext(), myOrderHistory.getShopcode()));
        shopTitle.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextPreOrderShop());
        nameTitle.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextPreOrderName());
        addToCartTitle.setText(localLabelContainer.getGetLabel().getLabel().getAppsTextAddToCart());
        //color

        LogoLayout.setBackgroundColor(Color.parseColor(brandColor));
        rootView.setBackgroundColor(Color.parseColor(brandColor));
        // With no stored login, or a member name that is null or empty, the name field shows a
        // single space.
        if(kabuMemberLoginContainer!=null&&kabuMemberLoginContainer!=null ) {
            if (!TextUtils.isEmpty(kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getName())
                    && kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getName() != null) {
                String name = kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getName();
                memberName.setText(name);
            } else {
                memberName.setText(" ");
            }
        }else{
            memberName.setText(" ");
        }

        // Most texts take the brand's preorder text color; only the two confirm descriptions use
        // preorder color 1.
        shopTitle.setTextColor(Color.parseColor(TextColor));
        nameTitle.setTextColor(Color.parseColor(TextColor));
        shopAddress.setTextColor(Color.parseColor(TextColor));
        memberName.setTextColor(Color.parseColor(TextColor));
        qrCodeTitle.setTextColor(Color.parseColor(TextColor));
        qrCodeDesc.setTextColor(Color.parseColor(TextColor));
        itemTitle.setTextColor(Color.parseColor(TextColor));
        qtyTitle.setTextColor(Color.parseColor(TextColor));
        addToCartTitle.setTextColor(Color.parseColor(TextColor));
        // Color.parseColor throws IllegalArgumentException on a malformed color, so one bad brand
        // color stops the rest of this method.
        confirmText_Scan.setTextColor(Color.parseColor(str_apps_preorder_color_1));
        confirmText_available.setTextColor(Color.parseColor(str_apps_preorder_color_1));


        String url = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_brand_logo();
        Log.d("getBrandCode()", String.valueOf(getBrandCode()));
        // Picasso loads the logo asynchronously; with a null or empty URL the image view keeps
        // whatever the layout set.
        if (url != null && url.length() > 0) {
            Picasso.get().load(url).into( topBarLogo);
        }

        qrCodeSize = (int) (getResources().getDimension(R.dimen.size_image_qrcode));
        String qrCodeContent = myOrderHistory.getQrCode();

        // A QR code is drawn only when the order has QR content. A WriterException from the
        // encoder is printed, and the image view keeps its previous content.
        if (qrCodeContent != null) {
            try {
                Bitmap bitmap = MyOrderHelper.encodeAsBitmap(qrCodeContent, qrCodeSize, getContext());
                qrCodeImage.setImageBitmap(bitmap);

            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 7: the pre-order was entered from a brand page, so DynamicBrandActivity hosts this page.
     */
    protected int getClassType() {
        if (CartHelper.getAssessPreOrderFromBrand()) {
            return 7;
        }
        return 1;
    }

    /**
     * Reads the labels on each call and falls back to the fixed text "My Order" when no label file
     * is stored.
     */
    private String getTitle() {
        LabelContainer labelContainer =(LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        if (labelContainer !=null) {
            return labelContainer.getGetLabel().getLabel().getAppsTextMyorder();
        } else {
            return "My Order";
        }
    }

    /**
     * Missing arguments and a missing key both give 0, which selects the first brand in the list.
     */
    private int getBrandCode() {
        Bundle arg = getArguments();

        if (arg != null) {
            return arg.getInt("arg_brand_code", 0);
        } else {
            return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The value put on the toolbar title is the brand's preorder text color, not its
        // background color.
        String brandColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
        // Runs on each resume, so the title, icons and title color are set again whenever the page
        // comes back to the foreground.
        switch (getClassType()) {
            case 1:
                ((MainActivity) getActivity()).hideAllIcon(false);
                ((MainActivity) getActivity()).setToolBarTitleOrShowIcon(getTitle());
                ((MainActivity) getActivity()).setToolBarTitleColor(brandColor);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).hideAllIcon(false);
                ((DynamicBrandActivity) getActivity()).setToolBarTitleOrShowIcon(getTitle());
                ((DynamicBrandActivity) getActivity()).setToolBarTitleColor(brandColor);
                break;
        }
    }

    public void showModifiersDialog(OrderData orderData) {
        // The dialog targets this fragment with request code 10 and is shown under the tag
        // "modifier display".
        ModifyDisplayFragment fragment = ModifyDisplayFragment.newInstance(orderData);
        fragment.setTargetFragment(this, 10);
        fragment.show(getFragmentManager(), "modifier display");
    }


    @Override
    public void onDestroyView() {
        // Puts the toolbar back to its general look when this view goes away: a red title color
        // and a white title with the cart's brand id. The color int is ARGB, and masking with
        // 0x00ffffff drops the alpha. For example 0xFFD32F2F becomes 0xD32F2F, then "d32f2f", then
        // "#d32f2f".
        super.onDestroyView();
        switch (getClassType()) {
            case 1:
                ((MainActivity) getActivity()).setToolBarTitleColor("#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.colorMainRed) & 0x00ffffff));
                ((MainActivity) getActivity()).setToolBarTitle("#ffffff", CartHelper.getBrandId(), brands, getTitle());
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).setToolBarTitleColor("#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.colorMainRed) & 0x00ffffff));
                ((DynamicBrandActivity) getActivity()).setToolBarTitle("#ffffff", CartHelper.getBrandId(), brands, getTitle());
                break;
        }
    }

    /**
     * Inner, non-static adapter, so it reads the fragment's brands, labelContainer and
     * addToCartTitle and calls getBrandCode, getClassType and showModifiersDialog directly. Each
     * row is one OrderData, and a row's option lines are built in code on each bind.
     */
    public class ConFirmListAdapter extends RecyclerView.Adapter<ConFirmListAdapter.ViewHolder> {

        private Context context;
        List<OrderData> orderDatasList;
        List<MyOrderHistory> myOrderHistoryList;

        public ConFirmListAdapter(Context context, List<OrderData> orderDatasList,  List<MyOrderHistory> myOrderHistoryList) {
            this.context = context;
            this.myOrderHistoryList = myOrderHistoryList;
            this.orderDatasList=orderDatasList;
        }

        @Override
        public ConFirmListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the activity as context rather than the context stored in the
            // constructor.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_myorder_contact, parent, false);
            return new ConFirmListAdapter.ViewHolder(view);

        }


        @Override
        public void onBindViewHolder(final ConFirmListAdapter.ViewHolder holder, int position) {
            // Brand colors are looked up again on each bind, using the same list index as the
            // fragment.
            String str_apps_preorder_color_1 = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
            String str_apps_preorder_text_color = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();

            // The first row always shows its header. A later row hides it only when its category
            // name equals the previous row's, neither row has modifiers, and this row has no
            // options. For example, two plain "Drinks" rows give a hidden header on the second; if
            // the second has options, both its header and option area show. Every branch sets both
            // visibilities, which matters because recycled holders keep the previous row's state.
            if (position > 0) {
                if (orderDatasList.get(position).getCategoryName() != null) {

                    if(orderDatasList.get(position).getCategoryName().equals(orderDatasList.get(position - 1).getCategoryName())&&
                            orderDatasList.get(position-1).getModifiersList() == null&&
                            orderDatasList.get(position).getModifiersList()==null&&
                            orderDatasList.get(position).getOptionsItemList()==null){
                        //same category as the previous plain item, hide the header
                        holder.headerLayout.setVisibility(View.GONE);
                        holder.optionLayout.setVisibility(View.GONE);
                    }else if(orderDatasList.get(position).getOptionsItemList()!=null){
                        holder.optionLayout.setVisibility(View.VISIBLE);
                        holder.headerLayout.setVisibility(View.VISIBLE);

                    }else{
                        if (orderDatasList.get(position).getOptionsItemList() == null) {
                            holder.optionLayout.setVisibility(View.GONE);
                        }
                        holder.headerLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (orderDatasList.get(position).getOptionsItemList() == null) {

                        holder.optionLayout.setVisibility(View.GONE);
                    } else {
                        holder.optionLayout.setVisibility(View.VISIBLE);
                    }
                    holder.headerLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (orderDatasList.get(position).getOptionsItemList() == null) {

                    holder.optionLayout.setVisibility(View.GONE);
                } else {
                    holder.optionLayout.setVisibility(View.VISIBLE);
                }
                holder.headerLayout.setVisibility(View.VISIBLE);
            }




            // Read after the visibility checks; everything below fills this row from this item.
            final OrderData orderData = orderDatasList.get(position);


            int quantity = orderData.getQty();
            holder.itemQty.setText(String.valueOf(quantity));
            holder.itemQty.setTextColor(Color.parseColor(str_apps_preorder_text_color));
            holder.categoryName.setText(orderData.getCategoryName());
            holder.categoryName.setTextColor(Color.parseColor(str_apps_preorder_color_1));

            holder.itemName.setText(orderData.getName());
            holder.itemName.setTextColor(Color.parseColor(str_apps_preorder_text_color));
            holder.modifier.setText(labelContainer.getGetLabel().getLabel().getAppsTexPreOrderView());


            // The modifier button starts INVISIBLE, which keeps its space, and becomes VISIBLE
            // only when the item has modifiers. measure(0, 0) measures with an UNSPECIFIED spec,
            // so the width and height are its natural size, which makeChildView uses to widen
            // option name columns.
            holder.modifierLayout.setVisibility(View.INVISIBLE);
            holder.modifierLayout.measure(0, 0);
            int imgWidth = holder.modifierLayout.getMeasuredWidth();
            int imgHeight = holder.modifierLayout.getMeasuredHeight();

            // On API 22 and up the drawable comes from Resources.getDrawable, and below that from
            // ContextCompat. It is then tinted with preorder color 1 in SRC mode, so its drawn
            // area takes that color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);

            }else {
                mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
            }
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(str_apps_preorder_color_1), PorterDuff.Mode.SRC));

            // setBackground needs API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.modifierLayout.setBackground(mDrawable);
            } else {
                holder.modifierLayout.setBackgroundDrawable(mDrawable);
            }

            // The click listener that opens the modifier dialog is added only for items that have
            // a modifier list.
            if (orderData.getModifiersList() != null) {
                holder.modifierLayout.setVisibility(View.VISIBLE);
                holder.modifierLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showModifiersDialog(orderData);
                    }
                });
            }
            // Also shows or hides the fragment's column title addToCartTitle, so each bound row
            // sets it again from the same MyOrderHelper flag.
            if (MyOrderHelper.getShowAddToCart()) {
                holder.addToCartBtn.setVisibility(View.VISIBLE);
                addToCartTitle.setVisibility(View.VISIBLE);
            } else {
                holder.addToCartBtn.setVisibility(View.INVISIBLE);
                addToCartTitle.setVisibility(View.INVISIBLE);
            }
            // Adds the item to the cart only when its category is in the cached pre-order menu. It
            // is turned into a PreOrderCategoryItem and incremented only while the cart holds
            // fewer than 20 of it; the host's count view is then refreshed and a success message
            // shown. For example, at 19 a tap makes it 20, and the next tap shows the limit
            // message instead.
            holder.addToCartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (isFoodExist(orderData)) {
                        PreOrderCategoryItem onGoingPreOrderFood = MyOrderHelper.combineListToPreOrderCategoryItem(orderData, getContext());
                        System.out.println("myOrder savedItem:==" + new Gson().toJson(onGoingPreOrderFood));

                        //increment
                        if (CartHelper.getItemQuantity(onGoingPreOrderFood) < 20) {
                            CartHelper.increment(onGoingPreOrderFood);
                            switch (getClassType()) {
                                case 1:
                                    ((MainActivity) getActivity()).displayTotalCountView();
                                    break;
                                case 7:
                                    ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                                    break;
                            }
                            String text = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderAddCartSuccessMsg();
                            Others.showAlertDialogWithMessage(getContext(), text);
                        } else {
                            String text = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItemLimitMsg();
                            Others.showAlertDialogWithMessage(getContext(), text, new Others.Run() {
                                @Override
                                public void runAction() {
                                }
                            });
                        }
                    } else {
                        String text = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderNoFoodMsg();
                        Others.showAlertDialogWithMessage(getContext(), text);
                    }


                }
            });

            // Option lines are rebuilt on each bind, so views added for the holder's previous row
            // are removed first.
            holder.optionLayout.removeAllViews();

            if (orderData.getOptionsItemList() != null) {
                LinearLayout.LayoutParams optionParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // For each option i a heading "<option label> i+1-" is added, such as "Option 1-"
                // for i = 0. A detail line is added only when that option's quantity is above 0,
                // so options with quantities 2 and 0 give two headings but one detail line.
                for (int i = 0; i < orderData.getOptionsItemList().size(); i++) {
                    LinearLayout.LayoutParams optiontextParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int optionLeftMargin = (int) getResources().getDimension(R.dimen.cart_option_margin_left);
                    TextView optionCount = new TextView(getContext());
                    optionCount.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOption() + " " + String.valueOf(i + 1) + "-");
                    optionCount.setTextColor(Color.parseColor(str_apps_preorder_color_1));
                    optionParam.setMargins(optionLeftMargin, 0, 0, 0);
                    holder.optionLayout.addView(optionCount, optionParam);

                    Log.d("check orderdata size", String.valueOf(orderData.getOptionsItemList().size()));
                    if (orderData.getOptionsItemList().get(i).getQty() > 0) {
                        holder.optionLayout.addView(makeChildView(holder, orderData.getOptionsItemList().get(i), imgWidth, imgHeight), optionParam);
                    }
                }
            }
        }

        /**
         * Builds one option line as a RelativeLayout holding the option name in a fixed-width
         * column, a "view" label for modifiers placed to its right, and the quantity. The width
         * and height passed in are the row's measured modifier button size.
         */
        private View makeChildView(ConFirmListAdapter.ViewHolder holder, final MyOrderOptionItem optionItem, int width, int height) {
            // Dividing by density and casting gives a whole dp count, which is multiplied back by
            // density below. For example, 5dp at density 2.625 is 13.125 px, then 5, then (int)
            // 13.125 = 13 px.
            int itemMarginTOP = (int) (getResources().getDimension(R.dimen.cart_item_margin_top) / getResources().getDisplayMetrics().density);
            int itemMarginBOTTOM = (int) (getResources().getDimension(R.dimen.cart_item_margin_bottom) / getResources().getDisplayMetrics().density);
            int itemMarginLEFT = (int) (getResources().getDimension(R.dimen.cart_item_margin_left) / getResources().getDisplayMetrics().density);
            // The quantity margin is used in pixels as getDimension returns it, with no dp round
            // trip.
            int qtyMarginLEFT = (int) (getResources().getDimension(R.dimen.qty_item_margin_left_set_confirm));

            float density = context.getResources().getDisplayMetrics().density;
            final int MARGIN_TOP = (int) (itemMarginTOP * density);
            final int MARGIN_BOTTOM = (int) (itemMarginBOTTOM * density);
            final int MARGIN_LEFT = (int) (itemMarginLEFT * density);

            String str_apps_preorder_color_1 = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
            String str_apps_preorder_text_color = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();

            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            // The name column is 120 dp wide, such as 240 px at density 2.0. For an option with
            // modifiers it is widened by the measured width of the row's modifier button, so 240 +
            // 60 = 300 px for a 60 px button.
            int option_screen_width = 120;
            int OPTION_WIDTH = optionItem.getModifiers() != null ? (int) (option_screen_width * density) + width : (int) (option_screen_width * density);

            RelativeLayout.LayoutParams optionParam = new RelativeLayout.LayoutParams(OPTION_WIDTH, RelativeLayout.LayoutParams.WRAP_CONTENT);
            optionParam.setMargins(MARGIN_LEFT, MARGIN_TOP, 0, MARGIN_BOTTOM);

            //Child views of relativeLayout

            //******************************** item name set in TextView ********************************************
            TextView itemTextView = new TextView(getContext());
            // Ids 1 to 3 only need to be unique inside this RelativeLayout. The name view's id
            // must be set before the RIGHT_OF rule reads it.
            itemTextView.setId(1);
            int modifierLayoutWidth = (int) getResources().getDimension(R.dimen.modifiers_layout_width);
            int modifierLayoutHeight = (int) getResources().getDimension(R.dimen.modifiers_layout_height);

            //*************************************** layout of Modifiers ***************************************

            RelativeLayout.LayoutParams optionModifiersParam = new RelativeLayout.LayoutParams(modifierLayoutWidth, modifierLayoutHeight);
            TextView modifiersTextView = new TextView(getContext());
            optionModifiersParam.addRule(RelativeLayout.CENTER_VERTICAL);
            // The modifier label uses 2 px side margins and the converted top and bottom margins.
            optionModifiersParam.setMargins(2, MARGIN_TOP, 2, MARGIN_BOTTOM);

            modifiersTextView.setId(2);
            optionModifiersParam.addRule(RelativeLayout.RIGHT_OF, itemTextView.getId());

            //**************************************** layout of Qty *********************************************************
            RelativeLayout.LayoutParams qtyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView itemQtyTextView = new TextView(getContext());
            qtyParams.addRule(RelativeLayout.CENTER_VERTICAL);
            itemQtyTextView.setId(3);

            qtyParams.setMargins(qtyMarginLEFT, MARGIN_TOP, 0, MARGIN_BOTTOM);


            // onBindViewHolder calls this method only after the same quantity check, so the texts
            // are filled for every line it shows; with quantity 0 the three views would be added
            // empty.
            if (optionItem.getQty() > 0) {

                itemTextView.setText(optionItem.getName());
                itemTextView.setTextColor(Color.parseColor(str_apps_preorder_text_color));

                itemQtyTextView.setText(String.valueOf(optionItem.getQty()));
                itemQtyTextView.setTextColor(Color.parseColor(str_apps_preorder_text_color));

                modifiersTextView.setText(labelContainer.getGetLabel().getLabel().getAppsTexPreOrderView());

                modifiersTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_small));
                modifiersTextView.setTextColor(Color.parseColor(str_apps_preorder_text_color));
                modifiersTextView.setBackgroundColor(Color.parseColor(str_apps_preorder_color_1));
                // Hidden by default and shown only when the option has modifiers; no click
                // listener is attached to it.
                modifiersTextView.setVisibility(View.GONE);
                int paddingSize = 2;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);

                }else {
                    mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
                }
                mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(str_apps_preorder_color_1), PorterDuff.Mode.SRC));

                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                    modifiersTextView.setBackground(mDrawable);
                    modifiersTextView.setPadding(paddingSize,paddingSize,paddingSize,paddingSize);
                }else{
                    modifiersTextView.setBackgroundDrawable(mDrawable);
                    modifiersTextView.setPadding(paddingSize,paddingSize,paddingSize,paddingSize);
                }

                if (optionItem.getModifiers() != null) {
                    modifiersTextView.setVisibility(View.VISIBLE);
                }

            }


            // Views are added with their own layout params; the name view's fixed width and the
            // RIGHT_OF rule position the modifier label.
            relativeLayout.addView(itemTextView, optionParam);
            relativeLayout.addView(modifiersTextView, optionModifiersParam);
            relativeLayout.addView(itemQtyTextView, qtyParams);


            return relativeLayout;
        }

        /**
         * Reads the cached pre-order menu on each call and compares category codes with equals().
         * Returns false when no menu is stored, it has no categories, or none match.
         */
        public boolean isFoodExist(OrderData foodItem) {
            // The stored menu is read from storage on every tap.
            PreOrderCategoryContainerJsonStorage categoryJsonStorage = new PreOrderCategoryContainerJsonStorage(getContext());
            PreOrderCategoryContainer categoryContainer = (PreOrderCategoryContainer) categoryJsonStorage.readJsonStringFromFile().getObjectFromJson();
            if (categoryContainer == null) {
                return false;
            }
            List<PreOrderCategory> allCategoryList = new ArrayList<>();

            for (PreOrderCategory preOrderCategory : categoryContainer.getPreOrderCategoryList()) {
                allCategoryList.add(preOrderCategory);
            }

            for (PreOrderCategory preOrderCategory : allCategoryList) {
                Log.d("getCategoryCode()", preOrderCategory.getCategoryCode());

                Log.d("getCode()", foodItem.getCategoryCode());

                // A null category code on the order line matches no category, because equals is
                // called on the stored category's code.
                if (preOrderCategory.getCategoryCode().equals(foodItem.getCategoryCode())) {
                    return true;
                }
            }
            return false;
        }




        @Override
        public int getItemCount() {
            // One row per order line; an empty order shows an empty list.
            return orderDatasList.size();

        }

        /**
         * Holds the views of one item_myorder_contact row. The add-to-cart button is the view with
         * the btn_quantity_plus id.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout  headerLayout;
            public LinearLayout optionLayout;
            public TextView itemQty, categoryName, itemName, modifier;
            public Button addToCartBtn;

            public ConstraintLayout modifierLayout;
            View view;

            public ViewHolder(View view) {
                super(view);
                headerLayout = (LinearLayout) view.findViewById(R.id.item_row_layout);
                optionLayout = (LinearLayout) view.findViewById(R.id.option_row_layout);
                modifierLayout = (ConstraintLayout) view.findViewById(R.id.constraintlayout_modifiers);

                categoryName = (TextView) view.findViewById(R.id.textview_category_name);
                itemName = (TextView) view.findViewById(R.id.textview_name);
                modifier = (TextView) view.findViewById(R.id.textview_modifiers);
                itemQty = (TextView) view.findViewById(R.id.textview_qty);
                addToCartBtn = view.findViewById(R.id.btn_quantity_plus);

            }
        }
    }


}
