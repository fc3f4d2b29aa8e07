/*
 * Hosts a table-tennis training screen: a camera preview, a table outline the user drags into
 * place, two nine-box grids, and speed and hit readouts. Ball-tracker results reach the screen as
 * messages on TrackHandler, which draws ball trails, updates the grids and counters, and in
 * challenge mode checks the target count. Starting a session requests screen projection or starts
 * recording, then runs a five-step countdown through the same handler before startTraining saves
 * the outline corners and enables detection. A session ends in one of three ways: the stop button,
 * reaching the challenge hit target, or a delayed round timeout. Each path goes through
 * resetTraining and, for challenge rounds, submitRound. The round mode (0 single, 1 multi, 2
 * challenge), the hand choice and the training flag live in the presenter's live values, and the
 * observers here restyle the controls from them.
 */
package elledor.zsw.smartsport.module.training.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PointF
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import recorder.RecordCallback
import com.dhs.tennis.R
import com.lxj.xpopup.core.BasePopupView
import app.contract.ChallengeModeView
import app.databinding.HawkEyeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.presenter2.ChallengeModePresenter
import recorder.ScreenRecorder
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.common.PermissionUtil
import elledor.zsw.baselibrary.util.math.MathUtils
import elledor.zsw.smartsport.base.BaseApplication
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.other.ChallengeModeVo
import elledor.zsw.smartsport.entitys.response.ChallengeModeResp
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.entitys.response.RoundDetail
import elledor.zsw.smartsport.util.common.MyXPopupCallback
import elledor.zsw.smartsport.util.extensions.setTextColor as setTextColorCompat
import elledor.zsw.smartsport.util.image.ImageUtil
import elledor.zsw.smartsport.util.other.NotificationHelper
import pingpong.tracking.BallTracker
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Implements ChallengeModeView so the presenter can push personal info, round details and
 * challenge mode lists back into this screen.
 */
class HawkEyeActivity : BaseMVPActivity<ChallengeModePresenter>(), ChallengeModeView {

    private lateinit var binding: HawkEyeBinding
    private lateinit var projectionManager: MediaProjectionManager
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Highest first-bounce speed seen since the activity was created; resetTraining and
     * resetSpeedLabels clear only the labels, not this value.
     */
    private var maxSpeed = 0.0
    /**
     * Highest second-bounce speed, kept the same way as maxSpeed.
     */
    private var maxSecondSpeed = 0.0
    /**
     * Counts placements accepted by onPlacement during the current session; it is the denominator
     * of the hit-rate text and is zeroed by resetTraining.
     */
    private var onTableCount = 0
    /**
     * Preferences file "vertex_table", assigned in onCreate, holding the four table corner
     * coordinates saved by startTraining and read back by initData.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * Set once a projection request has been sent; after that, starting a session records directly
     * instead of asking for projection again.
     */
    private var projecting = false

    /**
     * A single fragment instance is kept so the start, stop and reset code can drive detection on
     * the same preview that the fragment transaction attaches.
     */
    private val cameraFragment = HawkEyeCameraFragment()

    /**
     * Created while the activity is constructed, so its no-argument Handler binds to the main
     * looper; every tracking, countdown and timeout step runs there.
     */
    private val trackHandler = TrackHandler(this)

