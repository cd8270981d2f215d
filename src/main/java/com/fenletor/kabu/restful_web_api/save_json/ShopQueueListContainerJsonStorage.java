/*
 * Specialises FileStorageOfJson for ShopsQueueInfoContainer under the file name "shopQueue.json".
 * The second constructor also gives the base a starting ShopsQueueInfoContainer along with the
 * Context.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.ShopQueue.ShopsQueueInfoContainer;

public class ShopQueueListContainerJsonStorage extends FileStorageOfJson<ShopsQueueInfoContainer> {


    public ShopQueueListContainerJsonStorage(Context context) {
        super(context);
    }

    public ShopQueueListContainerJsonStorage(Context context, ShopsQueueInfoContainer data) {
        super(context, data);
    }

    @Override
    protected String getFileName() {
        return "shopQueue.json";
    }
}
