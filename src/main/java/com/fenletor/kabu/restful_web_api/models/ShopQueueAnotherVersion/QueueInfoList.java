/*
 * Maps one queue entry of the WebGo_QueuingGetShopsQueueInfo reply through Gson. It has the same
 * eight fields as QueueInfoList in the ShopQueue package, plus a Category string and three
 * Full...No strings. The two classes are distinct types, and one cannot be passed where the other
 * is expected. Numeric fields are boxed Integer, so an absent key leaves null rather than 0.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueueInfoList {


    /**
     * Category is kept as a plain string, and nothing in this class links it to the QueueCategory
     * list held by ShopQueueInfoList.
     */
    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("Fastpass")
    @Expose
    private Integer fastpass;
    /**
     * The Full...No values are stored as strings, separately from the Integer CurrentNo and
     * QueueNo, and no code here derives one from the other.
     */
    @SerializedName("FullCurrentNo")
    @Expose
    private String fullCurrentNo;
    @SerializedName("FullNextNo")
    @Expose
    private String fullNextNo;
    @SerializedName("FullQueueNo")
    @Expose
    private String fullQueueNo;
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
    /**
     * CurrentNo and QueueNo are boxed Integer values, so a missing key gives null and unboxing
     * without a check throws NullPointerException.
     */
    @SerializedName("CurrentNo")
    @Expose
    private Integer currentNo;
    @SerializedName("QueueNo")
    @Expose
    private Integer queueNo;


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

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


    public String getFullCurrentNo() {
        return fullCurrentNo;
    }

    public void setFullCurrentNo(String fullCurrentNo) {
        this.fullCurrentNo = fullCurrentNo;
    }

    public String getFullQueueNo() {
        return fullQueueNo;
    }

    public void setFullQueueNo(String fullQueueNo) {
        this.fullQueueNo = fullQueueNo;
    }

    public String getFullNextNo() {
        return fullNextNo;
    }

    public void setFullNextNo(String fullNextNo) {
        this.fullNextNo = fullNextNo;
    }

}
