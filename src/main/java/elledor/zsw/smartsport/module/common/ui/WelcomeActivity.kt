/*
 * Runs the launch screen: it fades in the root layout, may ask the server for a newer version, and
 * then opens either the login screen or the main screen. Navigation waits on three flags, which
 * are set by the end of the animation, by initData and by the update result. A WeakHandler message
 * with what 0, posted 3000 ms after each fade-in starts, forces all three flags to true so the
 * screen moves on without a reply. Each update dialog cancels that message first.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.WelcomeBinding
import app.network.request.ApiRequest
import app.network.request.BasePresenter
import app.network.request.BasePresenterImpl
import app.network.request.BlueVerifyView
import com.dhs.tennis.R
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.util.system.DeviceUtil
import elledor.zsw.baselibrary.view.animation.ViewAnimator
import elledor.zsw.baselibrary.view.sweet.SweetAlertDialog
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.UpdateVo
import elledor.zsw.smartsport.module.dhs.ui.DHSMainActivity
import elledor.zsw.smartsport.module.personal.ui.LoginActivity
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class WelcomeActivity() : BaseMVPActivity<BasePresenter>(), BlueVerifyView, View.OnClickListener, ViewPager.OnPageChangeListener {
    private lateinit var binding: WelcomeBinding
    private var pages = ArrayList<View>()

    /**
     * These gate navigateIfReady. initData always sets updateChecked, so in practice animationDone
     * and updateDone decide.
     */
    private var animationDone = false
    private var updateChecked = false
    private var updateDone = false

    private var handler: Handler? = null

    // 点击后淡出引导层，并开始淡入动画
    private val guideClickListener = View.OnClickListener {
        // Repeated taps are dropped. setFirst(false) below makes later launches report isFirst as
        // false, which onEvent checks.
        if (isFastClick()) {
            return@OnClickListener
        }
        getHandler().postDelayed({
            SpUtil.setFirst(false)
            ViewAnimator.animate(binding.viewPagerLayout)
                    .alpha(1f, 0f).duration(1000)
                    .onStop {
                        binding.viewPagerLayout.visibility = View.GONE
                    }
                    .start()
            fadeInAndScheduleTimeout()
        }, 0)
    }

    override fun initArgs(intent: Intent) {

    }

    /**
     * The update request goes out only when the stored privacy_flag is "1". With any other value
     * no reply arrives, so updateDone stays false until the timeout. Navigation then happens about
     * 3 s after the fade-in starts, not when the 1 s animation ends.
     */
    override fun initData() {
        if("1" == SpUtil.getString("privacy_flag")){
            val model = BaseModel()
            model.mac = DeviceUtil.getLocalMacAddress(this)
            val req = ApiRequest(Constant.UPDATE, "update", model, true)
            req.type = 1048576
            mPresenter?.sendRequest(req)
        }
        // 标记更新检查已完成
        updateChecked = true
        // The handler must exist before fadeInAndScheduleTimeout posts through it; while it is
        // null, the safe call skips the timeout.
        handler = WeakHandler(this@WelcomeActivity)

        // 开始淡入动画
        fadeInAndScheduleTimeout()
    }

    override fun initView() {
        binding = WelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = BasePresenterImpl(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)



    }

    /**
     * 开始淡入动画，并启动 3 秒超时检测
     */
    private fun fadeInAndScheduleTimeout() {
        // Each call posts another what-0 message. removeMessages(0) in navigateIfReady and before
        // the dialogs clears every queued one.
        ViewAnimator.animate(binding.rootLayout)
                .alpha(0f, 1f).duration(1000)
                .start().onStop {
                    animationDone = true
                    navigateIfReady()
                }
        // 3 秒后强制进入主页
        handler?.sendEmptyMessageDelayed(0, 3000)
    }

    /**
     * 检查是否可以跳转：必须同时满足 animationDone、updateChecked 与 updateDone 为 true
     */
    private fun navigateIfReady() {
        if (animationDone && updateChecked && updateDone) {
            // Clearing pending timeouts keeps a later message from starting a second navigation. A
            // blank account id leads to login; otherwise the main screen opens, and this activity
            // finishes with a fade transition.
            handler?.removeMessages(0)
            if (StringUtils.isBlank(SpUtil.getAccountId())) {
                start(LoginActivity::class.java)
            } else {
                start(DHSMainActivity::class.java)
            }
            finish()
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha)
        }
    }

    override fun onClick(v: View) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(arg0: Int) {
    }

    /**
     * Holds the activity weakly, so a delayed message does not keep a destroyed activity alive;
     * once it is collected, get() returns null and the message does nothing. The no-argument
     * Handler constructor binds to the looper of the thread that builds it, here the one running
     * initData.
     */
    private class WeakHandler internal constructor(act: WelcomeActivity) : Handler() {
        private val activityRef: WeakReference<WelcomeActivity> = WeakReference(act)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 超时后将动画和检查都标记为已完成，并尝试跳转
            activityRef.get()?.animationDone = true
            activityRef.get()?.updateChecked = true
            activityRef.get()?.updateDone = true
            activityRef.get()?.navigateIfReady()
        }
    }

    private var pagerAdapter: PagerAdapter = object : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(pages[position])

        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pages[position])
            return pages[position]
        }

        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 === arg1
        }
    }
    override fun bindData(response: BaseResponse) {
        when(response.code){
            200 ->{
                // Only a 200 reply is parsed; extraMessage holds the UpdateVo JSON. A null result,
                // like any other code, just marks the update step done.
                val vo = JsonUtil.getObjectFromObject(response.extraMessage, UpdateVo::class.java)
                if(null != vo){
                    val oArr = vo.version.split(".")
                    // A leading v is dropped from the installed version name, so v1.2.0 compares
                    // as 1.2.0.
                    val nArr = DeviceUtil.getAppInfo(this).versionName.replace("v", "").split(".")
                    val boo = ArrayList<Boolean>()
                    var o = oArr.iterator()
                    var n = nArr.iterator()
                    // Segments are compared pairwise, and the shorter list is padded with "0". A
                    // prompt shows only if the first differing server segment is greater than the
                    // local one. Example: server "2.1" against local "1.0.3" stops at 2>1, so there
                    // is a prompt. A non-numeric segment makes toInt throw.
                    while(o.hasNext() || n.hasNext()){
                        val ot = if(o.hasNext()){
                            o.next()
                        }else{
                            "0"
                        }
                        val nt = if(n.hasNext()){
                            n.next()
                        }else{
                            "0"
                        }
                        if(ot.toInt() != nt.toInt()){
                            boo.add(ot.toInt() > nt.toInt())
                            break
                        }
                    }
                    // boo holds at most one entry because the loop breaks at the first difference,
                    // and it stays empty when the versions match. For example, server 1.2 against
                    // local 1.2.0 pads to 1.2.0, never differs, and shows no prompt.
                    if(boo.isNotEmpty() && boo.all { it }){
                        // Both branches cancel the timeout so the dialog stays up. With isForce 1,
                        // accepting opens vo.file in a viewer and finishes, and declining finishes
                        // and exits the app.
                        if(vo.isForce == 1){
                            handler?.removeMessages(0)
                            showDialog(3, "检查到程序有重要更新", "本次更新十分重要,若不更新将不能使用该app", "立即更新", "下次更新", {
                                it.dismiss()
                                val intent = Intent()
                                val url = Uri.parse(vo.file)
                                intent.action = Intent.ACTION_VIEW
                                intent.data = url
                                startActivity(intent)
                                finish()
                            }, {
                                it.dismiss()
                                finish()
                                mApplication.exit()
                            })
                        }else{
                            handler?.removeMessages(0)
                            showDialog(3, "检查到程序有重要更新", "", "立即更新", "下次更新", {
                                it.dismiss()
                                val intent = Intent()
                                val url = Uri.parse(vo.file)
                                intent.action = Intent.ACTION_VIEW
                                intent.data = url
                                startActivity(intent)
                                finish()

                            }, {
                                // Skipping an optional update marks it done and resumes the normal
                                // navigation check.
                                it.dismiss()
                                updateDone = true
                                navigateIfReady()
                            })
                        }
                    } else {
                        updateDone = true
                        navigateIfReady()
                    }
                }else{
                    disDialog()
                    updateDone = true
                    navigateIfReady()
                }
            }
            else ->{
                updateDone = true
                navigateIfReady()
            }
        }


    }
    /**
     * 接收 EventBus 事件，处理更新 APK 的相关通知
     */
    @Subscribe
    fun onEvent(event: String) {
        // stopUpdateAPK, on any launch after the first, posts the timeout message with a 500 ms
        // delay, which forces navigation. noUpdateAPK sets updateDone without calling
        // navigateIfReady, so navigation waits for the animation end or the timeout.
        when(event){
            "stopUpdateAPK" -> {
                if(!SpUtil.isFirst()){
                    handler?.sendEmptyMessageDelayed(0, 500)
                }
            }
            "noUpdateAPK" -> {
                // 无需更新，标记完成
                updateDone = true
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            0 -> {
                // An empty result array, as when the request is interrupted, counts as denied and
                // shows the location hint. Other request codes go to the superclass.
                if(grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    showToast("您可以在设置中重新打开地理位置权限")
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }



}
