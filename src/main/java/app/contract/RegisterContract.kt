/*
 * Registration presenter contract: request a captcha, then register, each taking its request body.
 */
package app.contract

import app.network.request.BasePresenter
import elledor.zsw.smartsport.entitys.request.BaseModel

interface RegisterContract : BasePresenter {
    fun requestCaptcha(body: BaseModel)

    fun register(body: BaseModel)
}
