/*
 * Callback for showing a set item's total cost as an integer.
 */
package com.fenletor.kabu.preorder.setList.option;

public interface OptionConfirmContact {
    public void displayTotalCost(int total);


}
