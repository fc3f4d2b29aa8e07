/*
 * Shows an OpenCV camera preview and, while detection is on, feeds downscaled copies of frames to
 * BallTracker and saves each one as a JPEG. onCameraFrame copies frames onto a single-thread
 * executor, so processFrame runs serially off the camera thread, and each processed frame is
 * copied again for writing on a cached pool. The four table corners from setDetectedPoints are
 * shared with that worker under a lock on points. The first processed frame that has exactly four
 * corners scales them to frame coordinates, configures BallTracker and writes a text record, then
 * recordSaved blocks repeats until resetState. OpenCV loads when the view is created or becomes
 * visible, and a successful load enables the camera view.
 */
package elledor.zsw.smartsport.module.training.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import app.contract.CoinView
import app.databinding.FragmentHawkEyeCameraBinding
import org.opencv.core.Size as FrameSize
import org.opencv.android.BaseLoaderCallback as OpenCvLoaderCallback
import app.presenter2.NoopPresenter
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import pingpong.tracking.BallTracker
import elledor.zsw.smartsport.base.BaseApplication
import elledor.zsw.smartsport.base.BaseMvpFragment

class HawkEyeCameraFragment : BaseMvpFragment<NoopPresenter>(), CoinView, CameraBridgeViewBase.CvCameraViewListener2 {
    private lateinit var mBinding: FragmentHawkEyeCameraBinding
    /**
     * Assigned in onViewCreated before the first loadOpenCv, which may call it synchronously.
     */
    private lateinit var mLoaderCallback: OpenCvLoaderCallback
    private lateinit var sp: SharedPreferences
    /**
     * One thread keeps frames in submission order, so BallTracker sees them one at a time.
     */
    private val processExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Saves may overlap, and none of them blocks frame processing.
     */
    private val saveExecutor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Corner points in camera-view coordinates; every read and write is inside
     * synchronized(points).
     */
    private val points = arrayListOf<PointF>()

    /**
     * Set when the record is written; saveFrame writes every later frame's JPEG into this same
     * directory.
     */
    private var saveDir: String? = null
    private var previewWidth = 0
    private var previewHeight = 0
    /**
     * Written by callers and read on both the camera thread and the processing thread.
     */
    private var detecting = false
    /**
     * Passed to BallTracker.configure; resetState puts it back to -1.
     */
    private var trainingMode = -1
    /**
     * Once true, the corner scaling, configure call and text record are skipped until resetState.
     */
    private var recordSaved = false

    // 显示在屏幕上的悬浮层参数，
    private var overlayWidth: Float = 0f
    /**
     * The overlay values are only written into the text record.
     */
    private var overlayHeight: Float = 0f
    private var overlayX: Float = 0f
    private var overlayY: Float = 0f

    /**
     * Refreshed on the camera thread at every frame and used to scale the corners into frame
     * coordinates.
     */
    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f

    companion object

    /**
     * initDebug looks for a bundled library; when it succeeds, the callback is invoked directly
     * with status 0 (success), and otherwise loading goes through the OpenCV Manager
     * asynchronously.
     */
    private fun loadOpenCv() {
        val activity = requireActivity()
        if (OpenCVLoader.initDebug()) {
            Log.d("HawkEyeCameraFragment", "OpenCV library found inside package. Using it!")
            mLoaderCallback.onManagerConnected(0)
        } else {
            Log.d(
                "HawkEyeCameraFragment",
                "Internal OpenCV library not found. Using OpenCV Manager for initialization"
            )
            OpenCVLoader.initAsync("3.4.6", activity, mLoaderCallback)
        }
    }

    fun setDetecting(detecting: Boolean) {
        this.detecting = detecting
    }

    fun setTorch(on: Boolean) {
        mBinding.cameraView.setTorch(on)
    }

    override fun initData(bundle: Bundle?) {
        sp = BaseApplication.getContext().getSharedPreferences("point_area", Context.MODE_PRIVATE)
    }

    override fun initListener() {
    }

    override fun initView(bundle: Bundle?) {
        mBinding = FragmentHawkEyeCameraBinding.inflate(layoutInflater)
        setRootView(mBinding.root)
        presenter = NoopPresenter(this)
        mBinding.cameraView.apply {
            visibility = View.VISIBLE
            setCvCameraViewListener(this@HawkEyeCameraFragment)
            setCameraIndex(99)
            enableFpsMeter()
        }
    }

