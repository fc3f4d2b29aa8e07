/*
 * Collects a phone number, captcha and password, and asks the presenter to send a captcha or to
 * bind the phone to the stored account. On success it posts the "bindPhoneSuccess" string on
 * EventBus2, which AccountMangeActivity.onEvent handles. When opened with EXTRA_FROM set to
 * FROM_REGISTER_FORGET, success opens InitializeActivity on a first login and DHSMainActivity
 * otherwise. In that mode, back also goes to DHSMainActivity instead of the previous screen.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.BindPhonePresenter
import app.contract.BindPhoneView
import android.content.Intent
import android.view.View
import app.databinding.PhoneBindBinding
import app.presenter.RegisterPresenter
import com.dhs.tennis.R
import event.EventBus2
import org.jetbrains.anko.toast
import elledor.zsw.baselibrary.util.common.Util
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.module.dhs.ui.DHSMainActivity
import elledor.zsw.smartsport.util.common.SpUtil

class BindPhoneActivity : BaseMVPActivity<BindPhonePresenter>(), BindPhoneView, View.OnClickListener {
    private lateinit var mBinding: PhoneBindBinding

    /**
     * Flipped on each tap of the show icon and passed to setPasswordVisible.
     */
    private var passwordVisible = false

    /**
     * Only FROM_REGISTER_FORGET (1) changes navigation. The default 0 behaves like a normal
     * screen.
     */
    private var fromType = 0

    /**
     * Read only when fromType is FROM_REGISTER_FORGET, to choose InitializeActivity over
     * DHSMainActivity.
     */
    private var firstLogin = false

    companion object {
        const val EXTRA_FROM = "ext_from"
        const val FROM_REGISTER_FORGET = 1
        const val EXTRA_FIRST_LOGIN = "ext_first_login"
    }

    override fun onCaptchaSent() {
        toast("获取验证码成功,请注意查收")
        disDialog()
        // After a captcha is sent, the phone field goes to Util.lockEdit with true, together with
        // the number the captcha went to.
        Util.lockEdit(mBinding.etPhone, true)
    }

    override fun onCaptchaFailed(error: String?) {
        showDialog(1, "获取验证码失败", error)
    }

    override fun onBindSuccess() {
        showToast("绑定成功")
        EventBus2.getInstance().post("bindPhoneSuccess")
        // With any other fromType, success only finishes, returning to the screen that opened this
        // one.
        if (fromType == FROM_REGISTER_FORGET) {
            if (firstLogin) {
                startActivity(Intent(this, InitializeActivity::class.java).apply {
                    putExtra("back", true)
                })
            } else {
                startActivity(Intent(this, DHSMainActivity::class.java).apply {
                    // If DHSMainActivity is already in the task, CLEAR_TOP finishes the activities
                    // above it instead of stacking a new copy.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("back", true)
                })
            }
        }
        // Runs on every path, so this screen never stays after a successful bind.
        finish()
    }

    override fun onBindFailed(error: String?) {
        showDialog(1, "绑定失败", error)
    }

    fun setPasswordVisible(visible: Boolean) {
        Util.setEditShowPass(mBinding.etPass, visible)
        // The icon is switched together with the field so that it matches whether the password is
        // shown.
        if (visible) mBinding.ivShow.setImageResource(R.mipmap.i_show) else mBinding.ivShow.setImageResource(
            R.mipmap.i_unshow)
    }

    override fun onBackPressed() {
        if (fromType != FROM_REGISTER_FORGET) {
            super.onBackPressed()
        } else {
            startActivity(Intent(this, DHSMainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("back", true)
            })
            finish()
        }
    }

    override fun initArgs(intent: Intent?) {
        // A null intent or missing extras fall back to 0 and false, giving normal back and finish
        // behaviour.
        fromType = intent?.getIntExtra(EXTRA_FROM, 0) ?: 0
        firstLogin = intent?.getBooleanExtra(EXTRA_FIRST_LOGIN, false) ?: false
    }

    override fun initData() {
        mBinding.titleBar.setTitle("绑定手机号")
    }

    override fun initView() {
        mBinding = PhoneBindBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = RegisterPresenter(this)
        mBinding.tvCode.setOnClickListener(this)
        mBinding.ivShow.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        if (isFastClick()) return
        when (v.id) {
            R.id.mIvShow -> {
                passwordVisible = !passwordVisible
                setPasswordVisible(passwordVisible)
            }
            R.id.mTvCode -> {
                // The trimmed text goes to the presenter without any check here.
                val phone = mBinding.etPhone.text.toString().trim()
                val model = BaseModel()
                model.phone = phone
                mPresenter?.sendCaptcha(model)
            }

            R.id.mTvConfirm -> {
                val phone = mBinding.etPhone.text.toString().trim()
                val captcha = mBinding.etCode.text.toString().trim()
                val password = mBinding.etPass.text.toString().trim()
                val model = BaseModel()
                model.phone = phone
                model.password = password
                model.captcha = captcha
                // The stored account id and token name the account that the phone is bound to.
                model.accountId = SpUtil.getAccountId()
                model.token = SpUtil.getToken()
                mPresenter?.bindPhone(model)
            }
            else -> {
            }
        }
    }
}
