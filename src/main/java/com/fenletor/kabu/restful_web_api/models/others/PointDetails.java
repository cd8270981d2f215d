/*
 * Keeps each e-coupon record as a raw Gson JsonObject, so callers read its keys themselves instead
 * of getting typed objects; toString shows only the array's identity.
 */
package com.fenletor.kabu.restful_web_api.models.others;

import com.google.gson.JsonObject;

public class PointDetails {

    private JsonObject[] ECouponRecord;

    public JsonObject[] getECouponRecord() {
        return ECouponRecord;
    }

    public void setECouponRecord(JsonObject[] ECouponRecord)
    {
        this.ECouponRecord = ECouponRecord;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [ECouponRecord = "+ ECouponRecord +"]";
    }

}
