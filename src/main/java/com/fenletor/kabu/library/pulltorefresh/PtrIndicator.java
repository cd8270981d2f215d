package com.fenletor.kabu.library.pulltorefresh;

/**
 * The state of a pull (how far, and whether a finger is down) that a PtrFrameLayout hands to its
 * PtrUIHandler.
 */
public class PtrIndicator {
}
