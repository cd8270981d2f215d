/*
 * Builds the confirmation screen for a set item and the option items chosen for it. Data comes
 * from JSON storage (language, brand list, category container and labels), and colours come from
 * the brand entry that CartHelper's brand id selects. A RecyclerView shows one row per option of
 * the item. Each row holds a child line for every option item whose quantity is positive. Each new
 * line reports its price times quantity to the fragment through displayTotalCost, which adds it to
 * finalCost; finalCost starts at the set's unit price, and an identity set in the adapter stops
 * rebinding from counting a line twice. Confirm adds the item to the cart through CartHelper,
 * refreshes the host activity's count view, zeroes every option quantity, clears CartHelper's
 * temporary state and pops the whole back stack, while the modify buttons open modifier dialogs
 * that target this fragment.
 */
package com.fenletor.kabu.preorder.setList.option;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.preorder.modifiers.OptionModifiersFragment;
import com.fenletor.kabu.preorder.setList.SetItemListContact;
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

public class ConfirmFragment extends Fragment implements OptionConfirmContact, SetItemListContact {
    RecyclerView itemListView;
    TextView totalItemAmount;
    TextView totalItemStart;
    TextView totalItemEnd;
    TextView totalItemCost;
    TextView itemTitle;
    TextView qtyTitle;
    Button confirmBtn;
    RecyclerViewAdapter listAdapter;
    /**
     * Running total in whole units, shown after "$ ". It is seeded in onCreateView and then only
     * grows through displayTotalCost, so a new view starts a new sum.
     */
    int finalCost = 0;
    Language language;
    BrandsListContainer BrandListContainer;
    PreOrderCategoryContainer preOrderCategoryC;
    LabelContainer labelContainer;
    /**
     * Assigned directly by newInstance. It is lost when the system recreates the fragment, and
     * onCreateView then rebuilds it from the JSON argument.
     */
    public PreOrderCategoryItem preOrderCategoryItem;
    public PreOrderCategoryOptionItem preOrderCategoryOptionItem;
    String preOrderMainColor, preOrderTextColor;
    int brandCode;
    LanguageJsonStorage languageJsonStorage;
    BrandsListContainerJsonStorage BrandsListJsonStorage;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    LabelContainerJsonStorage labelContainerJsonStorage;
    String backgroundColorValue;
    Drawable btnDrawable;
    Drawable mDrawable;
    /**
     * Host marker from getClassType: 7 for a brand page, 1 otherwise. The confirm click uses it to
     * choose which activity class to cast to.
     */
    int type;
    Brands brands;

