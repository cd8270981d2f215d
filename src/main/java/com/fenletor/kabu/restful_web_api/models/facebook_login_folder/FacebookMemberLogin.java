package com.fenletor.kabu.restful_web_api.models.facebook_login_folder;

import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the Facebook login reply: the result flag and message, and the member on success.
 */
public class FacebookMemberLogin {

    /**
     * Primitive, so a missing "Status" key reads as false.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("Member")
    @Expose
    private Member member;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Member getMember() {
        return member;
    }
}
