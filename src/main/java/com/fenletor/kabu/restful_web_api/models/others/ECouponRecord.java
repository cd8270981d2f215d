/*
 * Carries a single SchemeCode string with a getter, a setter and a toString that prints it inside
 * a ClassPojo label; a null code prints as null.
 */
package com.fenletor.kabu.restful_web_api.models.others;

public class ECouponRecord  {

    private String SchemeCode;

    public String getSchemeCode ()
    {
        return SchemeCode;
    }

    public void setSchemeCode (String SchemeCode)
    {
        this.SchemeCode = SchemeCode;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [SchemeCode = "+SchemeCode+"]";
    }

}
