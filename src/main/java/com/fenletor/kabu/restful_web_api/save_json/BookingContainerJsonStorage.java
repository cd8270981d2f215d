/*
 * Keeps a BookingContainer in booking_container.json via the generic FileStorageOfJson, which
 * supplies the conversion, read, write and delete steps while this subclass fixes only the type
 * and name.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.booking_folder.BookingContainer;

public class BookingContainerJsonStorage extends  FileStorageOfJson<BookingContainer> {
    public BookingContainerJsonStorage(Context context) {
        super(context);
    }

    public BookingContainerJsonStorage(Context context, BookingContainer bookingContainer) {
        super(context, bookingContainer);
    }

    @Override
    protected String getFileName() {
        return "booking_container.json";
    }
}
