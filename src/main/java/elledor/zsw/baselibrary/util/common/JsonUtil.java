package elledor.zsw.baselibrary.util.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Json 工具类 (gson)
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * 对象转 json 字符串
     */
    public static String getJsonString(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * json 字符串转对象; an empty string gives null.
     */
    public static <T> T getObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * json 字符串转泛型对象, e.g. new TypeToken&lt;ArrayList&lt;X&gt;&gt;(){}.
     */
    public static <T> T getObject(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    /**
     * Converts an already parsed value (a response's extraMessage: a map tree, a json string or
     * the object itself) into clazz. null gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObjectFromObject(Object obj, Class<T> clazz) {
        if (obj == null) {
            return null;
        }
        if (clazz.isInstance(obj)) {
            return (T) obj;
        }
        if (obj instanceof String) {
            return GSON.fromJson((String) obj, clazz);
        }
        return GSON.fromJson(GSON.toJsonTree(obj), clazz);
    }

    /**
     * The non-null fields of obj as strings, by their json names. null gives null.
     */
    public static Map<String, String> getMapForObj(Object obj) {
        if (obj == null) {
            return null;
        }
        return toStringMap(GSON.toJsonTree(obj));
    }

    /**
     * The members of a json object as strings. A blank or non-object string gives an empty map.
     */
    public static Map<String, String> getMapForJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        return toStringMap(JsonParser.parseString(json));
    }

    private static Map<String, String> toStringMap(JsonElement element) {
        Map<String, String> map = new LinkedHashMap<>();
        if (element == null || !element.isJsonObject()) {
            return map;
        }
        JsonObject object = element.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            // Primitives keep their plain text; nested objects and arrays stay as json text.
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
