/*
 * Groups an option code with its lists of option items and modifiers; none of the fields carry
 * JSON annotations, so any mapper sees the field names as written.
 */
package com.fenletor.kabu.restful_web_api.models.my_order_folder;

import java.util.List;

public class MyOrderOption {

    /**
     * Null until set, so getItemsList returns null rather than an empty list until a caller
     * assigns one.
     */
    private List<MyOrderOptionItem> itemsList = null;

    /**
     * Public as well as reached through the getter and setter, so code can change it either way.
     */
    public String optionCode;

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public List<MyOrderOptionItem> getItemsList() {
        return itemsList;
    }

    public void setItemsList(List<MyOrderOptionItem> itemsList) {
        this.itemsList = itemsList;
    }

    private List<MyOrderModifiers> modifiersList = null;

    public List<MyOrderModifiers> getModifiersList() {
        return modifiersList;
    }

    public void setModifiersList(List<MyOrderModifiers> modifiersList) {
        this.modifiersList = modifiersList;
    }

}
