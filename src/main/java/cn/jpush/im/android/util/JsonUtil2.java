/*
 * Wraps two Gson instances for JSON conversion. The first maps every field, and the second maps
 * only fields marked with @Expose. Methods with Exposed in their name and toJsonElement use the
 * second, and the rest use the first, so the same object can give different JSON depending on
 * which method is called.
 */
package cn.jpush.im.android.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class JsonUtil2 {
    /**
     * Gson instances are thread-safe, so both are shared by all callers.
     */
    private static Gson plainGson = (new GsonBuilder()).create();
    private static Gson exposeGson = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create();

    public static JsonElement toJsonElement(Object obj) {
        return exposeGson.toJsonTree(obj);
    }

    public static <T> T fromExposedJsonToken(String json, TypeToken<T> token) {
        return exposeGson.fromJson(json, token.getType());
    }

    public static String toJson(Object object) {
        return plainGson.toJson(object);
    }

    public static <T> T fromJsonElement(JsonElement json, Class<T> classOfT) {
        return plainGson.fromJson(json, classOfT);
    }

    /**
     * Gson reads JSON numbers into an Object map as Double, so an integer 5 comes back as 5.0.
     */
    public static Map<String, Object> parseObjectMap(String value) throws JsonSyntaxException {
        return (Map)plainGson.fromJson(value, (new TypeToken<Map<String, Object>>() {
        }).getType());
    }

    public static Map<String, String> parseStringMap(String value) throws JsonSyntaxException {
        return (Map)plainGson.fromJson(value, (new TypeToken<Map<String, String>>() {
        }).getType());
    }

    public static <T> T fromJsonToken(String json, TypeToken<T> tt) {
        return plainGson.fromJson(json, tt.getType());
    }

    public static <T> T fromExposedJson(String json, Class<T> classOfT) {
        return exposeGson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return plainGson.fromJson(json, classOfT);
    }

    public static String toExposedJson(Object src) {
        return exposeGson.toJson(src);
    }
}
