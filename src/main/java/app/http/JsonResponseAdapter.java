/*
 * Turns d_2 callbacks into one JsonResponseHandler call per request. On success it parses the body
 * as JSON, and on failure it does not. Both paths turn the status code, two named headers and the
 * body or exception into an ApiResult. Progress updates go to an optional ProgressCallback, and
 * TAG and the strings table are filled by the static initializer.
 */
package app.http;

import android.os.Looper;

import cn.jpush.im.android.util.j_2;

import com.loopj.android.jpush.http.d_2;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseAdapter extends d_2 {
    private static final String TAG;
    private JsonResponseHandler handler;
    private ProgressCallback progressHandler;

    public JsonResponseAdapter(JsonResponseHandler handler,
                               ProgressCallback progressHandler) {
        // Hands the main thread's Looper to the d_2 constructor.
        super(Looper.getMainLooper());
        this.handler = handler;
        this.progressHandler = progressHandler;
    }

    /**
     * Decodes the bytes with the charset named by strings[0] and parses them as a JSONObject; any
     * failure propagates to the caller.
     */
    private static JSONObject parseJson(byte[] response) throws Exception {
        String utf8Str = new String(response, strings[0]);
        return new JSONObject(utf8Str);
    }

    /**
     * Headers named strings[6] and strings[5] fill fcErrorMessage and errorCode, with the last
     * match winning when a name repeats. For a non-200 status the message comes from the body, or
     * from the exception when there is no body. For 200 it is strings[4] only when no
     * fcErrorMessage header arrived. A status of 0 is reported as -1.
     */
    private static ApiResult buildResult(int statusCode, Header[] headers,
                                         byte[] response, Throwable e) {
        String fcErrorMessage = null;
        String errorCode = null;
        String message = null;
        if (headers != null) {
            for (Header header : headers) {
                if (strings[6].equals(header.getName())) {
                    fcErrorMessage = header.getValue();
                } else if (strings[5].equals(header.getName())) {
                    errorCode = header.getValue();
                }
            }
        }
        if (statusCode != 200) {
            if (response != null) {
                try {
                    message = new String(response, strings[0]);
                    // If the body is JSON, its strings[3] field is used, falling back to the whole
                    // body. If it is not JSON, the raw body text stays as the message; if decoding
                    // fails, the message stays null.
                    message = new JSONObject(message).
                            optString(strings[3], message);
                } catch (JSONException | UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            } else if (e != null) {
                message = e.getMessage();
                if (message == null) {
                    message = e.toString();
                }
            }
        } else {
            if (fcErrorMessage == null) {
                message = strings[4];
            }
        }
        if (statusCode == 0) {
            statusCode = -1;
        }
        return new ApiResult(statusCode, fcErrorMessage, errorCode, message);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // json stays null when parsing fails. Since buildResult gets a null body, the parse
        // exception affects the message only when statusCode is not 200.
        JSONObject json = null;
        Exception e = null;
        try {
            json = parseJson(response);
        } catch (Exception e1) {
            e = e1;
        }
        ApiResult result = buildResult(statusCode, headers, null, e);
        j_2.d(TAG,
                new StringBuilder(strings[1]).append(result.toString()).toString());
        handler.onJsonResponse(result, json);
    }

    @Override
    public final void onProgress(int current, int max) {
        // The progress callback is optional; updates are dropped when none was given.
        if (progressHandler != null) {
            progressHandler.onProgress(current, max);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
        // The parsed JSON passed on is always null here, even if the body holds JSON; buildResult
        // may still take a message from it.
        ApiResult result = buildResult(statusCode, headers, response, e);
        j_2.h(TAG,
                new StringBuilder(strings[2]).append(result.toString()).toString());
        handler.onJsonResponse(result, null);
    }

    // Decodes the log tag and the obfuscated string table by XOR with a five-value key.
    static {
        String[] decoded = new String[7];
        int slot = 0;
        String encoded = "";
        // Starts at 6 so the first pass fills tag. The default branch then fills slot 0, and cases
        // 0 to 5 fill slots 1 to 6; case 5 also publishes TAG and strings.
        int step = 6;
        String tag = null;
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
                    switch (step) {
                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            slot = 2;
                            step = 1;
                            continue decoding;
                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            slot = 3;
                            step = 2;
                            continue decoding;
                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            slot = 4;
                            step = 3;
                            continue decoding;
                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            step = 4;
                            slot = 5;
                            continue decoding;
                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            slot = 6;
                            step = 5;
                            continue decoding;
                        case 5:
                            decoded[slot] = value;
                            TAG = tag;
                            strings = decoded;
                            break decoding;
                        case 6:
                            tag = value;
                            encoded = "";
                            step = -1;
                            continue decoding;
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            step = 0;
                            slot = 1;
                            continue decoding;
                    }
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
                return 0x28;
            case 1:
                return 0x5E;
            case 2:
                return 0x77;
            case 3:
                return 0x0C;
        }
        return 0x7E;
    }

    /**
     * Indexed 0 to 6 by parseJson, buildResult and the log lines, and assigned only by the static
     * block.
     */
    private static final String[] strings;
}
