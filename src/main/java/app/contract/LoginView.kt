package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.LoginVo

interface LoginView : BaseView {
    /**
     * flag is the URL of the login that succeeded (phone, QQ or WeChat).
     */
    fun onLoginSuccess(vo: LoginVo, flag: String)

    fun showLoginError(message: String?)

    fun showError(message: String?) = showLoginError(message)
}
