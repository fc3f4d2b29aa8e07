package recorder

import android.app.Activity
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Records the screen to MP4 files through MediaProjection and MediaRecorder. requestProjection asks
 * the user (the answer comes back with REQUEST_CODE and is handed over through onActivityResult);
 * then each startRecord / stopRecord pair makes one video. Capture runs under RecordService, which
 * shows the notification given to setNotificationProvider.
 */
class ScreenRecorder private constructor() {
    private var notificationProvider: (() -> Notification)? = null
    private var context: Context? = null
    private var resultCode = 0
    private var resultData: Intent? = null
    private var landscape = true
    private var showNotification = true
    private var projection: MediaProjection? = null
    private var display: VirtualDisplay? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var callback: RecordCallback? = null

    fun setNotificationProvider(provider: () -> Notification) {
        notificationProvider = provider
    }

    internal fun notification(): Notification? = notificationProvider?.invoke()

    /** The answer goes to the fragment's onActivityResult when one is given, else to the activity's. */
    fun requestProjection(activity: Activity, fragment: Fragment?) {
        context = activity.applicationContext
        val manager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val intent = manager.createScreenCaptureIntent()
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE)
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Keeps the user's consent. landscape: the video is wider than high; showNotification: capture
     * runs in the foreground service with the notification.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, landscape: Boolean, showNotification: Boolean) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        this.resultCode = resultCode
        this.resultData = data
        this.landscape = landscape
        this.showNotification = showNotification
    }

    /** Starts a video unless one is running; without consent the callback hears onFail. */
    fun startRecord(callback: RecordCallback) {
        val ctx = context
        if (ctx == null || resultData == null) {
            callback.onFail()
            return
        }
        if (recorder != null) {
            return
        }
        this.callback = callback
        if (showNotification) {
            ContextCompat.startForegroundService(ctx, Intent(ctx, RecordService::class.java))
        } else {
            begin()
        }
    }

    internal fun begin() {
        val ctx = context ?: return
        val cb = callback ?: return
        if (recorder != null) {
            return
        }
        try {
            val metrics = ctx.resources.displayMetrics
            var width = metrics.widthPixels
            var height = metrics.heightPixels
            if (landscape != width > height) {
                width = height.also { height = width }
            }
            // Encoders take even sizes up to about 1920 on the long side.
            val scale = minOf(1f, 1920f / maxOf(width, height))
            width = (width * scale).toInt() / 2 * 2
            height = (height * scale).toInt() / 2 * 2
            val dir = ctx.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: ctx.filesDir
            val out = File(dir, "hawk_eye_${System.currentTimeMillis()}.mp4")
            val mr = MediaRecorder()
            recorder = mr
            file = out
            mr.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mr.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            mr.setVideoSize(width, height)
            mr.setVideoFrameRate(30)
            mr.setVideoEncodingBitRate(6_000_000)
            mr.setOutputFile(out.absolutePath)
            mr.prepare()
            // One projection and one virtual display serve every video; each new recorder takes over
            // its surface.
            val mp = projection ?: (ctx.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
                .getMediaProjection(resultCode, resultData!!).also {
                    it.registerCallback(object : MediaProjection.Callback() {
                        override fun onStop() {
                            stopRecord()
                            display?.release()
                            display = null
                            projection = null
                        }
                    }, Handler(Looper.getMainLooper()))
                    projection = it
                }
            val vd = display
            if (vd == null) {
                display = mp.createVirtualDisplay("ScreenRecorder", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mr.surface, null, null)
            } else {
                vd.surface = mr.surface
            }
            mr.start()
        } catch (e: Exception) {
            Log.e(TAG, "screen recording could not start", e)
            recorder?.release()
            recorder = null
            file = null
            callback = null
            cb.onFail()
        }
    }

    /** Ends the running video; its callback hears onSuccess with the file, or onFail. */
    fun stopRecord() {
        val mr = recorder ?: return
        val cb = callback
        val out = file
        recorder = null
        callback = null
        file = null
        display?.surface = null
        try {
            mr.stop()
            cb?.onSuccess(out!!)
        } catch (e: RuntimeException) {
            Log.e(TAG, "screen recording could not be finished", e)
            out?.delete()
            cb?.onFail()
        } finally {
            mr.release()
        }
    }

    fun onPause() {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                recorder?.pause()
            } catch (e: IllegalStateException) {
                Log.w(TAG, "pause", e)
            }
        }
    }

    fun onResume() {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                recorder?.resume()
            } catch (e: IllegalStateException) {
                Log.w(TAG, "resume", e)
            }
        }
    }

    /** Ends the video, the capture and the service; a new consent is needed afterwards. */
    fun release(context: Context) {
        stopRecord()
        display?.release()
        display = null
        projection?.stop()
        projection = null
        resultData = null
        context.stopService(Intent(context, RecordService::class.java))
    }

    companion object {
        private const val TAG = "ScreenRecorder"
        const val REQUEST_CODE = 10086
        private val INSTANCE = ScreenRecorder()

        @JvmStatic
        fun getInstance(): ScreenRecorder = INSTANCE
    }
}
