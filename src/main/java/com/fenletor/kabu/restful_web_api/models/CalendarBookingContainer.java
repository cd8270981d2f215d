/*
 * Holds a single useBooking flag that starts false with the no-argument constructor and changes
 * only through setUseBooking.
 */
package com.fenletor.kabu.restful_web_api.models;

public class CalendarBookingContainer {
    boolean useBooking;

    public CalendarBookingContainer() {
    }

    public boolean isUseBooking() {
        return useBooking;
    }

    public void setUseBooking(boolean useBooking) {
        this.useBooking = useBooking;
    }
}
