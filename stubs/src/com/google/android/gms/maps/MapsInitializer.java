/*
 * Stand-in for Google Maps' MapsInitializer: Google Play services, which draws maps, is absent
 * here, so the maps classes are plain stand-ins and there is nothing to initialize.
 */
package com.google.android.gms.maps;

import android.content.Context;

/**
 * Start-up hook for the maps classes; does nothing here.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
