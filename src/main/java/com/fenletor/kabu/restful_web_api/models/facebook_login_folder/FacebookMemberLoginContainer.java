/*
 * Gson wrapper around the single Facebook_MemberLogin object of a response, exposed through one
 * getter and setter pair.
 */
package com.fenletor.kabu.restful_web_api.models.facebook_login_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacebookMemberLoginContainer {
    /**
     * Stays null when the response has no Facebook_MemberLogin key, so callers should check before
     * reading it.
     */
    @SerializedName("Facebook_MemberLogin")
    @Expose
    private FacebookMemberLogin facebookMemberLogin;

    public FacebookMemberLogin getFacebookMemberLogin() {
        return facebookMemberLogin;
    }

    public void setFacebookMemberLogin(FacebookMemberLogin facebookMemberLogin) {
        this.facebookMemberLogin = facebookMemberLogin;
    }
}
