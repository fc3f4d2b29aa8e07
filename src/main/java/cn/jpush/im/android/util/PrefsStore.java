/*
 * Static key-value store over one SharedPreferences file whose name is decoded at class load. init
 * must run before any getter, putter or nextSequence, because they all use prefs directly. Writes
 * use apply, so this process sees new values at once while the disk write happens later.
 * nextSequence hands out a counter that persists across restarts.
 */
package cn.jpush.im.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class PrefsStore {
    private static final String[] strings;
    private static SharedPreferences prefs;

    /**
     * Only the first call opens the file, and later calls keep it even when given a different
     * Context. Mode 0 is MODE_PRIVATE.
     */
    public static void init(Context ctx) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(strings[1], 0);
        }

    }

    /**
     * Synchronized so two threads can't read the same stored value and hand out the same number.
     * Each call returns (stored % 32767) + 2 and stores that result. For example, a stored 32766
     * gives 32768, and the next call gives 32768 % 32767 + 2 = 3.
     */
    public static synchronized long nextSequence() {
        String key = strings[0];
        // The first-use seed lies in 0..32766, since nextInt excludes 32767; odd values are bumped
        // to the next even number, so 32765 becomes 32766.
        long seq = (long)Math.abs((new Random()).nextInt(32767));
        if (seq % 2L != 0L) {
            ++seq;
        }

        seq = getLong(key, seq);
        seq %= 32767L;
        // The stored value equals the returned one, so the next call continues from it.
        putLong(key, (seq = seq + 2L));
        return seq;
    }

    protected static Boolean getBoolean(String key, boolean defaultValue) {
        return Boolean.valueOf(prefs.getBoolean(key, defaultValue));
    }

    protected static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background without reporting
        // errors.
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    protected static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    protected static void putString(String key, String value) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected static void putLong(String key, long value) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    protected static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    protected static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    protected static void putInt(String key, int value) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    // Unmasks a string stored XOR-ed with a five-char key; at least the first char is always processed
    private static String decode(String value) {
        char[] valueChars = value.toCharArray();
        int i = 0;
        do {
            char a = valueChars[i];
            char b;
            switch(i % 5) {
                case 0:
                    b = 89;
                    break;
                case 1:
                    b = 72;
                    break;
                case 2:
                    b = 35;
                    break;
                case 3:
                    b = 30;
                    break;
                default:
                    b = 93;
            }

            valueChars[i] = (char)(a ^ b);
            ++i;
        } while (i < valueChars.length);

        return (new String(valueChars)).intern();
    }

    static {
        // Index 0 is the sequence key, and index 1 is the preferences file name.
        String[] staticString = new String[] {
                decode(""),
                decode("")
        };
        strings = staticString;
        // Stays null until init runs.
        prefs = null;
    }
}
