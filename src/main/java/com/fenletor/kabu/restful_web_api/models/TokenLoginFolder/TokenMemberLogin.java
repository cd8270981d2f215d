package com.fenletor.kabu.restful_web_api.models.TokenLoginFolder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the token login reply: the result flag and message, a fresh token and the member.
 */
public class TokenMemberLogin {

    /**
     * Primitive, so a missing "Status" key reads as false.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("Member")
    @Expose
    private Member member;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public Member getMember() {
        return member;
    }
}
