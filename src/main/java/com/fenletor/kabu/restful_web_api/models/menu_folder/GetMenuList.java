package com.fenletor.kabu.restful_web_api.models.menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the "GetMenuList" reply: the menu categories of all brands, their subcategories and the
 * menu page images of each subcategory, as three flat lists linked by id.
 */
public class GetMenuList {
    @SerializedName("menu_category")
    @Expose
    private List<MenuCategory> menuCategory;
    @SerializedName("menu_subcategory")
    @Expose
    private List<MenuSubcategory> menuSubcategory;
    @SerializedName("menu_subcategory_file")
    @Expose
    private List<MenuSubcategoryFile> menuSubcategoryFiles;

    public List<MenuCategory> getMenuCategory() {
        return menuCategory;
    }

    public List<MenuSubcategory> getMenuSubcategory() {
        return menuSubcategory;
    }

    public List<MenuSubcategoryFile> getMenuSubcategoryFiles() {
        return menuSubcategoryFiles;
    }
}
