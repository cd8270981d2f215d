package com.fenletor.kabu.iqueue;

import android.content.Context;
import android.util.AttributeSet;

import com.fenletor.kabu.preorder.viewpage.LogoCellLayout;

/**
 * The brand logo cell of the iQueue logo pager; it scales like the pre-order one.
 */
public class IQueueLogoCellLayout extends LogoCellLayout {

    public IQueueLogoCellLayout(Context context) {
        super(context);
    }

    public IQueueLogoCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
