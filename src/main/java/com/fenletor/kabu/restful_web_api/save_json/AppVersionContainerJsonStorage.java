/*
 * Saves and restores an AppVersionContainer through FileStorageOfJson, naming appVersion.json as
 * the file; pass the object to the second constructor when writing, and use the first when
 * reading.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.AppVersion_folder.AppVersionContainer;

public class AppVersionContainerJsonStorage extends FileStorageOfJson<AppVersionContainer>  {
    public AppVersionContainerJsonStorage(Context context) {
        super(context);
    }

    public AppVersionContainerJsonStorage(Context context, AppVersionContainer appVersionContainer) {
        super(context, appVersionContainer);
    }

    @Override
    protected String getFileName() {
        return "appVersion.json";
    }
}
