/*
 * Binds MenuContainer to menu_container.json so the inherited FileStorageOfJson methods can write
 * it as JSON, read it back, or delete the stored file.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuContainer;

public class MenuContainerJsonStorage extends FileStorageOfJson<MenuContainer> {
    public MenuContainerJsonStorage(Context context) {
        super(context);
    }

    public MenuContainerJsonStorage(Context context, MenuContainer menuContainer) {
        super(context, menuContainer);
    }

    @Override
    protected String getFileName() {
        return "menu_container.json";
    }
}
