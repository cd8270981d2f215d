/*
 * Gson model for one transaction record whose ten fields each map to a capitalised JSON key
 * through @SerializedName. Each value, points, amounts and balances included, is held as a String
 * exactly as received, so any arithmetic or date handling needs the caller to parse it first.
 * Getters and setters only read and assign, with no checks, so a key absent from the JSON leaves
 * its field null. @Expose only takes effect when the Gson instance is built to exclude fields
 * lacking it.
 */
package com.fenletor.kabu.restful_web_api.models.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberTx_ {

    /**
     * Kept as text, so no date format is enforced here, and sorting on this value compares
     * strings, not dates.
     */
    @SerializedName("TxDate")
    @Expose
    private String txDate;
    @SerializedName("OutletName1")
    @Expose
    private String outletName1;
    @SerializedName("OutletName2")
    @Expose
    private String outletName2;
    @SerializedName("Details1")
    @Expose
    private String details1;
    @SerializedName("Details2")
    @Expose
    private String details2;
    /**
     * Point values are strings, so parsing with Integer.parseInt throws NumberFormatException on a
     * null or non-numeric value.
     */
    @SerializedName("IssuedPoint")
    @Expose
    private String issuedPoint;
    @SerializedName("RedeemedPoint")
    @Expose
    private String redeemedPoint;
    /**
     * Held as a String, so Gson keeps the number's text as written in the JSON instead of
     * converting it to a numeric type.
     */
    @SerializedName("NetAmount")
    @Expose
    private String netAmount;
    /**
     * The open and close balances are stored separately; nothing here checks that they agree with
     * the issued and redeemed points.
     */
    @SerializedName("PointOpenBalance")
    @Expose
    private String pointOpenBalance;
    @SerializedName("PointCloseBalance")
    @Expose
    private String pointCloseBalance;

    /**
     * 
     * @return
     *     The txDate
     */
    public String getTxDate() {
        return txDate;
    }

    /**
     * 
     * @param txDate
     *     The TxDate
     */
    public void setTxDate(String txDate) {
        this.txDate = txDate;
    }

    /**
     * 
     * @return
     *     The outletName1
     */
    public String getOutletName1() {
        return outletName1;
    }

    /**
     * 
     * @param outletName1
     *     The OutletName1
     */
    public void setOutletName1(String outletName1) {
        this.outletName1 = outletName1;
    }

    /**
     * 
     * @return
     *     The outletName2
     */
    public String getOutletName2() {
        return outletName2;
    }

    /**
     * 
     * @param outletName2
     *     The OutletName2
     */
    public void setOutletName2(String outletName2) {
        this.outletName2 = outletName2;
    }

    /**
     * 
     * @return
     *     The details1
     */
    public String getDetails1() {
        return details1;
    }

    /**
     * 
     * @param details1
     *     The Details1
     */
    public void setDetails1(String details1) {
        this.details1 = details1;
    }

    /**
     * 
     * @return
     *     The details2
     */
    public String getDetails2() {
        return details2;
    }

    /**
     * 
     * @param details2
     *     The Details2
     */
    public void setDetails2(String details2) {
        this.details2 = details2;
    }

    /**
     * 
     * @return
     *     The issuedPoint
     */
    public String getIssuedPoint() {
        return issuedPoint;
    }

    /**
     * 
     * @param issuedPoint
     *     The IssuedPoint
     */
    public void setIssuedPoint(String issuedPoint) {
        this.issuedPoint = issuedPoint;
    }

    /**
     * 
     * @return
     *     The redeemedPoint
     */
    public String getRedeemedPoint() {
        return redeemedPoint;
    }

    /**
     * 
     * @param redeemedPoint
     *     The RedeemedPoint
     */
    public void setRedeemedPoint(String redeemedPoint) {
        this.redeemedPoint = redeemedPoint;
    }

    /**
     * 
     * @return
     *     The netAmount
     */
    public String getNetAmount() {
        return netAmount;
    }

    /**
     * 
     * @param netAmount
     *     The NetAmount
     */
    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    /**
     * 
     * @return
     *     The pointOpenBalance
     */
    public String getPointOpenBalance() {
        return pointOpenBalance;
    }

    /**
     * 
     * @param pointOpenBalance
     *     The PointOpenBalance
     */
    public void setPointOpenBalance(String pointOpenBalance) {
        this.pointOpenBalance = pointOpenBalance;
    }

    /**
     * 
     * @return
     *     The pointCloseBalance
     */
    public String getPointCloseBalance() {
        return pointCloseBalance;
    }

    /**
     * 
     * @param pointCloseBalance
     *     The PointCloseBalance
     */
    public void setPointCloseBalance(String pointCloseBalance) {
        this.pointCloseBalance = pointCloseBalance;
    }

}
