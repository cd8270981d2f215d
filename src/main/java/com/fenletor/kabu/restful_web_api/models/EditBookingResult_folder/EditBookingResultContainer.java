/*
 * Maps the response to an edit-booking request. The top-level "WebGo_BookingEditBooking" object
 * becomes a BookingEditBooking, and its "webgo_response" object in turn becomes an EditBooking.
 * Gson fills these layers by their @SerializedName keys, and a caller reads them from outer to
 * inner, checking each layer for null because a missing key leaves the reference null. The outer
 * Status is a nullable Boolean and the inner status a primitive int, so the two behave differently
 * when absent.
 */
package com.fenletor.kabu.restful_web_api.models.EditBookingResult_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditBookingResultContainer {

    /**
     * Null if the response lacks the WebGo_BookingEditBooking key; callers must check before
     * calling getEditBooking on it.
     */
    @SerializedName("WebGo_BookingEditBooking")
    @Expose
    private BookingEditBooking bookingEditBooking;


    public void setBookingEditBooking(BookingEditBooking bookingEditBooking) {
        this.bookingEditBooking = bookingEditBooking;
    }

    public BookingEditBooking getBookingEditBooking() {
        return bookingEditBooking;
    }

    /**
     * Non-static inner class holding the booking fields of "webgo_response"; its status is an int
     * that stays 0 when the key is missing.
     */
    public class EditBooking {
        @SerializedName("ElapsedTime")
        @Expose
        private String elapsedTime;
        @SerializedName("ResponseTime")
        @Expose
        private String responseTime;
        @SerializedName("ResponseUtcTime")
        @Expose
        private String responseUtcTime;
        @SerializedName("SpecialRequest")
        @Expose
        private String specialRequest;
        /**
         * Tel and SpecialRequest are plain Strings copied from the response with no format checks.
         */
        @SerializedName("Tel")
        @Expose
        private String tel;
        @SerializedName("Status")
        @Expose
        private int status;
        @SerializedName("Version")
        @Expose
        private String version;


        /**
         * @return The elapsedTime
         */
        public String getElapsedTime() {
            return elapsedTime;
        }

        /**
         * @param elapsedTime The ElapsedTime
         */
        public void setElapsedTime(String elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        /**
         * @return The responseTime
         */
        public String getResponseTime() {
            return responseTime;
        }

        /**
         * @param responseTime The ResponseTime
         */
        public void setResponseTime(String responseTime) {
            this.responseTime = responseTime;
        }

        /**
         * @return The responseUtcTime
         */
        public String getResponseUtcTime() {
            return responseUtcTime;
        }

        /**
         * @param responseUtcTime The ResponseUtcTime
         */
        public void setResponseUtcTime(String responseUtcTime) {
            this.responseUtcTime = responseUtcTime;
        }


        /**
         * @return The status
         */
        public int getStatus() {
            return status;
        }

        /**
         * @param status The Status
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * @return The version
         */
        public String getVersion() {
            return version;
        }

        /**
         * @param version The Version
         */
        public void setVersion(String version) {
            this.version = version;
        }


        /**
         * @return The specialRequest
         */
        public String getSpecialRequest() {
            return specialRequest;
        }

        /**
         * @param specialRequest The SpecialRequest
         */
        public void setSpecialRequest(String specialRequest) {
            this.specialRequest = specialRequest;
        }


        /**
         * @return The tel
         */
        public String getTel() {
            return tel;
        }

        /**
         * @param tel The Tel
         */
        public void setTel(String tel) {
            this.tel = tel;
        }


    }

    /**
     * Outcome wrapper: Status and msg describe the overall result, webgo_status holds an integer
     * code, and webgo_response carries the EditBooking details.
     */
    public class BookingEditBooking {
        @SerializedName("webgo_response")
        @Expose
        private EditBooking booking;
        /**
         * Boolean wrapper rather than boolean, so getStatus can return null; unboxing it directly
         * in an if condition throws NullPointerException.
         */
        @SerializedName("Status")
        @Expose
        private Boolean status;
        @SerializedName("msg")
        @Expose
        private String message;
        /**
         * Stored as a primitive int, so an absent key reads as 0, while its accessors expose
         * Integer.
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

        /**
         * The accessor names use EditBooking although the field is called booking; Gson relies
         * only on the webgo_response key.
         */
        public EditBooking getEditBooking() {
            return booking;
        }

        public void setEditBooking(EditBooking booking) {
            this.booking = booking;
        }

        public Integer getWebgo_status() {
            // Autoboxes the int, so this never returns null.
            return webgo_status;
        }

        public void setWebgo_status(Integer webgo_status) {
            // Unboxes the argument into the int field, so passing null throws
            // NullPointerException.
            this.webgo_status = webgo_status;
        }
    }
}
