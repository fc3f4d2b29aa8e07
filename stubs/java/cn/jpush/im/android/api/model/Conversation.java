/* Stand-in for JMessage (not served): a one-to-one conversation of the signed-in user. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;

public class Conversation {
    private final UserInfo target;
    private int unReadMsgCount;

    public Conversation(UserInfo target) {
        this.target = target;
    }

    /** The conversation with {@code username}, made on first use; null when nobody is signed in. */
    public static Conversation createSingleConversation(String username) {
        return JMessageClient.getSingleConversation(username);
    }

    /** The other party: a UserInfo. */
    public Object getTargetInfo() {
        return target;
    }

    public String getTargetId() {
        return target.getUserName();
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }
}
