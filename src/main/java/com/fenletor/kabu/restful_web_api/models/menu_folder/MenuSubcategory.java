/*
 * Gson model for one menu subcategory row, mapping int_id, int_cate_id, str_menu_subcate_code and
 * str_menu_subcate_name onto fields with plain accessors.
 */
package com.fenletor.kabu.restful_web_api.models.menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuSubcategory {
    @SerializedName("int_id")
    @Expose
    private Integer intId;
    /**
     * A separate key from int_id; like int_id it is a boxed Integer, so it reads back null when
     * the JSON omits it.
     */
    @SerializedName("int_cate_id")
    @Expose
    private Integer intCateId;
    @SerializedName("str_menu_subcate_code")
    @Expose
    private String strMenuSubcateCode;
    /**
     * Name and code are stored as sent, with no trimming or checks.
     */
    @SerializedName("str_menu_subcate_name")
    @Expose
    private String strMenuSubcateName;

    public Integer getIntId() {
        return intId;
    }

    public void setIntId(Integer intId) {
        this.intId = intId;
    }

    public Integer getIntCateId() {
        return intCateId;
    }

    public void setIntCateId(Integer intCateId) {
        this.intCateId = intCateId;
    }

    public String getStrMenuSubcateCode() {
        return strMenuSubcateCode;
    }

    public void setStrMenuSubcateCode(String strMenuSubcateCode) {
        this.strMenuSubcateCode = strMenuSubcateCode;
    }

    public String getStrMenuSubcateName() {
        return strMenuSubcateName;
    }

    public void setStrMenuSubcateName(String strMenuSubcateName) {
        this.strMenuSubcateName = strMenuSubcateName;
    }
}
