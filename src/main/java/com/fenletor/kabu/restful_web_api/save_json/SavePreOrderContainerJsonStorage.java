/*
 * Keeps a SavePreOrder object in SavePreOrderContainer.json, using FileStorageOfJson to turn it
 * into JSON with Gson and to write, read or delete the file.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.SavePreOrder;

public class SavePreOrderContainerJsonStorage extends FileStorageOfJson<SavePreOrder> {

    public SavePreOrderContainerJsonStorage(Context context) {
        super(context);
    }

    public SavePreOrderContainerJsonStorage(Context context, SavePreOrder preOrder) {
        super(context, preOrder);
    }

    @Override
    protected String getFileName() {
        return "SavePreOrderContainer.json";
    }
}
