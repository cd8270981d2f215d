package com.fenletor.kabu.library.panview;

import android.graphics.RectF;

/**
 * Interface that defines a transition generator.
 */
public interface TransitionGenerator {
    /**
     * Generate a new transition.
     *
     * @param drawableRect Drawable current drawable rect.
     * @param viewport     Viewport of the custom view.
     *
     * @return A new transition
     */
    public Transition generateNextTransition(RectF drawableRect, RectF viewport);
}
