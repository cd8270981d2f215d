/*
 * Models a profile reply: a wrapper whose getProfile field holds a status flag, a message and a
 * Member record.
 */
package com.fenletor.kabu.restful_web_api.models;

import com.google.gson.annotations.SerializedName;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;

public class MemberProfileContainer {

    /**
     * The field and its getter share the name getProfile. If the object is parsed by field name,
     * "getProfile" is the JSON key.
     */
    GetProfile getProfile;

    public MemberProfileContainer(GetProfile profile){
        this.getProfile = profile;
    }

    public GetProfile getProfile() {
        return getProfile;
    }

    public static class GetProfile {

        boolean Status;
        String msg;

        /**
         * Maps the JSON key "Member" onto the lowercase field member.
         */
        @SerializedName("Member")
        Member member;

        public GetProfile(boolean status, String msg, Member member) {
            this.Status = status;
            this.msg = msg;
            this.member = member;
        }

        public boolean isStatus() {
            return Status;
        }

        public String getMsg() {
            return msg;
        }

        public Member getMember() {
            return member;
        }
    }
}
