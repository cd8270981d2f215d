/*
 * Saves a PreOrderResult as preOrderResult.json and loads it back through FileStorageOfJson, which
 * finds the type to parse into from the generic argument declared by this subclass.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.result.PreOrderResult;

public class PreOrderResultContainJsonStorage extends FileStorageOfJson<PreOrderResult>{
    public PreOrderResultContainJsonStorage(Context context) {
        super(context);
    }

    public PreOrderResultContainJsonStorage(Context context, PreOrderResult preOrderResult) {
        super(context, preOrderResult);
    }

    @Override
    protected String getFileName() {
        return "preOrderResult.json";
    }
}
