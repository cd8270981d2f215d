package com.fenletor.kabu.others;

/**
 * Callback handed to lists, dialogs and web calls; callers override the run form they need and
 * the other one does nothing.
 */
public abstract class OtherDelegate {

    public void run(int value) {
    }

    public void run(String value) {
    }
}
