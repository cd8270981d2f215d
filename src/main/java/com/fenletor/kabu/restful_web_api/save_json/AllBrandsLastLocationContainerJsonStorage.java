/*
 * Persists an AllBrandsLastLocation object as allBrandsLastLocation.json through
 * FileStorageOfJson, whose reflective parsing learns the target type from the generic argument
 * this subclass declares in its extends clause.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.LastLocationFolder.AllBrandsLastLocation;

public class AllBrandsLastLocationContainerJsonStorage extends FileStorageOfJson<AllBrandsLastLocation> {
    public AllBrandsLastLocationContainerJsonStorage(Context context) {
        super(context);
    }

    public AllBrandsLastLocationContainerJsonStorage(Context context, AllBrandsLastLocation allBrandsLastLocation) {
        super(context, allBrandsLastLocation);
    }
    @Override
    protected String getFileName() {
        return "allBrandsLastLocation.json";
    }
}
