/*
 * Groups one shop's queue data as Gson reads it: the shop's ShopCode, a CurrentPeriod object, a
 * list of QueueCategory entries and a list of QueueInfoList entries, with each list in the same
 * order as its JSON array. ShopsQueueInfoContainer holds a list of these objects.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueueOutside;

import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.CurrentPeriod;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.QueueCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopQueueInfoList {
    @SerializedName("CurrentPeriod")
    @Expose
    private CurrentPeriod currentPeriod;
    /**
     * Both lists start null and stay null when their key is missing, so code that iterates a
     * getter's result needs a null check. An empty JSON array gives an empty list instead.
     */
    @SerializedName("QueueCategory")
    @Expose
    private List<QueueCategory> queueCategory = null;
    @SerializedName("QueueInfoList")
    @Expose
    private List<QueueInfoList> queueInfoList = null;
    @SerializedName("ShopCode")
    @Expose
    private String shopCode;

    public CurrentPeriod getCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(CurrentPeriod currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    public List<QueueCategory> getQueueCategory() {
        return queueCategory;
    }

    public void setQueueCategory(List<QueueCategory> queueCategory) {
        this.queueCategory = queueCategory;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object. The setter likewise keeps the caller's list.
     */
    public List<QueueInfoList> getQueueInfoList() {
        return queueInfoList;
    }

    public void setQueueInfoList(List<QueueInfoList> queueInfoList) {
        this.queueInfoList = queueInfoList;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

}
