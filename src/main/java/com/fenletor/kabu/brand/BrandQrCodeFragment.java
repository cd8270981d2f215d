/*
 * QR code screen for a brand that reuses the member QR screen unchanged, except that isParent
 * reports false.
 */
package com.fenletor.kabu.brand;

import com.fenletor.kabu.member.MemberQRCodeFragment;

public class BrandQrCodeFragment extends MemberQRCodeFragment {

    @Override
    protected int getClassType() {
        return super.getClassType();
    }

    @Override
    protected boolean isParent() {
        return false;
    }
}
