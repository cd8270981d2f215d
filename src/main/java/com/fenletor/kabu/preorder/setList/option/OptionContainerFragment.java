/*
 * Shows one page of a set menu's option selection: a two-column grid of the option's choices with
 * plus and minus buttons, the option's minimum and maximum, and previous and next navigation.
 * onCreateView loads the cached category and label JSON and the brand colours, takes the item and
 * option from the pager when the fields are empty, then builds the adapter. The adapter keeps each
 * option's selected total in CartHelper's quantity list at this page's index, and records the last
 * touched item and option item through the contact object. On the last page, Next checks each
 * stored total against its option's limits and, if all pass, saves the selection and shows
 * ConfirmFragment in the parent's container.
 */
package com.fenletor.kabu.preorder.setList.option;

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
import com.fenletor.kabu.R;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.grandList.GrandItemListContact;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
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

public class OptionContainerFragment extends Fragment {
    public PreOrderCategoryItem preOrderCategoryItem;
    public PreOrderCategoryOption preOrderCategoryOption;
    public PreOrderCategoryOptionItem preOrderCategoryOptionItem;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    PreOrderCategoryContainer preOrderCategoryC;
    LabelContainer labelContainer;
    LabelContainerJsonStorage labelContainerJsonStorage;
    ImageView changePageIcon;
    RecyclerViewAdapter recyclerViewAdapter;
    SelectCategoryFragment parentFragment, fragment;
    RecyclerView optionRecyclerView;
    TextView numOfOption, OptionTitle, menuTitle, previousBtn, nextBtn, selectionDesc;
    AutofitTextView itemTitle;
    List<PreOrderCategoryItem> itemList;
    List<PreOrderCategoryOptionItem> optionItemsList;
    List<PreOrderCategoryOption> optionList;
    int totalOptionNum, currentOptionNum, currentQtyLocation;
    int minQty, maxQty;
    int brandCode;
    View separatorL, separatorR;
    Brands brands;
    String preOrderMainColor, preOrderTextColor;
    Drawable btnDrawable, optionTitleDrawable;
    OptionContainerFragment optionContainerFragment;

    /**
     * Builds one page of the set's option pager. Only the item as JSON and the two counters go
     * into the arguments. parentFragment, the item object and the option are plain fields set
     * here; when they are missing, onCreateView takes the item from the option pager and the
     * option from it.
     */
    public static OptionContainerFragment newInstance(SelectCategoryFragment parentFragment, PreOrderCategoryItem preOrderCategoryItem, PreOrderCategoryOption option, int totalOfOption, int currentOption) {
        OptionContainerFragment mFragment = new OptionContainerFragment();//init a mFragment instance
        Gson gson = new Gson();
        String itemAsString = gson.toJson(preOrderCategoryItem);
        Bundle bundle = new Bundle();
        bundle.putString("category_item_code", itemAsString);
        bundle.putInt("totol_of_option", totalOfOption);
        bundle.putInt("current_option", currentOption);
        mFragment.setArguments(bundle);
        mFragment.parentFragment = parentFragment;
        mFragment.preOrderCategoryItem = preOrderCategoryItem;
        mFragment.preOrderCategoryOption = option;
        return mFragment;
    }

