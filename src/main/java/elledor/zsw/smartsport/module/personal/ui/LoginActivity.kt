/*
 * Runs the login screen, which offers phone-and-password login and QQ or WeChat authorization, and
 * routes the user onward once a login succeeds. Each login path requires the agreement checkbox to
 * be ticked. Ticking it calls requestAppConfig, which makes a fresh RSA key pair and sends the
 * public half to the server. A third-party login goes through LoginUtil to loginListener, and
 * loginListener passes the tokens to presenter requests. A delayed message 0 on timeoutHandler
 * shows a failure dialog if no callback removes it first. A successful result reaches
 * onLoginSuccess and then handleLoginResult, which either navigates directly or asks for personal
 * info, whose LiveData observer in initData picks between binding a phone and navigating.
 */
package elledor.zsw.smartsport.module.personal.ui

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import callback.PopupCallback
import com.dhs.tennis.R
import com.lxj.xpopup.core.BasePopupView
import com.lzy.okgo.cache.CacheMode
import app.contract.LoginView
import app.databinding.ActivityLoginBinding
import java.lang.ref.WeakReference
import java.util.Base64
import me.shaohui.shareutil.LoginUtil
import me.shaohui.shareutil.login.LoginListener
import me.shaohui.shareutil.login.LoginResult
import me.shaohui.shareutil.login.result.QQToken
import me.shaohui.shareutil.login.result.QQUser
import me.shaohui.shareutil.login.result.WxToken
import me.shaohui.shareutil.login.result.WxUser
import app.network.request.ApiRequest
import org.jetbrains.anko.toast
import popup.PopupFactory
import app.presenter.LoginPresenter
import elledor.zsw.baselibrary.util.common.Util
import elledor.zsw.baselibrary.util.key.RSAUtils
import elledor.zsw.baselibrary.util.klog.KLog
import elledor.zsw.baselibrary.util.system.DeviceUtil
import elledor.zsw.baselibrary.view.sweet.SweetAlertDialog
import elledor.zsw.smartsport.base.BaseApplication
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.base.MyApplication
import elledor.zsw.smartsport.database.DataDao
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.LoginVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.module.common.ui.WebActivity
import elledor.zsw.smartsport.module.dhs.ui.DHSMainActivity
import elledor.zsw.smartsport.service.AMapLocationVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

/**
 *
 * Program:APP [com.dhs.tennis]
 *
 * File:登陆界面
 *
 * Description:
 *  用户登陆
 *
 */
class LoginActivity : BaseMVPActivity<LoginPresenter>(), LoginView, View.OnClickListener {

    /**
     * Starts false, so the password field begins masked, and showPwd flips it on each tap of
     * mIvShow.
     */
    private var passwordShown = false
    /**
     * Holds the pending timeout message 0 for third-party authorization and stays null until
     * initView creates it. Every result path removes that message so the timeout dialog cannot
     * follow a real outcome.
     */
    private var timeoutHandler: Handler? = null


    /**
     * Cancels the pending timeout first so that the timeout dialog cannot appear on top of this
     * error dialog later.
     */
    override fun showLoginError(message: String?) {
        timeoutHandler?.removeMessages(0)
        showDialog(1, "登录失败", message)
    }

    /**
     * The flag tells handleLoginResult which request produced the login: LOGIN_QQ and LOGIN_WX go
     * on to a personal-info check, and any other flag navigates at once.
     */
    override fun onLoginSuccess(vo: LoginVo, flag: String) {
        timeoutHandler?.removeMessages(0)
        mApplication.login(vo.accountId, vo.nickname)
        handleLoginResult(vo, flag)
    }

    private var fromBack = false

    override fun initArgs(intent: Intent?) {
        // Stays false when the intent is null or the "back" extra is absent.
        intent?.let { fromBack = intent.getBooleanExtra("back", false) }
    }

    private lateinit var mBinding: ActivityLoginBinding

