package com.fenletor.kabu.restful_web_api.models.reserve_booking_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the reserve-booking call; the payload sits under "WebGo_BookingReserveBooking" and is
 * null when that key is absent.
 */
public class ReserveBookingContainer {

    @SerializedName("WebGo_BookingReserveBooking")
    @Expose
    private BookingReserveBooking bookingReserveBooking;

    public BookingReserveBooking getBookingReserveBooking() {
        return bookingReserveBooking;
    }

    /**
     * Success needs Status true and webgo_status 0; the booking made is under "webgo_response".
     */
    public static class BookingReserveBooking {

        /**
         * Boxed and compared with true, so the server must send it.
         */
        @SerializedName("Status")
        @Expose
        private Boolean status;

        @SerializedName("webgo_status")
        @Expose
        private int webgo_status;

        @SerializedName("webgo_response")
        @Expose
        private Booking booking;

        public Boolean getStatus() {
            return status;
        }

        public int getWebgo_status() {
            return webgo_status;
        }

        public Booking getBooking() {
            return booking;
        }
    }

    /**
     * The booking made. Serializable because it is handed to the booked page in a Bundle.
     */
    public static class Booking implements Serializable {

        @SerializedName("ShopCode")
        @Expose
        private String shopCode;

        /**
         * "yyyy-MM-dd HH:mm:ss": the first 10 characters are the date, and index 11 up to the last
         * 3 the time.
         */
        @SerializedName("BookingDate")
        @Expose
        private String bookingDate;

        @SerializedName("Name")
        @Expose
        private String name;

        @SerializedName("Tel")
        @Expose
        private String tel;

        @SerializedName("SpecialRequest")
        @Expose
        private String specialRequest;

        @SerializedName("Adult")
        @Expose
        private int adult;

        @SerializedName("Child")
        @Expose
        private int child;

        public String getShopCode() {
            return shopCode;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getSpecialRequest() {
            return specialRequest;
        }

        public int getAdult() {
            return adult;
        }

        public int getChild() {
            return child;
        }
    }
}
