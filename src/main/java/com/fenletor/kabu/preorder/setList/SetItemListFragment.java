/*
 * Shows the items of one pre-order set category as a two-column grid, with each item's quantity
 * and plus/minus controls coloured from the current brand's settings. newInstance stores the
 * category both in a field and as JSON in the arguments. onCreateView reads cached language,
 * brand, category and label JSON from storage, copies the category code and name onto each item,
 * and binds the adapter. A plus tap records a deep copy of the item through CartHelper, then opens
 * either a modifiers dialog or the option pager, while a minus tap opens a cancel dialog. onResume
 * refreshes the grid and the host activity's total count, then clears CartHelper's temporary
 * quantity state.
 */
package com.fenletor.kabu.preorder.setList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.fenletor.kabu.preorder.modifiers.CancelContact;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.preorder.setList.option.OptionPagerFragment;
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
 * The adapter gets this fragment as both its SetItemListContact and its CancelContact listener, so
 * callbacks from rows and dialogs come back through dataUpdate and goToNextPage.
 */
public class SetItemListFragment extends Fragment implements SetItemListContact, CancelContact {

    SetItemListFragment setItemListFragment;
    /**
     * Holds 7 or 1 from getClassType; dataUpdate uses it to choose which host activity class to
     * cast to.
     */
    int type;
    RecyclerView itemListView;
    TextView itemTitle;
    SetItemListAdapter setItemListAdapter;
    List<PreOrderCategoryItem> setItemList;
    public PreOrderCategory preOrderCategory;
    SelectCategoryFragment fragment;
    SetMenuListFragment setMenuListFragment;
    int brandCode;
    /**
     * Shared by every row: each bind and each click overwrites it with the quantity of whichever
     * item was touched last, so it is only meaningful right after it is read.
     */
    int itemCount;
    Brands brands;
    SetCancelFragment cancelDialog;
    Language language;
    LanguageJsonStorage languageJsonStorage;
    BrandsListContainer BrandListContainer;
    BrandsListContainerJsonStorage BrandsListJsonStorage;
    PreOrderCategoryContainer preOrderCategoryC;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    LabelContainer labelContainer;
    LabelContainerJsonStorage labelContainerJsonStorage;

