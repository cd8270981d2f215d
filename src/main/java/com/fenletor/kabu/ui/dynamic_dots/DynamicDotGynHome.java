/*
 * Supplies the dot count for a MyDots view by asking BrandHomeFragment for the news count of brand
 * id 1, using this view's own context.
 */
package com.fenletor.kabu.ui.dynamic_dots;

import android.content.Context;
import android.util.AttributeSet;

import com.fenletor.kabu.brand.BrandHomeFragment;
import com.fenletor.kabu.ui.MyDots;

public class DynamicDotGynHome extends MyDots {

    public DynamicDotGynHome(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DynamicDotGynHome(Context context) {
        super(context);
    }

    @Override
    protected int getNumbersOfDot() {
        return BrandHomeFragment.getNewsCountByBrandsId(getContext(), 1);
    }
}
