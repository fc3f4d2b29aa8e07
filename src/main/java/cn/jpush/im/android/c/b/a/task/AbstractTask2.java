/*
 * Base for tasks whose execute and onError both end the request through fail, with codes 871201
 * and 871300. dispatch moves result handling onto a background Task. There, success-like codes
 * refresh AppInfo with the given app key, and the original code and description are then passed to
 * an ErrorHandler continuation on the task's executor.
 */
package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.AppInfo;
import cn.jpush.im.android.async.Task;

import java.util.concurrent.Callable;

public abstract class AbstractTask2 extends BaseRequest {

    private static final String TEXT = decode("");

    public AbstractTask2(int type, long timeout, long messageSeqNum) {
        super(type, timeout, messageSeqNum);

    }

    @Override
    public final void execute() {
        fail(871201, TEXT);
    }

    @Override
    public final void onError(String msg) {
        fail(871300, msg);
    }

    final void dispatch(final int code, final String desc, final int appKey) {
        Task.call(new Callable<Void>() {

            public Void call() {
                // Only codes 0, 835001 and 856001 trigger the update. Any other code skips it but
                // still reaches the ErrorHandler with the same code and desc.
                if (code == 0 ||
                        835001 == code ||
                        856001 == code) {

                    AppInfo.update(appKey);
                }
                return null;
            }
        }).continueWith(new ErrorHandler(this, code, desc), getExecutor());
    }

    // Reverses the repeating five-place XOR applied to the string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0: key = 56; break;
                case 1: key = 70; break;
                case 2: key = 100; break;
                case 3: key = 28; break;
                default: key = 30; break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
