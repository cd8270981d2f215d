/*
 * Holds a parsed order-history response: a numeric status and the list of history entries. Gson
 * maps the JSON keys Status and PreOrderHistory onto these fields.
 */
package com.fenletor.kabu.restful_web_api.models.my_order_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrder {

    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("PreOrderHistory")
    @Expose
    private List<MyOrderHistory> historyList = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<MyOrderHistory> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<MyOrderHistory> historyList) {
        this.historyList = historyList;
    }

}
