package com.fenletor.kabu.restful_web_api.models.QRCode_Folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Time-limited member QR code: QR holds the URL of the image to load, not the encoded text.
 */
public class GetMemberCodeTimeQR {

    /**
     * Primitive, so a missing "Status" key reads as false.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;

    @SerializedName("QR")
    @Expose
    private String qr;

    public boolean isStatus() {
        return status;
    }

    public String getQR() {
        return qr;
    }
}
