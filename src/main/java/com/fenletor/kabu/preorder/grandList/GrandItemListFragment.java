/*
 * Shows one pre-order menu category as a scrolling list of items with per-item quantity controls,
 * coloured from stored brand settings and using labels and an image base URL read from stored JSON
 * files. The fragment gets its category from the field set by newInstance, or else from the JSON
 * in its arguments. It stamps each item with the category name and code and hands the list to the
 * inner adapter. The adapter's plus and minus buttons change quantities through CartHelper, then
 * refresh the host activity's total-count view, picking the activity class from the type chosen by
 * getClassType. Items with options go to the option page, items with modifiers open modifier or
 * cancel dialogs, and tapping a row opens the item detail screen.
 */
package com.fenletor.kabu.preorder.grandList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenletor.kabu.Config;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.grandList.option.GrandOptionFragment;
import com.fenletor.kabu.preorder.modifiers.CancelContact;
import com.fenletor.kabu.preorder.modifiers.CancelFragment;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategory;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Implements CancelContact through dataUpdate; the fragment passes itself to the adapter with
 * setItemAmountCountContact.
 */
public class GrandItemListFragment extends Fragment implements CancelContact {

    TextView itemTitle;
    RecyclerView itemListView;
    ImageButton scrollBtn;
    LinearLayoutManager mLayoutManager;


    GrandItemListAdapter grandItemListAdapter;
    List<PreOrderCategoryItem> itemList;

    /**
     * Either 1 or 7, from getClassType; it decides whether getActivity is cast to MainActivity or
     * DynamicBrandActivity before the total-count view is refreshed.
     */
    int type;
    Language language;
    BrandsListContainer BrandListContainer;
    BrandsListContainerJsonStorage BrandsListJsonStorage;
    Brands brands;
    LabelContainer labelContainer;
    LabelContainerJsonStorage labelContainerJsonStorage;
    LanguageJsonStorage languageJsonStorage;
    PreOrderCategoryContainer preOrderCategoryC;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    /**
     * Brand id from CartHelper, used as the key into getBrands().get(...) to look up colours; the
     * adapter receives its own copy.
     */
    private int brandCode;

    SelectCategoryFragment parentFragment;
    GrandMenuListFragment fragment;
    public PreOrderCategory preOrderCategory;
    public PreOrderCategoryItem preOrderCategoryItem;
    GrandItemListFragment grandItemListFragment;

    CancelFragment cancelDialog;

    /**
     * Filled by onActivityResult from the cancel dialog's "remove_item" extra, defaulting to 0;
     * within this class it is only logged.
     */
    int removeItemQuantity;
    Bundle bundle;

    /**
     * The category is written to the arguments as JSON, and onCreateView reads it back from there
     * when the preOrderCategory field set here is missing. The parent is read back from
     * getParentFragment(); the menu fragment reference exists only as a field.
     */
    public static GrandItemListFragment newInstance(SelectCategoryFragment parent, GrandMenuListFragment fragment, PreOrderCategory category) {
        Gson gson = new Gson();
        String itemCatCode = gson.toJson(category);
        Bundle bundle = new Bundle();
        // The key holds the whole category serialised by Gson, not just a code; onCreateView reads
        // the same key back when it has to rebuild the category.
        bundle.putString("category_item_code", itemCatCode);

        GrandItemListFragment grandItemListFragment = new GrandItemListFragment();
        grandItemListFragment.setArguments(bundle);
        grandItemListFragment.parentFragment = parent;
        grandItemListFragment.fragment = fragment;
        grandItemListFragment.preOrderCategory = category;
        return grandItemListFragment;
    }

