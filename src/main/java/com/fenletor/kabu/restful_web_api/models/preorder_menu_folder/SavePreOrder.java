package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cart as POSTed in JSON to ordering/PreOrder/Save. Gson leaves out keys whose value is null.
 */
public class SavePreOrder {

    @SerializedName("ShopCode")
    @Expose
    private String shopCode;

    /**
     * The member card code; may be null for a guest.
     */
    @SerializedName("MemberCode")
    @Expose
    private String memberCode;

    @SerializedName("DeviceId")
    @Expose
    private String deviceId;

    @SerializedName("OrderData")
    @Expose
    private List<SavePreOrderItem> orderDataList;

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOrderDataList(List<SavePreOrderItem> orderDataList) {
        this.orderDataList = orderDataList;
    }
}
