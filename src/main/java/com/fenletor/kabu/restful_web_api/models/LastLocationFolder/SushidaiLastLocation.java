/*
 * A subtype of LastLocation whose constructor only passes the shop code and position to the
 * superclass.
 */
package com.fenletor.kabu.restful_web_api.models.LastLocationFolder;

public class SushidaiLastLocation extends LastLocation {
    public SushidaiLastLocation(String currentShopCode, int currentLocationPosition) {
        super(currentShopCode, currentLocationPosition);
    }
}
