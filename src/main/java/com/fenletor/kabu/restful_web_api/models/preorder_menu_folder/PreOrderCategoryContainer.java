package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The pre-order menu of one shop, as returned by ordering/GetMenu.
 */
public class PreOrderCategoryContainer {

    /**
     * Base URL that item and category image paths are appended to.
     */
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * Starts empty, so a menu without the key iterates over nothing.
     */
    @SerializedName("categories")
    @Expose
    private List<PreOrderCategory> preOrderCategoryList = new ArrayList<>();

    public String getImageUrl() {
        return imageUrl;
    }

    public List<PreOrderCategory> getPreOrderCategoryList() {
        return preOrderCategoryList;
    }
}