    /**
     * Holds the item and option item last touched by the adapter's plus and minus buttons in this
     * fragment's fields, so the Next handler can read them back; both getters return null until
     * something was stored.
     */
    GrandItemListContact contact = new GrandItemListContact() {
        @Override
        public PreOrderCategoryItem getItemValue() {
            PreOrderCategoryItem savedPreOrderCategoryItem = null;
            if (preOrderCategoryItem != null) {
                savedPreOrderCategoryItem = preOrderCategoryItem;
            }
            return savedPreOrderCategoryItem;
        }

        @Override
        public PreOrderCategoryItem setItemValue(PreOrderCategoryItem item) {
            preOrderCategoryItem = item;
            return preOrderCategoryItem;
        }

        @Override
        public PreOrderCategoryOptionItem getOptionItemValue() {
            PreOrderCategoryOptionItem savedOptionItem = null;
            if (preOrderCategoryOptionItem != null) {
                savedOptionItem = preOrderCategoryOptionItem;
            }
            return savedOptionItem;
        }

        @Override
        public void setOptionItemValue(PreOrderCategoryOptionItem optionItem) {
            preOrderCategoryOptionItem = optionItem;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cached category container is needed later by the adapter, which takes the image base
        // URL from it.
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();

        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        View view = inflater.inflate(R.layout.item_preorder_option_selection, container, false);

        brands = new Brands(getContext());
        brandCode = getBrandCode();
        // The brand entry is picked by using CartHelper's brand id as a list index, and a "#" is
        // put in front so Color.parseColor can read it; a stored value of FF8800 becomes #FF8800.
        preOrderMainColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
        preOrderTextColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();

        numOfOption = (TextView) view.findViewById(R.id.textview_number_of_option);
        OptionTitle = (TextView) view.findViewById(R.id.textview_current_option_title);
        itemTitle = (AutofitTextView) view.findViewById(R.id.textview_item_name);
        selectionDesc = (TextView) view.findViewById(R.id.textview_selection_desc);
        menuTitle = (TextView) view.findViewById(R.id.textview_menu_title);

        separatorL = (View) view.findViewById(R.id.separator_left);
        separatorR = (View) view.findViewById(R.id.separator_right);

        previousBtn = (TextView) view.findViewById(R.id.textview_previous);
        nextBtn = (TextView) view.findViewById(R.id.textview_next);

        changePageIcon = (ImageView) view.findViewById(R.id.imageView_selected);

        optionRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_option);
        // Without arguments the counters stay 0 and the item and option must already have been set
        // by newInstance.
        if (getArguments() != null) {
            totalOptionNum = getArguments().getInt("totol_of_option");
            // current_option is zero-based: for current_option 0 the page shows as number 1, and
            // the same 0 is kept as the index into the options list and CartHelper's quantity
            // list.
            currentOptionNum = getArguments().getInt("current_option") + 1;
            currentQtyLocation = getArguments().getInt("current_option");
            if (preOrderCategoryItem == null) {
                // The cast needs the direct parent to be an OptionPagerFragment; its item field is
                // read as it is at the moment this view is built.
                preOrderCategoryItem = ((OptionPagerFragment) getParentFragment()).preOrderCategoryItem;
            }
            if (preOrderCategoryOption == null) {
                preOrderCategoryOption = preOrderCategoryItem.getOptionsList().get(currentQtyLocation);
            }
        }
        // The SelectCategoryFragment is the host whose child fragment manager later receives
        // ConfirmFragment, so it is looked up up the fragment tree when newInstance did not set
        // it.
        if (parentFragment == null) {
            parentFragment = findSelectCategoryFragment();
        }
        // Uses the option set by newInstance, or the one taken from the restored item.
        maxQty = preOrderCategoryOption.getMaxQty();
        minQty = preOrderCategoryOption.getMinQty();

        optionItemsList = new ArrayList<>();
        optionList = new ArrayList<>();
        // When a saved option item exists, any choice with the same item code gets the saved
        // quantity back before it is listed; the quantity is written into the option's own item
        // objects, not into copies.
        if (CartHelper.getTemporarilyOptionValue() != null) {
            for (PreOrderCategoryOptionItem preOrderCategoryOptionItem : preOrderCategoryOption.getItemsList()) {
                if (preOrderCategoryOptionItem.getItemCode().equals(CartHelper.getTemporarilyOptionValue().getItemCode())) {
                    preOrderCategoryOptionItem.setmQuantity(CartHelper.getTemporarilyOptionValue().getmQuantity());
                }
                optionItemsList.add(preOrderCategoryOptionItem);
            }
        } else {
            for (PreOrderCategoryOptionItem preOrderCategoryOptionItem : preOrderCategoryOption.getItemsList()) {
                optionItemsList.add(preOrderCategoryOptionItem);
            }
        }
        // optionList holds every option of the item in order, so the Next handler can read each
        // option's limits by the same index as CartHelper's quantity list.
        for (PreOrderCategoryOption preOrderCategoryOption : preOrderCategoryItem.getOptionsList()) {
            optionList.add(preOrderCategoryOption);

            System.out.println("getoptionList" + preOrderCategoryOption.getOptionCode());
        }

        recyclerViewAdapter = new RecyclerViewAdapter(getContext(), contact, optionContainerFragment, preOrderCategoryItem, optionList, optionItemsList, brandCode);
        // Two columns; the layout manager is given the application context from the Facebook SDK,
        // not this fragment's context.
        GridLayoutManager layoutManager = new GridLayoutManager(FacebookSdk.getApplicationContext(), 2);
        optionRecyclerView.setLayoutManager(layoutManager);

        ((DefaultItemAnimator) optionRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        optionRecyclerView.setAdapter(recyclerViewAdapter);

        // Runs only after minQty, maxQty and the page counters are set, because the texts it
        // builds are made from them.
        setTextAndColor();
        displayOrChangeProgress();


        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appsTextPreOrderSetOptionSelectMsg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetOptionSelectMsg();

                // Any page but the last simply moves the pager forward through
                // OptionPagerFragment's static method.
                if (currentOptionNum != totalOptionNum) {
                    OptionPagerFragment.setPagerCurrentItem();
                } else if (currentOptionNum == totalOptionNum) {
                    Log.d("maxCount", String.valueOf(CartHelper.getQtyCountList().size()));
                    // count is the one-based number of the option being checked and ends up in the
                    // alert. For stored totals [2, 0] where the second option needs at least 1,
                    // the loop stops at i = 1 and shows the label followed by " 2".
                    int count = 0;
                    for (int i = 0; i < CartHelper.getQtyCountList().size(); i++) {
                        count++;
                        int maxCount = optionList.get(i).getMaxQty();
                        int minCount = optionList.get(i).getMinQty();
                        Log.d("maxCount", String.valueOf(maxCount));
                        Log.d("minCount", String.valueOf(minCount));
                        Log.d("max", String.valueOf((int) CartHelper.getQtyCountList().get(i)));
                        Log.d("min", String.valueOf((int) CartHelper.getQtyCountList().get(i)));

                        if ((int) CartHelper.getQtyCountList().get(i) > maxCount || (int) CartHelper.getQtyCountList().get(i) < minCount) {
                            String alertMsg = appsTextPreOrderSetOptionSelectMsg + " " + String.valueOf(count);
                            Others.showAlertDialogWithMessage(getContext(),alertMsg);
                            return;
                        }
                    }

                    // These are the values the adapter stored through contact; the option item is
                    // still null if no plus or minus button was tapped on this page.
                    PreOrderCategoryItem preOrderCategoryItem = contact.getItemValue();
                    PreOrderCategoryOptionItem preOrderCategoryOptionItem = contact.getOptionItemValue();
                    Gson gson = new Gson();
                    System.out.println("savedItem" + gson.toJson(preOrderCategoryItem));
                    System.out.println("savedOptionItem" + gson.toJson(preOrderCategoryOptionItem));

                    ConfirmFragment nextFrag = ConfirmFragment.newInstance(preOrderCategoryItem, preOrderCategoryOptionItem);
                    // The selection is saved in CartHelper before the swap; onCreateView reads it
                    // back through getTemporarilyOptionValue to restore a matching choice's
                    // quantity.
                    CartHelper.saveOptionItemTemporarily(preOrderCategoryItem, preOrderCategoryOptionItem);
                    // ConfirmFragment replaces the pager area, R.id.pager_framelayout, inside the
                    // host's child fragment manager, under the tag "option".
                    FragmentHelper.changeChildFragmentTo(parentFragment.getChildFragmentManager(), nextFrag, R.id.pager_framelayout, "option");
                }
            }
        });

        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OptionPagerFragment.setPagerPreviousPage();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Texts come from the label JSON, read again here into locals, and colours come from the brand
     * colours set in onCreateView, so those must be set before this runs.
     */
    public void setTextAndColor() {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        //set Text
        numOfOption.setText(currentOptionNum + "/" + totalOptionNum);
        numOfOption.setTextColor(Color.parseColor(preOrderTextColor));

        // The page number is appended straight after the label text, with no space added.
        OptionTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOption() + currentOptionNum);
        itemTitle.setText(preOrderCategoryItem.getItemName() + " ");
        previousBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderPrevious());
        nextBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderNext());
        menuTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetMenu());

        //fill in the minimum and maximum placeholders
        String selectionMsg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetMenuText();
        // The label holds the [#minimum#] and [#maximum#] placeholders; with minQty 1 and maxQty 3
        // they become "1" and "3" in the shown sentence.
        selectionMsg = selectionMsg.replace("[#minimum#]", String.valueOf(minQty));
        selectionMsg = selectionMsg.replace("[#maximum#]", String.valueOf(maxQty));

        Log.d("selectionMsg", selectionMsg);
        selectionDesc.setText(selectionMsg);
        previousBtn.setTextColor(Color.parseColor(preOrderTextColor));
        nextBtn.setTextColor(Color.parseColor(preOrderTextColor));
        menuTitle.setTextColor(Color.parseColor(preOrderMainColor));
        OptionTitle.setTextColor(Color.parseColor(preOrderTextColor));
        itemTitle.setTextColor(Color.parseColor(preOrderTextColor));
        selectionDesc.setTextColor(Color.parseColor(preOrderTextColor));
        previousBtn.setTextColor(Color.parseColor(preOrderTextColor));
        nextBtn.setTextColor(Color.parseColor(preOrderTextColor));

        //set Color
        separatorL.setBackgroundColor(Color.parseColor(preOrderMainColor));
        separatorR.setBackgroundColor(Color.parseColor(preOrderMainColor));
        changePageIcon.setColorFilter(Color.parseColor(preOrderMainColor));

        // From API 22 on, the drawables come straight from Resources; earlier versions go through
        // ContextCompat.
        if (Build.VERSION.SDK_INT >= 22) {
            btnDrawable = getContext().getResources().getDrawable(R.drawable.textview_cart_modifier_background);
            optionTitleDrawable = getContext().getResources().getDrawable(R.drawable.textview_item_round);
        } else {
            btnDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_cart_modifier_background);
            optionTitleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_item_round);
        }
        // SRC mode replaces every drawn pixel of the drawable with the brand main colour, not
        // blending it.
        btnDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(preOrderMainColor), PorterDuff.Mode.SRC));

        // The cast needs the option title's background to be a GradientDrawable; it gets a 3-pixel
        // stroke in the text colour.
        GradientDrawable gradientDrawable = (GradientDrawable) OptionTitle.getBackground();
        gradientDrawable.setStroke(3, Color.parseColor(preOrderTextColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            OptionTitle.setBackground(gradientDrawable);
        } else {
            OptionTitle.setBackgroundDrawable(gradientDrawable);
        }
    }


    /**
     * On the first page the previous button and left separator are made INVISIBLE, which keeps
     * their space so the layout does not shift.
     */
    public void displayOrChangeProgress() {
        if (currentOptionNum == 1) {
            separatorL.setVisibility(View.INVISIBLE);
            previousBtn.setVisibility(View.INVISIBLE);
        } else if (currentOptionNum == totalOptionNum) {
            nextBtn.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderNext());
        }
    }

    /**
     * Returns the brand id kept in CartHelper, which the code here uses as an index into the
     * brands list.
     */
    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    /**
     * Walks up through the parent fragments and returns the nearest SelectCategoryFragment, or
     * null if none is found.
     */
    private SelectCategoryFragment findSelectCategoryFragment() {
        Fragment f = getParentFragment();
        while (f != null && !(f instanceof SelectCategoryFragment)) {
            f = f.getParentFragment();
        }
        return (SelectCategoryFragment) f;
    }

    /**
     * Opens the modifiers dialog for a whole item through this fragment's fragment manager, under
     * the tag "modifier".
     */
    public void showModifiersDialog(PreOrderCategoryItem preOrderCategoryItem) {
        ModifiersFragment modifiersFragment = ModifiersFragment.newInstance(preOrderCategoryItem);
        modifiersFragment.show(getFragmentManager(), "modifier");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the last page clears CartHelper's option item list, so going back and forth between
        // the earlier pages keeps the selections made there.
        if (currentOptionNum == totalOptionNum) {
            CartHelper.clearOptionItemList();
        }

    }

    /**
     * Overload for one option item, opening OptionModifiersFragment under the same "modifier" tag.
     */
    public void showModifiersDialog(PreOrderCategoryOptionItem preOrderCategoryOptionItem) {
        OptionModifiersFragment modifiersFragment = OptionModifiersFragment.newInstance(preOrderCategoryOptionItem);
        modifiersFragment.show(getFragmentManager(), "modifier");
    }


    /**
     * Binds each choice of this option to a grid cell; rows point at the option's own item
     * objects, so plus and minus change those objects directly.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        /**
         * Class fields
         */
        PreOrderCategoryOption preOrderCategoryOption;
        private List<PreOrderCategoryOptionItem> optionItemList, savedOptionItemList;
        /**
         * currentPageCount is the option's selected total across all rows; it is one field shared
         * by every row's listeners and is reloaded from CartHelper whenever a row is bound.
         */
        int currentPageCount = 0, currentItemCount = 0, itemCount = 0;
        private Context context;
        OptionContainerFragment fragment;
        PreOrderCategoryItem preOrderCategoryItem;
        public int brandCode;
        List<PreOrderCategoryOption> optionList;
        GrandItemListContact contact;

        Brands brands;
        private ImageLoader imageLoader;


        /**
         * Constructor for RecyclerViewAdapter.
         */
        public RecyclerViewAdapter(Context context, GrandItemListContact contact, OptionContainerFragment fragment, PreOrderCategoryItem preOrderCategoryItem, List<PreOrderCategoryOption> optionList, List<PreOrderCategoryOptionItem> optionItemList, int brandCode) {
            this.context = context;
            this.fragment = fragment;
            this.preOrderCategoryItem = preOrderCategoryItem;
            this.optionItemList = optionItemList;
            this.brandCode = brandCode;
            this.optionList = optionList;
            this.contact = contact;

            this.imageLoader = ImageLoader.getInstance();
            this.brands = new Brands(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preorder_item_list_set, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, int position) {
            final PreOrderCategoryOptionItem preOrderCategoryOptionItem = optionItemList.get(position);
            savedOptionItemList = new ArrayList<>();

            PreOrderCategoryOptionItem newItem = (PreOrderCategoryOptionItem) CartHelper.deepCopy(preOrderCategoryOptionItem);
            System.out.println("preOrderCategoryOptionItem:==" + new Gson().toJson(preOrderCategoryOptionItem));
            System.out.println("newItem:==" + new Gson().toJson(newItem));
            // Reads this page's total from CartHelper's quantity list using the outer fragment's
            // zero-based option index.
            currentPageCount = (int) CartHelper.getQtyCountList().get(currentQtyLocation);
            currentItemCount = preOrderCategoryOptionItem.getmQuantity();
            // The full image URL is the category container's base image URL followed by the
            // choice's image path.
            String brand_preformart_logo = preOrderCategoryC.getImageUrl();
            int itemPrice = preOrderCategoryOptionItem.getItemUnitPrice();

            imageLoader.displayImage(brand_preformart_logo + preOrderCategoryOptionItem.getItemImage(), holder.optionImage);
            holder.optionName.setText(preOrderCategoryOptionItem.getItemName());
            holder.optionName.setTextColor(Color.parseColor(preOrderTextColor));

            // The price is shown only when positive; otherwise the view is made INVISIBLE, so the
            // cell keeps its height.
            if (itemPrice > 0) {
                holder.optionAmount.setVisibility(View.VISIBLE);
                holder.optionAmount.setText("$ " + String.valueOf(preOrderCategoryOptionItem.getItemUnitPrice()));
                holder.optionAmount.setTextColor(Color.parseColor(preOrderMainColor));
            } else {
                holder.optionAmount.setVisibility(View.INVISIBLE);
            }

            holder.quantity.setText(String.valueOf(currentItemCount));
            holder.quantity.setTextColor(Color.parseColor(preOrderTextColor));

            holder.increment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The limit applies to the page total, not to one choice: with maxQty 3 and
                    // choices at 2 and 1, any further tap is ignored.
                    if (currentPageCount < maxQty) {
                        preOrderCategoryOptionItem.mQuantity++;
                        preOrderCategoryOptionItem.setOptionName(preOrderCategoryItem.getItemName());
                        currentPageCount++;
                        holder.quantity.setText(String.valueOf(preOrderCategoryOptionItem.mQuantity));
                        // Stores the new page total at this option's index, where the Next
                        // handler's check and the next bind read it.
                        CartHelper.setQtyCountList(currentQtyLocation, currentPageCount);
                        // Each tap on plus opens the modifiers dialog again whenever the choice
                        // has a modifiers list.
                        if (preOrderCategoryOptionItem.getModifiersList() != null) {
                            showModifiersDialog(preOrderCategoryOptionItem);
                        }
                        contact.setOptionItemValue(preOrderCategoryOptionItem);
                        contact.setItemValue(preOrderCategoryItem);

                    } else {
                        System.out.println("equal to max qty,cannot add");
                    }
                }
            });

            holder.decrement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check uses this choice's own quantity, so minus works while the choice
                    // is above 0 and lowers the page total along with it.
                    currentItemCount = preOrderCategoryOptionItem.mQuantity;
                    Log.d("minCount", String.valueOf(currentItemCount));
                    if (currentItemCount > 0) {
                        preOrderCategoryOptionItem.mQuantity--;
                        currentPageCount--;
                        contact.setItemValue(preOrderCategoryItem);
                        contact.setOptionItemValue(preOrderCategoryOptionItem);
                        holder.quantity.setText(String.valueOf(preOrderCategoryOptionItem.mQuantity));
                        CartHelper.setQtyCountList(currentQtyLocation, currentPageCount);

                    } else {
                        System.out.println("please add");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One cell per choice in the list given to the constructor.
            return optionItemList.size();
        }


        /**
         * ViewHolder class
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView optionName, optionAmount, quantity;
            public ImageView optionImage;
            public LinearLayout increment, decrement;
            View view;

            /**
             * Looks up the cell's views once so onBindViewHolder can fill them in without
             * searching again.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                optionImage = itemView.findViewById(R.id.imageview_set_menu_food);
                optionName = itemView.findViewById(R.id.textview_set_menu_food_name);
                optionAmount = itemView.findViewById(R.id.textview_set_menu_food_amount);

                increment = itemView.findViewById(R.id.layout_quantity_plus_set);
                decrement = itemView.findViewById(R.id.layout_quantity_minus_set);
                quantity = itemView.findViewById(R.id.textview_total_quantity_set);
            }

        }


    }
}
