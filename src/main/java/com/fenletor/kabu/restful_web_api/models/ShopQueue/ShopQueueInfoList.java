/*
 * Describes one shop in the queue reply as Gson reads it: its shop code, a period value, and lists
 * of QueueCategory and QueueInfoList entries. QueueCategory is imported from the
 * ShopQueueAnotherVersion package, so both packages share that type.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueue;

import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.QueueCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopQueueInfoList {

    @SerializedName("ShopCode")
    @Expose
    private String shopCode;
    /**
     * The field is typed as Object, so Gson fills it with whatever JSON structure arrives (a map,
     * list, string or number) and callers must cast it.
     */
    @SerializedName("CurrentPeriod")
    @Expose
    private Object currentPeriod;
    /**
     * Both lists start empty, so the getters return an empty list rather than null when the key is
     * absent from the JSON.
     */
    @SerializedName("QueueCategory")
    @Expose
    private List<QueueCategory> queueCategory = new ArrayList<>();
    @SerializedName("QueueInfoList")
    @Expose
    private List<QueueInfoList> queueInfoList = new ArrayList<>();

    public Object getCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(Object currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    public List<QueueCategory> getQueueCategory() {
        return queueCategory;
    }

    public void setQueueCategory(List<QueueCategory> queueCategory) {
        this.queueCategory = queueCategory;
    }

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
