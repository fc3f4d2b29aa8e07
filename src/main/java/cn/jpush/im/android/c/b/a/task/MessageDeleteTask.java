/*
 * Sends a delete request for one message id under command 33 and handles the reply in a Task. The
 * id must be non-zero and the reply code must be 0 or 833003. In that case the Task writes the
 * integer 1 into one column of the row that GroupDao.updateGroupSync addresses by that id.
 * Otherwise it logs a warning with the code appended. The inner class's static block builds a
 * three-entry table once, and it supplies the column key and the log text.
 */
package cn.jpush.im.android.c.b.a.task;

import android.content.ContentValues;

import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.database.GroupDao;
import cn.jpush.im.android.network.protocol.MessageProtos;
import cn.jpush.im.android.util.LogUtil;

import com.google.gson.jpush.annotations.Expose;

import java.util.concurrent.Callable;

public final class MessageDeleteTask extends AbstractTask2 {
    /**
     * A value of zero is treated as no message, so handleResponse then only logs.
     */
    @Expose
    long messageId;

    public MessageDeleteTask(long messageId, long createTime, long sendTimeOut) {
        super(33, sendTimeOut, createTime);
        this.messageId = messageId;
    }

    @Override
    final Packet buildPacket(long requestId, String sid) {
        return new Packet(33, 1, requestId, sid, MessageProtos.MessageDeleteRequest.newBuilder().setMessageId(this.messageId).build());
    }

    @Override
    public final void handleResponse(Packet packet) {
        // Code and description are read once here, so the callable and the ErrorHandler see the
        // same values.
        int code = packet.response.getCode();
        String desc = packet.response.getMessage().toStringUtf8();
        Task.call(new Callable() {
            // Index 2 is the ContentValues key, index 0 is the first argument to warnLong, and
            // index 1 is prefixed to the code in the warning.
            private static final String[] STRINGS;

            // Decodes the string table.
            static {
                String[] strings = new String[3];
                String encoded = "";
                // state and slot form a small state machine: pass one fills slot 0 and sets state
                // 0, pass two fills slot 1 and sets state 1, and pass three fills slot 2 and
                // publishes the array.
                int state = -1;
                int slot = 0;
                decode: while (true) {
                    char[] chars = encoded.toCharArray();
                    int length = chars.length;
                    int index = 0;
                    int pending;
                    // Inputs of length one or less start with the XOR step pending; longer ones
                    // start at the length check, which sets pending when characters remain.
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
                                // Each character is XORed with one of five values chosen by its
                                // position modulo 5.
                                chars[index] = (char) (ch ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 7 : 75 : 5 : 98 : 27));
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
                        // Once every character has been processed, the string is interned and
                        // stored in the current slot.
                        if (length <= index) {
                            String decoded = new String(chars).intern();
                            if (state != 0) {
                                if (state == 1) {
                                    strings[slot] = decoded;
                                    STRINGS = strings;
                                    break decode;
                                }
                                strings[slot] = decoded;
                                encoded = "";
                                state = 0;
                                slot = 1;
                            } else {
                                strings[slot] = decoded;
                                encoded = "";
                                slot = 2;
                                state = 1;
                            }
                            // Breaking here restarts the outer loop with the next encoded string
                            // and the updated slot.
                            break;
                        }
                        pending = 1;
                    }
                }
            }

            @Override
            public final Object call() throws Exception {
                // For example, id 7 with code 833003 or code 0 updates the row, id 7 with code 5
                // only logs, and id 0 logs whatever the code.
                if (!(0 == MessageDeleteTask.this.messageId || (code != 0 && 833003 != code))) {
                    ContentValues conv = new ContentValues();
                    conv.put(STRINGS[2], (Integer) 1);
                    // The boolean result of the update is not checked, so a failed write still
                    // returns normally.
                    GroupDao.updateGroupSync(MessageDeleteTask.this.messageId, conv);
                    return null;
                }
                // The warning message is slot 1 followed by the numeric reply code.
                LogUtil.warnLong(STRINGS[0], STRINGS[1] + code);
                return null;
            }
        }).continueWith(new BaseRequest.ErrorHandler(this, code, desc), getExecutor());
    }
}
