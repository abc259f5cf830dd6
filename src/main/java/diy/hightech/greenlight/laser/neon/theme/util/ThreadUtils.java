package diy.hightech.greenlight.laser.neon.theme.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work off the main thread, and gives a Handler for posting back onto it.
 */
public class ThreadUtils {

    public static void runOnChildThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static Handler getUiThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
