/*
 * Wraps a slice of a byte array as an Apache HTTP entity that can be sent more than once. The
 * constructor checks the slice bounds and keeps the array by reference, so later changes to it
 * show up in what is sent. getContent and writeTo both read the same offset and length. A static
 * initializer fills lookupStrings by XOR before use, and the constructor's error message is built
 * from that table.
 */
package app.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

public final class ByteArrayHttpEntity
        extends AbstractHttpEntity
        implements Cloneable {
    private final byte[] content;
    private final int offset;
    private final int length;

    public ByteArrayHttpEntity(byte[] buff, int offset, int length) {
        // The offset + length below zero check catches int overflow: offset 5 with length
        // Integer.MAX_VALUE wraps to a negative sum and is rejected. A null buff fails with
        // NullPointerException on buff.length.
        if ((offset < 0) || (offset > buff.length) || (length < 0)
                || (offset + length) < 0 || (offset + length) > buff.length) {
            throw new IndexOutOfBoundsException(lookupStrings[1] + offset + lookupStrings[0] + length + lookupStrings[2] + buff.length);
        }
        this.content = buff;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final boolean isRepeatable() {
        // Repeatable because getContent opens a fresh stream over the same array on each call.
        return true;
    }

    @Override
    public final long getContentLength() {
        return this.length;
    }

    @Override
    public final InputStream getContent() {
        return new ByteArrayInputStream(this.content, this.offset, this.length);
    }

    @Override
    public final void writeTo(final OutputStream outStream) throws IOException {
        outStream.write(this.content, this.offset, this.length);
        outStream.flush();
    }

    @Override
    public final boolean isStreaming() {
        return false;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the content array.
        return super.clone();
    }

    private static final String[] lookupStrings;

    // Decodes the obfuscated string table by XOR with a five-value key.
    static {
        String[] decoded = new String[3];
        String encoded = "";
        int step = -1;
        // step -1 fills slot 0; then step 0 fills slot 1, and step 1 fills slot 2 and publishes
        // the table.
        int slot = 0;
        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            boolean xorNext = length <= 1;
            while (true) {
                if (xorNext) {
                    // Each character is XORed with xorKey(position % 5).
                    chars[position] = (char) (chars[position] ^ xorKey(position % 5));
                    position++;
                    xorNext = false;
                    continue;
                }
                if (length <= position) {
                    String value = new String(chars).intern();
                    if (step != 0) {
                        if (step == 1) {
                            decoded[slot] = value;
                            lookupStrings = decoded;
                            break decoding;
                        }
                        decoded[slot] = value;
                        encoded = "";
                        step = 0;
                        slot = 1;
                    } else {
                        decoded[slot] = value;
                        encoded = "";
                        slot = 2;
                        step = 1;
                    }
                    break;
                }
                xorNext = true;
            }
        }
    }

    /**
     * Indexes 0 to 3 have their own values; index 4, the only other value position % 5 can give,
     * takes the last return.
     */
    private static char xorKey(int i) {
        switch (i) {
            case 1:
                return 0x12;
            case 2:
                return 0x2C;
            case 3:
                return 0x5C;
            case 0:
                return 0x1D;
        }
        return 0x1B;
    }
}
