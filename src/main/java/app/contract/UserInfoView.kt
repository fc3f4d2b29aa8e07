package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.DataBaseVo

/**
 * The presenter reports through showUserInfo, onAvatarUpdated, onUpdateSuccess and
 * showPersonalUpdateError. A screen implements onDataLoaded and onAvatarUpdated, and for a saved
 * profile either onUpdateSuccess and onUpdateFailed or onInfoUpdated and onUpdateInfoError.
 */
interface UserInfoView : BaseView {
    fun onDataLoaded(data: DataBaseVo)

    fun onAvatarUpdated()

    fun showUserInfo(data: DataBaseVo) = onDataLoaded(data)

    fun onUpdateSuccess() = onInfoUpdated()

    fun onInfoUpdated() {}

    fun onUpdateFailed(error: String) = onUpdateInfoError(error)

    fun onUpdateInfoError(error: String) {}

    fun showPersonalUpdateError(error: String) = onUpdateFailed(error)
}
