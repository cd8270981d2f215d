/*
 * Persists a SaveBitmap object as SaveBitmap.json in the app's external files directory through
 * the inherited FileStorageOfJson methods.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.splash.SaveBitmap;

public class SaveBitmapJsonStorage extends FileStorageOfJson<SaveBitmap>{


    public SaveBitmapJsonStorage(Context context) {
        super(context);
    }

    public SaveBitmapJsonStorage(Context context, SaveBitmap saveBitmap) {
        super(context, saveBitmap);
    }

    @Override
    protected String getFileName() {
        return "SaveBitmap.json";
    }
}
