/*
 * Stores a ChangeLabelContainer as labelList.json in the external files directory, the same file
 * name LabelContainerJsonStorage returns, so both classes read, write and delete one shared file.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.label_v2.ChangeLabelContainer;

public class ChangeLabelContainerJsonStorage extends  FileStorageOfJson<ChangeLabelContainer>{
    public ChangeLabelContainerJsonStorage(Context context) {
        super(context);
    }

    public ChangeLabelContainerJsonStorage(Context context, ChangeLabelContainer changeLabelContainer) {
        super(context, changeLabelContainer);
    }

    @Override
    protected String getFileName() {
        return "labelList.json";
    }
}
