/*
 * Shows the options of one preorder category item as swipeable pages nested inside the parent
 * category screen. newInstance passes the item both as fields and as a JSON argument. onCreate
 * loads language, brand and category data from JSON storage, restores the item from that argument
 * when the field is null, and copies its options. onCreateView attaches the inner
 * OptionPagerAdapter, which builds one CartItemOptionFragment per option and gives it its position
 * and the total option count. The pager is kept in a static field, which onDestroyView clears only
 * while it still points at this fragment's own pager.
 */
package com.fenletor.kabu.preorder.cart.option;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.fenletor.kabu.R;
import com.fenletor.kabu.preorder.CartHelper;
import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOption;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

public class CartItemOptionPagerFragment extends Fragment {

    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    PreOrderCategoryContainer preOrderCategoryC;
    BrandsListContainer BrandListContainer;
    BrandsListContainerJsonStorage BrandsListJsonStorage;
    public PreOrderCategoryItem preOrderCategoryItem;
    Brands brands;
    List<PreOrderCategoryOption> optionList;
    LanguageJsonStorage languageJsonStorage;
    Language language;
    String backgroundColorValue;
    int brandCode;

    /**
     * Static, so every instance shares it, and each onCreateView overwrites it with the pager of
     * the fragment created last.
     */
    static ViewPager optionPager;
    Fragment mfragment;

    SelectCategoryFragment parentFragment;


    /**
     * Stores the item as JSON under "category_item_code" and also sets the fields directly;
     * onCreate reads the preOrderCategoryItem field, or the JSON argument when the field is unset.
     */
    public static CartItemOptionPagerFragment newInstance(SelectCategoryFragment parent, PreOrderCategoryItem category_item) {
        PreOrderCategoryItem category_item_value = category_item;

        Gson gson2 = new Gson();
        String value2 = gson2.toJson(category_item_value);

        Bundle bundleLanguage = new Bundle();
        bundleLanguage.putString("category_item_code",value2);
        CartItemOptionPagerFragment fragment = new CartItemOptionPagerFragment();

        fragment.setArguments(bundleLanguage);

        fragment.parentFragment = parent;
        fragment.preOrderCategoryItem = category_item_value;

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        languageJsonStorage = new LanguageJsonStorage(this.getContext());
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        BrandsListJsonStorage = new BrandsListContainerJsonStorage(this.getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();

        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(this.getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();

        brands = new Brands(this.getContext());

        brandCode = getBrandCode();

        // The field set by newInstance is null after the system recreates the fragment, so the
        // item is then parsed back from the Bundle; the loop below needs one of the two sources to
        // supply an item.
        if (preOrderCategoryItem == null && getArguments() != null) {
            preOrderCategoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
        }

        optionList = new ArrayList<>();

        for (PreOrderCategoryOption options : preOrderCategoryItem.getOptionsList()){
            optionList.add(options);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_preorder_option_page, container, false);


        optionPager = (ViewPager) view.findViewById(R.id.viewpager_option);
        final OptionPagerAdapter optionPagerAdapter = new OptionPagerAdapter(getContext(), this, preOrderCategoryItem);

        // brandCode is used as an index into the brand list, so it must be below the list size; a
        // stored value such as "1A2B3C" becomes "#1A2B3C".
        backgroundColorValue = "#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode).getStr_apps_bg_color();

        optionPager.setAdapter(optionPagerAdapter);

        // The limit equals the option count, so with 3 options up to 3 pages on each side stay
        // alive and no option page is torn down while swiping.
        optionPager.setOffscreenPageLimit(optionList.size());
        optionPagerAdapter.notifyDataSetChanged();
        optionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This method will be invoked when a new page becomes selected.
            @Override
            public void onPageSelected(int position) {
            }

            // This method will be invoked when the current page is scrolled
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Called when the scroll state changes:
            // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
            @Override
            public void onPageScrollStateChanged(int state) {
                // Refreshes the adapter on every scroll state change: idle, dragging and settling.
                optionPagerAdapter.notifyDataSetChanged();
            }

        });



        return view;
    }


    @Override
    public void onDestroyView() {
        // Clears the shared static only if it still refers to this view's pager, so a pager set by
        // a newer instance is left in place.
        if (getView() != null && optionPager == getView().findViewById(R.id.viewpager_option)) {
            optionPager = null;
        }
        super.onDestroyView();
    }

    private int getBrandCode() {
        return CartHelper.getBrandId();
    }




    /**
     * Inner class, so getItem can read the enclosing fragment's parentFragment and pass it to each
     * page.
     */
    public class OptionPagerAdapter extends FragmentStatePagerAdapter {
        CartItemOptionPagerFragment fragment;
        List<PreOrderCategoryOption> optionList;

        private Context context;
        private ArrayList<Integer> page_indexes;
        private PreOrderCategoryItem preOrderCategoryItem;

        public OptionPagerAdapter(Context context, CartItemOptionPagerFragment fragment, PreOrderCategoryItem preOrderCategoryItem) {
            // The child fragment manager makes the page fragments owned by this fragment rather
            // than by the activity.
            super(fragment.getChildFragmentManager());
            this.fragment = fragment;
            this.context = context;
            this.preOrderCategoryItem = preOrderCategoryItem;

            page_indexes = new ArrayList<>();

            optionList = new ArrayList<>();

            for (PreOrderCategoryOption singleitem : preOrderCategoryItem.getOptionsList()) {
                optionList.add(singleitem);
            }

            // Fills page_indexes with 0..n-1, so currentLayer always equals position; 3 options
            // give [0, 1, 2].
            for (int i = 0; i < optionList.size(); i++) {
                page_indexes.add(new Integer(i));
            }

            // Runs each time an adapter is built, which is every onCreateView, handing CartHelper
            // the option list with 0.
            CartHelper.addQtyCountList(optionList,0);
        }

        @Override
        public Fragment getItem(int position) {
            Integer allLayer = optionList.size();
            Integer currentLayer = page_indexes.get(position);

            // The option is read from the item's own list, in the same order as the copy; the
            // second of three options gets allLayer 3 and currentLayer 1.
            return CartItemOptionFragment.newInstance(parentFragment, preOrderCategoryItem, preOrderCategoryItem.getOptionsList().get(position), allLayer, currentLayer);
        }


        @Override
        public int getCount() {
            // An item with no options gives a count of 0 and an empty pager.
            return optionList.size();
        }

    }
}
