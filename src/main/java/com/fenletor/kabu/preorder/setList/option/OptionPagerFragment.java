/*
 * Shows the options of one pre-order category item as swipeable pages, one child fragment per
 * option, on a background coloured for the current brand. newInstance hands the item over both as
 * fields and as a Gson JSON argument. onCreateView rebuilds whichever of these is missing, reads
 * cached language, brand and category data, and wires an adapter that creates an
 * OptionContainerFragment for each option. The ViewPager is kept in a static field so the static
 * setPagerPreviousPage and setPagerCurrentItem can turn pages without a reference to this
 * fragment. That field is only set between onCreateView and onDestroyView of the instance that set
 * it last.
 */
package com.fenletor.kabu.preorder.setList.option;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

import javax.annotation.Nullable;

public class OptionPagerFragment extends Fragment {

    /**
     * Shared by all instances, so the most recently created view wins; the static page-turn
     * methods do nothing while it is null.
     */
    static ViewPager optionPager;
    List<View> mViewList = new ArrayList<>();
    PreOrderCategoryItem preOrderCategoryItem;
    Brands brands;
    SelectCategoryFragment parentFragment;
    //save json
    LanguageJsonStorage languageJsonStorage;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    BrandsListContainerJsonStorage BrandsListJsonStorage;
    //variable
    int lastPage = 0;
    Language language;
    BrandsListContainer BrandListContainer;
    PreOrderCategoryContainer preOrderCategoryC;
    int brandCode;

