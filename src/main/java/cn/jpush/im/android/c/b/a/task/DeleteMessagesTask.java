/*
 * Sends a command-18 request listing ids. When the server returns code 0, it marks each listed id
 * as blocked in UserCache on a background Task. The outcome code and UTF-8 message are then passed
 * to an ErrorHandler on the task's executor, whatever the result. execute and onError end the
 * request through fail with codes 871201 and 871300.
 */
package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.database.UserCache;
import cn.jpush.im.android.network.protocol.IdListProtos;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteMessagesTask extends BaseRequest {

    private static final String TEXT = decode("");

    @Expose
    List<Long> ids;

    public DeleteMessagesTask(List<Long> ids, long session, long timeout) {
        super(18, timeout, session);
        this.ids = ids;
    }

    @Override
    public final void onResponse(final Packet packet) {
    	
        Task.call(new Callable<Void>() {

            public Void call() throws Exception {
                if (packet.response.getCode() == 0) {
                    List<Long> idList = DeleteMessagesTask.this.ids;
                    // A null list skips the cache update, but the response still flows to the
                    // ErrorHandler.
                    if (idList != null) {
                        for (Long it : idList) {
                            long id = it;
                            UserCache.getInstance();
                            // Each id is set to blocked on its own, so duplicates in the list just
                            // repeat the same update.
                            UserCache.setBlocked(id, true);
                        }
                    }
                }
                return null;
            }
        }).continueWith(new ErrorHandler(this, packet.response.getCode(), packet.response.getMessage().toStringUtf8()), getExecutor());

    }

    @Override
    final Packet createTask(long session, String address) {
        // All ids go into one request in list order.
        IdListProtos.IdListRequest request = IdListProtos.IdListRequest.newBuilder().addAllIds(ids).build();
        return new Packet(18,
                1,
                session,
                address,
                request);
    }

    @Override
    public final void onError(String msg) {
        fail(871300, msg);
    }

    @Override
    public final void execute() {
        fail(871201, TEXT);
    }

    // Reverses the repeating five-place XOR applied to the string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0: key = 87; break;
                case 1: key = 104; break;
                case 2: key = 103; break;
                case 3: key = 71; break;
                default: key = 53; break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
