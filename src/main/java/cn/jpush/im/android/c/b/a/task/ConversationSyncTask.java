/*
 * Sends a command-67 chat sync request with a target id, a kind and a member id set taken from a
 * ChatSyncHelper.ChatInfo, then applies the returned member ids to the matching local
 * conversation. onResponse reads the code and message on the calling thread and does the rest
 * inside a background Task. Kind 3 looks up the target's username asynchronously before finding
 * the single conversation, while kind 4 finds the group conversation directly. Each of these two
 * branches invokes the stored callback and removes the request from RequestRegistry.pending
 * itself. Any other kind, a zero target id or a non-zero code goes through fail instead.
 */
package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.helpers.ChatSyncHelper;
import cn.jpush.im.android.helpers.RequestRegistry;
import cn.jpush.im.android.model.Conversation2;
import cn.jpush.im.android.network.protocol.ChatSyncProtos;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.ContactHelper;
import cn.jpush.im.android.util.LogUtil;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class ConversationSyncTask extends BaseRequest {

    private static final String TEXT = decode("");

    private static final String[] RESPONSE_STRINGS = {
            decodeResponseString(""),
            decodeResponseString(""),
            decodeResponseString("")
    };

    @Expose
    long targetId;

    @Expose
    int kind;

    @Expose
    Set<Long> memberIds;

    /**
     * Kept whole only for the debug log line; the three exposed fields are copied from it at
     * construction.
     */
    ChatSyncHelper.ChatInfo params;
    static final String tag = ConversationSyncTask.class.getSimpleName();

    public ConversationSyncTask(long timeout, ChatSyncHelper.ChatInfo chatInfo, long userId) {
        super(67, timeout, userId);
        this.params = chatInfo;
        this.targetId = chatInfo.targetId;
        this.kind = chatInfo.kind;
        this.memberIds = chatInfo.memberIds;
    }

    @Override
    final Packet createTask(long session, String address) {
        // Member ids are added in the set's iteration order.
        ChatSyncProtos.ChatSyncRequest.Builder builder = ChatSyncProtos.ChatSyncRequest.newBuilder().setTargetId(targetId).setKind(kind).addAllMemberIds(memberIds);
        return new Packet(67,
                1,
                session,
                address,
                builder.build());
    }

    @Override
    public final void execute() {
        fail(871201, TEXT);
    }
    @Override
    public final void onResponse(Packet packet) {
        final int code = packet.response.getCode();
        final String desc = packet.response.getMessage().toStringUtf8();
        // No ErrorHandler continuation is chained here, so each branch must report through the
        // callback or through fail on its own.
        Task.call(new Callable<Void>() {

            public Void call() throws Exception {

                LogUtil.debug(tag, RESPONSE_STRINGS[2] + code + RESPONSE_STRINGS[1] + desc + RESPONSE_STRINGS[0] + params);
                // Both conditions are required, so a zero targetId goes to fail even when the code
                // is 0.
                if (0 != targetId && code == 0) {
                    if (3 == kind) {
                            // The callback arrives later, and the lookup's own code and message,
                            // not the server's, are what the stored callback receives.
                            ContactHelper.getUsernames(targetId, new ContactHelper.ContactCallback() {
                                @Override
                                public void gotResult(int code, String s, List<String> list) {
                                    // A failed lookup skips the update but still invokes the
                                    // callback and clears the pending entry.
                                    if (code == 0) {
                                        // Only the first returned username is used, paired with
                                        // the app key derived from targetId, to find the
                                        // conversation.
                                        String username = list.get(0);
                                        String appKey = ContactHelper.getAppKey(targetId);
                                        Conversation2 conversation2 = ConversationManager.getInstance().getSingleConversation(username, appKey);
                                        if (conversation2 != null) {
                                            // A missing local conversation is not treated as an
                                            // error; the callback still receives the lookup's
                                            // result.
                                            conversation2.updateIds(memberIds);
                                        }
                                    }
                                    CallbackHelper.invoke(callback, code, s);
                                    RequestRegistry.pending.remove(Long.valueOf(requestId));
                                }
                            });

                    } else if (4 == kind) {
                        Conversation2 conversation = ConversationManager.getInstance().getGroupConversation(targetId);
                        if (conversation != null) {
                            conversation.updateIds(memberIds);
                        }
                        // Unlike kind 3, this branch reports the server's code and desc, directly
                        // within the background call.
                        CallbackHelper.invoke(callback, code, desc);
                        RequestRegistry.pending.remove(Long.valueOf(requestId));
                    } else {
                        fail(code, desc);
                    }
                } else {
                    // fail receives the server's code unchanged, which can be 0 when only the
                    // target id was zero.
                    fail(code, desc);
                }

                return null;
            }
        });
    }

    @Override
    public final void onError(String msg) {
        fail(871300, msg);
    }

    // Reverses the repeating five-place XOR applied to the class's string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0: key = 41; break;
                case 1: key = 45; break;
                case 2: key = 45; break;
                case 3: key = 85; break;
                default: key = 119; break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    // Reverses the repeating five-place XOR applied to the response log literals
    private static String decodeResponseString(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0: key = 102; break;
                case 1: key = 13; break;
                // There are only four distinct keys: index mod 5 values of 3 and 4 both fall to
                // the default, so indexes 8 and 9 both use 117.
                case 2: key = 57; break;
                default: key = 117; break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
