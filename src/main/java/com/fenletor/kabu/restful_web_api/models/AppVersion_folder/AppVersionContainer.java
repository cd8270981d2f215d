/*
 * Wraps the one JSON object found under the top-level key "GetAppsVersion", so Gson can map a
 * whole response body onto a GetAppsVersion instance.
 */
package com.fenletor.kabu.restful_web_api.models.AppVersion_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionContainer {

    @SerializedName("GetAppsVersion")
    @Expose
    private GetAppsVersion getAppsVersion;

    public GetAppsVersion getGetAppsVersion() {
        return getAppsVersion;
    }

    public void setGetAppsVersion(GetAppsVersion getAppsVersion) {
        this.getAppsVersion = getAppsVersion;
    }

}
