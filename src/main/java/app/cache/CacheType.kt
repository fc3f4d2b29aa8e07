package app.cache

/**
 * Kinds of cache implementation.
 */
enum class CacheType {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    /**
     * The HASH_MAP default is private to this companion and is not visible to callers.
     */
    companion object {
        /**
         * The default cache type.
         */
        private val defaultType: CacheType = HASH_MAP
    }
}
