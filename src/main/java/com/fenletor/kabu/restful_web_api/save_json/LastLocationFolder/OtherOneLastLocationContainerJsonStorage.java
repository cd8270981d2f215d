/*
 * Specialises FileStorageOfJson for OtherOneLastLocation and names its file
 * "OtherOneLastLocation.json", capitalised unlike most sibling files. The two constructors differ
 * only in whether a starting value is passed to the base with the Context.
 */
package com.fenletor.kabu.restful_web_api.save_json.LastLocationFolder;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.LastLocationFolder.OtherOneLastLocation;
import com.fenletor.kabu.restful_web_api.save_json.FileStorageOfJson;

public class OtherOneLastLocationContainerJsonStorage extends FileStorageOfJson<OtherOneLastLocation> {


    public OtherOneLastLocationContainerJsonStorage(Context context) {
        super(context);
    }

    public OtherOneLastLocationContainerJsonStorage(Context context, OtherOneLastLocation otherOneLastLocation) {
        super(context, otherOneLastLocation);
    }

    @Override
    protected String getFileName() {
        return "OtherOneLastLocation.json";
    }
}
