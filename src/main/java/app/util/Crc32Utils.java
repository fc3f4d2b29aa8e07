/*
 * Computes CRC-32 checksums of a byte array, of a slice of one, or of a file read in 64 KiB
 * blocks.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public final class Crc32Utils {

    public static long crc32(byte[] bytes) {
        return crc32Range(bytes, 0, bytes.length);
    }

    public static long crc32Range(byte[] bytes, int off, int len) {
        final CRC32 crc = new CRC32();
        crc.update(bytes, off, len);
        return crc.getValue();
    }

    /**
     * A failure to open the file propagates. An exception while reading is printed, and the CRC of
     * the bytes read so far is returned. The finally block closes the stream.
     */
    public static long crc32OfFile(File file) throws IOException {
        final FileInputStream in = new FileInputStream(file);
        final byte[] buf = new byte[65536];

        final CRC32 crc = new CRC32();
        try {
            while (true) {
                final int bytes = in.read(buf);
                if (bytes == -1) {
                    return crc.getValue();
                }

                crc.update(buf, 0, bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            in.close();
        }
        return crc.getValue();
    }

}
