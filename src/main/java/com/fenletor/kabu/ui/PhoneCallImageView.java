/*
 * A LinearLayout that also stores a phone number string through a plain getter and setter; it adds
 * no drawing or touch handling of its own.
 */
package com.fenletor.kabu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PhoneCallImageView extends LinearLayout {
    public PhoneCallImageView(Context context) {
        super(context);
    }

    public PhoneCallImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneCallImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhoneCallImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Null until setPhoneNumber is called; no validation or formatting is applied.
     */
    String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
