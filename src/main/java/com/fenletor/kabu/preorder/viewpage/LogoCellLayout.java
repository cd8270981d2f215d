package com.fenletor.kabu.preorder.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The cell around a brand logo in a logo pager; the pager's page transformer grows and shrinks it
 * through setScaleBoth.
 */
public class LogoCellLayout extends LinearLayout {

    public LogoCellLayout(Context context) {
        super(context);
    }

    public LogoCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales the cell by the same factor on both axes, around its centre; 1 is its own size.
     */
    public void setScaleBoth(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
