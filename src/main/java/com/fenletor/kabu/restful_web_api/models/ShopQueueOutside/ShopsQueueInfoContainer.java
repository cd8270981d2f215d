/*
 * Top level of a shop-queue JSON reply. It holds the status, the version, three timing values and
 * the list of per-shop entries, which Gson fills from the ShopQueueInfoList key. Values are stored
 * as sent with no parsing, and the time fields stay strings, so any date arithmetic must parse
 * them first.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueueOutside;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopsQueueInfoContainer {
    @SerializedName("ElapsedTime")
    @Expose
    private String elapsedTime;
    @SerializedName("ResponseTime")
    @Expose
    private String responseTime;
    @SerializedName("ResponseUtcTime")
    @Expose
    private String responseUtcTime;
    @SerializedName("ShopQueueInfoList")
    @Expose
    private List<ShopQueueInfoList> shopQueueInfoList = null;
    /**
     * Status is a boxed Integer. A reply without the key leaves it null, and comparing it with ==
     * against an int literal unboxes it and throws a NullPointerException.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Version")
    @Expose
    private String version;

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getResponseUtcTime() {
        return responseUtcTime;
    }

    public void setResponseUtcTime(String responseUtcTime) {
        this.responseUtcTime = responseUtcTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Hands back the list held in the field, so changes made through it show in this container. An
     * absent ShopQueueInfoList key makes this return null.
     */
    public List<ShopQueueInfoList> getShopQueueInfoList() {
        return shopQueueInfoList;
    }

    public void setShopQueueInfoList(List<ShopQueueInfoList> shopQueueInfoList) {
        this.shopQueueInfoList = shopQueueInfoList;
    }

}
