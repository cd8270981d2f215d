/*
 * Gson model of a booking-history reply: the WebGo_BookingGetHistory key wraps a BookingGetHistory
 * holding the msg text, the Status flag, the webgo_status code and the ReservedBookingList array.
 * Unlike the time-slot and cancel replies, the list sits directly on the wrapper instead of under
 * a webgo_response object.
 */
package com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingHistoryContainer {

    @SerializedName("WebGo_BookingGetHistory")
    @Expose
    private BookingGetHistory bookingGetHistory;

    public void setBookingGetHistory(BookingGetHistory bookingGetHistory) {
        this.bookingGetHistory = bookingGetHistory;
    }

    public BookingGetHistory getBookingGetHistory() {
        return bookingGetHistory;
    }

    public class BookingGetHistory {

        @SerializedName("msg")
        @Expose
        private String message;
        @SerializedName("Status")
        @Expose
        private Boolean status;
        /**
         * Remains null when the reply has no ReservedBookingList key, so callers iterating it need
         * a null check.
         */
        @SerializedName("ReservedBookingList")
        @Expose
        private List<ReservedBookingList> reservedBookingList = null;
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

        public List<ReservedBookingList> getReservedBookingList() {
            return reservedBookingList;
        }

        public void setReservedBookingList(List<ReservedBookingList> reservedBookingList) {
            this.reservedBookingList = reservedBookingList;
        }

        public Integer getWebgo_status() {
            return webgo_status;
        }

        /**
         * The int field cannot hold null, so a null argument here throws NullPointerException on
         * unboxing.
         */
        public void setWebgo_status(Integer webgo_status) {
            this.webgo_status = webgo_status;
        }
    }
}
