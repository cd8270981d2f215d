/*
 * Shows one pre-order menu item with its image, name, unit price and current cart quantity, and
 * lets the user change that quantity, themed in the current brand's colours. newInstance hands
 * over the item and its parents, and onCreateView reads cached labels and the category container,
 * restores missing state, wires the buttons, then fills and colours the views. The type field
 * routes toolbar, order-icon and total-count calls to MainActivity or DynamicBrandActivity. Plus
 * goes to the option page for items with options, otherwise adds one unit; minus may open
 * CancelFragment, whose dataUpdate callback refreshes the shown counts.
 */
package com.fenletor.kabu.preorder.grandList;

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

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.modifiers.CancelContact;
import com.fenletor.kabu.preorder.modifiers.CancelFragment;
import com.fenletor.kabu.preorder.modifiers.ModifiersFragment;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;

import javax.annotation.Nullable;

public class ItemDetailFragment extends Fragment implements CancelContact {
    /**
     * Obtained from ImageLoader.getInstance() in onCreateView and used by setDetail, so setDetail
     * must run after that assignment.
     */
    private ImageLoader imageLoader;
    /**
     * Prefix joined with the item's image path in setDetail, taken from the cached category
     * container.
     */
    String imageURlHost;
    View rootView;
    ImageView itemImage;
    TextView itemName, itemAmount;
    TextView qtyName, quantity;
    Button btn_confirm, btn_minus, btn_plus;
    /**
     * Read from CartHelper both in onCreateView and again in onResume, then passed to the host's
     * showMyOrderIcon.
     */
    boolean showMyOrderIcon;

    /**
     * Set by casting the host activity in onActivityCreated and cleared in onDetach; the plus
     * listener's option-page path calls it.
     */
    public ItemDetailContact itemDetailContact;

    /**
     * Elapsed-realtime milliseconds of the last accepted click in the options-limit branch of the
     * plus listener.
     */
    private long mLastClickTime = 0;
    LabelContainer labelContainer;
    LabelContainerJsonStorage labelContainerJsonStorage;
    Brands brands;
    Drawable mDrawable;
    /**
     * Created anew in showCancelDialog with only the brand code in its arguments, then handed to
     * CancelFragment; it is never attached by this class.
     */
    ItemDetailFragment itemDetailFragment;
    GrandItemListFragment fragment;
    SelectCategoryFragment parentFragment;
    PreOrderCategoryContainer preOrderCategoryC;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;

    /**
     * Holds 1 or 7 from getClassType and decides which activity class each host call is cast to.
     */
    int type;
    /**
     * Shared by both quantity listeners, setDetail and the limit dialogs' callbacks; each writer
     * overwrites it with a fresh CartHelper read.
     */
    int quantityCount;
    CancelFragment cancelDialog;
    /**
     * Points at this fragment after onCreateView and is cleared in onDetach.
     */
    public CancelContact cancelContact;
    /**
     * categoryItem is the displayed item; newItem is a deep copy taken on each plus click, and it
     * is the copy that goes into the cart or option page.
     */
    PreOrderCategoryItem categoryItem, newItem;

    /**
     * Only the item's JSON goes into the arguments Bundle; parentFragment, fragment and
     * categoryItem are plain fields, and onCreateView reads categoryItem and parentFragment back
     * when the system has recreated this fragment.
     */
    public static ItemDetailFragment newInstance(SelectCategoryFragment parentFragment, GrandItemListFragment fragment,
                                                 PreOrderCategoryItem categoryItem) {
        ItemDetailFragment f = new ItemDetailFragment();
        Gson gson = new Gson();
        String json = gson.toJson(categoryItem);
        Bundle args = new Bundle();
        args.putString("category_item_code", json);
        f.setArguments(args);
        f.parentFragment = parentFragment;
        f.fragment = fragment;
        f.categoryItem = categoryItem;
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemDetailContact = (ItemDetailContact) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Language language_code = (Language) new LanguageJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        BrandsListContainer brandsListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();
        // The label container and category container are kept in fields because setDetail,
        // getTitle, the limit alerts and the image host all read them later.
        labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();
        // After the system recreates this fragment, the plain fields set by newInstance are empty,
        // so the item is rebuilt from its JSON argument as a new object.
        if (categoryItem == null && getArguments() != null) {
            categoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
        }
        // Falls back to the fragment tagged "preOrderFragment"; the lookup returns null when no
        // fragment carries that tag.
        if (parentFragment == null) {
            parentFragment = (SelectCategoryFragment) getFragmentManager().findFragmentByTag("preOrderFragment");
        }

        // Must be set before the host switch below and before setColor and the listeners, which
        // all branch on it.
        type = getClassType();

        rootView = inflater.inflate(R.layout.fragment_preorder_item_detail, container, false);
        itemImage = (ImageView) rootView.findViewById(R.id.imageview_food_image);
        itemName = (TextView) rootView.findViewById(R.id.textview_food_name);
        itemAmount = (TextView) rootView.findViewById(R.id.textview_total_amount);
        qtyName = (TextView) rootView.findViewById(R.id.textview_quantity_title);
        quantity = (TextView) rootView.findViewById(R.id.textview_quantity);
        btn_minus = (Button) rootView.findViewById(R.id.btn_quantity_minus);
        btn_plus = (Button) rootView.findViewById(R.id.btn_quantity_plus);
        btn_confirm = (Button) rootView.findViewById(R.id.btn_confirm);

        Log.d("getBrandCode()", String.valueOf(getBrandCode()));

        imageLoader = ImageLoader.getInstance();
        imageURlHost = preOrderCategoryC.getImageUrl();
        showMyOrderIcon = CartHelper.getMyOrderIcon();
        // Registers this fragment as the CancelContact.
        setItemAmountCountContact(this);

        switch (type) {
            case 1:
                ((MainActivity) getActivity()).showMyOrderIcon(showMyOrderIcon);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).showMyOrderIcon(showMyOrderIcon);
                break;
        }


        btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh copy is taken on every click, so each trip to the option page or each
                // added unit starts from the unchanged displayed item.
                newItem = (PreOrderCategoryItem) CartHelper.deepCopy(categoryItem);
                quantityCount = CartHelper.getItemQuantity(newItem);
                if (categoryItem.getOptionsList() != null) {
                    // Twenty is the per-item cap: with 19 in the cart one more is allowed, with 20
                    // the limit message is shown instead.
                    if (quantityCount < 20) {
                        CartHelper.setSetMenuList(newItem);
                        // Back press pops this detail screen first, then the host is asked to open
                        // the option page for the copy under the parent fragment.
                        getActivity().onBackPressed();
                        itemDetailContact.goToOptionPage(parentFragment, newItem);
                    } else {
                        // ignore repeated clicks within one second
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        String msg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItemLimitMsg();
                        Others.showAlertDialogWithMessage(getContext(), msg, new Others.Run() {
                            @Override
                            public void runAction() {
                                // Dismissing the alert only re-reads the count; the cart is not
                                // changed.
                                quantityCount = CartHelper.getItemQuantity(newItem);
                            }
                        });
                    }
                } else {
                    if (quantityCount < 20) {
                        // Adds one unit of the copy; the modifiers dialog opens only when the
                        // returned item has a modifiers list.
                        PreOrderCategoryItem item = CartHelper.setQuantity(newItem, 1);
                        if (item.getCategoryItemModifiersList() != null) {
                            showModifiersDialog(item);
                        }
                        // The shown number is read back for the displayed item rather than the
                        // copy, so it reflects what CartHelper now holds for this item.
                        quantity.setText("" + CartHelper.getItemQuantity(categoryItem));
                        switch (type) {
                            case 1:
                                ((MainActivity) getActivity()).displayTotalCountView();
                                break;
                            case 7:
                                ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                                break;
                        }
                    } else {
                        String msg = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderItemLimitMsg();
                        Others.showAlertDialogWithMessage(getContext(), msg, new Others.Run() {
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
                // Unlike plus, minus works on the displayed item itself, with no copy.
                quantityCount = CartHelper.getItemQuantity(categoryItem);

                // Items with options or modifiers that are already in the cart go through the
                // cancel dialog instead of a direct decrement; every other case, including a count
                // of 0, calls setQuantity with -1.
                if (categoryItem.getOptionsList() != null && quantityCount > 0) {
                    showCancelDialog(categoryItem);
                } else if (categoryItem.getCategoryItemModifiersList() != null && quantityCount > 0) {
                    showCancelDialog(categoryItem);
                } else {
                    CartHelper.setQuantity(categoryItem, -1);
                }
                // Refreshed right away, before any cancel dialog closes; dataUpdate refreshes it
                // again once the dialog reports back.
                quantity.setText("" + CartHelper.getItemQuantity(categoryItem));
                switch (type) {
                    case 1:
                        ((MainActivity) getActivity()).displayTotalCountView();
                        break;
                    case 7:
                        ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                        break;
                }
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the screen, since plus and minus have already written to the
                // cart.
                getActivity().onBackPressed();
            }
        });

        setDetail();
        setColor();

        return rootView;
    }

    /* 7: opened from a dynamic brand, 1: main shopping page */
    protected int getClassType() {
        if (CartHelper.getAssessPreOrderFromBrand() == true) {
            return 7;
        } else {
            return 1;
        }

    }

    public void setItemAmountCountContact(CancelContact countContact) {
        this.cancelContact = countContact;
    }

    /**
     * Opens ModifiersFragment for the item just added, with the current brand id added to its
     * arguments.
     */
    public void showModifiersDialog(PreOrderCategoryItem item) {
        Bundle bundle = new Bundle();
        int brandId = CartHelper.getBrandId();
        bundle.putInt("arg_brand_code", brandId);
        ModifiersFragment modifiersFragment = ModifiersFragment.newInstance(item);
        // The brand code is added to the arguments newInstance attached, which keep the item.
        modifiersFragment.getArguments().putAll(bundle);
        modifiersFragment.show(getFragmentManager(), "modifier");
    }

