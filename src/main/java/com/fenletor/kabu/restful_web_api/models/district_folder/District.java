/*
 * Gson model for one district entry, mapping the JSON keys str_value, str_label and str_region
 * onto three String fields with plain accessors.
 */
package com.fenletor.kabu.restful_web_api.models.district_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All three fields are Strings and stay null when their key is missing from the parsed JSON.
 */
public class District {
    @SerializedName("str_value")
    @Expose
    private String strValue;
    @SerializedName("str_label")
    @Expose
    private String strLabel;
    @SerializedName("str_region")
    @Expose
    private String strRegion;

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getStrLabel() {
        return strLabel;
    }

    public void setStrLabel(String strLabel) {
        this.strLabel = strLabel;
    }

    public String getStrRegion() {
        return strRegion;
    }

    public void setStrRegion(String strRegion) {
        this.strRegion = strRegion;
    }
}
