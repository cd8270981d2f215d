/*
 * Maps one queue entry of a shop-queue JSON reply onto eight fields through Gson, and each field's
 * JSON key is given by its @SerializedName, such as QueueNo. All numeric fields are boxed Integer,
 * so a key missing from the JSON leaves the field null rather than 0. ShopQueueInfoList in the
 * same package keeps a list of these.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueueInfoList {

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


    /**
     * Returns null, not 0, when Fastpass was absent, and unboxing that result directly throws
     * NullPointerException.
     */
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
