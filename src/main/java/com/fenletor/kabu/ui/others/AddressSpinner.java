/*
 * A Spinner subclass whose constructors each pass straight to the matching Spinner constructor,
 * and whose touch handling defers to Spinner, so it behaves as a plain Spinner. The mode and
 * popupTheme variants let callers choose between a dialog and a dropdown popup and set the popup's
 * theme.
 */
package com.fenletor.kabu.ui.others;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Spinner;

public class AddressSpinner extends Spinner {

    public AddressSpinner(Context context) {
        super(context);
    }

    public AddressSpinner(Context context, int mode) {
        super(context, mode);
    }

    public AddressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AddressSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AddressSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode) {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
    }

    public AddressSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, mode, popupTheme);
    }

    /**
     * Returns whatever Spinner returns for the event, so touches still open the popup as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
