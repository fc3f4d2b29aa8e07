/* Stand-in for JMessage (not served): the outcome of JMessageClient.getUserInfo; userInfo is null on failure. */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo userInfo);
}
