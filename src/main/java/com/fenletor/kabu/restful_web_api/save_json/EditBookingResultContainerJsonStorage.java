/*
 * Saves an EditBookingResultContainer as EditBookingResult.json in the app's external files
 * directory and loads it again, using FileStorageOfJson for Gson conversion and file access; only
 * the type and file name are set here.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.EditBookingResult_folder.EditBookingResultContainer;

public class EditBookingResultContainerJsonStorage extends FileStorageOfJson<EditBookingResultContainer> {
    public EditBookingResultContainerJsonStorage(Context context) {
        super(context);
    }

    public EditBookingResultContainerJsonStorage(Context context, EditBookingResultContainer editBookingResultContainer) {
        super(context, editBookingResultContainer);
    }

    @Override
    protected String getFileName() {
        return "EditBookingResult.json";
    }
}
