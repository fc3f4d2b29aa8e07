/*
 * Sends a user info request with a user id and optional extra text under command 59. Every path
 * ends in fail: execute uses 871201 and the fixed description, onError uses 871300, and
 * handleResponse passes the server's own code and message. A reply code of 0 is therefore also
 * delivered through fail.
 */
package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.network.protocol.GroupProtos;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public final class UserInfoTask extends BaseRequest {
    private static final String ERROR_DESC;
    @Expose
    long userId;
    @Expose
    String extra;

    public UserInfoTask(long userId, String extra, long createTime, long sendTimeOut) {
        // Command 59 is reused in buildPacket, and the timeout comes before the creation time in
        // the super call.
        super(59, sendTimeOut, createTime);
        this.userId = userId;
        this.extra = extra;
    }

    @Override
    protected final Packet buildPacket(long requestId, String sid) {
        GroupProtos.UserInfoRequest.Builder builder = GroupProtos.UserInfoRequest.newBuilder().setUserId(this.userId);
        // When extra is null, the protobuf extra field is left unset.
        if (this.extra != null) {
            builder.setExtra(ByteString.copyFromUtf8(this.extra));
        }
        return new Packet(59, 1, requestId, sid, builder.build());
    }

    @Override
    public final void execute() {
        fail(871201, ERROR_DESC);
    }

    @Override
    public final void handleResponse(Packet packet) {
        // No local work is done here; the reply code and message are forwarded to fail as
        // received.
        fail(packet.response.getCode(), packet.response.getMessage().toStringUtf8());
    }

    @Override
    public final void onError(String errorMessage) {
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
                    // Each character is XORed with one of five values picked by its position
                    // modulo 5, and the interned result becomes ERROR_DESC.
                    chars[index] = (char) (ch ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 56 : 113 : 39 : 5 : 85));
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
