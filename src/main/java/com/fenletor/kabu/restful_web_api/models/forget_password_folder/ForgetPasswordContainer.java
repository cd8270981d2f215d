/*
 * Gson wrapper holding the ForgetPassword object parsed from the JSON key of that name; the field
 * stays null when the key is absent.
 */
package com.fenletor.kabu.restful_web_api.models.forget_password_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetPasswordContainer {

    @SerializedName("ForgetPassword")
    @Expose
    private ForgetPassword forgetPassword;

    public ForgetPassword getForgetPassword() {
        return forgetPassword;
    }
    public void setForgetPassword(ForgetPassword forgetPassword) {
        this.forgetPassword = forgetPassword;
    }
}
