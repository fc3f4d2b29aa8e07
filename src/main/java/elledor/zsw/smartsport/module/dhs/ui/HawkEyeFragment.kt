/*
 * Runs a table-tennis tracking session on screen: it shows the user's profile, presets a table
 * outline, gets screen-capture permission, records the screen, counts down from five and then
 * starts detection inside the camera child fragment. Track and placement data arrive as messages
 * on HawkEyeHandler, which calls onBallTrack2 and onPlacement on the handler's thread. The
 * presenter's visible flag is shared state that gates those callbacks and the record and refresh
 * buttons. The start button's tag ("0" idle, "1" running), isRecognizing and the pending countdown
 * message together decide what a tap does. mBinding must be assigned in inflateViews before any
 * other member touches a view.
 */
package elledor.zsw.smartsport.module.dhs.ui

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import app.databinding.HawEyeFragmentBinding as HawkEyeFragmentBinding
import app.presenter4.PersonalInfoPresenter
import app.view.PersonalInfoView
import com.dhs.tennis.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import recorder.RecordCallback
import recorder.ScreenRecorder
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.common.PermissionUtil
import elledor.zsw.baselibrary.util.math.MathUtils
import elledor.zsw.smartsport.base.BaseMvpFragment
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.module.training.ui.HawkEyeCameraFragment
import elledor.zsw.smartsport.module.training.ui.PPTrackerClient
import elledor.zsw.smartsport.module.training.ui.TutorialDialog
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.util.image.ImageUtil
import elledor.zsw.smartsport.util.other.NotificationHelper
import elledor.zsw.smartsport.widget.TableAreaMode
import pingpong.tracking.BallTracker as PingPongTracker
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.max
import com.lxj.xpopup.XPopup

class HawkEyeFragment : BaseMvpFragment<PersonalInfoPresenter>(), PersonalInfoView {
    private lateinit var mBinding: HawkEyeFragmentBinding

    /**
     * Running maximum of placement.velocityStart since the last reset; maxYSpeed below does the
     * same for velocityFinal.
     */
    private var maxXSpeed: Double = 0.0
    private var maxYSpeed: Double = 0.0
    /**
     * Count of accepted placements. Reaching 50 ends the round, and both resetStatistics and
     * stopTraining set it back to zero.
     */
    private var hitCount: Int = 0
    /**
     * Set as soon as projection permission is requested, and cleared only when the request comes
     * back without RESULT_OK. While it is true, the start button records and counts down directly
     * instead of asking again.
     */
    private var isRecognizing = false
    /**
     * Set by the recording callback: true on success, false on failure. startTraining begins a new
     * recording only while this is false.
     */
    private var hasRecording = false
    /**
     * Camera child fragment. It is placed into previewLayout only when the permission check in
     * inflateViews passes.
     */
    private val hawkEyeTracker: HawkEyeCameraFragment = HawkEyeCameraFragment()
    /**
     * Created along with the fragment, so Handler() binds to that thread's looper. Every UI update
     * from tracker data and from the countdown runs there.
     */
    private val handler: HawkEyeHandler = HawkEyeHandler(this)

    /**
     * Puts the speed labels, the hit counters and the maxima back to their zero state. It leaves
     * totalValueText and the drawn table points as they are; the refresh button clears the points
     * separately.
     */
    private fun resetStatistics() {
        mBinding.speed01Text.text = String.format(getString(R.string.x_speed), MathUtils.doubleToStringWith2(0.0))
        mBinding.speed01HeightText.text = String.format(getString(R.string.x_speed), MathUtils.doubleToStringWith2(0.0))
        mBinding.speed02Text.text = String.format(getString(R.string.x_speed), MathUtils.doubleToStringWith2(0.0))
        mBinding.speed02HeightText.text = String.format(getString(R.string.x_speed), MathUtils.doubleToStringWith2(0.0))
        mBinding.currentHitCountText.text = String.format(getString(R.string.current_x_on_table), 0)
        mBinding.currentHitAreaText.visibility = View.INVISIBLE
        mBinding.totalOnTableText.text = String.format(getString(R.string.total_need_hit_x), 50)
        hitCount = 0
        maxXSpeed = 0.0
        maxYSpeed = 0.0
    }

