package com.fenletor.kabu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenletor.kabu.singleton.AboutMenuButtonSingleton;
import com.fenletor.kabu.singleton.BookingButtonSingleton;
import com.fenletor.kabu.singleton.IqueueMenuButtonSingleton;
import com.fenletor.kabu.singleton.MemberQrCodeButtonSingleton;
import com.fenletor.kabu.singleton.MyBookingStatusButtonSingleton;
import com.fenletor.kabu.singleton.SettingMenuButtonSingleton;
import com.fenletor.kabu.singleton.StatusMenuButtonSingleton;
import com.fenletor.kabu.singleton.UpperRightCornerNewsButtonSingleton;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in server: starts the server, points the
 * app's REST clients at it, and lets the main looper run until the app's callbacks have come.
 */
public abstract class AppTestBase {
    protected StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void startServer() {
        // Each test is a fresh start of the app; the button flags would otherwise outlive it.
        AboutMenuButtonSingleton.getInstance().resetButton();
        BookingButtonSingleton.getInstance().resetButton();
        IqueueMenuButtonSingleton.getInstance().resetButton();
        MemberQrCodeButtonSingleton.getInstance().resetButton();
        MyBookingStatusButtonSingleton.getInstance().resetButton();
        SettingMenuButtonSingleton.getInstance().resetButton();
        StatusMenuButtonSingleton.getInstance().resetButton();
        UpperRightCornerNewsButtonSingleton.getInstance().resetButton();
        server = StandInServer.start(0);
        System.setProperty("kabu.host", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // Home's brand strip scrolls on its own thread until Home pauses; ending the activities
        // keeps it from reaching into the next test.
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already ended by the app
            }
        }
        if (server != null) {
            server.stop();
        }
        System.clearProperty("kabu.host");
    }

    /** Runs the main looper in 50 ms steps until the condition holds, or fails after about 20 s. */
    protected void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts and checks its class. */
    protected Intent nextStartedActivity(final Class<? extends Activity> expected) {
        final Intent[] started = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Starts the app from LaunchActivity, runs the launch chain and returns MainActivity as the app opens it. */
    protected MainActivity launchToMain() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent main = nextStartedActivity(MainActivity.class);
        assertEquals(true, launch.isFinishing());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        opened.add(controller);
        return controller.get();
    }
}
