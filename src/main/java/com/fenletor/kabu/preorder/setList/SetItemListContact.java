/*
 * Declares one callback that receives a chosen PreOrderCategoryItem to move to the next page.
 */
package com.fenletor.kabu.preorder.setList;

import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;

public interface SetItemListContact {
    void goToNextPage(PreOrderCategoryItem categoryItem);
}
