package com.fenletor.kabu.restful_web_api.models.booking_folder;

/**
 * Reply of the ticket-system Booking/AddBooking call. Nothing calls that service or reads the
 * reply, so no field is mapped.
 */
public class BookingContainer {
}
