/*
 * Supplies the dot count for a MyDots view from HomeFragment's news count, looked up with this
 * view's context and no brand id.
 */
package com.fenletor.kabu.ui.dynamic_dots;

import android.content.Context;
import android.util.AttributeSet;

import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.ui.MyDots;

public class DynamicDotHomeFragment extends MyDots {

    public DynamicDotHomeFragment(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DynamicDotHomeFragment(Context context) {
        super(context);
    }

    @Override
    protected int getNumbersOfDot() {
        return HomeFragment.getNewsCount(getContext());
    }
}
