/*
 * Shows one option page of a set-menu item being changed in the cart: a two-column grid of that
 * option's choices with plus and minus counters, the page number, and brand colours and labels
 * read from stored JSON. The page's running total is kept in CartHelper's count list at this
 * page's 0-based index, and each counter tap updates both the choice's mQuantity and that list
 * entry. The adapter reports the edited item and choice through the contact object, which writes
 * them into the fragment's public fields. On the last page, Next checks the stored counts against
 * each option's minimum and maximum, stops at the first one out of range, and otherwise saves the
 * item and choice in CartHelper and opens CartItemConfirmFragment.
 */
package com.fenletor.kabu.preorder.cart.option;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.modifiers.CancelFragment;
import com.fenletor.kabu.preorder.modifiers.OptionModifiersFragment;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class CartItemOptionFragment extends Fragment {
    TextView numOfOption,OptionTitle,selectionDesc,previousTitle,nextTitle,menuTitle;
    AutofitTextView itemTitle;
    View separatorL,separatorR;
    ImageView changePageIcon;
    /**
     * currentOptionNum is the 1-based page number shown to the user, and currentQtyLocation is the
     * same page as a 0-based index into the options and CartHelper's count list. maxCount and
     * minCount hold the limits of whichever option the Next check looked at last.
     */
    int totalOptionNum,currentOptionNum,maxQty,minQty, currentQtyLocation,type,maxCount,minCount;
    RecyclerView optionRecyclerView;
    public PreOrderCategoryItem preOrderCategoryItem;
    public PreOrderCategoryOptionItem preOrderCategoryOptionItem;
    public PreOrderCategoryOption preOrderCategoryOption;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS; LabelContainerJsonStorage labelContainerJsonStorage;
    PreOrderCategoryContainer preOrderCategoryC; LabelContainer labelContainer;
    /**
     * Each colour is a brand hex string with a leading '#' so that Color.parseColor can read it.
     */
    String fontColorValue,preOrderMainColor,preOrderTextColor;
    Drawable btnDrawable,optionTitleDrawable;
    Brands brands;
    int brandCode;
    RecyclerViewAdapter recyclerViewAdapter;
    CancelFragment cancelDialog;
    List<PreOrderCategoryOptionItem> optionItemsList;
    List<PreOrderCategoryOption> optionList;
    SelectCategoryFragment parentFragment;

    /**
     * The parent, item and option are kept in fields set here. A page the system recreates takes
     * the item from its CartItemOptionPagerFragment and the option from that item, so every page
     * still changes the one item that is confirmed.
     */
    public static CartItemOptionFragment newInstance(SelectCategoryFragment fragmentGroup,PreOrderCategoryItem preOrderCategoryItem,
                                                     PreOrderCategoryOption preOrderCategoryOption,int total_of_option,int current_option) {
        Gson gson = new Gson();
        String jsonCategoryItem = gson.toJson(preOrderCategoryItem);
        Bundle bundle = new Bundle();
        bundle.putString("category_item_code", jsonCategoryItem);
        // The key spelling 'totol_of_option' must match the read in onCreateView, or the total
        // comes back as 0.
        bundle.putInt("totol_of_option",total_of_option);
        // current_option is the 0-based page index; onCreateView adds one to it for display.
        bundle.putInt("current_option",current_option);
        CartItemOptionFragment f = new CartItemOptionFragment();
        f.setArguments(bundle);
        f.parentFragment = fragmentGroup;
        f.preOrderCategoryItem = preOrderCategoryItem;
        f.preOrderCategoryOption = preOrderCategoryOption;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        // The category container supplies the image base URL that the adapter puts in front of
        // each choice's image name.
        preOrderCategoryC = (PreOrderCategoryContainer)preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer)labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // type decides which host activity dataUpdate casts to when it refreshes the total-count
        // view.
        type = getClassType();
        brands = new Brands(getContext());
        brandCode = getBrandCode();
        // All three colours come from the brands entry at the current brand code, read from
        // CartHelper.
        fontColorValue ="#"+ brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_fontColor();
        preOrderMainColor = "#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
        preOrderTextColor = "#"+brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.item_preorder_option_selection,container,false);
        numOfOption = (TextView) view.findViewById(R.id.textview_number_of_option);
        OptionTitle = (TextView)view.findViewById(R.id.textview_current_option_title);
        itemTitle = (AutofitTextView)view.findViewById(R.id.textview_item_name);
        selectionDesc = (TextView)view.findViewById(R.id.textview_selection_desc);
        menuTitle = (TextView)view.findViewById(R.id.textview_menu_title);
        separatorL = (View) view.findViewById(R.id.separator_left);
        separatorR = (View) view.findViewById(R.id.separator_right);
        previousTitle = (TextView)view.findViewById(R.id.textview_previous);
        nextTitle = (TextView)view.findViewById(R.id.textview_next);
        changePageIcon = (ImageView)view.findViewById(R.id.imageView_selected);
        optionRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerview_option);
        if (getArguments() != null) {
            totalOptionNum = getArguments().getInt("totol_of_option");
            currentOptionNum = getArguments().getInt("current_option") + 1;
            currentQtyLocation = getArguments().getInt("current_option");
            // After the system recreates the page, the fields set by newInstance are null, so the
            // item is taken from the pager parent; this cast needs the page to sit inside a
            // CartItemOptionPagerFragment.
            if (preOrderCategoryItem == null) {
                preOrderCategoryItem = ((CartItemOptionPagerFragment) getParentFragment()).preOrderCategoryItem;
            }
            if (preOrderCategoryOption == null) {
                // This page's option is the item's option at the page's 0-based index.
                preOrderCategoryOption = preOrderCategoryItem.getOptionsList().get(currentQtyLocation);
            }
        }
        // maxQty limits the page total in the increment handler; minQty is used only in the
        // description text.
        maxQty = preOrderCategoryOption.getMaxQty();
        minQty = preOrderCategoryOption.getMinQty();
        optionItemsList = new ArrayList<>();
        optionList = new ArrayList<>();
        // When CartHelper holds a saved option choice, the choice here with the same item code
        // takes its saved quantity. The list holds the option's own objects, so this write changes
        // the option passed in and not a copy.
        if(CartHelper.getTemporarilyOptionValue()!= null){
            for(PreOrderCategoryOptionItem optionItem: preOrderCategoryOption.getItemsList()){
                if(optionItem.getItemCode().equals(CartHelper.getTemporarilyOptionValue().getItemCode())){
                    optionItem.setmQuantity(CartHelper.getTemporarilyOptionValue().getmQuantity());
                }
                optionItemsList.add(optionItem);
            }
        }else{
            for(PreOrderCategoryOptionItem optionItem: preOrderCategoryOption.getItemsList()){
                optionItemsList.add(optionItem);
            }
        }
        // The Next check reads each option's limits from this list using the same index as
        // CartHelper's count list.
        for(PreOrderCategoryOption option :preOrderCategoryItem.getOptionsList()){
            optionList.add(option);
        }
        // Both calls depend on the counters, limits and item set above, so they have to come after
        // them.
        displayOrHideProgress();
        setTextAndColor();
        recyclerViewAdapter = new RecyclerViewAdapter(getContext(),contact,preOrderCategoryItem, optionList , optionItemsList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(FacebookSdk.getApplicationContext(), 2);
        optionRecyclerView.setLayoutManager(mLayoutManager);
        ((DefaultItemAnimator)optionRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        optionRecyclerView.setAdapter(recyclerViewAdapter);

        nextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentOptionNum != totalOptionNum) {
                    // Any page before the last only moves the pager forward by one.
                    CartItemOptionPagerFragment.optionPager.setCurrentItem(CartItemOptionPagerFragment.optionPager.getCurrentItem() + 1);
                }else if (currentOptionNum == totalOptionNum){
                    // count is the 1-based number of the option being checked and is added to the
                    // end of the alert text. For example, if the second stored count is 0 and that
                    // option's minimum is 1, the message ends in 2 and nothing is saved.
                    int count = 0;
                    for(int i = 0; i<CartHelper.getQtyCountList().size() ; i++){
                        count = count +1;
                        maxCount = optionList.get(i).getMaxQty();
                        minCount = optionList.get(i).getMinQty();
                        if(CartHelper.getQtyCountList().get(i) > maxCount || CartHelper.getQtyCountList().get(i) < minCount) {
                            String status = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetOptionSelectMsg();
                            String message = status + String.valueOf(count);
                            Others.showAlertDialogWithMessage(getContext(), message);
                            return;
                        }
                    }
                    // These are the fields the counters last set through contact. If no counter on
                    // this page was pressed, the choice keeps the value it had before.
                    PreOrderCategoryItem preOrderCategoryItem = contact.getItemValue();
                    PreOrderCategoryOptionItem preOrderCategoryOptionItem = contact.getOptionItemValue();
                    System.out.println("savedItem:=="+new Gson().toJson(preOrderCategoryItem));
                    // The item and choice are saved in CartHelper first, and then the same objects
                    // are passed to the confirm page.
                    CartHelper.saveOptionItemTemporarily(preOrderCategoryItem, preOrderCategoryOptionItem);
                    CartItemConfirmFragment cartItemConfirmFragment = CartItemConfirmFragment.newInstance(preOrderCategoryItem, preOrderCategoryOptionItem);
                    // Opens in the activity's content, as CartItemChangeFragment opened the option
                    // pages; the cart's SelectCategoryFragment is not shown, so it has no
                    // container for it.
                    FragmentHelper.changeFragmentTo(cartItemConfirmFragment, getActivity(), true, true);
                    }
            }
        });

        return view;
    }

    /**
     * Binds each choice of this page's option to a grid cell. It reads maxQty, currentQtyLocation,
     * the colours and the category container from the fragment rather than keeping its own copies.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private Context context;
        PreOrderCategoryItem preOrderCategoryItem;PreOrderCategoryOption preOrderCategoryOption;CartItemContact contact;
        private List<PreOrderCategoryOptionItem> optionItemList;List<PreOrderCategoryOption> optionList;
        /**
         * currentPageCount and currentItemCount are shared by the whole adapter and overwritten on
         * every bind. A click therefore starts from the value left by the latest bind or click.
         * list collects one deep copy for each successful increment.
         */
        int currentPageCount = 0;int currentItemCount = 0;List<PreOrderCategoryOptionItem> list = new ArrayList<>();


        private ImageLoader imageLoader;

        /**
         * The parameter named preOrderCategoryOption is the full list of the item's options, and
         * it is stored as optionList.
         */
        public RecyclerViewAdapter(Context context, CartItemContact contact , PreOrderCategoryItem preOrderCategoryItem, List<PreOrderCategoryOption> preOrderCategoryOption,
                                   List<PreOrderCategoryOptionItem> optionItemList) {
            this.context = context;
            this.preOrderCategoryItem = preOrderCategoryItem;
            this.optionItemList = optionItemList;
            this.optionList = preOrderCategoryOption;
            this.contact = contact;
            // getInstance returns the shared loader, which must already be configured before
            // displayImage is called.
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_preorder_item_list_set, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final PreOrderCategoryOptionItem preOrderCategoryOptionItems = optionItemList.get(position);
            // The page total is read again from CartHelper on every bind, so after onResume
            // rebinds the cells it matches the stored value.
            currentPageCount = CartHelper.getQtyCountList().get(currentQtyLocation);
            currentItemCount = preOrderCategoryOptionItems.getmQuantity();
            // The copy is taken at bind time, so every copy this cell adds to list has the
            // quantity the choice had when it was bound.
            final PreOrderCategoryOptionItem deepCopyOptionItem = (PreOrderCategoryOptionItem) CartHelper.deepCopy(preOrderCategoryOptionItems);

            final String imagePath = preOrderCategoryC.getImageUrl();
            int unitPrice = preOrderCategoryOptionItems.getItemUnitPrice();

            // The full image URL is the container's base path followed by the choice's image name.
            String itemImagePath = imagePath + preOrderCategoryOptionItems.getItemImage();
            imageLoader.displayImage(itemImagePath, holder.optionImage);
                    holder.optionName.setText(preOrderCategoryOptionItems.getItemName());
                    holder.optionName.setTextColor(Color.parseColor(fontColorValue));
                    // The price is shown only when it is above zero. INVISIBLE, rather than GONE,
                    // keeps the price's space in the cell.
                    if (unitPrice > 0){
                        holder.optionAmount.setVisibility(View.VISIBLE);
                        holder.optionAmount.setText("$ " + String.valueOf(preOrderCategoryOptionItems.getItemUnitPrice()));
                        holder.optionAmount.setTextColor(Color.parseColor(preOrderMainColor));
                    }else{
                        holder.optionAmount.setVisibility(View.INVISIBLE);
                    }
                    holder.quantity.setText(String.valueOf(currentItemCount));
                    holder.quantity.setTextColor(Color.parseColor(fontColorValue));

                    holder.increment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An increment is allowed only while the page total is below maxQty.
                            // For example, with maxQty 3 and a total of 2 across the choices, one
                            // tap raises the total to 3 and further taps are refused.
                            if (currentPageCount < maxQty) {

                                preOrderCategoryOptionItems.mQuantity++;
                                // The choice is labelled with the name of the set item it belongs
                                // to.
                                preOrderCategoryOptionItems.setOptionName(preOrderCategoryItem.getItemName());
                                currentPageCount++;
                                holder.quantity.setText(String.valueOf(preOrderCategoryOptionItems.mQuantity));
                                list.add(deepCopyOptionItem);

                                // Writing the new total back to CartHelper lets the Next check and
                                // later binds see it.
                                CartHelper.setQtyCountList(currentQtyLocation, currentPageCount);
                                // The modifiers dialog opens after the count is raised, and only
                                // when the choice has a modifiers list.
                                if (preOrderCategoryOptionItems.getModifiersList() != null) {
                                    showModifiersDialog(preOrderCategoryOptionItems);
                                }
                                // The edited item and this live choice are reported to the
                                // fragment, and Next reads them from there.
                                contact.setItemValue(preOrderCategoryItem);
                                contact.setOptionItemValue(preOrderCategoryOptionItems);
                            }else {
                                System.out.println("equal to max qty,cannot add");
                            }
                        }
                    });

                    holder.decrement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A decrement is limited by this choice's own quantity, not by the
                            // page total, so a choice at 0 cannot go lower.
                            currentItemCount = preOrderCategoryOptionItems.mQuantity;
                            Log.d("minCount",String.valueOf(currentItemCount));
                            if (currentItemCount > 0) {
                                preOrderCategoryOptionItems.mQuantity--;
                                currentPageCount--;
                                holder.quantity.setText(String.valueOf(preOrderCategoryOptionItems.mQuantity));
                                // The lower total is stored in CartHelper in the same way as for
                                // an increment.
                                CartHelper.setQtyCountList(currentQtyLocation,currentPageCount);
                                contact.setOptionItemValue(preOrderCategoryOptionItems);
                                contact.setItemValue(preOrderCategoryItem);
                            }else{
                                System.out.println("please add");
                            }

                        }
                    });

        }
        @Override
        public int getItemCount() {
            return optionItemList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View view;
            public ImageView optionImage;
            public TextView optionName,optionAmount,quantity;
            public LinearLayout increment,decrement;

            public ViewHolder(View v) {
                super(v);
                view = v;
                optionImage = (ImageView) view.findViewById(R.id.imageview_set_menu_food);
                optionName =  (TextView) view.findViewById(R.id.textview_set_menu_food_name);
                optionAmount =  (TextView) view.findViewById(R.id.textview_set_menu_food_amount);
                increment = (LinearLayout) view.findViewById(R.id.layout_quantity_plus_set);
                decrement = (LinearLayout) view.findViewById(R.id.layout_quantity_minus_set);
                quantity = (TextView) view.findViewById(R.id.textview_total_quantity_set);
            }
        }

    }

    /**
     * Links the adapter to the fragment's public item and choice fields. Each getter returns its
     * field as it is, which is null when the field is unset.
     */
    CartItemContact contact = new CartItemContact() {
        @Override
        public PreOrderCategoryItem getItemValue() {
            PreOrderCategoryItem preOrderCategoryItem = null;
            if(CartItemOptionFragment.this.preOrderCategoryItem != null){
                preOrderCategoryItem = CartItemOptionFragment.this.preOrderCategoryItem;
            }
            return preOrderCategoryItem;
        }

        @Override
        public PreOrderCategoryItem setItemValue(PreOrderCategoryItem preOrderCategoryItem) {
            CartItemOptionFragment.this.preOrderCategoryItem = preOrderCategoryItem;
            return CartItemOptionFragment.this.preOrderCategoryItem;
        }

        @Override
        public PreOrderCategoryOptionItem getOptionItemValue() {
            PreOrderCategoryOptionItem preOrderCategoryOptionItem = null;
            if(CartItemOptionFragment.this.preOrderCategoryOptionItem != null){
                preOrderCategoryOptionItem = CartItemOptionFragment.this.preOrderCategoryOptionItem;
            }
            return preOrderCategoryOptionItem;
        }

        @Override
        public void setOptionItemValue(PreOrderCategoryOptionItem preOrderCategoryOptionItem) {
            CartItemOptionFragment.this.preOrderCategoryOptionItem = preOrderCategoryOptionItem;
        }
    };

    /**
     * Needs the views bound and the counters, limits and item set, so it runs in onCreateView
     * after those.
     */
    public void setTextAndColor(){
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        // For example, page index 1 of 3 shows "2/3".
        numOfOption.setText(currentOptionNum + "/" + totalOptionNum);
        numOfOption.setTextColor(Color.parseColor(fontColorValue));
        OptionTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOption()+currentOptionNum);
        itemTitle.setText(preOrderCategoryItem.getItemName() + " ");
        previousTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderPrevious());
        nextTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderNext());
        menuTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetMenu());
        String menu_desc = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetMenuText();
        // The label template's [#minimum#] and [#maximum#] placeholders are replaced with the
        // option's limits, so a minimum of 1 and a maximum of 3 fill in 1 and 3.
        menu_desc = menu_desc.replace("[#minimum#]", "" + minQty);
        menu_desc= menu_desc.replace("[#maximum#]", "" + maxQty);
        selectionDesc.setText(menu_desc);

        previousTitle.setTextColor(Color.parseColor(fontColorValue));
        nextTitle.setTextColor(Color.parseColor(fontColorValue));
        menuTitle.setTextColor(Color.parseColor(preOrderMainColor));
        OptionTitle.setTextColor(Color.parseColor(preOrderTextColor));
        itemTitle.setTextColor(Color.parseColor(preOrderTextColor));
        selectionDesc.setTextColor(Color.parseColor(preOrderTextColor));
        // These later calls override the font colour set above, so the previous and next labels
        // end up in the pre-order text colour.
        previousTitle.setTextColor(Color.parseColor(preOrderTextColor));
        nextTitle.setTextColor(Color.parseColor(preOrderTextColor));
        separatorL.setBackgroundColor(Color.parseColor(preOrderMainColor));
        separatorR.setBackgroundColor(Color.parseColor(preOrderMainColor));
        changePageIcon.setColorFilter(Color.parseColor(preOrderMainColor));


        // Both branches load the same two drawables; only the API used to load them differs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            btnDrawable = getContext().getResources().getDrawable(R.drawable.textview_cart_modifier_background);
            optionTitleDrawable = getContext().getResources().getDrawable(R.drawable.textview_item_round);
        } else {
            btnDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_cart_modifier_background);
            optionTitleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_item_round);
        }
        // SRC mode replaces the drawable's pixels with the main colour.
        btnDrawable.setColorFilter(new PorterDuffColorFilter(
                Color.parseColor(preOrderMainColor),
                PorterDuff.Mode.SRC)
        );
        // The cast requires the title's layout background to be a GradientDrawable, which then
        // gets a 3-pixel border in the text colour.
        GradientDrawable optionTextDrawable = (GradientDrawable) OptionTitle.getBackground();
        optionTextDrawable.setStroke(3, Color.parseColor(preOrderTextColor));
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            OptionTitle.setBackground(optionTextDrawable);
        } else{
            OptionTitle.setBackgroundDrawable(optionTextDrawable);
        }
    }

    // 7: pre-order opened from a brand page, 1: opened from the main app
    protected int getClassType() {

        if (CartHelper.getAssessPreOrderFromBrand()) {
            return 7;
        } else {

            return 1;
        }
    }

    /**
     * Hides the previous link and the left separator on the first page of several, and when there
     * is only one page. No branch shows them again, so on other pages they keep the layout's
     * visibility.
     */
    public void displayOrHideProgress(){
        if(totalOptionNum > 1){
            if(currentOptionNum == 1){
                separatorL.setVisibility(View.INVISIBLE);
                previousTitle.setVisibility(View.INVISIBLE);
            }
        }else if(totalOptionNum == 1){
            separatorL.setVisibility(View.INVISIBLE);
            previousTitle.setVisibility(View.INVISIBLE);
        }
    }

    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    @Override
    public void onResume() {
        super.onResume();
        dataUpdate();
    }

    /**
     * Rebinds every cell so the counts are read from CartHelper again, then asks the host activity
     * to refresh its total count. The cast must match type: 1 for MainActivity, 7 for
     * DynamicBrandActivity, and any other value skips the refresh.
     */
    public void dataUpdate(){
        recyclerViewAdapter.notifyDataSetChanged();
        switch (type) {
            case 1:
                ((MainActivity) getActivity()).displayTotalCountView();
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                break;
        }
    }

    /**
     * The dialog gets the live choice, not a copy, and is shown on this fragment's fragment
     * manager under the tag "modifier".
     */
    public void showModifiersDialog(PreOrderCategoryOptionItem p){
        OptionModifiersFragment optionModifiers = OptionModifiersFragment.newInstance(p);
        optionModifiers.show(getFragmentManager(), "modifier");
    }

}