    /**
     * Work runs in a fixed order: the stored JSON is read first, because the adapter's bind code
     * and click handlers later use labelContainer and preOrderCategoryC, then the category and
     * parent are resolved, and only then is the layout inflated and coloured.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // Each storage reads its file and the parsed object is cast to the expected model type;
        // the fields keep the results for the adapter.
        languageJsonStorage = new LanguageJsonStorage(getContext());
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();

        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();

        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // type must be set before the switch below and before any adapter click handler runs,
        // since both branch on it.
        type = getClassType();
        brands = new Brands(getContext());
        brandCode = getBrandCode();

        itemList = new ArrayList<>();
        // After Android recreates a fragment, fields set in newInstance are not restored but the
        // arguments are, so the category is rebuilt from the stored JSON.
        if (preOrderCategory == null && getArguments() != null) {
            preOrderCategory = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategory.class);
        }
        // The cast requires this fragment to be hosted inside a SelectCategoryFragment when no
        // parent was passed in.
        if (parentFragment == null) {
            parentFragment = (SelectCategoryFragment) getParentFragment();
        }
        // The category's own item objects are changed in place and added to a new list, so the
        // list is new but the items are shared with the category.
        for (PreOrderCategoryItem item : preOrderCategory.getItemsList()) {
            item.setCategoryName(preOrderCategory.getCategoryName());
            item.setCategoryCode(preOrderCategory.getCategoryCode());
            itemList.add(item);
            // Runs inside the loop, so a category with n items prints n growing snapshots of the
            // list.
            System.out.println("itemList:==" + new Gson().toJson(itemList));
            Log.d("value categorylist", String.valueOf(item.getCategoryName()));
        }

        View view = inflater.inflate(R.layout.fragment_preorder_item_list_grand, container, false);

        // The stored colours carry no leading '#', so one is prepended before Color.parseColor; a
        // stored "FF0000" becomes "#FF0000", and a malformed value makes parseColor throw
        // IllegalArgumentException.
        String bg_color = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode)).getStr_apps_bg_color();
        String color_1 = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode)).getStr_apps_preorder_color_1();

        scrollBtn = view.findViewById(R.id.imagebtn_scroll);
        scrollBtn.setBackgroundColor(Color.parseColor(color_1));
        itemListView = (RecyclerView) view.findViewById(R.id.recyclerview_item_grand);
        itemTitle = (TextView) view.findViewById(R.id.textview_item_title_grand);
        itemTitle.setTextColor(Color.parseColor(color_1));

        // The adapter holds the same itemList reference, so notifyDataSetChanged in dataUpdate
        // redraws from this list without rebuilding it.
        grandItemListAdapter = new GrandItemListAdapter(getContext(), parentFragment, grandItemListFragment, itemList, brandCode);
        grandItemListAdapter.setItemAmountCountContact(this);
        // Kept in a field because the scroll listener and smoothMoveToPosition ask it for the
        // visible adapter positions.
        mLayoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        itemListView.setLayoutManager((mLayoutManager));
        itemListView.setAdapter(grandItemListAdapter);

        view.setBackgroundColor(Color.parseColor(bg_color));
        // Any type other than 1 or 7 leaves the total-count view untouched.
        switch (type) {
            case 1:

                MainActivity ma = (MainActivity) getActivity();
                ma.displayTotalCountView();
                break;

            case 7:
                DynamicBrandActivity dba = (DynamicBrandActivity) getActivity();
                dba.displayTotalCountView();
                break;
        }

        scrollBtn = view.findViewById(R.id.imagebtn_scroll);
        // Each tap asks for a move toward position 5; smoothMoveToPosition decides whether that
        // scrolls a little or jumps to the end.
        scrollBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smoothMoveToPosition(5);
                    }
                });
            }
        });
        // The button shows while the last list item is not the last visible one; with 10 items it
        // hides once findLastVisibleItemPosition returns 9.
        itemListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastPotion = mLayoutManager.findLastVisibleItemPosition();
                if (lastPotion != (itemList.size() - 1)) {
                    scrollBtn.setVisibility(View.VISIBLE);

                } else {
                    scrollBtn.setVisibility(View.INVISIBLE);

                }
            }
        });
        return view;
    }

    /**
     * Returns 7 when CartHelper reports that pre-order was entered from a brand, otherwise 1;
     * protected so a subclass can choose differently.
     */
    protected int getClassType() {
        if (CartHelper.getAssessPreOrderFromBrand()) {
            return 7;
        } else {
            return 1;
        }
    }


