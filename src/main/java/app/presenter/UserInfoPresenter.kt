/*
 * Handles replies to four requests chosen by flag: loading user data, updating personal details,
 * changing the avatar and binding a bat. Loaded user data is parsed, stored through SpUtil and
 * then shown, while the other three only report success or failure to the view. A failed load,
 * whether a bad reply or a transport failure, opens a dialog with the view's finish listener.
 * Other transport failures go to the base handler.
 */
package app.presenter

import app.contract.UserInfoContract
import app.contract.UserInfoView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class UserInfoPresenter(view: UserInfoView) : BasePresenter2<UserInfoView, BaseResponse>(view), UserInfoContract {
    override fun onResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.DATABASE) {
            if (response.code == null || response.code != 200) {
                view?.showDialog(1, "获取用户信息失败", response.message, "确定", null,view?.finishListener,null)
            } else {
                view?.disDialog()
                var result = JsonUtil.getObjectFromObject(response.extraMessage, DataBaseVo::class.java) as DataBaseVo
                // Stores the result under the key obj_db before showing it, so it is saved even
                // when view is null.
                SpUtil.saveObject("obj_db",result)
                view?.showUserInfo(result)
            }
        }
        else if(flag==Constant.PERSONAL_UPDATE){
            if (response.code == null || response.code != 200) {
                view?.showPersonalUpdateError(response.message.orEmpty())
            } else{
                view?.onUpdateSuccess()
            }
        }
        else if(flag==Constant.UPDATE_AVATAR){
            if (response.code == null || response.code != 200) {
                view?.showDialog(1, "修改用户头像失败", response.message)
            } else{
                view?.onAvatarUpdated()
                view?.disDialog()
            }
        }
        else if(flag==Constant.BIND_BAT){
            if (response.code == null || response.code != 200) {
                view?.showDialog(1, "绑定球拍失败", response.message)
            } else{
                // A successful bind reports through onUpdateSuccess, the same callback a personal
                // update uses.
                view?.onUpdateSuccess()
            }
        }
    }

    override fun onRequestFailed(message: String?, url: String, silence: Boolean) {
        if (url != Constant.DATABASE) {
            super.onRequestFailed(message, url, silence)
        }
        else{
            view?.showDialog(1,"获取用户信息失败","",
                    "确定",null,view?.finishListener,null)
        }
    }


}
