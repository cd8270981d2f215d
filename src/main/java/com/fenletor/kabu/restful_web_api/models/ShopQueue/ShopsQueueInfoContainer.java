/*
 * The top level of a queue reply as Gson reads it: timing strings, a numeric status, a version
 * string and a list of per-shop ShopQueueInfoList records from the same package. Gson matches each
 * field by its @SerializedName key, so renaming a Java field leaves parsing unchanged, but
 * changing an annotation string breaks it.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopsQueueInfoContainer {

    /**
     * The three time fields stay as raw strings, and no date parsing happens here.
     */
    @SerializedName("ElapsedTime")
    @Expose
    private String elapsedTime;
    @SerializedName("ResponseTime")
    @Expose
    private String responseTime;
    @SerializedName("ResponseUtcTime")
    @Expose
    private String responseUtcTime;
    /**
     * Status is a boxed Integer, so an absent Status key yields null rather than 0.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    /**
     * The list starts empty, so a reply without ShopQueueInfoList still gets a non-null list from
     * the getter.
     */
    @SerializedName("ShopQueueInfoList")
    @Expose
    private List<ShopQueueInfoList> shopQueueInfoList = new ArrayList<>();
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

    public List<ShopQueueInfoList> getShopQueueInfoList() {
        return shopQueueInfoList;
    }

    public void setShopQueueInfoList(List<ShopQueueInfoList> shopQueueInfoList) {
        this.shopQueueInfoList = shopQueueInfoList;
    }

}
