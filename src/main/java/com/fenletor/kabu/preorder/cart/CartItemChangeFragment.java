/*
 * Shows one cart dish (image, name, unit price, quantity) in the brand's colors and lets the user
 * change its quantity or leave. newInstance hands the item over both as a direct field and as Gson
 * JSON in the arguments, and onCreateView falls back to the JSON when the field is empty. Plus and
 * minus go through CartHelper, which holds the cart. Dishes with options open the option pager on
 * a deep copy, dishes with options or modifiers are reduced through a cancel dialog, and plain
 * dishes are changed directly. After each change the quantity label and the host's total count are
 * refreshed, the host being MainActivity or DynamicBrandActivity as chosen by type.
 */
package com.fenletor.kabu.preorder.cart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.cart.option.CartItemOptionPagerFragment;
import com.fenletor.kabu.preorder.grandList.ItemDetailContact;
import com.fenletor.kabu.preorder.grandList.ItemDetailFragment;
import com.fenletor.kabu.preorder.modifiers.CancelContact;
import com.fenletor.kabu.preorder.modifiers.CancelFragment;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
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

import javax.annotation.Nullable;

/**
 * Implements CancelContact and registers itself as its own cancelContact in onCreateView, so
 * dataUpdate is the callback that refreshes this screen.
 */
public class CartItemChangeFragment extends Fragment implements CancelContact {

    private ImageLoader imageLoader;
    /**
     * Time of the last limit alert in the options branch of plus, from
     * SystemClock.elapsedRealtime; a click within 1000 ms of it is ignored.
     */
    private long mLastClickTime = 0;
    SelectCategoryFragment parentFragment;
    public CancelContact cancelContact;
    PreOrderCategoryItem categoryItem;
    public ItemDetailContact itemDetailContact;
    String imageURlHost;
    /**
     * Scratch count that each handler rereads from CartHelper before use; it is not kept in step
     * between clicks.
     */
    int quantityCount;
    LabelContainerJsonStorage labelContainerJsonStorage;
    LabelContainer labelContainer;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    PreOrderCategoryContainer preOrderCategoryC;
    ItemDetailFragment itemDetailFragment;
    CancelFragment cancelDialog;
    /**
     * Fresh deep copy of categoryItem made on every plus click, so zeroing option quantities never
     * touches the item this screen shows.
     */
    PreOrderCategoryItem newItem;
    Drawable mDrawable;
    boolean showMyOrderIcon;
    View rootView;
    ImageView itemImage;
    TextView itemName, itemAmount, qtyName;
    TextView quantity;
    Button btn_plus, btn_minus, btn_confirm;
    /**
     * 1 means the host is MainActivity and 7 means DynamicBrandActivity; set once in onCreateView
     * and read by every host cast, and any other value skips the host calls.
     */
    int type;

