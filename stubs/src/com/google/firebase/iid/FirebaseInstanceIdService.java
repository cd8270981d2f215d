/*
 * Stand-in for Firebase's FirebaseInstanceIdService: firebase-iid is not served here (the class
 * is not on the class path). Each start of the service (the manifest declares the app's subclass
 * for the INSTANCE_ID_EVENT action) calls onTokenRefresh once, then the service stops itself.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service whose subclass hears that the registration token is new.
 */
public class FirebaseInstanceIdService extends Service {

    /** Called when a registration token was issued; read it with FirebaseInstanceId.getToken. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
