/* Stand-in for OkGo (not served): cookies per host, kept in SharedPreferences so that they outlive the process
 * until they expire. */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieStore {
    private final SharedPreferences preferences;
    /** host -> cookie key (name@domain@path) -> cookie */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public SPCookieStore(Context context) {
        preferences = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        // Each preference is "host|cookie key" -> the cookie in Set-Cookie form.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String key = entry.getKey();
            int bar = key.indexOf('|');
            if (bar <= 0 || !(entry.getValue() instanceof String)) {
                continue;
            }
            String host = key.substring(0, bar);
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            Cookie cookie = url == null ? null : Cookie.parse(url, (String) entry.getValue());
            if (cookie != null) {
                hostCookies(host).put(key.substring(bar + 1), cookie);
            }
        }
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new LinkedHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String cookieKey(Cookie cookie) {
        // Name, domain and path make the key in this stub, so two cookies that differ only in path
        // are both kept. OkGo's cookie stores key by name and domain, so the later cookie replaces
        // the earlier one.
        return cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        String host = url.host();
        Map<String, Cookie> map = hostCookies(host);
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : newCookies) {
            String key = cookieKey(cookie);
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                map.remove(key);
                editor.remove(host + "|" + key);
            } else {
                map.put(key, cookie);
                // A session cookie is kept too, as OkGo's store does.
                editor.putString(host + "|" + key, cookie.toString());
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(url.host());
        if (map != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : map.values()) {
                if (cookie.expiresAt() >= now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
