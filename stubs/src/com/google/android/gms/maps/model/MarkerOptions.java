/*
 * Stand-in for Google Maps' MarkerOptions: Google Play services, which draws maps, is absent
 * here, so the maps classes are plain stand-ins. This one only carries a marker's position.
 */
package com.google.android.gms.maps.model;

/**
 * Description of a marker to add to a GoogleMap.
 */
public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
