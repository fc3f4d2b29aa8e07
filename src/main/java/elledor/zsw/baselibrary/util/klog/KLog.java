package elledor.zsw.baselibrary.util.klog;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logging to android.util.Log. Without a tag the caller's class name is the tag, and every
 * message starts with the calling place, e.g. "[(LoginActivity.java:42)#onClick] ".
 */
public class KLog {

    private static final String FUSION_TAG = "pFusion";
    private static final int JSON_INDENT = 4;

    public static void d(String msg) {
        log(Log.DEBUG, null, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, null, msg);
    }

    public static void w(String msg) {
        log(Log.WARN, null, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, null, msg);
    }

    /**
     * Logs only the calling place, at assert level.
     */
    public static void a() {
        log(Log.ASSERT, null, "execute");
    }

    /**
     * Logs json indented; text that is not json is logged as it is.
     */
    public static void json(String json) {
        String msg = json;
        if (json != null) {
            try {
                String s = json.trim();
                if (s.startsWith("{")) {
                    msg = new JSONObject(s).toString(JSON_INDENT);
                } else if (s.startsWith("[")) {
                    msg = new JSONArray(s).toString(JSON_INDENT);
                }
            } catch (JSONException ignored) {
                // logged unformatted
            }
        }
        log(Log.DEBUG, null, msg);
    }

    /**
     * Logs raw sensor (fusion) data under its own tag, so the stream can be filtered alone.
     */
    public static void pFusion(String data) {
        log(Log.DEBUG, FUSION_TAG, data);
    }

    private static void log(int priority, String tag, String msg) {
        StackTraceElement caller = findCaller();
        String place = "";
        if (caller != null) {
            String className = caller.getClassName();
            if (tag == null) {
                tag = className.substring(className.lastIndexOf('.') + 1);
                int inner = tag.indexOf('$');
                if (inner > 0) {
                    tag = tag.substring(0, inner);
                }
            }
            place = "[(" + caller.getFileName() + ":" + caller.getLineNumber() + ")#" + caller.getMethodName() + "] ";
        }
        if (tag == null) {
            tag = "KLog";
        }
        Log.println(priority, tag, place + (msg == null ? "null" : msg));
    }

    /**
     * The first frame after this class's own frames (the VM's frames come before them).
     */
    private static StackTraceElement findCaller() {
        String self = KLog.class.getName();
        boolean inSelf = false;
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (self.equals(element.getClassName())) {
                inSelf = true;
            } else if (inSelf) {
                return element;
            }
        }
        return null;
    }
}
