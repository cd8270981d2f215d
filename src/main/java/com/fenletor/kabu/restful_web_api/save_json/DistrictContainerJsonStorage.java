/*
 * Binds DistrictContainer to the file district_container.json so FileStorageOfJson can save it as
 * JSON and parse it back into the type named in this subclass's extends clause.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.district_folder.DistrictContainer;

public class DistrictContainerJsonStorage extends FileStorageOfJson<DistrictContainer> {

    public DistrictContainerJsonStorage(Context context) {
        super(context);
    }

    public DistrictContainerJsonStorage(Context context, DistrictContainer districtContainer) {
        super(context, districtContainer);
    }

    @Override
    protected String getFileName() {
        return "district_container.json";
    }
}
