/* Stand-in for ShareUtil (not served): the token a sign-in gives. */
package me.shaohui.shareutil.login.result;

public class BaseToken {
    private final String openid;
    private final String accessToken;

    public BaseToken(String openid, String accessToken) {
        this.openid = openid;
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
