/*
 * Shows a confirmation screen for one pre-order item and the option items chosen for it, with a
 * running price total and a confirm button. onCreateView loads cached label and brand data, reads
 * brand colours, and builds a list with one row per option of the item. Each row adds a child line
 * for every option item whose quantity is above zero. Building a child line reports price times
 * quantity back to the fragment, which adds it to finalCost. Confirm adds the item to the cart
 * through CartHelper, zeroes the chosen quantities, clears CartHelper's per-selection state and
 * pops the back stack. The inner adapter reads the fragment's colour strings and labelContainer,
 * so these must be loaded before rows bind.
 */
package com.fenletor.kabu.preorder.grandList.option;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.preorder.modifiers.OptionModifiersFragment;
import com.fenletor.kabu.preorder.setList.SetItemListContact;
import com.fenletor.kabu.preorder.setList.option.OptionConfirmContact;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Acts as the OptionConfirmContact its own adapter reports prices to, so the total shown here is
 * built up from the rows as they are bound.
 */
public class GrandOptionConfirmFragment extends Fragment implements OptionConfirmContact, SetItemListContact {

    /**
     * Holds 1 or 7 from getClassType and picks which host activity class the confirm handler casts
     * to.
     */
    int type;

    /**
     * Each holds "#" plus a colour value from the current brand's record, ready for
     * Color.parseColor.
     */
    String backgroundColorValue, preOrderMainColor, preOrderTextColor;

    /**
     * btnDrawable is the confirm button background; mDrawable is overwritten every time the
     * adapter builds a tinted background, so it only holds the most recent one.
     */
    Drawable btnDrawable, mDrawable;

    Language language;
    LanguageJsonStorage languageJsonStorage;

    BrandsListContainerJsonStorage BrandsListJsonStorage;
    BrandsListContainer BrandListContainer;
    Brands brands;
    /**
     * Key into the brands list, read from CartHelper.getBrandId through getBrandCode.
     */
    int brandCode;

    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    PreOrderCategoryContainer preOrderCategoryC;

    LabelContainerJsonStorage labelContainerJsonStorage;
    LabelContainer labelContainer;

    RecyclerView itemListView;
    TextView totalItemAmount, totalItemCost, itemTitle, qtyTitle, totalItemStart, totalItemEnd;
    Button confirm_Btn;

    /**
     * Running total shown after "$ ": starts at the item's unit price and grows with each
     * displayTotalCost call.
     */
    int finalCost;

    RecyclerViewAdapter listAdapter;

    SelectCategoryFragment parentFragment;

    public PreOrderCategoryOption preOrderCategoryOption;
    public PreOrderCategoryOptionItem preOrderCategoryOptionItem;
    /**
     * The item being confirmed; the mQuantity of its option items decides which child lines
     * appear, and confirm zeroes them on this object.
     */
    public PreOrderCategoryItem preOrderCategoryItem;

    /**
     * The Bundle carries the Gson JSON of the item under "category_item_code". onCreateView reads
     * the item and option item from the fields set below, and reads the item from the Bundle when
     * its field is unset.
     */
    public static GrandOptionConfirmFragment newInstance(PreOrderCategoryItem preOrderCategoryItem, PreOrderCategoryOptionItem preOrderCategoryOptionItem) {
        GrandOptionConfirmFragment gpconfirm = new GrandOptionConfirmFragment();

        String categoryCode = new Gson().toJson(preOrderCategoryItem);

        Bundle b = new Bundle();
        b.putString("category_item_code", categoryCode);
        gpconfirm.setArguments(b);

        // Handing over the caller's objects lets the screen work on that same item instance; after
        // the system recreates the fragment these fields start null and only the Bundle copy is
        // available.
        gpconfirm.preOrderCategoryItem = preOrderCategoryItem;
        gpconfirm.preOrderCategoryOptionItem = preOrderCategoryOptionItem;

        return gpconfirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The fallback builds a new object from the stored JSON, so quantity changes then apply to
        // that copy and not to the caller's instance.
        if(preOrderCategoryItem == null && getArguments() != null){
            preOrderCategoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
        }

        // load cached data
        languageJsonStorage = new LanguageJsonStorage(getContext());
        // Each storage reads its cached JSON file and the result is cast to the expected model
        // type.
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();

        //catageroy connect
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());

        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();