    /**
     * The item is written as JSON into the arguments, and onCreateView reads the two fields set
     * directly here. When the fragment is recreated, preOrderCategoryItem is read back from the
     * arguments.
     */
    public static ConfirmFragment newInstance(PreOrderCategoryItem categoryC, PreOrderCategoryOptionItem option) {
        ConfirmFragment fragment = new ConfirmFragment();
        String mCatItem = new Gson().toJson(categoryC);
        Bundle bundle = new Bundle();
        bundle.putString("category_item_code", mCatItem);
        fragment.setArguments(bundle);
        fragment.preOrderCategoryItem = categoryC;
        fragment.preOrderCategoryOptionItem = option;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each JSON file is read every time the view is created. labelContainer, read here, is the
        // one the adapter rows use for the option and modify labels.
        languageJsonStorage = new LanguageJsonStorage(getContext());
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // The host is decided here, from CartHelper's flag at view creation, not at click time.
        type = getClassType();
        View v = inflater.inflate(R.layout.fragment_preorder_set_confirm, container, false);
        itemListView = v.findViewById(R.id.recyclerview_item_confirm);
        totalItemAmount = v.findViewById(R.id.textview_total_quantity_item);
        totalItemStart = v.findViewById(R.id.textview_total_start);
        totalItemEnd = v.findViewById(R.id.textview_total_end);
        totalItemCost = v.findViewById(R.id.textview_total_quantity_cost);
        itemTitle = v.findViewById(R.id.textview_item_title);
        qtyTitle = v.findViewById(R.id.textview_qty_title);
        confirmBtn = v.findViewById(R.id.btn_confirm);
        List<PreOrderCategoryOptionItem> optionItemList = new ArrayList<>();
        List<PreOrderCategoryOption> optionList = new ArrayList<>();
        List<PreOrderCategoryItem> itemDatas = new ArrayList<>();
        // Only runs when the field set in newInstance is missing. The item then comes back from
        // the argument JSON as a new object, holding whatever option quantities were serialised at
        // creation.
        if (preOrderCategoryItem == null && getArguments() != null) {
            preOrderCategoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
        }
        System.out.println("confirm page item:==" + new Gson().toJson(preOrderCategoryItem));
        // optionList collects every option in order, one per adapter row. optionItemList ends as
        // the item list of the last option, or stays the empty list when there are no options; the
        // adapter reloads it per row anyway.
        for (PreOrderCategoryOption optionC : preOrderCategoryItem.getOptionsList()) {
            optionItemList = optionC.getItemsList();
            optionList.add(optionC);
            System.out.println("optionItemList:==" + new Gson().toJson(optionItemList));
        }

        // itemDatas holds just this one item.
        itemDatas.add(preOrderCategoryItem);
        brands = new Brands(getContext());
        // The brand id from CartHelper is the key passed to get() on the brands collection, here
        // and again in getTextAndColor's colour fields and in makeChildView.
        brandCode = getBrandCode();
        // Brand colours are stored without the leading '#'. It is added so that Color.parseColor
        // accepts them, and parseColor throws IllegalArgumentException on any malformed value.
        backgroundColorValue = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_bg_color();
        preOrderMainColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
        preOrderTextColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
        v.setBackgroundColor(Color.parseColor(backgroundColorValue));
        // The total starts at the set's own unit price. Each option line built in makeChildView
        // then adds its price times its quantity through displayTotalCost. For example, a set at 50
        // with two of an option item at 10 and one at 0 shows 70.
        finalCost = preOrderCategoryItem.getItemUnitPrice();

        // The fragment passes itself as the OptionConfirmContact, so every child line built by the
        // adapter feeds its cost back into finalCost.
        listAdapter = new RecyclerViewAdapter(getContext(), itemDatas, optionList, optionItemList, preOrderCategoryItem, brandCode, this);

        LinearLayoutManager llm = new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        itemListView.setLayoutManager(llm);

        itemListView.setAdapter(listAdapter);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category name is overwritten with the item's own name before the item is
                // handed to CartHelper.increment.
                preOrderCategoryItem.setCategoryName(preOrderCategoryItem.getItemName());
                CartHelper.increment(preOrderCategoryItem);
                // 1: opened from the main menu, 7: opened from a brand page
                switch (type) {
                    case 1:

                        ((MainActivity) getActivity()).displayTotalCountView();
                        break;
                    case 7:

                        ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                        break;
                }
                // Every option item's quantity is reset to 0 on this item object once it has been
                // added, for each option in turn. The JSON dump after each option shows the state
                // so far.
                for (int i = 0; i < preOrderCategoryItem.getOptionsList().size(); i++) {
                    for (PreOrderCategoryOptionItem optionItemC : preOrderCategoryItem.getOptionsList().get(i).getItemsList())
                        optionItemC.mQuantity = 0;
                    System.out.println("newItem:==" + new Gson().toJson(preOrderCategoryItem));
                }
                // Clears CartHelper's per-selection counters, so the next set starts from empty
                // values.
                CartHelper.clearQtyCountList();
                CartHelper.clearTemporailyValue();
                // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, which
                // leaves the screen that was shown before the first added transaction.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        getTextAndColor();
        return v;
    }