    /**
     * Becoming visible reloads OpenCV, which enables the view through the callback; becoming
     * hidden stops the camera.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            loadOpenCv()
        } else {
            mBinding.cameraView.disableView()
        }
    }

    override fun onCameraViewStopped() {
    }

    /**
     * shutdown lets already queued processing and save tasks finish but accepts no new ones.
     */
    override fun onDetach() {
        mBinding.cameraView.disableView()
        processExecutor.shutdown()
        saveExecutor.shutdown()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoaderCallback = object : OpenCvLoaderCallback(requireActivity()) {
            override fun onManagerConnected(status: Int) {
                // Status 0 is success and starts camera delivery; any other status is left to the
                // base callback's handling.
                when (status) {
                    0 -> {
                        Log.i("HawkEyeCameraFragment", "OpenCV loaded successfully")
                        mBinding.cameraView.enableView()
                    }
                    else -> {
                        super.onManagerConnected(status)
                    }
                }
            }
        }
        // Runs only after mLoaderCallback is assigned, because initDebug success invokes it
        // immediately.
        loadOpenCv()
    }

    fun clearPoints() {
        synchronized(points) { points.clear() }
    }

    fun getPreviewHeight(): Int = previewHeight

    fun getPreviewWidth(): Int = previewWidth

    override fun onCameraViewStarted(width: Int, height: Int) {
        previewWidth = width
        previewHeight = height
        Log.e("HawkEyeCameraFragment", "onCameraViewStarted(width:$width, height:$height)")
    }

    /**
     * Fewer than four points returns false and leaves the earlier state untouched. Longer lists
     * are stored, but processFrame configures only when there are exactly four points.
     */
    fun setDetectedPoints(
        pointList: List<PointF>,
        width: Float = 0f,
        height: Float = 0f,
        x: Float = 0f,
        y: Float = 0f
    ): Boolean {
        if (pointList.size < 4) {
            return false
        }
        synchronized(points) {
            this.overlayWidth = width
            this.overlayHeight = height
            this.overlayX = x
            this.overlayY = y
            points.clear()
            points.addAll(pointList)
        }
        return true
    }

    /**
     * Returns the frame for display without change. When detecting, the worker gets its own copy,
     * which processFrame releases.
     */
    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat? {
        viewWidth = mBinding.cameraView.width.toFloat()
        viewHeight = mBinding.cameraView.height.toFloat()
        if (!detecting) {
            return inputFrame?.rgba()
        }

        val frame = inputFrame?.rgba()

        if (frame != null && frame.rows() > 0 && frame.cols() > 0) {
            val newFrame = Mat()
            frame.copyTo(newFrame)
            processExecutor.submit { processFrame(newFrame) }
        }
        return frame
    }

