/*
 * Describes one option group of a menu item: its code, the items to pick from, maximum and minimum
 * quantities, a sequence number and modifiers, all mapped from JSON, plus a client-side
 * quantityCount. Its items are PreOrderCategoryOptionItem objects, and like them it implements
 * Serializable.
 */
package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreOrderCategoryOption implements Serializable {

    @SerializedName("code")
    @Expose
    public String optionCode;

    @SerializedName("items")
    @Expose
    private List<PreOrderCategoryOptionItem> itemsList;

    /**
     * Boxed, so a missing maxqty stays null; getMaxQty unboxes it and throws NullPointerException
     * in that case, unlike the price getters that map null to 0. The same holds for minQty with
     * getMinQty and seq with getSeq.
     */
    @SerializedName("maxqty")
    @Expose
    private Integer maxQty;

    @SerializedName("minqty")
    @Expose
    private Integer minQty;

    @SerializedName("seq")
    @Expose
    private Integer seq;

    @SerializedName("modifiers")
    @Expose
    private List<PreOrderCategoryModifiers> modifiersList = null;

    /**
     * Has no annotations; it is public and also reached through getQuantityCount and
     * setQuantityCount.
     */
    public int quantityCount;

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public List<PreOrderCategoryOptionItem> getItemsList() {
        return itemsList;
    }

    public void setItemsList(List<PreOrderCategoryOptionItem> itemsList) {
        this.itemsList = itemsList;
    }

    public int getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(Integer maxQty) {
        this.maxQty = maxQty;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setMinQty(Integer minQty) {
        this.minQty = minQty;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public List<PreOrderCategoryModifiers> getModifiersList() {
        return modifiersList;
    }

    public void setModifiersList(List<PreOrderCategoryModifiers> modifiersList) {
        this.modifiersList = modifiersList;
    }

    public int getQuantityCount () {
        return quantityCount;
    }

    public void setQuantityCount(int quantityCount) {
        this.quantityCount = quantityCount;
    }

}
