/*
 * BookingFragment variant for a dynamic brand: it reports itself as parent and turns the brand
 * code from its arguments, defaulting to "gyu_kaku", into a list position with CommonUtils.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import com.fenletor.kabu.booking.BookingFragment;
import com.fenletor.kabu.utils.CommonUtils;

public class DynamicBrandBookingFragment extends BookingFragment {

    public static final String ARG_BRAND_CODE = "arg_brand_code";

    @Override
    protected boolean isParent() {
        return true;
    }

    @Override
    protected int getCurrentBrand() {
        return CommonUtils.getBrandPosition(getBrandCode());
    }

    private String getBrandCode() {
        return getArguments().getString(ARG_BRAND_CODE, "gyu_kaku");
    }
}
