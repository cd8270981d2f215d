/*
 * A subtype of LastLocation whose constructor only passes the shop code and position to the
 * superclass.
 */
package com.fenletor.kabu.restful_web_api.models.LastLocationFolder;

public class OnyasaiLastLocation extends LastLocation {
    public OnyasaiLastLocation(String currentShopCode, int currentLocationPosition) {
        super(currentShopCode, currentLocationPosition);
    }
}
