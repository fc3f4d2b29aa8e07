/*
 * Sign-in contract: showSignList takes the calendar, and the presenter's onSigned leads to
 * onSignSuccess with the result.
 */
package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.SignListVo
import elledor.zsw.smartsport.entitys.response.SignVo

interface SignView : BaseView {
    fun showSignList(signList: SignListVo)

    fun onSignSuccess(signVo: SignVo)

    fun onSigned(signVo: SignVo) = onSignSuccess(signVo)
}
