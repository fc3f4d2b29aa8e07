/*
 * Task continuation that receives whether a table exists and then either updates one row by id in
 * the background or logs and yields FALSE; buildMessage chains it after checkTableExists to store
 * a missing app key.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.util.Dao;
import cn.jpush.im.android.util.LogUtil;

/**
 * The table name, values and row id are captured at construction and never reassigned, so each
 * instance performs one fixed update.
 */
final class MessageUpdateCallback implements Continuation<Boolean, Task<Boolean>> {

    final String dbName;
    final ContentValues values;
    final int id;

    MessageUpdateCallback(String tbName, ContentValues cv, int msgId) {
        dbName = tbName;
        values = cv;
        this.id = msgId;
    }

    @Override
    public Task<Boolean> then(Task<Boolean> task) throws Exception {
        // The incoming Boolean is the table-exists result. TRUE leads to updateAsync with the
        // STRINGS[0] selection bound to id; FALSE leads to a logged FALSE with no write.
        if (task.getResult()) {
            return DbOperations.updateAsync(dbName, values, Dao.joinWithSpaces(new String[]{STRINGS[0]}), new String[]{String.valueOf(id)});
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[2]);
            return Task.forResult(Boolean.FALSE);
        }
    }

    /**
     * Own three-entry table: STRINGS[0] feeds the where clause, and STRINGS[1] and STRINGS[2] feed
     * the log call.
     */
    private static final String[] STRINGS;

    // string table, decoded on class load
    static {
        // Fills slots 0, 1 and 2 in order, with each character XORed by an operand chosen by its
        // index modulo 5. The pass for slot 2 assigns STRINGS and exits the labelled loop.
        String[] table = new String[3];
        String source = "";
        int state = -1;
        int slot = 0;
        decoding:
        while (true) {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decodeNow;
            if (length <= 1) {
                decodeNow = 1;
            } else {
                decodeNow = 0;
            }
            while (true) {
                if (decodeNow != 0) {
                    int keyIndex = pos;
                    while (true) {
                        char ch = chars[pos];
                        int keyPos = keyIndex % 5;
                        chars[pos] = (char) (ch ^ (keyPos != 0 ? keyPos != 1 ? keyPos != 2 ? keyPos != 3 ? 25 : 29 : 117 : 37 : 76));
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyIndex;
                    decodeNow = 0;
                    continue;
                }
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    if (state != 0) {
                        if (state == 1) {
                            table[slot] = decoded;
                            STRINGS = table;
                            break decoding;
                        }
                        table[slot] = decoded;
                        source = "";
                        state = 0;
                        slot = 1;
                    } else {
                        table[slot] = decoded;
                        source = "";
                        slot = 2;
                        state = 1;
                    }
                    break;
                }
                decodeNow = 1;
            }
        }
    }
}
