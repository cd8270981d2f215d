/*
 * Stand-in for the Facebook SDK's CallbackManager: the Facebook SDK is not served here. With the
 * real SDK, sign-in runs in Facebook's own activity and its result comes back through the
 * activity's onActivityResult. No such activity exists here: the stand-in LoginManager answers
 * the callback registered with it directly, so onActivityResult has nothing to deliver.
 */
package com.facebook;

import android.content.Intent;

/**
 * Handle an activity creates and forwards its activity results to.
 */
public interface CallbackManager {

    /** Returns whether the result was a Facebook one; always false here (see the file comment). */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Makes CallbackManagers. */
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
