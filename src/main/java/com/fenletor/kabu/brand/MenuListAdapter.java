/*
 * Backs an expandable list of menu categories as groups and their subcategories as children. Group
 * order comes from the menu list, and each group's children come from the collections map under
 * that category. On every row bind, the adapter looks up the brand by brandId and colours the
 * text, dividers and icons from that brand's hex colour strings. Tapping a subcategory row opens a
 * MenuPage fragment that carries the subcategory id.
 */
package com.fenletor.kabu.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.fenletor.kabu.FragmentHelper;
import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.menu_slides.MenuPage;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuCategory;
import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuSubcategory;
import com.fenletor.kabu.restful_web_api.others.Brands;

import java.util.List;
import java.util.Map;

public class MenuListAdapter extends BaseExpandableListAdapter{

    private Activity context;
    /**
     * Children per group, keyed by the same MenuCategory objects held in menu; every category in
     * menu needs an entry here, or getChild and getChildrenCount throw a NullPointerException.
     */
    private Map<MenuCategory, List<MenuSubcategory>> collections;
    private List<MenuCategory> menu;
    private int brandId;

    public MenuListAdapter(Activity context, List<MenuCategory> menu,
                           Map<MenuCategory, List<MenuSubcategory>> collections,
                           int brandId) {
        this.context = context;
        this.collections = collections;
        this.menu = menu;
        this.brandId = brandId;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Two lookups: the category at groupPosition, then that category's subcategory list at
        // childPosition, e.g. group 1, child 0 gives the first subcategory of the second category.
        return collections.get(menu.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child's index within its group, so it repeats across groups;
        // BaseExpandableListAdapter combines it with the group id to form a unique combined id.
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The id is captured as a final local, so the click listener below carries this row's
        // subcategory.
        final String strMenuSubcateName = ((MenuSubcategory) getChild(groupPosition, childPosition)).getStrMenuSubcateName();
        final int subCategoryId = ((MenuSubcategory) getChild(groupPosition, childPosition)).getIntId();

        LayoutInflater inflater = context.getLayoutInflater();

        // A new Brands is built on every bind; getBrandPosition maps brandId to an index in the
        // stored brands list, and that entry supplies the colour strings.
        Brands brands = new Brands(context);
        int appsBrandId = this.brandId;
        int pInft = brands.getBrandPosition(appsBrandId);
        String str_apps_bg_color = ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(pInft)).getStr_apps_bg_color();
        String str_apps_iconColor = ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(pInft)).getStr_apps_iconColor();

        // The stored colour gets a leading # for Color.parseColor, e.g. FF8800 becomes #FF8800;
        // parseColor throws IllegalArgumentException on a string it cannot read.
        String hexStr_apps_iconColor = "#" + str_apps_iconColor;

        // Reuses a recycled row when the list passes one; otherwise inflates child_item with no
        // parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.child_item, null);
        }
        TextView item = (TextView) convertView.findViewById(R.id.textView);
        item.setText(strMenuSubcateName);
        item.setTextColor(Color.parseColor(hexStr_apps_iconColor));

        // The listener is replaced on every bind, so a recycled row opens the subcategory it now
        // shows, not the one it was inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuPage menuPage = new MenuPage();
                Bundle bundle = new Bundle();
                bundle.putInt(MenuPage.SUBCATEGORY_ID, subCategoryId);
                menuPage.setArguments(bundle);
                // The adapter's Activity must be an AppCompatActivity, or this cast throws
                // ClassCastException on tap.
                FragmentHelper.changeFragmentTo(menuPage, (AppCompatActivity) MenuListAdapter.this.context, true, true);
            }
        });

        ImageView searchIconImageView = (ImageView) convertView.findViewById(R.id.search_icon_subcategory_item);
        searchIconImageView.setImageResource(R.drawable.ico_view);

        View view = convertView.findViewById(R.id.sub_group_divider_menu_item);
        view.setBackgroundColor(Color.parseColor(hexStr_apps_iconColor));

        searchIconImageView.setColorFilter(Color.parseColor(hexStr_apps_iconColor), android.graphics.PorterDuff.Mode.SRC_IN);
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return collections.get(menu.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return menu.get(groupPosition);
    }

    public int getGroupCount() {
        return menu.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        Brands brands = new Brands(this.context);
        int appsBrandId = this.brandId;
        int pInft = brands.getBrandPosition(appsBrandId);
        String str_apps_bg_color = ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(pInft)).getStr_apps_bg_color();
        String str_apps_iconColor = ((BrandsListContainer.BrandsListC.BrandsC) brands.getBrandsListContainer().getGetBrandsList().getBrands().get(pInft)).getStr_apps_iconColor();

        // Groups use both brand colours: the background colour for the divider and the icon colour
        // for the text, the icon and the arrows.
        String hexStr_apps_bg_color = "#" + str_apps_bg_color;
        String hexStr_apps_iconColor = "#" + str_apps_iconColor;


        String strMenuCateName = ((MenuCategory) getGroup(groupPosition)).getStrMenuCateName();
        String strIconImage = ((MenuCategory) getGroup(groupPosition)).getStrIconImage();
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.group_item, null);
        }

        TextView item = (TextView) convertView.findViewById(R.id.textView);
        item.setTypeface(null, Typeface.BOLD);
        item.setText(strMenuCateName);
        item.setTextColor(Color.parseColor(hexStr_apps_iconColor));

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        // A non-empty URL is loaded asynchronously by Picasso and tinted with SRC_IN, which keeps
        // the image's shape but paints it in the icon colour.
        if (strIconImage != null && strIconImage.length() > 0) {
            Picasso.get().load(strIconImage).into(imageView);
            imageView.setColorFilter(Color.parseColor(hexStr_apps_iconColor), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            // Cancels any load still pending for this recycled ImageView and clears it, so an
            // earlier group's icon cannot land on a group that has none.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }

        View view = convertView.findViewById(R.id.group_divider_menu_item);
        view.setBackgroundColor(Color.parseColor(hexStr_apps_bg_color));

        ImageView indicator = (ImageView) convertView.findViewById(R.id.indicator_menu_item);
        indicator.setImageResource(R.drawable.btn_arrow_right);

        ImageView indicatorUp = (ImageView) convertView.findViewById(R.id.indicator_up_menu_item);
        indicatorUp.setImageResource(R.drawable.btn_arrow_down);

        // Both arrow images get the same tint; this method sets the visibility of neither.
        indicator.setColorFilter(Color.parseColor(hexStr_apps_iconColor), android.graphics.PorterDuff.Mode.SRC_IN);
        indicatorUp.setColorFilter(Color.parseColor(hexStr_apps_iconColor), android.graphics.PorterDuff.Mode.SRC_IN);
        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

}
