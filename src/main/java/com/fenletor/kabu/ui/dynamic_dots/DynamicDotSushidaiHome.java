/*
 * Supplies the dot count for a MyDots view by asking BrandHomeFragment for the news count of brand
 * id 4, using this view's own context.
 */
package com.fenletor.kabu.ui.dynamic_dots;

import android.content.Context;
import android.util.AttributeSet;

import com.fenletor.kabu.brand.BrandHomeFragment;
import com.fenletor.kabu.ui.MyDots;

public class DynamicDotSushidaiHome extends MyDots {

    public DynamicDotSushidaiHome(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DynamicDotSushidaiHome(Context context) {
        super(context);
    }

    @Override
    protected int getNumbersOfDot() {
        return BrandHomeFragment.getNewsCountByBrandsId(getContext(), 4);
    }
}
