/* Stand-in for OkGo (not served): the global settings (okhttp client, cache mode and time, retry count, common
 * headers and params) and the factory of requests. Requests go through okhttp; callbacks are delivered on the
 * main thread. */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.HeadRequest;
import com.lzy.okgo.request.OptionsRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    /** Milliseconds a stored response stays usable; -1 means forever. */
    private long cacheTime = -1L;
    private int retryCount = 3;
    private HttpHeaders commonHeaders;
    private HttpParams commonParams;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public static <T> HeadRequest<T> head(String url) {
        return new HeadRequest<>(url);
    }

    public static <T> OptionsRequest<T> options(String url) {
        return new OptionsRequest<>(url);
    }

    /** Must be called once, from Application.onCreate. */
    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("OkGo.getInstance().init(application) was not called");
        }
        return context;
    }

    /** The main-thread handler that callbacks are posted to. */
    public Handler getDelivery() {
        return delivery;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public OkGo setCacheTime(long time) {
        cacheTime = time < -1 ? -1 : time;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** How often a request that failed to reach the server is tried again. */
    public OkGo setRetryCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("retryCount must be >= 0");
        }
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Headers sent with every request. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (commonHeaders == null) {
            commonHeaders = new HttpHeaders();
        }
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Parameters sent with every request. */
    public OkGo addCommonParams(HttpParams params) {
        if (commonParams == null) {
            commonParams = new HttpParams();
        }
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** Cancels every queued and running request. */
    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
