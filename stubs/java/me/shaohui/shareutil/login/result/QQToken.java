/* Stand-in for ShareUtil (not served): the token of a QQ sign-in. */
package me.shaohui.shareutil.login.result;

public class QQToken extends BaseToken {
    public QQToken(String openid, String accessToken) {
        super(openid, accessToken);
    }
}
