/*
 * Menu screen for a brand chosen at runtime. It turns the brand code from its arguments,
 * defaulting to "gyu_kaku", into that brand's list position for the inherited menu logic.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import com.fenletor.kabu.brand.BrandMenuFragment;
import com.fenletor.kabu.restful_web_api.others.Brands;

public class DynamicBrandMenuFragment extends BrandMenuFragment {

    public static final String ARG_BRAND_CODE = "arg_brand_code";

    private String getBrandCode(){
        return getArguments().getString(ARG_BRAND_CODE, "gyu_kaku");
    }

    @Override
    protected int getBrandIndex() {

        return new Brands(getContext()).getBrandPosition(getBrandCode());
    }
}
