package com.fenletor.kabu.ui.others;

import android.content.Context;

/**
 * The screen size of a context, in pixels.
 */
public class ScreenSize {

    private final int width;

    public ScreenSize(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getWidth() {
        return width;
    }
}
