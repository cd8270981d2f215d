/*
 * Models a member login reply: a wrapper around Kabu_MemberLogin, which carries a status flag, a
 * message, a token string and a Member record.
 */
package com.fenletor.kabu.restful_web_api.models;

import com.google.gson.annotations.SerializedName;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;

public class KabuMemberLoginContainer {

    /**
     * Set by the constructor and read through getKabu_MemberLogin.
     */
    KabuMemberLoginC Kabu_MemberLogin;

    public KabuMemberLoginContainer(KabuMemberLoginC loginContainer) {
        Kabu_MemberLogin = loginContainer;
    }

    public KabuMemberLoginContainer.KabuMemberLoginC getKabu_MemberLogin() {
        return Kabu_MemberLogin;
    }

    public static class KabuMemberLoginC {

        boolean Status;
        String msg;
        String token;

        /**
         * Maps the JSON key "Member" onto the lowercase field. Without the annotation, Gson would
         * look for "member".
         */
        @SerializedName("Member")
        Member member;

        /**
         * The lowercase status parameter fills the capitalised Status field.
         */
        public KabuMemberLoginC(boolean status, String msg, String token, Member member) {
            this.Status = status;
            this.msg = msg;
            this.token = token;
            this.member = member;
        }

        public boolean isStatus() {
            return Status;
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

}
