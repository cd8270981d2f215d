/*
 * Wraps a single GetMemberCodeTimeQR object that Gson reads from, or writes to, the JSON key
 * getMemberCodeTimeQR.
 */
package com.fenletor.kabu.restful_web_api.models.QRCode_Folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRCodeContainer {

    @SerializedName("getMemberCodeTimeQR")
    @Expose
    private GetMemberCodeTimeQR getMemberCodeTimeQR;

    public GetMemberCodeTimeQR getGetMemberCodeTimeQR() {
        return getMemberCodeTimeQR;
    }

    public void setGetMemberCodeTimeQR(GetMemberCodeTimeQR getMemberCodeTimeQR) {
        this.getMemberCodeTimeQR = getMemberCodeTimeQR;
    }
}
