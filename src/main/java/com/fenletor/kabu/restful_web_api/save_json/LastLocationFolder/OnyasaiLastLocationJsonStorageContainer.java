/*
 * Specialises FileStorageOfJson for OnyasaiLastLocation and names its file
 * "onyasaiLastLocation.json". The two constructors differ only in whether a starting
 * OnyasaiLastLocation value is passed to the base along with the Context.
 */
package com.fenletor.kabu.restful_web_api.save_json.LastLocationFolder;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.LastLocationFolder.OnyasaiLastLocation;
import com.fenletor.kabu.restful_web_api.save_json.FileStorageOfJson;

public class OnyasaiLastLocationJsonStorageContainer extends FileStorageOfJson<OnyasaiLastLocation> {


    public OnyasaiLastLocationJsonStorageContainer(Context context) {
        super(context);
    }

    public OnyasaiLastLocationJsonStorageContainer(Context context, OnyasaiLastLocation onyasaiLastLocation) {
        super(context, onyasaiLastLocation);
    }

    @Override
    protected String getFileName() {
        return "onyasaiLastLocation.json";
    }
}
