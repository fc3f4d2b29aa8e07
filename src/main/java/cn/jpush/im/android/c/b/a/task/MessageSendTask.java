/*
 * Sends a chat message's content and target user id under command 47 and ties every outcome back
 * to the Message it was created with. handleMessageResponse receives the reply together with that
 * message. execute reports failure on it through failMessage with code 871201 and onError with
 * code 871300.
 */
package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.network.protocol.ChatProtos;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public final class MessageSendTask extends BaseMessageTask {
    private static final String ERROR_DESC;
    @Expose
    long userId;
    @Expose
    String content;
    /**
     * This field has no Expose mark, so Expose-filtered Gson serialization skips it; it is kept
     * only for reporting results.
     */
    private Message message;

    public MessageSendTask(long userId, String content, long sendTimeOut, long createTime, Message message) {
        super(47, sendTimeOut, createTime);
        this.userId = userId;
        this.content = content;
        this.message = message;
    }

    @Override
    final Packet buildPacket(long requestId, String sid) {
        // content is encoded as UTF-8 with no null check, unlike the optional extra fields in the
        // other request tasks.
        return new Packet(47, 1, requestId, sid, ChatProtos.MessageSendRequest.newBuilder().setContent(ByteString.copyFromUtf8(this.content)).setUserId(this.userId).build());
    }

    @Override
    public final void execute() {
        // execute sends nothing; the fixed description is reported as a failure of the wrapped
        // message.
        failMessage(this.message, 871201, ERROR_DESC);
    }

    @Override
    public final void handleResponse(Packet packet) {
        handleMessageResponse(packet, this.message, null);
    }

    @Override
    public final void onError(String errorMessage) {
        failMessage(this.message, 871300, errorMessage);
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
                    // modulo 5, and the result becomes ERROR_DESC.
                    chars[index] = (char) (ch ^ (key != 0 ? key != 1 ? key != 2 ? key != 3 ? 44 : 23 : 36 : 122 : 84));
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