    private fun hideCountdown() {
        mBinding.countDownText.visibility = View.GONE
    }

    private fun updateMaxYSpeed(value: Double) {
        maxYSpeed = max(maxYSpeed, value)
    }

    private fun updateMaxXSpeed(value: Double) {
        maxXSpeed = max(maxXSpeed, value)
    }

    /**
     * Queues one countdown step: arg1 carries the remaining count. With the default delay, each
     * step re-queues the next one a second later. Calling (5, 0L) shows 5 at once, then 4, 3, 2
     * and 1 one second apart, and starts training at about five seconds.
     */
    private fun sendCountdownMessage(counter: Int, delay: Long = 1000L) {
        val msg = handler.obtainMessage(HawkEyeHandler.MSG_START_COUNT_DOWN)
        msg.arg1 = counter
        msg.arg2 = presenter.statusCode.value ?: 0
        msg.what = HawkEyeHandler.MSG_START_COUNT_DOWN
        handler.sendMessageDelayed(msg, delay)
    }

    private fun showCountdown(count: Int) {
        mBinding.countDownText.visibility = View.VISIBLE
        mBinding.countDownText.text = count.toString()
    }

    /**
     * The system answers the projection request through onActivityResult with
     * ScreenRecorder.REQUEST_CODE. The flag is set right away so repeated taps while the
     * permission dialog is open do not send more requests.
     */
    private fun startRecognition() {
        if (isRecognizing) return
        ScreenRecorder.getInstance().requestProjection(requireActivity(), this)
        isRecognizing = true
    }

