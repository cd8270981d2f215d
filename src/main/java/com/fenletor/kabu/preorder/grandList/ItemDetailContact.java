/*
 * Declares the two entry points to an item's option page: one from the category screen, given its
 * parent fragment, and one from the cart.
 */
package com.fenletor.kabu.preorder.grandList;

import com.fenletor.kabu.preorder.SelectCategoryFragment;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;

public interface ItemDetailContact {
    void goToOptionPage(SelectCategoryFragment parentFragment, PreOrderCategoryItem preOrderCatData);
    void goToOptionPageFromCart(PreOrderCategoryItem preOrderCatData);
}
