package app.contract

import app.network.request.BaseView

/**
 * The presenter reports through onCaptchaSent, showCaptchaError, onRegisterSuccess and showError;
 * the last three lead to the screen's onCaptchaFailed, onBindSuccess and onBindFailed.
 */
interface BindPhoneView : BaseView {
    fun onCaptchaSent()

    fun onCaptchaFailed(error: String?)

    fun onBindSuccess()

    fun onBindFailed(error: String?)

    fun showCaptchaError(message: String?) = onCaptchaFailed(message)

    fun onRegisterSuccess() = onBindSuccess()

    fun showError(message: String?) = onBindFailed(message)
}
