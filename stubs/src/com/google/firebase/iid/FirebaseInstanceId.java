/*
 * Stand-in for Firebase's FirebaseInstanceId: firebase-iid is not served here (the class is not
 * on the class path). It issues one registration token per process, a random UUID, and returns
 * that same token on every call.
 */
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Holder of this app instance's registration token.
 */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The registration token, issued on the first call. */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
