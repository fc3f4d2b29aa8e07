/*
 * Shows whether the phone, QQ and WeChat are bound to the account, and starts binding for those
 * that are not. Tapping the QQ or WeChat row shows a progress dialog, starts that platform's login
 * through LoginUtil, and queues a 10-second timeout message. On login success, loginListener
 * cancels the timeout and sends the platform openid and access token, with the stored account id
 * and token, to the presenter. The presenter's callbacks then set the flag on the shared
 * personalInfo, post it on EventBus2 and lock the row. Phone binding runs in BindPhoneActivity,
 * whose "bindPhoneSuccess" event onEvent handles. initData and onEvent read mBinding, so initView
 * must have run first.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.AccountBindPresenter
import app.contract.AccountBindView
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast
import app.databinding.ActivityAccountManageBinding
import app.network.request.ApiRequest
import app.presenter.ThirdPartyBindPresenter
import com.dhs.tennis.R
import event.EventBus2
import me.shaohui.shareutil.LoginUtil
import me.shaohui.shareutil.login.LoginListener
import me.shaohui.shareutil.login.LoginResult
import me.shaohui.shareutil.login.result.QQToken
import me.shaohui.shareutil.login.result.QQUser
import me.shaohui.shareutil.login.result.WxToken
import me.shaohui.shareutil.login.result.WxUser
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import elledor.zsw.baselibrary.util.klog.KLog
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class AccountMangeActivity : BaseMVPActivity<AccountBindPresenter>(), AccountBindView, View.OnClickListener {
    private lateinit var mBinding: ActivityAccountManageBinding
    /**
     * Nulled in onDestroy, so any later login callback's removeMessages call does nothing.
     */
    private var timeoutHandler: Handler? = null
    /**
     * Read from the "data" extra. When it is null, bind flags are not updated and nothing is
     * posted, but the row still shows as bound.
     */
    private var personalInfo: PersonalInfoVo? = null
    override fun onQqBindSuccess() {
        // Cancels the pending timeout so the "failed" dialog from TimeoutHandler cannot appear
        // after a successful bind.
        timeoutHandler?.removeMessages(0)
        personalInfo?.isBindQQ = 1
        if (null != personalInfo) {
            // Posts the same object with its updated flag so that subscribers receive the new bind
            // state.
            EventBus2.getInstance().post(personalInfo)
        }
        mBinding.mTvQQ.text = "已绑定"
        mBinding.mTvQQ.setTextColor(resources.getColor(R.color.text_orange))
        mBinding.mLLQQ.isEnabled = false
    }

    override fun onWechatBindSuccess() {
        timeoutHandler?.removeMessages(0)
        personalInfo?.isBindWechat = 1
        if (null != personalInfo) {
            EventBus2.getInstance().post(personalInfo)
        }
        mBinding.mTvWX.text = "已绑定"
        mBinding.mTvWX.setTextColor(resources.getColor(R.color.text_orange))
        mBinding.mLLWX.isEnabled = false
    }

    /**
     * The timeout is cancelled here too, so only this failure dialog is shown, not a second one
     * from TimeoutHandler.
     */
    override fun onBindFailed(error: String?) {
        timeoutHandler?.removeMessages(0)
        showDialog(1, "绑定失败", error)
    }

    override fun initArgs(bundle: Intent?) {
        // A missing extra gives null. An extra of another type throws ClassCastException from this
        // cast.
        personalInfo = bundle?.getSerializableExtra("data") as PersonalInfoVo?
    }

    override fun initData() {
        mBinding.titleBar.setTitle("账号管理")
        // A null personalInfo makes each comparison false, so all rows stay unbound and tappable.
        if (personalInfo?.isBindPhone == 1) {
            mBinding.mTvPhone.text = "已绑定"
            mBinding.mTvPhone.setTextColor(resources.getColor(R.color.text_orange))
            mBinding.mLLPhone.isEnabled = false
        } else {
            // The forgot-password link stays hidden until a phone is bound. onEvent shows it again
            // after binding.
            mBinding.mTvForget.visibility = View.GONE
        }
        if (personalInfo?.isBindQQ == 1) {
            mBinding.mTvQQ.text = "已绑定"
            mBinding.mTvQQ.setTextColor(resources.getColor(R.color.text_orange))
            mBinding.mLLQQ.isEnabled = false
        }
        if (personalInfo?.isBindWechat == 1) {
            mBinding.mTvWX.text = "已绑定"
            mBinding.mTvWX.setTextColor(resources.getColor(R.color.text_orange))
            mBinding.mLLWX.isEnabled = false
        }
    }

    override fun initView() {
        mBinding = ActivityAccountManageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = ThirdPartyBindPresenter(this)
        mBinding.mLLPhone.setOnClickListener(this)
        mBinding.mLLQQ.setOnClickListener(this)
        mBinding.mLLWX.setOnClickListener(this)
        mBinding.mTvForget.setOnClickListener(this)
        timeoutHandler = TimeoutHandler(this)
    }

    override fun onClick(v: View) {
        // Drops rapid repeat taps, so one tap cannot start two logins or queue two timeouts.
        if (isFastClick()) return
        when (v.id) {
            R.id.mLLPhone -> start(BindPhoneActivity::class.java)
            R.id.mLLQQ -> {
                showDialog()
                mSweetAlertDialog.setTitleText("正在跳转QQ授权")
                // Platform code 1 matches the QQ branch of loginListener.loginSuccess.
                LoginUtil.login(this, 1, loginListener)
                // Both platforms use message 0, so every removeMessages(0) cancels whichever
                // timeout is pending. If nothing cancels it within 10000 ms, TimeoutHandler shows
                // the failure dialog.
                timeoutHandler?.sendEmptyMessageDelayed(0, 10000)
            }
            R.id.mLLWX -> {
                showDialog()
                mSweetAlertDialog.setTitleText("正在跳转微信授权")
                LoginUtil.login(this, 3, loginListener)
                timeoutHandler?.sendEmptyMessageDelayed(0, 10000)
            }
            R.id.mTvForget -> start(ForgetActivity::class.java)
            else -> {
            }
        }
    }

    override fun onDestroy() {
        timeoutHandler?.removeMessages(0)
        timeoutHandler = null
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: String) {
        // Any other string posted on the bus is ignored.
        if ("bindPhoneSuccess" == event) {
            personalInfo?.let {
                it.isBindPhone = 1
            }
            if (null != personalInfo) {
                EventBus2.getInstance().post(personalInfo)
            }
            mBinding.mTvPhone.text = "已绑定"
            mBinding.mTvPhone.setTextColor(resources.getColor(R.color.text_orange))
            mBinding.mLLPhone.isEnabled = false
            // Shown again here to match initData, where the link is visible only once a phone is
            // bound.
            mBinding.mTvForget.visibility = View.VISIBLE
        }
    }

    /**
     * Every callback cancels the timeout first, so the timeout fires only when the login SDK never
     * calls back.
     */
    private val loginListener: LoginListener = object : LoginListener() {
        override fun loginSuccess(result: LoginResult) {
            timeoutHandler?.removeMessages(0)
            val baseModel = BaseModel()
            // The stored account id and token select the account to bind to. The platform openid
            // and access token identify the third-party user.
            baseModel.accountId = SpUtil.getAccountId()
            baseModel.token = SpUtil.getToken()
            // A platform value other than 1 or 3 sends no request.
            when (result.getPlatform()) {
                // QQ
                1 -> {
                    // These casts assume platform 1 results carry QQ types. Any other type throws
                    // ClassCastException.
                    val qqToken = (result.getToken() as QQToken)
                    val qqUser = (result.getUserInfo() as QQUser)
                    // The user info is only logged. Just the openid and access token go to the
                    // server.
                    KLog.w("videoStr = "
                            + qqUser.getqZoneHeadImage()
                            + "  ###  "
                            + qqUser.getHeadImageUrl()
                            + "  ###  "
                            + qqUser.getqZoneHeadImageLarge()
                            + "  ###  "
                            + qqUser.getHeadImageUrlLarge())
                    KLog.d("openid = "
                            + qqToken.getOpenid())
                    baseModel.openid = qqToken.getOpenid()
                    baseModel.access_token = qqToken.getAccessToken()
                    (mPresenter as AccountBindPresenter).bindThirdParty(ApiRequest(Constant.BIND_QQ, "login_qq", baseModel))
                }
                // WeChat
                3 -> {
                    // These casts assume platform 3 results carry WeChat types.
                    val wxToken = (result.getToken() as WxToken)
                    val wxUser = (result.getUserInfo() as WxUser)
                    KLog.w("videoStr = "
                            + wxUser.getHeadImageUrl()
                            + "  ###  "
                            + wxUser.getHeadImageUrlLarge())
                    KLog.d("openid = "
                            + wxToken.getOpenid())
                    baseModel.openid = wxToken.getOpenid()
                    baseModel.access_token = wxToken.getAccessToken()
                    (mPresenter as AccountBindPresenter).bindThirdParty(ApiRequest(Constant.BIND_WX, "login_wx", baseModel))
                }
            }
        }

        override fun loginFailure(e: Exception) {
            timeoutHandler?.removeMessages(0)
            disDialog()
            Toast.makeText(this@AccountMangeActivity, "绑定失败", Toast.LENGTH_SHORT).show()
        }

        // Cancel is handled the same way as failure: timeout cleared, dialog closed, and the same
        // failure toast shown.
        override fun loginCancel() {
            timeoutHandler?.removeMessages(0)
            disDialog()
            Toast.makeText(this@AccountMangeActivity, "绑定失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The no-argument Handler binds to the creating thread's Looper, which is the thread initView
     * runs on. The weak reference keeps a queued message from holding the activity. If the
     * activity has been collected, the message does nothing.
     */
    private class TimeoutHandler internal constructor(act: AccountMangeActivity) : Handler() {
        private val activityRef: WeakReference<AccountMangeActivity>

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            activity?.showDialog(3, "绑定第三方账号失败", "请稍后重试")
        }

        init {
            activityRef = WeakReference(act)
        }
    }
}
