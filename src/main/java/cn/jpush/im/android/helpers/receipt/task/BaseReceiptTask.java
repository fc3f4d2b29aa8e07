/*
 * Base for receipt tasks: it holds one batch of incoming message items, and finishWithResult syncs
 * member data for that batch and then reports a code and description to the caller's callback.
 */
package cn.jpush.im.android.helpers.receipt.task;

import cn.jpush.im.android.database.MemberSetCache;
import cn.jpush.im.android.protocol.message.MessageProto;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

public abstract class BaseReceiptTask {
    List<MessageProto.MessageItem> messages;

    public abstract void execute();

    public abstract void executeWithCallback(BasicCallback callback);

    BaseReceiptTask(List<MessageProto.MessageItem> messages) {
        this.messages = messages;
    }

    /**
     * The member sync always runs before the callback. Subclasses may call this once per handled
     * entry, so one callback can fire more than once.
     */
    public final void finishWithResult(BasicCallback callback, int responseCode, String responseDesc) {
        MemberSetCache.getInstance().syncMembers(0L, messages);
        CallbackHelper.invokeCallback(callback, responseCode, responseDesc);
    }
}
