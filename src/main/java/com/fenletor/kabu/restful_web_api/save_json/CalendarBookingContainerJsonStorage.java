/*
 * Saves a CalendarBookingContainer to CalendarBooking.json and loads it back, with all logic
 * inherited from FileStorageOfJson; the subclass makes the generic type concrete so Gson can parse
 * into it.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.CalendarBookingContainer;

public class CalendarBookingContainerJsonStorage extends  FileStorageOfJson<CalendarBookingContainer> {
    public CalendarBookingContainerJsonStorage(Context context) {
        super(context);
    }

    public CalendarBookingContainerJsonStorage(Context context, CalendarBookingContainer calendarBookingContainer) {
        super(context, calendarBookingContainer);
    }

    @Override
    protected String getFileName() {
        return "CalendarBooking.json";
    }
}
