/*
 * Builds and sends a conversation update request carrying user, group, member, timestamp, flag and
 * optional extra text, then reacts to the server reply. buildPacket sends the request under
 * command 56, and the base class supplies the request id and session id. On a reply code of 0 with
 * a flag of 0, a Task appends the member id to the group's stored member list and writes the list
 * back as JSON. If that write reports success, it also registers the member's info with the
 * conversation manager. The continuation then hands the reply code and message to the shared
 * ErrorHandler on getExecutor().
 */
package cn.jpush.im.android.c.b.a.task;

import android.content.ContentValues;

import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.database.GroupDao;
import cn.jpush.im.android.network.protocol.GroupProtos;
import cn.jpush.im.android.util.JsonUtil2;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConversationUpdateTask extends BaseRequest {
    /**
     * Description passed to fail with code 871201 when execute is called; it is assigned once by
     * the static block at the end of the class.
     */
    private static final String ERROR_DESC;
    /**
     * Gson set to honour the Expose annotation serializes only the marked fields, so these fields
     * carry the request state.
     */
    @Expose
    long userId;
    @Expose
    long groupId;
    @Expose
    long memberId;
    @Expose
    long timestamp;
    /**
     * Only a flag of 0 triggers the local member-list update in handleResponse; other values are
     * sent to the server and nothing more.
     */
    @Expose
    int flag;
    /**
     * May be null, in which case buildPacket leaves the protobuf extra field unset.
     */
    @Expose
    String extra;

    public ConversationUpdateTask(long userId, long groupId, long memberId, long timestamp, int flag, String extra, long createTime, long sendTimeOut) {
        // The super call takes the timeout before the creation time, the reverse of this
        // constructor's parameter order; buildPacket uses the same command number 56.
        super(56, sendTimeOut, createTime);
        this.userId = userId;
        this.groupId = groupId;
        this.memberId = memberId;
        this.timestamp = timestamp;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    protected final Packet buildPacket(long requestId, String sid) {
        // Every numeric field is always set, while extra is added only when present and is encoded
        // as UTF-8 bytes.
        GroupProtos.ConversationUpdateRequest.Builder builder = GroupProtos.ConversationUpdateRequest.newBuilder().setGroupId(this.groupId).setMemberId(this.memberId).setTimestamp(this.timestamp).setFlag(this.flag).setUserId(this.userId);
        if (this.extra != null) {
            builder.setExtra(ByteString.copyFromUtf8(this.extra));
        }
        return new Packet(56, 1, requestId, sid, builder.build());
    }

    @Override
    public final void execute() {
        // execute sends nothing itself; calling it fails the task with code 871201 and the fixed
        // description.
        fail(871201, ERROR_DESC);
    }

    @Override
    public final void handleResponse(Packet packet) {
        // The database work runs inside a Task so that it finishes before the ErrorHandler
        // continuation receives the server code and message.
        Task.call(new Callable() {
            // ContentValues key under which the JSON member list is written to the group row.
            private static final String VALUE_KEY;

            // Decodes the string constant.
            static {
                char[] chars = "".toCharArray();
                int length = chars.length;
                int index = 0;
                if (length <= 1 || length > index) {
                    do {
                        int position = index;
                        while (true) {
                            char ch = chars[index];
                            int key = position % 5;
                            // Each character is XORed with one of five fixed values picked by its
                            // position modulo 5, so the key repeats every five characters.
                            chars[index] = (char) (ch ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 111 : 86 : 126 : 54 : 53));
                            position++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = position;
                    } while (length > index);
                }
                VALUE_KEY = new String(chars).intern();
            }

            @Override
            public final Object call() throws Exception {
                // Both conditions must hold: a non-zero reply code or a non-zero flag skips all
                // local changes and leaves only the error handler to react.
                if (packet.response.getCode() == 0 && ConversationUpdateTask.this.flag == 0) {
                    long groupId = ConversationUpdateTask.this.groupId;
                    List<Long> members = GroupDao.getMemberIdsOrEmpty(groupId);
                    // When no list comes back, the update is skipped entirely.
                    if (members != null) {
                        // The id is appended with no duplicate check, so a repeated update adds
                        // the same id again.
                        members.add(Long.valueOf(ConversationUpdateTask.this.memberId));
                        ContentValues conv = new ContentValues();
                        // For example, stored ids 10 and 11 plus member 12 give the list 10, 11,
                        // 12, which is serialized as one JSON value.
                        conv.put(VALUE_KEY, JsonUtil2.toJson(members));
                        // Member info is added only when the write reports success, which keeps
                        // the conversation manager in step with the stored list.
                        if (GroupDao.updateGroupSync(groupId, conv)) {
                            List<Long> toMemberInfoIds = new ArrayList<>();
                            toMemberInfoIds.add(Long.valueOf(ConversationUpdateTask.this.memberId));
                            ConversationManager.getInstance().addGroupMemberInfos(groupId, toMemberInfoIds);
                        }
                    }
                }
                return null;
            }
        }).continueWith(new BaseRequest.ErrorHandler(this, packet.response.getCode(), packet.response.getMessage().toStringUtf8()), getExecutor());
    }

    @Override
    public final void onError(String errorMessage) {
        // Transport or local errors fail the task with code 871300 and the given message in place
        // of a server code.
        fail(871300, errorMessage);
    }

    // Decodes the string constant.
    static {
        char[] chars = ""
                .toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char ch = chars[index];
                    int key = position % 5;
                    // Uses the same position-modulo-5 XOR scheme as the inner class, with its own
                    // five values; the interned result becomes ERROR_DESC.
                    chars[index] = (char) (ch ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 111 : 85 : 39 : 124 : 1));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        ERROR_DESC = new String(chars).intern();
    }
}
