/*
 * Describes one shop in the WebGo_QueuingGetShopsQueueInfo reply as Gson reads it: shop code,
 * total of waiting tickets, the MaxPaxRequest value, a nested ShopStatus, a CurrentPeriod object,
 * and lists of QueueCategory and QueueInfoList from this package.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopQueueInfoList {


    /**
     * The int fields are primitives that default to 0 when their key is absent, so a real 0 cannot
     * be told apart from a missing value.
     */
    @SerializedName("totalWaitingTicket")
    @Expose
    private int totalWaitingTicket;
    /**
     * The JSON key MaxPaxRequest differs from the Java name maxPax, and the getter and setter use
     * the Java name.
     */
    @SerializedName("MaxPaxRequest")
    @Expose
    private int maxPax;
    @SerializedName("ShopStatus")
    @Expose
    private ShopStatus shopStatus;
    @SerializedName("ShopCode")
    @Expose
    private String shopCode;
    @SerializedName("CurrentPeriod")
    @Expose
    private CurrentPeriod currentPeriod;
    /**
     * Both lists start null, unlike ShopQueue.ShopQueueInfoList, so getQueueCategory and
     * getQueueInfoList return null when the key is absent and callers must check for it.
     */
    @SerializedName("QueueCategory")
    @Expose
    private List<QueueCategory> queueCategory = null;
    @SerializedName("QueueInfoList")
    @Expose
    private List<QueueInfoList> queueInfoList = null;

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

    public int getMaxPax() {
        return maxPax;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public int getTotalWaitingTicket() {
        return totalWaitingTicket;
    }

    public void setTotalWaitingTicket(int totalWaitingTicket) {
        this.totalWaitingTicket = totalWaitingTicket;
    }

    /**
     * Holds the ShopStatus object. QuotaExceed is a boxed Boolean, so it is null when the key is
     * absent.
     */
    public class ShopStatus {

        @SerializedName("QuotaExceed")
        @Expose
        private Boolean quotaExceed;

        public Boolean getQuotaExceed() {
            return quotaExceed;
        }

        public void setQuotaExceed(Boolean quotaExceed) {
            this.quotaExceed = quotaExceed;
        }
    }

    public ShopStatus getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(ShopStatus shopStatus) {
        this.shopStatus = shopStatus;
    }
}
