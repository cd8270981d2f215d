/*
 * Supplies the dot count for a MyDots view from a number passed in at construction, rather than
 * looking the count up elsewhere.
 */
package com.fenletor.kabu.ui.dynamic_dots;

import android.content.Context;
import android.util.AttributeSet;

import com.fenletor.kabu.ui.MyDots;

public class DynamicDotDynamicBrandHome extends MyDots{
    /**
     * Stays 0 when the view is built through the AttributeSet constructor, since only the int
     * constructor assigns it.
     */
    int numberOfDot;

    public DynamicDotDynamicBrandHome(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DynamicDotDynamicBrandHome(Context context, int numberOfDot) {
        super(context);
        this.numberOfDot = numberOfDot;
    }

    @Override
    protected int getNumbersOfDot() {
        return numberOfDot;
    }
}
