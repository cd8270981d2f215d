package com.fenletor.kabu.others;

import android.content.Context;

import com.fenletor.kabu.Config;

/**
 * dp and pixel conversions for the bottom brand bar; the logic is in Config.
 */
public class MetrixConverter {

    public static float pxFromDp(Context context, float dp) {
        return Config.dpToPixel(dp, context);
    }

    public static float dpFromPx(Context context, float px) {
        return Config.pixelsToDp(px, context);
    }
}
