/*
 * Mutable holder for nine int values: a background colour, a text colour, and seven values named
 * as drawables for category and subcategory icons, down and up indicators, and one, two and three
 * left markers. Each value has a getter and a setter that copy it with no checks, so any int is
 * accepted.
 */
package com.fenletor.kabu.brand;

public class BrandColors {

    /**
     * Fields are package-private, so code in this package can read or write them directly and
     * bypass the accessors. A field that was never set reads as 0.
     */
    int backgroundColor;
    int textColor;
    int subcategoryIconDrawable;
    int categoryIconDrawable;
    int indicatorDrawable;
    int indicatorUpDrawable;
    int oneLeftDrawable;
    int twoLeftDrawable;
    int threeLeftDrawable;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getSubcategoryIconDrawable() {
        return subcategoryIconDrawable;
    }

    public void setSubcategoryIconDrawable(int subcategoryIconDrawable) {
        this.subcategoryIconDrawable = subcategoryIconDrawable;
    }

    public int getCategoryIconDrawable() {
        return categoryIconDrawable;
    }

    public void setCategoryIconDrawable(int categoryIconDrawable) {
        this.categoryIconDrawable = categoryIconDrawable;
    }

    public int getIndicatorDrawable() {
        return indicatorDrawable;
    }

    public void setIndicatorDrawable(int indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    public int getIndicatorUpDrawable() {
        return indicatorUpDrawable;
    }

    public void setIndicatorUpDrawable(int indicatorUpDrawable) {
        this.indicatorUpDrawable = indicatorUpDrawable;
    }

    public int getOneLeftDrawable() {
        return oneLeftDrawable;
    }

    public void setOneLeftDrawable(int oneLeftDrawable) {
        this.oneLeftDrawable = oneLeftDrawable;
    }

    public int getTwoLeftDrawable() {
        return twoLeftDrawable;
    }

    public void setTwoLeftDrawable(int twoLeftDrawable) {
        this.twoLeftDrawable = twoLeftDrawable;
    }

    public int getThreeLeftDrawable() {
        return threeLeftDrawable;
    }

    public void setThreeLeftDrawable(int threeLeftDrawable) {
        this.threeLeftDrawable = threeLeftDrawable;
    }
}
