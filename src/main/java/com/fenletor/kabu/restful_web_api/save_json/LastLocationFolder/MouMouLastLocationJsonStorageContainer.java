/*
 * Specialises FileStorageOfJson for MoumouLastLocation and names its file
 * "moumouLastLocation.json". The two constructors differ only in whether a starting
 * MoumouLastLocation value is passed to the base along with the Context.
 */
package com.fenletor.kabu.restful_web_api.save_json.LastLocationFolder;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.LastLocationFolder.MoumouLastLocation;
import com.fenletor.kabu.restful_web_api.save_json.FileStorageOfJson;

public class MouMouLastLocationJsonStorageContainer extends FileStorageOfJson<MoumouLastLocation> {


    public MouMouLastLocationJsonStorageContainer(Context context) {
        super(context);
    }

    public MouMouLastLocationJsonStorageContainer(Context context, MoumouLastLocation moumouLastLocation) {
        super(context, moumouLastLocation);
    }

    @Override
    protected String getFileName() {
        return "moumouLastLocation.json";
    }
}
