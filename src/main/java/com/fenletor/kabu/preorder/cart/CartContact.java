/*
 * Declares two lookups: one turns a category item into a list of category items, the other turns
 * an option item into a list of option items.
 */
package com.fenletor.kabu.preorder.cart;

import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryItem;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryOptionItem;

import java.util.List;

@SuppressWarnings("ALL")
public interface CartContact {
    List<PreOrderCategoryItem> getItemList(PreOrderCategoryItem model);

    List<PreOrderCategoryOptionItem> getOptionItemList(PreOrderCategoryOptionItem model);

}
