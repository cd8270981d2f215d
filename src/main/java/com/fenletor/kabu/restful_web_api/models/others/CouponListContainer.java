/*
 * Wraps one GetCoupon result; toString prints it through GetCoupon's own toString, or as null when
 * unset.
 */
package com.fenletor.kabu.restful_web_api.models.others;

public class CouponListContainer {

    private GetCoupon getCoupon;

    public GetCoupon getGetCoupon() {
        return getCoupon;
    }

    public void setGetCoupon(GetCoupon getCoupon) {
        this.getCoupon = getCoupon;
    }

    @Override
    public String toString() {
        return "ClassPojo [getCoupon = " + getCoupon + "]";
    }

}
