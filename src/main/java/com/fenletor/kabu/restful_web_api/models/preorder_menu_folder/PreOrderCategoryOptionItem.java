/*
 * Describes one selectable item inside an option group, mapped from the JSON keys code, image,
 * name, unitPrice and modifiers, plus the client-side fields mQuantity and OptionName that no
 * annotation covers. It implements Serializable, as does the element type of its modifier list.
 */
package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreOrderCategoryOptionItem implements Serializable {

    @SerializedName("code")
    @Expose
    public String itemCode;

    @SerializedName("image")
    @Expose
    private String itemImage;

    @SerializedName("name")
    @Expose
    private String itemName;

    /**
     * Boxed, so a missing price stays null; getItemUnitPrice returns 0 then, so 2 units at a null
     * price count as 0.
     */
    @SerializedName("unitPrice")
    @Expose
    private Integer itemUnitPrice;

    @SerializedName("modifiers")
    @Expose
    private List<PreOrderCategoryModifiers> modifiersList = null;

    /**
     * Public and also reached through getmQuantity and setmQuantity, so either route changes the
     * same count.
     */
    public int mQuantity;

    /**
     * Capitalised field, reached through getOptionName and setOptionName.
     */
    public String OptionName;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemUnitPrice() {
        return itemUnitPrice == null ? 0 : itemUnitPrice;
    }

    public void setItemUnitPrice(Integer itemUnitPrice) {
        this.itemUnitPrice = itemUnitPrice;
    }

    public List<PreOrderCategoryModifiers> getModifiersList() {
        return modifiersList;
    }

    public void setModifiersList(List<PreOrderCategoryModifiers> modifiersList) {
        this.modifiersList = modifiersList;
    }

    public int getmQuantity() {
        return mQuantity;
    }

    public void setmQuantity(int mQuantity) {
        this.mQuantity = mQuantity;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
    }

}
