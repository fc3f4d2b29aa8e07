package cache;

import android.util.LruCache;

/**
 * An in-memory cache that drops the least recently used entries once the total size passes
 * maxSize; subclasses say what an entry weighs in sizeOf (1 by default).
 */
public class MemoryCache<K, V> extends LruCache<K, V> {

    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
