package elledor.zsw.smartsport;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elledor.zsw.smartsport.module.common.ui.WelcomeActivity;

/**
 * The README's start command: starts the stand-in API server and the launcher activity under
 * Robolectric, follows the screens it opens and prints each one with the texts it shows.
 * Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        AppTestSupport.startServer();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int step = 0; step < 5; step++) {
            AppTestSupport.settle(500);
            AppTestSupport.advance(3500);
            AppTestSupport.settle(500);
            print(activity);
            Intent next = AppTestSupport.nextStarted(activity);
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppTestSupport.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + AppTestSupport.texts(dialog.getWindow().getDecorView()));
        }
    }
}
