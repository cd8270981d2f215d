/*
 * Shows one option page of a set-menu item as a two-column grid of option items with plus and
 * minus buttons, and on the last page checks the choices and moves on to a confirmation screen.
 * onCreateView loads the stored category JSON, label JSON and brand colors, gathers the option's
 * items into the adapter, and wires the Next button. A row tap changes that item's quantity and
 * writes the page total into CartHelper's quantity count list at this page's index, while the
 * contact object records the item and the last touched option item. On the last page the counts
 * are checked against each matching option's minimum and maximum before the choice is saved
 * through CartHelper and the confirm fragment replaces the pager frame. onResume and dataUpdate
 * redraw the rows and ask the host activity to refresh its total count view.
 */
package com.fenletor.kabu.preorder.grandList.option;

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
import com.fenletor.kabu.preorder.grandList.GrandItemListContact;
import com.fenletor.kabu.preorder.modifiers.CancelContact;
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

import javax.annotation.Nullable;

import me.grantland.widget.AutofitTextView;

/**
 * Implements CancelContact through dataUpdate, which the shown code also calls from onResume.
 */
public class GrandOptionItemFragment extends Fragment implements CancelContact {


    /**
     * Copied from the current option in onCreateView before setTextAndColor puts them into the
     * selection text; maxQty caps the page total in the increment handler.
     */
    int maxQty, minQty;
    TextView OptionTitle;
    /**
     * currentOptionNum is the one-based page number shown to the user, and currentQtyLocation is
     * the zero-based index of this option in the item's option list and in CartHelper's quantity
     * count list; a current_option argument of 0 gives 1 and 0.
     */
    int totalOptionNum, currentOptionNum, currentQtyLocation;
    List<PreOrderCategoryOptionItem> optionItemsList;
    List<PreOrderCategoryOption> optionList;
    public PreOrderCategoryOption preOrderCategoryOption;
    RecyclerView optionRecyclerView;
    GrandOptionItemFragment grandOptionItemListFragment;
    RecyclerViewAdapter recyclerViewAdapter;
    public PreOrderCategoryItem preOrderCategoryItem;
    SelectCategoryFragment parentFragment;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    PreOrderCategoryContainer preOrderCategoryC;
    LabelContainerJsonStorage labelContainerJsonStorage;
    LabelContainer labelContainer;
    /**
     * Holds 1 or 7 from getClassType and picks which activity class dataUpdate casts the host to.
     */
    int type;
    Brands brands;
    int brandCode;
    String fontColorValue;
    String preOrderMainColor, preOrderTextColor;
    Drawable optionTitleDrawable;
    Drawable btnDrawable;
    /**
     * Scratch values that hold the limits of the option being checked while Next validates the
     * page totals.
     */
    int maxCount, minCount;
    /**
     * The option item last changed by a row tap, stored through contact and handed on to the
     * confirm fragment.
     */
    public PreOrderCategoryOptionItem preOrderCategoryOptionItem;
    TextView numOfOption;
    View separatorL;
    View separatorR;
    ImageView changePageIcon;
    AutofitTextView itemTitle;
    TextView menuTitle, previousTitle, nextTitle, selectionDesc;
    CancelFragment cancelDialog;


    /**
     * The bundle keys written here, including the spelling "totol_of_option", must match the ones
     * read in onCreateView; currentOption is zero-based and totalOfOption is the number of option
     * pages.
     */
    public static GrandOptionItemFragment newInstance(SelectCategoryFragment sFragment, PreOrderCategoryItem itemCItem, PreOrderCategoryOption optionItem, int totalOfOption, int currentOption) {
        GrandOptionItemFragment fragment = new GrandOptionItemFragment();
        String json = new Gson().toJson(itemCItem);
        Bundle args = new Bundle();
        args.putString("category_item_code", json);
        args.putInt("totol_of_option", totalOfOption);
        args.putInt("current_option", currentOption);
        fragment.setArguments(args);
        // The parent fragment, item and option are kept in fields. When the fragment is
        // recreated, onCreateView takes the item from the option pager and the option from it.
        fragment.parentFragment = sFragment;
        fragment.preOrderCategoryItem = itemCItem;//pass the category item to display and pass to ADAPTER
        fragment.preOrderCategoryOption = optionItem;//pass the list of item options

        return fragment;
    }

