package com.fenletor.kabu.restful_web_api.models.my_order_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One option item chosen for a set in a past pre-order.
 */
public class MyOrderOptionItem {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Only option items with a quantity above 0 are shown.
     */
    @SerializedName("qty")
    @Expose
    private int qty;

    /**
     * Null when the option item has no modifiers.
     */
    @SerializedName("modifiers")
    @Expose
    private List<MyOrderModifiers> modifiers;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getQty() {
        return qty;
    }

    public List<MyOrderModifiers> getModifiers() {
        return modifiers;
    }
}
