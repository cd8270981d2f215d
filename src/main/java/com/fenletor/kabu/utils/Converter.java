package com.fenletor.kabu.utils;

import android.content.Context;

import com.fenletor.kabu.Config;

/**
 * dp to pixel conversion; the logic is in Config.
 */
public class Converter {

    public static float pxFromDp(Context context, float dp) {
        return Config.dpToPixel(dp, context);
    }
}