    /**
     * timestamp keys the preferences entry and names the record directory and files, and it is
     * also passed to BallTracker with the frame.
     */
    private fun processFrame(newFrame: Mat) {
        if (newFrame.cols() <= 0 || newFrame.rows() <= 0) {
            return
        }
        val timestamp = System.currentTimeMillis();

        // 降低分辨率
        val frame = Mat()
        // Resizes to 480 along cols() and keeps the proportion. For example, cols()=1920 and rows()=1080
        // give scaleRatio 0.25 and newHeight 270.0.
        val newWidth = 480.0
        val scaleRatio = newWidth / newFrame.cols();
        val newHeight = newFrame.rows() * scaleRatio
        Imgproc.resize(newFrame, frame, FrameSize(newWidth, newHeight))

        // Checked again because detection may have stopped between queueing and running; in that
        // case the copies are only released.
        if (detecting) {
            synchronized(points) {
            if (!recordSaved && points.size == 4) {
                Log.e("HawkEyeCameraFragment", points.toString());
                Log.e(
                    "HawkEyeCameraFragment",
                    "newFrame.cols()=${newFrame.cols()}, newFrame.rows()=${newFrame.rows()}, trainingMode=$trainingMode"
                );
                Log.e(
                    "HawkEyeCameraFragment",
                    "frame.cols()=${frame.cols()}, frame.rows()=${frame.rows()}"
                );

                try {
                    // Maps view pixels to resized-frame pixels. Example: frame 480x270 and view
                    // 1920x1080 give 0.25 on both axes, so a corner at (960, 540) becomes (240.0,
                    // 135.0).
                    val widthScaleRatio = frame.cols() / viewWidth
                    val heightScaleRatio = frame.rows() / viewHeight
                    Log.e(
                        "HawkEyeCameraFragment",
                        "preview width = $viewWidth, height = $viewHeight"
                    )
                    Log.e(
                        "HawkEyeCameraFragment",
                        "rateW = $widthScaleRatio, rateHeight = $heightScaleRatio"
                    )
                    val x1 = points[0].x * widthScaleRatio.toDouble()
                    val y1 = points[0].y * heightScaleRatio.toDouble()
                    val x2 = points[1].x * widthScaleRatio.toDouble()
                    val y2 = points[1].y * heightScaleRatio.toDouble()
                    val x3 = points[2].x * widthScaleRatio.toDouble()
                    val y3 = points[2].y * heightScaleRatio.toDouble()
                    val x4 = points[3].x * widthScaleRatio.toDouble()
                    val y4 = points[3].y * heightScaleRatio.toDouble()
                    val msg: String =
                        "x1 = $x1, y1 = $y1, x2 = $x2, y2 = $y2, x3 = $x3, y3 = $y3, x4 = $x4, y4 = $y4"
                    Log.e(
                        "HawkEyeCameraFragment",
                        msg
                    )

                    // Configures the tracker with the four corners in resized-frame coordinates,
                    // the frame size and the training mode.
                    BallTracker.getInstance()
                        .configure(
                            x1,
                            y1,
                            x2,
                            y2,
                            x3,
                            y3,
                            x4,
                            y4,
                            frame.cols(),
                            frame.rows(),
                            trainingMode
                        )

                    // Stores the corner text in the "point_area" preferences under the timestamp.
                    sp.edit().putString(timestamp.toString(), msg).apply()

                    // Builds Downloads/training/<timestamp>/, ending in a slash so the file names
                    // below can be appended directly.
                    saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/training/${timestamp}/";
                    Log.d("HawkEyeCameraFragment", saveDir ?: "");
                    val file = File(saveDir!!)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val fos = FileOutputStream(File(saveDir + timestamp + ".txt"))
                    fos.write("圈选出来的球桌坐标：".toByteArray())
                    fos.write(msg.toByteArray())
                    fos.write("\r\n原始图片高宽：H=${newFrame.rows()}, W=${newFrame.cols()}".toByteArray())
                    fos.write("\r\n压缩图片高宽：H=${frame.rows()}, W=${frame.cols()}".toByteArray())
                    fos.write("\r\n压缩比：$scaleRatio".toByteArray())
                    fos.write("\r\nCameraView高宽：H=$viewHeight, W=$viewWidth".toByteArray())
                    fos.write("\r\n球桌圈选浮层：x=$overlayX, y=$overlayY, w=${overlayWidth}, h=${overlayHeight}".toByteArray())
                    fos.flush()

                    fos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set even when the try block threw, so neither configure nor the record is
                // retried until resetState.
                recordSaved = true
            }
            }

            Log.d(
                "HawkEyeCameraFragment",
                "$timestamp: frame width = ${frame.cols()}, height = ${frame.rows()}"
            )
            // Every frame processed while detecting reaches the tracker, including the frame that
            // configured it.
            BallTracker.getInstance().processFrame(frame, timestamp)

            // A separate copy is needed because frame is released below while the save runs later;
            // saveFrame releases it.
            val bmpFrame = Mat()
            frame.copyTo(bmpFrame)
            saveExecutor.submit {
                saveFrame(bmpFrame, timestamp)
            }
        }
        newFrame.release()
        frame.release()
    }

    /**
     * Converts the Mat to an ARGB_8888 bitmap and writes it as <timestamp>.jpg at quality 100 into
     * saveDir. The finally block recycles the bitmap, closes the stream and releases the Mat
     * whether or not the write failed.
     */
    private fun saveFrame(bmpFrame: Mat, timestamp: Long) {
        val width = bmpFrame.cols()
        val height = bmpFrame.rows()
        var bitmap: Bitmap? = null
        var fos: FileOutputStream? = null
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(bmpFrame, bitmap)

            Log.d(
                "HawkEyeCameraFragment",
                "$timestamp: bitmap width = ${bitmap.width}, height = ${bitmap.height}"
            )

            val file = File(saveDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            fos = FileOutputStream(saveDir + timestamp + ".jpg");
            // 将位图输出到指定文件
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bitmap?.recycle()
            fos?.close()
            bmpFrame.release()
        }
    }

    /**
     * Clears detecting first, so queued frames stop reaching the tracker. The nested lock in
     * clearPoints is re-entrant on the JVM, so taking it again here does not deadlock.
     */
    fun resetState() {
        detecting = false
        synchronized(points) {
            clearPoints()
            recordSaved = false
            trainingMode = -1
        }
    }
}
