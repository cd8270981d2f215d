/*
 * Specialises FileStorageOfJson for UUIDObtain under the file name "uuidObtain.json". The second
 * constructor also gives the base a starting UUIDObtain.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.UUIDObtain;

public class UUIDObtainJsonStorage extends FileStorageOfJson<UUIDObtain> {


    public UUIDObtainJsonStorage(Context context) {
        super(context);
    }

    public UUIDObtainJsonStorage(Context context, UUIDObtain uuidObtain) {
        super(context, uuidObtain);
    }

    @Override
    protected String getFileName() {
        return "uuidObtain.json";
    }
}