    //pass data from other fragment
    public static OptionPagerFragment newInstance(SelectCategoryFragment f, PreOrderCategoryItem preOrderCategoryItem){
        //change preOrderCategoryItem in to Gson
        Gson gson = new Gson();
        // The item travels in the arguments as JSON so it survives the framework recreating the
        // fragment, which loses the fields set directly below.
        String preOrderCategory = gson.toJson(preOrderCategoryItem);
        //Gson done
        Bundle args = new Bundle();
        args.putString("category_item_code", preOrderCategory);
        OptionPagerFragment fragment = new OptionPagerFragment();
        fragment.setArguments(args);
        // The parent fragment and the item are also kept in fields; onCreateView falls back to
        // the arguments when the item field is empty.
        fragment.parentFragment = f;
        fragment.preOrderCategoryItem = preOrderCategoryItem;


        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The field is null when the framework rebuilt this fragment through the empty
        // constructor; the item is then decoded from the arguments, and the cart's quantity count
        // list is cleared before the new adapter adds to it again.
        if (preOrderCategoryItem == null && getArguments() != null) {
            preOrderCategoryItem = new Gson().fromJson(getArguments().getString("category_item_code"), PreOrderCategoryItem.class);
            CartHelper.clearQtyCountList();
        }
        // Without newInstance the parent is taken from the hosting fragment, and it stays null if
        // that host is not a SelectCategoryFragment.
        if (parentFragment == null && getParentFragment() instanceof SelectCategoryFragment) {
            parentFragment = (SelectCategoryFragment) getParentFragment();
        }

        languageJsonStorage = new LanguageJsonStorage(getContext());
        language = (Language) languageJsonStorage.readJsonStringFromFile().getObjectFromJson();

        BrandsListJsonStorage = new BrandsListContainerJsonStorage(getContext());
        BrandListContainer = (BrandsListContainer) BrandsListJsonStorage.readJsonStringFromFile().getObjectFromJson();

        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(getContext());
        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();

        View v = inflater.inflate(R.layout.fragment_preorder_option_page, container, false);
        optionPager = v.findViewById(R.id.viewpager_option);

        brands = new Brands(getContext());
        // The brand id from CartHelper is used directly as an index into the brand list, so it
        // must be within that list's bounds.
        brandCode = getBrandCode();
        // set back ground colour
        BrandsListContainer.BrandsListC.BrandsC brandSet = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(brandCode);
        // The stored colour has no leading hash; for example FF8800 becomes #FF8800, which
        // Color.parseColor accepts, while a malformed value makes parseColor throw.
        String cellbgColor = "#" + brandSet.getStr_apps_bg_color();

        //set Options to adapter
        List<PreOrderCategoryOption> optionList1 = new ArrayList<>();

        for (PreOrderCategoryOption item : preOrderCategoryItem.getOptionsList()) {
            optionList1.add(item);
        }

        OptionPagerAdapter optionPagerAdapter1 = new OptionPagerAdapter(getContext(), this, preOrderCategoryItem);
        optionPager.setAdapter(optionPagerAdapter1);
        // An offscreen limit equal to the option count keeps every option page alive while
        // swiping; ViewPager raises a value below 1, such as for an empty option list, to 1.
        optionPager.setOffscreenPageLimit(optionList1.size());
        optionPagerAdapter1.notifyDataSetChanged();


        optionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int previous;

                if (lastPage <= position) {
                    previous = lastPage;
                }
                // Remembers the selected page for the next selection event.
                lastPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Refreshes the adapter on every scroll state change, whether idle, dragging or
                // settling.
                optionPagerAdapter1.notifyDataSetChanged();

            }
        });

        brands = new Brands(getContext());
        v.setBackgroundColor(Color.parseColor(cellbgColor));

        return v;
    }

    public static void setPagerPreviousPage(){
        if (optionPager == null) return;
        // ViewPager clamps the target to the valid range, so calling this on the first page leaves
        // the pager on page 0.
        optionPager.setCurrentItem(optionPager.getCurrentItem()-1);
    }

    public static void setPagerCurrentItem(){
        if (optionPager == null) return;
        // On the last page the target index is clamped back to that page, so the pager stays put.
        optionPager.setCurrentItem(optionPager.getCurrentItem()+1);
    }

    private int getBrandCode() {
        return CartHelper.getBrandId();
    }

    /**
     * The framework recreates the fragment through this constructor, after which the item comes
     * only from the arguments.
     */
    public OptionPagerFragment() {
        // Required empty public constructor
    }

    /**
     * Builds one OptionContainerFragment per option of the item, using this fragment's child
     * fragment manager so the pages belong to it.
     */
    public class OptionPagerAdapter extends FragmentStatePagerAdapter {
        private Context context;
        private ArrayList<Integer> page_indexes;
        List<PreOrderCategoryOption> optionList;
        private PreOrderCategoryItem preOrderCategoryItem;
        OptionPagerFragment fragment;

        public OptionPagerAdapter(Context context, OptionPagerFragment f, PreOrderCategoryItem preOrderCategoryItem) {
            super(f.getChildFragmentManager());
            fragment = f;
            this.context = context;

            this.preOrderCategoryItem = preOrderCategoryItem;


            page_indexes = new ArrayList<>();

            optionList = new ArrayList<>();
            for (PreOrderCategoryOption item : preOrderCategoryItem.getOptionsList()) {
                optionList.add(item);
            }

            Log.d("option size", String.valueOf(optionList.size()));
            // page_indexes maps each position to itself, so for three options it holds [0, 1, 2]
            // and getItem's startingIndex always equals its position.
            for (int i = 0; i < optionList.size(); i++) {
                page_indexes.add(Integer.valueOf(i));
            }
            Log.d("pageIndexes", String.valueOf(page_indexes));

            // Hands the option list and 0 to CartHelper's quantity count list each time an adapter
            // is built; onCreateView clears that list first only when it restored the item from
            // the arguments.
            CartHelper.addQtyCountList(optionList, 0);
            System.out.println("list.get(size)==" + CartHelper.getQtyCountList());
        }

        @Override
        public Fragment getItem(int position) {
            // With three options, page 1 gets maxCount 3 and startingIndex 1, along with the
            // option at index 1 of the item's own list.
            Integer maxCount = optionList.size();
            Integer startingIndex = page_indexes.get(position);
            return OptionContainerFragment.newInstance(parentFragment, preOrderCategoryItem, preOrderCategoryItem.getOptionsList().get(position), maxCount, startingIndex);
        }

        @Override
        public int getCount() {
            return optionList.size();
        }
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Clears the static pager only when it still belongs to this view, so destroying an older
        // instance does not null a newer instance's pager.
        if (root != null && optionPager != null && root.findViewById(R.id.viewpager_option) == optionPager) {
            optionPager = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