    /**
     * When the target position is already within the visible range, the list scrolls by the top
     * offset of the child view at that index; otherwise it scrolls to the last adapter item. With
     * last visible 7 and child 5 at top 600 px, it scrolls down 600 px.
     */
    private void smoothMoveToPosition(int position) {
        mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        if (position <= lastItem) {
            int movePosition = position - 0;
            // getChildAt indexes the views currently attached, not adapter positions, so the index
            // is checked against getChildCount before use.
            if (movePosition >= 0 && movePosition < itemListView.getChildCount()) {
                int top = itemListView.getChildAt(movePosition).getTop();
                itemListView.smoothScrollBy(0, top);
            }
        } else {
            itemListView.smoothScrollToPosition(itemListView.getAdapter().getItemCount() - 1);
        }
        // Uses the last visible position read before scrolling, so the button hides only if the
        // end was already showing.
        if (lastItem == (itemList.size() - 1)) {
            scrollBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the modifiers dialog for the given item under the tag "modifier", using this
     * fragment's fragment manager.
     */
    public void showModifiersDialog(PreOrderCategoryItem preOrderCategoryItem) {
        ModifiersFragment newFragment = ModifiersFragment.newInstance(preOrderCategoryItem);
        newFragment.show(getFragmentManager(), "modifier");
    }

    public void showCancelDialog(PreOrderCategoryItem item) {
        cancelDialog = CancelFragment.newInstance(grandItemListFragment, item);
        // Request code 12 ties this dialog to the check in onActivityResult; the target fragment
        // is how the dialog's result reaches this fragment.
        cancelDialog.setTargetFragment(GrandItemListFragment.this, 12);
        cancelDialog.show(getFragmentManager(), "cancel");
    }

    private int getBrandCode() {

        int brandId = CartHelper.getBrandId();
        return brandId;
    }

    /**
     * dataUpdate runs before CartHelper's quantity-count list and temporary values are cleared, so
     * the redraw and total use cart state as it stood on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        dataUpdate();
        CartHelper.clearQtyCountList();
        CartHelper.clearTemporailyValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // preOrderCategory is non-null here whenever onCreateView completed, since that method
        // already used it.
        Log.d("value categoryName", preOrderCategory.getCategoryName());
    }

    /**
     * Opens the item detail screen for one item through FragmentHelper, replacing this list.
     */
    public void navigateToItemList(PreOrderCategoryItem preOrderItemCategory) {
        ItemDetailFragment fragment = ItemDetailFragment.newInstance(parentFragment, grandItemListFragment, preOrderItemCategory);
        FragmentHelper.changeFragmentTo(fragment, getActivity(), true, true);
    }

    //receiving updated item amount while user canceling item from item dialog
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 12 and the Config.REMOVE_ITEM_NUMBER result code are
        // read; data must then carry extras or getExtras returns null.
        if (requestCode == 12 && resultCode == Config.REMOVE_ITEM_NUMBER) {
            bundle = data.getExtras();
            removeItemQuantity = bundle.getInt("remove_item", 0);
            Log.d("quantity", String.valueOf(removeItemQuantity));
        }
    }

    /**
     * Needs the adapter built in onCreateView; it is called from onResume, and the adapter keeps
     * this fragment as its CancelContact.
     */
    @Override
    public void dataUpdate() {
        grandItemListAdapter.notifyDataSetChanged();
        switch (type) {
            case 1:

                MainActivity ma = (MainActivity) getActivity();
                ma.displayTotalCountView();
                break;

            case 7:
                DynamicBrandActivity dba = (DynamicBrandActivity) getActivity();
                dba.displayTotalCountView();
                break;
        }
    }

    /**
     * The option page replaces whatever is in R.id.pager_framelayout inside the parent's child
     * fragment manager, so it appears within the SelectCategoryFragment rather than replacing the
     * activity's content.
     */
    public void navigateToOption(SelectCategoryFragment parent, PreOrderCategoryItem preOrderCategoryItem) {
        GrandOptionFragment grandOptionFragment = GrandOptionFragment.newInstance(parent, preOrderCategoryItem);
        FragmentHelper.changeChildFragmentTo(parent.getChildFragmentManager(), (Fragment) grandOptionFragment, R.id.pager_framelayout, "option");


    }

    /**
     * Public entry that only delegates to navigateToOption with the same arguments.
     */
    public void goToOptionPage(SelectCategoryFragment parent, PreOrderCategoryItem preOrderCategoryItem) {
        navigateToOption(parent, preOrderCategoryItem);
    }


    /**
     * Declared as an inner class, so it reads the fragment's type, itemTitle, preOrderCategory,
     * preOrderCategoryC and labelContainer directly and calls its navigation and dialog methods.
     */
    public class GrandItemListAdapter extends RecyclerView.Adapter<GrandItemListAdapter.ViewHolder> {

        private Context context;
        private List<PreOrderCategoryItem> categoryItemDatas;

        private ImageLoader imageLoader;
        public int brandCode;
        GrandItemListFragment itemListFragment;
        Brands brands;
        SelectCategoryFragment parentFragment;
        public CancelContact cancelContact;
        public ItemDetailContact itemDetailContact;
        /**
         * One field shared by every row; each click handler reloads it from CartHelper before
         * comparing, so a value left by another row is never used.
         */
        int quantityCount;

        public void setItemAmountCountContact(CancelContact cancelContact) {
            this.cancelContact = cancelContact;
        }

        /**
         * Stores the given list reference; the list is not copied.
         */
        public GrandItemListAdapter(Context context, SelectCategoryFragment parentFragment, GrandItemListFragment itemListFragment, List<PreOrderCategoryItem> cateGoryItemDates, int brandCode) {
            this.categoryItemDatas = cateGoryItemDates;
            this.context = context;
            this.brandCode = brandCode;
            this.itemListFragment = itemListFragment;
            this.parentFragment = parentFragment;

            imageLoader = ImageLoader.getInstance();
            brands = new Brands(this.context);
        }

        @Override
        public GrandItemListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preorder_item_list_grand, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {
            // Both colours are looked up again on every bind from the adapter's own Brands
            // instance, using the same '#' prefixing as onCreateView.
            String color_1 = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode)).getStr_apps_preorder_color_1();
            String textColor = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode)).getStr_apps_preorder_text_color();

            final PreOrderCategoryItem preOrderCategoryItem = categoryItemDatas.get(i);

            quantityCount = CartHelper.getItemQuantity(preOrderCategoryItem);
            Log.d("get count", String.valueOf(quantityCount));

            // The fragment's title is set on every bind, always to the category name, whichever
            // row is bound.
            itemTitle.setText(preOrderCategory.getCategoryName());

            final String itemName = preOrderCategoryItem.getItemName();
            holder.foodName.setText(itemName);

            Integer originalPrice = preOrderCategoryItem.getItemUnitPrice();

            String originalAmount = String.valueOf(originalPrice);
            // The unit price is shown as a whole number after "$ ", so 12 shows "$ 12"; a null
            // price shows "$ null" because String.valueOf turns null into "null".
            holder.foodAmount.setText("$ " + originalAmount);
            holder.totalQuantity.setText(String.valueOf(quantityCount));
            holder.totalQuantity.setTextColor(Color.parseColor(textColor));
            holder.foodName.setTextColor(Color.parseColor(textColor));
            holder.foodAmount.setTextColor(Color.parseColor(color_1));
            // The image address is the category container's base URL followed by the item's image
            // name, joined at the displayImage call below.
            final String fileImage = preOrderCategoryC.getImageUrl();

            holder.increment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit of 20 is checked first: 19 or fewer lets the tap proceed, 20 or
                    // more shows the label's limit message. With options, a deep copy is stored
                    // with setSetMenuList and opened on the option page, so choices are made on
                    // the copy, not on the listed item.
                    if (preOrderCategoryItem.getOptionsList() != null) {
                        /**Case 1 have option**/
                        Log.d("Yes", "having option");
                        quantityCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                        if(quantityCount<20) {
                            PreOrderCategoryItem tempPreorderItem = (PreOrderCategoryItem) CartHelper.deepCopy(preOrderCategoryItem);
                            CartHelper.setSetMenuList(tempPreorderItem);

                            navigateToOption(parentFragment, tempPreorderItem);
                        } else {
                            String limitMsg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItemLimitMsg();
                            Others.showAlertDialogWithMessage(getContext(), limitMsg, new Others.Run() {
                                @Override
                                public void runAction() {
                                    // Runs when the alert is dismissed; it only reloads the shared
                                    // count and does not change the row's text.
                                    quantityCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                                }
                            });
                        }

                    } else {
                        /**Case 2 don't have option**/
                        Log.d("No", "don't have modifiers and option");
                        // Without options the cart is incremented at once, the row's count is
                        // redrawn and the total refreshed; a count of 19 becomes 20, and the next
                        // tap hits the limit message.
                        quantityCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                        if(quantityCount<20) {
                            PreOrderCategoryItem tempPreorderItem = CartHelper.increment(preOrderCategoryItem);

                            quantityCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                            holder.totalQuantity.setText(String.valueOf(quantityCount));

                            switch (type) {
                                case 1:

                                    MainActivity ma = (MainActivity) getActivity();
                                    ma.displayTotalCountView();
                                    break;

                                case 7:
                                    DynamicBrandActivity dba = (DynamicBrandActivity) getActivity();
                                    dba.displayTotalCountView();
                                    break;
                            }
/***************** modifier dialog ***************/
                            if (preOrderCategoryItem.getCategoryItemModifiersList() != null) {
                                // The modifiers dialog gets the item returned by
                                // CartHelper.increment, not the listed item.
                                showModifiersDialog(tempPreorderItem);
                            }
                        } else {
                            String limitMsg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItemLimitMsg();
                            Others.showAlertDialogWithMessage(getContext(), limitMsg, new Others.Run() {
                                @Override
                                public void runAction() {
                                    quantityCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                                }
                            });
                        }
                    }
                }
            });

            holder.decrement.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    quantityCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                    // Items with options and a positive count open the cancel dialog instead of
                    // changing the cart here.
                    if(preOrderCategoryItem.getOptionsList() != null && quantityCount > 0) {
                        /**Case 1 have option**/
                        Log.d("Yes", "having option");
                        showCancelDialog(preOrderCategoryItem);
                    } else {
                        /**Case 2 don't have option**/
                        Log.d("No", "don't have modifiers and option");
                        // This refresh runs before any change, so for items that go to the cancel
                        // dialog it shows the unchanged total.
                        switch (type) {
                            case 1:

                                MainActivity ma = (MainActivity) getActivity();
                                ma.displayTotalCountView();
                                break;

                            case 7:
                                DynamicBrandActivity dba = (DynamicBrandActivity) getActivity();
                                dba.displayTotalCountView();
                                break;
                        }
                        // Items with modifiers and a positive count also go to the cancel dialog;
                        // at count 0, items with options or modifiers fall through to
                        // CartHelper.decrement like plain items.
                        if (preOrderCategoryItem.getCategoryItemModifiersList() != null && quantityCount > 0) {
                            showCancelDialog(preOrderCategoryItem);
                        } else {
                            CartHelper.decrement(preOrderCategoryItem);
                            quantityCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                            holder.totalQuantity.setText(String.valueOf(quantityCount));

                            // Second refresh, after the decrement, so the total matches the new
                            // count.
                            switch (type) {
                                case 1:

                                    MainActivity ma = (MainActivity) getActivity();
                                    ma.displayTotalCountView();
                                    break;

                                case 7:
                                    DynamicBrandActivity dba = (DynamicBrandActivity) getActivity();
                                    dba.displayTotalCountView();
                                    break;
                            }
                        }
                    }
                }
            });

            // Builds the full image address and hands it to the shared ImageLoader to load into
            // the row.
            imageLoader.displayImage(fileImage + preOrderCategoryItem.getItemImage(), holder.foodImage);

            // Tapping the row or the arrow both redraw the list and open the detail screen for
            // this item.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GrandItemListAdapter.this.notifyDataSetChanged();
                    navigateToItemList(preOrderCategoryItem);
                }
            });

            holder.goToBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GrandItemListAdapter.this.notifyDataSetChanged();
                    navigateToItemList(preOrderCategoryItem);
                }
            });
            // The arrow is tinted with the brand's text colour.
            holder.goToBtn.setColorFilter(Color.parseColor(textColor));
        }

        @Override
        public int getItemCount() {
            return categoryItemDatas.size();
        }

        /**
         * Looks up each row's views once when the holder is created, so onBindViewHolder only sets
         * text, colours and listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView foodImage;
            public TextView foodName, foodAmount, totalQuantity;
            public ImageView goToBtn;
            public LinearLayout increment, decrement;
            public ConstraintLayout grandItemContainer;
            View view;
            public ViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                foodImage = (ImageView) view.findViewById(R.id.imageview_category_food_item_grand);
                foodName = (TextView) view.findViewById(R.id.textview_category_food_item_name_grand);
                foodAmount = (TextView) view.findViewById(R.id.textview_grand_menu_food_amount);
                totalQuantity = (TextView) view.findViewById(R.id.textview_total_quantity);
                goToBtn = (ImageView) view.findViewById(R.id.imageview_goto_detail);
                increment = view.findViewById(R.id.layout_quantity_plus_grand);
                decrement = view.findViewById(R.id.layout_quantity_minus_grand);
                grandItemContainer = (ConstraintLayout) view.findViewById(R.id.layout_grand_item_container);
            }
        }
    }
}
