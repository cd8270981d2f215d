/*
 * Stand-in for Firebase's FirebaseInstanceId: firebase-iid is not served here (the class is not
 * on the class path). It issues this app instance's registration token, a random UUID, once and
 * keeps it in the app's preferences; on the app's first start it issues it and starts the app's
 * service declared for INSTANCE_ID_EVENT, as the SDK does.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.UUID;

/**
 * Holder of this app instance's registration token.
 */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String TOKEN = "token";

    private SharedPreferences store;
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Called by FirebaseInitProvider when the app's process starts. */
    public synchronized void start(Context context) {
        store = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        token = store.getString(TOKEN, null);
        if (token == null) {
            getToken();
            Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
            ResolveInfo service = context.getPackageManager().resolveService(event, 0);
            if (service != null) {
                context.startService(event.setClassName(context, service.serviceInfo.name));
            }
        }
    }

    /** The registration token, issued on the first call. */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
            if (store != null) {
                store.edit().putString(TOKEN, token).apply();
            }
        }
        return token;
    }
}
