/*
 * Shows a confirmation screen for one pre-order menu item and the option items the user picked,
 * with a running total, and adds the item to the cart when confirmed. onCreate loads the stored
 * language, brand, category and label JSON. onActivityCreated then seeds finalCost with the item's
 * base price and hands the item's options to an inner RecyclerView adapter, one row per option.
 * Each bound row builds a line for each option item with a quantity above 0 and reports that
 * item's price times quantity through displayTotalCost, which raises finalCost and rewrites the
 * total text. Confirming passes the item to CartHelper, zeroes every option quantity, clears
 * CartHelper's temporary values and pops the back stack.
 */
package com.fenletor.kabu.preorder.cart.option;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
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
 * Implements OptionConfirmContact so the inner adapter can push cost changes back through
 * displayTotalCost. Of the fields set by newInstance, only preOrderCategoryItem is rebuilt from
 * the arguments in onCreate.
 */
public class CartItemConfirmFragment extends Fragment implements OptionConfirmContact, SetItemListContact {
    public PreOrderCategoryOptionItem preOrderCategoryOptionItem;
    public PreOrderCategoryItem preOrderCategoryItem;
    public PreOrderCategoryOption preOrderCategoryOption;
    List<PreOrderCategoryOptionItem> optionItemList;
    List<PreOrderCategoryOption> optionList;
    RecyclerViewAdapter listAdapter;
    RecyclerView itemListView;
    PreOrderCategoryContainer preOrderCategoryC;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    Brands brands;
    BrandsListContainer BrandListContainer;
    BrandsListContainerJsonStorage BrandsListJsonStorage;
    Language language;
    LanguageJsonStorage languageJsonStorage;
    Button confirm_Btn;
    TextView itemTitle, qtyTitle, totalItemAmount, totalItemEnd, totalItemStart, totalItemCost;
    /**
     * Running total shown in totalItemCost; it starts at 0 and only grows, through the additions
     * in onActivityCreated and displayTotalCost.
     */
    int finalCost;
    LabelContainer labelContainer;
    LabelContainerJsonStorage labelContainerJsonStorage;
    /**
     * Either 1 or 7, from getClassType; picks which activity's count view the confirm button
     * refreshes.
     */
    int type;
    String preOrderMainColor;
    String preOrderTextColor;
    String backgroundColorValue;
    /**
     * Brand id from CartHelper, used as a list index into the stored brands list when reading
     * colours.
     */
    int brandCode;
    /**
     * Shared with the adapter for tinted backgrounds; each use loads a new drawable before tinting
     * it.
     */
    Drawable mDrawable;
    Drawable btnDrawable;

