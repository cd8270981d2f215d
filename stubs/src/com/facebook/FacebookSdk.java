/*
 * Stand-in for the Facebook SDK's FacebookSdk: the Facebook SDK is not served here, and its
 * services can't be reached. The app only starts it with the application context and reads that
 * context back.
 */
package com.facebook;

import android.content.Context;

/**
 * Keeps the application context given at start-up.
 */
public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    /** Called once from the Application with itself. */
    public static synchronized void sdkInitialize(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    /** The context given to sdkInitialize; throws if that was never called. */
    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("FacebookSdk.sdkInitialize(Context) has not been called");
        }
        return applicationContext;
    }
}
