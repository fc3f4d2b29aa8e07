package util;

import android.os.Build;

/**
 * Android version checks.
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    /**
     * True on Android 4.1 (API 16) and later.
     */
    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
