/*
 * Carries one Packet as a JRequest: writeBody turns the packet's proto form into bytes behind a
 * length prefix, and parseBody reads the same layout back and replaces the held packet. The
 * constructor fixes the first two base arguments to 1 and 100 and passes the session through.
 * Apart from parseBody, only the constructor and setMessage set message.
 */
package cn.jpush.im.android.c.b.a.request;

import cn.jiguang.api.JRequest;
import cn.jpush.im.android.network.protocol.core.parser.PacketParser;
import cn.jpush.im.android.c.b.a.task.Packet;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.util.StringUtils2;

import com.google.protobuf.jpush.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public final class MessageSyncRequest extends JRequest {

    private static final String[] STRINGS = {
            decode(""),
            decode(""),
            decode("")
    };
    /**
     * Holds the length last written or read. parseBody reads it as a signed short, so a prefix
     * above 32767 comes back negative.
     */
    int bodyLength;

    Packet message;
    
    public MessageSyncRequest(long session, Packet packet) {
    	super(1, 100, session);
    	this.message = packet;
    }
    
    public Packet getMessage() {
		return message;
	}

    @Override
    public String getName() {
        return STRINGS[1];
    }

    @Override
    protected boolean isNeedParseeErrorMsg() {
        return false;
    }

    @Override
    public void parseBody() {
        try {
            // The two-byte prefix is read first so that the parser gets the buffer positioned at
            // the packet bytes.
            bodyLength = body.getShort();
            LogUtil.debug("", STRINGS[2] + bodyLength);
            ByteBuffer byteBuffer = body;
            this.message = new Packet(PacketParser.parse(byteBuffer));
        } catch (InvalidProtocolBufferException e) {
            // On a malformed packet the whole backing array is logged as hex, and message keeps
            // its previous value.
            LogUtil.debugLong(STRINGS[1], STRINGS[0] + StringUtils2.bytesToHex(body.array()));
            e.printStackTrace();
        }
    }

    @Override
    public void writeBody() {
        // A null message writes no body at all, not even a zero length.
        if (getMessage() != null) {
            byte[] packetLength = getMessage().toProto().toByteArray();
            bodyLength = packetLength.length;
            writeInt2(bodyLength);
            writeBytes(packetLength);
        }
    }

	public void setMessage(Packet message) {
		this.message = message;
	}

    // Reverses the repeating five-place XOR applied to the string literals
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // The key cycles with the index mod 5; for example, index 7 gives 7 % 5 = 2 and key
            // 125.
            switch (index % 5) {
                case 0: key = 94; break;
                case 1: key = 114; break;
                case 2: key = 125; break;
                case 3: key = 79; break;
                default: key = 15; break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