    override fun initData() {
        // Fires after requestPersonalInfo. Null info, or a bound phone (isBindPhone == 1),
        // navigates as usual. Any other value opens BindPhoneActivity with ext_from 1 and the
        // stored first-login flag, then closes this screen.
        mPresenter.getPersonalInfo().observe(this, Observer<PersonalInfoVo> {
            if (null != it) {
                if (it.isBindPhone != 1) {
                    val intent = Intent(this, BindPhoneActivity::class.java)
                    intent.putExtra("ext_from", 1)
                    intent.putExtra("ext_first_login", mPresenter.isAutoLogin())
                    start(intent)
                    finish()
                } else {
                    navigate(mPresenter.isAutoLogin())
                }
            } else {
                navigate(mPresenter.isAutoLogin())
            }
        })

        // 第一次显示隐私协议的弹窗
        val flag = SpUtil.getString("privacy_flag")
        // The privacy popup keeps appearing on each launch until privacy_flag is stored as "1". A
        // touch outside cannot dismiss it, and pressing back goes to ExitPopupListener, which
        // quits the app.
        if ("1" != flag) {
            PopupFactory.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(true)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(ExitPopupListener())
                    .asCustom(PrivacyDialog(this))
                    .show()
        }
    }

    override fun initView() {
        mBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mPresenter = LoginPresenter(this)

        mBinding.also {
            it.mIvBack.setOnClickListener(this)
            it.mIvShow.setOnClickListener(this)
            it.btnLogin.setOnClickListener(this)
            it.mTvRegister.setOnClickListener(this)
            it.mTvForget.setOnClickListener(this)
            it.mTvService.setOnClickListener(this)
            it.mTvPrivacy.setOnClickListener(this)
            it.mIvWX.setOnClickListener(this)
            it.mIvQQ.setOnClickListener(this)
            // Each tick requests the app config again, and unticking does nothing.
            it.cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) requestAppConfig()
            }
        }

        // Created on the thread running initView, so its messages are handled on that thread's
        // Looper.
        timeoutHandler = ActivityHandler(this)
    }

    /**
     * 登陆
     */
    private fun login() {

        // Only surrounding whitespace is trimmed, and empty fields go to the presenter without any
        // check here.
        val mobile = mBinding.mEtPhone.text.toString().trim()
        val pwd = mBinding.mEtPass.text.toString().trim()

        val vo = BaseModel().apply {
            this.phone = mobile
            this.password = pwd
            this.mac = DeviceUtil.getLocalMacAddress(this@LoginActivity)
        }
        mPresenter?.login(vo)
    }


    /**
     * When isFirst is true the user goes to InitializeActivity, otherwise to DHSMainActivity with
     * CLEAR_TOP. Both carry back=true, and both branches finish this screen so it leaves the back
     * stack.
     */
    private fun navigate(isFirst: Boolean) {
        if (isFirst) {
            val intent = Intent(this, InitializeActivity::class.java)
            intent.putExtra("back", true)
            startActivity(intent)
        } else {
            val intent = Intent(this, DHSMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("back", true)
            startActivity(intent)
        }
        finish()
    }

    fun showExitDialog() {
        // Confirming dismisses the dialog, exits the app and finishes this activity. Cancel has no
        // callback, so it only closes the dialog.
        showDialog(3, "是否确认退出APP?", "", "确定", "取消",
                { dialog: SweetAlertDialog -> disDialog();mApplication.exitApp();finish() }, null)
    }

    override fun onBackPressed() {
        // Back never leaves the screen directly and always asks for confirmation first.
        showExitDialog()
    }

    /**
     * 显示密码
     */
    private fun showPwd() {
        passwordShown = !passwordShown
        // Example: the first tap sets passwordShown to true, which reveals the text and shows the
        // i_show icon, and the next tap masks it again.
        Util.setEditShowPass(mBinding.mEtPass, passwordShown)
        if (passwordShown)
            mBinding.mIvShow.setImageResource(R.mipmap.i_show)
        else
            mBinding.mIvShow.setImageResource(R.mipmap.i_unshow)
    }

    override fun onClick(v: View?) {
        // A single intent is shared by the service-terms and privacy branches, and each of them
        // sets its class and extras before use.
        val intent = Intent()
        when (v?.id) {
            R.id.mIvBack -> {
                showExitDialog()
            }
            R.id.mIvShow -> {
                showPwd()
            }
            R.id.mTvConfirm -> {
                // Password login is refused with a toast until the agreement box is ticked.
                if (!mBinding.cbAgree.isChecked) {
                    showToast(getString(R.string.privacy_check_tip))
                    return
                }
                login()
            }
            R.id.mTvRegister -> {
                start(RegisterActivity::class.java)
            }
            R.id.mTvForget -> {
                start(ForgetActivity::class.java)
            }
            R.id.mTvService -> {
                // here to show service agreement
                intent.setClass(this, WebActivity::class.java)
                intent.putExtra("title", "服务条款")
                intent.putExtra("url", "https://web.example/agreements.html")
                start(intent)
            }
            R.id.mTvPrivacy -> {
                intent.setClass(this, WebActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", "https://web.example/privacy.html")
                start(intent)
            }
            R.id.mIvWX -> {
                if (!mBinding.cbAgree.isChecked) {
                    showToast(getString(R.string.privacy_check_tip))
                    return
                }
                val appId = SpUtil.getString("wx_app_id", null)
                val appSecret = SpUtil.getString("wx_app_secret", null)
                // WeChat login needs both stored values. If either one is missing, the app config
                // is requested again and the tap ends without starting authorization.
                if (appId == null || appSecret == null) {
                    showToast("微信登录暂不可用，请稍候再试")
                    requestAppConfig()
                    return
                }
                showDialog()
                mSweetAlertDialog.titleText = "正在跳转微信授权"
                // 3: 微信
                LoginUtil.login(this@LoginActivity, 3, loginListener)
                // Arms a 10000 ms (10 s) timeout. If no loginListener callback removes message 0
                // first, ActivityHandler shows the failure dialog.
                timeoutHandler?.sendEmptyMessageDelayed(0, 10000)
            }
            R.id.mIvQQ -> {
                if (!mBinding.cbAgree.isChecked) {
                    showToast(getString(R.string.privacy_check_tip))
                    return
                }
                showDialog()
                mSweetAlertDialog.titleText = "正在跳转QQ授权"
                // 1: QQ
                LoginUtil.login(this@LoginActivity, 1, loginListener)
                // The QQ timeout is 100000 ms, which is 100 s.
                timeoutHandler?.sendEmptyMessageDelayed(0, 100000)
            }
        }
    }


    override fun onDestroy() {
        // Drops a pending timeout so that no failure dialog is posted for a screen that is being
        // destroyed.
        timeoutHandler?.removeMessages(0)
        super.onDestroy()
    }

    private val loginListener = object : LoginListener() {
        override fun loginSuccess(result: LoginResult) {
            timeoutHandler?.removeMessages(0)
            val model = BaseModel()
            // Platform 1 (QQ) sends the openid and access token as they are. Platform 3 (WeChat)
            // sends the openid encrypted with RSA and then Base64-encoded. Any other platform
            // value sends nothing.
            when (result.platform) {
                1 -> {
                    val token = result.token as QQToken
                    val qqUser = result.userInfo as QQUser
                    KLog.w("videoStr = " + qqUser.qZoneHeadImage + "  ###  " + qqUser.headImageUrl
                            + "  ###  " + qqUser.qZoneHeadImageLarge + "  ###  " + qqUser.headImageUrlLarge)
                    KLog.d("openid = " + token.openid)
                    model.openid = token.getOpenid()
                    model.access_token = token.getAccessToken()
                    mPresenter.request(ApiRequest(Constant.LOGIN_QQ, "login_qq", model))
                }
                3 -> {
                    val token = result.token as WxToken
                    val wxUser = result.userInfo as WxUser
                    KLog.w("videoStr = " + wxUser.headImageUrl + "  ###  " + wxUser.headImageUrlLarge)
                    KLog.d("openid = " + token.openid)

                    val resKey = mPresenter.publicKey
                    // If the presenter has no publicKey, or encryption returns null, model.openid
                    // is left unset and the WeChat request still goes out with only the access
                    // token.
                    resKey?.let {
                        val rsaKey = RSAUtils.obtainPublicKey(it)
                        val resOpenId = RSAUtils.encryptRSA(rsaKey, token.openid.toByteArray())
                        resOpenId?.apply {
                            val encodedBytes = Base64.getEncoder().encode(this)
                            val newOpenId = String(encodedBytes)
                            model.openid = newOpenId
                        }
                    }

                    model.access_token = token.accessToken
                    mPresenter.request(ApiRequest(Constant.LOGIN_WX, "login_wx", model))
                }
            }
        }

        // Failure and cancel both clear the timeout and the progress dialog, so the user sees only
        // this toast.
        override fun loginFailure(e: Exception) {
            timeoutHandler?.removeMessages(0)
            disDialog()
            Toast.makeText(this@LoginActivity, "授权登录失败", Toast.LENGTH_SHORT).show()
        }

        override fun loginCancel() {
            timeoutHandler?.removeMessages(0)
            disDialog()
            Toast.makeText(this@LoginActivity, "授权登录取消", Toast.LENGTH_SHORT).show()
        }
    }

    fun handleLoginResult(vo: LoginVo, flag: String) {
        // Sets the push alias, clears DataDao and hides the progress dialog before any navigation
        // happens.
        mApplication.setPushAlias(vo.accountId, "")
        DataDao.dropAll()
        disDialog()

        toast("登录成功")

        // 获取上次位置并上传
        val json = SpUtil.getObject("obj_location", AMapLocationVo::class.java)
        // A stored latitude of exactly 0.0 counts as having no location, so nothing is uploaded in
        // that case.
        if (json != null && json.latitude != 0.0) mApplication.uploadLocation(json)
        // Stores firstLogin so that the personal-info observer in initData can later choose
        // InitializeActivity or the main screen through isAutoLogin.
        mPresenter.setAutoLogin(vo.firstLogin)
        // 第三方授权登录需要到绑定手机号 其他的进行跳转
        if (Constant.LOGIN_QQ == flag || Constant.LOGIN_WX == flag) {
            requestPersonalInfo()
        } else {
            navigate(vo.firstLogin)
        }
    }

    private fun requestPersonalInfo() {
        val model = BaseModel().apply {
            this.accountId = SpUtil.getAccountId()
            this.token = SpUtil.getToken()
        }
        // Sends the stored account id and token. With REQUEST_FAILED_READ_CACHE, OkGo returns the
        // cached response if the network request fails.
        val request = ApiRequest(Constant.PERSONAL_INFO, "account", model, true)
        request.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        mPresenter.request(request)
    }

    // 请求app配置信息
    private fun requestAppConfig() {
        val model = BaseModel().apply {
            this.os = null
        }
        // Makes a new key pair on every call. Both halves are Base64-encoded to strings, the pair
        // and the private string are kept in the presenter, and only the public string is sent as
        // model.key in a JSON body.
        val rsaKey = RSAUtils.generateRSAKeyPair()
        val pubEncodeKey = Base64.getEncoder().encode(rsaKey.public.encoded)
        val pubDecodeKey = String(pubEncodeKey)
        val priEncodeKey = Base64.getEncoder().encode(rsaKey.private.encoded)
        val priDecodeKey = String(priEncodeKey)
        mPresenter.setKeyPair(rsaKey)
        mPresenter.setPrivateKey(priDecodeKey)

        model.key = pubDecodeKey
        val request = ApiRequest(Constant.GET_APP_CONFIG_DATA, "appConfigData", model, true)
        request.setJsonBody(true)
        request.setHeads(mapOf("Content-Type" to "application/json"))
        mPresenter.request(request)
    }

    // 第三方授权超时后提示登录失败
    private class ActivityHandler(act: LoginActivity) : Handler() {

        private val activityRef: WeakReference<out LoginActivity> = WeakReference(act)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Message 0 is the only message handled, and it is the authorization timeout
                // posted by the WeChat and QQ branches.
                0 -> {
                    activityRef.get()?.showDialog(3, "第三方账号登录失败", "请稍后重试")
                }
            }
        }
    }

    /**
     * Only onBackPressed does anything. It exits the app when the application context is a
     * MyApplication, dismisses the popup either way, and returns true so the back press is
     * consumed.
     */
    class ExitPopupListener : PopupCallback {
        override fun onDrag(popupView: BasePopupView?, position: Int, moveToDirection: Float, isInternal: Boolean) {

        }

        override fun onCreated(popupView: BasePopupView?) {

        }

        override fun onShow(popupView: BasePopupView?) {

        }

        override fun onBackPressed(popupView: BasePopupView?): Boolean {
            val application = BaseApplication.context
            if (application is MyApplication) {
                application.exitApp()
            }
            popupView?.dismiss()
            return true
        }

        override fun beforeShow(popupView: BasePopupView?) {

        }

        override fun onDismiss(popupView: BasePopupView?) {

        }

        override fun onClickOutside(popupView: BasePopupView?) {

        }

        override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

        }

        override fun beforeDismiss(popupView: BasePopupView?) {

        }
    }
}
