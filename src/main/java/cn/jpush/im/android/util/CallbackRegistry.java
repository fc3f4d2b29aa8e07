/*
 * Keeps a static registry of callbacks for message operations, where a string key built from a
 * target id, an app key and a message id maps to an integer callback id. That id maps to a
 * three-slot array holding a progress callback, a progress listener and a basic callback.
 * putCallbacks fills both maps, the by-key getters resolve the key to an id and then read one
 * slot, and removeCallbacks drops both entries. Both maps are static, so every caller in the
 * process shares them.
 */
package cn.jpush.im.android.util;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.Map;

public final class CallbackRegistry {
    private static Map<String, Integer> keyToId;
    /**
     * Each array has three slots: index 0 holds the progress callback, index 1 the progress
     * listener, and index 2 the basic callback.
     */
    private static SparseArray<Object[]> idToCallbacks;

    private static final String[] strings;

    public CallbackRegistry() {
    }

    /**
     * Returns slot 0 only when it holds a ProgressUpdateCallback, and logs the hit. An unknown id
     * or an empty slot gives null.
     */
    public static ProgressUpdateCallback getProgressCallback(int callbackId) {
        Object[] callbacks = idToCallbacks.get(callbackId);
        if (callbacks != null && callbacks[0] instanceof ProgressUpdateCallback) {
            LogUtil.debug(strings[4], strings[6] + callbackId + strings[3] + callbacks[0].toString());
            return (ProgressUpdateCallback) callbacks[0];
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getProgressCallback but reads slot 1, and does not log.
     */
    public static ProgressUpdateCallback getProgressListener(int callbackId) {
        Object[] callbacks = idToCallbacks.get(callbackId);
        if (callbacks != null && callbacks[1] instanceof ProgressUpdateCallback) {
            return (ProgressUpdateCallback) callbacks[1];
        } else {
            return null;
        }
    }

    /**
     * Reads slot 2 and logs the hit. An unknown id or an empty slot gives null.
     */
    public static BasicCallback getBasicCallback(int callbackId) {
        Object[] callbacks = idToCallbacks.get(callbackId);
        if (callbacks != null && callbacks[2] instanceof BasicCallback) {
            LogUtil.debug(strings[4], strings[5] + callbackId + strings[3] + callbacks[2].toString());
            return (BasicCallback) callbacks[2];
        } else {
            return null;
        }
    }

    /**
     * Drops the key mapping and the whole slot array for its id, so all three callbacks go at
     * once. Any other key still mapped to that id then resolves to nothing, because the getters
     * return null once the array is gone.
     */
    public static void removeCallbacks(String targetId, String appKey, int messageId) {
        LogUtil.debug(strings[4], strings[10] + targetId + strings[1] + messageId);
        String key = buildKey(targetId, appKey, messageId);
        if (keyToId.get(key) != null) {
            int callbackId = keyToId.get(key).intValue();
            keyToId.remove(key);
            idToCallbacks.remove(callbackId);
        } else {
            // A key that is absent only produces a warning, so removing twice does no harm.
            LogUtil.warn(strings[4], strings[9]);
        }

    }

    /**
     * Needs a non-null appKey and a non-empty targetId, and otherwise logs and returns null. It
     * concatenates targetId, appKey and messageId in that order, with messageId written in
     * decimal.
     */
    private static String buildKey(String targetId, String appKey, int messageId) {
        if (appKey != null && !TextUtils.isEmpty(targetId)) {
            StringBuilder key = new StringBuilder(targetId);
            key.append("");
            key.append(appKey);
            key.append("");
            key.append(messageId);
            return key.toString();
        } else {
            LogUtil.debug(strings[4], strings[7] + appKey + strings[8] + targetId + strings[1] + messageId);
            return null;
        }
    }

    public static ProgressUpdateCallback getProgressCallbackByKey(String targetId, String appKey, int messageId) {
        String key = buildKey(targetId, appKey, messageId);
        // An id of 0 counts as "nothing registered". A key stored with callbackId 0 therefore
        // yields null here, even though getProgressCallback(0) would find the array.
        return keyToId.get(key) != null && keyToId.get(key).intValue() != 0 ? getProgressCallback(keyToId.get(key).intValue()) : null;
    }

    public static ProgressUpdateCallback getProgressListenerByKey(String targetId, String appKey, int messageId) {
        String key = buildKey(targetId, appKey, messageId);
        return keyToId.get(key) != null && keyToId.get(key).intValue() != 0 ? getProgressListener(keyToId.get(key).intValue()) : null;
    }

    public static BasicCallback getBasicCallbackByKey(String targetId, String appKey, int messageId) {
        String key = buildKey(targetId, appKey, messageId);
        return keyToId.get(key) != null && keyToId.get(key).intValue() != 0 ? getBasicCallback(keyToId.get(key).intValue()) : null;
    }

    /**
     * Merges into any array already held for callbackId, and null arguments leave existing slots
     * untouched. For example, one call with only a progress callback and a later call with only a
     * basic callback, both for id 5, leave both slots filled. The key is remapped to callbackId,
     * replacing any earlier id for that key.
     */
    public static void putCallbacks(String targetId, String appKey, int messageId, int callbackId, ProgressUpdateCallback progressCallback, ProgressUpdateCallback progressListener, BasicCallback basicCallback) {
        LogUtil.debug(strings[4], strings[2] + targetId + strings[1] + messageId + strings[0] + callbackId + strings[3] + progressCallback + progressListener + basicCallback);
        String key = buildKey(targetId, appKey, messageId);
        keyToId.put(key, Integer.valueOf(callbackId));
        Object[] callbacks = idToCallbacks.get(callbackId);
        if (callbacks == null) {
            callbacks = new Object[3];
        }

        if (progressCallback != null) {
            callbacks[0] = progressCallback;
        }

        if (progressListener != null) {
            callbacks[1] = progressListener;
        }

        if (basicCallback != null) {
            callbacks[2] = basicCallback;
        }

        // The put is needed when the array was just created. For an existing array it stores the
        // same reference again.
        idToCallbacks.put(callbackId, callbacks);
    }

    // XORs every character with a key chosen by its position modulo 5
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
            case 0:
                key = 98;
                break;
            case 1:
                key = 99;
                break;
            case 2:
                key = 87;
                break;
            case 3:
                key = 109;
                break;
            default:
                key = 16;
            }

            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    static {
        // Filled once at class load, before any static method runs. The getters and log calls
        // index into this table by fixed positions, so its order must stay stable.
        strings = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")};
        keyToId = new HashMap<>();
        idToCallbacks = new SparseArray<>();
    }
}
