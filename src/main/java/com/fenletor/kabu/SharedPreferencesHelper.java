package com.fenletor.kabu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's default shared preferences, set up once at launch.
 */
public class SharedPreferencesHelper {

    private static SharedPreferences preferences;

    /** Keeps the default shared preferences of context, which should be the application context. */
    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
