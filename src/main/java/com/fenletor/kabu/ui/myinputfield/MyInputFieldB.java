/*
 * Builds a vertical LinearLayout that holds a single label reading User ID, drawn in the app's
 * main red on a yellow background. Each constructor runs the same init, so the label appears
 * whether the view is created in code or inflated from XML.
 */
package com.fenletor.kabu.ui.myinputfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenletor.kabu.R;

public class MyInputFieldB extends LinearLayout {

    public MyInputFieldB(Context context) {
        super(context);
        init(context, null);
    }

    public MyInputFieldB(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyInputFieldB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet set) {
        this.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.YELLOW);
        textView.setText("User ID");
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorMainRed));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The label's width wraps its text while its height fills the layout, and CENTER_VERTICAL
        // keeps the text centred within that height.
        this.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

    }

    public enum FieldType {
        INPUT_TEXT,
        INPUT_PASSWORD,
        LABEL,
        RADIO_BUTTON,
        DROP_DOWN_MENU,
        SWITCH,
        SLIDER,
        NONE;
    }
}
