/*
 * Sets the view's outline provider so its outline matches the view's rectangular bounds.
 */
package com.fenletor.kabu.ui.CustomTabLayout;

import android.view.View;
import android.view.ViewOutlineProvider;

class ViewUtilsLollipop {

    static void setBoundsViewOutlineProvider(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