    /**
     * The dialog gets a detached ItemDetailFragment holding the brand code, while
     * setTargetFragment with request code 12 links it to this live fragment.
     */
    public void showCancelDialog(PreOrderCategoryItem item) {
        Bundle bundle = new Bundle();
        itemDetailFragment = new ItemDetailFragment();
        int brandId = CartHelper.getBrandId();
        bundle.putInt("arg_brand_code", brandId);
        itemDetailFragment.setArguments(bundle);
        cancelDialog = CancelFragment.newInstance(itemDetailFragment, item);
        cancelDialog.setTargetFragment(this, 12);
        cancelDialog.show(getFragmentManager(), "cancel");
    }

    @Override
    public void onDestroyView() {
        // On leaving, the order icon is hidden and the toolbar is reset to a "#ffffff" background
        // with the pre-order title, using the brands field set by setColor or onResume.
        super.onDestroyView();
        switch (type) {
            case 1:
                ((MainActivity) getActivity()).showMyOrderIcon(false);
                ((MainActivity) getActivity()).setToolBarTitle("#ffffff", CartHelper.getBrandId(), brands, getTitle());
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).showMyOrderIcon(false);
                ((DynamicBrandActivity) getActivity()).setToolBarTitle("#ffffff", CartHelper.getBrandId(), brands, getTitle());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a fresh Brands and takes the brand entry found by the CartHelper brand id; its
        // text colour is prefixed with "#" so the host can parse it.
        brands = new Brands(getContext());
        String mBrandTextColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
        brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
        // The order-icon state is re-read on resume, so a cart change made while this fragment was
        // hidden is reflected.
        showMyOrderIcon = CartHelper.getMyOrderIcon();
        switch (type) {
            case 1:
                ((MainActivity) getActivity()).showMyOrderIcon(showMyOrderIcon);
                ((MainActivity) getActivity()).setToolBarTitleColor(mBrandTextColor);
                ((MainActivity) getActivity()).setToolBarIconColor(mBrandTextColor);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).showMyOrderIcon(showMyOrderIcon);
                ((DynamicBrandActivity) getActivity()).setToolBarTitleColor(mBrandTextColor);
                ((DynamicBrandActivity) getActivity()).setToolBarIconColor(mBrandTextColor);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both references are dropped on detach; a listener running afterwards would find
        // itemDetailContact null.
        cancelContact = null;
        itemDetailContact = null;
    }

    /**
     * Reads background, text and first pre-order colours for the current brand and prefixes each
     * with "#", so a stored value like FF0000 becomes "#FF0000"; Color.parseColor throws
     * IllegalArgumentException on a malformed value.
     */
    public void setColor() {

        brands = new Brands(getContext());
        String mBrandColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_bg_color();
        String mBrandTextColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
        String mBrandColor1 = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();

        switch (type) {
            case 1:
                ((MainActivity) getActivity()).setToolBarTitle(mBrandColor, CartHelper.getBrandId(), brands, getTitle());
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).setToolBarTitle(mBrandColor, CartHelper.getBrandId(), brands, getTitle());
                break;
        }

        /* modify theme */
        itemName.setTextColor(Color.parseColor(mBrandTextColor));
        itemAmount.setTextColor(Color.parseColor(mBrandTextColor));
        qtyName.setTextColor(Color.parseColor(mBrandTextColor));
        quantity.setTextColor(Color.parseColor(mBrandTextColor));

        rootView.setBackgroundColor(Color.parseColor(mBrandColor));
        // API 22 and above use Resources.getDrawable, older versions go through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mDrawable = getContext().getResources().getDrawable(R.drawable.textview_cart_modifier_background);
        } else {
            mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.textview_cart_modifier_background);
        }
        // SRC mode paints brand colour 1 over the whole drawable.
        mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mBrandColor1), PorterDuff.Mode.SRC));
        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btn_confirm.setBackground(mDrawable);
        } else {
            btn_confirm.setBackgroundDrawable(mDrawable);
        }
    }


    /**
     * Fills the views only when an item is present, so a null item leaves the layout defaults; a
     * unit price of 12.5 shows as "$ 12.5", and the quantity is underlined.
     */
    public void setDetail() {
        if (categoryItem != null) {
            quantityCount = CartHelper.getItemQuantity(categoryItem);
            imageLoader.displayImage(imageURlHost + categoryItem.getItemImage(), itemImage);
            itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemName.setText(categoryItem.getItemName());
            itemAmount.setText(String.valueOf("$ " + categoryItem.getItemUnitPrice()));
            quantity.setText(String.valueOf(quantityCount));
            quantity.setPaintFlags(quantity.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            qtyName.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderQty());
            btn_confirm.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderOk());
        }
    }

    /**
     * Uses the pre-order label text, falling back to "Pre Order" only when the label container is
     * null.
     */
    private String getTitle() {
        if (labelContainer != null) {
            return labelContainer.getGetLabel().getLabel().getAppsTextPreorder();
        } else return "Pre Order";
    }

    /**
     * The brand code is the brand id kept by CartHelper.
     */
    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    @Override
    public void dataUpdate() {
        quantity.setText("" + CartHelper.getItemQuantity(categoryItem));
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
