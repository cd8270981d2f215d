/*
 * Models the JSON reply to a time-slot availability check for Gson: the outer key
 * WebGo_BookingCheckAvailableTimeslot maps to CheckAvailableTimeslot, whose webgo_response key
 * maps in turn to TimeSlot and its TimeslotList entries. @SerializedName ties each field to its
 * exact JSON key, and @Expose keeps it when Gson is set to skip unannotated fields. Setters let
 * the same classes be filled by hand.
 */
package com.fenletor.kabu.restful_web_api.models.booking_folder_time_slot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeSlotContainer {

    @SerializedName("WebGo_BookingCheckAvailableTimeslot")
    @Expose
    private CheckAvailableTimeslot checkAvailableTimeslot;

    public void setCheckAvailableTimeslot(CheckAvailableTimeslot checkAvailableTimeslot) {
        this.checkAvailableTimeslot = checkAvailableTimeslot;
    }

    public CheckAvailableTimeslot getCheckAvailableTimeslot() {
        return checkAvailableTimeslot;
    }

    public class CheckAvailableTimeslot {

        @SerializedName("msg")
        @Expose
        private String message;
        /**
         * Boxed, so an absent Status key leaves null, which callers must check before unboxing.
         */
        @SerializedName("Status")
        @Expose
        private Boolean status;
        @SerializedName("webgo_response")
        @Expose
        private TimeSlot timeSlot;
        /**
         * Kept as a primitive, so a missing webgo_status reads as 0 rather than null; the boxed
         * accessors below wrap and unwrap it.
         */
        @SerializedName("webgo_status")
        @Expose
        private int webgo_status;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public TimeSlot getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(TimeSlot timeSlot) {
            this.timeSlot = timeSlot;
        }

        public Integer getWebgo_status() {
            return webgo_status;
        }

        /**
         * Passing null here throws NullPointerException when the Integer is unboxed into the int
         * field.
         */
        public void setWebgo_status(Integer webgo_status) {
            this.webgo_status = webgo_status;
        }
    }

    public class TimeSlot {

        @SerializedName("ElapsedTime")
        @Expose
        private String elapsedTime;
        @SerializedName("ResponseTime")
        @Expose
        private String responseTime;
        @SerializedName("ResponseUtcTime")
        @Expose
        private String responseUtcTime;
        /**
         * Same Status key as the wrapper but typed int here, so this level expects a JSON number,
         * not a boolean, and defaults to 0.
         */
        @SerializedName("Status")
        @Expose
        private int status;
        /**
         * Starts null and stays null when the key is absent; an empty JSON array gives an empty
         * list instead.
         */
        @SerializedName("TimeslotList")
        @Expose
        private List<TimeslotList> timeslotList = null;
        @SerializedName("Version")
        @Expose
        private String version;

        public String getElapsedTime() {
            return elapsedTime;
        }

        public void setElapsedTime(String elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        public String getResponseTime() {
            return responseTime;
        }

        public void setResponseTime(String responseTime) {
            this.responseTime = responseTime;
        }

        public String getResponseUtcTime() {
            return responseUtcTime;
        }

        public void setResponseUtcTime(String responseUtcTime) {
            this.responseUtcTime = responseUtcTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<TimeslotList> getTimeslotList() {
            return timeslotList;
        }

        public void setTimeslotList(List<TimeslotList> timeslotList) {
            this.timeslotList = timeslotList;
        }
    }
}
