/*
 * Holds four strings keyed in JSON by the digits 3, 2, 1 and 0, plus an unknown entry. It has no
 * setters, so values come only from the constructor or from reflective parsing.
 */
package com.fenletor.kabu.restful_web_api.models.others;

import com.google.gson.annotations.SerializedName;

public class CouponStatus {

    @SerializedName("3")
    private String three;

    @SerializedName("2")
    private String two;

    @SerializedName("1")
    private String one;

    @SerializedName("0")
    private String zero;

    private String unknown;

    public CouponStatus(String three, String two, String one, String zero, String unknown) {
        this.three = three;
        this.two = two;
        this.one = one;
        this.zero = zero;
        this.unknown = unknown;
    }

    public String getThree() {
        return three;
    }

    public String getTwo() {
        return two;
    }

    public String getOne() {
        return one;
    }

    public String getZero() {
        return zero;
    }

    public String getUnknown() {
        return unknown;
    }

    @Override
    public String toString() {
        return "ClassPojo [3 = " + three + ", 2 = " + two + ", 1 = " + one + ", 0 = "
                + zero + ", unknown = " + unknown + "]";
    }

}
