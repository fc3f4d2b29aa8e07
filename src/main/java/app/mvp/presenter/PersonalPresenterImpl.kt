/*
 * Handles personal info and database responses for PersonalView, dispatching on the flag given to
 * onSuccess. A non-200 personal info result shows an error dialog with the server message, and a
 * 200 result is parsed and delivered. The database result is parsed, stored through SpUtil under
 * "obj_db" and delivered, while its failures and errors stay silent.
 */
package app.mvp.presenter

import app.mvp.contract.PersonalPresenter
import app.mvp.contract.PersonalView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class PersonalPresenterImpl(view: PersonalView) : BasePresenter2<PersonalView, BaseResponse>(view), PersonalPresenter {

    override fun onError(message: String?, url: String, cancelable: Boolean) {
        // Only DATABASE errors are suppressed; personal info errors reach the base handler.
        if (url != Constant.DATABASE)
            super.onError(message, url, cancelable)
    }

    override fun onSuccess(response: BaseResponse, flag: String) {
        if (flag == Constant.PERSONAL_INFO) {
            // A null code counts as failure, the same as any code other than 200.
            if (response.code == null || response.code!= 200) {
                view?.showDialog(1, "获取用户信息失败", response.message)
            } else {
                view?.disDialog()
                val personalInfo = JsonUtil.getObjectFromObject<PersonalInfoVo>(response.extraMessage, PersonalInfoVo::class.java)!!
                view?.onPersonalInfoLoaded(personalInfo)
            }

        } else if (flag == Constant.DATABASE) {
            if (response.code != null && response.code== 200) {
                view?.disDialog()
                val databaseVo = JsonUtil.getObjectFromObject<DataBaseVo>(response.extraMessage, DataBaseVo::class.java)!!
                // Uses the same "obj_db" key that TrainingPresenterImpl writes, so whichever
                // database response arrives last is what remains stored.
                SpUtil.saveObject("obj_db", databaseVo)
                view?.onDatabaseLoaded(databaseVo)
            }
        }
    }
}
