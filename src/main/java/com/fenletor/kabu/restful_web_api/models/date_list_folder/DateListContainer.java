/*
 * Gson model for a date-availability response. The outer object holds one CheckAvailableDate under
 * WebGo_BookingCheckAvailableDate. That wraps a message, a Boolean status, an int webgo_status,
 * and an AvailableDate under webgo_response, which carries timing strings and the DateList
 * entries. The types only hold parsed values; nothing here checks or combines them. @Expose takes
 * effect only when Gson is built to exclude unannotated fields.
 */
package com.fenletor.kabu.restful_web_api.models.date_list_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DateListContainer {
    @SerializedName("WebGo_BookingCheckAvailableDate")
    @Expose
    private CheckAvailableDate checkAvailableDate;

    public void setCheckAvailableDate(CheckAvailableDate checkAvailableDate) {
        this.checkAvailableDate = checkAvailableDate;
    }

    public CheckAvailableDate getCheckAvailableDate() {
        return checkAvailableDate;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing DateListContainer; each
     * object field whose key is absent from the JSON stays null.
     */
    public class CheckAvailableDate{
        @SerializedName("msg")
        @Expose
        private String message;
        @SerializedName("Status")
        @Expose
        private Boolean status;
        @SerializedName("webgo_response")
        @Expose
        private AvailableDate availableDate;

        /**
         * Held as a primitive while the accessors use Integer: a missing key reads back as 0, and
         * passing null to the setter throws NullPointerException on unboxing.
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

        public AvailableDate getAvailableDate() {
            return availableDate;
        }

        public void setAvailableDate(AvailableDate availableDate) {
            this.availableDate = availableDate;
        }

        public Integer getWebgo_status() {
            return webgo_status;
        }

        public void setWebgo_status(Integer webgo_status) {
            this.webgo_status = webgo_status;
        }
    }

    public class AvailableDate{
        @SerializedName("Version")
        @Expose
        private String version;
        /**
         * Uses the key Status, like the outer Boolean field, but here it is read as an int, so the
         * two levels expect different JSON types under the same key.
         */
        @SerializedName("Status")
        @Expose
        private int status;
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
         * Null until set or filled from a DateList key, so callers must check before iterating; an
         * empty JSON array gives an empty list instead.
         */
        @SerializedName("DateList")
        @Expose
        private List<DateList> dateList = null;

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

        public List<DateList> getDateList() {
            return dateList;
        }

        public void setDateList(List<DateList> dateList) {
            this.dateList = dateList;
        }
    }
}
