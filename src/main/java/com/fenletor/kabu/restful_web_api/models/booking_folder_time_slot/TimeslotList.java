package com.fenletor.kabu.restful_web_api.models.booking_folder_time_slot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booking time slot. Time is shown as it is and must start with a two-digit hour (HH:mm).
 */
public class TimeslotList {

    @SerializedName("Time")
    @Expose
    private String time;

    /**
     * Primitive, so a missing key reads as unavailable.
     */
    @SerializedName("Available")
    @Expose
    private boolean available;

    public String getTime() {
        return time;
    }

    public boolean isAvailable() {
        return available;
    }
}
