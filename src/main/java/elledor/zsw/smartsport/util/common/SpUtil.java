/*
 * Keeps user settings and session values in the app's default SharedPreferences through static
 * helpers. init() must run before any other method, because each of them uses prefs directly.
 * Objects are stored as JSON strings through JsonUtil and parsed back on read. Missing strings
 * default to empty. Most writes use apply(), which saves in the background, while setSysMessage
 * uses commit().
 */
package elledor.zsw.smartsport.util.common;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import elledor.zsw.baselibrary.util.common.JsonUtil;
import elledor.zsw.smartsport.base.BaseApplication;

public class SpUtil {
    /**
     * Stays null until init() runs, so any earlier call throws NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init() {
        prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
    }

    /**
     * A null or empty key skips the removal, but the empty edit is still applied.
     */
    public static void deleteByKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        if (key != null && !key.isEmpty())
            editor.remove(key);
        editor.apply();
    }

    /**
     * A null obj is written as an empty string instead of removing the key, so the key still
     * exists afterwards.
     */
    public static void saveObject(String key, Object obj) {
        SharedPreferences.Editor editor = prefs.edit();
        if (obj != null)
            editor.putString(key, JsonUtil.getJsonString(obj));
        else editor.putString(key, "");
        editor.apply();
    }

    /**
     * A missing key hands an empty string to JsonUtil, so the result for absent data is whatever
     * JsonUtil returns for that input.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        return JsonUtil.getObject(prefs.getString(key, ""), clazz);
    }

    public static void saveInt(String key, int num) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, num);
        editor.apply();
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }


    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    /**
     * Written under the "BLEAddress" key.
     */
    public static void saveAddress(String address) {
        saveString("BLEAddress", address);
    }






    public static String getAccountId() {
        return getString("str_accountId");
    }

    public static String getToken() {
        return getString("str_token");
    }

    // The stored BLE address is not read back; callers always get an empty string.
    public static String getAddress() {
        return "";
    }




    public static String getNickname() {
        return getString("str_nickname");
    }



    public static String getAvatar() {
        return getString("str_avatar");
    }



    public static void setFirst(boolean first) {
        prefs.edit()
                .putBoolean("first", first)
                .apply();
    }

    /**
     * Returns true when the flag was never written, so the first launch reads as first until
     * setFirst(false) is called.
     */
    public static Boolean isFirst() {
        return prefs.getBoolean("first", true);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setSysMessage(boolean first) {
        // Unlike the other setters, commit() writes synchronously on the calling thread, and its
        // success result is ignored.
        prefs.edit()
                .putBoolean("sysmessage", first)
                .commit();
    }

    public static Boolean isSysMessage() {
        return prefs.getBoolean("sysmessage", false);
    }

    public static boolean isRight(){
       // Both the "HAND" and "HOLD" flags default to true when unset.
       return prefs.getBoolean("HAND",true);
    }
    public static void setRight(boolean first) {
        prefs.edit()
                .putBoolean("HAND", first)
                .apply();
    }
    public static boolean isAcross(){
        return prefs.getBoolean("HOLD",true);
    }
    public static void setAcross(boolean first) {
        prefs.edit()
                .putBoolean("HOLD", first)
                .apply();
    }
}