    /**
     * Keeps the item both as JSON in the arguments and directly in a field. The option item is
     * only set here, so a fragment rebuilt from its arguments alone has it null.
     */
    public static CartItemConfirmFragment newInstance(PreOrderCategoryItem preOrderCategoryItem, PreOrderCategoryOptionItem preOrderCategoryOptionItem) {
        CartItemConfirmFragment fragment = new CartItemConfirmFragment();
        Gson gson = new Gson();
        String preOrderItemJson = gson.toJson(preOrderCategoryItem);
        Bundle args = new Bundle();
        args.putString("category_item_code", preOrderItemJson);
        fragment.setArguments(args);
        fragment.preOrderCategoryItem = preOrderCategoryItem;
        fragment.preOrderCategoryOptionItem = preOrderCategoryOptionItem;
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment, fields set by newInstance are gone but the
        // arguments remain, so the item is parsed back from the JSON stored under the same key.
        if (preOrderCategoryItem == null && getArguments() != null) {
            preOrderCategoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
        }
        // Each storage reads its saved JSON from file and returns the parsed object; the casts
        // rely on each storage returning its own model type.
        languageJsonStorage = new LanguageJsonStorage(getContext());
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        type = getClassType();
        brands = new Brands(getContext());
        brandCode = getBrandCode();
        // Brand colours are stored as hex without a hash, so one is prepended here;
        // Color.parseColor later throws IllegalArgumentException if the stored text is not a valid
        // colour.
        backgroundColorValue = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_bg_color();
        preOrderMainColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
        preOrderTextColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preorder_set_confirm, container, false);
        itemListView = view.findViewById(R.id.recyclerview_item_confirm);
        totalItemAmount = view.findViewById(R.id.textview_total_quantity_item);
        totalItemStart = view.findViewById(R.id.textview_total_start);
        totalItemEnd = view.findViewById(R.id.textview_total_end);
        totalItemCost = view.findViewById(R.id.textview_total_quantity_cost);
        itemTitle = view.findViewById(R.id.textview_item_title);
        qtyTitle = view.findViewById(R.id.textview_qty_title);
        confirm_Btn = view.findViewById(R.id.btn_confirm);
        // backgroundColorValue is set in onCreate, which runs before onCreateView.
        view.setBackgroundColor(Color.parseColor(backgroundColorValue));
        confirm_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is handed to the cart before its option quantities are zeroed below, so
                // CartHelper still sees the chosen quantities.
                CartHelper.increment(preOrderCategoryItem);
                // Casts only the activity that opened this screen; getClassType returns only 1 or
                // 7, so one branch always runs.
                switch (type) {
                    case 1:
                        ((MainActivity) getActivity()).displayTotalCountView();
                        break;
                    case 7:
                        ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                        break;
                }
                // Resets the quantity of every option item in every option of this item to 0; the
                // JSON print inside runs once per option.
                for (int z = 0; z < preOrderCategoryItem.getOptionsList().size(); z++) {
                    for (PreOrderCategoryOptionItem next : preOrderCategoryItem.getOptionsList().get(z).getItemsList()) {
                        next.mQuantity = 0;
                    }
                    Gson gson = new Gson();
                    System.out.println("newItem:==" + gson.toJson(preOrderCategoryItem));
                }
                CartHelper.clearQtyCountList();
                CartHelper.clearTemporailyValue();
                // With a null name and POP_BACK_STACK_INCLUSIVE, every entry on this fragment
                // manager's back stack is popped, closing the whole flow that led here.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        optionItemList = new ArrayList<PreOrderCategoryOptionItem>();
        optionList = new ArrayList<PreOrderCategoryOption>();

        for (PreOrderCategoryOption option : preOrderCategoryItem.getOptionsList()) {
            optionItemList = option.getItemsList();
        }

        List<PreOrderCategoryItem> list = new ArrayList<PreOrderCategoryItem>();
        list.add(preOrderCategoryItem);

        // Collects every option of the item in order, and the adapter shows one row per entry.
        // optionItemList ends up holding the last option's items, while each row reads its own
        // items from its option.
        for (PreOrderCategoryOption option : preOrderCategoryItem.getOptionsList()) {
            optionItemList = option.getItemsList();
            optionList.add(option);
            Gson gson = new Gson();
            System.out.println("optionItemList:==" + gson.toJson(optionItemList));
        }

