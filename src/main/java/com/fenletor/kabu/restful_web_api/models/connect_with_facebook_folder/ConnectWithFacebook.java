package com.fenletor.kabu.restful_web_api.models.connect_with_facebook_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of linking a Facebook account to the member: the result flag and message, and the
 * updated member.
 */
public class ConnectWithFacebook {

    @Expose
    @SerializedName("Status")
    private boolean status;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("Member")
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
