/*
 * Holds one queue's figures from a JSON shop-queue reply, which Gson fills by the key names in the
 * annotations; ShopQueueInfoList keeps a list of these. Every numeric field is a boxed Integer, so
 * a key absent from the JSON leaves it null rather than 0, and a caller that unboxes a getter's
 * result for arithmetic gets a NullPointerException in that case.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueueOutside;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueueInfoList {
    /**
     * Each value is stored as sent: nothing here checks that Min does not exceed Max or that
     * CurrentNo lies between them.
     */
    @SerializedName("Fastpass")
    @Expose
    private Integer fastpass;
    @SerializedName("Max")
    @Expose
    private Integer max;
    @SerializedName("Min")
    @Expose
    private Integer min;
    @SerializedName("QueueGroup")
    @Expose
    private Integer queueGroup;
    /**
     * QueueLabel and QueuePrefix are kept as raw strings, and nothing here joins the prefix to
     * CurrentNo or QueueNo.
     */
    @SerializedName("QueueLabel")
    @Expose
    private String queueLabel;
    @SerializedName("QueuePrefix")
    @Expose
    private String queuePrefix;
    @SerializedName("CurrentNo")
    @Expose
    private Integer currentNo;
    @SerializedName("QueueNo")
    @Expose
    private Integer queueNo;

    public Integer getFastpass() {
        return fastpass;
    }

    public void setFastpass(Integer fastpass) {
        this.fastpass = fastpass;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getQueueGroup() {
        return queueGroup;
    }

    public void setQueueGroup(Integer queueGroup) {
        this.queueGroup = queueGroup;
    }

    public String getQueueLabel() {
        return queueLabel;
    }

    public void setQueueLabel(String queueLabel) {
        this.queueLabel = queueLabel;
    }

    public String getQueuePrefix() {
        return queuePrefix;
    }

    public void setQueuePrefix(String queuePrefix) {
        this.queuePrefix = queuePrefix;
    }

    public Integer getCurrentNo() {
        return currentNo;
    }

    public void setCurrentNo(Integer currentNo) {
        this.currentNo = currentNo;
    }

    public Integer getQueueNo() {
        return queueNo;
    }

    public void setQueueNo(Integer queueNo) {
        this.queueNo = queueNo;
    }


}
