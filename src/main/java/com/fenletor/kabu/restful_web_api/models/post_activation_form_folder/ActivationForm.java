package com.fenletor.kabu.restful_web_api.models.post_activation_form_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of posting the member activation form; msg is shown to the user whatever the status.
 */
public class ActivationForm {

    /**
     * Primitive, so a missing "Status" key reads as false.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;

    @SerializedName("msg")
    @Expose
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
