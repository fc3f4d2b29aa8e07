/*
 * Validates password-reset input locally and only then sends captcha or reset requests, reporting
 * outcomes to the view by flag. Each validation failure shows a toast and sends nothing. Replies
 * arrive in handleResponse, where missing or non-200 codes pass the server message to the view.
 */
package app.presenter

import app.network.request.ApiRequest
import app.network.request.BasePresenter2
import app.contract.ForgetPresenter
import app.contract.ForgetView
import elledor.zsw.baselibrary.util.common.CheckUtil
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.util.common.Constant

class ForgetPasswordPresenter(view: ForgetView) :
    BasePresenter2<ForgetView?, BaseResponse>(view), ForgetPresenter {
    override fun sendCaptcha(body: BaseModel) {
        if (StringUtils.isBlank(body.phone) || !CheckUtil.isMobileNO(body.phone)) {
            view?.showToast("请输入正确的手机号")
        } else {
            // Uses CAPTCHA_FORGET, the flag handleResponse checks for captcha results, distinct
            // from the registration captcha flag.
            request(ApiRequest(Constant.CAPTCHA_FORGET, "captcha", body))
        }
    }

    override fun resetPassword(body: BaseModel) {
        if (StringUtils.isBlank(body.phone) || !CheckUtil.isMobileNO(body.phone)) {
            view?.showToast("请输入正确的手机号")
        } else if (StringUtils.isBlank(body.captcha)) {
            view?.showToast("请输入正确的验证码")
        } else if (StringUtils.isBlank(body.password) || 6 > body.password!!.length || body.password!!.length >= 13) {
            view?.showToast("请输入6~12位的密码")
        } else {
            request(ApiRequest(Constant.FORGET, "forget", body))
        }
    }

    override fun handleResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.FORGET) {
            val code = response.code
            if (null == code || code != 200) {
                view?.showError(response.message)
            } else {
                view?.onResetSuccess()
            }
        } else if (flag == Constant.CAPTCHA_FORGET) {
            val code = response.code
            if (null == code || code != 200) {
                view?.showCaptchaError(response.message)
            } else {
                view?.onCaptchaSent()
            }
        }
    }
}
