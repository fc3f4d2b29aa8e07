/* Stand-in for ShareUtil (not served): the token of a Wx sign-in. */
package me.shaohui.shareutil.login.result;

public class WxToken extends BaseToken {
    public WxToken(String openid, String accessToken) {
        super(openid, accessToken);
    }
}