        //label
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());

        // This field is read by the adapter for the option and modify labels, so it must be set
        // before any row binds.
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        // Computed once here; the confirm handler uses it to choose which activity refreshes its
        // cart count.
        type = getClassType();

        View v = inflater.inflate(R.layout.fragment_preorder_set_confirm, container, false);

        //binding
        itemListView = (RecyclerView) v.findViewById(R.id.recyclerview_item_confirm);
        totalItemAmount = (TextView) v.findViewById(R.id.textview_total_quantity_item);
        totalItemStart = (TextView) v.findViewById(R.id.textview_total_start);
        totalItemEnd = (TextView) v.findViewById(R.id.textview_total_end);
        totalItemCost = (TextView) v.findViewById(R.id.textview_total_quantity_cost);
        itemTitle = (TextView) v.findViewById(R.id.textview_item_title);
        qtyTitle = (TextView) v.findViewById(R.id.textview_qty_title);
        confirm_Btn = (Button) v.findViewById(R.id.btn_confirm);

        List<PreOrderCategoryOption> multipleOptionList = new ArrayList<>();
        List<PreOrderCategoryOptionItem> optionItemList = new ArrayList<>();

        // After this loop optionItemList holds the items of the last option only; an item with an
        // empty options list leaves it as the new empty list.
        for(PreOrderCategoryOption option : preOrderCategoryItem.getOptionsList()){
            optionItemList = option.getItemsList();
        }

        List<PreOrderCategoryItem> categoryList = new ArrayList<>();
        categoryList.add(preOrderCategoryItem);

        // Every option is collected in order and becomes one adapter row, so three options give
        // three rows, each listing its own chosen items.
        for(PreOrderCategoryOption option : preOrderCategoryItem.getOptionsList()){

            optionItemList = option.getItemsList();
            multipleOptionList.add(option);

            System.out.println("optionItemList:=="+ new Gson().toJson(optionItemList));
        }

        brands = new Brands(getContext());
        // Used below to pick the brand entry whose colours style this screen.
        brandCode = getBrandCode();

        // All three colour strings come from the same brand entry, since getBrandCode returns the
        // same CartHelper value on each call.
        backgroundColorValue = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode)).getStr_apps_bg_color();
        preOrderMainColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode())).getStr_apps_preorder_color_1();
        preOrderTextColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode())).getStr_apps_preorder_text_color();

        // Color.parseColor throws IllegalArgumentException unless the stored brand value is six or
        // eight hex digits, because "#" is prepended.
        v.setBackgroundColor(Color.parseColor(backgroundColorValue));

        // The running total starts at the item's base price. Each option row built later adds its
        // price times its quantity through displayTotalCost. For example, a base of 50 plus two of
        // an option at 8 shows "$ 66".
        finalCost = preOrderCategoryItem.getItemUnitPrice();

        // Passing this fragment as OptionConfirmContact is what links each row's prices to
        // finalCost; the optionItemList given here is replaced on every bind.
        listAdapter = new RecyclerViewAdapter(getContext(), multipleOptionList, optionItemList, preOrderCategoryItem, brandCode, this );

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        itemListView.setLayoutManager(mLayoutManager);
        itemListView.setAdapter(listAdapter);

        System.out.println("preOrderCategoryItem:=="+ new Gson().toJson(optionItemList));

        // RecyclerView binds rows in a later layout pass, so the cost text set here shows only the
        // base price until the rows report theirs.
        getTextAndColor();

        confirm_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Runs before the quantities below are zeroed, so CartHelper is called while the
                // item still carries the chosen quantities.
                CartHelper.increment(preOrderCategoryItem);

                // The cast only succeeds when the host is MainActivity for type 1 or
                // DynamicBrandActivity for type 7; any other type leaves the count view alone.
                switch (type) {
                    case 1:
                        ((MainActivity) getActivity()).displayTotalCountView();
                        break;
                    case 7:
                        ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                        break;
                    default:
                        break;
                }

                // Zeroes mQuantity on every option item of every option of this item object, so
                // the next selection on it starts from nothing.
                for(int p = 0; p < preOrderCategoryItem.getOptionsList().size(); p++){
                    List<PreOrderCategoryOptionItem> promoMultipleOptionList = preOrderCategoryItem.getOptionsList().get(p).getItemsList();

                    for(PreOrderCategoryOptionItem item : promoMultipleOptionList){

                        item.mQuantity = 0;

                    }
                    System.out.println("newItem:=="+ new Gson().toJson(preOrderCategoryItem));

                }

                // Clears CartHelper's per-selection counts and temporary values now that the
                // selection has been committed.
                CartHelper.clearQtyCountList();
                CartHelper.clearTemporailyValue();

                // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every entry on
                // this manager's back stack, not just this screen.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);


            }
        });
        return v;
    }


    /**
     * Fills the header and total texts from labels and applies brand colours; it must run after
     * finalCost and the colour strings are set.
     */
    private void getTextAndColor(){

        //Label
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());

        // Uses a fresh local read of the label file, which hides the field of the same name inside
        // this method.
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        List<PreOrderCategoryOptionItem> optionItemList = new ArrayList<>();

        for(PreOrderCategoryOption option : preOrderCategoryItem.getOptionsList()){
            optionItemList = option.getItemsList();
        }

        // Both branches show the number of options, not the summed quantities; they differ only in
        // using the plural "Items" label or the singular "Item" label after the count.
        if(preOrderCategoryItem.getOptionsList() != null){
            totalItemStart.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderTotal() + " ");
            totalItemEnd.setText(" " + labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItems());
            totalItemAmount.setText(String.valueOf(preOrderCategoryItem.getOptionsList().size()));
        }
        else{
            totalItemStart.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderTotal() + " ");
            totalItemEnd.setText(" " + labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItem());
            totalItemAmount.setText(String.valueOf(preOrderCategoryItem.getOptionsList().size()));
        }


        // Shows the current total, which at this point is the item's base price.
        totalItemCost.setText("$ "+ String.valueOf(finalCost));


        itemTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItem());
        qtyTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderQty());

        // Only the two column titles use the brand text colour; row texts get their colours in the
        // adapter.
        itemTitle.setTextColor(Color.parseColor((preOrderTextColor)));
        qtyTitle.setTextColor(Color.parseColor((preOrderTextColor)));

        confirm_Btn.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderConfirm());

        // Both branches load the same drawable resource; only the API used to fetch it differs by
        // platform level.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            btnDrawable = getContext().getResources().getDrawable(R.drawable.textview_cart_modifier_background);
        }
        else {
            btnDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_cart_modifier_background);
        }

        // The SRC mode colour filter makes the drawable's drawn pixels take the brand main colour.
        btnDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor((preOrderMainColor)), PorterDuff.Mode.SRC));

        // setBackground exists from API 16; older platforms use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            confirm_Btn.setBackground(btnDrawable);
        }
        else {
            confirm_Btn.setBackgroundDrawable(btnDrawable);
        }

    }

    /**
     * Returns 7 when CartHelper reports the pre-order was reached from a brand screen, and 1
     * otherwise.
     */
    protected int getClassType() {
        int type = 1;

        if(CartHelper.getAssessPreOrderFromBrand()){
            type = 7;
        }
        return type;
    }

    /**
     * Reads CartHelper on every call, so the fragment and adapter always look up the brand id
     * CartHelper currently holds.
     */
    private int getBrandCode() {

        int code;

        code = CartHelper.getBrandId();
        return code;
    }

    /**
     * The adapter calls this once for every option item it builds a row for, including zero-priced rows, which
     * add 0. The total is the sum of the base price and every built row's price times its quantity.
     */
    @Override
    public void displayTotalCost(int unitPrice) {
        finalCost += unitPrice;
        // The text is rewritten on each call, so once every row has reported, it shows the full
        // sum.
        totalItemCost.setText("$ "+ String.valueOf(finalCost));

    }

    /**
     * Does nothing here; leaving the screen is handled by the confirm button.
     */
    @Override
    public void goToNextPage(PreOrderCategoryItem item) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Opens the modifier dialog for one option item with this fragment as target; it shares
     * request code 10 and the "modifier" tag with showModifiersDialog.
     */
    public void showOptionModifiersDialog(PreOrderCategoryOptionItem preOrderCategoryOptionItem) {

        OptionModifiersFragment fragment = OptionModifiersFragment.newInstance(preOrderCategoryOptionItem);

        //setTargetFragment
        fragment.setTargetFragment(this, 10);

        //show jetpack fragment dialog
        fragment.show(getFragmentManager(), "modifier");
    }

    /**
     * Opens the modifier dialog for the whole item rather than for a single option item.
     */
    public void showModifiersDialog(PreOrderCategoryItem preOrderCategoryItem) {

        // Create an instance of ModifiersFragment.
        ModifiersFragment fragment = ModifiersFragment.newInstance(preOrderCategoryItem);

        //setTargetFragment
        fragment.setTargetFragment(this, 10);

        //show jetpack fragment dialog
        fragment.show(getFragmentManager(), "modifier");

    }


    //option confirm list
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private Context context;

        //Origin data
        PreOrderCategoryItem preOrderCategoryItem;
        /**
         * One entry per row; optionItemList is reassigned to the bound option's items on every
         * bind.
         */
        List<PreOrderCategoryOption> optionList;
        List<PreOrderCategoryOptionItem> optionItemList;
        OptionConfirmContact optionConfirmContact;
        /**
         * Identity-based set, so each option item object is reported to the total at most once
         * even when its row is rebound after scrolling, and two equal but distinct objects are
         * each counted.
         */
        private final Set<PreOrderCategoryOptionItem> countedItems = Collections.newSetFromMap(new IdentityHashMap<PreOrderCategoryOptionItem, Boolean>());

        public int brandCode;
        /**
         * Separate Brands instance used by makeChildView to read colours per child line.
         */
        Brands brands;


        public RecyclerViewAdapter(Context context, List<PreOrderCategoryOption> optionList1, List<PreOrderCategoryOptionItem> optionItemList1
                , PreOrderCategoryItem preOrderCategoryItem, int brandCode, OptionConfirmContact optionConfirmContact) {

            this.context = context;
            this.brandCode = brandCode;
            this.optionItemList = optionItemList1;
            this.preOrderCategoryItem = preOrderCategoryItem;
            this.optionConfirmContact = optionConfirmContact;
            this.optionList = optionList1;

            brands = new Brands(context);
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout; the child lines for selected option items are added
            // to it in code on each bind.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_confirm_grand, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // The position indexes the option list directly, so row n shows the option at index n.
            PreOrderCategoryOption preOrderCategoryOption = optionList.get(position);
            optionItemList = preOrderCategoryOption.getItemsList();

            // The header is shown only on the first row so the item name and price appear once;
            // both branches are needed because recycled holders keep their old visibility.
            if(position > 0){
                holder.headerLayout.setVisibility(View.GONE);
            }
            else {
                holder.headerLayout.setVisibility(View.VISIBLE);
            }

            //clear previously added option rows
            holder.optionLayout.removeAllViews();

            if(preOrderCategoryItem.getOptionsList() != null){

                LinearLayout.LayoutParams childParams = new
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                // Only option items with a quantity above zero get a child line; quantities of 0,
                // 2 and 1 give two lines.
                for (int j = 0; j < preOrderCategoryOption.getItemsList().size(); j++){


                    if(preOrderCategoryOption.getItemsList().get(j).getmQuantity() > 0){
                        int categoryPrice, optionPrice;

                        // The item's base price goes in the row header; the option item's own
                        // price is passed on to its child line.
                        categoryPrice = preOrderCategoryItem.getItemUnitPrice();
                        optionPrice = preOrderCategoryOption.getItemsList().get(j).getItemUnitPrice();

                        holder.categoryName.setText(preOrderCategoryItem.getItemName());
                        holder.categoryName.setTextColor(Color.parseColor(preOrderMainColor));

                        holder.unitPriceTitle.setText("$" + String.valueOf(categoryPrice));
                        holder.unitPriceTitle.setTextColor(Color.parseColor(preOrderMainColor));

                        // Labels the option with its one-based position, so the first row shows
                        // the option label followed by "1".
                        holder.optionName.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOption() + String.valueOf(position +1));
                        holder.optionName.setTextColor(Color.parseColor(preOrderMainColor));

                        // INVISIBLE keeps its space, and measuring with unspecified specs gives
                        // the layout's natural size, which makeChildView uses to widen the name
                        // column.
                        holder.modifierLayout.setVisibility(View.INVISIBLE);
                        holder.modifierLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


                        holder.modifierTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderModify());
                        holder.modifierTitle.setTextColor(Color.WHITE);

                        int modifiones_title_height = holder.modifierLayout.getMeasuredHeight();
                        int modifiones_title_width = holder.modifierLayout.getMeasuredWidth();

                        Log.d("MeasuredHeight_confirm", String.valueOf(holder.modifierLayout.getMeasuredHeight()));
                        Log.d("MeasuredWidth_confirm", String.valueOf(holder.modifierLayout.getMeasuredWidth()));



                        //Open Modifiers popUp on click event

                        if(preOrderCategoryItem.getCategoryItemModifiersList() != null) {

                            // The item-level modify button is shown only when the item has a
                            // modifiers list, and a click opens the dialog for the whole item.
                            holder.modifierLayout.setVisibility(View.VISIBLE);

                            holder.modifierLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    showModifiersDialog(preOrderCategoryItem);
                                }
                            });
                        }

                        // Loads and tints a background for the item-level modify button in the
                        // brand main colour.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

                            mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
                        }
                        else {
                            mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
                        }

                        mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor((preOrderMainColor)), PorterDuff.Mode.SRC));

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.modifierLayout.setBackground(mDrawable);
                        }
                        else {
                            holder.modifierLayout.setBackgroundDrawable(mDrawable);
                        }

                        if (preOrderCategoryOption.getItemsList().get(j).getmQuantity() > 0) {

                            // Child lines fill the row width; an option with no selected items
                            // leaves optionLayout empty.
                            holder.optionLayout.addView(makeChildView(holder, preOrderCategoryOption.getItemsList().get(j), modifiones_title_width, modifiones_title_height, optionPrice), childParams);
                        }


                    }

                }

            }


        }

        /**
         * Builds one selected option row with name, modify button, quantity and price. As a side
         * effect it reports the option price to optionConfirmContact, so the first call for each
         * option item adds to the fragment's total.
         */
        private View makeChildView(ViewHolder holder, PreOrderCategoryOptionItem preOrderCategoryOptionItem, int modifiersWidth, int modifiersHeight, int optionItemPrice) {

            // Only called from onBindViewHolder for option items whose quantity is above zero.
            final android.content.res.Resources res = getResources();

            // Margins are converted from pixels to dp and truncated, then scaled back below; a
            // hypothetical 11 px at density 2 becomes 5 dp and then 10 px.
            int cart_item_margin_top_dp = (int) (res.getDimension(R.dimen.cart_item_margin_top) / res.getDisplayMetrics().density);
            int cart_item_margin_bottom_dp = (int) (res.getDimension(R.dimen.cart_item_margin_bottom) / res.getDisplayMetrics().density);
            int cart_item_margin_left_dp = (int) (res.getDimension(R.dimen.cart_item_margin_left) / res.getDisplayMetrics().density);

            // This margin stays in pixels as returned by getDimension, with no dp round trip.
            int qty_item_margin_left = (int) res.getDimension(R.dimen.qty_item_margin_left_set_confirm);

            float scale = context.getResources().getDisplayMetrics().density;

            int marginTop = (int) (cart_item_margin_top_dp * scale);
            int marginBottom= (int) (cart_item_margin_bottom_dp * scale);
            int marginLeft = (int) (cart_item_margin_left_dp * scale);

            // The brand colours are looked up again for every child line, using CartHelper's
            // current brand id.
            String brandMainColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode())).getStr_apps_preorder_color_1();
            String brandTextColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode())).getStr_apps_preorder_text_color();

            // RelativeLayout rules resolve ids among siblings, so the fixed ids 1 to 4 only need
            // to be distinct within one line.
            RelativeLayout childLayout = new RelativeLayout(getContext());

            // The name column is 120 dp, widened by the measured modifier width when the option
            // item has modifiers; at density 2 with an 80 px modifier width that is 320 px.
            int nameWidth = (preOrderCategoryOptionItem.getModifiersList() != null) ? ((int) (scale * 120f)) + modifiersWidth : ((int) (scale * 120f));

            RelativeLayout.LayoutParams nameParam = new RelativeLayout.LayoutParams(nameWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nameParam.setMargins(marginLeft, marginTop, 0, marginBottom);
            TextView nameView = new  TextView(getContext());
            nameView.setId(1);

            // The modify button has a fixed size taken from dimension resources.
            int width = (int) getResources().getDimension(R.dimen.modifiers_layout_width);
            int height = (int) getResources().getDimension(R.dimen.modifiers_layout_height);

            RelativeLayout.LayoutParams modifiersTextViewParams = new RelativeLayout.LayoutParams(width, height);
            TextView modifiersTextView = new TextView(getContext());

            modifiersTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
            modifiersTextViewParams.setMargins(0, marginTop, 0, marginBottom);

            modifiersTextView.setId(2);
            modifiersTextView.setGravity(Gravity.CENTER);
            // RIGHT_OF needs nameView's id, which is why setId(1) runs before this rule is built.
            modifiersTextViewParams.addRule(RelativeLayout.RIGHT_OF, nameView.getId());

            RelativeLayout.LayoutParams qtyTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView qtyTextView = new TextView(getContext());

            qtyTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
            qtyTextView.setId(3);
            // The quantity text has no horizontal rule, so it sits qty_item_margin_left from the
            // line's left edge whatever the name width.
            qtyTextViewParams.setMargins(qty_item_margin_left, marginTop, 0, marginBottom);

            // Always true for calls from onBindViewHolder, which only passes option items with a
            // positive quantity.
            if(preOrderCategoryOptionItem.getmQuantity() > 0){

                nameView.setText(preOrderCategoryOptionItem.getItemName());
                nameView.setTextColor(Color.parseColor((brandTextColor)));

                qtyTextView.setText(String.valueOf(preOrderCategoryOptionItem.getmQuantity()));
                qtyTextView.setTextColor(Color.parseColor((brandTextColor)));

                modifiersTextView.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderModify());
                modifiersTextView.setTextColor(Color.WHITE);

                // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
                modifiersTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_small));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

                    mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
                }
                else {
                    mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
                }

                mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor((brandMainColor)), PorterDuff.Mode.SRC));

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    modifiersTextView.setBackground(mDrawable);
                    modifiersTextView.setPadding(2,2,2,2);
                }
                else {
                    modifiersTextView.setBackgroundDrawable(mDrawable);
                    modifiersTextView.setPadding(2,2,2,2);
                }


                // The modify button is GONE unless the option item has a modifiers list; the
                // quantity's left-margin placement does not depend on it.
                modifiersTextView.setVisibility(View.GONE);

                if(preOrderCategoryOptionItem.getModifiersList() != null) {
                    modifiersTextView.setVisibility(View.VISIBLE);

                    if(preOrderCategoryOptionItem.getModifiersList() != null) {

                        modifiersTextView.setVisibility(View.VISIBLE);

                        modifiersTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The modifiers of this row's option item.
                                showOptionModifiersDialog(preOrderCategoryOptionItem);
                            }
                        });
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

                mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
            }
            else {
                mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
            }

            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor((brandMainColor)), PorterDuff.Mode.SRC));

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                modifiersTextView.setBackground(mDrawable);
            }
            else {
                modifiersTextView.setBackgroundDrawable(mDrawable);
            }


            RelativeLayout.LayoutParams priceTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The price is pinned to the right edge of the line.
            priceTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            priceTextViewParams.setMargins(0, marginTop, 0, marginBottom);

            TextView priceTextView = new TextView(getContext());
            priceTextView.setGravity(Gravity.CENTER);
            priceTextView.setId(4);


            // A non-positive price hides the text but keeps its space with INVISIBLE. The price times
            // the chosen quantity is still reported to the total once per option item either way.
            if(optionItemPrice > 0){
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setText(("$" + String.valueOf(optionItemPrice)));
                priceTextView.setTextColor(Color.parseColor((brandMainColor)));
                // For price 8 and quantity 3 the first bind adds 24; a later rebind finds the item
                // already in countedItems and adds nothing, so the total stays put.
                if(countedItems.add(preOrderCategoryOptionItem)) optionConfirmContact.displayTotalCost(optionItemPrice * preOrderCategoryOptionItem.getmQuantity());
            }
            else{
                priceTextView.setVisibility(View.INVISIBLE);
                if(countedItems.add(preOrderCategoryOptionItem)) optionConfirmContact.displayTotalCost(optionItemPrice * preOrderCategoryOptionItem.getmQuantity());
            }

            // Each child is added with its own layout params, which carry the placement rules set
            // above.
            childLayout.addView(nameView, nameParam);
            childLayout.addView(modifiersTextView, modifiersTextViewParams);
            childLayout.addView(qtyTextView, qtyTextViewParams);
            childLayout.addView(priceTextView, priceTextViewParams);

            return childLayout;
        }

        @Override
        public int getItemCount() {
            // One row per option of the item, whatever its items' quantities.
            return optionList.size();
        }


        /**
         * Caches the row's views; optionLayout is the container whose child lines are cleared and
         * rebuilt on each bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView categoryName, unitPriceTitle, optionName,modifierTitle;
            public ConstraintLayout headerLayout, modifierLayout;
            public LinearLayout optionLayout;

            View view;

            public ViewHolder(View v) {
                super(v);
                view = v;
                headerLayout = (ConstraintLayout) view.findViewById(R.id.item_row_layout);
                modifierLayout = (ConstraintLayout) view.findViewById(R.id.constraintlayout_modifiers);
                categoryName = (TextView) view.findViewById(R.id.textview_category_name);
                unitPriceTitle = (TextView) view.findViewById(R.id.textview_unitprice_title);
                optionName = (TextView) view.findViewById(R.id.textview_option_name);
                modifierTitle = (TextView) view.findViewById(R.id.textview_modifiers_title);

                optionLayout = (LinearLayout) view.findViewById(R.id.option_row_layout);


            }

        }

    }


}
