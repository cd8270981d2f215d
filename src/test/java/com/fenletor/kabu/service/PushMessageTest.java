/*
 * Feeds data messages straight to AppMessagingService and checks the notifications it posts, the
 * intent each one's tap holds and where MainActivity goes for each open_action. A last test starts
 * the Firebase instance-ID service as process start would, then checks that its token is stored
 * and sent with the device's UUID in one regDevice.ashx call. The registration ID lives in static
 * state in DataCollectionHelper, so it is cleared after every test.
 */
package com.fenletor.kabu.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenletor.kabu.AppTestBase;
import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.LaunchActivity;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.news.NewsAdapter;
import com.fenletor.kabu.news.NewsDetailFragment;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.RegIdContainerFold.RegIdContainer;
import com.fenletor.kabu.restful_web_api.models.UUIDObtain;
import com.fenletor.kabu.restful_web_api.save_json.RegIdContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.UUIDObtainJsonStorage;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: a data message becomes a notification that opens the app, and a new token is registered with the server. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppTestBase {

    @After
    public void forgetToken() {
        // Clears the static registration ID so a token stored by one test does not change what the
        // next one registers.
        DataCollectionHelper.setRegID(null);
    }

    @Test
    public void dataMessageShowsANotificationWhoseTapStartsTheAppWithItsAction() {
        Notification notification = receive(server.baseUrl() + "/img/push_01.png", "kabu://news/4");
        assertEquals("kabu_default", notification.getChannelId());
        assertEquals("Spring omakase", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New sets at dinner", notification.extras.getString(Notification.EXTRA_TEXT));
        // The large icon comes from img_url, which points at an image on the test server.
        assertNotNull(notification.getLargeIcon());

        // getSavedIntent reads back the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("kabu://news/4", tap.getStringExtra("open_action"));
        // With the app not running, the tap starts LaunchActivity, which passes open_action on to
        // the MainActivity it starts next.
        Robolectric.buildActivity(LaunchActivity.class, tap).setup();
        MainActivity main = open(MainActivity.class, nextStartedActivity(MainActivity.class));
        assertEquals(4, newsShown(main));
        // After the action is handled, no custom URI is left pending.
        assertNull(DataCollectionHelper.getCustomUri());
    }

    @Test
    public void whileTheAppRunsTheTapOpensTheNewsItNamesAndAnUnknownIdOrOtherActionStaysOnHome() {
        launchToMain();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("open_action", "kabu://news/6"));
        assertEquals(6, newsShown(main));
        // A news id with no item, a web link and the home action all leave MainActivity on Home.
        for (String action : new String[]{"kabu://news/99", "https://www.example.com/promo", "kabu://home"}) {
            main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("open_action", action));
            shows(main, HomeFragment.class);
            assertNull(DataCollectionHelper.getCustomUri());
        }
    }

    /** The id of the news item whose detail main shows. */
    private int newsShown(MainActivity main) {
        // shows returns the fragment in the content frame after checking its class; the id comes
        // from the news object passed in its arguments.
        NewsDetailFragment detail = (NewsDetailFragment) shows(main, NewsDetailFragment.class);
        return ((NewsListContainer.NewsListC.news) detail.getArguments().getSerializable(NewsAdapter.NEWS_OBJECT)).getInt_id();
    }

    @Test
    public void whileTheAppRunsTheTapOpensMainActivityAndEachMessageHasItsOwnNotification() {
        // A running task whose top is MainActivity makes the service treat the app as open, so the
        // tap targets MainActivity directly.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        receive(null, "kabu://a");
        Notification second = receive(null, "kabu://b");

        // The second message adds a notification instead of replacing the first.
        assertEquals(2, notifications().size());
        Intent tap = shadowOf(second.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("kabu://b", tap.getStringExtra("open_action"));
    }

    @Test
    public void theFirstStartsTokenIsStoredAndRegisteredForTheDevice() {
        // Firebase starts the app's instance-ID service as the app's process starts; the device
        // runs it while the splash shows.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppFirebaseInstanceIDService.class.getName(), started.getComponent().getClassName());
        // startCommand runs the service's work once with flags 0 and start id 1.
        Robolectric.buildService(AppFirebaseInstanceIDService.class, started).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, ((RegIdContainer) new RegIdContainerJsonStorage(RuntimeEnvironment.getApplication()).readJsonStringFromFile().getObjectFromJson()).getRegId());

        launchToMain();
        waitFor("the registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.count("regDevice.ashx") == 1;
            }
        });
        // Idling a further second confirms the launch sends one registration, not a second one
        // later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, server.count("regDevice.ashx"));
        Map<String, String> registration = server.lastParams("regDevice.ashx");
        UUIDObtain device = (UUIDObtain) new UUIDObtainJsonStorage(RuntimeEnvironment.getApplication()).readJsonStringFromFile().getObjectFromJson();
        assertEquals(device.getUuid(), registration.get("regId"));
        assertEquals(token, registration.get("receive"));
        assertEquals("android", registration.get("os"));
        assertEquals("tc", registration.get("lang"));
        assertEquals("3.1.1", registration.get("app_version"));
        // The key is absent altogether, not sent empty.
        assertFalse(registration.containsKey("memberID"));
    }

    /**
     * Builds a data-only message and passes it straight to onMessageReceived on a freshly created
     * service, then returns the newest posted notification.
     */
    private Notification receive(String imageUrl, String openAction) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Spring omakase")
                .addData("body", "New sets at dinner")
                .addData("open_action", openAction);
        // Without an image URL, img_url is left out of the message entirely.
        if (imageUrl != null) {
            message.addData("img_url", imageUrl);
        }
        Robolectric.buildService(AppMessagingService.class).create().get().onMessageReceived(message.build());
        List<Notification> all = notifications();
        return all.get(all.size() - 1);
    }

    /**
     * Every notification posted so far through the shadowed NotificationManager, oldest first.
     */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }
}
