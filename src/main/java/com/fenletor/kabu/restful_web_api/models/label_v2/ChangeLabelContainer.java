/*
 * Gson wrapper reading the GetLabel key into a ChangeGetLabel, the same key LabelContainer reads
 * into a GetLabel, so the target class decides the shape.
 */
package com.fenletor.kabu.restful_web_api.models.label_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeLabelContainer {
    @SerializedName("GetLabel")
    @Expose
    private ChangeGetLabel getLabel;

    public ChangeGetLabel getGetLabel() {
        return getLabel;
    }

    public void setGetLabel(ChangeGetLabel getLabel) {
        this.getLabel = getLabel;
    }
}
