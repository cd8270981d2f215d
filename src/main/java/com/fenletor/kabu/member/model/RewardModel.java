/*
 * One reward history row: a date plus spent and earned point counts, all held as strings exactly
 * as passed in. It has getters but no setters.
 */
package com.fenletor.kabu.member.model;

public class RewardModel {
    public String date = "";
    public String spendPointsNo = "";
    public String earnPointsNo = "";

    public RewardModel(String date, String spendPointsNo, String earnPointsNo) {
        this.date = date;
        this.spendPointsNo = spendPointsNo;
        this.earnPointsNo = earnPointsNo;
    }

    public String getDate() {
        return date;
    }

    public String getSpendPointsNo() {
        return spendPointsNo;
    }

    public String getEarnPointsNo() {
        return earnPointsNo;
    }
}
