package app.contract

import app.model.UserInfo2
import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.BlackVo

/**
 * The presenter reports through showBlacklist, showUserInfo and onBlacklistDeleted; the first and
 * last lead to the screen's showBlackList and onDeleteSuccess.
 */
interface BlacklistView : BaseView {
    fun showBlackList(list: List<BlackVo>?)

    fun showUserInfo(userInfo: UserInfo2)

    fun onDeleteSuccess()

    fun showBlacklist(list: List<BlackVo>?) = showBlackList(list)

    fun onBlacklistDeleted() = onDeleteSuccess()
}
