/*
 * Specialises FileStorageOfJson for ShopsQueueInfoListContainer under the file name
 * "shopQueueList.json", which differs from the "shopQueue.json" name used for
 * ShopsQueueInfoContainer, so the two types get separate file names.
 */
package com.fenletor.kabu.restful_web_api.save_json.revise;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopsQueueInfoListContainer;
import com.fenletor.kabu.restful_web_api.save_json.FileStorageOfJson;

public class ShopQueueInfoListContainerJsonStorage extends FileStorageOfJson<ShopsQueueInfoListContainer> {


    public ShopQueueInfoListContainerJsonStorage(Context context) {
        super(context);
    }

    public ShopQueueInfoListContainerJsonStorage(Context context, ShopsQueueInfoListContainer data) {
        super(context, data);
    }

    @Override
    protected String getFileName() {
        return "shopQueueList.json";
    }
}
