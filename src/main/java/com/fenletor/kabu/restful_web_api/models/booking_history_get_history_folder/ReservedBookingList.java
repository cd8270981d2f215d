package com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder;

import com.fenletor.kabu.restful_web_api.models.reserve_booking_folder.ReserveBookingContainer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booking of the booking history: a booking as made, with its id and status. Serializable
 * (through Booking) because it is handed to the editable booking page in a Bundle.
 */
public class ReservedBookingList extends ReserveBookingContainer.Booking {

    @SerializedName("BookingId")
    @Expose
    private int bookingId;

    /**
     * 0 to 4 are active bookings; other values are left out of the lists.
     */
    @SerializedName("BookingStatus")
    @Expose
    private int bookingStatus;

    public int getBookingId() {
        return bookingId;
    }

    public int getBookingStatus() {
        return bookingStatus;
    }
}
