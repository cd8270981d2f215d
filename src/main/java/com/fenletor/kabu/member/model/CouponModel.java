/*
 * Holds one coupon for display: two text lines, a state, scheme and coupon codes, expiry text and
 * an optional brand id. The fields are public and also have getters and setters, so callers can
 * change a coupon either way.
 */
package com.fenletor.kabu.member.model;

public class CouponModel {

    /**
     * Lifecycle state of a coupon. The ACTIVE default on the field is always replaced by the value
     * each constructor receives.
     */
    public enum CouponType {
        ACTIVE,
        EXPIRED,
        REDEEMED;
    }

    /**
     * Both constructors overwrite these empty-string defaults, so passing null stores null rather
     * than keeping the empty string.
     */
    public String bigText = "";
    public String littleText = "";
    public CouponType type = CouponType.ACTIVE;
    public String schemeCode = "";
    public String expiryDate = "";
    public String couponCode = "";
    public int brandId;

    public CouponModel(String bigText, String littleText, CouponType type, int brandId, String schemeCode, String expiryDate, String couponCode) {
        this.bigText = bigText;
        this.littleText = littleText;
        this.brandId = brandId;
        this.type = type;
        this.schemeCode = schemeCode;
        this.expiryDate = expiryDate;
        this.couponCode = couponCode;
    }

    /**
     * This variant takes no brand and leaves brandId at the int default 0, which getBrandId then
     * returns like any real id of 0.
     */
    public CouponModel(String bigText, String littleText, CouponType type, String schemeCode, String expiryDate, String couponCode) {
        this.bigText = bigText;
        this.littleText = littleText;
        this.type = type;
        this.schemeCode = schemeCode;
        this.expiryDate = expiryDate;
        this.couponCode = couponCode;
    }

    public void setBigText(String  bigText){
        this.bigText = bigText;
    }

    public void setLittleText(String littleText){
        this.littleText = littleText;
    }

    public void setType(CouponType type) {
        this.type = type;
    }

    public String getBigText() {
        return bigText;
    }

    public String getLittleText() {
        return littleText;
    }

    public CouponType getType() {
        return type;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
