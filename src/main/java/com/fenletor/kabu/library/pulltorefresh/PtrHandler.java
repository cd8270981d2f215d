package com.fenletor.kabu.library.pulltorefresh;

import android.view.View;

/**
 * Decides whether a pull may refresh, and is told when a refresh begins.
 */
public interface PtrHandler {
    /**
     * When refresh begin
     */
    public void onRefreshBegin(final PtrFrameLayout frame);

    /**
     * Check If can refresh:
     * to see if vertical scroll up or down, can be refresh
     * should check all children views
     */
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);
}
