/*
 * Holds the reply body found under WebGo_QueuingGetShopsQueueInfo: an Integer webgo_status, a
 * Boolean Status, a msg string and the per-shop ShopQueueInfoList records from this package.
 */
package com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebGo_QueuingGetShopsQueueInfo {


    @SerializedName("webgo_status")
    @Expose
    private Integer webgo_status;
    /**
     * Status here is a Boolean, whereas ShopsQueueInfoContainer reads its Status key as an
     * Integer, and each class parses it as its own type.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The list starts null, so a reply without ShopQueueInfoList gets null from the getter.
     */
    @SerializedName("ShopQueueInfoList")
    @Expose
    private List<ShopQueueInfoList> shopQueueInfoList = null;

    public Integer getWebgo_status() {
        return webgo_status;
    }

    public void setWebgo_status(Integer webgo_status) {
        this.webgo_status = webgo_status;
    }

    public List<ShopQueueInfoList> getShopQueueInfoList() {
        return shopQueueInfoList;
    }

    public void setShopQueueInfoList(List<ShopQueueInfoList> shopQueueInfoList) {
        this.shopQueueInfoList = shopQueueInfoList;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
