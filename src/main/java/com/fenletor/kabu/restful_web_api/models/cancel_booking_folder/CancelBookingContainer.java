/*
 * Gson model of a cancel-booking reply in two layers: WebGo_BookingCancelBooking maps to
 * BookingCancelBooking, which holds msg, Status and webgo_status and nests the webgo_response
 * object as CancelBooking. The inner object repeats a Status and a Message of its own, so a reader
 * must pick the layer it means. Accessors on both layers are plain get/set pairs.
 */
package com.fenletor.kabu.restful_web_api.models.cancel_booking_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelBookingContainer {

    @SerializedName("WebGo_BookingCancelBooking")
    @Expose
    private BookingCancelBooking bookingCancelBooking;

    public void setBookingCancelBooking(BookingCancelBooking bookingCancelBooking) {
        this.bookingCancelBooking = bookingCancelBooking;
    }

    public BookingCancelBooking getBookingCancelBooking() {
        return bookingCancelBooking;
    }

    public class BookingCancelBooking {

        @SerializedName("msg")
        @Expose
        private String message;
        @SerializedName("Status")
        @Expose
        private Boolean status;
        /**
         * The field is named booking but reached through getCancelBooking and setCancelBooking;
         * Gson uses the webgo_response key, not either name.
         */
        @SerializedName("webgo_response")
        @Expose
        private CancelBooking booking;
        /**
         * Primitive, so a missing key reads as 0; setWebgo_status throws NullPointerException if
         * given null because it unboxes into this field.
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

        public CancelBooking getCancelBooking() {
            return booking;
        }

        public void setCancelBooking(CancelBooking booking) {
            this.booking = booking;
        }

        public Integer getWebgo_status() {
            return webgo_status;
        }

        public void setWebgo_status(Integer webgo_status) {
            this.webgo_status = webgo_status;
        }
    }

    public class CancelBooking {

        @SerializedName("ElapsedTime")
        @Expose
        private String elapsedTime;
        /**
         * Separate from the outer msg: this is the Message key inside webgo_response, read with
         * this object's getMessage.
         */
        @SerializedName("Message")
        @Expose
        private String message;
        @SerializedName("ResponseTime")
        @Expose
        private String responseTime;
        @SerializedName("ResponseUtcTime")
        @Expose
        private String responseUtcTime;
        /**
         * Typed int unlike the outer Boolean Status, so the inner value must arrive as a JSON
         * number and is 0 when absent.
         */
        @SerializedName("Status")
        @Expose
        private int status;
        /**
         * Like ElapsedTime and the response times, kept as raw text with no parsing or format
         * check.
         */
        @SerializedName("Version")
        @Expose
        private String version;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getResponseTime() {
            return responseTime;
        }

        public void setResponseTime(String responseTime) {
            this.responseTime = responseTime;
        }

        public String getElapsedTime() {
            return elapsedTime;
        }

        public void setElapsedTime(String elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getResponseUtcTime() {
            return responseUtcTime;
        }

        public void setResponseUtcTime(String responseUtcTime) {
            this.responseUtcTime = responseUtcTime;
        }
    }
}
