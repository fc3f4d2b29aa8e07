package app.contract

import app.network.request.BaseView

/**
 * The presenter reports through onQqBindSuccess, onWxBindSuccess and showError; the last two lead
 * to the screen's onWechatBindSuccess and onBindFailed.
 */
interface AccountBindView : BaseView {
    fun onQqBindSuccess()

    fun onWechatBindSuccess()

    fun onBindFailed(error: String?)

    fun onWxBindSuccess() = onWechatBindSuccess()

    fun showError(message: String?) = onBindFailed(message)
}
