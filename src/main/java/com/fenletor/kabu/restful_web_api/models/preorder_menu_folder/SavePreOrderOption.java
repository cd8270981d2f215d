/*
 * Shapes one chosen option for a save-preorder request, writing the item code, quantity, owning
 * option group code and modifiers to JSON under code, qty, optionGroupCode and modifiers.
 */
package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SavePreOrderOption implements Serializable {

    /**
     * Named itemCode but serialized as code, the same key SavePreOrderItem uses.
     */
    @SerializedName("code")
    @Expose
    public String itemCode;

    @SerializedName("modifiers")
    @Expose
    public List<SavePreOrderModifiers> modifiersList = null;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * A primitive, so it defaults to 0 and is always written, while a null modifiers list or group
     * code is left out under Gson's default null handling.
     */
    @SerializedName("qty")
    @Expose
    public int qty;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    @SerializedName("optionGroupCode")
    @Expose
    public String optionGroupCode;

    public String getOptionGroupCode() {
        return optionGroupCode;
    }

    public void setOptionGroupCode(String optionGroupCode) {
        this.optionGroupCode = optionGroupCode;
    }

    public List<SavePreOrderModifiers> getModifiersList() {
        return modifiersList;
    }

    public void setModifiersList(List<SavePreOrderModifiers> modifiersList) {
        this.modifiersList = modifiersList;
    }

}