    private fun startRecording() {
        ScreenRecorder.getInstance().startRecord(object : RecordCallback() {
            override fun onFail() {
                hasRecording = false
                super.onFail()
                Log.e("HawkEyeActivity", "MediaRecorder onFail")
            }

            // The finished file is handed to the media scanner so it shows up in media
            // collections. If the fragment is no longer attached, requireActivity throws, and that
            // exception is caught here.
            override fun onSuccess(file: File) {
                hasRecording = true
                super.onSuccess(file)
                Log.i("HawkEyeActivity", "MediaRecorder onSuccess: " + file.absolutePath)
                try {
                    MediaScannerConnection.scanFile(
                            requireActivity().applicationContext,
                            arrayOf(file.absolutePath),
                            null,
                            null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The table view decides whether a round can start. Its answer is published as the presenter's
     * visible flag, which then gates the track and placement callbacks. When the round does not
     * start, only the play icon is shown.
     */
    private fun startTraining(isTraining: Boolean) {
        if (!hasRecording) {
            startRecording()
        }
        val successful = mBinding.opearTableView.startTraining()
        presenter.getVisible().setValue(successful)
        if (successful) {
            // 回合的开始应该关闭球桌场地区域的绘制
            mBinding.tennisTable.canCheckArea = false
            // Corners are collected in the order top-left, bottom-left, bottom-right, top-right.
            // Any null corner is skipped, so the list can hold fewer than four points.
            val detectedPoints = ArrayList<PointF>()
            mBinding.opearTableView.topLeftP?.also {
                detectedPoints.add(it)
            }
            mBinding.opearTableView.bottomLeftP?.also {
                detectedPoints.add(it)
            }
            mBinding.opearTableView.bottomRightP?.also {
                detectedPoints.add(it)
            }
            mBinding.opearTableView.topRightP?.also {
                detectedPoints.add(it)
            }
            // The corners are passed together with the view's size and its x/y position. Detection
            // is switched on only when the tracker accepts this area.
            val isAreaOk = hawkEyeTracker.setDetectedPoints(
                    detectedPoints,
                    mBinding.opearTableView.width.toFloat(),
                    mBinding.opearTableView.height.toFloat(),
                    mBinding.opearTableView.x,
                    mBinding.opearTableView.y
            )
            if (isAreaOk) {
                hawkEyeTracker.setDetecting(true)
            }
            mBinding.startImage.tag = "1"
            mBinding.startImage.setImageResource(R.drawable.ic_dhs_op_btn_pause)
        } else {
            mBinding.startImage.setImageResource(R.drawable.ic_dhs_op_btn_play)
        }
    }

    private fun stopRecognition() {
        ScreenRecorder.getInstance().stopRecord()
    }

    /**
     * Stops recording and clears the view and tracker state first. It then returns the start
     * button to idle and drops the visible flag. Removing pending countdown messages stops an
     * active countdown from starting a new round after the stop.
     */
    private fun stopTraining() {
        stopRecognition()
        mBinding.opearTableView.reset(false)
        hawkEyeTracker.resetState()
        mBinding.startImage.tag = "0"
        mBinding.startImage.setImageResource(R.drawable.ic_dhs_op_btn_play)

        // 识别结束之后需要开启球桌场地区域的绘制
        mBinding.tennisTable.canCheckArea = true

        // 重置状态
        presenter.getVisible().setValue(false)
        hitCount = 0
        handler.removeMessages(HawkEyeHandler.MSG_START_COUNT_DOWN)
    }

    /**
     * Highlights whichever of cb720 or cb540 has tag 1 and dims the other. The click handlers keep
     * the two tags opposite, so only one branch applies. If both tags were 1, the cb540 branch
     * would win because it runs last.
     */
    private fun updateAreaBackgrounds() {
        if (mBinding.cb720.tag == 1) {
            mBinding.cb720.setBackgroundResource(R.color.bg_orange_n)
            mBinding.cb540.setBackgroundResource(R.color.dhs_dpi_bg)
        }
        if (mBinding.cb540.tag == 1) {
            mBinding.cb540.setBackgroundResource(R.color.bg_orange_n)
            mBinding.cb720.setBackgroundResource(R.color.dhs_dpi_bg)
        }
    }

    /**
     * Ignored unless a round is active. Previous points are cleared only when the frame has
     * detections, so an empty frame leaves the earlier points drawn.
     */
    private fun onBallTrack2(track: PPTrackerClient.BallTrackData) {
        Log.d("HawkEyeActivity", "onBallTrack() ===> " + JsonUtil.getJsonString(track))
        if (presenter?.getVisible()?.value != true) return

        val num = track.num
        if (num > 0) {
            mBinding.opearTableView.clearLastFramePoints()
        }
        // 将预览坐标换算到视图坐标
        val rateW = mBinding.opearTableView.width / 480f
        // Tracker coordinates are on a preview scaled to 480 wide, so its height is previewHeight
        // * 480 / previewWidth. For a 1280x720 preview that is 270; a 960x540 view then gives
        // rateW = 2 and rateH = 2.
        val rateH = mBinding.opearTableView.height / (hawkEyeTracker.getPreviewHeight() * (480f / hawkEyeTracker.getPreviewWidth()))

        // The scale factors are computed before the launch, using the view size at call time.
        // Scaling runs on an IO coroutine, and the view is updated back on the handler's thread.
        GlobalScope.launch(Dispatchers.IO) {
            val pointList = ArrayList<PointF>()
            for (i in 0 until num) {
                // pos is a flat array of x,y pairs, so pair i sits at indices 2i and 2i+1. Any
                // pair with a missing value is skipped. For example, pos [100, 50] with both rates
                // at 2 gives the point (200, 100).
                val x = track.pos?.get(2 * i)
                val y = track.pos?.get(2 * i + 1)
                if (x != null && y != null) pointList.add(PointF(x.times(rateW), y * rateH))
            }
            handler.post {
                addPoints(pointList)
            }
        }
    }

    /**
     * Only placements with x in the closed range 0 to 0.5 and y in 0 to 1 are counted. Anything
     * outside these ranges leaves both the statistics and the table drawing unchanged.
     */
    private fun onPlacement(placement: PPTrackerClient.PlacementData) {
        Log.d("HawkEyeActivity", "placement = $placement")
        if (presenter?.getVisible()?.value != true) return
        if (placement.x !in 0.0..0.5) return
        if (placement.y !in 0.0..1.0) return

        // 更新球速
        updateMaxXSpeed(placement.velocityStart)
        updateMaxYSpeed(placement.velocityFinal)

        mBinding.speed01Text.text = String.format(getString(R.string.x_speed), MathUtils.doubleToStringWith2(placement.velocityStart))
        mBinding.speed01HeightText.text = String.format(getString(R.string.x_speed), MathUtils.doubleToStringWith2(maxXSpeed))
        mBinding.speed02Text.text = String.format(getString(R.string.x_speed), MathUtils.doubleToStringWith2(placement.velocityFinal))
        mBinding.speed02HeightText.text = String.format(getString(R.string.x_speed), MathUtils.doubleToStringWith2(maxYSpeed))

        // 更新页面
        mBinding.tennisTable.addPointWithCoordinateTransform(PointF(placement.x.toFloat(), placement.y.toFloat()), 1f, 1f)

        // 更新统计数据
        hitCount++
        val countText = String.format(getString(R.string.x_on_table_of_50), hitCount)
        val spanString = SpannableString(countText)

        // Colors the first N characters, where N is the number of digits in hitCount; for example,
        // 12 colors two characters. This covers the number only if the formatted text starts with
        // it.
        spanString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.main_red)),
                0,
                hitCount.toString().length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mBinding.totalValueText.text = spanString
        mBinding.currentHitCountText.text = String.format(getString(R.string.current_x_on_table), hitCount)
        mBinding.currentHitAreaText.text = String.format(getString(R.string.current_hit_area_x), mBinding.tennisTable.currentHitArea)
        mBinding.currentHitAreaText.visibility = View.VISIBLE
        mBinding.totalOnTableText.text = String.format(getString(R.string.total_need_hit_x), 50)

        // 活动结束了
        if (hitCount >= 50) {
            stopTraining()
        }
    }

    override fun showPersonalInfo(data: PersonalInfoVo) {
        mBinding.nameText.text = data.nickname
        // Formats with Locale.CHINA, and a null id is printed as an empty string.
        mBinding.idText.text = String.format(Locale.CHINA, getString(R.string.user_id), data.id ?: "")
        // Any isVIP value other than 1 hides the VIP badge.
        if (data.isVIP != 1) {
            mBinding.vipLevelText.visibility = View.GONE
        } else {
            mBinding.vipLevelText.visibility = View.VISIBLE
            mBinding.vipLevelText.text = "VIP"
        }
        ImageUtil.loadImageCorners(mBinding.avatarImage, Constant.getPic(data.avatar))
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        presenter = PersonalInfoPresenter(this)
    }

    /**
     * Sets the 720 option as selected. The outline preset is delayed by 300 ms so that the view
     * size is read after layout. For a 960x540 view the corners come out as (320,108), (160,432),
     * (720,432) and (640,108).
     */
    override fun setupViews() {
        mBinding.cb720.tag = 1
        mBinding.opearTableView.postDelayed({
            val areaWidth = mBinding.opearTableView.width
            val areaHeight = mBinding.opearTableView.height

            // 设置左上角点，左下角点，右下角点，右上角点坐标
            mBinding.opearTableView.presetCheckArea(
                    PointF(areaWidth / 3f, areaHeight / 5f),
                    PointF(areaWidth / 6f, areaHeight - areaHeight / 5f),
                    PointF(areaWidth - areaWidth / 4f, areaHeight - areaHeight / 5f),
                    PointF(areaWidth - areaWidth / 3f, areaHeight / 5f)
            )
        }, 300)

        presenter.loadPersonalInfo()

        // 设置录屏服务的通知
        ScreenRecorder.getInstance().setNotificationProvider {
            val notificationMessage = getString(R.string.service_start)
            NotificationHelper.getInstance()
                    .createSystem()
                    .setOngoing(true)
                    .setContentText(notificationMessage)
                    .setContentTitle(notificationMessage)
                    .setDefaults(-1)
                    .build()
        }
    }

    /**
     * The tracker listener and the camera fragment are installed only when storage and camera
     * permissions are already granted. The PingPongTracker singleton is reset before this
     * fragment's listener is added; onDestroy clears its listeners again.
     */
    override fun inflateViews(savedInstanceState: Bundle?) {
        mBinding = HawkEyeFragmentBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        if (PermissionUtil.checkExternalAndCamera(requireActivity())) {
            // 获取到了 SD 卡读写和相机权限，可以进行后续操作
            val trackerClient = PPTrackerClient(handler)
            PingPongTracker.getInstance().reset()
            PingPongTracker.getInstance().addListener(trackerClient)
            childFragmentManager.beginTransaction()
                    .replace(mBinding.previewLayout.id, hawkEyeTracker, "hawkEyeCameraFragment")
                    .show(hawkEyeTracker)
                    .commit()
        }

        // Restores the saved table area mode, falling back to NineCell when nothing has been
        // stored.
        mBinding.tennisTable.setTableAreaMode(
                TableAreaMode.from(SpUtil.getInt(
                        "table_area_mode",
                        TableAreaMode.NineCell.value
                )
                )
        )

        mBinding.opDescText.setOnClickListener {
            // 显示教程弹窗
            XPopup.Builder(requireActivity())
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(TutorialDialog(requireActivity()))
                    .show()
        }

        // statusCode is set before it is observed, so the observer starts from state 0. State 0
        // turns switchMode off; states 1 and 2 turn it on. Area checking stays on for 0 and 1 and
        // is off for 2. Any other value leaves the table unchanged.
        presenter.statusCode.setValue(0)
        presenter.statusCode.observe(this) {
            when (it) {
                0 -> {
                    mBinding.tennisTable.switchMode(false)
                    mBinding.tennisTable.canCheckArea = true
                }
                1 -> {
                    mBinding.tennisTable.switchMode(true)
                    mBinding.tennisTable.canCheckArea = true
                }
                2 -> {
                    mBinding.tennisTable.switchMode(true)
                    mBinding.tennisTable.canCheckArea = false
                }
            }
        }

        // 关闭按钮事件
        mBinding.fullScreenImage.setOnClickListener {
            mBinding.clBottom.visibility = View.GONE
        }

        // 显示底部
        mBinding.opearTableView.setOnClickListener {
            if (mBinding.clBottom.visibility != View.VISIBLE)
                mBinding.clBottom.visibility = View.VISIBLE
        }

        // 点击录制按钮结束训练
        mBinding.recordImage.setOnClickListener {
            // Ends the round only while one is active; otherwise the tap does nothing.
            if (presenter?.getVisible()?.value == true) {
                stopTraining()
            }
        }

        // 点击投影按钮
        mBinding.projectionImage.setOnClickListener {
            if (isRecognizing) return@setOnClickListener
            startRecognition()

        }

        // 点击开始按钮
        mBinding.startImage.setOnClickListener {
            Log.d("DHSHawEyeFragment", "点击了开始按钮")
            // A tag of "0" means idle. Any other tag value is treated as running, and the tap
            // pauses.
            if (mBinding.startImage.tag == "0") {
                Log.d("DHSHawEyeFragment", "preview: width = ${mBinding.opearTableView.width}, height=${mBinding.opearTableView.height}")
                // A pending countdown means a start is already under way, so the tap is ignored.
                if (handler.hasMessages(HawkEyeHandler.MSG_START_COUNT_DOWN)) return@setOnClickListener

                // If permission was granted earlier, recording and the countdown start
                // immediately. Otherwise the countdown begins from onActivityResult once
                // permission is granted.
                if (isRecognizing) {
                    startRecording()
                    sendCountdownMessage(5, 0L)
                } else {
                    startRecognition()
                }
                // 点击开始消除屏幕上的标记点
                mBinding.tennisTable.clearScreenPoints()
            } else {
                // 暂停识别
                hawkEyeTracker.setDetecting(false)
                mBinding.opearTableView.pauseTraining()

                mBinding.startImage.tag = "0"
                mBinding.startImage.setImageResource(R.drawable.ic_dhs_op_btn_play)
            }
        }

        // 点击刷新按钮
        mBinding.refreshImage.setOnClickListener {
            // Refreshing has an effect only during an active round.
            if (presenter.getVisible().value == true) {
                // 消除屏幕上的标记点
                mBinding.tennisTable.clearScreenPoints()

                // 重置状态数据
                resetStatistics()
            }
        }

        // 展开或收起分辨率选项
        mBinding.xxxImage.setOnClickListener {
            // Each option's visibility is toggled on its own, independently of the other.
            mBinding.cb720.visibility =
                    if (mBinding.cb720.visibility == View.VISIBLE) View.GONE
                    else View.VISIBLE

            mBinding.cb540.visibility =
                    if (mBinding.cb540.visibility == View.VISIBLE) View.GONE
                    else View.VISIBLE

            updateAreaBackgrounds()
        }

        // Tapping either option flips both tags, so tapping the selected one moves the selection
        // to the other. These handlers change only the tags and the backgrounds.
        mBinding.cb720.setOnClickListener {
            if (it.tag == 1) {
                mBinding.cb720.tag = 0
                mBinding.cb540.tag = 1
            } else {
                mBinding.cb720.tag = 1
                mBinding.cb540.tag = 0
            }
            updateAreaBackgrounds()
        }

        mBinding.cb540.setOnClickListener {
            if (it.tag == 1) {
                mBinding.cb540.tag = 0
                mBinding.cb720.tag = 1
            } else {
                mBinding.cb540.tag = 1
                mBinding.cb720.tag = 0
            }
            updateAreaBackgrounds()
        }
    }

    /**
     * Called on the handler's thread after the points were scaled off the main path.
     */
    private fun addPoints(pointList: ArrayList<PointF>) {
        mBinding.opearTableView.addPingPongPoints(pointList)
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. Every dispatch copes with
     * a cleared reference by doing nothing.
     */
    private class HawkEyeHandler(f: HawkEyeFragment) : Handler() {
        companion object {
            const val MESSAGE_ID_BALL_TRACK = 1
            const val MESSAGE_ID_TABLE_HIT = 2
            const val MSG_START_COUNT_DOWN = 3
        }

        private val fragmentRef = WeakReference<HawkEyeFragment>(f)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MESSAGE_ID_BALL_TRACK -> {
                    val trackData = msg.obj
                    if (trackData is PPTrackerClient.BallTrackData) {
                        fragmentRef.get()?.onBallTrack2(trackData)
                    }
                }
                MESSAGE_ID_TABLE_HIT -> {
                    val placement = msg.obj
                    if (placement is PPTrackerClient.PlacementData) {
                        fragmentRef.get()?.onPlacement(placement)
                    }
                }
                MSG_START_COUNT_DOWN -> {
                    // A positive count shows the number and queues the next lower count. Zero
                    // hides the overlay and starts the round.
                    if (msg.arg1 > 0) {
                        fragmentRef.get()?.showCountdown(msg.arg1)
                        fragmentRef.get()?.sendCountdownMessage(msg.arg1 - 1)
                    } else {
                        fragmentRef.get()?.hideCountdown()

                        // 触发回合开始状态
                        fragmentRef.get()?.startTraining(fragmentRef.get()?.presenter?.statusCode?.value == 2)
                    }
                }
            }
        }
    }

    /**
     * Only results for ScreenRecorder.REQUEST_CODE are handled. When granted, the result goes to
     * the recorder before recording starts. The countdown is queued unless one is already pending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ScreenRecorder.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ScreenRecorder.getInstance().onActivityResult(requestCode, resultCode, data, true, true)
            // 开始录制
            startRecording()

            if (!handler.hasMessages(HawkEyeHandler.MSG_START_COUNT_DOWN)) {
                sendCountdownMessage(5, 0L)
            }
        } else if (requestCode == ScreenRecorder.REQUEST_CODE) {
            // On denial isRecognizing is cleared, so the start and projection buttons can request
            // permission again.
            isRecognizing = false
        }
    }

    /**
     * Pending countdown steps are removed first, so training cannot start after destroy. After
     * that the recorder is released and the tracker singleton stops calling this fragment's
     * listener.
     */
    override fun onDestroy() {
        handler.removeMessages(HawkEyeHandler.MSG_START_COUNT_DOWN)
        ScreenRecorder.getInstance().release(requireContext())
        super.onDestroy()
        PingPongTracker.getInstance().clearListeners()
    }
}
