/* Stand-in for OkGo (not served): a HEAD request; its params go in the query string. */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class HeadRequest<T> extends Request<T, HeadRequest<T>> {
    public HeadRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder, Callback<T> callback) {
        return builder.url(urlWithParams()).method("HEAD", null).build();
    }
}
