/*
 * Gson model of a shop entry: the JSON keys CurrentPeriod, QueueCategory and ShopCode map onto
 * fields, two of them typed by the ShopQueueAnotherVersion models, each with a getter and setter.
 */
package com.fenletor.kabu.restful_web_api.models.booking_history_folder;

import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.CurrentPeriod;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.QueueCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shop {

    @SerializedName("CurrentPeriod")
    @Expose
    private CurrentPeriod currentPeriod;
    @SerializedName("QueueCategory")
    @Expose
    private List<QueueCategory> queueCategory = null;

    public CurrentPeriod getCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(CurrentPeriod currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    /**
     * Declared after the accessors above, which does not matter to Gson since it binds by field
     * and key name, not by position.
     */
    @SerializedName("ShopCode")
    @Expose
    private String shopCode;

    public List<QueueCategory> getQueueCategory() {
        return queueCategory;
    }

    public void setQueueCategory(List<QueueCategory> queueCategory) {
        this.queueCategory = queueCategory;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
