package com.fenletor.kabu.restful_web_api.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One coupon scheme of the coupon list. Code is matched against the scheme codes of the member's
 * coupon records, and int_apps_brand_id is the app's brand id for it.
 */
public class Coupon {

    @SerializedName("Code")
    @Expose
    private String code;

    @SerializedName("Name")
    @Expose
    private String name;

    /**
     * Terms and conditions as HTML.
     */
    @SerializedName("TandC")
    @Expose
    private String tandC;

    /**
     * Full URL of the coupon image.
     */
    @SerializedName("Image")
    @Expose
    private String image;

    @SerializedName("int_apps_brand_id")
    @Expose
    private int int_apps_brand_id;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTandC() {
        return tandC;
    }

    public String getImage() {
        return image;
    }

    public int getInt_apps_brand_id() {
        return int_apps_brand_id;
    }
}
