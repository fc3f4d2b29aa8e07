/*
 * Shows a live preview from a back-facing camera on an AutoFitTextureView using the camera2 API.
 * The caller passes the view to initTexture, and the camera opens only once the view reports its
 * surface is available. openCamera picks the camera, chooses JPEG and preview sizes that match the
 * target aspect ratio, sizes the view, and requests the device. The device callback then rotates
 * the view, builds a record-template request aimed at the preview surface, and opens a session.
 * The session callback starts a repeating request, and all of these callbacks run on one
 * background handler thread.
 */
package elledor.zsw.smartsport.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import java.util.Collections
import java.util.Comparator
import elledor.zsw.baselibrary.util.common.PermissionUtil
import elledor.zsw.smartsport.widget.AutoFitTextureView

/**
 * Expects initTexture to be called before the surface appears, because openCamera and onOpened
 * dereference mTextureView with !! and would throw without it.
 */
class Camera2Provider(private val mContext: Activity) : BaseCameraProvider() {

    /**
     * These are starting targets only; mPreviewSize and mSavePicSize begin at them and are
     * replaced by getBestSize results inside openCamera.
     */
    companion object {
        const val PREVIEW_WIDTH = 720//预览的宽度
        const val PREVIEW_HEIGHT = 1280//预览的高度
        const val SAVE_WIDTH = 720//保存图片的宽度
        const val SAVE_HEIGHT = 1280//保存图片的高度

    }

    //预览大小
    private var mPreviewSize = Size(PREVIEW_WIDTH, PREVIEW_HEIGHT)

    //保存图片的大小
    private var mSavePicSize = Size(SAVE_WIDTH, SAVE_HEIGHT)

    //手机的屏幕是否翻转了
    private var orientation: Int? = null

    //摄像头方向
    private var mCameraSensorOrientation: Int? = 0

    //显示的方向
    private val mDisplayRotation = mContext.windowManager.defaultDisplay.rotation

    /**
     * 交换宽高
     * @param displayRotation
     * @param sensorOrientation
     */
    private fun exchangeWidthAndHeight(displayRotation: Int, sensorOrientation: Int): Boolean {
        // Reports whether the sensor's axes are turned a quarter turn from the display's axes, so
        // targets must swap width and height. For example, ROTATION_0 with a sensor at 90 gives
        // true, and ROTATION_90 with a sensor at 90 gives false.
        var exchange = false
        when (displayRotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> if (sensorOrientation == 90 || sensorOrientation == 270) {
                exchange = true
            }
            Surface.ROTATION_90, Surface.ROTATION_270 -> if (sensorOrientation == 0 || sensorOrientation == 180) {
                exchange = true
            }
            else -> {
            }
        }
        return exchange
    }

    /**
     * 选择sizeMap中大于并且最接近width和height的size
     *
     * @param targetWidth
     * @param targetHeight
     * @param maxWidth
     * @param maxHeight
     * @param sizeList
     * @return
     */
    private fun getBestSize(
        targetWidth: Int,
        targetHeight: Int,
        maxWidth: Int,
        maxHeight: Int,
        sizeList: List<Size>
    ): Size {
        // Sizes that fail the bounds or ratio test go in neither list.
        val bigEnough: MutableList<Size> = ArrayList()
        val notBigEnough: MutableList<Size> = ArrayList()
        for (size in sizeList) {
            // The ratio test uses integer division, so for a 1280x720 target, 1920x1080 passes
            // (1080*1280/720 = 1920) but 1920x1088 fails.
            if (size.width <= maxWidth && size.height <= maxHeight && size.width == size.height * targetWidth / targetHeight) {
                if (size.width >= targetWidth && size.height >= targetHeight) {
                    bigEnough.add(size)
                } else {
                    notBigEnough.add(size)
                }
            }
        }
        val resultSize: Size
        // Prefers the smallest-area size that covers the target and falls back to the largest
        // smaller one. With an empty sizeList, sizeList[0] throws, and openCamera's catch absorbs
        // it.
        resultSize = if (bigEnough.size > 0) {
            Collections.min(
                bigEnough, CompareSizesByArea()
            )!!
        } else if (notBigEnough.size > 0) {
            Collections.max(
                notBigEnough, CompareSizesByArea()
            )!!
        } else sizeList[0]
        return resultSize
    }

    /**
     * Area is computed in Long so width times height cannot overflow Int, and signum turns the
     * difference into -1, 0 or 1.
     */
    private class CompareSizesByArea : Comparator<Size> {
        override fun compare(size1: Size, size2: Size): Int {
            return java.lang.Long.signum(
                size1.width.toLong() * size1.height - size2.width.toLong() * size2.height
            )
        }
    }

