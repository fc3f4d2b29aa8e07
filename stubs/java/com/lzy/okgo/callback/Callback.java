/* Stand-in for OkGo (not served): what a request reports. convertResponse runs on okhttp's thread, every other
 * method on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /** Turns the raw response into the body type; runs off the main thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    /** The stored response, given when the request failed and the cache mode allows it. */
    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    /** Last call for a request, after onSuccess, onCacheSuccess or onError. */
    void onFinish();

    /** Bytes of the request body sent so far. */
    void uploadProgress(Progress progress);
}