    /**
     * The adapter writes through this object after each quantity change, and the Next handler
     * reads it back, so both work on the same item and the same last touched option item; the
     * getters return null until a value has been set.
     */
    GrandItemListContact contact = new GrandItemListContact() {
        @Override
        public PreOrderCategoryItem getItemValue() {
            if (preOrderCategoryItem != null) {
                return preOrderCategoryItem;
            }
            return null;
        }

        @Override
        public PreOrderCategoryItem setItemValue(PreOrderCategoryItem preOrderCategoryItem) {

            GrandOptionItemFragment.this.preOrderCategoryItem = preOrderCategoryItem;
            return GrandOptionItemFragment.this.preOrderCategoryItem;
        }

        @Override
        public PreOrderCategoryOptionItem getOptionItemValue() {
            if (preOrderCategoryOptionItem != null) {
                return preOrderCategoryOptionItem;
            }
            return null;
        }

        @Override
        public void setOptionItemValue(PreOrderCategoryOptionItem preOrderCategoryOptionItem) {
            GrandOptionItemFragment.this.preOrderCategoryOptionItem = preOrderCategoryOptionItem;
        }
    };


    /**
     * The stored JSON, brand colors, arguments and option limits are all read before
     * displayOrHideProgress and setTextAndColor run, because those methods use the page numbers,
     * min and max, and colors.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        type = getClassType();
        View view = inflater.inflate(R.layout.item_preorder_option_selection, container, false);
        //font Color
        brands = new Brands(getContext());
        brandCode = getBrandCode();
        // brandCode indexes the brand list directly, and each color string gets a leading "#" so
        // that Color.parseColor can read it; for example "FF6600" becomes "#FF6600".
        fontColorValue = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_fontColor();
        preOrderMainColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
        preOrderTextColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();


        //TEXT VALUE
        numOfOption = (TextView) view.findViewById(R.id.textview_number_of_option);
        OptionTitle = (TextView) view.findViewById(R.id.textview_current_option_title);
        itemTitle = (AutofitTextView) view.findViewById(R.id.textview_item_name);
        selectionDesc = (TextView) view.findViewById(R.id.textview_selection_desc);

        menuTitle = (TextView) view.findViewById(R.id.textview_menu_title);
        separatorL = view.findViewById(R.id.separator_left);
        separatorR = view.findViewById(R.id.separator_right);
        previousTitle = (TextView) view.findViewById(R.id.textview_previous);
        nextTitle = (TextView) view.findViewById(R.id.textview_next);
        changePageIcon = (ImageView) view.findViewById(R.id.imageView_selected);

        //RECYCLERVIEW
        optionRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_option);

        // Example: a current_option of 2 with a total of 3 gives currentOptionNum 3, the last
        // page, so Next goes to validation instead of paging.
        if (getArguments() != null) {
            totalOptionNum = getArguments().getInt("totol_of_option");
            currentOptionNum = getArguments().getInt("current_option") + 1;
            currentQtyLocation = getArguments().getInt("current_option");
            // When the fragment is rebuilt without the fields set by newInstance, the item comes
            // from the parent GrandOptionFragment and the option is picked from it by this page's
            // zero-based index.
            if (preOrderCategoryItem == null) {
                preOrderCategoryItem = ((GrandOptionFragment) getParentFragment()).preOrderCategoryItem;
            }
            if (preOrderCategoryOption == null) {
                preOrderCategoryOption = preOrderCategoryItem.getOptionsList().get(currentQtyLocation);
            }
        }
        // Walks up through the parent fragments until a SelectCategoryFragment is found; if there
        // is none, parentFragment stays null.
        if (parentFragment == null) {
            Fragment parent = getParentFragment();
            while (parent != null && !(parent instanceof SelectCategoryFragment)) {
                parent = parent.getParentFragment();
            }
            parentFragment = (SelectCategoryFragment) parent;
        }

        //set qty count
        maxQty = preOrderCategoryOption.getMaxQty();
        minQty = preOrderCategoryOption.getMinQty();

        optionItemsList = new ArrayList<>();
        optionList = new ArrayList<>();

        // If CartHelper holds a temporarily saved option item, the item with the same item code
        // gets its saved quantity back before display; every item is added to the list in both
        // branches. The list holds the option's own item objects, so row quantity changes write
        // into them.
        if (CartHelper.getTemporarilyOptionValue() != null) {
            for (PreOrderCategoryOptionItem tempOptionItem : preOrderCategoryOption.getItemsList()) {
                if (tempOptionItem.getItemCode().equals(CartHelper.getTemporarilyOptionValue().getItemCode())) {
                    tempOptionItem.setmQuantity(CartHelper.getTemporarilyOptionValue().getmQuantity());

                }
                optionItemsList.add(tempOptionItem);

            }
        } else {
            for (PreOrderCategoryOptionItem tempOptionItem : preOrderCategoryOption.getItemsList()) {
                optionItemsList.add(tempOptionItem);

            }
        }

        // optionList keeps the item's options in order, so index x in the Next check pairs the
        // x-th quantity count with the x-th option.
        for (PreOrderCategoryOption tempOption : preOrderCategoryItem.getOptionsList()) {

            optionList.add(tempOption);

        }

        displayOrHideProgress();
        setTextAndColor();

        recyclerViewAdapter = new RecyclerViewAdapter(getContext(), contact, preOrderCategoryItem, optionList, optionItemsList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(FacebookSdk.getApplicationContext(), 2);
        optionRecyclerView.setLayoutManager(gridLayoutManager);
        ((DefaultItemAnimator) optionRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        optionRecyclerView.setAdapter(recyclerViewAdapter);

        nextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrandOptionConfirmFragment grandOptionConfirmFragment;
                // On any page but the last, Next only calls
                // GrandOptionFragment.setPagerCurrentItem, and nothing is checked.
                if (currentOptionNum != totalOptionNum) {
                    GrandOptionFragment.setPagerCurrentItem();
                } else if (currentOptionNum == totalOptionNum) {
                    // count is x + 1, the one-based option number added to the alert text.
                    // Example: option 2 with min 1, max 2 and a page total of 0 fails because 0 <
                    // 1, so the label text followed by "2" is shown and nothing is saved.
                    int count = 0;
                    for (int x = 0; x < CartHelper.getQtyCountList().size(); x++) {
                        count++;
                        maxCount = optionList.get(x).getMaxQty();
                        minCount = optionList.get(x).getMinQty();
                        if (CartHelper.getQtyCountList().get(x) > maxCount || CartHelper.getQtyCountList().get(x) < minCount) {
                            String msg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetOptionSelectMsg() + String.valueOf(count);

                            Others.showAlertDialogWithMessage(getContext(), msg);
                            return;
                        }
                    }

                    // The item and the last touched option item come from contact. They are stored
                    // through CartHelper.saveOptionItemTemporarily, which onCreateView reads back
                    // through getTemporarilyOptionValue, and passed to the confirm fragment that
                    // replaces the content of pager_framelayout in the SelectCategoryFragment's
                    // child manager.
                    PreOrderCategoryItem itemValue = contact.getItemValue();
                    PreOrderCategoryOptionItem optionItemValue = contact.getOptionItemValue();
                    System.out.println("savedItem:==" + new Gson().toJson(itemValue));

                    CartHelper.saveOptionItemTemporarily(itemValue, optionItemValue);

                    grandOptionConfirmFragment = GrandOptionConfirmFragment.newInstance(itemValue, optionItemValue);
                    FragmentHelper.changeChildFragmentTo(parentFragment.getChildFragmentManager(), grandOptionConfirmFragment, R.id.pager_framelayout, "option");
                }

            }
        });
        return view;
    }

    /**
     * Reads the label JSON again into a local that hides the field of the same name. It needs
     * minQty, maxQty, the page numbers and the colors to be set first.
     */
    public void setTextAndColor() {
        LabelContainerJsonStorage container = new LabelContainerJsonStorage(getContext());

        LabelContainer labelContainer = (LabelContainer) container.readJsonStringFromFile().getObjectFromJson();
        numOfOption.setText(currentOptionNum + "/" + totalOptionNum);
        numOfOption.setTextColor(Color.parseColor(fontColorValue));
        OptionTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOption() + currentOptionNum);
        itemTitle.setText(preOrderCategoryItem.getItemName() + " ");
        previousTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderPrevious());
        nextTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderNext());
        menuTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetMenu());

        // Example: with min 1 and max 3, a label "[#minimum#] to [#maximum#]" becomes "1 to 3".
        String temp = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetMenuText();

        // fill the minimum/maximum placeholders of the label text
        String text = temp.replace("[#minimum#]", "" + minQty).replace("[#maximum#]", "" + maxQty);
        selectionDesc.setText(text);

        // Previous and Next are colored twice; the later preOrderTextColor calls set the color
        // that stays.
        previousTitle.setTextColor(Color.parseColor(fontColorValue));
        nextTitle.setTextColor(Color.parseColor(fontColorValue));
        menuTitle.setTextColor(Color.parseColor(preOrderMainColor));
        OptionTitle.setTextColor(Color.parseColor(preOrderTextColor));
        itemTitle.setTextColor(Color.parseColor(preOrderTextColor));
        selectionDesc.setTextColor(Color.parseColor(preOrderTextColor));
        previousTitle.setTextColor(Color.parseColor(preOrderTextColor));
        nextTitle.setTextColor(Color.parseColor(preOrderTextColor));
        separatorL.setBackgroundColor(Color.parseColor(preOrderMainColor));
        separatorR.setBackgroundColor(Color.parseColor(preOrderMainColor));
        changePageIcon.setColorFilter(Color.parseColor(preOrderMainColor));

        // From API 22 up, the resources' getDrawable is used, and below that
        // ContextCompat.getDrawable; both load the same two drawables.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            btnDrawable = getContext().getResources().getDrawable(R.drawable.textview_cart_modifier_background);
            optionTitleDrawable = getContext().getResources().getDrawable(R.drawable.textview_item_round);
        } else {
            btnDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_cart_modifier_background);
            optionTitleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_item_round);
        }
        btnDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(preOrderMainColor), PorterDuff.Mode.SRC));
        // The title's background must be a GradientDrawable for this cast. A 3-pixel stroke in the
        // text color is drawn around it, and it is set back as the background, using
        // setBackgroundDrawable below API 16.
        GradientDrawable optionTitleDrawable = (GradientDrawable) OptionTitle.getBackground();
        optionTitleDrawable.setStroke(3, Color.parseColor(preOrderTextColor));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            OptionTitle.setBackgroundDrawable(optionTitleDrawable);
        else
            OptionTitle.setBackground(optionTitleDrawable);//only available on API level 16 and above
    }

    /**
     * Returns 7 when the pre-order was reached from a brand and 1 otherwise; dataUpdate matches
     * these values to DynamicBrandActivity and MainActivity.
     */
    protected int getClassType() {
        if (CartHelper.getAssessPreOrderFromBrand()) {
            return 7;
        }
        return 1;
    }

    /**
     * Hides Previous and the left separator on the first page; a single-page option is also the
     * first page and hides them too. Nothing else changes here, so Next and the right separator
     * keep their layout visibility.
     */
    public void displayOrHideProgress() {
        if (totalOptionNum > 1) {
            if (currentOptionNum == 1) {
                separatorL.setVisibility(View.INVISIBLE);
                previousTitle.setVisibility(View.INVISIBLE);
            }
        } else if (totalOptionNum == 1) {
            separatorL.setVisibility(View.INVISIBLE);
            previousTitle.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Binds each option item to a grid cell and turns plus and minus taps into changes to the
     * item's quantity, the page total in CartHelper and the values in contact.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private Context context;
        List<PreOrderCategoryOption> optionList;
        private List<PreOrderCategoryOptionItem> optionItemList;
        PreOrderCategoryItem preOrderCategoryItem;
        GrandItemListContact contact;
        PreOrderCategoryOption preOrderCategoryOption;
        private ImageLoader imageLoader;
        /**
         * currentPageCount is reloaded from CartHelper's quantity count list on every bind and
         * then changed by taps, so it acts as the running total of this page across all rows;
         * currentItemCount is read again from the item in the decrement handler.
         */
        int currentPageCount = 0, currentItemCount = 0;
        List<PreOrderCategoryOptionItem> list = new ArrayList<>();

        public RecyclerViewAdapter(Context mContext, GrandItemListContact contact, PreOrderCategoryItem item, List<PreOrderCategoryOption> optionList, List<PreOrderCategoryOptionItem> optionItems) {
            this.context = mContext;
            this.preOrderCategoryItem = item;
            this.optionItemList = optionItems;
            this.optionList = optionList;
            this.contact = contact;
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View optionLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_preorder_item_list_set, parent, false);
            ViewHolder viewHolder = new ViewHolder(optionLayout);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final PreOrderCategoryOptionItem preOrderCategoryOptionItem = optionItemList.get(position);


            // Each bind resets the shared page total from CartHelper, so a tap after any bind
            // starts from the stored value.
            currentPageCount = CartHelper.getQtyCountList().get(currentQtyLocation);
            currentItemCount = preOrderCategoryOptionItem.getmQuantity();
            // A deep copy of the item taken at bind time; each increment on this row appends that
            // same copy to list.
            final PreOrderCategoryOptionItem newItem = (PreOrderCategoryOptionItem) CartHelper.deepCopy(preOrderCategoryOptionItem);
            String optionImage = preOrderCategoryC.getImageUrl();
            int price = preOrderCategoryOptionItem.getItemUnitPrice();

            // The image URL is the category container's base URL followed by the item's image
            // path.
            imageLoader.displayImage(optionImage + preOrderCategoryOptionItem.getItemImage(), holder.optionImage);
            holder.optionName.setText(preOrderCategoryOptionItem.getItemName());
            holder.optionName.setTextColor(Color.parseColor(fontColorValue));

            // A price of 0 or less hides the amount with INVISIBLE, so the cell keeps its layout
            // space.
            if (price > 0) {
                holder.optionAmount.setVisibility(View.VISIBLE);
                holder.optionAmount.setText("$ " + String.valueOf(preOrderCategoryOptionItem.getItemUnitPrice()));
                holder.optionAmount.setTextColor(Color.parseColor(preOrderMainColor));
            } else {
                holder.optionAmount.setVisibility(View.INVISIBLE);
            }
            holder.quantity.setText(String.valueOf(currentItemCount));
            holder.quantity.setTextColor(Color.parseColor(fontColorValue));
            holder.increment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the page total, not this item's count. Example: with maxQty 2 and a
                    // total of 1, a tap raises the item and the total to 2 and stores 2, and a
                    // later tap on any row changes nothing.
                    if (currentPageCount < maxQty) {
                        preOrderCategoryOptionItem.mQuantity += 1;
                        preOrderCategoryOptionItem.setOptionName(preOrderCategoryItem.getItemName());
                        currentPageCount++;
                        holder.quantity.setText(String.valueOf(preOrderCategoryOptionItem.mQuantity));    //update qty
                        list.add(newItem);
                        CartHelper.setQtyCountList(currentQtyLocation, currentPageCount);
                        //check modifiers list
                        if (preOrderCategoryOptionItem.getModifiersList() != null) {
                            showModifiersDialog(preOrderCategoryOptionItem);
                        }

                        contact.setItemValue(preOrderCategoryItem);
                        contact.setOptionItemValue(preOrderCategoryOptionItem);
                    } else {
                        System.out.println("equal to max qty,cannot add");
                    }

                }
            });

            holder.decrement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks only this item's own quantity, so the page total goes down only when
                    // this row has something to remove; at 0 nothing changes.
                    currentItemCount = preOrderCategoryOptionItem.mQuantity;
                    Log.d("minCount", String.valueOf(currentItemCount));
                    if (currentItemCount > 0) {
                        preOrderCategoryOptionItem.mQuantity -= 1;
                        currentPageCount--;
                        holder.quantity.setText(String.valueOf(preOrderCategoryOptionItem.mQuantity));
                        CartHelper.setQtyCountList(currentQtyLocation, currentPageCount);
                        contact.setOptionItemValue(preOrderCategoryOptionItem);
                        contact.setItemValue(preOrderCategoryItem);
                    } else {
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
            public ImageView optionImage;
            public TextView optionName, optionAmount, quantity;
            View view;
            public LinearLayout increment, decrement;


            public ViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                this.optionImage = (ImageView) itemView.findViewById(R.id.imageview_set_menu_food);
                this.optionName = (TextView) itemView.findViewById(R.id.textview_set_menu_food_name);
                this.optionAmount = (TextView) itemView.findViewById(R.id.textview_set_menu_food_amount);
                this.increment = (LinearLayout) itemView.findViewById(R.id.layout_quantity_plus_set);
                this.decrement = (LinearLayout) itemView.findViewById(R.id.layout_quantity_minus_set);
                this.quantity = (TextView) itemView.findViewById(R.id.textview_total_quantity_set);

            }
        }
    }

    /**
     * Opens OptionModifiersFragment for the tapped item as a dialog through this fragment's
     * FragmentManager, under the tag "modifier".
     */
    public void showModifiersDialog(PreOrderCategoryOptionItem item) {
        OptionModifiersFragment optionModifiersFragment = OptionModifiersFragment.newInstance(item);
        optionModifiersFragment.show(getFragmentManager(), "modifier");
    }

    /**
     * The brand id kept in CartHelper serves as the index into the brand list in onCreateView.
     */
    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    @Override
    public void onResume() {
        super.onResume();
        dataUpdate();

    }

    /**
     * Relies on onCreateView having built the adapter and casts the activity according to type;
     * for any other type, only the rows are redrawn.
     */
    @Override
    public void dataUpdate() {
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

}
