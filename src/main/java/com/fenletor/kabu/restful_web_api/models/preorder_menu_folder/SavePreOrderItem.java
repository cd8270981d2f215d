/*
 * Shapes one item for a save-preorder request: item code, chosen options, modifiers and quantity,
 * written to JSON under code, options, modifiers and qty. Options and modifiers are lists of
 * SavePreOrderOption and SavePreOrderModifiers.
 */
package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SavePreOrderItem implements Serializable {

    @SerializedName("code")
    @Expose
    public String itemCode;

    /**
     * Left null when unset; Gson omits null fields by default, so the options key is then absent
     * rather than an empty array.
     */
    @SerializedName("options")
    @Expose
    public List<SavePreOrderOption> optionsList = null;

    @SerializedName("modifiers")
    @Expose
    public List<SavePreOrderModifiers> modifiersList = null;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public List<SavePreOrderOption> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<SavePreOrderOption> optionsList) {
        this.optionsList = optionsList;
    }

    public List<SavePreOrderModifiers> getModifiersList() {
        return modifiersList;
    }

    public void setModifiersList(List<SavePreOrderModifiers> modifiersList) {
        this.modifiersList = modifiersList;
    }

    /**
     * A primitive, so qty is always written and defaults to 0.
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

}
