/*
 * Shop screen for a brand chosen at runtime by a code string sent in the launching Intent under
 * ARG_BRAND_CODE. Each override builds a new Brands from this activity and looks the code up. The
 * brand id feeds the inherited shop list, while the brand's position in the loaded brands list
 * selects hex color strings that get a "#" prefix for Color.parseColor.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.fenletor.kabu.R;
import com.fenletor.kabu.brand.BrandShopActivity;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.others.Brands;

public class DynamicBrandShopActivity extends BrandShopActivity {

    public static final String ARG_BRAND_CODE = "arg_brand_code";

    @Override
    public void addShopListAdapter(ListView listView, int tabId) {
        addShopList(listView, tabId, getBrandId());
    }

    @Override
    protected int getBrandId() {
        Brands brands = new Brands(this);
        return brands.getBrandId(getBrandCode());
    }

    @Override
    public void updateUIThemeColor(View statusColorHelper) {
        Brands brands = new Brands(this);
        int responseIndex = brands.getBrandPosition(getBrandCode());
        statusColorHelper.setBackgroundColor(Color.parseColor("#" + brands.getBrandsListContainer().getGetBrandsList().getBrands().get(responseIndex).getStr_apps_bg_color()));
    }

    @Override
    protected int getShopTabNormalColor() {
        Brands brands = new Brands(this);
        int responseIndex = brands.getBrandPosition(getBrandCode());
        String shopTabNormalString = "0";
        // A negative position means the code was not found, so the list lookup is skipped and the
        // "0" default is kept.
        if(responseIndex>=0) {
            shopTabNormalString = brands.getBrandsListContainer().getGetBrandsList().getBrands().get(responseIndex).getStr_apps_tabfontColor();
        }
        return Color.parseColor("#" + shopTabNormalString);
    }

    private String getBrandCode() {
        Intent intent = getIntent();
        // Returns null when the Intent carries no such extra.
        return intent.getStringExtra(ARG_BRAND_CODE);
    }

    @Override
    public int getShopListFragment() {
        return R.layout.shop_list_fragment_dynamic_brand;
    }
}
