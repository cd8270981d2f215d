/*
 * Gson model for one menu category row, mapping int_id, int_brand_id, str_menu_cate_code,
 * str_menu_cate_name and str_icon_image onto fields with plain accessors.
 */
package com.fenletor.kabu.restful_web_api.models.menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuCategory {
    /**
     * Ids are boxed Integers, so a missing or null key leaves them null, and unboxing them without
     * a check throws NullPointerException.
     */
    @SerializedName("int_id")
    @Expose
    private Integer intId;
    @SerializedName("int_brand_id")
    @Expose
    private Integer intBrandId;
    @SerializedName("str_menu_cate_code")
    @Expose
    private String strMenuCateCode;
    @SerializedName("str_menu_cate_name")
    @Expose
    private String strMenuCateName;
    /**
     * Holds the icon image value exactly as sent; nothing here checks or resolves it.
     */
    @SerializedName("str_icon_image")
    @Expose
    private String strIconImage;

    public Integer getIntId() {
        return intId;
    }

    public void setIntId(Integer intId) {
        this.intId = intId;
    }

    public Integer getIntBrandId() {
        return intBrandId;
    }

    public void setIntBrandId(Integer intBrandId) {
        this.intBrandId = intBrandId;
    }

    public String getStrMenuCateCode() {
        return strMenuCateCode;
    }

    public void setStrMenuCateCode(String strMenuCateCode) {
        this.strMenuCateCode = strMenuCateCode;
    }

    public String getStrMenuCateName() {
        return strMenuCateName;
    }

    public void setStrMenuCateName(String strMenuCateName) {
        this.strMenuCateName = strMenuCateName;
    }

    public String getStrIconImage() {
        return strIconImage;
    }

    public void setStrIconImage(String strIconImage) {
        this.strIconImage = strIconImage;
    }
}
