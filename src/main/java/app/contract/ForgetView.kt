package app.contract

import app.network.request.BaseView

/**
 * The presenter reports through onCaptchaSent, showCaptchaError, onResetSuccess and showError;
 * the last three lead to the screen's onCaptchaFailed, onResetPasswordSuccess and
 * onResetPasswordFailed.
 */
interface ForgetView : BaseView {
    fun onCaptchaSent()

    fun onCaptchaFailed(message: String?)

    fun onResetPasswordSuccess()

    fun onResetPasswordFailed(message: String?)

    fun showCaptchaError(message: String?) = onCaptchaFailed(message)

    fun onResetSuccess() = onResetPasswordSuccess()

    fun showError(message: String?) = onResetPasswordFailed(message)
}
