/*
 * Stand-in for the Facebook SDK's LoginResult: the Facebook SDK is not served here. The stand-in
 * LoginManager hands one to the registered callback after signing in the local account.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Result of a successful sign-in.
 */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
