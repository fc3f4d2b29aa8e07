/* Stand-in for OkGo (not served): where CookieJarImpl keeps cookies. */
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    /** Keeps the cookies a response to {@code url} set, replacing those of the same name. */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies that a request to {@code url} should send. */
    List<Cookie> loadCookie(HttpUrl url);
}
