/*
 * Downloads the media behind a chat message (image thumbnail, original image, voice clip or file),
 * stores it in a per-conversation directory and reports the result through a
 * DownloadCompletionCallback. Each public download method first asks checkLocalFile whether the
 * file already exists. If it does not, the method stores the callback, builds a DownloadHandler
 * tagged with the download kind and calls fetchMedia, which turns the media ID into a URL and
 * starts the HTTP request. The handler reports progress, verifies checksums, writes the bytes and
 * updates the conversation's message content and status. On failure it retries by calling the same
 * public method again, with a doubling delay, up to three times; the retry count and callback are
 * instance state shared by every request on one downloader.
 */
package cn.jpush.im.android.e.download;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.task.ExecutorFactory;
import cn.jpush.im.android.task.Task;
import cn.jpush.im.android.model.Conversation2;
import cn.jpush.im.android.model.LocalMessage;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.CallbackRegistry;
import cn.jpush.im.android.util.DisplayHolder;
import cn.jpush.im.android.util.FileUtil;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.util.StringUtils2;

import app.util.ChunkedDigestUtils;
import app.util.Crc32Utils;

import com.loopj.android.jpush.http.j_2;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.apache.http.Header;

/**
 * 媒体类型数据(图片/语音/文件)的下载器
 */
public class MediaDownloader {

