/*
 * Gathers a coupon query result: a success flag, a message, point details, the coupon status texts
 * and an array of coupons. Each member is a plain field with a getter and setter and no
 * annotations, so field names such as Status and CouponStatus are the keys a reflective mapper
 * would use.
 */
package com.fenletor.kabu.restful_web_api.models.others;

public class GetCoupon {

    private String msg;

    /**
     * A primitive, so getStatus returns false whenever it was never set.
     */
    private boolean Status;

    private PointDetails[] PointDetails;

    private CouponStatus CouponStatus;

    private Coupon coupon[];

    public boolean getStatus ()
    {
        return Status;
    }

    public void setStatus (boolean Status)
    {
        this.Status = Status;
    }

    public CouponStatus getCouponStatus() { return CouponStatus;}

    public void setCouponStatus(CouponStatus CouponStatus)
    {
        this.CouponStatus = CouponStatus;
    }

    public PointDetails[] getPointDetails() {
        return PointDetails;
    }

    public void setPointDetails(PointDetails[] PointDetails)
    {
        this.PointDetails = PointDetails;
    }

    public String getMsg ()
    {
        return msg;
    }

    public void setMsg (String msg)
    {
        this.msg = msg;
    }

    public Coupon[] getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon[] coupon)
    {
        this.coupon = coupon;
    }

    @Override
    public String toString()
    {
        // Arrays are concatenated directly, so PointDetails and coupon print as a type-and-hash
        // string, not their elements.
        return "ClassPojo [Status = "+Status+", CouponStatus = "+CouponStatus+", PointDetails = "+ PointDetails + ", msg = "+msg+", coupon = "+coupon+"]";
    }

}
