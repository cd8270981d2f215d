/*
 * Describes one modifier with a code, group and name mapped from JSON, plus a selected flag that
 * exists only on the client. PreOrderCategoryItem.hasModifierSelected reads that flag across an
 * item's modifiers.
 */
package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreOrderCategoryModifiers implements Serializable {

    @SerializedName("code")
    @Expose
    private String modifiersCode;

    @SerializedName("group")
    @Expose
    private String modifiersGroup;

    @SerializedName("name")
    @Expose
    private String modifiersName;

    private boolean selected;

    public String getModifiersCode() {
        return modifiersCode;
    }

    public void setModifiersCode(String modifiersCode) {
        this.modifiersCode = modifiersCode;
    }

    public String getModifiersGroup() {
        return modifiersGroup;
    }

    public void setModifiersGroup(String modifiersGroup) {
        this.modifiersGroup = modifiersGroup;
    }

    public String getModifiersName() {
        return modifiersName;
    }

    public void setModifiersName(String modifiersName) {
        this.modifiersName = modifiersName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
