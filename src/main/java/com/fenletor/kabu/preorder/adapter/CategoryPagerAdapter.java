/*
 * Supplies the pages of a category tab pager: position 0 gets a grand menu list fragment and
 * position 1 a set menu list fragment. Each page receives the shared bundle, the parent
 * SelectCategoryFragment and its slice of categories. The categories are read from stored JSON and
 * split into those two lists on every getItem call. Page count and titles come only from what
 * callers pass to addFragment, so that must happen before the pager asks for pages. Live fragments
 * are also kept by position in a sparse array.
 */
package com.fenletor.kabu.preorder.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.preorder.grandList.GrandMenuListFragment;
import com.fenletor.kabu.preorder.setList.SetMenuListFragment;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategory;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.save_json.PreOrderCategoryContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CategoryPagerAdapter extends FragmentPagerAdapter {
    /**
     * Only its size is read here; it sets getCount, while getItem builds its own fragments.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    List<String> areaTitleList = new ArrayList<>();
    private Context context;
    PreOrderCategoryContainerJsonStorage preOrderCategoryJS;
    PreOrderCategoryContainer preOrderCategoryC;
    List<String> itemList = new ArrayList<>();

    private final Bundle fragmentBundle;

    SelectCategoryFragment fragment;

    //Sparse Array to keep track of registered fragments in memory
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();


    public CategoryPagerAdapter(Context context, SelectCategoryFragment fragment, Bundle fragmentBundle) {
        // Pages live in the parent fragment's child manager, so they are created and destroyed
        // with that fragment.
        super(fragment.getChildFragmentManager());
        this.fragment = fragment;
        this.context = context;
        this.fragmentBundle = fragmentBundle;

    }

    @Override
    public Fragment getItem(int position) {
        Fragment returnFragment = null;
        Log.d("testgetitem", "getItem " + position);
        // Any position above 1 falls through and returns null, so no more than two distinct pages
        // can be built.
        switch (position) {
            case 0:
                returnFragment = GrandMenuListFragment.newInstance(fragmentBundle, fragment, getCategoryListFilter().get(position),position);
                break;
            case 1:
                returnFragment = SetMenuListFragment.newInstance(fragmentBundle, fragment, getCategoryListFilter().get(position),position);
                break;
        }
        return returnFragment;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        areaTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return areaTitleList.get(position);
    }


    /**
     * Returns a two-element list with grand categories at index 0 and set categories at index 1,
     * rereading the stored container on each call. A category counts as a set when every item has
     * a non-null options list. For example, 3 items with 2 carrying options gives 2 != 3, so it
     * goes to the grand list. A category with no items gives 0 == 0 and lands in the set list.
     */
    public List<List<PreOrderCategory>> getCategoryListFilter() {
        preOrderCategoryJS = new PreOrderCategoryContainerJsonStorage(context);

        preOrderCategoryC = (PreOrderCategoryContainer) preOrderCategoryJS.readJsonStringFromFile().getObjectFromJson();

        List<List<PreOrderCategory>> list = new ArrayList<>();

        List<PreOrderCategory> grandList = new ArrayList<>();
        List<PreOrderCategory> setList = new ArrayList<>();

        for (PreOrderCategory preOrderCategory : preOrderCategoryC.getPreOrderCategoryList()) {

            int counterTemp = 0;
            for (PreOrderCategoryItem item : preOrderCategory.getItemsList()) {
                if (item.getOptionsList() != null) {
                    counterTemp++;
                }
            }

            if (preOrderCategory.getItemsList().size() == counterTemp) {
                Log.d("add set list", "set");
                setList.add(preOrderCategory);
            } else {
                Log.d("add grand list", "grand");
                grandList.add(preOrderCategory);
            }
        }

        list.add(grandList);
        list.add(setList);

        return list;
    }


    /**
     * Records whichever fragment the superclass returns, new or restored, so getRegisteredFragment
     * can find it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass tears the page down, so the array never holds a destroyed
        // page.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position whose page is not currently instantiated.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }




}
