/* Stand-in for OkGo (not served): the common part of a request: url, tag, headers, params, cache mode, and
 * execute, which sends it with okhttp (retrying failed connections retryCount times) and posts the outcome to
 * the main thread. With REQUEST_FAILED_READ_CACHE the response text is stored, and a later failed request gets
 * it through onCacheSuccess. */
package com.lzy.okgo.request.base;

import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> implements Serializable {
    protected final String url;
    protected transient Object tag;
    protected CacheMode cacheMode;
    protected long cacheTime;
    protected int retryCount;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        cacheMode = okGo.getCacheMode();
        cacheTime = okGo.getCacheTime();
        retryCount = okGo.getRetryCount();
        headers.put(okGo.getCommonHeaders());
        params.put(okGo.getCommonParams());
    }

    /** Tags the okhttp request (okhttp3.Request.tag()). */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Adds each entry as a text parameter. */
    public R params(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The url with the text parameters in its query string. */
    protected String urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build().toString();
    }

    /** Finishes the okhttp request: url, method and body; the builder already holds headers and tag. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder, Callback<T> callback);

    /** The key the response is stored under. */
    protected String cacheKey() {
        return urlWithParams();
    }

    /** Sends the request; the callback hears of it on the main thread. */
    public void execute(Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        okhttp3.Request request = generateRequest(builder, callback);
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retries < retryCount) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                failed(callback, request, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    failed(callback, request, response,
                            new IOException("network error! http response code is " + code));
                    return;
                }
                try {
                    // The body is read once, so that it can be both converted and stored.
                    ResponseBody body = response.body();
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    MediaType type = body == null ? null : body.contentType();
                    T data = callback.convertResponse(
                            response.newBuilder().body(ResponseBody.create(type, bytes)).build());
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        saveCache(new String(bytes, StandardCharsets.UTF_8));
                    }
                    deliver(() -> callback.onSuccess(Response.success(false, data, response)), callback);
                } catch (Throwable t) {
                    failed(callback, request, response, t);
                }
            }
        });
    }

    private void failed(Callback<T> callback, okhttp3.Request request, okhttp3.Response raw, Throwable error) {
        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            String cached = readCache();
            if (cached != null) {
                try {
                    okhttp3.Response cachedResponse = new okhttp3.Response.Builder().request(request)
                            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, cached)).build();
                    T data = callback.convertResponse(cachedResponse);
                    deliver(() -> callback.onCacheSuccess(Response.success(true, data, cachedResponse)), callback);
                    return;
                } catch (Throwable ignored) {
                    // An unreadable stored response counts as none.
                }
            }
        }
        deliver(() -> callback.onError(Response.error(false, raw, error)), callback);
    }

    private void deliver(Runnable outcome, Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(() -> {
            outcome.run();
            callback.onFinish();
        });
    }

    private SharedPreferences cachePreferences() {
        return OkGo.getInstance().getContext().getSharedPreferences("okgo_cache", 0);
    }

    private void saveCache(String body) {
        cachePreferences().edit().putString(cacheKey(), body)
                .putLong(cacheKey() + "|time", System.currentTimeMillis()).apply();
    }

    /** The stored response text, or null when there is none or it is older than cacheTime. */
    private String readCache() {
        SharedPreferences preferences = cachePreferences();
        String key = cacheKey();
        long savedAt = preferences.getLong(key + "|time", 0L);
        if (cacheTime != -1 && System.currentTimeMillis() - savedAt > cacheTime) {
            return null;
        }
        return preferences.getString(key, null);
    }
}
