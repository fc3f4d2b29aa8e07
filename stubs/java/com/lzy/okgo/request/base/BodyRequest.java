/* Stand-in for OkGo (not served): a request with a body: a string or JSON text set with upString/upJson, else a
 * multipart form when files were added, else a url-encoded form of the params. The body reports upload
 * progress to the callback. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private final String method;
    private String content;
    private MediaType mediaType;

    public BodyRequest(String url, String method) {
        super(url);
        this.method = method;
    }

    /** Adds a file to upload; the body becomes a multipart form. */
    public R params(String key, File file) {
        // This stub replaces any file already put under the same key. OkGo's HttpParams adds the
        // new file to that key's list, so several files can share one field name there.
        params.put(key, file);
        return (R) this;
    }

    /** Sends {@code string} as the body (text/plain); the params then go in the query string. */
    public R upString(String string) {
        content = string;
        mediaType = MediaType.parse("text/plain;charset=utf-8");
        return (R) this;
    }

    /** Sends {@code json} as the body (application/json); the params then go in the query string. */
    public R upJson(String json) {
        content = json;
        mediaType = MediaType.parse("application/json;charset=utf-8");
        // With upString or upJson set, this stub always moves the text params into the query
        // string (see generateRequest). OkGo's BodyRequest does so only when isSpliceUrl is set,
        // and otherwise leaves them out of the request.
        return (R) this;
    }

    @Override
    protected String cacheKey() {
        // The body text is part of the key in this stub, so posts to the same url with different
        // JSON are cached apart. OkGo builds the key from the url and text params alone.
        return content == null ? urlWithParams() : urlWithParams() + "\n" + content;
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder, Callback<T> callback) {
        RequestBody body = generateRequestBody();
        if (callback != null) {
            body = new ProgressRequestBody(body, callback);
        }
        return builder.url(content == null ? url : urlWithParams()).method(method, body).build();
    }

    private RequestBody generateRequestBody() {
        if (content != null) {
            return RequestBody.create(mediaType, content);
        }
        if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType fileType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(fileType, file));
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return form.build();
    }

    /** Counts the bytes written and posts the progress to the main thread, at most every 300 ms and at the end. */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<?> callback;

        ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastReportTime;
                private long lastReportSize;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.currentTimeMillis();
                    if (now - lastReportTime >= 300 || written == total) {
                        Progress progress = new Progress();
                        progress.totalSize = total;
                        progress.currentSize = written;
                        progress.fraction = total > 0 ? (float) written / total : 0f;
                        long elapsed = lastReportTime == 0 ? 0 : now - lastReportTime;
                        progress.speed = elapsed > 0 ? (written - lastReportSize) * 1000 / elapsed : 0;
                        lastReportTime = now;
                        lastReportSize = written;
                        OkGo.getInstance().getDelivery().post(() -> callback.uploadProgress(progress));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
