package app.contract

import app.network.request.BasePresenter
import elledor.zsw.smartsport.entitys.request.BaseModel

interface BindPhonePresenter : BasePresenter {
    fun sendCaptcha(body: BaseModel)

    fun register(body: BaseModel)

    /**
     * Binds the phone number in body; it is the same request as register.
     */
    fun bindPhone(body: BaseModel) = register(body)
}