    /**
     * Create instances only through this method: onCreateView falls back to the bundle copy when
     * the preOrderCategory field is unset, and to getParentFragment() for the parent fragment.
     */
    public static SetItemListFragment newInstance(SelectCategoryFragment fragment, PreOrderCategory preOrderCategory){
        // The JSON copy in the bundle is what survives when the fragment is recreated; the direct
        // field assignments below do not.
        String json = new Gson().toJson(preOrderCategory);
        Bundle bundle = new Bundle();
        bundle.putString("category_item_code", json);
        SetItemListFragment setFragment = new SetItemListFragment();
        setFragment.setArguments(bundle);
        setFragment.fragment = fragment;
        setFragment.preOrderCategory = preOrderCategory;
        return setFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){

        // Each view creation re-reads these cached JSON files; preOrderCategoryC later supplies
        // the image base URL and labelContainer the item-limit message.
        languageJsonStorage = new LanguageJsonStorage(getContext());
        language = (Language)languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer)BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer)preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer)labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // type and brandCode must be set before the adapter is built and the colours are looked up
        // below.
        type = getClassType();
        brands = new Brands(getContext());
        brandCode = getBrandCode();

        View swipeView = inflater.inflate(R.layout.fragment_preorder_item_list_set, container, false);

        setItemList = new ArrayList<>();

        // After recreation the field is null, so the category is rebuilt from the Gson string
        // written by newInstance.
        if(preOrderCategory == null){
            preOrderCategory = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategory.class);
        }
        // navigateToItemList needs this fragment's child fragment manager, so after recreation it
        // is taken from the parent fragment.
        if(fragment == null){
            fragment = (SelectCategoryFragment) getParentFragment();
        }

        // Mutates the category's own item objects, stamping each with the category code and name,
        // and adds them to the list the adapter shares.
        for(PreOrderCategoryItem i  : preOrderCategory.getItemsList()){
            i.setCategoryCode(preOrderCategory.getCategoryCode());
            i.setCategoryName(preOrderCategory.getCategoryName());
            setItemList.add(i);
        }

        // brandCode is used as a list index into getBrands(), not matched against a brand id, so
        // it must lie within that list's range. The stored colour is prefixed with "#" for
        // Color.parseColor, which throws if the result is not a valid colour string.
        String appsColor = "#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_bg_color();

        itemListView = (RecyclerView)swipeView.findViewById(R.id.recyclerview_item_set);
        itemTitle = (TextView)swipeView.findViewById(R.id.textview_item_title_set);

        setItemListAdapter = new SetItemListAdapter(getContext(), setMenuListFragment, setItemList, brandCode);
        setItemListAdapter.setItemAmountCountContact(this);
        setItemListAdapter.setCancelContact(this);

        // Two items per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FacebookSdk.getApplicationContext(),2);
        itemListView.setLayoutManager(gridLayoutManager);
        itemListView.setAdapter(setItemListAdapter);

        swipeView.setBackgroundColor(Color.parseColor(appsColor));

        return swipeView;
    }

    // 7: opened from a dynamic brand, 1: opened from the main activity
    protected int getClassType(){
        if(CartHelper.getAssessPreOrderFromBrand())
            return 7;
        else
            return 1;
    }

    private int getBrandCode(){
        return CartHelper.getBrandId();
    }

    public void navigateToItemList(PreOrderCategoryItem categoryItem){

        // Replaces whatever is shown in the parent's pager_framelayout with the option pager for
        // this item, tagged "option".
        OptionPagerFragment itemList = OptionPagerFragment.newInstance(fragment, categoryItem);
        FragmentHelper.changeChildFragmentTo(fragment.getChildFragmentManager(), itemList, R.id.pager_framelayout, "option");
    }

    public void showCancelDialog(PreOrderCategoryItem categoryItem){
        cancelDialog = SetCancelFragment.newInstance(setItemListFragment, categoryItem);
        // Request code 12 is the one onActivityResult checks for.
        cancelDialog.setTargetFragment(this, 12);
        cancelDialog.show(getFragmentManager(),"cancel");
    }

    /**
     * Inner, non-static class, so binding reads and writes the outer fragment's itemTitle,
     * preOrderCategory, itemCount, preOrderCategoryC and labelContainer, and calls its dialog and
     * navigation methods.
     */
    public class SetItemListAdapter extends RecyclerView.Adapter<SetItemListAdapter.ViewHolder>{
        private Context context;
        private List<PreOrderCategoryItem> categoryItemDatas;
        private ImageLoader imageLoader;
        public SetItemListContact setItemListContact;
        public CancelContact cancelContact;
        SetMenuListFragment fragment;
        public int brandCode;
        Brands brands;

        public void setCancelContact(CancelContact cancelContact){
            this.cancelContact = cancelContact;
        }

        public void setItemAmountCountContact(SetItemListContact setItemListContact) {
            this.setItemListContact = setItemListContact;
        }

        public SetItemListAdapter(Context context, SetMenuListFragment fragment, List<PreOrderCategoryItem> categoryItemDatas, int brandCode) {
            this.categoryItemDatas = categoryItemDatas;
            this.context = context;
            this.brandCode = brandCode;
            this.fragment = fragment;
            imageLoader = ImageLoader.getInstance();
            brands = new Brands(this.context);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView foodImage;
            public TextView foodName;
            public TextView foodAmount;
            public TextView totalQuantity;
            public LinearLayout increment;
            public LinearLayout decrement;
            public ConstraintLayout grandItemContainer;
            public ImageView goToBtn;
            View view;

            public ViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                foodImage = (ImageView) itemView.findViewById(R.id.imageview_set_menu_food);
                foodName = (TextView) itemView.findViewById(R.id.textview_set_menu_food_name);
                foodAmount = (TextView) itemView.findViewById(R.id.textview_set_menu_food_amount);
                totalQuantity = (TextView) itemView.findViewById(R.id.textview_total_quantity_set);
                increment = (LinearLayout) itemView.findViewById(R.id.layout_quantity_plus_set);
                decrement = (LinearLayout) itemView.findViewById(R.id.layout_quantity_minus_set);
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_preorder_item_list_set, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            String bgColor;
            String textColor;
            // getBrandCode() here resolves to the outer fragment's method, which asks CartHelper
            // again, rather than using this adapter's brandCode field.
            bgColor = "#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
            textColor = "#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
            final PreOrderCategoryItem preOrderCategoryItem = categoryItemDatas.get(position);
            // The deep copy is what gets recorded and passed to dialogs and the option pager; the
            // original list item is kept for the quantity checks in the click handlers.
            final PreOrderCategoryItem newItem = (PreOrderCategoryItem) CartHelper.deepCopy(preOrderCategoryItem);

            // The category title is reset on every row bind with the same value, so it is set once
            // any row is shown.
            itemTitle.setText(preOrderCategory.getCategoryName());
            itemTitle.setTextColor(Color.parseColor(bgColor));
            Log.d("getCategoryName()",preOrderCategory.getCategoryName());
            // The quantity shown is read when the row is bound; it changes on screen only after a
            // rebind such as the one in dataUpdate.
            itemCount = CartHelper.getItemQuantity(newItem);

            holder.foodName.setText(preOrderCategoryItem.getItemName());
            holder.foodAmount.setText("$ "+String.valueOf(preOrderCategoryItem.getItemUnitPrice()));
            holder.totalQuantity.setText(String.valueOf(itemCount));

            holder.totalQuantity.setTextColor(Color.parseColor(textColor));
            holder.foodName.setTextColor(Color.parseColor(textColor));
            holder.foodAmount.setTextColor(Color.parseColor(bgColor));

            final String fetchImage = preOrderCategoryC.getImageUrl();

            holder.increment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                    // Caps quantity at 20: with 19 already counted the plus tap proceeds, with 20
                    // it shows the label text for the item limit instead.
                    if(itemCount < 20){

                        // The copy is recorded via CartHelper before either next step runs.
                        CartHelper.setSetMenuList(newItem);

                        // A non-null modifier list, even an empty one, goes through the modifiers
                        // dialog; only a null list goes straight to the option pager.
                        if(preOrderCategoryItem.getCategoryItemModifiersList() != null){
                            showModifiersDialog(newItem);
                        }else{
                            navigateToItemList(newItem);
                        }
                    }else{
                        String messageItem = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItemLimitMsg();
                        Others.showAlertDialogWithMessage(getContext(), messageItem, new Others.Run() {
                            @Override
                            public void runAction() {
                                // Dismissing the alert only re-reads the quantity into itemCount;
                                // nothing else changes.
                                itemCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                            }
                        });
                    }
                }
            });
            holder.decrement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCount = CartHelper.getItemQuantity(preOrderCategoryItem);
                    // A minus tap on an item with zero quantity does nothing.
                    if(itemCount > 0){
                        showCancelDialog(newItem);
                    }
                }
            });
            // The image URL is the category container's base URL with the item's image value
            // appended directly.
            imageLoader.displayImage(fetchImage+preOrderCategoryItem.getItemImage(), holder.foodImage);
        }

        @Override
        public int getItemCount() {
            return categoryItemDatas.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the rows and total count before CartHelper's temporary quantity and value
        // state is cleared.
        dataUpdate();

        CartHelper.clearQtyCountList();
        CartHelper.clearTemporailyValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the cancel dialog's result, this only logs the removed count carried in the
        // "remove_item" extra.
        if(requestCode == 12){
            if(resultCode == Config.REMOVE_ITEM_NUMBER){
                Log.d("quantity", String.valueOf(data.getExtras().getInt("remove_item", 0)));
            }
        }
    }

    @Override
    public void dataUpdate(){
        // Rebinding every row makes each one re-read its quantity from CartHelper.
        setItemListAdapter.notifyDataSetChanged();
        // Only the values 1 and 7 are handled; the cast requires the host activity to be
        // MainActivity or DynamicBrandActivity respectively.
        switch(type){
            case 1:
                ((MainActivity) getActivity()).displayTotalCountView();
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                break;
        }
    }

    public void showModifiersDialog(PreOrderCategoryItem item){
        ModifiersFragment dialog = ModifiersFragment.newInstance(item);
        // Request code 10 marks results from the modifiers dialog; onActivityResult acts only on
        // code 12.
        dialog.setTargetFragment(this, 10);
        dialog.show(getFragmentManager(),"modifier");
    }

    @Override
    public void goToNextPage(PreOrderCategoryItem item) {
        // Continues the flow to the option pager for the given item when this listener callback
        // fires.
        navigateToItemList(item);
    }
}
