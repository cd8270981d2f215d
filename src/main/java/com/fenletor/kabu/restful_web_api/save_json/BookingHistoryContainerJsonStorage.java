/*
 * Maps BookingHistoryContainer to the file bookingHistoryContainer.json; FileStorageOfJson does
 * the Gson conversion and file I/O, and reads the type argument declared here to know what to
 * build when parsing.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.BookingHistoryContainer;

public class BookingHistoryContainerJsonStorage extends FileStorageOfJson<BookingHistoryContainer> {
    public BookingHistoryContainerJsonStorage(Context context) {
        super(context);
    }

    public BookingHistoryContainerJsonStorage(Context context, BookingHistoryContainer bookingHistoryContainer) {
        super(context, bookingHistoryContainer);
    }

    @Override
    protected String getFileName() {
        return "bookingHistoryContainer.json";
    }
}
