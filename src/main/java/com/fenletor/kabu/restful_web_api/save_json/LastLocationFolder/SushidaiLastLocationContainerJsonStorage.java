/*
 * Specialises FileStorageOfJson for SushidaiLastLocation and names its file
 * "sushidaiLastLocation.json". The two constructors differ only in whether a starting
 * SushidaiLastLocation value is passed to the base along with the Context.
 */
package com.fenletor.kabu.restful_web_api.save_json.LastLocationFolder;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.LastLocationFolder.SushidaiLastLocation;
import com.fenletor.kabu.restful_web_api.save_json.FileStorageOfJson;

public class SushidaiLastLocationContainerJsonStorage extends FileStorageOfJson<SushidaiLastLocation> {


    public SushidaiLastLocationContainerJsonStorage(Context context) {
        super(context);
    }

    public SushidaiLastLocationContainerJsonStorage(Context context, SushidaiLastLocation sushidaiLastLocation) {
        super(context, sushidaiLastLocation);
    }

    @Override
    protected String getFileName() {
        return "sushidaiLastLocation.json";
    }
}
