package com.fenletor.kabu.restful_web_api.models.district_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the "GetDistrictList" reply: the districts offered in the membership activation form.
 */
public class GetDistrictList {
    @SerializedName("district")
    @Expose
    private List<District> districtList;

    public List<District> getDistrictList() {
        return districtList;
    }
}
