package com.fenletor.kabu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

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
import org.robolectric.shadows.ShadowDialog;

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

    /** Opens the activity the app started with this intent, as Android would; ended after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The fragment main shows in its content frame. */
    protected static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** Waits until main shows a fragment of this class and returns it. */
    protected <T extends Fragment> T shows(final MainActivity main, final Class<T> screen) {
        waitFor(screen.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isInstance(shown(main));
            }
        });
        return screen.cast(shown(main));
    }

    /** Waits until the latest dialog is a showing AlertDialog and returns it. */
    protected AlertDialog latestAlertDialog() {
        waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof AlertDialog && d.isShowing();
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The message text of an AlertDialog. */
    protected static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits until the latest dialog shows and holds the view viewId, and returns it. */
    protected Dialog dialogWith(final int viewId) {
        waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(viewId) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper for millis of its clock. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The label text for key, in the language the app runs in. */
    protected static String label(String key) {
        return DataCollectionHelper.getLabel(key);
    }

    /** The text of the TextView id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id in the fragment's view. */
    protected static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The first view under root (depth first) showing text (a TextView), or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first EditText under root (depth first), or null. */
    protected static EditText findEditText(View root) {
        return (EditText) first(root, EditText.class);
    }

    /** The first view under root (depth first) of this type, or null. */
    protected static View first(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
