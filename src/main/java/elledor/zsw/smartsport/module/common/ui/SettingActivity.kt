/*
 * Settings screen that sends each tapped row to an action: the feedback, account-management,
 * account-deletion or privacy screens, a share message, a grid-count picker, an update check, or
 * logout. Requests go through the PersonalInfoPresenter created in initView, and results come back
 * through the view callbacks onUpdateCheckResponse and onPersonalInfoLoaded. The cached
 * personalInfo is shared state. It is filled from the launching intent, a loaded profile or an
 * EventBus event, and the manage and delete rows only open their screens once it is set.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import android.net.Uri
import android.view.View

import cn.jpush.im.android.api.JMessageClient

import com.dhs.tennis.R

import app.databinding.SettingBinding

import org.greenrobot.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.toast

import app.contract.PersonalInfoCallback
import app.contract.PersonalInfoView

import app.presenter3.PersonalInfoPresenter

import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.common.ShareUtil
import elledor.zsw.baselibrary.util.system.DeviceUtil
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.database.DataDao
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.entitys.response.UpdateVo
import elledor.zsw.smartsport.module.personal.ui.AccountMangeActivity
import elledor.zsw.smartsport.module.personal.ui.DeleteAccountActivity
import elledor.zsw.smartsport.module.personal.ui.LoginActivity
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

import app.network.request.ApiRequest

import com.bigkoo.pickerview.builder.OptionsPickerBuilder

class SettingActivity : BaseMVPActivity<PersonalInfoCallback>(), PersonalInfoView, View.OnClickListener {


    /**
     * Created in initView. initData reads it, so initView must run first or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: SettingBinding
    /**
     * Profile passed on to the account screens. It stays null until the intent, a profile load or
     * an event supplies it.
     */
    private var personalInfo: PersonalInfoVo? = null

    override fun initArgs(intent: Intent?) {
        // Null when the intent is null or carries no "data" extra. The nullable cast keeps a
        // missing extra from throwing.
        personalInfo = intent?.getSerializableExtra("data") as PersonalInfoVo?
    }

    override fun initData() {
        mBinding.titleBar.setTitle("设置")
    }

    override fun initView() {
        mBinding = SettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // onClick and getData both send requests through this presenter, so it must exist before
        // any row can be tapped.
        mPresenter = PersonalInfoPresenter(this)
        // Every view wired here shares the single onClick dispatcher below, which picks a branch
        // by view id.
        mBinding.run {
            mTvAbout.setOnClickListener(this@SettingActivity)
            mTvFeedback.setOnClickListener(this@SettingActivity)
            mTvUpdate.setOnClickListener(this@SettingActivity)
            mTvShare.setOnClickListener(this@SettingActivity)
            mTvManage.setOnClickListener(this@SettingActivity)
            mTvDeleteAccount.setOnClickListener(this@SettingActivity)
            logoutButton.setOnClickListener(this@SettingActivity)
            tvPrivacy.setOnClickListener(this@SettingActivity)
            tvHawEye.setOnClickListener(this@SettingActivity)
        }
    }

    override fun onClick(v: View) {
        // A new model is built on every click, but only the update branch fills it and sends it.
        val baseModel = BaseModel()
        when (v.id) {
            //意见反馈
            R.id.mTvFeedback -> start(FeedBackActivity::class.java)
            //检查升级
            R.id.mTvUpdate -> {
                baseModel.mac = DeviceUtil.getLocalMacAddress(this)
                ApiRequest(Constant.UPDATE, "update", baseModel).run {
                    setType(1048576)
                    mPresenter.request(this)
                }
            }
            //推荐好友
            R.id.mTvShare -> ShareUtil.shareMsg(
                this, "欢迎使用DemoApp", "欢迎使用DemoApp",
                "欢迎使用DemoApp  ${Constant.SHARE}", null
            )
            //退出登录
            R.id.mTvConfirm -> {
                // Logout clears the stored ids, token and profile strings, the stored keys, the
                // local user, the IM session and the application's account. It then posts
                // "closeMain" so subscribers can close, starts the login screen with clear-top and
                // a "back" extra, and finishes this screen. All stored values are cleared before
                // the login screen is started.
                disDialog()
                Intent(this, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("back", true)
                    SpUtil.saveString("str_accountId", "")
                    SpUtil.saveString("str_token", "")
                    SpUtil.saveString("str_avatar", "")
                    SpUtil.saveString("str_nickname", "")
                    SpUtil.saveString("ppType1","")
                    SpUtil.saveString("ppType2","")
                    SpUtil.deleteByKey("wx_app_id")
                    SpUtil.deleteByKey("wx_app_secret")
                    SpUtil.setSysMessage(false)
                    DataDao.dropUser()
                    JMessageClient.logout()
                    mApplication.resetAccount("", "")
                    EventBus.getDefault().post("closeMain")
                    startActivity(this)
                }
                finish()
            }

            R.id.mTvManage -> {
                // With no cached profile the tap only requests one. The user must tap again after
                // onPersonalInfoLoaded has stored it.
                if (personalInfo == null) {
                    getData(false)
                } else {
                    // This reuses the activity's own launching intent, so any extras it arrived
                    // with are forwarded along with the profile.
                    intent.putExtra("data", personalInfo)
                    intent.setClass(this, AccountMangeActivity::class.java)
                    start(intent)
                }
            }
            R.id.mTvDeleteAccount -> {
                if (personalInfo == null) {
                    getData(false)
                } else {
                    intent.putExtra("data", personalInfo)
                    intent.setClass(this, DeleteAccountActivity::class.java)
                    start(intent)
                }
            }
            //桌面设置
            R.id.tv_haw_eye -> {
                    // The picker reports index 0 to 3 for "2", "4", "9" and "16", and the value
                    // stored is index + 1. Choosing "9" (index 2) saves 3, not 9.
                    OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v2: View? ->
                        SpUtil.saveInt("table_area_mode", (options1 + 1))
                    }.run {
                        setTitleText("宫格数量设置")
                        setSubmitText("确定")
                        setCancelText("取消")
                        build<Any>().run {
                            setPicker(listOf("2", "4", "9", "16"))
                            show()
                        }
                    }
            }
            //隐私政策
            R.id.tv_privacy->{
                // This local intent shadows the activity's intent property, so the launching
                // intent is left untouched.
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url","https://web.vendor.example/privacy.html")
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * 获取个人信息
     */
    override fun getData(refresh: Boolean) {
        // Reads the credentials from SpUtil and passes the refresh flag on to ApiRequest. The
        // result arrives in onPersonalInfoLoaded.
        BaseModel().run {
            accountId = SpUtil.getAccountId()
            token = SpUtil.getToken()
            mPresenter.request(ApiRequest(Constant.PERSONAL_INFO, "account", this, refresh))
        }
    }

    override fun onUpdateCheckResponse(response: BaseResponse) {
        if (response.code == 200) {
            // The update details come in extraMessage. A failed parse is handled the same way as
            // having no newer version.
            val updateVo = JsonUtil.getObjectFromObject(response.extraMessage, UpdateVo::class.java)
            if (updateVo != null) {
                updateVo.run {
                    val versionName = DeviceUtil.getAppInfo(this@SettingActivity).versionName
                    if (isNewerVersion("$version", versionName)) {
                        // When isForce is 1, declining finishes the screen and exits the process.
                        // Otherwise declining only dismisses the dialog.
                        if(isForce==1){
                            showDialog(
                                3,
                                "检查到程序有重要更新",
                                "本次更新十分重要,若不更新将不能使用该app",
                                "立即更新",
                                "下次更新",
                                {
                                    it.dismiss()
                                    // Opens the `file` link with the VIEW action so another app
                                    // can handle the download, then finishes this screen.
                                    Intent().apply {
                                        action = "android.intent.action.VIEW"
                                        data = Uri.parse(file)
                                        startActivity(this)
                                    }
                                    finish()
                                },
                                {
                                    it.dismiss()
                                    finish()
                                    mApplication.exitProcess()
                                })
                        }else{
                            showDialog(
                                3, "检查到程序有重要更新", "",
                                "立即更新", "下次更新", {
                                    it.dismiss()
                                    Intent().apply {
                                        action = "android.intent.action.VIEW"
                                        data = Uri.parse(file)
                                        startActivity(this)
                                    }
                                    finish()
                                }, {
                                    it.dismiss()
                                })
                        }
                    } else {
                        disDialog()
                        toast("您的程序已是最新")
                    }
                }
            } else {
                disDialog()
                toast("您的程序已是最新")
            }
        } else {
            // A code other than 200 closes the dialog and shows the server message, or nothing if
            // the message is null.
            disDialog()
            response.message?.run { toast(this) }
        }
    }

    /**
     * Compares dotted versions number by number. A leading v is dropped, non-digit tails are cut
     * off, unreadable or missing parts count as 0, and a null local version becomes [0]. For
     * example, "v1.10.2" against "1.9" gives [1,10,2] and [1,9]; 10 > 9, so the result is true.
     * "1.2.0" against "1.2" has no differing part, so the result is false.
     */
    private fun isNewerVersion(remote: String, local: String?): Boolean {
        fun segments(version: String) =
            version.trimStart('v', 'V').split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        val r = segments(remote)
        val l = segments(local.orEmpty())
        for (i in 0 until maxOf(r.size, l.size)) {
            val a = r.getOrElse(i) { 0 }
            val b = l.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        return false
    }

    /**
     * Once the profile is cached here, the next manage or delete tap opens its screen.
     */
    override fun onPersonalInfoLoaded(data: PersonalInfoVo) {
        personalInfo = data
        disDialog()
    }

    /**
     * A PersonalInfoVo delivered by EventBus replaces the cached profile.
     */
    @Subscribe
    fun onEvent(event: PersonalInfoVo) {
        personalInfo = event
    }
}
