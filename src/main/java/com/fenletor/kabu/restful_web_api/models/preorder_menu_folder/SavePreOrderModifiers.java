/*
 * Carries just a modifier code, written to JSON under code; the field is package-private and
 * reached through a getter and setter.
 */
package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavePreOrderModifiers implements Serializable {

    @SerializedName("code")
    @Expose
    String ModifiersCode;

    public String getModifiersCode() {
        return ModifiersCode;
    }

    public void setModifiersCode(String modifiersCode) {
        ModifiersCode = modifiersCode;
    }

}
