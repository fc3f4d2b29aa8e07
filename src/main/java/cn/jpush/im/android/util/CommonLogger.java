/*
 * Supplies the shared logging tag to the BaseLogger framework. The static initializer builds the
 * tag once at class load, and getCommonTag returns that same interned string on every call.
 */
package cn.jpush.im.android.util;

import cn.jiguang.api.BaseLogger;

public final class CommonLogger extends BaseLogger {
    /**
     * Assigned only in the static block, so it is fixed before any logger can ask for it.
     */
    private static final String tag;

    @Override
    public final String getCommonTag() {
        return tag;
    }

    static {
        // Unmasks the tag, stored XOR-ed with a five-char key; at least the first char is always processed
        char[] valueChars = "".toCharArray();
        int i = 0;
        do {
            char a = valueChars[i];
            char b;
            switch(i % 5) {
                case 0:
                    b = 21;
                    break;
                case 1:
                    b = 75;
                    break;
                case 2:
                    b = 113;
                    break;
                case 3:
                    b = 48;
                    break;
                default:
                    b = 38;
            }

            // The key repeats every five chars, so char 6 uses key 75 just as char 1 does.
            valueChars[i] = (char)(a ^ b);
            ++i;
        } while (i < valueChars.length);

        tag = (new String(valueChars)).intern();
    }
}
