/*
 * Wraps a token-login reply whose JSON nests the result under Token_MemberLogin; Gson fills the
 * field from that key and leaves it null when the key is absent.
 */
package com.fenletor.kabu.restful_web_api.models.TokenLoginFolder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenLoginContainer {
    @SerializedName("Token_MemberLogin")
    @Expose
    private TokenMemberLogin tokenMemberLogin;


    public TokenMemberLogin getTokenMemberLogin() {
        return tokenMemberLogin;
    }

    public void setTokenMemberLogin(TokenMemberLogin tokenMemberLogin) {
        this.tokenMemberLogin = tokenMemberLogin;
    }
    
}
