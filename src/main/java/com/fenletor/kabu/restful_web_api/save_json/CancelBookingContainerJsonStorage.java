/*
 * Ties CancelBookingContainer to CancelBooking.json in external app storage; the constructor
 * taking the object is for saving, and the context-only one is for reading an earlier saved copy.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.cancel_booking_folder.CancelBookingContainer;

public class CancelBookingContainerJsonStorage extends FileStorageOfJson<CancelBookingContainer>{
    public CancelBookingContainerJsonStorage(Context context) {
        super(context);
    }

    public CancelBookingContainerJsonStorage(Context context, CancelBookingContainer cancelBookingContainer) {
        super(context, cancelBookingContainer);
    }

    @Override
    protected String getFileName() {
        return "CancelBooking.json";
    }
}
