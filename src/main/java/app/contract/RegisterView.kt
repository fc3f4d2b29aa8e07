package app.contract

import app.network.request.BaseView

/**
 * The presenter reports through onRegistered, showRegisterError, onCaptchaSent and
 * showCaptchaError; the last three lead to the screen's onRegisterFailed, onCodeSent and
 * onCodeFailed.
 */
interface RegisterView : BaseView {
    /**
     * accountId is the new account's id.
     */
    fun onRegistered(accountId: String)

    fun onRegisterFailed(msg: String?)

    fun onCodeSent()

    fun onCodeFailed(msg: String?)

    fun showRegisterError(message: String?) = onRegisterFailed(message)

    fun onCaptchaSent() = onCodeSent()

    fun showCaptchaError(message: String?) = onCodeFailed(message)
}
