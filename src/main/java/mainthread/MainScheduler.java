package mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs ActionObservable steps on the main thread: at once when already there, else posted to the
 * main looper.
 */
public final class MainScheduler implements Executor {

    private static final MainScheduler INSTANCE = new MainScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainScheduler() {
    }

    public static Executor main() {
        return INSTANCE;
    }

    public static Executor get() {
        return INSTANCE;
    }

    public static Executor instance() {
        return INSTANCE;
    }

    public static Executor mainThread() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
