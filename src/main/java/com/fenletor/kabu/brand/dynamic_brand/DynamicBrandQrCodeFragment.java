/*
 * QR code screen that differs from its parent only in the class type value it reports.
 */
package com.fenletor.kabu.brand.dynamic_brand;

import com.fenletor.kabu.brand.BrandQrCodeFragment;

public class DynamicBrandQrCodeFragment extends BrandQrCodeFragment {

    @Override
    protected int getClassType() {
        return 7;
    }
}
