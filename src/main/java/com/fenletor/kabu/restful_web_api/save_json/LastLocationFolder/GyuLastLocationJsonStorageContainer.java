/*
 * Binds the generic FileStorageOfJson base to GyuLastLocation and gives it the file name
 * "gyuLastLocation.json". One constructor passes only the Context; the other also hands a starting
 * GyuLastLocation to the base.
 */
package com.fenletor.kabu.restful_web_api.save_json.LastLocationFolder;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.LastLocationFolder.GyuLastLocation;
import com.fenletor.kabu.restful_web_api.save_json.FileStorageOfJson;

public class GyuLastLocationJsonStorageContainer extends FileStorageOfJson<GyuLastLocation> {


    public GyuLastLocationJsonStorageContainer(Context context) {
        super(context);
    }

    public GyuLastLocationJsonStorageContainer(Context context, GyuLastLocation gyuLastLocation) {
        super(context, gyuLastLocation);
    }

    @Override
    protected String getFileName() {
        return "gyuLastLocation.json";
    }
}
