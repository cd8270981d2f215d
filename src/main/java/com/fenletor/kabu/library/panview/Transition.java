package com.fenletor.kabu.library.panview;

/**
 * One pan-and-zoom step of an image view, as a TransitionGenerator makes them.
 */
public class Transition {
}
