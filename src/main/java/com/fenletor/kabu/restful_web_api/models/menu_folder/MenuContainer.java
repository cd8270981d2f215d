/*
 * Gson wrapper holding the GetMenuList object from the JSON key of that name, null when the key is
 * absent.
 */
package com.fenletor.kabu.restful_web_api.models.menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuContainer {
    @SerializedName("GetMenuList")
    @Expose
    private GetMenuList getMenuList;

    public GetMenuList getGetMenuList() {
        return getMenuList;
    }

    public void setGetMenuList(GetMenuList getMenuList) {
        this.getMenuList = getMenuList;
    }
}