    @SuppressLint("WrongConstant")
    override fun initView() {
        binding = HawkEyeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.mPresenter = ChallengeModePresenter(this)
        this.projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        binding.backImage.setOnClickListener {
            finish()
        }
        // Seeding the round mode before observing makes the first observer call style the screen
        // for single mode.
        mPresenter.getRoundLive().setValue(0)
        mPresenter.getRoundLive().observe(this) {
            // Mode 0 and mode 1 differ only in the grid mode and which label is orange. Mode 2,
            // challenge, also locks area picking because its target areas come from the challenge
            // response.
            when (it) {
                0 -> {
                    binding.halfNineBoxGrid.switchMode(false)
                    binding.smallNineBoxGrid.switchMode(false)
                    binding.fixedPointText.setTextColorCompat(getColor(R.color.main_orange))
                    binding.morePointText.setTextColorCompat(getColor(R.color.main_text_color_white))
                    binding.challengeModeText.setTextColorCompat(getColor(R.color.main_text_color_white))
                    binding.halfNineBoxGrid.canCheckArea = true
                }
                1 -> {
                    binding.halfNineBoxGrid.switchMode(true)
                    binding.smallNineBoxGrid.switchMode(true)
                    binding.morePointText.setTextColorCompat(getColor(R.color.main_orange))
                    binding.fixedPointText.setTextColorCompat(getColor(R.color.main_text_color_white))
                    binding.challengeModeText.setTextColorCompat(getColor(R.color.main_text_color_white))
                    binding.halfNineBoxGrid.canCheckArea = true
                }
                2 -> {
                    binding.halfNineBoxGrid.switchMode(true)
                    binding.smallNineBoxGrid.switchMode(true)
                    binding.fixedPointText.setTextColorCompat(getColor(R.color.main_text_color_white))
                    binding.morePointText.setTextColorCompat(getColor(R.color.main_text_color_white))
                    binding.challengeModeText.setTextColorCompat(getColor(R.color.main_orange))
                    binding.halfNineBoxGrid.canCheckArea = false
                }
            }
        }
        // Value 1 highlights the right-hand controls and 0 highlights the left-hand ones; any
        // other value leaves the styling unchanged.
        mPresenter.getTimesLive().observe(this) { times ->
            if (times == 1) {
                binding.rightTakeBatText.setTextColorCompat(getColor(R.color.main_orange))
                binding.leftTakeBatText.setTextColorCompat(getColor(R.color.main_text_color_white))
                binding.rightTakeBatImage.setBackgroundResource(R.drawable.bg_right_take_bat_checked)
                binding.rightTakeBatImage.setImageResource(R.mipmap.ic_right_take_bat_checked)
                binding.leftTakeBatImage.setBackgroundResource(R.drawable.bg_left_take_bat_normal)
                binding.leftTakeBatImage.setImageResource(R.mipmap.ic_left_take_bat_normal)
            } else if (times == 0) {
                binding.leftTakeBatText.setTextColorCompat(getColor(R.color.main_orange))
                binding.rightTakeBatText.setTextColorCompat(getColor(R.color.main_text_color_white))
                binding.leftTakeBatImage.setBackgroundResource(R.drawable.bg_left_take_bat_checked)
                binding.leftTakeBatImage.setImageResource(R.mipmap.ic_left_take_bat_checked)
                binding.rightTakeBatImage.setBackgroundResource(R.drawable.bg_right_take_bat_normal)
                binding.rightTakeBatImage.setImageResource(R.mipmap.ic_right_take_bat_normal)
            }
        }
        // While the flag is true a session is running, so the hand and mode selectors are disabled
        // until resetTraining sets the flag back to false.
        mPresenter.getFlagLive().observe(this) {
            binding.leftTakeBatLayout.isEnabled = !it
            binding.rightTakeBatLayout.isEnabled = !it
            binding.singleModeLayout.isEnabled = !it
            binding.multiModeLayout.isEnabled = !it
            binding.challengeModeLayout.isEnabled = !it
        }
        // Challenge mode is not chosen directly. The click asks the presenter for round status,
        // and showRoundDetails and showChallengeModes continue from there.
        binding.challengeModeLayout.setOnClickListener {
            mPresenter.requestRoundStatus()
        }
        // Keeps the small grid's checked areas in step with whatever the user toggles on the half
        // grid.
        binding.halfNineBoxGrid.onCheckedChangedListener = { area, checked ->
            binding.smallNineBoxGrid.updateCheckedArea(area, checked)
        }
        binding.multiModeLayout.setOnClickListener {
            mPresenter.getRoundLive().setValue(1)
        }
        binding.singleModeLayout.setOnClickListener {
            mPresenter.getRoundLive().setValue(0)
        }
        binding.leftTakeBatLayout.setOnClickListener {

        }
        binding.rightTakeBatLayout.setOnClickListener {
            mPresenter.getTimesLive().setValue(1)
        }
        binding.stopImage.setOnClickListener {
            // The flag is read before resetTraining, because resetTraining always sets it to
            // false. Without this order, a running challenge round could never be submitted from
            // here.
            val training = mPresenter.getFlagLive().value
            this.resetTraining()
            if (training == false) {
                return@setOnClickListener
            }
            val mode = mPresenter.getRoundLive().value
            if (mode == 2) {
                val currentMode = mPresenter.challengeModeResp?.roundRealValue()
                if (currentMode != null) {
                    val round = currentMode.toInt()
                    // The attempt number sent for a round is the stored count plus one, capped at
                    // 3. For example, null or 0 gives 1, 1 gives 2, 2 gives 3, and 3 stays 3.
                    var times = mPresenter.getRoundTimes()[round]
                    if (times == null || times == 0) {
                        times = 1
                    } else if (times < 3) {
                        times += 1
                    }
                    this.submitRound(round, times)
                }
            }
        }
        binding.startImage.setOnClickListener {
            // The start button's tag holds its state: "0" means idle, so the tap starts a session,
            // and "1" means running, so the tap pauses.
            val index = binding.startImage.tag
            if (index == "0") {
                Log.d(
                    "HawkEyeActivity",
                    "preview: width = ${binding.floatingLayerView.width}, height=${binding.floatingLayerView.height}"
                )
                if (projecting) {
                    startMediaRecording()
                } else {
                    startScreenCapture()
                }
                // Training does not begin here. The countdown ends in startTraining about six
                // seconds later, after showing 5 down to 1.
                startCountDown(5)
            } else {
                // A pause only stops detection and the overlay. Recording, counters and any
                // pending round timeout keep going until stop or resetTraining.
                cameraFragment.setDetecting(false)
                binding.floatingLayerView.pauseTraining()
                binding.startImage.tag = "0"
                binding.startImage.setImageResource(R.drawable.ic_training_record_start)
            }
        }
        // The label text and tag flip between "W" and "1x". Showing "W" turns the camera
        // fragment's torch on, and showing "1x" turns it off.
        binding.wideOr1xText.setOnClickListener {
            when (binding.wideOr1xText.tag) {
                "W" -> {
                    binding.wideOr1xText.text = "1x"
                    binding.wideOr1xText.tag = "1x"
                    cameraFragment.setTorch(false)
                }
                "1x" -> {
                    binding.wideOr1xText.text = "W"
                    binding.wideOr1xText.tag = "W"
                    cameraFragment.setTorch(true)
                }
            }
        }
        binding.tutorialLayout.setOnClickListener {
            com.lxj.xpopup.XPopup.Builder(this)
                .dismissOnTouchOutside(true).dismissOnBackPressed(true)
                .asCustom(TutorialDialog(this@HawkEyeActivity))
                .show()
        }
        // The hand choice starts on the right side each time the view is built.
        mPresenter.getTimesLive().setValue(1)
        this.resetSpeedLabels()
        // The tracker is reset before the listener is added, so the new listener starts from a
        // cleared tracker. onDestroy resets it again.
        val ppTrackerClient = PPTrackerClient(trackHandler)
        BallTracker.getInstance().reset()
        BallTracker.getInstance().addListener(ppTrackerClient)
        // Without the permission the preview stays empty here; onRequestPermissionsResult attaches
        // the fragment once the camera request is granted.
        val granted = PermissionUtil.checkCamera(this)
        if (granted) {
            supportFragmentManager.beginTransaction().replace(binding.previewFrame.id, cameraFragment, "hawkEyeCameraFragment")
                .show(cameraFragment).commit()
        }
        mPresenter.getFlagLive().setValue(false)
    }

