/*
 * Adapts CouponFilterAdapter to lists of time strings. Every constructor passes its arguments
 * straight to the parent, and the only addition is a time-named setter for the outside TextView.
 */
package com.fenletor.kabu.booking;

import android.content.Context;
import android.widget.TextView;

import com.fenletor.kabu.ui.others.CouponFilterAdapter;

import java.util.List;

public class TimeListDialogAdapter extends CouponFilterAdapter {
    public TimeListDialogAdapter(Context context, int resource) {
        super(context, resource);
    }

    public TimeListDialogAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public TimeListDialogAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public TimeListDialogAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public TimeListDialogAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    public TimeListDialogAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * Forwards to setOutsideAddressView, so what this view receives is decided entirely by
     * CouponFilterAdapter.
     */
    public void setOutsideTimeView(TextView categoryView) {
        super.setOutsideAddressView(categoryView);
    }
}
