/*
 * Persists a CouponListContainer as couponList.json through FileStorageOfJson, which turns it into
 * JSON with Gson and writes, reads or deletes the file under external app storage.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.others.CouponListContainer;

public class CouponListContainerJsonStorage extends FileStorageOfJson<CouponListContainer>{
    public CouponListContainerJsonStorage(Context context) {
        super(context);
    }

    public CouponListContainerJsonStorage(Context context, CouponListContainer couponListContainer) {
        super(context, couponListContainer);
    }

    @Override
    protected String getFileName() {
        return "couponList.json";
    }
}
