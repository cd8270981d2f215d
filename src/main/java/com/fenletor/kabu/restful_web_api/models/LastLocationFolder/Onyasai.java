/*
 * A subtype of LastLocation that only passes both constructor arguments to the superclass.
 */
package com.fenletor.kabu.restful_web_api.models.LastLocationFolder;

public class Onyasai extends LastLocation {
    public Onyasai(String currentShopCode, int currentLocationPosition) {
        super(currentShopCode, currentLocationPosition);
    }
}
