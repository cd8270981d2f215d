/*
 * Persists a ReserveBookingContainer as reserveBookingContainer.json in external app storage; pass
 * the container to the second constructor before writing, or use the first to read the stored
 * copy.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.reserve_booking_folder.ReserveBookingContainer;

public class ReserveBookingContainerJsonStorage extends FileStorageOfJson<ReserveBookingContainer> {
    public ReserveBookingContainerJsonStorage(Context context) {
        super(context);
    }

    public ReserveBookingContainerJsonStorage(Context context, ReserveBookingContainer reserveBookingContainer) {
        super(context, reserveBookingContainer);
    }

    @Override
    protected String getFileName() {
        return "reserveBookingContainer.json";
    }
}
