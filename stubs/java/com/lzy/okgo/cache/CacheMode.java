/* Stand-in for OkGo (not served): how a request uses the response cache. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; the HTTP cache headers are left to okhttp. */
    DEFAULT,
    /** Network first; when the request fails, the last stored response is handed to onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE
}
