/*
 * Holds a map from string keys to LastLocation values, and any subclass instance can be stored as
 * a value.
 */
package com.fenletor.kabu.restful_web_api.models.LastLocationFolder;

import java.util.Map;

public class AllBrandsLastLocation {
    Map<String, LastLocation> locations;

    public Map<String, LastLocation> getLocations() {
        return locations;
    }

    public void setLocations(Map<String, LastLocation> locations) {
        this.locations = locations;
    }
}
