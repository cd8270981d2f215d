/*
 * Pairs a menu item with a quantity and copies that quantity into the item's quantityCount on
 * construction and on every change, so the item itself shows the count.
 */
package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

public class CartEntry {

    private PreOrderCategoryItem mItem;
    private int mQuantity;

    /**
     * The item must be non-null, since its quantityCount is written here.
     */
    public CartEntry(PreOrderCategoryItem item, int quantity){
        mItem = item;
        mQuantity = quantity;
        mItem.quantityCount = quantity;
    }

    public PreOrderCategoryItem getItem(){
        return mItem;
    }

    public void setItem(PreOrderCategoryItem item) {
        // Replacing the item does not copy mQuantity onto the new item's quantityCount.
        mItem = item;
    }

    public int getQuantity(){
        return mQuantity;
    }

    // Adds the given delta to the current quantity, never going below zero
    public int setQuantity(int quantity){
        // Example: quantity 2 with delta -3 gives -1, which is clamped to 0, stored on the item
        // and returned.
        mQuantity += quantity;
        if (mQuantity < 0) mQuantity = 0;
        mItem.quantityCount = mQuantity;
        return mItem.quantityCount;
    }
}
