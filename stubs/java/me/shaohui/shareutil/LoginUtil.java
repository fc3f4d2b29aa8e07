/* Stand-in for ShareUtil (not served): third-party sign-in (QQ = 1, WeChat = 3). No platform app or sign-in
 * service is reached: a platform that ShareManager was configured for signs in at once, with an openid made on
 * this device (random, then kept, one per platform) and a fresh access token; the result comes on the main
 * thread. */
package me.shaohui.shareutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;
import me.shaohui.shareutil.login.result.BaseToken;
import me.shaohui.shareutil.login.result.BaseUser;
import me.shaohui.shareutil.login.result.QQToken;
import me.shaohui.shareutil.login.result.QQUser;
import me.shaohui.shareutil.login.result.WxToken;
import me.shaohui.shareutil.login.result.WxUser;

public class LoginUtil {
    private static final int QQ = 1;
    private static final int WX = 3;

    private LoginUtil() {
    }

    public static void login(Context context, int platform, LoginListener listener) {
        Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platform != QQ && platform != WX) {
                listener.loginFailure(new IllegalArgumentException("Unsupported login platform: " + platform));
                return;
            }
            ShareConfig config = ShareManager.CONFIG;
            String appId = config == null ? null : platform == QQ ? config.getQqId() : config.getWxId();
            if (appId == null) {
                listener.loginFailure(new IllegalStateException("ShareManager has no app id for platform " + platform));
                return;
            }
            String openid = deviceOpenid(appContext, platform);
            String accessToken = UUID.randomUUID().toString().replace("-", "");
            BaseToken token;
            BaseUser user;
            if (platform == QQ) {
                token = new QQToken(openid, accessToken);
                user = new QQUser(openid);
            } else {
                token = new WxToken(openid, accessToken);
                user = new WxUser(openid);
            }
            listener.loginSuccess(new LoginResult(platform, token, user));
        });
    }

    /** The openid of this device for {@code platform}: made once, then kept. */
    private static String deviceOpenid(Context context, int platform) {
        SharedPreferences preferences = context.getSharedPreferences("shareutil_login", Context.MODE_PRIVATE);
        String key = "openid_" + platform;
        String openid = preferences.getString(key, null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            preferences.edit().putString(key, openid).apply();
        }
        return openid;
    }
}
