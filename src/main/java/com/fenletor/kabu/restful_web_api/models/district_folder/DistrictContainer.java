/*
 * Gson wrapper whose only field holds the GetDistrictList object read from the JSON key of that
 * name.
 */
package com.fenletor.kabu.restful_web_api.models.district_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictContainer {
    @SerializedName("GetDistrictList")
    @Expose
    private GetDistrictList getDistrictList;

    /**
     * Named getDistrictList rather than getGetDistrictList, so it does not mirror the setter's
     * name.
     */
    public GetDistrictList getDistrictList() {
        return getDistrictList;
    }

    public void setGetDistrictList(GetDistrictList getDistrictList) {
        this.getDistrictList = getDistrictList;
    }
}
