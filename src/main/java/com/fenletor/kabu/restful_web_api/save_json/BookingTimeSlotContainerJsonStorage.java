/*
 * Gives TimeSlotContainer its own JSON file, BookingTimeSlot.json, in the app's external files
 * directory, reusing FileStorageOfJson for serializing with Gson and for reading, writing and
 * deleting.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.booking_folder_time_slot.TimeSlotContainer;

public class BookingTimeSlotContainerJsonStorage extends FileStorageOfJson<TimeSlotContainer> {
    public BookingTimeSlotContainerJsonStorage(Context context) {
        super(context);
    }

    public BookingTimeSlotContainerJsonStorage(Context context, TimeSlotContainer timeSlotContainer) {
        super(context, timeSlotContainer);
    }
    @Override
    protected String getFileName() {
        return "BookingTimeSlot.json";
    }
}
