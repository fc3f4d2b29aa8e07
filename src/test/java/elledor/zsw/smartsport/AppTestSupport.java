package elledor.zsw.smartsport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/** Shared by the tests: the stand-in API server, once per JVM, and small helpers on screens. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts stubs/server's API stand-in on the port the surefire settings give (api.port). */
    public static synchronized void startServer() throws Exception {
        if (System.getProperty("apistub.running") == null) {
            ApiServer.main(new String[]{System.getProperty("api.port", "18089")});
            System.setProperty("apistub.running", "1");
        }
    }

    /** A fresh account on the stand-in, logged in on the app as the login screen leaves it: {accountId, token, phone}. */
    public static String[] logIn(String password) throws Exception {
        String[] acc = apistub.ServerDriver.newAccount(password);
        elledor.zsw.smartsport.util.common.SpUtil.saveString("str_accountId", acc[0]);
        elledor.zsw.smartsport.util.common.SpUtil.saveString("str_token", acc[1]);
        return acc;
    }

    /** Runs the main looper until the HTTP replies (delivered on it) and delayed posts are handled. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    public static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that the given one started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Every text that a visible TextView under the view shows. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
