/*
 * Stores a LabelContainer in labelList.json, the name ChangeLabelContainerJsonStorage also
 * returns, so the two classes share and overwrite one file.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;

public class LabelContainerJsonStorage extends  FileStorageOfJson<LabelContainer>{
    public LabelContainerJsonStorage(Context context) {
        super(context);
    }

    public LabelContainerJsonStorage(Context context, LabelContainer labelContainer) {
        super(context, labelContainer);
    }

    @Override
    protected String getFileName() {
        return "labelList.json";
    }
}
