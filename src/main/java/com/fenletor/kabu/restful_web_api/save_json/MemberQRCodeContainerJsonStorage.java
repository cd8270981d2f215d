/*
 * Saves a QRCodeContainer as menberqrcode_container.json and restores it; FileStorageOfJson reads
 * this subclass's generic argument by reflection to parse the JSON back into a QRCodeContainer.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.QRCode_Folder.QRCodeContainer;

public class MemberQRCodeContainerJsonStorage extends FileStorageOfJson<QRCodeContainer> {

    public MemberQRCodeContainerJsonStorage(Context context) {
        super(context);
    }

    public MemberQRCodeContainerJsonStorage(Context context, QRCodeContainer qrCodeContainer) {
        super(context, qrCodeContainer);
    }

    @Override
    protected String getFileName() {
        return "menberqrcode_container.json";
    }
}
