package com.fenletor.kabu.restful_web_api.models.my_order_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One past pre-order from ordering/PreOrder/GetHistory: its shop, time, QR code text and items.
 */
public class MyOrderHistory {

    @SerializedName("ShopCode")
    @Expose
    private String shopcode;

    /**
     * "yyyy-MM-dd HH:mm:ss" (a "T" between date and time is accepted too). Histories are sorted
     * by comparing this text, so it must keep that fixed-width form.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;

    @SerializedName("QrCode")
    @Expose
    private String qrCode;

    /**
     * Starts empty, so an order without the key has no items rather than null.
     */
    @SerializedName("OrderData")
    @Expose
    private List<OrderData> orderData = new ArrayList<>();

    public String getShopcode() {
        return shopcode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getQrCode() {
        return qrCode;
    }

    public List<OrderData> getOrderData() {
        return orderData;
    }

    /**
     * The create date with its time on a second line, e.g. "2020-01-05\n10:30:00"; empty when
     * there is no date.
     */
    public StringBuilder getDateWithSeparated() {
        StringBuilder separated = new StringBuilder();
        if (createDate == null) {
            return separated;
        }
        String[] parts = createDate.trim().split("[T ]", 2);
        separated.append(parts[0]);
        if (parts.length > 1) {
            separated.append("\n").append(parts[1]);
        }
        return separated;
    }
}
