/* Stand-in for ShareUtil (not served): a finished sign-in: the platform, its token and the user. */
package me.shaohui.shareutil.login;

import me.shaohui.shareutil.login.result.BaseToken;
import me.shaohui.shareutil.login.result.BaseUser;

public class LoginResult {
    private final int platform;
    private final BaseToken token;
    private final BaseUser userInfo;

    public LoginResult(int platform, BaseToken token, BaseUser userInfo) {
        this.platform = platform;
        this.token = token;
        this.userInfo = userInfo;
    }

    public int getPlatform() {
        return platform;
    }

    public BaseToken getToken() {
        return token;
    }

    public BaseUser getUserInfo() {
        return userInfo;
    }
}
