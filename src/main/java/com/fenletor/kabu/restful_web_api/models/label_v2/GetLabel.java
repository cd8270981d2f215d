package com.fenletor.kabu.restful_web_api.models.label_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the "GetLabel" reply read as typed labels: the "Label" object, one field per key.
 */
public class GetLabel {
    @SerializedName("Label")
    @Expose
    private Label label;

    public Label getLabel() {
        return label;
    }
}
