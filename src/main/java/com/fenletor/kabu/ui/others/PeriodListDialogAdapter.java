/*
 * Reuses CouponFilterAdapter's row display, click handling, dialog dismissal and delegate call for
 * a list of periods. Every constructor forwards to the matching parent constructor.
 * setOutsidePeriodView fills the same view slot as setOutsideAddressView, so the tapped period's
 * text is copied into that view.
 */
package com.fenletor.kabu.ui.others;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

public class PeriodListDialogAdapter extends CouponFilterAdapter {

    public PeriodListDialogAdapter(Context context, int resource) {
        super(context, resource);
    }

    public PeriodListDialogAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public PeriodListDialogAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public PeriodListDialogAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public PeriodListDialogAdapter(Context context, int resource, List<String> categories) {
        super(context, resource, categories);
    }

    public PeriodListDialogAdapter(Context context, int resource, int textViewResourceId, List<String> categories) {
        super(context, resource, textViewResourceId, categories);
    }

    /**
     * This and setOutsideAddressView share one field, so if both are called, only the later view
     * is kept.
     */
    public void setOutsidePeriodView(TextView view) {
        super.setOutsideAddressView(view);
    }
}
