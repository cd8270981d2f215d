/*
 * Stores a PreOrderCategoryContainer in preOrderMenuList.json in the app's external files
 * directory; FileStorageOfJson supplies Gson serialization, reading, writing and deleting, and
 * this class supplies only the type and file name.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;

public class PreOrderCategoryContainerJsonStorage extends FileStorageOfJson<PreOrderCategoryContainer>{

    public PreOrderCategoryContainerJsonStorage(Context context) {
        super(context);
    }

    public PreOrderCategoryContainerJsonStorage(Context context, PreOrderCategoryContainer preOrderCategoryContainer) {
        super(context, preOrderCategoryContainer);
    }

    @Override
    protected String getFileName() {
        return "preOrderMenuList.json";
    }
}
