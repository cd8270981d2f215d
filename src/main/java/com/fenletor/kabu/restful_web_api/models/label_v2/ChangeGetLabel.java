package com.fenletor.kabu.restful_web_api.models.label_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Body of the "GetLabel" reply read as a plain key-to-text map. The object stays under the same
 * "Label" key as in GetLabel, so labelList.json written from this type reads back as a
 * LabelContainer too.
 */
public class ChangeGetLabel {
    @SerializedName("Label")
    @Expose
    private Map<String, String> label;

    public Map<String, String> getLabel() {
        return label;
    }
}
