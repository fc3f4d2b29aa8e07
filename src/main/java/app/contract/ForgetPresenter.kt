/*
 * Password-reset presenter contract: a captcha request, then the reset, each taking its request
 * body.
 */
package app.contract

import app.network.request.BasePresenter
import elledor.zsw.smartsport.entitys.request.BaseModel

interface ForgetPresenter : BasePresenter {
    fun sendCaptcha(body: BaseModel)

    fun resetPassword(body: BaseModel)
}
