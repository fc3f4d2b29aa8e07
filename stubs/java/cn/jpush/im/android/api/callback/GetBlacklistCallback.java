/* Stand-in for JMessage (not served): the outcome of JMessageClient.getBlacklist; the list is empty on failure. */
package cn.jpush.im.android.api.callback;

import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetBlacklistCallback {
    public abstract void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfos);
}
