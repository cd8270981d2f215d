/*
 * Describes one menu item that Gson fills from the code, image, name, unitPrice, options and
 * modifiers keys, plus client-side state for the chosen quantity, the selection and the owning
 * category. Options and modifiers are lists of PreOrderCategoryOption and
 * PreOrderCategoryModifiers, which also implement Serializable, so the whole item can go through
 * Java serialization. CartEntry writes quantityCount directly, and hasModifierSelected reads each
 * modifier's selected flag.
 */
package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreOrderCategoryItem implements Serializable {

    @SerializedName("code")
    @Expose
    public String itemCode;

    @SerializedName("image")
    @Expose
    public String itemImage;

    @SerializedName("name")
    @Expose
    public String itemName;

    /**
     * Boxed, so a missing unitPrice stays null; getItemUnitPrice turns that into 0.
     */
    @SerializedName("unitPrice")
    @Expose
    public Integer itemUnitPrice;

    @SerializedName("options")
    @Expose
    public List<PreOrderCategoryOption> optionsList = null;

    @SerializedName("modifiers")
    @Expose
    public List<PreOrderCategoryModifiers> modifiersList = null;

    public int quantityCount;

    public boolean isChoosed;

    public String categoryName;

    public String categoryCode;

    /**
     * Reads and writes itemCode under a different name; getCategoryItemModifiersList likewise
     * reaches modifiersList.
     */
    public String getCategoryItemCode() {
        return itemCode;
    }

    public void setCategoryItemCode(String itemCode) {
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
        // A missing price counts as 0, so for example 3 units of an item with a null price add 0
        // to a total instead of throwing.
        return itemUnitPrice == null ? 0 : itemUnitPrice;
    }

    public void setItemUnitPrice(Integer itemUnitPrice) {
        this.itemUnitPrice = itemUnitPrice;
    }

    public List<PreOrderCategoryOption> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<PreOrderCategoryOption> optionsList) {
        this.optionsList = optionsList;
    }

    public List<PreOrderCategoryModifiers> getCategoryItemModifiersList() {
        return modifiersList;
    }

    public void setCategoryItemModifiersList(List<PreOrderCategoryModifiers> categoryItemModifiersList) {
        this.modifiersList = categoryItemModifiersList;
    }

    public boolean hasModifierSelected() {
        // Returns true at the first selected modifier; a null list, an empty list or no selected
        // entry gives false. Example: for [unselected, selected] it returns true at the second
        // entry.
        if (modifiersList != null) {
            for(PreOrderCategoryModifiers modifiers: modifiersList){
                if (modifiers.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getCount() {
        return quantityCount;
    }

    public void setCount(int count) {
        this.quantityCount = count;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

}
