/*
 * Checks registration and captcha input locally before sending either request, then maps each
 * reply to the view by its flag. Invalid input only shows a toast and sends nothing. Valid input
 * goes out through sendRequest tagged with the same constant that onResponse later matches, so the
 * two flags must stay in step.
 */
package app.presenter

import app.contract.RegisterContract
import app.contract.RegisterView
import app.network.request.ApiRequest
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.CheckUtil
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.util.common.Constant

class RegisterPresenter2(view: RegisterView) : BasePresenter2<RegisterView, BaseResponse>(view), RegisterContract {
    override fun requestCaptcha(body: BaseModel) {
        if (StringUtils.isBlank(body.phone)||!CheckUtil.isMobileNO(body.phone)){
            view?.showToast("请输入正确的手机号")
        }
        else {
            sendRequest(ApiRequest(Constant.CAPTCHA, "captcha",body))
        }
    }

    override fun register(body: BaseModel) {
        if (StringUtils.isBlank(body.phone)||!CheckUtil.isMobileNO(body.phone)){
            view?.showToast("请输入正确的手机号")
        }
        else if (StringUtils.isBlank(body.captcha)){
            view?.showToast("请输入正确的验证码")
        }
        else if (StringUtils.isBlank(body.password)||body.password!!.length<6||body.password!!.length>=13){
            view?.showToast("请输入6~12位的密码")
        }
        else{
            sendRequest(ApiRequest(Constant.REGISTER, "register",body))
        }
    }

    override fun onResponse(response: BaseResponse, flag: String) {
        when (flag) {
            Constant.REGISTER -> if (response.code == null || response.code != 200) {
                view?.showRegisterError(response.message)
            } else {
                // extraMessage must be a String here, or the cast throws.
                view?.onRegistered(response.extraMessage as String)
            }
            Constant.CAPTCHA -> if (response.code == null || response.code != 200) {
                view?.showCaptchaError(response.message)
            } else {
                view?.onCaptchaSent()
            }
        }
    }
}
