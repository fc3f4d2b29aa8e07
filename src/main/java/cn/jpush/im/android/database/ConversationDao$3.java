/*
 * Continuation that turns an Integer row count from the previous task into an existence flag. It
 * logs the comparison under two strings from its own table and returns whether the count is above
 * zero. In loadOrCreateConversation it runs after ConversationDao$4, and its Boolean then picks
 * update or insert in ConversationDao$1.
 */
package cn.jpush.im.android.database;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.util.LogUtil;

final class ConversationDao$3
        implements Continuation<Integer, Boolean> {

    /**
     * Two entries filled by the static initializer: index 0 is the log tag and index 1 the prefix
     * of the logged message.
     */
    private static final String[] strings;

    @Override
    public final Boolean then(Task<Integer> task) throws Exception {
        String strArr[] = strings;
        // The logged text is the prefix followed by true or false, the same comparison that is
        // returned next.
        LogUtil.d(strArr[0], (new StringBuilder()).append(strArr[1]).append(((Integer)task.getResult()).intValue() > 0).toString());
        // Both unboxings need a non-null Integer. A count of 0 or any negative value gives false;
        // for example 3 gives true.
        return ((Integer)task.getResult()).intValue() > 0;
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
                        chars[pos] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 122 : 117 : 26 : 70 : 94));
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
                    // The first finished string fills index 0 and restarts the loop for index 1.
                    // The second fills index 1 and exits, so both entries are set before strings
                    // is assigned.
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
