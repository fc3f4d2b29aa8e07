/*
 * Uploads a file to the server in 512 KiB chunks, resuming from the chunks the server reports as
 * missing. upload posts a form with the filename and location, and the JSON reply supplies an
 * upload id, a token and a per-chunk status array. uploadChunks then reads each missing chunk from
 * the file in ascending order and posts it through postChunk as a signed multipart request.
 * postFormAndReport sends a signed completion form, follows a 302 with a GET, and reports the
 * outcome through the result callback. All requests share one static HTTP client, and the helpers
 * rely on the instance fields that upload sets first.
 */
package upload;

import multipart.MultipartConfig;

import multipart.MultipartBuilder;

import cn.jpush.im.android.util.m;

import com.loopj.android.jpush.http.v_2;

import parts.FilePart;

import parts.TextPart;

import callback.ProgressListener;

import callback.ResultCallback;

import entity.ProgressEntity;

import params.RequestParams;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChunkedUploader {

    /**
     * 512 * 1024 = 524,288 bytes, so chunk index n starts at byte n * 524,288 of the file.
     */
    private static final int CHUNK_SIZE = 1024 * 512;
    /**
     * Assigned from entry 0 of the table in the static block and used as the name of the file part
     * in postChunk.
     */
    public static final String fileField;

    /**
     * Holds table entries 1 to 17, read by index as JSON keys, form field names and header names
     * throughout the class.
     */
    private static final String[] keys;
    static {
        // Decode the obfuscated string table: the first entry is the file field, the rest are the keys
        final String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        // There is one slot fewer than the 18 encoded entries, because entry 0 goes to fileField
        // and entry n lands in array[n - 1].
        final String[] array = new String[17];
        String first = null;
        for (int entry = 0; entry < encoded.length; ++entry) {
            final char[] charArray = encoded[entry].toCharArray();
            int index = 0;
            // the first character is always decoded, then the rest of the string
            do {
                char c;
                // Each character is XORed with one of five values picked by its position mod 5, so
                // the cycle repeats every five characters.
                switch (index % 5) {
                    case 0: {
                        c = 47;
                        break;
                    }
                    case 1: {
                        c = 122;
                        break;
                    }
                    case 2: {
                        c = 110;
                        break;
                    }
                    case 3: {
                        c = 107;
                        break;
                    }
                    default: {
                        c = 106;
                        break;
                    }
                }
                charArray[index] ^= c;
                ++index;
            } while (index < charArray.length);
            final String s = new String(charArray).intern();
            if (entry == 0) {
                first = s;
            } else {
                array[entry - 1] = s;
            }
        }
        fileField = first;
        keys = array;
        // The static httpClient field declared below has no initializer, so this assignment in the
        // static block is the value it keeps.
        httpClient = new v_2();
    }

    /**
     * Shared by every instance, so the settings applied in the constructor also affect uploaders
     * created earlier.
     */
    private static v_2 httpClient;
    private String apiBase;
    private String endpoint;
    private File file;
    private ProgressListener progressListener;
    private ResultCallback resultCallback;

    private int chunkCount;
    private String uploadId;
    private long expireTime;

    public ChunkedUploader(String endpoint) {
        apiBase = keys[12];
        // The expiry is fixed one minute after construction and never refreshed, so every signed
        // request of this uploader carries the same value. For example, creation at t ms gives t +
        // 60000.
        expireTime = Calendar.getInstance().getTimeInMillis() + 60 * 1000;
        progressListener = null;
        resultCallback = null;
        this.endpoint = endpoint;
        // These calls pass 10000, 30000 and false to the shared client, so they apply to every
        // instance.
        ChunkedUploader.httpClient.r(10000);
        ChunkedUploader.httpClient.u(30000);
        ChunkedUploader.httpClient.s(false);
    }

    /**
     * Runs a GET and parses the body as JSON, which throws if the body is not JSON. It then adds
     * the status code under keys[1] and the requested URL under keys[0].
     */
    private JSONObject getJson(final String url) throws Exception {
        final HttpGet request = new HttpGet(url);
        final HttpResponse response = ChunkedUploader.httpClient.h().execute(request);
        final int statusCode = response.getStatusLine().getStatusCode();
        final String entityString = EntityUtils.toString(response.getEntity());
        final JSONObject obj = new JSONObject(entityString);
        obj.put(ChunkedUploader.keys[1], statusCode);
        obj.put(ChunkedUploader.keys[0], url);
        return obj;
    }

    /**
     * A 302 returns only the status and the first header named keys[0], which postFormAndReport
     * reads back as the redirect target. A 200 or 201 returns the whole parsed body plus the
     * status. Any other status builds a new object with the optional keys[3] error code, the
     * status, the first keys[14] header and the body's keys[13] string. That branch needs the
     * header to be present and keys[13] to be in the body.
     */
    private JSONObject postEntity(final HttpEntity entity, final String url) throws Exception {

        JSONObject result = new JSONObject();
        final v_2 v = ChunkedUploader.httpClient;
		final HttpClient client = v.h();
        final HttpPost post = new HttpPost(url);
        post.setEntity(entity);
        final HttpResponse response = client.execute(post);
        final int statusCode = response.getStatusLine().getStatusCode();

        if (statusCode == 302) {
            String k = ChunkedUploader.keys[1];
            final int code = statusCode;
            result.put(k, code);
            Header[] headers = response.getHeaders(ChunkedUploader.keys[0]);
            String k2 = ChunkedUploader.keys[0];
            result.put(k2, headers[0].getValue());
            return result;
        }
        final String entityString = EntityUtils.toString(response.getEntity());
        final JSONObject obj = new JSONObject(entityString);
        // Breaking out of the labelled block skips the error branch for 200 and 201.
        Label_0190: {
            if (statusCode == 200 || statusCode == 201) {
                break Label_0190;
            }
            if (obj.has(ChunkedUploader.keys[3])) {
                String k3 = ChunkedUploader.keys[3];
                int errorCode = obj.getInt(ChunkedUploader.keys[3]);
                result.put(k3, errorCode);
            }
            String k4 = ChunkedUploader.keys[1];
            final int code = statusCode;
            result.put(k4, code);
            Header[] headers = response.getHeaders(ChunkedUploader.keys[14]);
            String k5 = ChunkedUploader.keys[14];
            result.put(k5, headers[0].getValue());
            String key = ChunkedUploader.keys[13];
            String string = obj.getString(ChunkedUploader.keys[13]);
            result.put(key, string);
            return result;
        }
        String k6 = ChunkedUploader.keys[1];
        final int code = statusCode;
        obj.put(k6, code);
        result = obj;
        return result;
    }

    /**
     * Plain concatenation, for example apiBase followed by the endpoint; the appended empty string
     * adds nothing.
     */
    private String buildUrl(final String path) {
        return this.apiBase + path + "";
    }

    /**
     * Opens the session by posting filename under keys[4] and domain under keys[2]. upload reads
     * the upload id, token and chunk statuses from the reply.
     */
    private JSONObject postForm(final String filename, final String domain) throws Exception {
        final List<NameValuePair> form = new ArrayList<>();
        final NameValuePair nameValuePair = new BasicNameValuePair(ChunkedUploader.keys[4], filename);
        final NameValuePair nameValuePair2 = new BasicNameValuePair(ChunkedUploader.keys[2], domain);
        form.add(nameValuePair);
        form.add(nameValuePair2);
        return this.postEntity(new UrlEncodedFormEntity(form), this.buildUrl(this.endpoint));
    }

    /**
     * Reuses the keys[4] and keys[2] field names for the encoded header data and its token
     * signature, and adds the chunk bytes as part keys[5]. With a listener, startOffset and
     * totalSize let progress be reported across the whole file rather than per chunk.
     */
    private JSONObject postChunk(final HashMap<String, Object> headerData, final byte[] data, final long startOffset, final long totalSize) throws Exception {
        final String fileName = RequestParams.encode(headerData);
        final String sign = RequestParams.sign(headerData, this.token);
        final MultipartBuilder multipartBuilder = new MultipartBuilder(MultipartConfig.DEFAULT);
        multipartBuilder.addPart(keys[5], new FilePart(data, ChunkedUploader.fileField, keys[6]));
        multipartBuilder.addPart(keys[4], new TextPart(fileName));
        multipartBuilder.addPart(keys[2], new TextPart(sign));
        if (this.progressListener != null) {
            return this.postEntity(new ProgressEntity(multipartBuilder, this.progressListener, startOffset, totalSize), this.buildUrl(this.endpoint));
        }
        return this.postEntity(multipartBuilder, this.buildUrl(this.endpoint));
    }

    /**
     * One buffer and one header map are reused for every chunk. The id and expiry are set once,
     * while the chunk index and hash are overwritten per chunk. The progress offset starts after
     * the chunks the server already holds. For example, with 5 chunks and {1, 3} missing, the
     * first post reports offset 3 * 524,288.
     */
    private boolean uploadChunks(final TreeSet<Integer> chunksToUpload) throws Exception {
        RandomAccessFile fileReader = null;
        try {
            final byte[] data = new byte[ChunkedUploader.CHUNK_SIZE];
            fileReader = new RandomAccessFile(this.file, "");
            final HashMap<String, Object> headerData = new HashMap<>();
            headerData.put(ChunkedUploader.keys[7], this.uploadId);
            headerData.put(ChunkedUploader.keys[10], expireTime);
            int chunksUploaded = this.chunkCount - chunksToUpload.size();
            int prevOffset = 0;
            for (final int chunkIndex : chunksToUpload) {
                // skip the chunks between the previous uploaded one and this one
                for (int i = 0; i < chunkIndex - prevOffset; ++i) {
                    fileReader.read(data, 0, ChunkedUploader.CHUNK_SIZE);
                }
                final int bytesRead = fileReader.read(data, 0, ChunkedUploader.CHUNK_SIZE);
                // A -1 means the index lies past the end of the file, and the thrown exception
                // ends the whole upload.
                if (bytesRead == -1) {
                    throw new IndexOutOfBoundsException(keys[9]);
                }
                prevOffset = chunkIndex + 1;
                headerData.put(keys[8], chunkIndex);
                final JSONObject ret;
                // The last chunk can be shorter, so only bytesRead bytes are copied for hashing
                // and sending. For example, a final chunk of 151,424 bytes sends exactly that
                // many.
                if (chunkIndex == this.chunkCount - 1) {
                    final byte[] dataToUpload = new byte[bytesRead];
                    System.arraycopy(data, 0, dataToUpload, 0, bytesRead);
                    // Stores the lowercased value m.b returns for exactly the bytes being sent.
                    headerData.put(keys[11], m.b(dataToUpload).toLowerCase());
                    ret = this.postChunk(headerData, dataToUpload, chunksUploaded * ChunkedUploader.CHUNK_SIZE, this.file.length());
                }
                else {
                    headerData.put(keys[11], m.b(data).toLowerCase());
                    ret = this.postChunk(headerData, data, chunksUploaded * ChunkedUploader.CHUNK_SIZE, this.file.length());
                }
                final int status = ret.getInt(keys[1]);
                // The first reply of 400 or more reports failure with the reply JSON and returns
                // false, so upload skips the completion form.
                if (status >= 400) {
                    this.resultCallback.result(false, status, ret.toString());
                    return false;
                }
                ++chunksUploaded;
            }
            return true;
        }
        finally {
            // Closing in finally covers the normal end, the early return and any exception.
            if (fileReader != null) {
                fileReader.close();
            }
        }
    }

    /**
     * Posts the signed completion form. A 302 is followed with a GET, and only a 200 there counts
     * as success. Otherwise a reply containing keys[3] is a failure, and any other reply is
     * reported as success with its status.
     */
    private void postFormAndReport(final String filename, final String location) throws Exception {
        final List<NameValuePair> params = new ArrayList<>();
        final NameValuePair nameValuePair = new BasicNameValuePair(ChunkedUploader.keys[4], filename);
        final NameValuePair nameValuePair2 = new BasicNameValuePair(ChunkedUploader.keys[2], location);
        params.add(nameValuePair);
        params.add(nameValuePair2);
        JSONObject jsonObject = this.postEntity(new UrlEncodedFormEntity(params), this.buildUrl(this.endpoint));
        int status = jsonObject.getInt(ChunkedUploader.keys[1]);
        // Breaking out of the labelled block goes to the success report.
        Label_0173: {
            if (status == 302) {
                jsonObject = this.getJson(jsonObject.getString(ChunkedUploader.keys[0]));
                status = jsonObject.getInt(ChunkedUploader.keys[1]);
                if (status == 200) {
                    break Label_0173;
                }
                this.resultCallback.result(false, status, jsonObject.toString());
                return;
            }
            else if (jsonObject.has(ChunkedUploader.keys[3])) {
                this.resultCallback.result(false, status, jsonObject.toString());
                return;
            }
        }
        this.resultCallback.result(true, status, jsonObject.toString());
    }

    public void upload(final String filename, final String location, final File file, final ProgressListener progressListener, final ResultCallback resultCallback) throws Exception {
        this.file = file;
        this.progressListener = progressListener;
        this.resultCallback = resultCallback;
        // chunkCount must be known before uploadChunks, which uses it to spot the last chunk and
        // compute the progress offset.
        this.chunkCount = RequestParams.countChunks(file, ChunkedUploader.CHUNK_SIZE);

        JSONObject jsonObject = this.postForm(filename, location);

        // An error code in the opening reply ends the upload before any chunk is sent.
        if (jsonObject.has(keys[3])) {
            resultCallback.result(false, jsonObject.getInt(keys[1]), jsonObject.toString());
            return;
        }

        uploadId = jsonObject.optString(keys[7]);
        // The token has to be stored before postChunk and the completion step, because both sign
        // with it.
        token = jsonObject.optString(keys[15]);
        final JSONArray statusArray = jsonObject.getJSONArray(keys[16]);
        final TreeSet<Integer> chunksToUpload = new TreeSet<>();
        // A 0 at index i marks chunk i as still needed; for example [1, 0, 1, 0] gives {1, 3}.
        // TreeSet keeps the indices ascending, which the skip loop in uploadChunks requires.
        for (int i = 0; i < statusArray.length(); ++i) {
            if (statusArray.getInt(i) == 0) {
                chunksToUpload.add(i);
            }
        }
        // When every chunk is already present, the upload goes straight to completion.
        if (chunksToUpload.size() != 0) {
            if (!this.uploadChunks(chunksToUpload)) {
                return;
            }
        }
        // The completion request carries only the expiry and the upload id, encoded and signed
        // with the session token.
        final HashMap<String, Object> headerData = new HashMap<>();
        headerData.put(keys[10], expireTime);
        headerData.put(keys[7], uploadId);
        this.postFormAndReport(RequestParams.encode(headerData), RequestParams.sign(headerData, this.token));
    }

    private String token;

}
