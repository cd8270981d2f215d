/*
 * Stand-in for Google Maps' OnMapReadyCallback: Google Play services, which draws maps, is
 * absent here, so the maps classes are plain stand-ins.
 */
package com.google.android.gms.maps;

/**
 * Receives the GoogleMap of a MapView.getMapAsync call.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
