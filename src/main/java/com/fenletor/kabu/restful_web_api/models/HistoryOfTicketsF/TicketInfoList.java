/*
 * Carries one queue ticket's details as Gson reads them from JSON, keyed by the @SerializedName
 * names. It implements Serializable, so an instance can also be passed through Java serialization.
 * Counters and identifiers are primitive ints that default to 0 when missing, times and display
 * numbers stay as Strings, and the quota flag is a nullable Boolean. Accessors only read and write
 * the fields.
 */
package com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, an int or a Boolean, and each of these is itself serializable.
 */
public class TicketInfoList implements Serializable {

    @SerializedName("ShopCode")
    @Expose
    private String shopCode;

    /**
     * This and the other int fields default to 0 when their key is missing, so a 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("QueueGroup")
    @Expose
    private int queueGroup;

    @SerializedName("Pax")
    @Expose
    private int pax;

    @SerializedName("Action")
    @Expose
    private int action;

    /**
     * Times are kept as the server's text; no date parsing or time zone conversion happens here.
     */
    @SerializedName("CreateTime")
    @Expose
    private String createTime;

    @SerializedName("LastUpdateTime")
    @Expose
    private String lastUpdateTime;

    @SerializedName("TicketId")
    @Expose
    private int ticketId;

    /**
     * TicketNo is a plain int, while FullTicketNo holds the full display text; the two are set
     * separately and are not kept in sync by this class.
     */
    @SerializedName("TicketNo")
    @Expose
    private int ticketNo;

    /**
     * These two keys start in lowercase, unlike the rest; Gson matches keys case-sensitively, so
     * "TotalWaitingTicket" would not fill this field.
     */
    @SerializedName("totalWaitingTicket")
    @Expose
    private int totalWaitingTicket;

    @SerializedName("currentWaitingTicket")
    @Expose
    private int currentWaitingTicket;

    @SerializedName("FullCurrentNo")
    @Expose
    private String fullCurrentNo;

    @SerializedName("FullTicketNo")
    @Expose
    private String fullTicketNo;

    /**
     * Nullable Boolean: null when the key is absent, which is distinct from false.
     */
    @SerializedName("RequestAfterQuotaExceed")
    @Expose
    private Boolean requestAfterQuotaExceed;

    @SerializedName("QueuePrefix")
    @Expose
    private String queuePrefix;

    @SerializedName("QueueLastCalledAt")
    @Expose
    private String queueLastCalledAt;

    /**
     * LastCalledAt and QueueLastCalledAt come from separate keys into separate fields; neither is
     * derived from the other.
     */
    @SerializedName("LastCalledAt")
    @Expose
    private String lastCalledAt;

    public int getQueueGroup() {
        return queueGroup;
    }

    public void setQueueGroup(int queueGroup) {
        this.queueGroup = queueGroup;
    }

    public String getQueuePrefix() {
        return queuePrefix;
    }

    public void setQueuePrefix(String queuePrefix) {
        this.queuePrefix = queuePrefix;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public int getPax() {
        return pax;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public int getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(int ticketNo) {
        this.ticketNo = ticketNo;
    }

    public int getTotalWaitingTicket() {
        return totalWaitingTicket;
    }

    public void setTotalWaitingTicket(int totalWaitingTicket) {
        this.totalWaitingTicket = totalWaitingTicket;
    }

    public String getFullCurrentNo() {
        return fullCurrentNo;
    }

    public void setFullCurrentNo(String fullCurrentNo) {
        this.fullCurrentNo = fullCurrentNo;
    }

    public String getFullTicketNo() {
        return fullTicketNo;
    }

    public void setFullTicketNo(String fullTicketNo) {
        this.fullTicketNo = fullTicketNo;
    }

    public int getCurrentWaitingTicket() {
        return currentWaitingTicket;
    }

    public void setCurrentWaitingTicket(int currentWaitingTicket) {
        this.currentWaitingTicket = currentWaitingTicket;
    }

    public Boolean getRequestAfterQuotaExceed() {
        // Can return null, so use Boolean.TRUE.equals on the result rather than unboxing it in a
        // condition.
        return requestAfterQuotaExceed;
    }

    public void setRequestAfterQuotaExceed(Boolean requestAfterQuotaExceed) {
        this.requestAfterQuotaExceed = requestAfterQuotaExceed;
    }

    public String getQueueLastCalledAt() {
        return queueLastCalledAt;
    }

    public void setQueueLastCalledAt(String queueLastCalledAt) {
        this.queueLastCalledAt = queueLastCalledAt;
    }

    public String getLastCalledAt() {
        return lastCalledAt;
    }

    public void setLastCalledAt(String lastCalledAt) {
        this.lastCalledAt = lastCalledAt;
    }


}
