package com.fenletor.kabu.ui;

import android.content.Context;

import com.fenletor.kabu.Config;

/**
 * dp to pixel conversion named by its full name in NormalRecyclerViewAdapter; the logic is in
 * Config.
 */
public class MetrixConverter {

    public static float pxFromDp(Context context, float dp) {
        return Config.dpToPixel(dp, context);
    }
}
