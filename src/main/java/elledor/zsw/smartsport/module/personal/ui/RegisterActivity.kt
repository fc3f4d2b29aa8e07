/*
 * Phone-number registration screen: the user requests an SMS code, then sends the phone number,
 * password and code. initView inflates the binding, creates the presenter and sends four views'
 * clicks to onClick, which ignores fast repeats and picks the action by view id. The presenter
 * answers through onCodeSent, onRegistered, onCodeFailed or onRegisterFailed. A successful
 * registration passes the new account id to the application, shows a toast and closes the screen,
 * and any failure shows a dialog with the server message.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.RegisterContract
import app.contract.RegisterView
import android.content.Intent
import android.view.View
import app.databinding.RegisterActivityBinding
import app.presenter.RegisterPresenter2
import com.dhs.tennis.R
import org.jetbrains.anko.toast
import elledor.zsw.baselibrary.util.common.Util
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel

class RegisterActivity : BaseMVPActivity<RegisterContract>(), RegisterView, View.OnClickListener {

    /**
     * Tracks whether the password is shown; the show-icon branch flips it and then applies it
     * through setPasswordVisible.
     */
    private var passwordVisible: Boolean = false
    private lateinit var binding: RegisterActivityBinding

    override fun onRegistered(accountId: String) {
        // The application is told about the account before the toast is shown and the screen
        // closes.
        mApplication.register(accountId)
        onRegisterSuccess()
    }

    override fun onCodeSent() {
        toast("获取验证码成功,请注意查收")
        disDialog()
        // Called with true once a code is sent, and nothing on this screen unlocks the phone field
        // again.
        Util.lockEdit(binding.phoneEdit, true)
    }

    override fun initArgs(bundle: Intent?) {

    }

    override fun initData() {
        binding.titleBar.setTitle("手机号注册")
    }

    override fun initView() {
            binding = RegisterActivityBinding.inflate(layoutInflater)
             setContentView(binding.root)
        mPresenter = RegisterPresenter2(this)
        binding.mTvConfirm.setOnClickListener(this)
        binding.showImage.setOnClickListener(this)
        binding.mTvCode.setOnClickListener(this)
        binding.loginText.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Dropping rapid repeat taps keeps a double tap from sending two captcha or register
        // requests.
        if (isFastClick())
            return

        when (view.id) {
            R.id.mTvCode -> {
                // The input is only trimmed before it goes to the presenter, and this screen does
                // no format check.
                val phone = binding.phoneEdit.text.toString().trim()
                val model = BaseModel()
                model.phone = phone
                mPresenter?.requestCaptcha(model)
            }
            R.id.mTvConfirm -> {
                //注册
                val phone = binding.phoneEdit.text.toString().trim()
                val code = binding.codeEdit.text.toString().trim()
                val pass = binding.passEdit.text.toString().trim()

                val model = BaseModel()
                model.phone = phone
                model.password = pass
                model.captcha = code
                // The code, the password and the phone number are read again from the fields at
                // submit time.
                mPresenter?.register(model)
            }
            R.id.mTvLogin -> {
                // Closing this screen returns to the one that opened it.
                finish()
            }

            R.id.mIvShow -> {
                passwordVisible = !passwordVisible
                setPasswordVisible(passwordVisible)
            }

        }
    }

    override fun onRegisterFailed(msg: String?) {
        showDialog(1, "注册失败", msg)
    }

    override fun onCodeFailed (msg: String?) {
        showDialog(1, "获取验证码失败", msg)
    }

    fun onRegisterSuccess () {
        showToast("注册成功")
        finish()
    }

    fun setPasswordVisible(visible: Boolean) {
        // Util.setEditShowPass switches the field, and the icon below is changed to match.
        Util.setEditShowPass(binding.passEdit, visible)
        if (visible) {
            binding.showImage.setImageResource(R.mipmap.i_show)
        } else {
            binding.showImage.setImageResource(R.mipmap.i_unshow)
        }
    }
}