    /**
     * Converts the current display rotation to degrees and combines it with the sensor angle to
     * get the value later sent as JPEG_ORIENTATION. A missing SENSOR_ORIENTATION throws at the !!.
     */
    private fun getDisplayRotation(cameraCharacteristics: CameraCharacteristics): Int {
        val rotation = mContext.windowManager.defaultDisplay.rotation
        var degrees = 0
        degrees = when (rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val sensorOrientation =
            cameraCharacteristics[CameraCharacteristics.SENSOR_ORIENTATION]
        val facing = cameraCharacteristics[CameraCharacteristics.LENS_FACING]
        var result: Int
        if (facing != null && facing == CameraMetadata.LENS_FACING_FRONT) {
            // For a front lens, the sum is mirrored. For example, a sensor at 270 with 0 degrees
            // gives 270, then (360-270)%360 = 90.
            result = (sensorOrientation!! + degrees) % 360
            result = (360 - result) % 360
        } else {
            // For a back lens, adding 360 keeps the result non-negative. For example, a sensor at
            // 90 with 90 degrees gives 0.
            result = (sensorOrientation!! - degrees + 360) % 360
        }
        return result
    }

    private var mCameraId: String? = null
    /**
     * Every camera and session callback, and the repeating request, are delivered on this
     * handler's thread.
     */
    private val mCameraHandler: Handler
    private var mCameraDevice: CameraDevice? = null
    private var mTextureView: AutoFitTextureView? = null
    private var mPreviewBuilder: CaptureRequest.Builder? = null

    /**
     * The thread is started once per provider, so all reopenings reuse it.
     */
    init {
        val handlerThread = HandlerThread("camera")
        handlerThread.start()
        mCameraHandler = Handler(handlerThread.looper)
    }

    /**
     * 打开对应的摄像头
     */
    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int) {
        // Each back-facing camera in the list reruns the body below and overwrites mCameraId and
        // the sizes, so the last one listed is the one opened.
        val cameraManager = mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            //获取可用摄像头列表
            for (cameraId in cameraManager.cameraIdList) {
                //获取相机的相关参数
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                //只使用后置摄像头。
                val facing = characteristics[CameraCharacteristics.LENS_FACING] ?: continue
                if (facing != CameraCharacteristics.LENS_FACING_BACK) {
                    continue
                }
                //获取StreamConfigurationMap，它是管理摄像头支持的所有输出格式和尺寸
                val map =
                    characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
                mCameraId = cameraId
                previewSize = map!!.getOutputSizes(
                    SurfaceTexture::class.java
                )[0]
                // Stored here so both onOpened and onConfigured can put it on the request.
                orientation = getDisplayRotation(characteristics)
                //获取图片保持方向
                mCameraSensorOrientation =
                    characteristics[CameraCharacteristics.SENSOR_ORIENTATION]



                val configs = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]

                val savePicSize = configs?.getOutputSizes(ImageFormat.JPEG)
                val previewSize = configs?.getOutputSizes(SurfaceTexture::class.java)
                //在这里缩放了范围。减少处理的资源
                //获取最佳的图片尺寸和预览尺寸
                val exchange =
                    exchangeWidthAndHeight(mDisplayRotation, mCameraSensorOrientation ?: 0)
                // With exchange true, a 720x1280 save target becomes 1280x720. The target and the
                // cap are the same pair, so only an exact match counts as big enough; otherwise
                // the largest smaller size of the same ratio is chosen.
                val rotatedWidth = if (exchange) mSavePicSize.height else mSavePicSize.width
                val rotatedHeight = if (exchange) mSavePicSize.width else mSavePicSize.height
                val sWidth = if (exchange) mSavePicSize.height else mSavePicSize.width
                val sHeight = if (exchange) mSavePicSize.width else mSavePicSize.height
                mSavePicSize = (getBestSize(
                    rotatedWidth,
                    rotatedHeight,
                    sWidth,
                    sHeight,
                    savePicSize!!.toList()
                ))
                // The preview target is the swapped constant pair, capped by the view's current
                // size. For example, a 1080x1920 view with exchange true caps at 1920x1080, and
                // the smallest covering size of 1280x720 wins.
                val px = if (exchange) mPreviewSize.height else mPreviewSize.width
                val py = if (exchange) mPreviewSize.width else mPreviewSize.height
                val width2 = if (exchange) mTextureView!!.height else mTextureView!!.width
                val height2 = if (exchange) mTextureView!!.width else mTextureView!!.height
                mPreviewSize = (getBestSize(px, py, width2, height2, previewSize!!.toList()))
                // Sets the buffer size now so the surface already matches the chosen size before
                // the device opens; onOpened sets it again.
                mTextureView?.surfaceTexture?.setDefaultBufferSize(mPreviewSize.width, mPreviewSize.height)

                //根据选中的预览尺寸来调整预览组件（TextureView的）的长宽比
                if (mContext.getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mTextureView?.setAspectRatio(mPreviewSize.width, mPreviewSize.height)
                } else {
                    mTextureView?.setAspectRatio(mPreviewSize.height, mPreviewSize.width)
                }
            }
            // The device is requested only when PermissionUtil.checkCamera returns true; otherwise
            // nothing opens and no callback follows.
            if (PermissionUtil.checkCamera(mContext)) {
                cameraManager.openCamera(mCameraId!!, mStateCallback, mCameraHandler)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeCamera() {
        // Valid only after onOpened has stored a device and before the surface is destroyed;
        // otherwise the !! throws.
        mCameraDevice!!.close()
    }

    /**
     * 用来初始化相机配置
     *
     * @param textureView
     */
    fun initTexture(textureView: AutoFitTextureView) {
        mTextureView = textureView
        mTextureView!!.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // This is the only place the camera is opened, so each time a surface becomes
                // available, the open sequence starts again.
                openCamera(width, height)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Returning true means the TextureView releases the SurfaceTexture itself. The camera is
            // closed here and opened again when the surface becomes available.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mCameraDevice?.close()
                // Cleared so the next onOpened stores a fresh device rather than keeping the
                // closed one.
                mCameraDevice = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    private val mStateCallback: CameraDevice.StateCallback =
        object : CameraDevice.StateCallback() {
            // Runs on the camera handler after openCamera succeeds, and chains on to session
            // creation through mStateCallBack.
            override fun onOpened(camera: CameraDevice) {
                // 该函数回调获取Camera对象，这里用mCameraDevice接收
                mCameraDevice = camera
                //添加摄像头方向变换
                val oMatrix = android.graphics.Matrix()
                //获取横向中心点的位置
                val cx: Float = mTextureView!!.width / 2.toFloat()
                //获取纵向中心点位置
                val cy: Float = mTextureView!!.height / 2.toFloat()
                // The texture already follows the sensor, so the preview is turned back by the
                // display's rotation about the view's centre (270 degrees at ROTATION_90).
                oMatrix.postRotate(-90f * mDisplayRotation, cx, cy)
                // ROTATION_0 gives an identity transform, and ROTATION_270 (value 3) gives -270,
                // which is the same as turning 90.
                mTextureView!!.setTransform(oMatrix)
                val surfaceTexture = mTextureView!!.surfaceTexture
                //用来预览裁剪区域
                surfaceTexture!!.setDefaultBufferSize(
                    mPreviewSize.width,
                    mPreviewSize.height
                )
                val previewSurface = Surface(surfaceTexture)
                try {
                    // The record template is used for the repeating preview, and its only target
                    // is the view's surface.
                    mPreviewBuilder = mCameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
                    mPreviewBuilder?.addTarget(previewSurface)
                    mPreviewBuilder?.set(
                        CaptureRequest.JPEG_ORIENTATION,
                        orientation
                    )
                    //为相机预览，輸出Surface
                    mCameraDevice?.createCaptureSession(
                        listOf(previewSurface),
                        mStateCallBack,
                        mCameraHandler
                    )
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }

            // onDisconnected and onError both close only the device passed in.
            override fun onDisconnected(camera: CameraDevice) {
                camera.close()
            }

            override fun onError(camera: CameraDevice, error: Int) {
                camera.close()
            }
        }

    private val mStateCallBack: CameraCaptureSession.StateCallback =
        object : CameraCaptureSession.StateCallback() {
            // Sets JPEG_ORIENTATION once more before building, then sends the finished request
            // repeatedly until the session is closed or replaced.
            override fun onConfigured(session: CameraCaptureSession) {
                //开启预览
                mPreviewBuilder?.set(
                    CaptureRequest.JPEG_ORIENTATION,
                    orientation
                )
                val mPreviewRequest = mPreviewBuilder!!.build()
                try {
                    // 这个函数会不停的发送获取图像的请求
                    session.setRepeatingRequest(
                        mPreviewRequest, object : CameraCaptureSession.CaptureCallback() {
                            // The capture callback adds nothing beyond the base behaviour.
                            override fun onCaptureStarted(
                                session: CameraCaptureSession,
                                request: CaptureRequest,
                                timestamp: Long,
                                frameNumber: Long
                            ) {
                                super.onCaptureStarted(
                                    session,
                                    request,
                                    timestamp,
                                    frameNumber
                                )
                            }
                        },
                        mCameraHandler
                    )
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }

            // If configuration fails, nothing is retried and the preview stays blank.
            override fun onConfigureFailed(session: CameraCaptureSession) {}
        }

}
