/*
 * One spending summary row holding a date, shop and spending amount as strings. The fields are
 * package-private, with getters and no setters.
 */
package com.fenletor.kabu.member.model;

public class SummaryDataModle {
    String date;
    String shop;
    String spending;

    public SummaryDataModle(String date, String shop, String spending) {
        this.date = date;
        this.shop = shop;
        this.spending = spending;
    }

    public String getDate() {
        return date;
    }
    public String getShop() {
        return shop;
    }
    public String getSpending() {
        return spending;
    }
}
