/*
 * Sends HTTP POST requests through a b_2 instance and routes each outcome to a JsonResponseHandler
 * via a JsonResponseAdapter. postFile sends a RequestParams, meaning a form map plus either
 * in-memory bytes or a file. postBytes sends a raw byte range with headers. The static initializer
 * fills the strings table entry by entry with an XOR pass, then formats the user agent from it, so
 * every instance shares one user agent.
 */
package app.http;

import android.os.Build;

import com.loopj.android.jpush.http.b_2;
import com.loopj.android.jpush.http.r_2;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.util.Random;

import org.apache.http.Header;

public final class ApiClient {
    /**
     * Built once during class initialization, so its nonce part stays the same for as long as the
     * class is loaded.
     */
    private static final String userAgent;

    private b_2 client;

    /**
     * Concatenates the current time in milliseconds with a random number from 0 to 998; for
     * example, 1000 and 42 give "100042".
     */
    private static String generateNonce() {
        Random rnd = new Random();
        return "" + System.currentTimeMillis() + rnd.nextInt(999);
    }

    /**
     * The format comes from strings[1]; its arguments are strings[0], the OS release, the device
     * model and a fresh nonce.
     */
    private static String buildUserAgent() {
        return String.format(strings[1],
                strings[0],
                Build.VERSION.RELEASE,
                Build.MODEL,
                generateNonce());
    }

    /**
     * Each instance gets its own client, which is passed 10000, 30000, the shared user agent and
     * false before any request is made.
     */
    public ApiClient() {
        client = new b_2();
        client.r(10000);
        client.u(30000);
        client.v(userAgent);
        client.s(false);
    }

    /**
     * In-memory bytes take precedence over a file when both are set, and the part name is
     * strings[2] in either case. A missing file is reported to responseHandler with
     * ApiResult.fromException and a null JSON object, and no request is sent.
     */
    public final void postFile(String url, RequestParams params, ProgressCallback progressHandler, JsonResponseHandler responseHandler) {
        r_2 param = new r_2(params.params);
        if (params.bytes != null) {
            ByteArrayInputStream bis = new ByteArrayInputStream(params.bytes);
            param.j(strings[2], bis, params.name, params.contentType);
        } else {
            try {
                param.h(strings[2], params.file, params.contentType);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                responseHandler.onJsonResponse(ApiResult.fromException(e), null);
                return;
            }
        }
        JsonResponseAdapter responseAdapter = new JsonResponseAdapter(responseHandler
                , progressHandler);
        client.p(url, param, responseAdapter);
    }

    /**
     * ByteArrayHttpEntity checks offset and length and throws IndexOutOfBoundsException before
     * anything is handed to the client.
     */
    public final void postBytes(String url, byte[] content, int offset, int length, Header[] headers, ProgressCallback progressHandler, JsonResponseHandler responseHandler) {
        JsonResponseAdapter responseAdapter = new JsonResponseAdapter(responseHandler
                , progressHandler);
        ByteArrayHttpEntity entity = new ByteArrayHttpEntity(content, offset, length);
        client.o(null, url, headers, entity, strings[3], responseAdapter);
    }

    // Decodes the obfuscated string table by XOR with a five-value key, then builds the user agent.
    static {
        String[] decoded = new String[4];
        String encoded = "";
        // step picks the next branch. -1 stores slot 0; then 0, 1 and 2 store slots 1, 2 and 3,
        // and the last of these also publishes the table.
        int step = -1;
        int slot = 0;
        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            boolean xorNext = length <= 1;
            while (true) {
                if (xorNext) {
                    // Each character is XORed with xorKey(position % 5), so the key repeats every
                    // five characters.
                    chars[position] = (char) (chars[position] ^ xorKey(position % 5));
                    position++;
                    xorNext = false;
                    continue;
                }
                if (length <= position) {
                    // Once every character is processed, the result is interned and stored
                    // according to step.
                    String value = new String(chars).intern();
                    if (step != 0) {
                        if (step != 1) {
                            if (step == 2) {
                                decoded[slot] = value;
                                strings = decoded;
                                // Runs only after strings is assigned on the line above, because
                                // buildUserAgent reads strings[0] and strings[1].
                                userAgent = buildUserAgent();
                                break decoding;
                            }
                            decoded[slot] = value;
                            encoded = "";
                            step = 0;
                            slot = 1;
                        } else {
                            decoded[slot] = value;
                            encoded = "";
                            slot = 3;
                            step = 2;
                        }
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
            case 0:
                return 0x66;
            case 1:
                return 0x72;
            case 2:
                return 0x4C;
            case 3:
                return 0x1A;
        }
        return 0x0C;
    }

    /**
     * Assigned only by the static block. buildUserAgent, postFile and postBytes index into it, so
     * it must be set before userAgent is built.
     */
    private static final String[] strings;
}
