package com.fenletor.kabu.library.panview;

import android.graphics.RectF;

/**
 * Math utils class
 */
public final class MathUtils {
    /**
     * Truncate the input float to the specified number of result digits.
     *
     * @param number     Number to truncate.
     * @param resultDigit Result digits.
     *
     * @return Truncated number.
     */
    protected static float truncate(float number, int resultDigit) {
        float divider = (float)Math.pow(10, resultDigit);

        // This rounds half up rather than truncating: 1.7778 with 3 digits gives 1.778.
        number = Math.round(number * divider) / divider;

        return number;
    }

    /**
     * Check if two rects have the same aspect ratio (+-0.01).
     *
     * @param preRect Starting rect.
     * @param postRect Ending rect.
     *
     * @return True if the two rects have the same aspect ratio, false otherwise.
     */
    protected static boolean haveSameAspectRatio(RectF preRect, RectF postRect) {
        float preRatio = truncate(getRectRatio(preRect), 3);
        float postRatio = truncate(getRectRatio(postRect), 3);

        // Both ratios are rounded to 3 digits and then compared within 0.01, so 1.778 and 1.769
        // still match.
        return Math.abs(preRatio - postRatio) <= 0.010f;
    }

    /**
     * Get the ratio between the specified rect width and height.
     *
     * @param rect Rect of which we want the ratio.
     *
     * @return Ratio between the specified rect width and height.
     */
    protected static float getRectRatio(RectF rect) {
        // A zero height gives Infinity or NaN, not an exception.
        float ratio = rect.width() / rect.height();
        return ratio;
    }
}
