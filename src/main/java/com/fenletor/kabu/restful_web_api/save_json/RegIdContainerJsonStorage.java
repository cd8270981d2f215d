/*
 * Keeps a RegIdContainer in regId.json, inheriting from FileStorageOfJson the conversion to JSON
 * with Gson and the writing, reading and deleting of that file.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.RegIdContainerFold.RegIdContainer;

public class RegIdContainerJsonStorage extends FileStorageOfJson<RegIdContainer> {
    public RegIdContainerJsonStorage(Context context) {
        super(context);
    }

    public RegIdContainerJsonStorage(Context context, RegIdContainer regIdContainer) {
        super(context, regIdContainer);
    }

    @Override
    protected String getFileName() {
        return "regId.json";
    }
}
