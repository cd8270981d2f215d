/*
 * Gson model mapping the keys int_id, int_subcate_id and str_menu_file onto three fields with
 * plain accessors.
 */
package com.fenletor.kabu.restful_web_api.models.menu_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuSubcategoryFile {
    @SerializedName("int_id")
    @Expose
    private Integer intId;
    /**
     * Boxed Integer ids read back null when their key is absent, so compare them with equals
     * rather than ==.
     */
    @SerializedName("int_subcate_id")
    @Expose
    private Integer intSubcateId;
    @SerializedName("str_menu_file")
    @Expose
    private String strMenuFile;

    public Integer getIntId() {
        return intId;
    }

    public void setIntId(Integer intId) {
        this.intId = intId;
    }

    public Integer getIntSubcateId() {
        return intSubcateId;
    }

    public void setIntSubcateId(Integer intSubcateId) {
        this.intSubcateId = intSubcateId;
    }

    public String getStrMenuFile() {
        return strMenuFile;
    }

    public void setStrMenuFile(String strMenuFile) {
        this.strMenuFile = strMenuFile;
    }
}
