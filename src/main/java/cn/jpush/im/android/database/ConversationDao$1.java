/*
 * Continuation that upserts one conversation row from a prior existence check. The Boolean from
 * the preceding task selects the branch: true updates the row whose id matches the conversation,
 * false inserts a new row. Both branches use the same captured values. The content values and the
 * conversation are fixed at construction and read only inside then.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.entity.Conversation2;

final class ConversationDao$1
        implements Continuation<Boolean, Task<Boolean>> {

    /**
     * Two-entry string table filled once by the static initializer. Index 1 is the table argument
     * on both branches, and index 0 is the update's where clause.
     */
    private static final String[] strings;

    final ContentValues values;

    /**
     * Supplies only its id, which is bound as the single where argument on the update branch.
     */
    final Conversation2 conversation;

    ConversationDao$1(ContentValues values, Conversation2 conversation) {
        this.values = values;
        this.conversation = conversation;
    }

    @Override
    public final Task<Boolean> then(Task<Boolean> task)
            throws Exception {
        // getResult is unboxed directly, so the preceding task must finish with a non-null
        // Boolean, otherwise this throws NullPointerException.
        if (((Boolean)task.getResult()).booleanValue()) {
            String strArr[] = strings;
            // The where clause takes exactly one argument, so only the row whose id equals
            // conversation.getId() is changed, and the update task becomes this chain's result.
            return DbOperations.updateAsync(strArr[1], values, strArr[0], new String[] {
                    conversation.getId()
            });
        } else {
            // Insert branch: the insert task's outcome goes through ConversationDao$1$1, which
            // receives this instance, so the result is again a Task.
            return DbOperations.insertAsync(strings[1], values).continueWith(new ConversationDao$1$1(this));
        }
    }

    static {
        // Decodes the XOR-obfuscated string table
        String[] table = new String[2];
        String encoded = "";
        int step = -1;
        int index = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int next = pos;
                    while (true) {
                        char c = chars[pos];
                        int mod = next % 5;
                        chars[pos] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 79 : 48 : 31 : 64 : 126));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // step starts at -1, so the first finished string lands in index 0 and resets
                    // the state for a second pass. The second pass writes index 1 and leaves the
                    // outer loop.
                    if (step != 0) {
                        table[index] = value;
                        step = 0;
                        index = 1;
                        encoded = "";
                        break;
                    }
                    table[index] = value;
                    break decode;
                }
                pending = 1;
            }
        }
        strings = table;
    }
}
