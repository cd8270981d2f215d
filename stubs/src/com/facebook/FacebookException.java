/*
 * Stand-in for the Facebook SDK's FacebookException: the Facebook SDK is not served here. The
 * stand-in login hands it to FacebookCallback.onError when the local account can't be read.
 */
package com.facebook;

/**
 * Failure reported by the stand-in Facebook sign-in.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
