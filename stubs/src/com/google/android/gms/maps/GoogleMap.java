/*
 * Stand-in for Google Maps' GoogleMap: Google Play services, which draws maps, is absent here,
 * so the maps classes are plain stand-ins. This map draws nothing; it keeps the markers added
 * and the camera position moved to, for tests to read.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of one MapView: its markers and camera.
 */
public final class GoogleMap {

    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float cameraZoom;

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /** Markers added so far, oldest first. */
    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Centre of the last camera move, or null before any. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** Zoom of the last camera move, or 0 before any. */
    public float getCameraZoom() {
        return cameraZoom;
    }
}
