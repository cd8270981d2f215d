package com.fenletor.kabu.restful_web_api.models.my_order_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One item of a past pre-order, with the modifiers and option items chosen for it. Codes match
 * those of the pre-order menu, so the item can be put back in the cart.
 */
public class OrderData {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("qty")
    @Expose
    private int qty;

    @SerializedName("categoryCode")
    @Expose
    private String categoryCode;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    /**
     * Null when the item has no modifiers; callers test for null to decide what to show.
     */
    @SerializedName("modifiers")
    @Expose
    private List<MyOrderModifiers> modifiersList;

    /**
     * Null when the item is not a set; callers test for null to decide what to show.
     */
    @SerializedName("options")
    @Expose
    private List<MyOrderOptionItem> optionsItemList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getQty() {
        return qty;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<MyOrderModifiers> getModifiersList() {
        return modifiersList;
    }

    public List<MyOrderOptionItem> getOptionsItemList() {
        return optionsItemList;
    }
}
