/*
 * Static facade over one CommonLogger instance, so every log call through it uses that logger's
 * common tag. Each method passes its tag, message and optional throwable to the matching
 * BaseLogger method: v, d, i, w or e, or the doubled-letter variants for the Long methods.
 */
package cn.jpush.im.android.util;

import cn.jiguang.api.BaseLogger;

public final class LogUtil {
    /**
     * Created at class load and shared by every caller.
     */
    private static BaseLogger logger = new CommonLogger();

    public static void verbose(String tag, String msg) {
        logger.v(tag, msg);
    }

    /**
     * The Long variants call BaseLogger's doubled-letter methods; how their output differs is
     * decided inside BaseLogger.
     */
    public static void verboseLong(String tag, String msg) {
        logger.vv(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logger.d(tag, msg);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable th) {
        logger.d(tag, msg, th);
    }

    public static void debugLong(String tag, String msg) {
        logger.dd(tag, msg);
    }

    public static void info(String tag, String msg) {
        logger.i(tag, msg);
    }

    public static void infoLong(String tag, String msg) {
        logger.ii(tag, msg);
    }

    public static void warn(String tag, String msg) {
        logger.w(tag, msg);
    }

    public static void warnLong(String tag, String msg) {
        logger.ww(tag, msg);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable th) {
        logger.w(tag, msg, th);
    }

    public static void error(String tag, String msg) {
        logger.e(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable th) {
        logger.e(tag, msg, th);
    }

    public static void errorLong(String tag, String msg) {
        logger.ee(tag, msg);
    }

    public static void errorLongWithThrowable(String tag, String msg, Throwable th) {
        logger.ee(tag, msg, th);
    }
}
