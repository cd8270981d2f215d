/*
 * Stand-in for the Facebook SDK's AccessToken: the Facebook SDK is not served here. The stand-in
 * sign-in issues one for the local account (see LocalFacebookAccount); logging out clears it.
 */
package com.facebook;

/**
 * Access token of the signed-in account, and the process-wide current token.
 */
public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    String getUserId() {
        return userId;
    }

    /** The signed-in token, or null when nobody is signed in. */
    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
