/* Stand-in for JMessage (not served): the outcome of JMessageClient.createGroup, with the new group's id. */
package cn.jpush.im.android.api.callback;

public abstract class CreateGroupCallback {
    public abstract void gotResult(int responseCode, String responseMessage, long groupId);
}