    /**
     * Only the JSON copy goes into the arguments; parentFragment and categoryItem are set as plain
     * fields on this instance.
     */
    public static CartItemChangeFragment newInstance(SelectCategoryFragment fragment, PreOrderCategoryItem categoryItem) {
        Gson gson = new Gson();
        String category_item_code = gson.toJson(categoryItem);

        Bundle args = new Bundle();
        args.putString("category_item_code", category_item_code);
        CartItemChangeFragment subFragment = new CartItemChangeFragment();
        subFragment.setArguments(args);
        subFragment.parentFragment = fragment;
        subFragment.categoryItem = categoryItem;
        return subFragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The host activity must implement ItemDetailContact, or this cast throws
        // ClassCastException.
        itemDetailContact = (ItemDetailContact) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LanguageJsonStorage lj = new LanguageJsonStorage(getContext());
        Language language = (Language) lj.readJsonStringFromFile().getObjectFromJson();

        BrandsListContainerJsonStorage bcj = new BrandsListContainerJsonStorage(getContext());
        BrandsListContainer brands = (BrandsListContainer) bcj.readJsonStringFromFile().getObjectFromJson();

        // labelContainer is read without null checks by setDetail and both limit alerts, so stored
        // labels must exist before this view is built.
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();

        // type must be set before the switch below and before any click, because every host cast
        // depends on it.
        type = getClassType();

        rootView = inflater.inflate(R.layout.fragment_preorder_item_detail, container, false);
        itemImage = (ImageView)rootView.findViewById(R.id.imageview_food_image);
        itemName = (TextView)rootView.findViewById(R.id.textview_food_name);
        itemAmount = (TextView)rootView.findViewById(R.id.textview_total_amount);
        qtyName = (TextView)rootView.findViewById(R.id.textview_quantity_title);
        quantity = (TextView)rootView.findViewById(R.id.textview_quantity);
        btn_minus = (Button)rootView.findViewById(R.id.btn_quantity_minus);
        btn_plus = (Button)rootView.findViewById(R.id.btn_quantity_plus);
        btn_confirm = (Button)rootView.findViewById(R.id.btn_confirm);

        Log.d("getBrandCode()", String.valueOf(getBrandCode()));
        imageLoader = ImageLoader.getInstance();
        // Image host prefix; setDetail appends the item's image path to it with no separator
        // added.
        imageURlHost = preOrderCategoryC.getImageUrl();
        showMyOrderIcon = CartHelper.getMyOrderIcon();

        setItemAmountCountContact(this);

        // Shows or hides the host's my-order icon according to the CartHelper flag; onDestroyView
        // hides it again.
        switch (type){
            case 1:
                ((MainActivity) getActivity()).showMyOrderIcon(showMyOrderIcon);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).showMyOrderIcon(showMyOrderIcon);
                break;
            default:break;
        }
        btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy is taken before the count is read, so both branches below use the count
                // of the copy, which starts equal to that of categoryItem.
                newItem = (PreOrderCategoryItem)CartHelper.deepCopy(categoryItem);
                quantityCount = CartHelper.getItemQuantity(newItem);
                if (categoryItem.getOptionsList()!=null){
                    // Limit of 20: with 19 in the cart the click goes on, and with 20 the limit
                    // message shows instead.
                    if (quantityCount < 20) {
                        // The cart line's choices are not carried over: the option pages count
                        // from nothing chosen, as for a dish from the menu.
                        for (PreOrderCategoryOption option : newItem.getOptionsList()) {
                            for (PreOrderCategoryOptionItem optionItem : option.getItemsList()) {
                                optionItem.mQuantity = 0;
                            }
                        }
                        // The copy is registered with CartHelper as the set-menu item before the
                        // pager opens, and the pager receives that same copy.
                        CartHelper.setSetMenuList(newItem);
                        navigateToOption(newItem);
                    } else {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) { // preventing double, using threshold of 1000 ms
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        String cart_item_limit_message = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItemLimitMsg();
                        // When the alert is dismissed, the count is read again from the copy.
                        Others.showAlertDialogWithMessage(getContext(), cart_item_limit_message, new Others.Run() {
                            @Override
                            public void runAction() {
                                quantityCount = CartHelper.getItemQuantity(newItem);
                            }
                        });
                    }
                } else {

                    if (quantityCount < 20) {
                        // Adds one of the copy through CartHelper; if the dish has modifiers, the
                        // modifiers dialog opens on the returned item so they can be chosen.
                        PreOrderCategoryItem item = CartHelper.setQuantity(newItem, 1);
                        if (item.getCategoryItemModifiersList() != null) {
                            showModifiersDialog(item);
                        }
                        // The label shows the count of categoryItem, not of the copy that was
                        // passed to setQuantity.
                        quantity.setText("" + CartHelper.getItemQuantity(categoryItem));
                        switch (type){
                            case 1:
                                ((MainActivity) getActivity()).displayTotalCountView();
                                break;
                            case 7:
                                ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                                break;
                            default:break;
                        }
                    } else {
                        // Unlike the options branch, this alert has no 1000 ms guard.
                        String cart_item_limit_message = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItemLimitMsg();
                        Others.showAlertDialogWithMessage(getContext(), cart_item_limit_message, new Others.Run() {
                            @Override
                            public void runAction() {
                                quantityCount = CartHelper.getItemQuantity(newItem);
                            }
                        });
                    }

                }
            }
        });
        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantityCount = CartHelper.getItemQuantity(categoryItem);

                // While the count is above 0, dishes with options or modifiers are reduced through
                // the cancel dialog and never by a direct decrement; at 0 every kind of dish
                // reaches the direct -1 call.
                if (categoryItem.getOptionsList() != null && quantityCount > 0){
                    showCancelDialog(categoryItem);
                } else if (categoryItem.getCategoryItemModifiersList() != null && quantityCount >0) {
                    showCancelDialog(categoryItem);
                } else {
                    CartHelper.setQuantity(categoryItem, -1);
                }
                // Refreshed right away; a change made in the cancel dialog comes back later
                // through dataUpdate.
                quantity.setText(""+CartHelper.getItemQuantity(categoryItem));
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
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the cart is null or empty, the screen does not step back. It puts a new
                // category list for the current brand into flContent.
                if (CartHelper.getCartList() == null || CartHelper.getCartList().size() == 0) {
                    Bundle args = new Bundle();
                    SelectCategoryFragment fragment = new SelectCategoryFragment();
                    args.putInt("arg_brand_code", CartHelper.getBrandId());
                    fragment.setArguments(args);

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // The back stack is popped first, and the replace is then committed without
                    // being added to the back stack.
                    fm.popBackStackImmediate(new SelectCategoryFragment().getId(), 0);

                    FragmentTransaction fTransaction = fm.beginTransaction();
                    fTransaction.replace(R.id.flContent, fragment);
                    fTransaction.commit();
                } else {
                // If the cart still has items, the screen returns to the previous one through the
                // activity's back handling.
                getActivity().onBackPressed();
                }
            }

        });

        // After the fragment is recreated, categoryItem is rebuilt from the JSON argument; this
        // must run before setDetail, which does nothing while the item is null.
        if (categoryItem == null && getArguments() != null) {
            categoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
        }
        setDetail();
        setColor();

        return rootView;
    }

    /**
     * Returns 7 when CartHelper.getAssessPreOrderFromBrand() is true and 1 otherwise; these are
     * the only values type can get.
     */
    protected int getClassType(){
        if (CartHelper.getAssessPreOrderFromBrand()) {
            return 7;
        } else {
            return 1;
        }

    }
    public void setItemAmountCountContact(CancelContact cancelContact) {
        this.cancelContact = cancelContact;
    }

    /**
     * Pushes the option pager with the parent category fragment and the prepared copy through
     * FragmentHelper.
     */
    public void navigateToOption(PreOrderCategoryItem item) {
        CartItemOptionPagerFragment f = CartItemOptionPagerFragment.newInstance(parentFragment, item);
        FragmentHelper.changeFragmentTo(f, getActivity(), true, true);
    }

    /**
     * Shows the modifiers dialog under the tag "modifier" through this fragment's FragmentManager.
     */
    public void showModifiersDialog(PreOrderCategoryItem mItem) {
        FragmentManager fm = getFragmentManager();
        ModifiersFragment modifiersDialog = ModifiersFragment.newInstance(mItem);
        modifiersDialog.show(fm, "modifier");
    }

    /**
     * The new ItemDetailFragment is only passed into CancelFragment.newInstance. Setting this
     * fragment as target with request code 12 lets the dialog reach it through getTargetFragment.
     */
    public void showCancelDialog(PreOrderCategoryItem PreOrderCategoryItem) {
        FragmentManager fm = getFragmentManager();
        itemDetailFragment = new ItemDetailFragment();
        cancelDialog = CancelFragment.newInstance(itemDetailFragment, PreOrderCategoryItem);
        cancelDialog.setTargetFragment(this, 12);
        cancelDialog.show(fm, "cancel");
    }

    /**
     * Hides the my-order icon that onCreateView and onResume showed, casting the host by the same
     * type.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        switch (type){
            case 1:
                ((MainActivity) getActivity()).showMyOrderIcon(false);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).showMyOrderIcon(false);
                break;
            default:break;
        }
    }

    /**
     * Each time the fragment resumes, the toolbar is reset: brand background color, title from
     * getTitle, and icon color from the preorder text color; the my-order flag is read again.
     */
    @Override
    public void onResume() {
        super.onResume();

        Brands brands = new Brands(getContext());
        // The brand entry is looked up with CartHelper's brand id. Prepending "#" gives the form
        // Color.parseColor needs, and a malformed value throws IllegalArgumentException wherever
        // it is parsed.
        String str_apps_bg_color = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_bg_color();
        String str_apps_preorder_text_color = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
        String appsPreorderColor1 = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
        showMyOrderIcon = CartHelper.getMyOrderIcon();

        switch (type){
            case 1:
                ((MainActivity) getActivity()).setToolBarTitle(str_apps_bg_color, CartHelper.getBrandId(), brands, getTitle());
                ((MainActivity) getActivity()).showMyOrderIcon(showMyOrderIcon);
                ((MainActivity) getActivity()).setToolBarIconColor(str_apps_preorder_text_color);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).setToolBarTitle(str_apps_bg_color, CartHelper.getBrandId(), brands, getTitle());
                ((DynamicBrandActivity) getActivity()).showMyOrderIcon(showMyOrderIcon);
                ((DynamicBrandActivity) getActivity()).setToolBarIconColor(str_apps_preorder_text_color);
                break;
            default:break;
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops both listener references, so the fragment no longer holds the activity or itself
        // through them after detaching.
        cancelContact = null;
        itemDetailContact = null;
    }

    /**
     * Applies brand colors: preorder text color on the four labels, the background color on the
     * root view, and preorder color 1 on the confirm button.
     */
    public void setColor(){

        Brands brands = new Brands(getContext());
        String str_apps_bg_color = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_bg_color();
        String str_apps_preorder_text_color = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
        String appsPreorderColor1 = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();

        itemName.setTextColor(Color.parseColor(str_apps_preorder_text_color));
        itemAmount.setTextColor(Color.parseColor(str_apps_preorder_text_color));
        qtyName.setTextColor(Color.parseColor(str_apps_preorder_text_color));
        quantity.setTextColor(Color.parseColor(str_apps_preorder_text_color));
        rootView.setBackgroundColor(Color.parseColor(str_apps_bg_color));

        // From API 22 the drawable comes from Resources.getDrawable, and on older versions from
        // ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mDrawable = getContext().getResources().getDrawable(R.drawable.textview_cart_modifier_background);
        } else {
            mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_cart_modifier_background);
        }
        // PorterDuff SRC makes the filter color replace the drawable's own colors, so the button
        // takes brand color 1 in the drawable's shape.
        mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(appsPreorderColor1), PorterDuff.Mode.SRC));
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btn_confirm.setBackground(mDrawable);
        } else {

            btn_confirm.setBackgroundDrawable(mDrawable);
        }
    }

    /**
     * Fills the views from categoryItem and the stored labels; nothing is set while categoryItem
     * is null.
     */
    public void setDetail(){
        if (categoryItem != null) {
            quantityCount = CartHelper.getItemQuantity(categoryItem);
            imageLoader.displayImage(imageURlHost + categoryItem.getItemImage(), itemImage);
            itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemName.setText(categoryItem.getItemName());
            // The price is "$ " followed by the unit price, so a unit price of 12.5 reads "$
            // 12.5".
            itemAmount.setText(String.valueOf("$ " + categoryItem.getItemUnitPrice()));
            quantity.setText(String.valueOf(quantityCount));
            // OR-ing the flag adds the underline and keeps the paint flags already set.
            quantity.setPaintFlags(quantity.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            qtyName.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderQty());
            btn_confirm.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOk());

        }
    }
    /**
     * Uses the stored preorder label, or the fixed text "Pre Order" when no labels were loaded.
     */
    private String getTitle(){
        if (labelContainer != null){
            return labelContainer.getGetLabel().getLabel().getAppsTextPreorder();
        }
        else{
            return "Pre Order";
        }
    }

    /**
     * The brand id held by CartHelper, used as the key into the brands list for every color
     * lookup.
     */
    private int getBrandCode(){
        return CartHelper.getBrandId();
    }

    /**
     * CancelContact callback: rereads the count of categoryItem and asks the host to redraw its
     * total count, the same refresh that plus and minus do.
     */
    @Override
    public void dataUpdate() {
        quantity.setText(""+CartHelper.getItemQuantity(categoryItem));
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
    }
}
