/*
 * Gson wrapper that maps the GetLabel key of a response onto one GetLabel field with a getter and
 * setter.
 */
package com.fenletor.kabu.restful_web_api.models.label_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LabelContainer {
    @SerializedName("GetLabel")
    @Expose
    private GetLabel getLabel;

    public GetLabel getGetLabel() {
        return getLabel;
    }

    public void setGetLabel(GetLabel getLabel) {
        this.getLabel = getLabel;
    }
}
