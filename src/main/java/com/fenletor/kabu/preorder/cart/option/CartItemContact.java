/*
 * Gives read and write access to the cart item and the option choice being edited; setItemValue
 * returns the item it has just stored, while setOptionItemValue returns nothing.
 */
package com.fenletor.kabu.preorder.cart.option;

import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;

public interface CartItemContact {
    PreOrderCategoryItem getItemValue();
    PreOrderCategoryItem setItemValue(PreOrderCategoryItem preOrderCategoryItem);
    PreOrderCategoryOptionItem getOptionItemValue();
    void setOptionItemValue(PreOrderCategoryOptionItem preOrderCategoryOptionItem);
}