        // The total starts from the item's base price. Each child row built by the adapter then
        // adds its option item's price times its quantity through displayTotalCost. Example: base
        // 50 with two chosen items priced 10 and one priced 0 gives 70.
        finalCost += preOrderCategoryItem.getItemUnitPrice();
        // This fragment is passed as the OptionConfirmContact, so each row's cost lands in
        // finalCost.
        listAdapter = new RecyclerViewAdapter(getContext(), optionList, optionItemList, preOrderCategoryItem, brandCode, this);
        // The layout manager is built with the application context from FacebookSdk rather than
        // the fragment's context.
        LinearLayoutManager manager = new LinearLayoutManager(FacebookSdk.getApplicationContext(), RecyclerView.VERTICAL, false);
        itemListView.setLayoutManager(manager);
        itemListView.setAdapter(listAdapter);
        // Runs right after setAdapter. RecyclerView binds rows on its next layout pass, so the
        // cost text first shows the base price and then rises as rows report their costs.
        getTextAndColor();
    }

    /**
     * Fills the static labels and the totals line, and tints the confirm button with the brand's
     * main colour. The label JSON is read again into locals that shadow the fields.
     */
    private void getTextAndColor() {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        List<PreOrderCategoryOptionItem> totalList = new ArrayList<PreOrderCategoryOptionItem>();

        for (PreOrderCategoryOption option : preOrderCategoryItem.getOptionsList()) {
            totalList = option.getItemsList();

        }
        // A non-null option list uses the plural items label. The count shown is the number of
        // options, not the sum of quantities: two options with three chosen items show 2.
        if (preOrderCategoryItem.getOptionsList() != null) {
            totalItemStart.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderTotal() + " ");
            totalItemEnd.setText(" " + labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItems());
            totalItemAmount.setText(String.valueOf(preOrderCategoryItem.getOptionsList().size()));

        } else {
            totalItemStart.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderTotal() + " ");
            totalItemEnd.setText(" " + labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItem());
            totalItemAmount.setText(String.valueOf(preOrderCategoryItem.getOptionsList().size()));
        }
        // At this point finalCost holds only what has been added so far, normally just the base
        // price.
        totalItemCost.setText("$ " + String.valueOf(finalCost));
        itemTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItem());
        qtyTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderQty());
        itemTitle.setTextColor(Color.parseColor(preOrderTextColor));
        qtyTitle.setTextColor(Color.parseColor(preOrderTextColor));
        confirm_Btn.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderConfirm());
        // Both branches load the same drawable; ContextCompat is used below API 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {   //API version 22
            btnDrawable = getContext().getResources().getDrawable(R.drawable.textview_cart_modifier_background);
        } else {
            btnDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_cart_modifier_background);
        }
        // SRC mode replaces the colours the drawable draws with the brand's main colour.
        btnDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(preOrderMainColor), PorterDuff.Mode.SRC));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            confirm_Btn.setBackground(btnDrawable);
        } else {
            confirm_Btn.setBackgroundDrawable(btnDrawable);
        }
    }

    // 7: opened from a brand page, 1: opened from the main activity
    protected int getClassType() {
        if (CartHelper.getAssessPreOrderFromBrand())
            return 7;
        else
            return 1;
    }

    /**
     * The same id serves as the index into the brands list in onCreate and makeChildView.
     */
    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    /**
     * Called by the adapter once for each counted option item, with that item's price times its
     * quantity. Example: with finalCost 40, an argument of 15 shows "$ 55".
     */
    @Override
    public void displayTotalCost(int modifersUnitPrice) {
        finalCost += modifersUnitPrice;
        totalItemCost.setText("$ " + String.valueOf(finalCost));
    }

    /**
     * Opens the modifiers dialog for one option item; setTargetFragment with request code 10 links
     * the dialog back to this fragment. Both dialog methods use the same tag and request code.
     */
    public void showOptionModifiersDialog(PreOrderCategoryOptionItem preOptionItem) {

        DialogFragment newFragment = OptionModifiersFragment.newInstance(preOptionItem);
        newFragment.setTargetFragment(this, 10);
        newFragment.show(getFragmentManager(), "modifier");
    }

    /**
     * Works like showOptionModifiersDialog, but for the modifiers of the whole menu item.
     */
    public void showModifiersDialog(PreOrderCategoryItem preOptionItem) {
        DialogFragment newFragment = ModifiersFragment.newInstance(preOptionItem);
        newFragment.setTargetFragment(this, 10);
        newFragment.show(getFragmentManager(), "modifier");
    }


    @Override
    public void goToNextPage(PreOrderCategoryItem PreCatItem) {


    }

    /**
     * Non-static inner adapter: it reads the fragment's labelContainer, colours and mDrawable and
     * calls the fragment's dialog methods directly. Each row shows the item header (only at
     * position 0), the option number, and one child line for each chosen option item.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        public int brandCode;
        List<PreOrderCategoryOptionItem> optionItemList;
        PreOrderCategoryItem preOrderCategoryItem;
        OptionConfirmContact optionConfirmContact;
        List<PreOrderCategoryOption> optionList;
        Brands brands;
        private Context context;
        /**
         * Option items already added to the total, compared by reference. Rebinding a row never
         * counts the same object twice, while two distinct objects with equal values are still
         * both counted.
         */
        private final Set<PreOrderCategoryOptionItem> countedItems = Collections.newSetFromMap(new IdentityHashMap<PreOrderCategoryOptionItem, Boolean>());

        public RecyclerViewAdapter(Context context, List<PreOrderCategoryOption> optionList, List<PreOrderCategoryOptionItem> optionItemList, PreOrderCategoryItem preOrderCategoryItem, int brandCode, OptionConfirmContact optionConfirmContact) {
            this.context = context;
            this.brandCode = brandCode;
            this.optionItemList = optionItemList;
            this.preOrderCategoryItem = preOrderCategoryItem;
            this.optionConfirmContact = optionConfirmContact;
            this.optionList = optionList;
            this.brands = new Brands(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_confirm_grand, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // optionItemList is overwritten with this row's items on every bind.
            final PreOrderCategoryOption option = optionList.get(position);
            optionItemList = option.getItemsList();


            // Only the first row shows the item header, so the name and base price appear once,
            // above all options.
            if (position > 0)
                holder.headerLayout.setVisibility(View.GONE);
            else
                holder.headerLayout.setVisibility(View.VISIBLE);

            // Holders are recycled, so lines from an earlier bind are removed before new ones are
            // added.
            holder.optionLayout.removeAllViews();
            holder.categoryName.setText(preOrderCategoryItem.getItemName());
            holder.categoryName.setTextColor(Color.parseColor(preOrderMainColor));
            holder.unitPriceTitle.setText("$" + String.valueOf(preOrderCategoryItem.getItemUnitPrice()));
            holder.unitPriceTitle.setTextColor(Color.parseColor(preOrderMainColor));
            // The number appended is position plus one, so the first row is numbered 1.
            holder.optionName.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOption() + String.valueOf(position + 1));
            holder.optionName.setTextColor(Color.parseColor(preOrderMainColor));
            if (preOrderCategoryItem.getOptionsList() != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (int p = 0; p < option.getItemsList().size(); p++) {
                    // Only option items with a quantity above 0 get a line; an option with none
                    // chosen shows only its heading.
                    if (option.getItemsList().get(p).getmQuantity() > 0) {
                        int originalPrice = preOrderCategoryItem.getItemUnitPrice();
                        int modifierItemUnitPrice = option.getItemsList().get(p).getItemUnitPrice();
                        holder.categoryName.setText(preOrderCategoryItem.getItemName());
                        holder.categoryName.setTextColor(Color.parseColor(preOrderMainColor));
                        holder.unitPriceTitle.setText("$" + String.valueOf(originalPrice));
                        holder.unitPriceTitle.setTextColor(Color.parseColor(preOrderMainColor));
                        holder.optionName.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOption() + String.valueOf(position + 1));
                        holder.optionName.setTextColor(Color.parseColor(preOrderMainColor));
                        // INVISIBLE keeps the button's space; it is made VISIBLE below only when
                        // the menu item has a modifiers list.
                        holder.modifierLayout.setVisibility(View.INVISIBLE);
                        // Measured with UNSPECIFIED specs to get the button's natural size; the
                        // width is passed to makeChildView to size the name column.
                        holder.modifierLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        holder.modifierTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderModify());
                        holder.modifierTitle.setTextColor(Color.WHITE);
                        int modifierIconWidth = holder.modifierLayout.getMeasuredWidth();
                        int modifierIconHeight = holder.modifierLayout.getMeasuredHeight();
                        Log.d("MeasuredHeight_confirm", String.valueOf(holder.modifierLayout.getMeasuredHeight()));
                        Log.d("MeasuredWidth_confirm", String.valueOf(holder.modifierLayout.getMeasuredWidth()));

                        // This button opens the modifiers of the whole menu item, not those of the
                        // option item.
                        if (preOrderCategoryItem.getCategoryItemModifiersList() != null) {
                            holder.modifierLayout.setVisibility(View.VISIBLE);
                            holder.modifierLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    showModifiersDialog(preOrderCategoryItem);

                                }
                            });
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {   //API version 22
                            mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
                        } else {
                            mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
                        }
                        mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(preOrderMainColor), PorterDuff.Mode.SRC));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.modifierLayout.setBackground(mDrawable);
                        } else {
                            holder.modifierLayout.setBackgroundDrawable(mDrawable);
                        }

                        // Repeats the outer quantity check, so it always holds here.
                        if (option.getItemsList().get(p).getmQuantity() > 0) {
                            holder.optionLayout.addView(makeChildView(holder, option.getItemsList().get(p), modifierIconWidth, modifierIconHeight, modifierItemUnitPrice), layoutParams);
                        }
                    }
                }
            }
        }

        /**
         * Builds one child line: name, modifier button, quantity and price. The first line built
         * for an option item also adds its price to the fragment's running total.
         */
        private View makeChildView(final RecyclerViewAdapter.ViewHolder holder, final PreOrderCategoryOptionItem optionItem, int modifierIconWidth, int modifierIconHeight, int modifierItemUnitPrice) {
            // Each margin is converted from pixels to dp and truncated, then converted back to
            // pixels, which rounds it down to whole dp. Example: 13 px at density 2 gives 6 dp,
            // then 12 px.
            int cartItemMarginTop = (int) (getResources().getDimension(R.dimen.cart_item_margin_top) / getResources().getDisplayMetrics().density);
            int cartItemMarginBottom = (int) (getResources().getDimension(R.dimen.cart_item_margin_bottom) / getResources().getDisplayMetrics().density);
            int cartItemMarginLeft = (int) (getResources().getDimension(R.dimen.cart_item_margin_left) / getResources().getDisplayMetrics().density);
            // The quantity margin stays in raw pixels, without the dp rounding.
            int cartItemQtyMarginLeft = (int) (getResources().getDimension(R.dimen.qty_item_margin_left_set_confirm));
            int childMarginTop = (int) (cartItemMarginTop * context.getResources().getDisplayMetrics().density);
            int childMarginBottom = (int) (cartItemMarginBottom * context.getResources().getDisplayMetrics().density);
            int childMarginLeft = (int) (cartItemMarginLeft * context.getResources().getDisplayMetrics().density);
            int modifersLayoutWidth = modifierIconWidth;
            String preOrderColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
            String preOrderTextColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
            RelativeLayout childLayout = new RelativeLayout(getContext());

            // Name column width: with modifiers it is the measured button width plus 120 dp,
            // otherwise just 120 dp. Example at density 3 with a measured width of 90: 450 px with
            // modifiers, 360 px without.
            if (optionItem.getModifiersList() != null)
                modifersLayoutWidth = modifersLayoutWidth + (int) (120 * context.getResources().getDisplayMetrics().density);
            else
                modifersLayoutWidth = (int) (120 * context.getResources().getDisplayMetrics().density);

            RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(modifersLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            childParams.setMargins(childMarginLeft, childMarginTop, 0, childMarginBottom);
            TextView optionItem_name = new TextView(getContext());

            // Ids 1 to 4 only need to be distinct inside childLayout so the RelativeLayout rules
            // can refer to them; the modifier is placed to the right of the view with id 1, the
            // name.
            optionItem_name.setId(1);
            int modifierLayoutWidth = (int) getResources().getDimension(R.dimen.modifiers_layout_width);
            int modifierLayoutHeight = (int) getResources().getDimension(R.dimen.modifiers_layout_height);
            RelativeLayout.LayoutParams optionItemModifierParams = new RelativeLayout.LayoutParams(modifierLayoutWidth, modifierLayoutHeight);
            final TextView optionItem_modifier = new TextView(getContext());
            optionItemModifierParams.addRule(RelativeLayout.CENTER_VERTICAL);
            optionItemModifierParams.setMargins(0, childMarginTop, 0, childMarginBottom);
            optionItem_modifier.setId(2);
            optionItem_modifier.setGravity(Gravity.CENTER);
            optionItemModifierParams.addRule(RelativeLayout.RIGHT_OF, optionItem_name.getId());

            RelativeLayout.LayoutParams optionItem_qtyParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView optionItem_qty = new TextView(getContext());
            optionItem_qtyParams.addRule(RelativeLayout.CENTER_VERTICAL);
            optionItem_qty.setId(3);
            optionItem_qtyParams.setMargins(cartItemQtyMarginLeft, childMarginTop, 0, childMarginBottom);

            // Callers in this file pass only items with a quantity above 0, so this branch runs
            // for every line built.
            if (optionItem.getmQuantity() > 0) {

                optionItem_name.setText(optionItem.getItemName());
                optionItem_name.setTextColor(Color.parseColor(preOrderTextColor));
                optionItem_qty.setText(String.valueOf(optionItem.getmQuantity()));
                optionItem_qty.setTextColor(Color.parseColor(preOrderTextColor));
                optionItem_modifier.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderModify());
                optionItem_modifier.setTextColor(Color.WHITE);
                optionItem_modifier.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_small));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {   //API version 22
                    mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
                } else {
                    mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
                }
                mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(preOrderColor), PorterDuff.Mode.SRC));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    optionItem_modifier.setBackground(mDrawable);
                    optionItem_modifier.setPadding(2, 2, 2, 2);
                } else {
                    optionItem_modifier.setBackgroundDrawable(mDrawable);
                    optionItem_modifier.setPadding(2, 2, 2, 2);
                }

                // Hidden by default and shown only when the option item has its own modifiers
                // list, which the button then opens.
                optionItem_modifier.setVisibility(View.GONE);
                if (optionItem.getModifiersList() != null) {
                    optionItem_modifier.setVisibility(View.VISIBLE);
                    if (optionItem.getModifiersList() != null) {
                        optionItem_modifier.setVisibility(View.VISIBLE);
                        optionItem_modifier.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The modifiers of this line's option item.
                                showOptionModifiersDialog(optionItem);

                            }
                        });
                    }
                }
            }
            // The modifier background is set again after the branch, with a newly loaded and
            // tinted drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {   //API version 22
                mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
            } else {
                mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
            }
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(preOrderColor), PorterDuff.Mode.SRC));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                optionItem_modifier.setBackground(mDrawable);
            } else {
                optionItem_modifier.setBackgroundDrawable(mDrawable);
            }

            RelativeLayout.LayoutParams optionItem_costParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the price to the right edge of the line.
            optionItem_costParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            optionItem_costParams.setMargins(0, childMarginTop, 0, childMarginBottom);
            TextView optionItem_modifier_cost = new TextView(getContext());
            optionItem_modifier_cost.setGravity(Gravity.CENTER);
            optionItem_modifier_cost.setId(4);

            // A price of 0 or below hides the price but keeps its space, so the columns still line
            // up. displayTotalCost is called in both branches, once per option item.
            if (modifierItemUnitPrice > 0) {
                optionItem_modifier_cost.setVisibility(View.VISIBLE);
                optionItem_modifier_cost.setText("$" + String.valueOf(modifierItemUnitPrice));
                optionItem_modifier_cost.setTextColor(Color.parseColor(preOrderColor));
                // add returns true only the first time this object is seen, so the total grows
                // once per option item however often its row is bound. Example: price 10 and
                // quantity 2 add 20 the first time and nothing after that.
                if (countedItems.add(optionItem))
                    optionConfirmContact.displayTotalCost(modifierItemUnitPrice * optionItem.getmQuantity());
            } else {
                optionItem_modifier_cost.setVisibility(View.INVISIBLE);
                if (countedItems.add(optionItem))
                    optionConfirmContact.displayTotalCost(modifierItemUnitPrice * optionItem.getmQuantity());
            }
            childLayout.addView(optionItem_name, childParams);
            childLayout.addView(optionItem_modifier, optionItemModifierParams);
            childLayout.addView(optionItem_qty, optionItem_qtyParams);
            childLayout.addView(optionItem_modifier_cost, optionItem_costParams);

            return childLayout;
        }


        /**
         * One row for each option collected in onActivityCreated.
         */
        @Override
        public int getItemCount() {
            return optionList.size();
        }

        /**
         * Holds the views of one option row, looked up once from the item_list_confirm_grand
         * layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout headerLayout;
            public ConstraintLayout modifierLayout;
            /**
             * Container that makeChildView's lines are added to, and cleared from on each bind.
             */
            public LinearLayout optionLayout;
            public TextView categoryName;
            public TextView modifierTitle;
            public TextView unitPriceTitle;
            public TextView optionName;

            View view;

            public ViewHolder(View v) {
                super(v);
                view = v;

                headerLayout = view.findViewById(R.id.item_row_layout);
                modifierLayout = view.findViewById(R.id.constraintlayout_modifiers);
                categoryName = view.findViewById(R.id.textview_category_name);
                unitPriceTitle = view.findViewById(R.id.textview_unitprice_title);
                optionName = view.findViewById(R.id.textview_option_name);
                modifierTitle = view.findViewById(R.id.textview_modifiers_title);
                optionLayout = view.findViewById(R.id.option_row_layout);
            }
        }
    }
}
