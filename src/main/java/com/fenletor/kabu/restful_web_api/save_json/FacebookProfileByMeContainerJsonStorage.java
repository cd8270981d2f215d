/*
 * Persists a FacebookProfileByMe object to FacebookProfileByMe.json; FileStorageOfJson handles
 * serializing it with Gson and reading, writing or deleting the file, while this class fixes the
 * type and name.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.face_book_folder.FacebookProfileByMe;

public class FacebookProfileByMeContainerJsonStorage extends FileStorageOfJson<FacebookProfileByMe> {
    public FacebookProfileByMeContainerJsonStorage(Context context) {
        super(context);
    }

    public FacebookProfileByMeContainerJsonStorage(Context context, FacebookProfileByMe facebookProfileByMe) {
        super(context, facebookProfileByMe);
    }

    @Override
    protected String getFileName() {
        return "FacebookProfileByMe.json";
    }
}
