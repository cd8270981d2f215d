/*
 * Gson wrapper that binds the object under the top-level ConnectWithFacebook key to its single
 * field, read and replaced through a get/set pair.
 */
package com.fenletor.kabu.restful_web_api.models.connect_with_facebook_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConnectWithFacebookContainer {
    @Expose
    @SerializedName("ConnectWithFacebook")
    private ConnectWithFacebook connectWithFacebook;

    public ConnectWithFacebook getConnectWithFacebook() {
        return connectWithFacebook;
    }

    public void setConnectWithFacebook(ConnectWithFacebook connectWithFacebook) {
        this.connectWithFacebook = connectWithFacebook;
    }
}