    /**
     * Table of log tags, messages and URL keywords, filled once in the static block by decoding
     * each entry; the rest of the class indexes it by position.
     */
    private static final String[] strings;
    /**
     * Counts failed attempts across the re-issued requests of this downloader; only the
     * constructor sets it to zero, so it accumulates over every download run through the same
     * instance.
     */
    private int retryCount;
    /**
     * Handlers read this field rather than holding their own reference, so whichever download call
     * set it last receives success, failure and retry results.
     */
    private DownloadCompletionCallback callback;
    /**
     * Shared by all instances; fetchMedia queues requests here when the handler's notifyOnUi flag
     * is set.
     */
    public static final ExecutorService executor;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            // Every entry is decoded with the same five cycling keys.
            decoded[i] = decode(encoded[i], 127, 95, 48, 63, 39);
        }
        strings = decoded;
        executor = ExecutorFactory.newExecutor();
    }

    public MediaDownloader(){
        retryCount = 0;
    }

    /**
     * 按字符位置循环异或keys还原字符串
     */
    private static String decode(String encoded, int... keys) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            // Character i is XORed with keys[i % keys.length], so with five keys the sixth
            // character reuses the first key.
            chars[index] = (char) (chars[index] ^ keys[index % keys.length]);
            index++;
        } while (index < chars.length);
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * 下载图片缩略图
     */
    public final void downloadImage(LocalMessage localMessage, DownloadCompletionCallback callback, boolean notifyOnUi) {
        // Type 2 probes the thumbnail location; a false return means the callback was already
        // invoked (local hit or bad input), so nothing is downloaded.
        if (!checkLocalFile(localMessage, callback, 2)) {
            return;
        }
        this.callback = callback;
        ImageContent imgContent = (ImageContent) localMessage.getContent();
        String mediaId = imgContent.getMediaID();
        // The Options object only carries the stored dimensions into calculateSampleSize; no
        // bitmap is decoded here.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = imgContent.getWidth();
        options.outHeight = imgContent.getHeight();
        // The returned divisor scales the request, e.g. a 1200x800 image with a divisor of 4 is
        // requested as 300x200.
        int density = DisplayHolder.calculateSampleSize(options, 150);
        int width = options.outWidth / density;
        int height = options.outHeight / density;
        // The tag passed here is what retryDownload and onSuccess compare against to tell which
        // kind of download this handler serves.
        DownloadHandler handler = new DownloadHandler(localMessage,strings[19]);
        handler.notifyOnUi = notifyOnUi;

        fetchMedia(mediaId, localMessage.getContentType(), true, width, height,
                handler);
    }

    /**
     * 下载图片原图
     */
    public final void downloadOriginalImage(LocalMessage message, DownloadCompletionCallback callback, boolean notifyOnUi) {
        // Type 1 probes the full-size image location.
        if (!checkLocalFile(message, callback, 1)) {
            return ;
        }
        this.callback = callback;
        String mediaId = ((ImageContent) message.getContent()).getMediaID();
        DownloadHandler handler = new DownloadHandler(message,strings[20]);
        handler.notifyOnUi = notifyOnUi;
        // 下载原图时，没有imgWidth和imgHeight
        fetchMedia(mediaId, message.getContentType(), false, 0, 0, handler);
    }

    /**
     * 下载语音
     */
    public final void downloadVoice(LocalMessage message, DownloadCompletionCallback callback, boolean notifyOnUi) {
        if (!checkLocalFile(message, callback, 3)) {
            return;
        }
        this.callback = callback;
        String mediaId = ((VoiceContent) message.getContent()).getMediaID();
        // A suffix from the table is appended to the voice media ID before fetchMedia builds the
        // URL.
        mediaId += strings[16];
        DownloadHandler handler = new DownloadHandler(message,strings[17]);
        handler.notifyOnUi = notifyOnUi;
        fetchMedia(mediaId, message.getContentType(), false, 0, 0, handler);
    }

    /**
     * 下载文件
     */
    public final void downloadFile(LocalMessage message, DownloadCompletionCallback callback, boolean notifyOnUi) {
        // Type 6 probes the temp directory used for files.
        if (!checkLocalFile(message, callback, 6)) {
            return;
        }
        this.callback = callback;
        String mediaId = ((FileContent) message.getContent()).getMediaID();
        DownloadHandler handler = new DownloadHandler(message,strings[18]);
        handler.notifyOnUi = notifyOnUi;
        fetchMedia(mediaId, message.getContentType(), false, 0, 0, handler);
    }

    /**
     * Response handler for one request; as an inner class it reads the outer callback and
     * retryCount and calls the outer download methods again to retry.
     */
    final class DownloadHandler extends j_2 {

        private static final String[] strings;
        static {
            String[] encoded = {"", "", "", "", "", "", "", "", ""};
            String[] decoded = new String[encoded.length];
            for (int i = 0; i < encoded.length; i++) {
                decoded[i] = decode(encoded[i], 15, 44, 113, 34, 90);
            }
            strings = decoded;
        }

        private LocalMessage message;
        private String source;
        /**
         * Chooses dispatchCallback or invokeCallback on success, and makes fetchMedia run the
         * request on the shared executor.
         */
        boolean notifyOnUi;
        /**
         * Highest progress already delivered; progress tasks run asynchronously and can run out of
         * order, so smaller values are dropped.
         */
        private double lastProgress = 0f;
        /**
         * Running byte total; each attempt gets a new handler, so a retry counts from zero.
         */
        private int downloadedBytes = 0;

        public DownloadHandler(LocalMessage message, String source) {
            this.message = message;
            this.source = source;
        }

        @Override
        public final void onFailure(int statusCode, Header[] headers,
                                    byte[] responseBody, Throwable error) {
            // Every HTTP failure, whatever the status code, takes the same retry path.
            LogUtil.warnLong(strings[6], strings[8] + statusCode);
            retryDownload(source);
        }

        @Override
        public final void onProgressData(byte[] data, int totalProgress) {
            // Progress is the fraction received so far, e.g. 512 of 2048 bytes gives 0.25.
            downloadedBytes += data.length;
            double gap = (double)downloadedBytes / (double)totalProgress;
            final double progress = gap;

            // The listener is looked up on every chunk by target ID, app key and message ID, so
            // one registered mid-download is still picked up; with none, the chunk is only
            // counted.
            final ProgressUpdateCallback progressCallback = CallbackRegistry.getProgressListenerByKey(message.getTargetID(),
                    message.getTargetAppKey(), message.getId());
            if (progressCallback != null) {
                Executor e = null;
                // The listener decides whether progress is delivered on the UI executor or the
                // background one.
                if (progressCallback.isRunInUIThread()) {
                    e = Task.uiExecutor;
                }
                else{
                    e = Task.backgroundExecutor;
                }

                Callable<Void> wi = new Callable<Void>() {

                    private static final String[] strings;
                    static {
                        String[] encoded = {"", "", ""};
                        String[] decoded = new String[encoded.length];
                        for (int i = 0; i < encoded.length; i++) {
                            decoded[i] = decode(encoded[i], 12, 25, 75, 98, 95);
                        }
                        strings = decoded;
                    }
                    private Void a() throws Exception {
                        String TAG = strings[2];
                        try{
                            // The compare and update run inside the task, so only values above the
                            // last delivered one reach the listener.
                            if (lastProgress < progress) {
                                CallbackHelper.dispatchCallback(true, progressCallback, 0,
                                        strings[1], progress);
                                lastProgress = progress;
                            }
                        }
                        catch (Throwable e){
                            // Errors thrown by the listener are logged and swallowed so they
                            // cannot abort the download.
                            LogUtil.errorLongWithThrowable(TAG,strings[0],e);
                        }
                        return null;
                    }

                    @Override
                    public Void call() throws Exception {
                        return a();
                    }
                };
                Task.execute(wi,e);
            }
        }

        @Override
        public final void onSuccess(int statusCode, Header[] headers,
                                    byte[] responseBody) {
            MediaContent mediaContent = (MediaContent) message.getContent();
            File file = null;

            // Verification is skipped for the tags that retryDownload maps to thumbnail and voice
            // downloads; any other kind is retried when the bytes fail verifyChecksum.
            if (!(source.equals(strings[1])) && !(source.equals(strings[0])) && !verifyChecksum(mediaContent, responseBody)) {
                String TAG = strings[6];
                String DEBUG_MESSAGE = strings[5];
                LogUtil.debug(TAG, DEBUG_MESSAGE);
                retryDownload(source);
                return;
            }
            // Each content type writes into the same directory checkLocalFile probes for its type
            // code, so a later call finds the file and skips the network.
            switch (message.getContentType()) {

                case image:
                    ImageContent iC = (ImageContent) mediaContent;
                    // The tag that retryDownload maps to the original image saves to the file path
                    // and sets the local path; any other image tag is stored as the thumbnail.
                    if (source.equals(strings[3])) {
                        file = FileUtil.writeBytesToFile(responseBody,
                                FileUtil.getConversationFilePath(message.getTargetType(), message.getTargetID(),message.getTargetAppKey()),
                                StringUtils2.getLastPathSegment(iC.getMediaID()));
                        iC.setLocalPath(file.getAbsolutePath());
                    } else {
                        file = FileUtil.writeBytesToFile(responseBody,
                                FileUtil.getConversationDir(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()),
                                StringUtils2.getLastPathSegment(iC.getMediaID()));
                        iC.setLocalThumbnailPath(file.getAbsolutePath());
                    }
                    break;
                case voice:
                    file = FileUtil.writeBytesToFile(responseBody,
                            FileUtil.getConversationCacheDir(message.getTargetType(), message.getTargetID(),message.getTargetAppKey()),
                            StringUtils2.getLastPathSegment(mediaContent.getMediaID()));
                    mediaContent.setLocalPath(file.getAbsolutePath());
                    break;
                case file:
                    file = FileUtil.writeBytesToFile(responseBody,
                            FileUtil.getConversationTempDir(message.getTargetType(), message.getTargetID(),message.getTargetAppKey()),
                            StringUtils2.getLastPathSegment(mediaContent.getMediaID()));
                    mediaContent.setLocalPath(file.getAbsolutePath());
                    break;
            }
            // Status and content are stored before the callback runs, so the callback sees the
            // message already updated; for content types other than image, voice and file no bytes
            // are written and the callback gets a null file.
            notifyStatus(message, MessageStatus.receive_success);
            notifyContent(message, mediaContent);
            if (notifyOnUi) {
                CallbackHelper.dispatchCallback(true, callback, 0, strings[7], (Object) file);
            } else {
                CallbackHelper.invokeCallback(callback, 0, strings[7], (Object) file);
            }
        }

        /**
         * Re-issues the request through the matching public method, which runs checkLocalFile
         * again and creates a new handler.
         */
        private void retryDownload(String downloadType) {
            retryCount++;
            // Up to three retries, each waiting 1000 * 2^n ms: 2000, 4000, then 8000 ms; the sleep
            // blocks whichever thread delivered the response.
            if (retryCount <= 3) {
                try {
                    int coefficient = 1000;
                    double x = retryCount;
                    double pow = Math.pow(2, x);
                    double v = coefficient * pow;
                    long delayMs = (long)v;
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (downloadType.equals(strings[3])) {
                    downloadOriginalImage(message, callback, notifyOnUi);
                } else if (downloadType.equals(strings[1])) {
                    downloadImage(message, callback, notifyOnUi);
                } else if (downloadType.equals(strings[0])) {
                    downloadVoice(message, callback, notifyOnUi);
                } else if (downloadType.equals(strings[2])) {
                    downloadFile(message, callback, notifyOnUi);
                }
            } else {
                // Once retryCount passes 3 the received message is marked receive_fail and the
                // callback gets error 871404.
                notifyStatus(message, MessageStatus.receive_fail);
                CallbackHelper.invokeCallback(callback, 871404, strings[4]);
            }
        }
    }

    /**
     * The media ID's first path segment names one of three URL schemes, compared
     * case-insensitively against table entries; an empty segment or unknown scheme ends with error
     * 871101 instead of a request.
     */
    private void fetchMedia(String mediaId, ContentType type, boolean isThumbnail,
                            int imgWidth, int imgHeight, DownloadHandler handler) {
        String downloadUrl = StringUtils2.getFirstPathSegment(mediaId);
        if (TextUtils.isEmpty(downloadUrl)) {
            String DEBUG_MESSAGE = strings[6];
            String TAG = strings[3];
            LogUtil.warnLong(TAG, DEBUG_MESSAGE);
            CallbackHelper.invokeCallback(callback, 871101, strings[2]);
            return;
        }
        if (downloadUrl.equalsIgnoreCase(strings[12])) {
            if (isThumbnail) {
                // For this scheme a thumbnail request puts the width and height into the path; a
                // full-size request joins the media ID with no extra parts.
                downloadUrl = StringUtils2.joinPaths(mediaId, new String[]{strings[11], "", "", String.valueOf(imgWidth), "", String.valueOf(imgHeight)});
            } else {
                downloadUrl = StringUtils2.joinPaths(mediaId, new String[0]);
            }
        } else if (downloadUrl.equalsIgnoreCase(strings[15])) {
            // This scheme needs a resource path specific to the content type; types other than
            // image, voice and file give an empty URL.
            if (type.equals(ContentType.image)) {
                if (isThumbnail) {

                    downloadUrl= StringUtils2.buildResourcePath(mediaId,strings[13],strings[5]);
                } else {

                    downloadUrl = StringUtils2.buildResourcePath(mediaId,strings[13],null);
                }
            } else if (type.equals(ContentType.voice)) {

                downloadUrl = StringUtils2.buildResourcePath(mediaId,strings[7],null);
            } else if (type.equals(ContentType.file)) {

                downloadUrl = StringUtils2.buildResourcePath(mediaId,strings[9],null);
            } else {
                downloadUrl = "";
            }
        } else if (downloadUrl.equalsIgnoreCase(strings[14])) {
            // This scheme leaves the thumbnail-or-original choice to buildDensityPath.
            downloadUrl = StringUtils2.buildDensityPath(mediaId, isThumbnail);
        } else {
            downloadUrl = "";
        }
        LogUtil.debug(strings[3], strings[10] + downloadUrl);
        // Catches the empty URL set by the branches above, also reported as 871101.
        if (StringUtils2.isEmptySequence(downloadUrl)) {
            LogUtil.warnLong(strings[3], strings[8]);
            CallbackHelper.invokeCallback(callback, 871101, strings[2]);
            return;
        }
        // With notifyOnUi the request goes onto the shared executor; otherwise download runs on
        // the calling thread.
        if (handler.notifyOnUi) {
            Task.execute(new Callable<Void>() {
                String url;
                j_2 responseHandler;
                // init stores the URL and handler in the anonymous task and returns it, so both
                // can be passed in where the task is created.
                public Callable<Void> init (String sttt, j_2 xxxx)
                {
                    this.url = sttt;
                    this.responseHandler=xxxx;
                    return this;
                }

                @Override
                public Void call() {
                    CallbackHelper.getInstance().download(url,responseHandler);
                    return null;
                }
            }.init(downloadUrl,handler),executor);
        } else {
            CallbackHelper.getInstance().download(downloadUrl,handler);
        }
    }

    /**
     * Writes the content back through the conversation for the message's target, if one exists;
     * always returns true.
     */
    private static boolean notifyContent(LocalMessage msg,
                                         MessageContent content) {

        Conversation2 c = ConversationManager.getInstance()
                .getConversation(msg.getTargetType(),
                        msg.getTargetID(),msg.getTargetAppKey());
        if (c != null) c.updateMessageContent(msg, content);
        return true;
    }

    /**
     * crc为0时校验hash，否则校验crc32
     */
    static boolean verifyChecksum(MediaContent mediaContent, byte[] data) {
        // A stored CRC of zero switches to a case-insensitive comparison with the content hash; a
        // null digest counts as a mismatch.
        if (0L == mediaContent.getCrc().longValue()) {
            String hashValue = ChunkedDigestUtils.hash(data);
            return hashValue != null && hashValue.equalsIgnoreCase(mediaContent.getHash());
        }
        // Otherwise the stored CRC must equal the CRC32 of the downloaded bytes.
        return mediaContent.getCrc().longValue() == Crc32Utils.crc32(data);
    }

    /**
     * Only received messages get their status changed; sent messages are left alone. Always
     * returns true.
     */
    private static boolean notifyStatus(LocalMessage msg, MessageStatus status) {
        if (msg.getDirect() == MessageDirect.receive) {
            Conversation2 c = ConversationManager.getInstance()
                    .getConversation(msg.getTargetType(),
                            msg.getTargetID(),msg.getTargetAppKey());
            if (c != null){c.updateMessageStatus(msg, status);}
        }
        return true;
    }

    /**
     * 检查本地是否已有该媒体文件，已有则直接回调
     * @param type : 1 for image original size;
     *               2 for image thumbnail
     *               3 for voice
     *               6 for file
     * @return 需要继续下载时返回true
     */
    private static boolean checkLocalFile(LocalMessage message,
                                          DownloadCompletionCallback callback, int type) {

        // Each type code maps to a fixed directory plus the media ID's last path segment, matching
        // where onSuccess writes; e.g. type 3 probes the cache directory.
        String path = null;
        // A rejected precondition check stops the download before any file lookup.
        if (!CallbackHelper.checkPreconditions(strings[4], callback)) {
            return false;
        }
        // A null message or content that is not media reports 871101 and stops.
        if (message == null || !(message.getContent() instanceof MediaContent)) {
            String DEBUG_MESSAGE = strings[0];
            String TAG = strings[3];
            LogUtil.warnLong(TAG, DEBUG_MESSAGE);
            CallbackHelper.invokeCallback(callback, 871101, strings[2]);
            return false;
        }
        MediaContent mediaContent = (MediaContent) message.getContent();
        String mediaId = mediaContent.getMediaID();
        switch (type){
            case 1:
                path = FileUtil.getConversationFilePath(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()) +
                        File.separator + StringUtils2.getLastPathSegment(mediaId);
                break;
            case 2:
                path = FileUtil.getConversationDir(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()) +
                        File.separator + StringUtils2.getLastPathSegment(mediaId);
                break;
            case 3:
                path = FileUtil.getConversationCacheDir(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()) +
                        File.separator + StringUtils2.getLastPathSegment(mediaId);
                break;
            case 6:
                path = FileUtil.getConversationTempDir(message.getTargetType(), message.getTargetID(), message.getTargetAppKey()) +
                        File.separator + StringUtils2.getLastPathSegment(mediaId);

            default:
        }
        // An unknown type code leaves path null, so the method returns true and the download
        // proceeds.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                // Only the thumbnail type sets the thumbnail path; the other types set the main
                // local path.
                if (2 == type){
                    ((ImageContent) mediaContent)
                            .setLocalThumbnailPath(path);
                }else {

                    mediaContent.setLocalPath(path);
                }
                notifyContent(message, mediaContent);
                notifyStatus(message, MessageStatus.receive_success);
                String msg = strings[1];
                // A local hit reports success with the existing file and returns false so the
                // caller skips the network.
                CallbackHelper.dispatchCallback(true, callback, 0, msg,(Object)file);
                return false;
            }
        }
        return true;
    }
}
