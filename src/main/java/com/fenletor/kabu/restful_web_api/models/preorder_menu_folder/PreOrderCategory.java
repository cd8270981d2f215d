package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of the pre-order menu. A category whose items all have options is shown as a set
 * menu, any other as a grand list.
 */
public class PreOrderCategory {

    @SerializedName("code")
    @Expose
    private String categoryCode;

    @SerializedName("name")
    @Expose
    private String categoryName;

    /**
     * Image path relative to the container's imageUrl.
     */
    @SerializedName("image")
    @Expose
    private String categoryImage;

    /**
     * Starts empty, so a category without the key has no items rather than null.
     */
    @SerializedName("items")
    @Expose
    private List<PreOrderCategoryItem> itemsList = new ArrayList<>();

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public List<PreOrderCategoryItem> getItemsList() {
        return itemsList;
    }
}
