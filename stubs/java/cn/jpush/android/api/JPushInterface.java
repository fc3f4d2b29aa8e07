/* Stand-in for JPush (not served): no push service is reached; the alias and tags of this device are kept in
 * memory and the callback hears of it on the main thread. */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    /** Sets the alias and the tags; a null argument leaves that one unchanged. */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
                                       TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags = new HashSet<>(newTags);
            }
        }
        if (callback != null) {
            String resultAlias = alias;
            Set<String> resultTags = tags;
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, resultAlias, resultTags));
        }
    }
}
