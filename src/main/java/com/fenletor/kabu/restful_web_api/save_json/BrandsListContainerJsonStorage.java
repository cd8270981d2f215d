/*
 * Persists a BrandsListContainer as brandsList.json; callers convert and write through the
 * inherited methods, or read the file and then call getObjectFromJson to get the parsed container.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;

public class BrandsListContainerJsonStorage extends FileStorageOfJson<BrandsListContainer> {
    public BrandsListContainerJsonStorage(Context context) {
        super(context);
    }

    public BrandsListContainerJsonStorage(Context context, BrandsListContainer brandsListContainer) {
        super(context, brandsListContainer);
    }

    @Override
    protected String getFileName() {
        return "brandsList.json";
    }
}
