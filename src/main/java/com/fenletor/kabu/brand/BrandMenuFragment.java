/*
 * Builds an expandable menu list for one brand from locally stored JSON. onCreateView looks up the
 * brand at getBrandIndex, which is 0 here, and takes that brand's menu categories. It maps each
 * category, in order, to its subcategories and hands the map to MenuListAdapter. The brand's
 * background and icon colours, stored as hex without a leading hash, tint the header and the list
 * dividers. Each lookup helper reads and parses the menu file again on every call, and returns
 * null when the id is -1 or nothing is stored.
 */
package com.fenletor.kabu.brand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuCategory;
import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuContainer;
import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuSubcategory;
import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuSubcategoryFile;
import com.fenletor.kabu.restful_web_api.others.Brands;
import com.fenletor.kabu.restful_web_api.save_json.BrandsListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MenuContainerJsonStorage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BrandMenuFragment extends Fragment {
    ExpandableListView expListView;
    /**
     * Group rows are categories in storage order; collection maps each one to its subcategory
     * children.
     */
    List<MenuCategory> groupList;
    List<MenuSubcategory> childList;
    Map<MenuCategory, List<MenuSubcategory>> collection;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("test","onDestroyView");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.shop_menu_fragment, container, false);
        Brands brandUtil = new Brands(getContext());
        int brandIndex = brandUtil.getBrandPosition(getBrandId());
        // The stored colour strings get a "#" prefix because Color.parseColor expects forms such
        // as #RRGGBB or #AARRGGBB and throws on anything else.
        String brandBgColorStr = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brandUtil.getBrandsListContainer().getGetBrandsList().getBrands().get(brandIndex)).getStr_apps_bg_color();
        String iconColorStr = "#" + ((BrandsListContainer.BrandsListC.BrandsC) brandUtil.getBrandsListContainer().getGetBrandsList().getBrands().get(brandIndex)).getStr_apps_iconColor();

        groupList = new ArrayList<MenuCategory>();
        // Replaces the empty list made above with only the categories whose brand id matches.
        groupList = getMenuCategoryForBrand(getBrandId());
        // LinkedHashMap keeps categories in insertion order, so the adapter sees the same order as
        // groupList.
        collection = new LinkedHashMap<MenuCategory, List<MenuSubcategory>>();

        for (int i=0; i < groupList.size();i++){
            MenuCategory category = groupList.get(i);
            // The childList field is overwritten on each pass; only the map keeps every category's
            // children.
            childList = getMenuSubCategories(category.getIntId());

            collection.put(category, childList);
        }
        expListView = (ExpandableListView) view.findViewById(R.id.menu_list);

        expListView.setChildDivider(new ColorDrawable(Color.parseColor(iconColorStr)));
        expListView.setDivider(new ColorDrawable(Color.parseColor(iconColorStr)));


        // The adapter gets the brand id from the static lookup at the same index used for the
        // colours.
        final MenuListAdapter expListAdapter =
                new MenuListAdapter(
                        getActivity(), groupList, collection, getBrandId(getContext(), getBrandIndex()));
        expListView.setAdapter(expListAdapter);


        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPos, long id) {

                if(v instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) v;
                    Log.d("menu", "child count = " + vg.getChildCount());
                    ImageView img = vg.findViewById(R.id.indicator_menu_item);
                    ImageView img_Up = vg.findViewById(R.id.indicator_up_menu_item);
                    // At click time the group still has its old state. An expanded group is about
                    // to collapse, so the down indicator is shown and the up one hidden, and the
                    // reverse for a collapsed group.
                    if(parent.isGroupExpanded(groupPos)) {
                        if (img !=null){
                            img.setVisibility(View.VISIBLE);
                            Log.d("menu", "is expanded");
                            img_Up.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (img !=null){
                            img.setVisibility(View.INVISIBLE);
                            Log.d("menu", "is not expanded");
                            img_Up.setVisibility(View.VISIBLE);
                        }
                    }
            }
                // Returning false lets ExpandableListView carry out its own expand or collapse
                // after the indicators are switched.
                return false;
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // Puts the group indicator between 35 dp and 5 dp from the right edge of the screen.
        expListView.setIndicatorBounds(width - getDipsFromPixel(35), width - getDipsFromPixel(5));

        view.findViewById(R.id.top_menu_menu_page).setBackgroundColor(Color.parseColor(brandBgColorStr));
        return view;
    }

    // Convert dips to pixels
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }


    /**
     * Returns -1 when no brand list is stored, which the menu lookups treat as having no menu.
     */
    int getBrandId(){
        BrandsListContainer brandsListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(getContext())
                .readJsonStringFromFile().getObjectFromJson();
        if (brandsListContainer == null)
            return -1;
        return ((BrandsListContainer.BrandsListC.BrandsC)
                brandsListContainer.getGetBrandsList().getBrands().get(getBrandIndex())).getInt_id();

    }



    /**
     * Returns null for brand -1 or a missing menu file, otherwise a possibly empty list of
     * categories whose brand id matches, kept in file order.
     */
    List<MenuCategory> getMenuCategoryForBrand(int brandId){
        if (brandId == -1)
            return null;
        MenuContainer menuContainer = (MenuContainer) new MenuContainerJsonStorage(getContext()).
                readJsonStringFromFile().getObjectFromJson();
        if (menuContainer == null)
            return null;

        List<MenuCategory> menuCategories =
                new ArrayList<MenuCategory>();
        for (int i=0; i < menuContainer.getGetMenuList().getMenuCategory().size(); i++){
            if (menuContainer.getGetMenuList().getMenuCategory().get(i).getIntBrandId() == brandId) {
                menuCategories.
                        add(menuContainer.getGetMenuList().getMenuCategory().get(i));
            }
        }
        return menuCategories;
    }

    /**
     * Same filtering as for categories, matching each subcategory's category id.
     */
    List<MenuSubcategory> getMenuSubCategories(int categoryId){
        if (categoryId == -1)
            return null;
        MenuContainer menuContainer = (MenuContainer) new MenuContainerJsonStorage(getContext()).
                readJsonStringFromFile().getObjectFromJson();
        if (menuContainer == null)
            return null;

        List<MenuSubcategory> menuSubCategories =
                new ArrayList<MenuSubcategory>();
        for (int i=0; i < menuContainer.getGetMenuList().getMenuSubcategory().size(); i++){
            if (menuContainer.getGetMenuList().getMenuSubcategory().get(i).getIntCateId() == categoryId) {
                menuSubCategories.
                        add(menuContainer.getGetMenuList().getMenuSubcategory().get(i));
            }
        }
        return menuSubCategories;
    }

    /**
     * Static so callers without this fragment can get the files of one subcategory; it has the
     * same null rules as the other lookups.
     */
    public static List<MenuSubcategoryFile> getMenuSubcategoryFile(Context context, int subCatId){
        if (subCatId == -1)
            return null;
        MenuContainer menuContainer = (MenuContainer) new MenuContainerJsonStorage(context).
                readJsonStringFromFile().getObjectFromJson();
        if (menuContainer == null)
            return null;

        List<MenuSubcategoryFile> menuSubCategories =
                new ArrayList<MenuSubcategoryFile>();
        for (int i=0; i < menuContainer.getGetMenuList().getMenuSubcategoryFiles().size(); i++){
            if (menuContainer.getGetMenuList().getMenuSubcategoryFiles().get(i).getIntSubcateId() == subCatId) {
                menuSubCategories.
                        add(menuContainer.getGetMenuList().getMenuSubcategoryFiles().get(i));
            }
        }
        return menuSubCategories;
    }



    /**
     * Subclasses override this to pick a different entry in the stored brand list.
     */
    protected int getBrandIndex(){
        // currently return 0
        return  0;
    }

    /**
     * Same lookup as the instance getBrandId, but with an explicit context and index.
     */
    public static int getBrandId(Context context, int brandIndex){
        BrandsListContainer brandsListContainer = (BrandsListContainer) new BrandsListContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();
        if (brandsListContainer == null)
            return -1;
        return ((BrandsListContainer.BrandsListC.BrandsC)
                brandsListContainer.getGetBrandsList().getBrands().get(brandIndex)).getInt_id();

    }
}
