/*
 * Shows the chosen brand's set-menu categories as a two-column grid, using that brand's colours
 * and labels read from stored JSON files. Tapping a category swaps an item-list fragment into the
 * parent SelectCategoryFragment's pager frame. The category list and the parent come from
 * newInstance, or are rebuilt from the parent in onCreateView when they are null. A floating
 * scroll button and a scroll listener share mLayoutManager and categoryLists to hide the button
 * once the last category is on screen. dataUpdate refreshes the cart total on the host activity
 * chosen by type, so it relies on onCreateView having run first.
 */
package com.fenletor.kabu.preorder.setList;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.adapter.CategoryPagerAdapter;
import com.fenletor.kabu.preorder.modifiers.CancelContact;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategory;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;

import java.util.List;

import javax.annotation.Nullable;

public class SetMenuListFragment extends Fragment implements CancelContact {
    /**
     * Assigned only through setItemAmountCountContact.
     */
    public CancelContact cancelContact;
    /**
     * Set in onCreateView from getClassType: 7 when the cart was opened from a brand, 1 otherwise;
     * dataUpdate uses it to pick which activity class to cast to.
     */
    int type;

    SetMenuListFragment setMenuListFragment;
    SelectCategoryFragment fragment;

    LinearLayout noRecordLayout;
    TextView noRecordText;
    TextView menuTitle;
    SetListAdapter setListAdapter;
    /**
     * The brand id from CartHelper, handed to the adapter; it is also used directly as an index
     * into the stored brands list.
     */
    int brandCode;

    List<PreOrderCategory> categoryLists;
    int categoryPosition;

    LanguageJsonStorage languageJsonStorage;
    Language language;

    BrandsListContainerJsonStorage BrandsListJsonStorage;
    BrandsListContainer BrandListContainer;

    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    PreOrderCategoryContainer preOrderCategoryC;

    RecyclerView setMenuList;
    ImageButton scrollBtn;

    LinearLayoutManager mLayoutManager;

    Brands brands;

    /**
     * The parent fragment and the category list are set straight on fields, not put in args.
     * When the system recreates the fragment, onCreateView reads both back from the parent.
     */
    public static SetMenuListFragment newInstance(Bundle args, SelectCategoryFragment fragment,
                                                  List<PreOrderCategory> categoryLists, int categoryPosition) {
        SetMenuListFragment instance = new SetMenuListFragment();
        instance.setArguments(args);
        instance.fragment = fragment;

        instance.categoryLists = categoryLists;
        instance.categoryPosition = categoryPosition;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null list means the fragment was built by the system rather than newInstance, so the
        // parent must be a SelectCategoryFragment; the list is taken as element 1 of the parent
        // adapter's filtered lists, rebuilt from the same arguments.
        if (categoryLists == null) {
            fragment = (SelectCategoryFragment) getParentFragment();
            categoryLists = new CategoryPagerAdapter(getContext(), fragment, getArguments()).getCategoryListFilter().get(1);
        }
        languageJsonStorage = new LanguageJsonStorage(getContext());
        // Each storage reads its whole JSON file and casts the parsed object; these reads run
        // again every time the view is created.
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();

        //Get PreOrder Category List from Json
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();

        //Read Language Text
        LabelContainerJsonStorage jsonStorage = new LabelContainerJsonStorage(getContext());
        // Kept local because it is only needed here to fill the empty-view and title texts.
        LabelContainer labelContainer=(LabelContainer) jsonStorage.readJsonStringFromFile().getObjectFromJson();


        // Must be set before any dataUpdate call, since the switch there reads it.
        type = getClassType();
        brands = new Brands(getContext());

        View view = inflater.inflate(R.layout.fragment_preorder_menu_select_set, container, false);
        noRecordLayout = view.findViewById(R.id.layout_norecord_set);
        noRecordText = view.findViewById(R.id.empty_view);
        noRecordText.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderNoSet());

        brandCode = getBrandCode();
        // The brand id is used as a list index, so it must be within the brands list's size. The
        // stored colour has no leading '#', so one is added: for example "FF6600" becomes
        // "#FF6600". Color.parseColor throws IllegalArgumentException on a malformed value.
        String hexColor = "#" + brands.
                getBrandsListContainer().
                getGetBrandsList().
                getBrands().
                get(getBrandCode()).
                getStr_apps_preorder_color_1();

