/*
 * Reacts to an instance ID token refresh by reading the new token, handing it to
 * DataCollectionHelper, logging it, and then broadcasting a "RegisterPushNotification" intent.
 */
package com.fenletor.kabu.service;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.fenletor.kabu.DataCollectionHelper;

public class AppFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        DataCollectionHelper.setRegID(refreshedToken);
        Log.d("TAGREFRESHED TOKEN: ", refreshedToken);
        // The broadcast goes out only after setRegID has returned, so a receiver that acts on
        // "RegisterPushNotification" runs after the new token has been handed over.
        Intent intent = new Intent("RegisterPushNotification");
        sendBroadcast(intent);
    }
}
