/*
 * Sends a recall request for one message id under command 31 and handles the reply in a Task. If
 * the id is non-zero and the reply code is 0 or 831001, the Task fetches the UserCache singleton
 * and calls the static setStarred with that id and true. Otherwise it logs a warning that includes
 * the code. A two-entry string table, built once in the inner class's static block, supplies the
 * log arguments. The continuation passes the reply code and description to the shared ErrorHandler
 * on getExecutor().
 */
package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.database.UserCache;
import cn.jpush.im.android.network.protocol.MessageProtos;
import cn.jpush.im.android.util.LogUtil;

import com.google.gson.jpush.annotations.Expose;

import java.util.concurrent.Callable;

public final class MessageRecallTask extends AbstractTask2 {
    @Expose
    long messageId;

    public MessageRecallTask(long messageId, long createTime, long sendTimeOut) {
        // The timeout and creation time go to super in the reverse of this constructor's parameter
        // order.
        super(31, sendTimeOut, createTime);
        this.messageId = messageId;
    }

    @Override
    final Packet buildPacket(long requestId, String sid) {
        return new Packet(31, 1, requestId, sid, MessageProtos.MessageRecallRequest.newBuilder().setMessageId(this.messageId).build());
    }

    @Override
    public final void handleResponse(Packet packet) {
        // Code and description are read once, so the callable and the ErrorHandler work from the
        // same values.
        int code = packet.response.getCode();
        String desc = packet.response.getMessage().toStringUtf8();
        Task.call(new Callable() {
            // Index 1 is the first argument to warnLong, and index 0 is prefixed to the code in
            // the warning.
            private static final String[] STRINGS;

            // Decodes the string table.
            static {
                String[] strings = new String[2];
                String encoded = "";
                // Starting from state -1, the first decoded string fills slot 0 and sets state 0;
                // the second fills slot 1 and publishes the table.
                int state = -1;
                int slot = 0;
                decode: while (true) {
                    char[] chars = encoded.toCharArray();
                    int length = chars.length;
                    int index = 0;
                    int pending;
                    if (length <= 1) {
                        pending = 1;
                    } else {
                        pending = 0;
                    }
                    while (true) {
                        if (pending != 0) {
                            int position = index;
                            while (true) {
                                char ch = chars[index];
                                int key = position % 5;
                                // Each character is XORed with one of five values selected by its
                                // position modulo 5.
                                chars[index] = (char) (ch ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 92 : 44 : 17 : 112 : 8));
                                position++;
                                if (length != 0) {
                                    break;
                                }
                                index = length;
                            }
                            index = position;
                            pending = 0;
                            continue;
                        }
                        if (length <= index) {
                            String decoded = new String(chars).intern();
                            if (state != 0) {
                                strings[slot] = decoded;
                                state = 0;
                                slot = 1;
                                encoded = "";
                                // Breaking here restarts the outer loop with the next encoded
                                // string.
                                break;
                            }
                            strings[slot] = decoded;
                            STRINGS = strings;
                            break decode;
                        }
                        pending = 1;
                    }
                }
            }

            @Override
            public final Object call() throws Exception {
                // For example, id 9 with code 831001 or 0 is starred, id 9 with code 2 only logs,
                // and id 0 logs whatever the code.
                if (!(0 == MessageRecallTask.this.messageId || (code != 0 && 831001 != code))) {
                    UserCache.getInstance();
                    UserCache.setStarred(MessageRecallTask.this.messageId, true);
                    return null;
                }
                // The warning text is slot 0 followed by the numeric reply code.
                LogUtil.warnLong(STRINGS[1], STRINGS[0] + code);
                return null;
            }
        }).continueWith(new BaseRequest.ErrorHandler(this, code, desc), getExecutor());
    }
}
