/*
 * Specialises FileStorageOfJson for ShopListContainer under the file name "shopingList.json". The
 * second constructor also gives the base a starting ShopListContainer.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.ShopListContainer;

public class ShopListContainerJsonStorage extends FileStorageOfJson<ShopListContainer> {


    public ShopListContainerJsonStorage(Context context) {
        super(context);
    }

    public ShopListContainerJsonStorage(Context context, ShopListContainer data) {
        super(context, data);
    }

    @Override
    protected String getFileName() {
        return "shopingList.json";
    }
}
