/*
 * Queues a runnable on the main looper, so it runs later rather than inline.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {

    public static void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
