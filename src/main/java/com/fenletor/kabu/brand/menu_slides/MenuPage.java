/*
 * Shows the menu files of one subcategory as swipeable pages. The subcategory id comes from the
 * fragment arguments. The nested MyPagerAdapter fetches that subcategory's file list once through
 * BrandMenuFragment.getMenuSubcategoryFile, and each page is a MenuSlideItemFragment built from
 * one file's URL.
 */
package com.fenletor.kabu.brand.menu_slides;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.BrandMenuFragment;
import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuSubcategoryFile;

import java.util.List;

public class MenuPage extends Fragment {
    public static String SUBCATEGORY_ID = "SUBCATEGORY_ID";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_slide_page, container, false);
        // Arguments must be set; a missing id becomes -1 and is passed on to the file lookup
        // unchanged.
        int subCategoryId = getArguments().getInt(SUBCATEGORY_ID, -1);

        // Access the ViewPager from the page layout
        ViewPager vpPager = (ViewPager) rootView.findViewById(R.id.slide_vp_menu_slide_page);

        // Set the ViewPagerAdapter into ViewPager
        MyPagerAdapter adapterViewPager = new MyPagerAdapter(getChildFragmentManager(), getContext(), subCategoryId);
        // The child fragment manager is used because the page fragments live inside this fragment.
        vpPager.setAdapter(adapterViewPager);

        vpPager.setCurrentItem(0);

        return rootView;
    }

    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private static int NUM_ITEMS = 3;
        private Context context;
        private List<MenuSubcategoryFile> files;
        private int subCategoryId;

        public MyPagerAdapter(FragmentManager fragmentManager, Context context, int subCategoryId) {
            super(fragmentManager);
            this.context = context;

            this.subCategoryId = subCategoryId;
            // The list is read only here, so the page count stays fixed for the adapter's
            // lifetime.
            this.files = BrandMenuFragment.getMenuSubcategoryFile(context, subCategoryId);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            // A null list gives zero pages instead of a NullPointerException.
            return files!=null? files.size() : 0;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            return MenuSlideItemFragment.newInstance(files.get(position).getStrMenuFile());
        }

        // Returns the page title
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions are zero-based, so the first title is "Page 0".
            return "Page " + position;
        }

    }
}
