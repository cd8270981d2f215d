package com.fenletor.kabu.restful_web_api.models.date_list_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day offered for booking. Date is shown as it is and parsed as yyyy/MM/dd.
 */
public class DateList {

    @SerializedName("Date")
    @Expose
    private String date;

    /**
     * Primitive, so a missing key reads as unavailable.
     */
    @SerializedName("Available")
    @Expose
    private boolean available;

    public String getDate() {
        return date;
    }

    public boolean isAvailable() {
        return available;
    }
}
