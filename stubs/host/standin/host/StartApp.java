/*
 * The host's part of starting the app here: Android itself can't run on this machine, so
 * Robolectric stands in for the device. This starts the stand-in server, points the app at it and
 * launches LaunchActivity exactly as the launcher would, then prints what each screen shows and
 * saves a picture of it under target/screens/. Run it with the README's start command.
 */
package standin.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenletor.kabu.HomeFragment;
import com.fenletor.kabu.LaunchActivity;
import com.fenletor.kabu.MainActivity;
import com.fenletor.kabu.R;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import standin.StandInCalendarProvider;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int screen;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("kabu.port", 0));
        System.setProperty("kabu.host", server.baseUrl());
        System.out.println("Stand-in server: " + server.baseUrl());
        // The device's calendar, where bookings are recorded.
        Robolectric.setupContentProvider(StandInCalendarProvider.class, CalendarContract.AUTHORITY);
        // The app's declared provider that the device creates as the process starts; Robolectric
        // leaves it out.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
            show(launch, "launch");
            Intent next = null;
            long end = System.currentTimeMillis() + 60000;
            while (next == null && System.currentTimeMillis() < end) {
                run(200);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    show(dialog.getWindow().getDecorView(), "launch-dialog");
                    System.out.println("The launch stopped at a dialog; is the stand-in server running?");
                    return;
                }
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("MainActivity did not open within 60 s");
                return;
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            while (!(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof HomeFragment)) {
                run(200);
            }
            run(3000);
            show(main, "main-home");
            System.out.println("Push registrations received: " + server.count("regDevice.ashx"));
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the main looper run for the given time, in real time too, so network answers come, and
     * runs the services the app starts, as the device would: Robolectric only records them.
     */
    private static void run(int millis) throws Exception {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            }
            Thread.sleep(10);
        }
    }

    private void show(Activity activity, String name) throws IOException {
        show(activity.getWindow().getDecorView(), name);
    }

    /** Prints the texts on screen and saves the screen as target/screens/NN-name.png. */
    private void show(View root, String name) throws IOException {
        screen++;
        System.out.println("=== screen " + screen + ": " + name);
        printTexts(root);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", screen, name));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + file.getPath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
