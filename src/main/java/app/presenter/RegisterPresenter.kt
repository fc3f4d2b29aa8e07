/*
 * Validates phone, captcha and password before sending captcha or registration requests, and
 * routes the replies by flag. Invalid input only shows a toast. Registration uses the BIND_PHONE
 * flag and the register path, and its reply reaches onRegisterSuccess or showError with the server
 * message.
 */
package app.presenter

import app.network.request.ApiRequest
import app.network.request.BasePresenter2
import app.contract.BindPhonePresenter
import app.contract.BindPhoneView
import elledor.zsw.baselibrary.util.common.CheckUtil
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.util.common.Constant

class RegisterPresenter(view: BindPhoneView) :
    BasePresenter2<BindPhoneView?, BaseResponse>(view), BindPhonePresenter {
    override fun sendCaptcha(body: BaseModel) {
        if (StringUtils.isBlank(body.phone) || !CheckUtil.isMobileNO(body.phone)) {
            view?.showToast("请输入正确的手机号")
        } else {
            request(ApiRequest(Constant.CAPTCHA, "captcha", body))
        }
    }

    override fun register(body: BaseModel) {
        if (StringUtils.isBlank(body.phone) || !CheckUtil.isMobileNO(body.phone)) {
            view?.showToast("请输入正确的手机号")
        } else if (StringUtils.isBlank(body.captcha)) {
            view?.showToast("请输入正确的验证码")
        } else if (StringUtils.isBlank(body.password) || 6 > body.password!!.length || body.password!!.length >= 13) {
            view?.showToast("请输入6~12位的密码")
        } else {
            request(ApiRequest(Constant.BIND_PHONE, "register", body))
        }
    }

    override fun handleResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.BIND_PHONE) {
            val code = response.code
            if (null == code || code != 200) {
                view?.showError(response.message)
            } else {
                view?.onRegisterSuccess()
            }
        } else if (flag == Constant.CAPTCHA) {
            val code = response.code
            // Captcha failures use showCaptchaError so the view can treat them apart from
            // registration errors.
            if (null == code || code != 200) {
                view?.showCaptchaError(response.message)
            } else {
                view?.onCaptchaSent()
            }
        }
    }
}