    /**
     * Returns 7 when CartHelper reports that pre-order was opened from a brand page, otherwise 1.
     * The confirm click switch only handles these two values.
     */
    protected int getClassType() {
        int type;
        if (CartHelper.getAssessPreOrderFromBrand()) {
            type = 7;
        } else {
            type = 1;
        }
        return type;
    }

    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    /**
     * Reads the label file again, not the labelContainer field. It then fills the footer and
     * header captions, tints the confirm button with the brand's main colour, and needs
     * preOrderTextColor and preOrderMainColor to be set already.
     */
    private void getTextAndColor() {
        LabelContainerJsonStorage labelJSStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelC = (LabelContainer) labelJSStorage.readJsonStringFromFile().getObjectFromJson();
        if (preOrderCategoryItem.getOptionsList() != null) {
            // The plural items label is used here. The count is the number of options in the item,
            // not the sum of quantities, so an item with three options reads as the total label,
            // then 3, then the items label.
            totalItemStart.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderTotal() + " ");
            totalItemEnd.setText(" " + labelC.getGetLabel().getLabel().getAppsTextPreOrderItems());
            totalItemAmount.setText(String.valueOf(preOrderCategoryItem.getOptionsList().size()));

        } else {
            totalItemStart.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderTotal() + " ");
            totalItemEnd.setText(" " + labelC.getGetLabel().getLabel().getAppsTextPreOrderItem());
            totalItemAmount.setText(String.valueOf(preOrderCategoryItem.getOptionsList().size()));
        }
        itemTitle.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderItem());
        qtyTitle.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderQty());
        itemTitle.setTextColor(Color.parseColor(preOrderTextColor));
        qtyTitle.setTextColor(Color.parseColor(preOrderTextColor));
        confirmBtn.setText(labelC.getGetLabel().getLabel().getAppsTextPreOrderConfirm());
        // From API 22 the Resources call is used, and older devices go through ContextCompat.
        // Either way the drawable comes from the same resource.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            btnDrawable = this.getContext().getResources().getDrawable(R.drawable.textview_cart_modifier_background);
        } else {
            btnDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.textview_cart_modifier_background);
        }
        // The background drawable is tinted with the brand's main colour through a SRC-mode
        // PorterDuff filter.
        btnDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(preOrderMainColor), PorterDuff.Mode.SRC));
        // setBackground exists only from API 16. Older versions use the deprecated
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            confirmBtn.setBackground(btnDrawable);
        } else {
            confirmBtn.setBackgroundDrawable(btnDrawable);
        }
    }

    @Override
    public void displayTotalCost(int mPrice) {
        finalCost += mPrice;
        totalItemCost.setText("$ " + String.valueOf(finalCost));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void goToNextPage(PreOrderCategoryItem preOrderItem) {

    }

    /**
     * Shows OptionModifiersFragment as a dialog tagged "modifier", with this fragment as its
     * target and request code 10, so the dialog can reach this fragment through getTargetFragment.
     */
    public void showOptionModifiersDialog(PreOrderCategoryOptionItem option) {
        OptionModifiersFragment mod = OptionModifiersFragment.newInstance(option);
        mod.setTargetFragment(ConfirmFragment.this,
                10);
        mod.show(getFragmentManager(), "modifier");
    }

    /**
     * Same as showOptionModifiersDialog but for the whole set item, opening ModifiersFragment with
     * the same tag and request code.
     */
    public void showModifiersDialog(PreOrderCategoryItem option) {
        ModifiersFragment mod = ModifiersFragment.newInstance(option);
        mod.setTargetFragment(ConfirmFragment.this,
                10);
        mod.show(getFragmentManager(), "modifier");
    }

    /**
     * Row adapter with one row per option. Row 0 also carries the header with the item name, unit
     * price and item-level modify button, and each row's body lists the option items with a
     * positive quantity.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private Context context;
        private List<PreOrderCategoryItem> itemDatas;
        List<PreOrderCategoryOptionItem> optionItemList;
        List<PreOrderCategoryOption> optionList;
        PreOrderCategoryItem preOrderCategoryItem;
        OptionConfirmContact optionConfirmContact;
        public int brandCode;
        Brands brands;
        /**
         * Identity-based rather than equals-based, so two option items that compare equal but are
         * different objects are each counted once. add returns false for an item already counted,
         * which makes a rebind report 0 instead of adding the cost again.
         */
        private final Set<PreOrderCategoryOptionItem> countedOptions = Collections.newSetFromMap(new IdentityHashMap<PreOrderCategoryOptionItem, Boolean>());

        public RecyclerViewAdapter(Context context, List<PreOrderCategoryItem> itemDatas, List<PreOrderCategoryOption> optionList, List<PreOrderCategoryOptionItem> optionItemList, PreOrderCategoryItem preOrderCategoryItem, int brandCode, OptionConfirmContact optionConfirmContact) {
            this.context = context;
            this.brandCode = brandCode;
            this.optionItemList = optionItemList;
            this.preOrderCategoryItem = preOrderCategoryItem;
            this.itemDatas = itemDatas;
            this.optionConfirmContact = optionConfirmContact;
            this.optionList = optionList;
            this.brands = new Brands(context);

        }


        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_comfirm_set, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, int position) {
            ConstraintSet set = new ConstraintSet();
            set.clone(holder.headerLayout);
            for (PreOrderCategoryItem productList : itemDatas) {

            }
            // The row position is the option's index in optionList, in the order the options
            // appear in the item.
            PreOrderCategoryOption optionItem = optionList.get(position);
            optionItemList = optionItem.getItemsList();
            // only the first row shows the header
            if (position > 0) {
                holder.headerLayout.setVisibility(View.GONE);
            } else {
                holder.headerLayout.setVisibility(View.VISIBLE);
            }
            // Recycled holders keep the child lines from their previous binding, so the lines are
            // cleared before being rebuilt; without this a row would show duplicate lines.
            holder.optionLayout.removeAllViews();
            if (preOrderCategoryItem.getOptionsList() != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                for (int j = 0; j < optionItem.getItemsList().size(); j++) {
                    PreOrderCategoryOptionItem optionItemC = optionItem.getItemsList().get(j);
                    // The header texts and the modify button are only set when at least one option
                    // item in this row has a positive quantity. They are rewritten with the same
                    // values for each such item.
                    if (optionItemC.getmQuantity() > 0) {
                        int mCatPrice = preOrderCategoryItem.getItemUnitPrice();
                        int mOpPrice = optionItem.getItemsList().get(j).getItemUnitPrice();
                        holder.categoryName.setText(preOrderCategoryItem.getItemName());
                        holder.categoryName.setTextColor(Color.parseColor(preOrderMainColor));
                        holder.unitPriceTitle.setText("$" + String.valueOf(mCatPrice));
                        holder.unitPriceTitle.setTextColor(Color.parseColor(preOrderMainColor));
                        // The option caption is the label followed by the 1-based row number, so
                        // position 0 reads as the label plus "1".
                        holder.optionName.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOption() + String.valueOf(position + 1));
                        holder.optionName.setTextColor(Color.parseColor(preOrderMainColor));
                        holder.modifierLayout.setVisibility(View.INVISIBLE);
                        // measure(0, 0) passes UNSPECIFIED for both dimensions and gives the
                        // layout's natural size. The measured width is later added to the name
                        // column of child lines whose option item has modifiers.
                        holder.modifierLayout.measure(0, 0);
                        holder.modifierTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderModify());
                        int width = holder.modifierLayout.getMeasuredWidth();
                        int height = holder.modifierLayout.getMeasuredHeight();
                        Log.d("MeasuredHeight_confirm", String.valueOf(holder.modifierLayout.getMeasuredHeight()));
                        Log.d("MeasuredWidth_confirm", String.valueOf(holder.modifierLayout.getMeasuredWidth()));
                        // The item-level modify button becomes visible and clickable only when the
                        // set item has a non-null modifiers list; otherwise it stays INVISIBLE and
                        // keeps its space.
                        if (preOrderCategoryItem.getCategoryItemModifiersList() != null) {

                            holder.modifierLayout.setVisibility(View.VISIBLE);
                            holder.modifierLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showModifiersDialog(preOrderCategoryItem);
                                }
                            });
                        }
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                            mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
                        } else {
                            mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
                        }
                        mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(preOrderMainColor), PorterDuff.Mode.SRC));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            holder.modifierLayout.setBackground(mDrawable);
                        } else {
                            holder.modifierLayout.setBackgroundDrawable(mDrawable);
                        }
                        if (optionItem.getItemsList().get(j).getmQuantity() > 0) {
                            // Each qualifying option item becomes one full-width line appended to
                            // the row's option layout, priced at the option item's own unit price.
                            holder.optionLayout.addView(makeChildView(holder, optionItem.getItemsList().get(j), width, height, mOpPrice), params);
                        }
                    }
                }
            }
        }

        // get the number of datas in the list
        @Override
        public int getItemCount() {
            return optionList.size();
        }

        /**
         * Caches the views of item_list_comfirm_set: the header layout, the option caption and the
         * container that receives the generated lines.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout optionLayout;
            public TextView categoryName, unitPriceTitle, optionName, modifierTitle;
            public ConstraintLayout headerLayout, nameLayout, modifierLayout;
            View view;

            public ViewHolder(View itemView) {

                super(itemView);
                view = itemView;
                headerLayout = itemView.findViewById(R.id.item_row_layout);
                nameLayout = itemView.findViewById(R.id.constraintlayout_name);
                modifierLayout = itemView.findViewById(R.id.constraintlayout_modifiers);
                categoryName = itemView.findViewById(R.id.textview_category_name);
                unitPriceTitle = itemView.findViewById(R.id.textview_unitprice_title);
                optionName = itemView.findViewById(R.id.textview_option_name);
                modifierTitle = itemView.findViewById(R.id.textview_modifiers_title);
                optionLayout = itemView.findViewById(R.id.option_row_layout);

            }
        }

        /**
         * Builds one line as a RelativeLayout with four TextViews: name, modify button, quantity
         * and price. As a side effect it reports the line's cost to the running total. The width
         * and height parameters come from the row's measured modify layout.
         */
        private View makeChildView(ViewHolder holder, PreOrderCategoryOptionItem option, int modifierLayoutWidth, int modifierLayoutHeight, int mUnitPrice) {
            // Declare the variable
            int defaultMarginTop = (int) (getResources().getDimension(R.dimen.cart_item_margin_top) / getResources().getDisplayMetrics().density);
            int defaultMarginBottom = (int) (getResources().getDimension(R.dimen.cart_item_margin_bottom) / getResources().getDisplayMetrics().density);
            int defaultMarginLeft = (int) (getResources().getDimension(R.dimen.cart_item_margin_left) / getResources().getDisplayMetrics().density);
            // The quantity margin is kept in pixels, unlike the three margins above.
            int quantityMarginLeft = (int) (getResources().getDimension(R.dimen.qty_item_margin_left_set_confirm));
            float scale = this.context.getResources().getDisplayMetrics().density;
            int marginTop = (int) (defaultMarginTop * scale);
            int marginBottom = (int) (defaultMarginBottom * scale);
            int marginLeft = (int) (defaultMarginLeft * scale);
            String mainColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
            String textColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
            // create relative layout for the item layout
            // and put it in the option layout
            RelativeLayout layout = new RelativeLayout(getContext());
            int width;
            // The name column is 120dp wide, widened by the measured modify layout width when the
            // option item has modifiers. At density 2 with a measured width of 100px this gives
            // 340px.
            if (option.getModifiersList() != null) {
                width = (int) (120 * scale) + modifierLayoutWidth;
            } else {
                width = (int) (120 * scale);
            }
            AsyncHttpClient.log.d("textlayout width", String.valueOf(width));
            RelativeLayout.LayoutParams optionLP = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            optionLP.setMargins(marginLeft, marginTop, 0, marginBottom);

            // the first textview at left for setting option item name
            final TextView categoryItemName = new TextView(getContext());
            // Ids 1 to 4 only need to be unique inside this RelativeLayout, where the RIGHT_OF
            // rule refers to them.
            categoryItemName.setId(1);

            // second text view for modifiers

            int ModifierWith = (int) getResources().getDimension(R.dimen.modifiers_layout_width);
            int ModifierHeight = (int) getResources().getDimension(R.dimen.modifiers_layout_height);
            RelativeLayout.LayoutParams modifiersLP = new RelativeLayout.LayoutParams(ModifierWith, ModifierHeight);
            final TextView modifiersLayout = new TextView(getContext());
            modifiersLP.addRule(RelativeLayout.CENTER_VERTICAL);
            modifiersLP.setMargins(2, marginTop, 2, marginBottom);
            modifiersLayout.setId(2);
            modifiersLayout.setGravity(Gravity.CENTER);
            // Places the modify button directly to the right of the name column and centres it
            // vertically.
            modifiersLP.addRule(RelativeLayout.RIGHT_OF, categoryItemName.getId());

            // the third text view for quantity

            RelativeLayout.LayoutParams qtyLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            final TextView qtyMeasureWidth = new TextView(getContext());
            qtyLP.addRule(RelativeLayout.CENTER_VERTICAL);
            qtyMeasureWidth.setId(3);
            // The quantity view has no horizontal rule, so it sits against the parent's left edge
            // and is offset only by quantityMarginLeft.
            qtyLP.setMargins(quantityMarginLeft, marginTop, 0, marginBottom);

            // The caller only passes option items with a positive quantity, so this branch runs
            // for every line it builds.
            if (option.getmQuantity() > 0) {
                categoryItemName.setText(option.getItemName());
                categoryItemName.setTextColor(Color.parseColor(textColor));
                qtyMeasureWidth.setText(String.valueOf(option.getmQuantity()));
                qtyMeasureWidth.setTextColor(Color.parseColor(textColor));

                modifiersLayout.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderModify());
                modifiersLayout.setTextColor(Color.WHITE);
                modifiersLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_small));
                modifiersLayout.setBackgroundColor(Color.parseColor(mainColor));
                // Hidden by default and shown only below when the option item has a non-null
                // modifiers list, which then also opens the option modifiers dialog on tap.
                modifiersLayout.setVisibility(View.GONE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    mDrawable = context.getResources().getDrawable(R.drawable.textview_cart_modifier_background);
                } else {
                    mDrawable = ContextCompat.getDrawable(context, R.drawable.textview_cart_modifier_background);
                }
                mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mainColor), PorterDuff.Mode.SRC));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    modifiersLayout.setBackground(mDrawable);
                    modifiersLayout.setPadding(2, 2, 2, 2);
                } else {
                    modifiersLayout.setBackgroundDrawable(mDrawable);
                    modifiersLayout.setPadding(2, 2, 2, 2);
                }
                if (option.getModifiersList() != null) {
                    modifiersLayout.setVisibility(View.VISIBLE);
                    modifiersLayout.setVisibility(View.VISIBLE);
                    modifiersLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showOptionModifiersDialog(option);
                        }
                    });
                }

            }
            RelativeLayout.LayoutParams tvLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The price is pinned to the right edge and vertically centred, forming the right-hand
            // column.
            tvLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvLP.addRule(RelativeLayout.CENTER_VERTICAL);
            tvLP.setMargins(0, marginTop, 0, marginBottom);
            final TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setId(4);
            // The price label is visible only for a positive price. INVISIBLE keeps its space so
            // the right-hand column stays aligned. Either way the price times the line's quantity,
            // zero included, is reported to the running total once for each option item.
            if (mUnitPrice > 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("$" + String.valueOf(mUnitPrice));
                tv.setTextColor(Color.parseColor(mainColor));
                optionConfirmContact.displayTotalCost(countedOptions.add(option) ? mUnitPrice * option.getmQuantity() : 0);
            } else {
                tv.setVisibility(View.INVISIBLE);
                optionConfirmContact.displayTotalCost(countedOptions.add(option) ? mUnitPrice * option.getmQuantity() : 0);
            }

            // Views are added in order, but RelativeLayout places them by their rules and ids, not
            // by the order they are added.
            layout.addView(categoryItemName, optionLP);
            layout.addView(modifiersLayout, modifiersLP);
            layout.addView(qtyMeasureWidth, qtyLP);
            layout.addView(tv, tvLP);

            // Returns the created layout
            return layout;
        }
    }
}
