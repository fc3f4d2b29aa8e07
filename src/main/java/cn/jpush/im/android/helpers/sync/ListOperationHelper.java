/*
 * Picks and runs a read-receipt task from a batch of sync events. processMessages reads a query
 * type, either from the sinCream string or from the first event, and stores a ReadCntUpdateTask
 * for type 200 or a ReadReceiptTask for type 201 in the helper field, then runs it. startSync
 * later hands the caller's callback to that same stored task. processMessages must therefore run
 * before startSync, and the field keeps its task between calls.
 */
package cn.jpush.im.android.helpers.sync;

import cn.jpush.im.android.helpers.receipt.task.BaseReceiptTask;
import cn.jpush.im.android.helpers.receipt.task.ReadCntUpdateTask;
import cn.jpush.im.android.helpers.receipt.task.ReadReceiptTask;
import cn.jpush.im.android.protocol.pb.SyncProtos.SyncEvent;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

public class ListOperationHelper extends BaseHelper {
    private static final String[] MESSAGES;
    private static final String TAG;
    /**
     * Task chosen by processMessages and reused by startSync; it stays null until a type of 200 or
     * 201 has been seen.
     */
    private BaseReceiptTask helper = null;

    @Override
    protected final void processMessages(String sinCream, List<SyncEvent> msgscream, int lastMessageId, boolean proscream) {
        // Stays 0 when sinCream is null and the list is null or empty, or when parsing fails; 0
        // falls to the default branch and chooses no task.
        int queryMsgType = 0;
        try {
            if (sinCream != null) {
                queryMsgType = Integer.parseInt(sinCream.split("")[1]);
            } else if (msgscream != null && !msgscream.isEmpty()) {
                // Only the first event's query type is read; the whole list is still passed to the
                // chosen task.
                queryMsgType = (int) msgscream.get(0).getQueryType();
            }
        } catch (NumberFormatException e) {
            LogUtil.errorLong(TAG, MESSAGES[0]);
        }
        switch (queryMsgType) {
            case 200:
                helper = new ReadCntUpdateTask(msgscream);
                break;

            case 201:
                helper = new ReadReceiptTask(msgscream);
                break;

            default:
                LogUtil.warnLong(TAG, MESSAGES[1]
                        + queryMsgType);
        }

        // If no task was ever chosen there is nothing to run.
        if (helper != null) {
            helper.execute();
        }
    }

    @Override
    protected final void startSync(List<SyncEvent> msgsList, boolean includeGroupInfo, BasicCallback callback) {
        // With no stored task the callback is never called.
        if (helper != null) {
            helper.executeWithCallback(callback);
        }
    }

    static boolean isGroupOperationType(int queryMsgType) {
        // The range 200..201 matches exactly the two types processMessages turns into tasks.
        return queryMsgType >= 200 && queryMsgType <= 201;
    }

    /** Decodes one entry of the obfuscated string table. */
    private static String decode(String encoded) {
        // Each char is XORed with a key picked by its index modulo 5, so the same call on the
        // result restores the input.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 105;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        String[] encoded = {"", ""};
        MESSAGES = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            MESSAGES[i] = decode(encoded[i]);
        }
        TAG = ListOperationHelper.class.getSimpleName();
    }
}
