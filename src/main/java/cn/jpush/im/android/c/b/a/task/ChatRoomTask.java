/*
 * Builds a command-46 request carrying a chat room id. When the server answers with code 0, it
 * deletes the local chatroom conversation for that id on a background Task. Every response,
 * successful or not, is then passed with its code and UTF-8 message to an ErrorHandler on the
 * task's executor. execute and onError end the request through fail.
 */
package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.network.protocol.ChatRoomProtos;
import cn.jpush.im.android.util.LogUtil;

import com.google.gson.jpush.annotations.Expose;

import java.util.concurrent.Callable;

public class ChatRoomTask extends BaseRequest {
    private static final String[] STRINGS = {
            decode(""),
            decode("")
    };
    private static final String tag = ChatRoomTask.class.getSimpleName();
    @Expose
    private long chatRoomId;

    /**
     * The first argument becomes the room id, and the second, rid, goes to the base constructor
     * ahead of timeout.
     */
    public ChatRoomTask(long userId, long rid, long timeout) {
        super(46, rid, timeout);
        this.chatRoomId = userId;
    }

    @Override
    final Packet createTask(long session, String address) {
        // A zero room id yields no packet: the warning is logged and null is returned to the
        // caller.
        if (0 == chatRoomId) {
            LogUtil.warnLong(tag, STRINGS[1]);
            return null;
        }
        ChatRoomProtos.ChatRoomRequest builder = ChatRoomProtos.ChatRoomRequest.newBuilder().setRoomId(chatRoomId).build();

        return new Packet(46,
                1,
                session,
                address,
                builder);
    }

    @Override
    public final void execute() {
        fail(871201, STRINGS[0]);
    }

    @Override
    public final void onResponse(final Packet packet) {
        // The continuation's code and message are read on the calling thread when the chain is
        // built; only the deletion runs inside Task.call.
        Task.call(new Callable<Void>() {

            public Void call() throws Exception {
                if (packet.response.getCode() == 0) {
                                // The conversation key is the room id in decimal, so room 1024
                                // becomes "1024".
                                ConversationManager.getInstance().deleteConversation(ConversationType.chatroom,
                                        String.valueOf(chatRoomId), "");

                }
                return null;
            }
        }).continueWith(new ErrorHandler(this, packet.response.getCode(), packet.response.getMessage().toStringUtf8()), getExecutor());


    }

    @Override
    public final void onError(String msg) {
        fail(871300, msg);
    }

    // Reverses the repeating five-place XOR applied to the string literals
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0: key = 28; break;
                case 1: key = 121; break;
                case 2: key = 26; break;
                case 3: key = 76; break;
                default: key = 53; break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