    /**
     * Makes the window fullscreen without a title. requestWindowFeature only takes effect before
     * setContentView, which initView calls.
     */
    override fun initArgs(intent: Intent?) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * The three posts wait 300 ms so the grids and overlay have been laid out and report real
     * sizes before points are computed from them.
     */
    override fun initData() {
        binding.halfNineBoxGrid.postDelayed({
            binding.halfNineBoxGrid.initNineAreaPoint()
        }, 300)
        binding.smallNineBoxGrid.postDelayed({
            binding.smallNineBoxGrid.apply {
                this.initNineAreaPoint()
                this.printAreaCoordinate()
            }
        }, 300)
        // Each corner uses its saved position, or a default derived from the overlay size. For
        // w=1200 and h=1000 the defaults are top-left (400,200), bottom-left (200,800),
        // bottom-right (900,800) and top-right (800,200).
        binding.floatingLayerView.postDelayed({
            val w = binding.floatingLayerView.width
            val h = binding.floatingLayerView.height
            val topLeftX = preferences.getFloat("point_t_left_x", w / 3f)
            val topLeftY = preferences.getFloat("point_t_left_y", h / 5f)
            val pointTopLeft = PointF(topLeftX, topLeftY)
            val bottomLeftX = preferences.getFloat("point_b_left_x", w / 6f)
            val bottomLeftY = preferences.getFloat("point_b_left_y", h - h / 5f)
            val pointBottomLeft = PointF(bottomLeftX, bottomLeftY)
            val bottomRightX = preferences.getFloat("point_b_right_x", w - w / 4f)
            val bottomRightY = preferences.getFloat("point_b_right_y", h - h / 5f)
            val pointBottomRight = PointF(bottomRightX, bottomRightY)
            val topRightX = preferences.getFloat("point_t_right_x", w - w / 3f)
            val topRightY = preferences.getFloat("point_t_right_y", h / 5f)
            val pointTopRight = PointF(topRightX, topRightY)
            binding.floatingLayerView.presetCheckArea(
                pointTopLeft, pointBottomLeft, pointBottomRight, pointTopRight
            )
        }, 300)
        mPresenter.requestPersonalInfo()
        // Supplies the ongoing notification the recorder uses while it runs, titled and described
        // with the same service_start string.
        ScreenRecorder.getInstance().setNotificationProvider {
            val contentTitle = getString(R.string.service_start)
            NotificationHelper.getInstance().createSystem()
                .setOngoing(true)
                .setContentText(contentTitle)
                .setContentTitle(contentTitle)
                .setDefaults(Notification.DEFAULT_ALL).build()
        }
    }

