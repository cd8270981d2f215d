/*
 * Stand-in for the Facebook SDK's FacebookCallback: the Facebook SDK is not served here. The app
 * registers one with LoginManager to hear how a sign-in ended.
 */
package com.facebook;

/**
 * Outcome of a Facebook operation: success with a result, cancel, or error.
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
