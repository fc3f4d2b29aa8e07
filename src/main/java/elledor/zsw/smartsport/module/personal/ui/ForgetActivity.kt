/*
 * Resets a password by phone. The user requests a captcha for a phone number, then submits the
 * phone, captcha and new password, and an eye icon toggles password visibility. All clicks go
 * through onClick, which drops rapid repeats and passes a BaseModel to the presenter. The
 * presenter answers through the success and failure callbacks for the captcha and the reset.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.ForgetPresenter
import app.contract.ForgetView
import android.content.Intent
import android.view.View
import app.databinding.ActivityForgetBinding
import app.presenter.ForgetPasswordPresenter
import com.dhs.tennis.R
import org.jetbrains.anko.toast
import elledor.zsw.baselibrary.util.common.Util
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel

class ForgetActivity : BaseMVPActivity<ForgetPresenter>(), ForgetView, View.OnClickListener {
    private var mIsShowPass = false
    /**
     * The binding is lazy, so it is inflated on first access, in initView's setContentView.
     */
    private val binding by lazy { ActivityForgetBinding.inflate(layoutInflater) }

    override fun initArgs(intent: Intent?) {
    }

    override fun initData() {
        binding.titleBar.setTitle("找回密码")
    }

    override fun initView() {
        setContentView(binding.root)
        mPresenter = ForgetPasswordPresenter(this)
        binding.tvCode.setOnClickListener(this)
        binding.ivShow.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    /**
     * Only a successful reset closes the screen. A failure keeps it open so the user can retry.
     */
    override fun onResetPasswordSuccess() {
        showToast("修改密码成功")
        finish()
    }

    override fun onResetPasswordFailed(message: String?) {
        showDialog(1, "修改密码失败", message);
    }

    /**
     * The phone field is locked once a captcha is sent, so the reset goes to the same number the
     * code was sent to.
     */
    override fun onCaptchaSent() {
        toast("获取验证码成功,请注意查收")
        disDialog()
        Util.lockEdit(binding.etPhone, true)
    }

    override fun onCaptchaFailed(message: String?) {
        showDialog(1, "获取验证码失败", message)
    }

    /**
     * isFastClick makes a repeated tap return early, so no duplicate request is sent.
     */
    override fun onClick(v: View) {
        if (isFastClick()) {
            return
        }
        when (v.id) {
            R.id.mTvCode -> {
                // The input is trimmed, but it is not checked for emptiness here.
                val phone = binding.etPhone.text.toString().trim()
                val model=BaseModel()
                model.phone=phone
                mPresenter?.sendCaptcha(model)
            }

            R.id.mIvShow -> {
                // mIsShowPass starts false, so the first tap reveals the password and the next tap
                // hides it.
                mIsShowPass = !mIsShowPass
                setPasswordVisible(mIsShowPass)
            }

            R.id.mTvConfirm -> {
                val phone = binding.etPhone.text.toString().trim()
                val captcha = binding.etCode.text.toString().trim()
                val password = binding.etPass.text.toString().trim()
                val model=BaseModel()
                model.phone=phone
                model.password=password
                model.captcha=captcha
                mPresenter?.resetPassword(model)
            }
        }
    }

    /**
     * Switches the field's display mode through Util and swaps the eye icon to match.
     */
    fun setPasswordVisible(visible: Boolean) {
        Util.setEditShowPass(binding.etPass, visible)
        if (visible) {
            binding.ivShow.setImageResource(R.mipmap.i_show)
        } else {
            binding.ivShow.setImageResource(R.mipmap.i_unshow)
        }
    }

}
