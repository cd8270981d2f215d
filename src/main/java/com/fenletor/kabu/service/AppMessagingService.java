/*
 * Turns each incoming data message into a system notification. onMessageReceived copies title,
 * body, img_url and open_action from the data payload into instance fields, downloads the optional
 * image, then takes the Oreo-or-later path or the older builder path. Both paths draw fresh
 * request-code and notification-id values from counters kept in default SharedPreferences. They
 * open MainActivity or LaunchActivity depending on whether isPackageRunning finds a task topped by
 * this package.
 */
package com.fenletor.kabu.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenletor.kabu.LaunchActivity;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class AppMessagingService extends FirebaseMessagingService {
    /**
     * These fields are overwritten on every message and only carry values from onMessageReceived
     * into the send methods.
     */
    String receiveMessage, title;
    String TAG = AppMessagingService.class.getSimpleName();
    String action;
    String imageUrl;
    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        // A message with no data payload produces no notification at all.
        if (remoteMessage.getData().isEmpty()) {
            return;
        }

        // Check if message contains a data payload.
        if (!remoteMessage.getData().isEmpty()) {
            Log.i(TAG + "Message data payload : ", remoteMessage.getData().toString());
            // A key missing from the payload yields null, so the title, text or action may be
            // null.
            title = remoteMessage.getData().get("title");
            receiveMessage = remoteMessage.getData().get("body");
            imageUrl = remoteMessage.getData().get("img_url");
            action = remoteMessage.getData().get("open_action");
            // The bitmap field outlives each call, so it is reset to keep an earlier message's
            // image off a message without img_url.
            bitmap = null;

            if (imageUrl != null && !imageUrl.isEmpty()) {
                // The download runs synchronously before the notification is built; on any failure
                // the result is null and no large icon is set.
                bitmap = getBitmapfromUrl(imageUrl);
            }
        }
        // API 26 and above require a notification channel, which only sendNotificationInOreo
        // creates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendNotificationInOreo(receiveMessage, bitmap, action, title);
        } else {
            sendNotification(receiveMessage, bitmap, action, title);
        }

    }

    /**
     * For API 26
     **/
    public void sendNotificationInOreo(String msg, Bitmap bitmap, String action, String title) {

        // The counter makes each PendingIntent request code distinct: first call reads 0, stores 1
        // and uses 1. Intents that differ only in extras would otherwise match one PendingIntent
        // and share one open_action.
        SharedPreferences sharedPreferencesRequestCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int requestCode = sharedPreferencesRequestCode.getInt("requestCode", 0);
        SharedPreferences.Editor editor = sharedPreferencesRequestCode.edit();
        editor.putInt("requestCode", requestCode + 1).apply();


        Intent intent = null;
        // MainActivity is opened when a task of this app is on top of its stack; otherwise the app
        // starts through LaunchActivity.
        if (isPackageRunning(this)) {
            intent = new Intent(this, MainActivity.class);

        } else {
            intent = new Intent(this, LaunchActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("open_action", action);
        // FLAG_ONE_SHOT lets the PendingIntent fire only once, and FLAG_IMMUTABLE stops the
        // receiver from altering the intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode + 1, intent ,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is rebuilt and registered on each message; registering an existing channel
        // id again is allowed by the platform.
        NotificationChannel mChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), "Kabu", NotificationManager.IMPORTANCE_HIGH);
        mChannel.setDescription("Kabu");
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        mChannel.setLightColor(ContextCompat.getColor(this, R.color.colorMainRed));
        Notification.Builder b = new Notification.Builder(this, getString(R.string.default_notification_channel_id));
        b.setSmallIcon(R.mipmap.ic_launcher)
                .setColor(ContextCompat.getColor(this, R.color.color_red))
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setChannelId(getString(R.string.default_notification_channel_id))
                .setContentIntent(contentIntent);

        if (bitmap != null) {
            b.setLargeIcon(bitmap);
        }
        // A second persisted counter gives each notification its own id, for example 0 stored
        // becomes 1 used, so a new notification does not replace the previous one.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int notificationId = sharedPreferences.getInt("notificationId", 0);
        SharedPreferences.Editor editorNotificationId = sharedPreferences.edit();
        editorNotificationId.putInt("notificationId", notificationId + 1).apply();

        // Channel creation and posting are both skipped if the system service is unavailable.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
            notificationManager.notify(notificationId + 1, b.build());
        }
    }


    /**
     * For Others
     **/
    public void sendNotification(String result, Bitmap bitmap, String action, String title) {

        SharedPreferences sharedPreferencesRequestCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int requestCode = sharedPreferencesRequestCode.getInt("requestCode", 0);
        SharedPreferences.Editor editorRequestCode = sharedPreferencesRequestCode.edit();
        editorRequestCode.putInt("requestCode", requestCode + 1).apply();


        // This path sets no channel and so serves only devices below API 26, where channels do not
        // exist.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

        SharedPreferences sharedPreferencesNotification = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int notificationId = sharedPreferencesNotification.getInt("notificationId", 0);
        SharedPreferences.Editor editorNotificationId = sharedPreferencesNotification.edit();
        editorNotificationId.putInt("notificationId", notificationId + 1).apply();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = null;

        if (isPackageRunning(this)) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LaunchActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("open_action", action);

        PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode +1 , intent ,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(result)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        if (bitmap != null) {
            mBuilder.setLargeIcon(bitmap);
        }

        // ContextCompat supplies the colour on API 21 and above; older releases use the Resources
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(this, R.color.colorMainRed));
        } else {
            mBuilder.setColor(getResources().getColor(R.color.colorMainRed));
        }

        if (notificationManager != null) {
            notificationManager.notify(notificationId + 1, mBuilder.build());
        }

    }

    /**
     * Opens an HTTP connection to the URL and decodes the response stream into a Bitmap. Any
     * exception, including a malformed URL or I/O error, is caught and null is returned. The
     * finally block always closes the stream and disconnects, whether decoding succeeded or not.
     */
    private Bitmap getBitmapfromUrl(String jsonUrl) {
        Bitmap bitmap;
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(jsonUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.getDoInput();
            input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Scans the running tasks and returns true if any task's top activity belongs to this app's
     * package. The loop does not stop at the first match, so it always checks every task.
     */
    private Boolean isPackageRunning(Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

        Boolean isActivityFound = false;

        // Integer.MAX_VALUE asks for as many tasks as the system will report; newer platform
        // releases return only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> services = manager.getRunningTasks(Integer.MAX_VALUE);

        for (int i = 0; i < services.size(); i++) {

            if (packageName.equals(services.get(i).topActivity.getPackageName())) {

                isActivityFound = true;
            }
        }
        return isActivityFound;
    }
}
