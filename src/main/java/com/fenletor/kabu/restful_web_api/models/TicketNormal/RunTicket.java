/*
 * Models a queuing-ticket reply whose JSON wraps everything under the WebGo_QueuingRequestTicket
 * key. RunTicket holds a RequestTicket, which carries the message, a Boolean status, an int status
 * code and, under webgo_response, a TicketInfo with the ticket's numbers, shop, party size and
 * waiting counts. Gson fills all three levels in one pass by following the annotated key names.
 * RequestTicket and TicketInfo are non-static inner classes, so code that creates them with new
 * needs an enclosing instance, as in run.new RequestTicket().
 */
package com.fenletor.kabu.restful_web_api.models.TicketNormal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RunTicket {
    /**
     * Stays null when the wrapper key is missing, so callers must check it before reaching the
     * ticket details.
     */
    @Expose
    @SerializedName(value = "WebGo_QueuingRequestTicket")
    private RequestTicket requestTicket;

    public void setRequestTicket(RequestTicket requestTicket) {
        this.requestTicket = requestTicket;
    }

    public RequestTicket getRequestTicket() {
        return requestTicket;
    }

    /**
     * Two status values arrive side by side. Status is a Boolean that is null when its key is
     * missing, while webgo_status is a primitive int that defaults to 0.
     */
    public class RequestTicket {
        @Expose
        @SerializedName(value = "msg")
        private String message;

        @Expose
        @SerializedName(value = "Status")
        private Boolean status;

        @Expose
        @SerializedName(value = "webgo_status")
        private int webgo_status;

        /**
         * Null when webgo_response is absent, so a reply carrying only msg and Status leaves the
         * ticket details unset.
         */
        @Expose
        @SerializedName(value = "webgo_response")
        private TicketInfo ticketInfo;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public TicketInfo getTicketInfo() {
            return ticketInfo;
        }

        public void setTicketInfo(TicketInfo ticketInfo) {
            this.ticketInfo = ticketInfo;
        }

        /**
         * The getter and setter use Integer while the field is an int. The getter boxes the value
         * and never returns null; the setter unboxes its argument, so passing null throws a
         * NullPointerException and stores nothing.
         */
        public Integer getWebgo_status() {
            return webgo_status;
        }

        public void setWebgo_status(Integer integer) {
            this.webgo_status = integer;
        }
    }

    /**
     * Ticket details found under webgo_response. Its Status key is a JSON number read into an int,
     * unlike the Boolean Status one level up, so the same key name carries a different type at
     * each level.
     */
    public class TicketInfo {
        /**
         * Identifiers and counts are primitives. A missing key leaves 0, which cannot be told
         * apart from a real 0, and a fractional or out-of-int-range number such as 1.5 makes Gson
         * reject the whole document.
         */
        @Expose
        @SerializedName(value = "TicketId")
        private int ticketId;
        @Expose
        @SerializedName(value = "TicketNo")
        private int ticketNo;
        @Expose
        @SerializedName(value = "Status")
        private int status;
        @Expose
        @SerializedName(value = "Pax")
        private int pax;
        @Expose
        @SerializedName(value = "QueueGroup")
        private int queueGroup;
        @Expose
        @SerializedName(value = "ShopCode")
        private String shopCode;
        @Expose
        @SerializedName(value = "QueuePrefix")
        private String queuePrefix;
        /**
         * Category, Tel and all the time values are kept as the raw strings sent; CreateTime,
         * ElapsedTime and the response times are not parsed into dates here.
         */
        @Expose
        @SerializedName(value = "Category")
        private String category;
        @Expose
        @SerializedName(value = "CreateTime")
        private String createTime;
        @Expose
        @SerializedName(value = "ElapsedTime")
        private String elapsedTime;
        @Expose
        @SerializedName(value = "Tel")
        private String tel;
        /**
         * These two keys are lower camel case, unlike the capitalised keys around them, so the
         * annotation must match the JSON's exact case or the count silently stays 0.
         */
        @Expose
        @SerializedName(value = "totalWaitingTicket")
        private int totalWaitingTicket;
        @Expose
        @SerializedName(value = "currentWaitingTicket")
        private int currentWaitingTicket;
        @Expose
        @SerializedName(value = "ResponseTime")
        private String responseTime;
        @Expose
        @SerializedName(value = "ResponseUtcTime")
        private String responseUtcTime;


        /**
         * FullCurrentNo and FullTicketNo are text keys kept apart from the int TicketNo; nothing
         * here builds one from the other or from QueuePrefix.
         */
        @Expose
        @SerializedName(value = "FullCurrentNo")
        private String fullCurrentNo;
        @Expose
        @SerializedName(value = "FullTicketNo")
        private String fullTicketNo;

        /**
         * A boxed Boolean, so a reply without this key leaves null, and a test such as if
         * (getRequestAfterQuotaExceed()) then throws a NullPointerException.
         */
        @Expose
        @SerializedName(value = "RequestAfterQuotaExceed")
        private Boolean requestAfterQuotaExceed;


        /**
         * Kept exactly as the string received, with no conversion to a time value.
         */
        @Expose
        @SerializedName(value = "QueueLastCalledAt")
        private String queueLastCalledAt;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getElapsedTime() {
            return elapsedTime;
        }

        public void setElapsedTime(String elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        public int getPax() {
            return pax;
        }

        public void setPax(int pax) {
            this.pax = pax;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
    }
}