        menuTitle = view.findViewById(R.id.textview_pager_selected_title_set);
        menuTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetMenu());
        menuTitle.setTextColor(Color.parseColor(hexColor));

        setMenuList = view.findViewById(R.id.recycleview_menu_select_list_set);
        scrollBtn = view.findViewById(R.id.imagebtn_scroll);
        scrollBtn.setBackgroundColor(Color.parseColor(hexColor));

        // On an empty list, no adapter or layout manager is attached, so mLayoutManager stays null
        // and only the no-record layout is shown.
        if (!categoryLists.isEmpty()) {
            setListAdapter = new SetListAdapter(getContext(), categoryLists, brandCode);
            // GridLayoutManager extends LinearLayoutManager, so the field can hold it and still
            // offer the find-visible-position calls; span count 2 gives two columns.
            mLayoutManager = new GridLayoutManager(FacebookSdk.getApplicationContext(), 2);
            setMenuList.setLayoutManager((GridLayoutManager) mLayoutManager);
            setMenuList.setAdapter(setListAdapter);
        } else {
            noRecordLayout.setVisibility(View.VISIBLE);
            setMenuList.setVisibility(View.GONE);
            scrollBtn.setVisibility(View.GONE);
        }

        // The click posts the scroll step to the UI thread, aiming at child index 5.
        scrollBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable blakbryBerryRunnable;
                blakbryBerryRunnable = new Runnable() {
                    @Override
                    public void run() {
                        smoothMoveToPosition(5);
                    }
                };
                getActivity().runOnUiThread(blakbryBerryRunnable);
            }
        });

        setMenuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Compares the last visible adapter position with the last list index. For
                // example, with 8 categories (last index 7), a last visible position of 5 shows
                // the button, and 7 makes it INVISIBLE, which keeps its layout space.
                if (mLayoutManager.findLastVisibleItemPosition() != categoryLists.size() - 1) {
                    scrollBtn.setVisibility(View.VISIBLE);
                } else {
                    scrollBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        return view;
    }

    /**
     * For a target at or before the last visible position, toPosition is used as an index into the
     * RecyclerView's attached child views, not an adapter position. The list then scrolls by that
     * child's top offset, bringing it to the top. With 8 children attached and toPosition 5, it
     * scrolls by child 5's top. Any other target smoothly scrolls to the last adapter item.
     */
    private void smoothMoveToPosition(int toPosition) {
        // The returned position is not used.
        mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();

        if (toPosition <= lastItem) {
            int movePosition = toPosition;
            if (movePosition >= 0 && movePosition < setMenuList.getChildCount()) {
                int top = setMenuList.getChildAt(movePosition).getTop();
                setMenuList.smoothScrollBy(0, top);
            }
        } else {
            setMenuList.smoothScrollToPosition(setMenuList.getAdapter().getItemCount() - 1);
        }
        // Uses lastItem from before the scroll starts, so the button hides only if the end was
        // already visible when it was tapped.
        if (lastItem == categoryLists.size() - 1) {
            scrollBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void setItemAmountCountContact(CancelContact c) {
        cancelContact = c;
    }

    /**
     * Protected, so a subclass can supply its own type code for dataUpdate.
     */
    protected int getClassType() {
        if (CartHelper.getAssessPreOrderFromBrand()) {
            return 7;
        } else {
            return 1;
        }
    }

    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    @Override
    public void dataUpdate() {
        // The cast must match the host activity, or it throws ClassCastException; any type other
        // than 7 or 1 does nothing.
        switch (type) {
            case 7:
                ((DynamicBrandActivity) getActivity()).displayTotalCountView();
                break;
            case 1:
                ((MainActivity) getActivity()).displayTotalCountView();
                break;
        }
    }

    /**
     * Needs this.fragment to be non-null, which newInstance or onCreateView ensure. The new
     * fragment replaces whatever is in the parent's pager_framelayout through the parent's child
     * fragment manager, tagged "setList".
     */
    public void navigateToItemList(PreOrderCategory model) {
        SetItemListFragment fragment = SetItemListFragment.newInstance(this.fragment, model);
        FragmentHelper.changeChildFragmentTo(this.fragment.getChildFragmentManager(), fragment, R.id.pager_framelayout, "setList");
    }

    /**
     * An inner class, so click handlers can call the outer navigateToItemList and getBrandCode.
     * Its holder type is the ViewHolder of com.fenletor.kabu.preorder.adapter.SetListAdapter, not
     * the nested ViewHolder declared below.
     */
    public class SetListAdapter extends RecyclerView.Adapter<com.fenletor.kabu.preorder.adapter.SetListAdapter.ViewHolder> {

        private Context context;
        private List<PreOrderCategory> categoryListDatas;
        public int brandCode;
        public int cartCounter;
        private ImageLoader imageLoader;
        Brands brands;

        public SetListAdapter(Context context, List<PreOrderCategory> categoryListDatas, int brandCode) {
            this.categoryListDatas = categoryListDatas;
            this.context = context;
            this.brandCode = brandCode;
            imageLoader = ImageLoader.getInstance();
            brands = new Brands(this.context);
        }

        @Override
        public com.fenletor.kabu.preorder.adapter.SetListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_preorder_category_set, parent, false);
            com.fenletor.kabu.preorder.adapter.SetListAdapter.ViewHolder vh =
                    new com.fenletor.kabu.preorder.adapter.SetListAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(com.fenletor.kabu.preorder.adapter.SetListAdapter.ViewHolder holder, int position) {
            // Looks up the text colour on every bind through the outer getBrandCode rather than
            // this adapter's brandCode field; the same index-range and '#' prefix rules as the
            // title colour apply.
            String textColor = "#" + brands.
                    getBrandsListContainer().
                    getGetBrandsList().
                    getBrands().
                    get(getBrandCode()).
                    getStr_apps_preorder_text_color();

            PreOrderCategory model = categoryListDatas.get(position);

            holder.foodName.setText(model.getCategoryName());
            holder.foodName.setTextColor(Color.parseColor(textColor));

            // The category's stored image path is appended as-is to a fixed host prefix; the
            // loader fetches it and fills foodImage.
            String imageUrl = "http://media.example" + model.getCategoryImage();
            imageLoader.displayImage(imageUrl, holder.foodImage);

            // The listener captures this row's model, so a recycled row gets a fresh listener on
            // each bind.
            holder.setFoodContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinds every visible row before the list fragment is replaced.
                    notifyDataSetChanged();
                    navigateToItemList(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryListDatas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View view;
            public ConstraintLayout setFoodContainer;
            public ImageView foodImage;
            public TextView foodName;

            /**
             * Finds the image, the name text and the clickable container inside each inflated
             * set-category row.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                view = itemView;

                foodImage = (ImageView) view.findViewById(R.id.imageview_category_food_set);
                foodName = (TextView) view.findViewById(R.id.textview_category_food_name_set);
                setFoodContainer = view.findViewById(R.id.layout_category_food_set);
            }
        }
    }
}
