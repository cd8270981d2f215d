/*
 * Stand-in for the Facebook SDK's LoginManager: the Facebook SDK is not served here, and
 * Facebook's sign-in service can't be had. Signing in answers with the one local account of
 * stubs/data/facebook_account.json (see com.facebook.LocalFacebookAccount). There is no
 * Facebook activity to return a result through onActivityResult, so the callback last registered
 * (on whichever CallbackManager) is answered directly, posted to the main thread.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LocalFacebookAccount;
import com.facebook.Profile;

import org.json.JSONObject;

import java.util.Collection;

/**
 * Signs the local account in and out.
 */
public class LoginManager {

    private static final String TAG = "LoginManager";
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The callback answers the next sign-in; it replaces any callback registered before. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Clears the current access token and profile. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /**
     * Signs in the local account and answers the registered callback on the main thread:
     * onSuccess with its token, or onError when the account file can't be read. The permissions
     * are only logged.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.d(TAG, "sign-in asked with read permissions " + permissions);
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken token;
                try {
                    JSONObject account = LocalFacebookAccount.read();
                    token = new AccessToken(account.optString(LocalFacebookAccount.KEY_ACCESS_TOKEN),
                            account.optString("id"));
                    AccessToken.setCurrentAccessToken(token);
                    Profile.setCurrentProfile(new Profile(account.optString("id"), account.optString("name")));
                } catch (FacebookException e) {
                    Log.w(TAG, "sign-in failed", e);
                    if (target != null) {
                        target.onError(e);
                    }
                    return;
                }
                Log.d(TAG, "signed in the local account");
                if (target != null) {
                    target.onSuccess(new LoginResult(token));
                } else {
                    Log.w(TAG, "no callback registered for the sign-in");
                }
            }
        });
    }
}