    /**
     * Called from onPlacement only in challenge mode. Once the half grid's hits reach the
     * response's hit amount, it plays the pass sound and ends the round. With no response the
     * target falls back to 0, so the check passes on the first call.
     */
    private fun checkRoundProgress() {
        val hitAmount = mPresenter.challengeModeResp?.hitAmountRealValue() ?: 0
        if (binding.halfNineBoxGrid.hitCheckAreaCount >= hitAmount) {
            // Rewinding a sound that is still playing makes each pass restart the cue from its
            // beginning.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.seekTo(0)
            }
            mediaPlayer?.start()
            // As in the stop button, the flag is captured before resetTraining clears it, so the
            // submit step can tell whether a session was running.
            val training = mPresenter.getFlagLive().value
            this.resetTraining()
            if (training == false) {
                return
            }
            val mode = mPresenter.getRoundLive().value
            if (mode == 2) {
                val currentMode = mPresenter.challengeModeResp?.roundRealValue()
                if (currentMode != null) {
                    val round = currentMode.toInt()
                    var times = mPresenter.getRoundTimes()[round]
                    if (times == null || times == 0) {
                        times = 1
                    } else if (times < 3) {
                        times += 1
                    }
                    this.submitRound(round, times)
                }
            }
        }
    }

    private fun stopRecorder() {
        ScreenRecorder.getInstance().stopRecord()
    }

    /**
     * Returns the screen to idle. It stops recording, clears the overlay, camera state, grids,
     * counters and speed labels, and sets the training flag to false. It does not clear maxSpeed
     * or maxSecondSpeed.
     */
    private fun resetTraining() {
        this.stopRecorder()
        binding.floatingLayerView.reset(false)
        cameraFragment.resetState()
        binding.startImage.tag = "0"
        binding.startImage.setImageResource(R.drawable.ic_training_record_start)
        binding.halfNineBoxGrid.canCheckArea = true
        binding.performanceText.visibility = View.GONE
        binding.halfNineBoxGrid.reset()
        binding.smallNineBoxGrid.reset()
        mPresenter.getFlagLive().setValue(false)
        onTableCount = 0
        resetSpeedLabels()
        // Cancelling the pending timeout stops a round that already ended by stop or by target
        // from being reset and submitted a second time.
        trackHandler.removeMessages(MSG_ROUND_FINISHED)
    }

    private fun submitRound(round: Int?, times: Int?) {
        mPresenter.requestCoinRetrieve(round, times)
    }

    /**
     * Shows the mode list. Picking an entry stores its response, switches to challenge mode and
     * opens the rule dialog; closing that dialog starts recording and the countdown.
     */
    override fun showChallengeModes(modeVos: ArrayList<ChallengeModeVo>) {
        val popup = ChallengeModePopup(this, modeVos)
        popup.setOnSelectListener { modeVo, data, pos ->
            val resp = modeVo.modeData ?: return@setOnSelectListener
            // Only the first entry is always selectable. Any other entry is ignored unless its
            // round, taken from the second callback argument, already has a key in the stored
            // round times.
            if (pos != 0) {
                val round = data?.modeData?.roundRealValue()?.toInt() ?: -1
                if (mPresenter.getRoundTimes()[round] == null) {
                    return@setOnSelectListener
                }
            }
            // The response is stored before the mode is set to 2, so the observer and the later
            // countdown both see the chosen round's data.
            mPresenter.challengeModeResp = resp
            mPresenter.getRoundLive().setValue(2)
            com.lxj.xpopup.XPopup.Builder(this)
                .dismissOnTouchOutside(true).dismissOnBackPressed(true)
                .setPopupCallback(object : MyXPopupCallback() {
                    // Dismissing the rule dialog by any means starts the session, including a
                    // touch outside or the back key.
                    override fun onDismiss(view: BasePopupView?) {
                        popup.dismiss()
                        if (projecting) {
                            startMediaRecording()
                        } else {
                            startScreenCapture()
                        }
                        startCountDown(5)
                    }
                })
                .asCustom(
                    RoundRuleDialog(
                        this@HawkEyeActivity, resp, modeVo.groupId,
                        mPresenter.getRoundTimes()[resp.roundRealValue()]
                    )
                )
                .show()
        }
        popup.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.END, 0, 0)
    }

    private fun startTraining(continueRound: Boolean) {
        // The overlay decides whether training can start. If it refuses, the flag goes false and
        // only the start icon is restored.
        val training = binding.floatingLayerView.startTraining()
        mPresenter.getFlagLive().setValue(training)
        if (training) {
            binding.halfNineBoxGrid.canCheckArea = false
            val points = ArrayList<PointF>()
            // Corners that are null are skipped both in the saved preferences and in the list sent
            // to the camera. apply writes the batch in one step, so the next initData finds these
            // positions.
            with(preferences.edit()) {
                val topLeftP = binding.floatingLayerView.topLeftP
                if (topLeftP != null) {
                    points.add(topLeftP)
                    putFloat("point_t_left_x", topLeftP.x)
                    putFloat("point_t_left_y", topLeftP.y)
                }
                val bottomLeftP = binding.floatingLayerView.bottomLeftP
                if (bottomLeftP != null) {
                    points.add(bottomLeftP)
                    putFloat("point_b_left_x", bottomLeftP.x)
                    putFloat("point_b_left_y", bottomLeftP.y)
                }
                val bottomRightP = binding.floatingLayerView.bottomRightP
                if (bottomRightP != null) {
                    points.add(bottomRightP)
                    putFloat("point_b_right_x", bottomRightP.x)
                    putFloat("point_b_right_y", bottomRightP.y)
                }
                val topRightP = binding.floatingLayerView.topRightP
                if (topRightP != null) {
                    points.add(topRightP)
                    putFloat("point_t_right_x", topRightP.x)
                    putFloat("point_t_right_y", topRightP.y)
                }
                apply()
            }
            // Detection is switched on only when the camera fragment accepts the corner list.
            val intercept = cameraFragment.setDetectedPoints(points)
            if (intercept) {
                cameraFragment.setDetecting(true)
            }
            binding.startImage.tag = "1"
            binding.startImage.setImageResource(R.drawable.ic_training_record_pause)
            // Only challenge sessions get a round timeout. The message carries the round in arg1
            // and the next attempt number, computed as in the stop button, in arg2.
            if (continueRound) {
                val resp = mPresenter.challengeModeResp
                val currentMode = resp?.roundRealValue()
                if (currentMode != null) {
                    val round = currentMode.toInt()
                    var times = mPresenter.getRoundTimes()[round]
                    if (times == null || times == 0) {
                        times = 1
                    } else if (times < 3) {
                        times += 1
                    }
                    val msg = trackHandler.obtainMessage(MSG_ROUND_FINISHED)
                    msg.what = MSG_ROUND_FINISHED
                    msg.arg1 = round
                    msg.arg2 = times
                    // The time limit is in seconds and defaults to 600, so a round without a limit
                    // ends after 600 000 ms.
                    val timeLimited = resp.timeLimitedRealValue()?.toInt() ?: 600
                    trackHandler.sendMessageDelayed(msg, timeLimited * 1000L)
                }
            }
        } else {
            binding.startImage.setImageResource(R.drawable.ic_training_record_start)
        }
    }

    private fun hideCountDownView() {
        binding.countDownText.visibility = View.GONE
    }

    /**
     * Shows the challenge's target areas on both grids before training starts. It does nothing
     * outside mode 2 or when the response lists no areas.
     */
    private fun restoreCheckedAreas() {
        if (mPresenter.getRoundLive().value != 2) {
            return
        }
        val restoredAreas = mPresenter.challengeModeResp?.areaRealValue()
        if (restoredAreas.isNullOrEmpty()) {
            return
        }
        binding.halfNineBoxGrid.switchMode(true)
        binding.smallNineBoxGrid.switchMode(true)
        binding.smallNineBoxGrid.switchShowMode(true)
        for (area in restoredAreas) {
            binding.halfNineBoxGrid.updateCheckedArea(area, true)
            binding.smallNineBoxGrid.updateCheckedArea(area, true)
        }
    }

    /**
     * Each step posts one message a second later, and the handler counts it down. For example, 5
     * shows "5" and posts 4, and so on down to 1, which posts 0. The 0 message hides the text,
     * restores areas and starts training. The round mode is read again at every step.
     */
    private fun startCountDown(countdown: Int) {
        val msg = trackHandler.obtainMessage(MSG_COUNT_DOWN)
        msg.arg1 = countdown
        msg.arg2 = mPresenter.getRoundLive().value ?: ROUND_MODE_SINGLE
        msg.what = MSG_COUNT_DOWN
        trackHandler.sendMessageDelayed(msg, 1_000L)
    }

    private fun resetSpeedLabels() {
        binding.jumpOneText.text = getString(R.string.jump_one_speed_x).format("0.00")
        binding.jumpOneHistoryText.text = getString(R.string.jump_speed_highest_history).format("0.00")
        binding.jumpTwoText.text = getString(R.string.jump_second_speed_x).format("0.00")
        binding.jumpTwoHistoryText.text = getString(R.string.jump_speed_highest_history).format("0.00")
    }

    /**
     * Keeps the running maximum of first-bounce speeds; the value only grows.
     */
    private fun updateMaxSpeed(speed: Double) {
        maxSpeed = Math.max(maxSpeed, speed)
    }

    /**
     * Keeps the running maximum of second-bounce speeds in the same way.
     */
    private fun updateSecondMaxSpeed(speed: Double) {
        maxSecondSpeed = Math.max(maxSecondSpeed, speed)
    }

    /**
     * Only a successful result for the screen-capture request code is passed to the recorder, and
     * recording starts straight after it; any other result is ignored here.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SCREEN_SHOT && resultCode == RESULT_OK) {
            ScreenRecorder.getInstance().onActivityResult(requestCode, resultCode, data, true, true)
            startMediaRecording()
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the camera is granted, the preview fragment is attached the same way as in initView;
        // if refused, the screen closes. For the projection request code, projection is requested
        // and the projecting flag is set only when the checked permission is granted.
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    supportFragmentManager.beginTransaction().replace(binding.previewFrame.id, cameraFragment, "hawkEyeCameraFragment")
                        .show(cameraFragment).commit()
                } else {
                    Toast.makeText(this, "未获取到相机权限", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            REQUEST_PROJECTION_PERMISSION -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.REQUEST_COMPANION_PROFILE_AUTOMOTIVE_PROJECTION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    ScreenRecorder.getInstance().requestProjection(this, null)
                    projecting = true
                } else {
                    Toast.makeText(this, "未获取到投影权限", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Starts the recorder with a callback. On success the saved file is passed to the media
     * scanner so it can show up in media apps; on failure the result is only logged.
     */
    private fun startMediaRecording() {
        ScreenRecorder.getInstance().startRecord(object : RecordCallback() {
            override fun onFail() {
                super.onFail()
                Log.e("HawkEyeActivity", "MediaRecorder onFail")
            }

            override fun onSuccess(file: File) {
                super.onSuccess(file)
                Log.i("HawkEyeActivity", "MediaRecorder onSuccess: ${file.absolutePath}")
                MediaScannerConnection.scanFile(
                    this@HawkEyeActivity.applicationContext,
                    arrayOf(file.absolutePath), null, null
                )
            }
        })
    }

    /**
     * Loads the corner preferences and the pass sound before any session can start; both are read
     * later by initData and checkRoundProgress.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.preferences = BaseApplication.getContext().getSharedPreferences("vertex_table", Context.MODE_PRIVATE)
        mediaPlayer = MediaPlayer.create(this@HawkEyeActivity, R.raw.passed)
    }

    /**
     * Releases the recorder held for this activity; called first in onDestroy.
     */
    private fun bindRecorder() {
        ScreenRecorder.getInstance().release(this)
    }

    override fun onDestroy() {
        this.bindRecorder()
        // Drops queued tracking, placement, countdown and round timeout messages when the screen is destroyed.
        trackHandler.removeMessages(MSG_BALL_TRACK)
        trackHandler.removeMessages(MSG_PLACEMENT)
        trackHandler.removeMessages(MSG_COUNT_DOWN)
        trackHandler.removeMessages(MSG_ROUND_FINISHED)
        // The player is released and set to null, so the safe calls in checkRoundProgress do
        // nothing after destruction.
        mediaPlayer?.release()
        mediaPlayer = null
        // Resetting the shared tracker keeps a later instance of this screen from starting with
        // points left by this one.
        BallTracker.getInstance().reset()
        mPresenter?.getRoundLive()?.removeObservers(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        ScreenRecorder.getInstance().onPause()
    }

    /**
     * After resuming, the preview frame is resized 100 ms later so the parent layout has a
     * measured size.
     */
    override fun onPostResume() {
        super.onPostResume()
        // Fit the preview frame into the preview layout with a 16:9 aspect ratio
        binding.root.postDelayed({
            val layoutWidth = binding.previewLayout.width
            val layoutHeight = binding.previewLayout.height
            val layoutParams = binding.previewFrame.layoutParams
            Log.d("HawkEyeActivity", "clPreview w : ${layoutWidth}, h : ${layoutHeight}")
            Log.d(
                "HawkEyeActivity",
                "flPreview w : ${layoutParams.width}, h : ${layoutParams.height}"
            )
            // If the 16:9 width of the full height would not fit, width limits the frame,
            // otherwise height does. For example, 1000x800 gives 1000x562, and 2000x900 gives
            // 1600x900.
            val heightWidth = layoutHeight * 1.77777778f
            if (heightWidth > layoutWidth) {
                layoutParams.width = layoutWidth
                layoutParams.height = (layoutWidth * 0.5625f).toInt()
            } else {
                layoutParams.height = layoutHeight
                layoutParams.width = (layoutHeight * 1.77777778f).toInt()
            }
            Log.d(
                "HawkEyeActivity",
                "flPreview cal w : ${layoutParams.width}, h : ${layoutParams.height}"
            )
            binding.previewFrame.layoutParams = layoutParams
            Log.d(
                "HawkEyeActivity",
                "flPreview final w : ${binding.previewFrame.layoutParams.width}, h : ${binding.previewFrame.layoutParams.height}"
            )
        }, 100)
    }

    /**
     * Asks for screen projection only once per activity; later session starts go straight to
     * startMediaRecording.
     */
    @Suppress("DEPRECATION")
    private fun startScreenCapture() {
        if (projecting) {
            return
        }
        ScreenRecorder.getInstance().requestProjection(this, null)
        projecting = true
    }

    override fun onResume() {
        super.onResume()
        ScreenRecorder.getInstance().onResume()
    }

    /**
     * Fills the header from the profile; a missing id or avatar is replaced with an empty string
     * before use.
     */
    override fun showPersonalInfo(info: PersonalInfoVo) {
        binding.nicknameText.text = info.nickname
        binding.userIdText.text = String.format(Locale.CHINA, getString(R.string.user_id), info.id ?: "")
        ImageUtil.loadImageCorners(binding.avatarImage, info.avatar ?: "")
        binding.coinsText.text = info.coin
    }

    /**
     * The round times are stored before modes are requested, so the selection check in
     * showChallengeModes finds them once the list arrives.
     */
    override fun showRoundDetails(roundDetail: List<RoundDetail>?) {
        mPresenter.storeRoundTimes(roundDetail)
        mPresenter.requestChallengeModes()
    }

    /**
     * Draws one frame of tracked ball positions on the overlay. The positions are scaled from
     * tracker coordinates to overlay pixels in a background coroutine, then drawn back on the
     * handler's thread.
     */
    private fun onBallTrack3(trackData: PPTrackerClient.BallTrackData) {
        Log.d("HawkEyeActivity", "onBallTrack() ===> ${JsonUtil.getJsonString(trackData)}")
        val pointEnd = trackData.pos
        val pointNum = trackData.num
        // The previous frame's points are cleared only when the new frame has points, so an empty
        // frame leaves the last trail visible.
        if (pointNum > 0) {
            binding.floatingLayerView.clearLastFramePoints()
        }
        // The code treats tracker coordinates as a frame 480 wide with the preview's aspect ratio.
        // For a 1920x1080 preview that frame is 480x270, so a 1440x810 overlay gives both ratios
        // as 3.
        val widthRatio = binding.floatingLayerView.width / 480f
        val heightRatio = binding.floatingLayerView.height /
                (cameraFragment.getPreviewHeight() * (480f / cameraFragment.getPreviewWidth()))
        // Scale the tracked points off the main thread, then draw them on the handler's thread
        GlobalScope.launch(Dispatchers.IO) {
            val points = ArrayList<PointF>()
            for (i in 0 until pointNum) {
                // Positions are stored as interleaved pairs: point i has x at index 2i and y at
                // 2i+1. Pairs with a missing value are dropped.
                val x = pointEnd?.get(i * 2)
                val y = pointEnd?.get(i * 2 + 1)
                if (x != null && y != null) {
                    points.add(PointF(x * widthRatio, y * heightRatio))
                }
            }
            trackHandler.post {
                binding.floatingLayerView.addPingPongPoints(points)
            }
        }
    }

    /**
     * Handles one landing point. Only points with x in 0 to 0.5 and y in 0 to 1 count. Each one
     * updates the speed labels and both grids, and it either updates the hit rate or, without
     * target areas, the plain landing count.
     */
    private fun onPlacement(placement: PPTrackerClient.PlacementData) {
        Log.d("HawkEyeActivity", "placement = $placement")
        if (placement.x in 0.0..0.5 && placement.y in 0.0..1.0) {
            updateMaxSpeed(placement.velocityStart)
            updateSecondMaxSpeed(placement.velocityFinal)
            binding.jumpOneText.text =
                getString(R.string.jump_one_speed_x).format(MathUtils.doubleToStringWith2(placement.velocityStart))
            binding.jumpOneHistoryText.text =
                getString(R.string.jump_speed_highest_history).format(MathUtils.doubleToStringWith2(maxSpeed))
            binding.jumpTwoText.text =
                getString(R.string.jump_second_speed_x).format(MathUtils.doubleToStringWith2(placement.velocityFinal))
            binding.jumpTwoHistoryText.text =
                getString(R.string.jump_speed_highest_history).format(MathUtils.doubleToStringWith2(maxSecondSpeed))
            binding.halfNineBoxGrid.addPointWithCoordinateTransform(
                PointF(placement.x.toFloat(), placement.y.toFloat()),
                1f, 1f
            )
            binding.smallNineBoxGrid.addPointWithCoordinateTransform(
                PointF(placement.x.toFloat(), placement.y.toFloat()),
                1f, 1f
            )
            // The count rises only for points inside the accepted range, so the rate text shows
            // hits over valid landings.
            onTableCount++
            if (binding.halfNineBoxGrid.isCheckArea) {
                if (binding.performanceText.visibility != View.VISIBLE) {
                    binding.performanceText.visibility = View.VISIBLE
                }
                binding.performanceText.text = getString(R.string.target_rate_x).format(
                    binding.halfNineBoxGrid.hitCheckAreaCount, onTableCount
                )
                val mode = mPresenter.getRoundLive().value
                if (mode == 2) {
                    // The round timeout stays pending until checkRoundProgress reaches the target
                    // and resetTraining cancels it.
                    checkRoundProgress()
                }
            } else {
                if (binding.performanceText.visibility != View.VISIBLE) {
                    binding.performanceText.visibility = View.VISIBLE
                }
                binding.performanceText.text = getString(R.string.on_table_count_x).format(onTableCount)
            }
        }
    }

    private fun showCountDownText(index: Int) {
        binding.countDownText.visibility = View.VISIBLE
        binding.countDownText.text = index.toString()
    }

    /**
     * The message codes double as the handler's switch keys. The request codes must match what the
     * permission and activity results are checked against.
     */
    companion object {
        private const val MSG_BALL_TRACK = 1
        private const val MSG_PLACEMENT = 2
        private const val MSG_COUNT_DOWN = 3
        private const val MSG_ROUND_FINISHED = 4

        /**
         * ROUND_MODE_SINGLE is the fallback when the round value is null. ROUND_MODE_CHALLENGE is
         * the mode that gets a round timeout.
         */
        private const val ROUND_MODE_SINGLE = 0
        private const val ROUND_MODE_CHALLENGE = 2

        private const val REQUEST_CAMERA_PERMISSION = 1
        private const val REQUEST_PROJECTION_PERMISSION = 27
        private const val REQUEST_CODE_SCREEN_SHOT = 10086

        /**
         * Starts this screen for a result with request code 0.
         */
        fun launch(ctx: Activity) {
            ctx.startActivityForResult(Intent(ctx, HawkEyeActivity::class.java), 0)
        }
    }

    /**
     * Runs every queued step of the screen on the main thread: tracking frames, placements,
     * countdown ticks and round timeouts. Each step reaches the activity through a weak reference.
     */
    private class TrackHandler(activity: HawkEyeActivity) : Handler() {

        /**
         * Queued or delayed messages hold the activity only weakly. Once it has been collected,
         * get returns null and the steps are skipped.
         */
        private val activityRef: WeakReference<HawkEyeActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_BALL_TRACK -> {
                    val data = msg.obj
                    if (data is PPTrackerClient.BallTrackData) {
                        activityRef.get()?.onBallTrack3(data)
                    }
                }
                MSG_PLACEMENT -> {
                    val placement = msg.obj
                    if (placement is PPTrackerClient.PlacementData) {
                        activityRef.get()?.onPlacement(placement)
                    }
                }
                MSG_COUNT_DOWN -> {
                    val countdown = msg.arg1
                    val roundMode = msg.arg2
                    // A positive count shows the digit and schedules the next lower count. Zero
                    // ends the countdown and starts training in challenge style only when the mode
                    // captured in arg2 is 2.
                    if (countdown > 0) {
                        activityRef.get()?.showCountDownText(countdown)
                        activityRef.get()?.startCountDown(countdown - 1)
                    } else {
                        activityRef.get()?.hideCountDownView()
                        activityRef.get()?.restoreCheckedAreas()
                        activityRef.get()?.startTraining(roundMode == ROUND_MODE_CHALLENGE)
                    }
                }
                // The round timeout resets the screen first, which also removes any other pending
                // timeout, and then submits the round and attempt number carried in the message.
                MSG_ROUND_FINISHED -> {
                    activityRef.get()?.resetTraining()
                    activityRef.get()?.submitRound(msg.arg1, msg.arg2)
                }
            }
        }
    }
}
