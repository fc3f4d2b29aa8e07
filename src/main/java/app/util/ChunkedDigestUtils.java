package app.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes contents in 4 MB chunks. A single chunk gives its digest behind the
 * prefix byte 0x16; several chunks give the digest of all chunk digests behind
 * the prefix byte 0x96. The result is URL-safe Base64.
 */
public final class ChunkedDigestUtils {

    /** Decoded string constants: [0] names the digest algorithm, [1] is returned for empty contents. */
    private static final String[] algorithmNames = { decode(""), decode("") };

    // Reverses the XOR encoding of the string constants above
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k = i % 5;
            cs[i] = (char) (cs[i] ^ (k == 0 ? 109 : k == 1 ? 40 : k == 2 ? 30 : k == 3 ? 2 : 26));
        }
        return new String(cs).intern();
    }

    public static String hash(final byte[] bytes) {
        return hashRange(bytes, 0, bytes.length);
    }

    public static String hashRange(final byte[] bytes, final int off,
                                   final int len) {
        final ByteArrayInputStream in = new ByteArrayInputStream(bytes, off,
                len);

        try {
            return hashStream(in, len);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return {@code null} for unknown algorithm (should never happen)
     */
    private static byte[] digestStream(final byte[] buffer,
                                       final InputStream stream, int N) throws IOException {
        final MessageDigest md;

        try {
            md = MessageDigest.getInstance(algorithmNames[0]);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        int chunkLen = buffer.length;
        while (N != 0) {
            if (chunkLen > N) {
                chunkLen = N;
            }

            new DataInputStream(stream).readFully(buffer, 0, chunkLen);
            md.update(buffer, 0, chunkLen);
            N -= chunkLen;
        }
        return md.digest();
    }

    /**
     * @return {@code null} for unknown algorithm (should never happen)
     */
    private static String combineDigests(final byte[][] digests) {
        final byte[] digest;
        byte prefix;
        final int digestLen = digests[0].length;

        final byte[] newDigest = new byte[digestLen + 1];
        if (digests.length != 1) {
            final MessageDigest md;

            try {
                md = MessageDigest.getInstance(algorithmNames[0]);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }

            for (final byte[] d : digests) {
                md.update(d);
            }
            digest = md.digest();
            prefix = (byte) 0x96; // 150
        } else {
            digest = digests[0];
            prefix = (byte) 0x16; // 22
        }
        newDigest[0] = prefix;
        System.arraycopy(digest, 0, newDigest, 1,
                digestLen);

        return Base64Utils.encodeBase64(newDigest);
    }

    /**
     * @return {@code null} for unknown algorithm (should never happen)
     */
    public static String hashStream(final InputStream stream, final long len)
            throws IOException {
        if (len == 0) {
            return algorithmNames[1];
        }

        final byte[] buffer = new byte[65536];

        final int CHUNK_LEN = 4 * 1024 * 1024;

        // number of chunks; (N + M - 1)/M is integer round-up from N/M
        final int chunks = (int) ((len + CHUNK_LEN - 1) / (CHUNK_LEN));

        final byte[][] digests = new byte[chunks][];

        for (int i = 0; i < chunks; ++i) {
            final long l = len - (i * (long) CHUNK_LEN);
            final int n = (int) (l > CHUNK_LEN ? CHUNK_LEN : l);

            digests[i] = digestStream(buffer, stream, n);
        }

        return combineDigests(digests);
    }

}
