/*
 * Adds nothing to View.OnClickListener, so implementers supply only onClick(View).
 */
package com.fenletor.kabu.ui.listener;

import android.view.View;

public interface OnClickListenerWithValue extends View.OnClickListener {
}
