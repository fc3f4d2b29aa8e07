/*
 * Response counterpart of the sync request. After the base JResponse handles its own part of the
 * buffer, parseBody reads a short length and parses the remaining bytes into a Packet. writeBody
 * emits the base part and then the packet's proto bytes behind a length prefix. toString falls
 * back to a fixed placeholder when no packet has been parsed.
 */
package cn.jpush.im.android.c.b.a.request;

import cn.jiguang.api.JResponse;
import cn.jpush.im.android.network.protocol.core.parser.PacketParser;
import cn.jpush.im.android.c.b.a.task.Packet;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.util.StringUtils2;

import com.google.protobuf.jpush.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public final class MessageSyncResponse extends JResponse {
    private static final String[] STRINGS = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };


    Packet message;
    int bodyLength;
    /**
     * The arguments reach the base constructor in reverse order, buffer first and source bytes
     * second.
     */
    public MessageSyncResponse(byte[] src, ByteBuffer byteBuffer) {
        super(byteBuffer, src);
    }

    public Packet getMessage() {
        return message;
    }

    @Override
    public String getName() {
        return STRINGS[0];
    }


    @Override
    protected boolean isNeedParseeErrorMsg() {
        return false;
    }



    @Override
    public void parseBody() {
        // Base parsing runs first, so the length and packet are read from wherever it leaves the
        // body position.
        super.parseBody();
        // This read sits outside the try, so a buffer too short for the prefix throws instead of
        // being logged.
        bodyLength = body.getShort();
        ByteBuffer byteBuffer = body;
        try {
            message = new Packet(PacketParser.parse(byteBuffer));
        } catch (InvalidProtocolBufferException e) {
            // A parse failure logs the full backing array as hex and leaves message unchanged. If
            // message was never set, toString then reports the placeholder.
            LogUtil.debug(STRINGS[1], STRINGS[2] + StringUtils2.bytesToHex(body.array()));
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        String s;
        if (message == null) {
            s = STRINGS[3];
        } else {
            s = message.toString();
        }
        return STRINGS[4] + s + STRINGS[5] +
                super.toString();
    }

    @Override
    public void writeBody() {
        // The base body is written before the length and packet bytes, matching the order in which
        // parseBody reads them.
        super.writeBody();
        if (getMessage() != null) {
            byte[] packetLength = getMessage().toProto().toByteArray();
            bodyLength = packetLength.length;
            LogUtil.debug(STRINGS[0], STRINGS[6] + bodyLength);
            writeInt2(bodyLength);
            writeBytes(packetLength);
        }
    }

    // Reverses the repeating five-place XOR applied to the string literals
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                // The index mod 5 picks the key; for example, index 6 gives 6 % 5 = 1 and key 121.
                case 0: key = 104; break;
                case 1: key = 121; break;
                case 2: key = 44; break;
                case 3: key = 120; break;
                default: key = 114; break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
