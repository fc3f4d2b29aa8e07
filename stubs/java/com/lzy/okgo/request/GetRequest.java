/* Stand-in for OkGo (not served): a GET request; its params go in the query string. */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder, Callback<T> callback) {
        return builder.url(urlWithParams()).method("GET", null).build();
    }
}
