/*
 * Routes two kinds of reply for the personal info screen. A profile fetch is code-checked and
 * parsed into a PersonalInfoVo. An update reply is forwarded unchanged.
 */
package app.presenter3

import app.contract.PersonalInfoCallback
import app.contract.PersonalInfoView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant

class PersonalInfoPresenter(view: PersonalInfoView) : BasePresenter2<PersonalInfoView, BaseResponse>(view), PersonalInfoCallback {
    override fun onResponse(response: BaseResponse, flag: String) {
        when (flag) {
            // UPDATE replies skip the code check here; showUpdateResult gets the whole
            // BaseResponse, code and message included.
            Constant.UPDATE -> view?.showUpdateResult(response)
            Constant.PERSONAL_INFO -> if (response.code == null || response.code != 200) {
                view?.showDialog(1, "获取用户信息失败", response.message)
            } else {
                val vo = JsonUtil.getObjectFromObject(response.extraMessage, PersonalInfoVo::class.java) as PersonalInfoVo
                view?.showPersonalInfo(vo)
            }
        }
    }
}
