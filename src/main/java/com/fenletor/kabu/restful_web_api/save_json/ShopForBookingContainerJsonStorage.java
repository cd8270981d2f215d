/*
 * Specialises FileStorageOfJson for ShopForBookingContainer, naming its file
 * "ShopForBookingContainer.json". One constructor gives the base only the Context; the other also
 * supplies a starting ShopForBookingContainer.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.booking_history_folder.ShopForBookingContainer;

public class ShopForBookingContainerJsonStorage extends FileStorageOfJson<ShopForBookingContainer> {


    public ShopForBookingContainerJsonStorage(Context context) {
        super(context);
    }

    public ShopForBookingContainerJsonStorage(Context context, ShopForBookingContainer shopForBookingContainer) {
        super(context, shopForBookingContainer);
    }

    @Override
    protected String getFileName() {
        return "ShopForBookingContainer.json";
    }
}
