/*
 * Declares getters and setters for a category item and one of its option items; setItemValue
 * returns an item, while setOptionItemValue returns nothing.
 */
package com.fenletor.kabu.preorder.grandList;

import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;

public interface GrandItemListContact {
    PreOrderCategoryItem getItemValue();
    PreOrderCategoryOptionItem getOptionItemValue();
    PreOrderCategoryItem setItemValue (PreOrderCategoryItem preOrderCategoryItem);
    void setOptionItemValue(PreOrderCategoryOptionItem preOrderCategoryOptionItem);
}
