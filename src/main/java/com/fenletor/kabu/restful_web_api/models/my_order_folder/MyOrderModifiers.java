/*
 * Gson maps each entry of the "modifiers" arrays in OrderData and MyOrderOptionItem to this
 * code-and-name pair.
 */
package com.fenletor.kabu.restful_web_api.models.my_order_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One modifier (special request) chosen in a past pre-order.
 */
public class MyOrderModifiers {

    /**
     * Stays null when the reply has no "code" key.
     */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
