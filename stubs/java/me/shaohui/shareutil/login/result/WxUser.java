/* Stand-in for ShareUtil (not served): a WeChat user. */
package me.shaohui.shareutil.login.result;

public class WxUser extends BaseUser {
    public WxUser(String openId) {
        super(openId);
    }
}
