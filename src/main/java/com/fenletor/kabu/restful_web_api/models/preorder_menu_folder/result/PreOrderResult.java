package com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of ordering/PreOrder/Save. Status 0 is success; 99, 98, 13 and 12 are known failures.
 * QrCode is the text to encode in the order's QR code.
 */
public class PreOrderResult {

    /**
     * Boxed, so a missing key is told apart from 0 (success).
     */
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("QrCode")
    @Expose
    private String qrCode;

    public Integer getStatus() {
        return status;
    }

    public String getQrCode() {
        return qrCode;
    }
}
