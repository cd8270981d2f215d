package com.fenletor.kabu.preorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.dynamic_brand.DynamicBrandActivity;
import com.fenletor.kabu.preorder.adapter.CategoryPagerAdapter;
import com.fenletor.kabu.preorder.grandList.GrandMenuListFragment;
import com.fenletor.kabu.preorder.setList.SetMenuListFragment;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

/**
 * The pre-order menu of one shop: two tabs, à la carte and set menus. The pages it opens (item
 * lists, options, confirmation) go into R.id.pager_framelayout on its child back stack, so Back
 * pops them first, and the tabs are hidden while one of them is shown.
 */
public class SelectCategoryFragment extends Fragment {

    private View pagerLayout;

    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            showTabsWhenNoPageOpen();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_category, container, false);
        pagerLayout = view.findViewById(R.id.layout_select_category_pager);
        TabLayout tabLayout = view.findViewById(R.id.tablayout_select_category);
        ViewPager viewPager = view.findViewById(R.id.viewpager_select_category);

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(getContext());
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        String grandTitle = "A La Carte";
        String setTitle = "Set Menu";
        if (labelContainer != null) {
            grandTitle = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderGrandMenu();
            setTitle = labelContainer.getGetLabel().getLabel().getAppsTextPreOrderSetMenu();
        }

        // The adapter builds the pages itself in getItem; the added fragments only set the page
        // count and titles, in tab order.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getContext(), this, getArguments());
        adapter.addFragment(new GrandMenuListFragment(), grandTitle);
        adapter.addFragment(new SetMenuListFragment(), setTitle);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        getChildFragmentManager().addOnBackStackChangedListener(backStackListener);
        showTabsWhenNoPageOpen();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // PreOrderFragment hides the cart icon when its view goes; the menu shows it again with
        // its count.
        if (CartHelper.getAssessPreOrderFromBrand()) {
            ((DynamicBrandActivity) getActivity()).showPreOrderIcon(true);
        } else {
            ((MainActivity) getActivity()).showPreOrderIcon(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getChildFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    private void showTabsWhenNoPageOpen() {
        boolean pageOpen = getChildFragmentManager().getBackStackEntryCount() > 0;
        pagerLayout.setVisibility(pageOpen ? View.GONE : View.VISIBLE);
    }
}
