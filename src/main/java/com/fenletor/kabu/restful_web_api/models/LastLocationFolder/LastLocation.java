/*
 * Pairs a shop code with an int position. Both are set once in the constructor and read through
 * getters, and the class has no setters.
 */
package com.fenletor.kabu.restful_web_api.models.LastLocationFolder;

public class LastLocation {
    String currentShopCode;
    int currentLocationPosition;

    public LastLocation(String currentShopCode, int currentLocationPosition) {
        this.currentShopCode = currentShopCode;
        this.currentLocationPosition = currentLocationPosition;
    }

    public String getCurrentShopCode() {
        return currentShopCode;
    }

    public int getCurrentLocationPosition() {
        return currentLocationPosition;
    }

}
