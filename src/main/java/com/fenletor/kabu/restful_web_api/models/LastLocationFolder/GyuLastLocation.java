/*
 * A subtype of LastLocation that only passes the shop code and position to its constructor.
 */
package com.fenletor.kabu.restful_web_api.models.LastLocationFolder;

public class GyuLastLocation extends LastLocation {
    public GyuLastLocation(String currentShopCode, int currentLocationPosition) {
        super(currentShopCode, currentLocationPosition);
    }
}
