/*
 * Keeps a DateListContainer in dateListContainer.json; the inherited flow is
 * convertObjectToJsonString then writeJsonStringToFile to save, and readJsonStringFromFile then
 * getObjectFromJson to load.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.date_list_folder.DateListContainer;

public class DateListContainerJsonStorage extends FileStorageOfJson<DateListContainer>{
    public DateListContainerJsonStorage(Context context) {
        super(context);
    }

    public DateListContainerJsonStorage(Context context, DateListContainer dateListContainer) {
        super(context, dateListContainer);
    }

    @Override
    protected String getFileName() {
        return "dateListContainer.json";
    }
}
