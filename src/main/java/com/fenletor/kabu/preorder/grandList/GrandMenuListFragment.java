/*
 * Shows the pre-order grand menu as a scrolling list of categories; tapping a row opens that
 * category's item list inside the parent fragment's frame. Categories come from newInstance or, if
 * absent, from the first filtered list of a CategoryPagerAdapter built on the parent. onCreateView
 * loads language, brand, category and label data from JSON storage, and picks brand colours by the
 * brand id kept in CartHelper. The inner adapter draws rows with those colours and the stored
 * image host. The toolbar title colour is set on resume and reset when the view is destroyed,
 * through the host activity chosen by type.
 */
package com.fenletor.kabu.preorder.grandList;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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

import java.util.List;

import javax.annotation.Nullable;

public class GrandMenuListFragment extends Fragment {
    RecyclerView grandMenuList;
    GrandListAdapter grandListAdapter;
    GrandMenuListFragment grandMenuListFragment;
    int brandCode, type;
    Brands brands;
    LanguageJsonStorage languageJsonStorage;
    BrandsListContainerJsonStorage BrandsListJsonStorage;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    LinearLayoutManager mLayoutManager;
    List<PreOrderCategory> categoryLists;
    PreOrderCategoryContainer preOrderCategoryC;
    TextView noRecordText, menuTitle;
    LinearLayout noRecordLayout;
    BrandsListContainer BrandListContainer;
    Language language;
    PreOrderCategoryItem preOrderCategoryItem;
    ImageButton scrollBtn;
    SelectCategoryFragment parentFragment;
    int categoryPosition;
    String imageURlHost, preOrderMainColor, preOrderSubColor, preOrderTextColor, fontColorValue;
    Bundle grandDataBundle;

    /**
     * The parent, list and position are set as plain fields, not as arguments, so a fragment
     * rebuilt by the system gets none of them; onCreateView handles this by rebuilding the list
     * when categoryLists is null.
     */
    public static GrandMenuListFragment newInstance(Bundle grandDataBundle, SelectCategoryFragment parentFragment, List<PreOrderCategory> categoryList, int catPosition) {
        GrandMenuListFragment fragment = new GrandMenuListFragment();
        fragment.setArguments(grandDataBundle);
        fragment.parentFragment = parentFragment;
        fragment.categoryLists = categoryList;
        fragment.categoryPosition = catPosition;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        languageJsonStorage = new LanguageJsonStorage(getContext());
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();
        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        brands = new Brands(getContext());
        // Without a passed-in list, the parent is taken from getParentFragment and the list is
        // entry 0 of the adapter's filtered category lists, so the parent must be a
        // SelectCategoryFragment.
        if (categoryLists == null) {
            parentFragment = (SelectCategoryFragment) getParentFragment();
            categoryLists = new CategoryPagerAdapter(getContext(), parentFragment, getArguments()).getCategoryListFilter().get(0);
        }
        type = getClassType();
        brandCode = getBrandCode();
        Log.d("brandCode", String.valueOf(brandCode));
        // Stored brand colours lack the leading '#', which Color.parseColor needs. brandCode is
        // used as a list index here, so it must be a valid position in the brand list, not just
        // any id.
        preOrderMainColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_preorder_color_1();
        preOrderSubColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_preorder_color_2();
        preOrderTextColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_preorder_text_color();
        fontColorValue = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_fontColor();

        View view = inflater.inflate(R.layout.fragment_preorder_menu_select_grand,container,false);
        noRecordLayout = view.findViewById(R.id.layout_norecord_grand);
        noRecordText = view.findViewById(R.id.empty_view);
        noRecordText.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderNoDishes());
        scrollBtn = view.findViewById(R.id.imagebtn_scroll);
        // Uses the same brand colour as the title text, so the button and heading match.
        scrollBtn.setBackgroundColor(Color.parseColor(preOrderMainColor));
        menuTitle = view.findViewById(R.id.textview_pager_selected_title_grand);
        menuTitle.setText(labelContainer.getGetLabel().getLabel().getAppsTextPreOrderGrandMenu());
        menuTitle.setTextColor(Color.parseColor(preOrderMainColor));
        imageURlHost = preOrderCategoryC.getImageUrl();
        Log.d("Having value or not", String.valueOf(categoryLists.size()));
        grandMenuList = view.findViewById(R.id.recycleview_menu_select_list_grand);
        // With no categories, no adapter or layout manager is set, and the no-record layout takes
        // the place of both the list and the scroll button.
        if (!categoryLists.isEmpty()){
            grandListAdapter = new GrandListAdapter(getContext(),grandMenuListFragment,categoryLists,brandCode,grandDataBundle);
            mLayoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
            int listSize = grandMenuList.getChildCount();
            grandMenuList.setLayoutManager(mLayoutManager);
            grandMenuList.setAdapter(grandListAdapter);
        }else {
            noRecordLayout.setVisibility(View.VISIBLE);
            grandMenuList.setVisibility(View.GONE);
            scrollBtn.setVisibility(View.GONE);
        }

        scrollBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread and aims five rows ahead; the branch taken in
                        // smoothMoveToPosition depends on how far down the list the last visible
                        // row is.
                        smoothMoveToPosition(5);
                    }
                });
            }
        });

        grandMenuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Shows the button until the final row is on screen; for example, with 10
                // categories it hides only once position 9 is the last visible one.
                if (((mLayoutManager
                        .findLastVisibleItemPosition())) != categoryLists.size()-1){
                    scrollBtn.setVisibility(View.VISIBLE);
                }else {
                    scrollBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        return view;
    }

    /**
     * length is first compared with an adapter position and then used as a child index within the
     * visible rows. Example: rows 3..11 visible, so lastItemPosition is 11; 5 <= 11, so the sixth
     * attached child's top offset is scrolled by. If only rows 0..4 are visible, 5 > 4 and the
     * list scrolls to its last item.
     */
    private void smoothMoveToPosition(int length) {
        mLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = mLayoutManager.findLastVisibleItemPosition();

        if (length <= lastItemPosition) {
            // child index relative to the currently visible rows
            int movePosition = length;
            // getChildAt only covers attached rows, so an index at or past getChildCount is
            // skipped rather than dereferenced.
            if (movePosition >= 0 && movePosition < grandMenuList.getChildCount()) {
                int top = grandMenuList.getChildAt(movePosition).getTop();
                grandMenuList.smoothScrollBy(0,top);
            }
        } else {
            // When the target lies beyond the visible rows, the list scrolls straight to the final
            // adapter item instead.
            grandMenuList.smoothScrollToPosition(grandMenuList.getAdapter().getItemCount() - 1);
        }
        // Checks the last-visible position read before the scroll started, so the button hides
        // only if the end was already on screen; otherwise the scroll listener hides it later.
        if (lastItemPosition == categoryLists.size()-1){
            scrollBtn.setVisibility(View.INVISIBLE);
        }
    }

    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    /**
     * Returns 7 when the pre-order was opened from a brand page and 1 otherwise. onResume and
     * onDestroyView cast the activity to DynamicBrandActivity for 7 and MainActivity for 1, so the
     * host activity must match.
     */
    protected int getClassType() {
        //if preOrder from brand page
        if (CartHelper.getAssessPreOrderFromBrand()) {
            return 7;
        } else {
            return 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //set tool bar title from different class casting
        String colorValue;
        // Both cases restore the same app colour. The mask drops the alpha byte, so an opaque
        // colour 0xFF123456 becomes "#123456" before it is passed on.
        switch (type) {
            case 1:
                colorValue = "#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.colorMainRed) & 0x00ffffff);
                ((MainActivity) getActivity()).setToolBarTitleColor(colorValue);
                break;
            case 7:
                colorValue = "#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.colorMainRed) & 0x00ffffff);
                ((DynamicBrandActivity) getActivity()).setToolBarTitleColor(colorValue);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Colours are read again on every resume by the current CartHelper brand id, not the
        // brandCode saved in onCreateView. The title uses the brand's pre-order text colour.
        preOrderMainColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_color_1();
        String barTitleColor = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(getBrandCode()).getStr_apps_preorder_text_color();
        switch (type) {
            case 1:
                ((MainActivity) getActivity()).setToolBarTitleColor(barTitleColor);
                break;
            case 7:
                ((DynamicBrandActivity) getActivity()).setToolBarTitleColor(barTitleColor);
                break;
        }
    }

    /**
     * Returns the localized pre-order label from storage, or the fixed "Pre Order" text when no
     * label data can be read.
     */
    private String getTitle() {
        //get locale title
        LabelContainerJsonStorage labelContainerJS = new LabelContainerJsonStorage(getContext());
        LabelContainer labelReadJson = (LabelContainer) labelContainerJS.readJsonStringFromFile().getObjectFromJson();
        if (labelReadJson != null) {
            return labelReadJson.getGetLabel().getLabel().getAppsTextPreorder();
        }
        return "Pre Order";
    }

    /**
     * Swaps the parent's pager_framelayout content for the clicked category's item list, tagged
     * "itemList". This needs parentFragment to be set, either from newInstance or from the
     * fallback in onCreateView.
     */
    public void navigateToItemList(PreOrderCategory clickedCategory) {
        GrandItemListFragment grandItemListFragment = GrandItemListFragment.newInstance(parentFragment,grandMenuListFragment,clickedCategory);
        FragmentHelper.changeChildFragmentTo(parentFragment.getChildFragmentManager(), grandItemListFragment, R.id.pager_framelayout, "itemList");
    }

    //adapter
    public class GrandListAdapter extends RecyclerView.Adapter<GrandListAdapter.ViewHolder> {
        /**
         * Rows map one-to-one to this list. Binding reads preOrderTextColor and imageURlHost from
         * the outer fragment, so onCreateView must set them before the adapter is attached.
         */
        private List<PreOrderCategory> categoryListDatas;
        private Context context;
        public int brandCode;
        GrandMenuListFragment fragment;
        private final Bundle grandListBundle;
        Brands brands;
        private ImageLoader imageLoader;

        public GrandListAdapter(Context context, GrandMenuListFragment fragment, List<PreOrderCategory> categoryList, int brandCode, Bundle grandDataBundle) {
            this.categoryListDatas = categoryList;
            this.context = context;
            this.brandCode = brandCode;
            this.fragment = fragment;
            this.grandListBundle = grandDataBundle;
            // Uses Universal Image Loader's shared instance, which must be configured before
            // displayImage is called.
            this.imageLoader = ImageLoader.getInstance();
            this.brands = new Brands(context);
        }

        @NonNull
        @Override
        public GrandListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preorder_category_grand, parent, false);
            GrandListAdapter.ViewHolder viewHolder = new GrandListAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull GrandListAdapter.ViewHolder holder, int position) {
            // Each bind replaces the row's click listener, so a recycled holder always opens the
            // category at its current position.
            PreOrderCategory preOrderCategoryItem = categoryListDatas.get(position);

            //get categoryName and show to UI
            String categoryName = preOrderCategoryItem.getCategoryName();
            holder.foodName.setText(categoryName);
            holder.foodName.setTextColor(Color.parseColor(preOrderTextColor));

            //get the food image url and load
            String imageURL = preOrderCategoryItem.getCategoryImage();
            // The host and relative path are joined as is, with no separator added, so one of them
            // must supply the slash.
            String categoryImage = imageURlHost + imageURL;
            imageLoader.displayImage(categoryImage, holder.foodImage);
            holder.goToBtn.setColorFilter(Color.parseColor(preOrderTextColor));

            holder.grandFoodContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("get category list pos", String.valueOf(preOrderCategoryItem.getItemsList().size()));
                    Log.d("get category list pos", categoryListDatas.toString());
                    notifyDataSetChanged();
                    // Hands the category to the outer fragment, which opens its item list in the
                    // parent's frame.
                    navigateToItemList(preOrderCategoryItem);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryListDatas.size();
        }

        //view holder class
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView foodImage;
            public TextView foodName;
            public ImageView goToBtn;
            public ConstraintLayout grandFoodContainer;
            View view;

            /**
             * Looks up the row views once per holder so binding does not repeat findViewById for
             * each position.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                foodImage = itemView.findViewById(R.id.imageview_category_food_grand);
                foodName = itemView.findViewById(R.id.textview_category_food_name_grand);
                goToBtn = itemView.findViewById(R.id.imageview_goto_detail);
                grandFoodContainer = itemView.findViewById(R.id.layout_category_food_grand);
            }
        }
    }
}
