/*
 * Finds the launcher activity through the package manager, builds it, and lets three seconds of
 * main-looper time pass so the splash's posted work runs. It then builds whatever activity the
 * splash started. `open` loads each activity by the class name in the intent's component, so
 * neither screen is named in the test.
 */
package diy.hightech.greenlight.laser.neon.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, with Robolectric as the host: launches the manifest's launcher activity, runs the
 * clock through the countdown, opens the screen it starts and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Set before any activity is built, so log lines written during the splash's creation
        // reach standard output too.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Advances the paused main-looper clock by three seconds and runs every task posted for
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Returns null if the splash started nothing, and `open` would then fail on
        // `getComponent()`.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Shown: " + screen.getLocalClassName() + ", opened from " + splash.getLocalClassName());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component, whose class is loaded by reflection.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // `setup()` carries the activity through create, start and resume, so it is fully shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
