/*
 * Routes server replies for a blacklist screen by flag: loading the blacklist, loading user info
 * and removing an entry. Each branch treats a missing or non-200 code as failure and shows a
 * dialog with the server message. On success it dismisses the dialog. For the two loads, it also
 * parses extraMessage with JsonUtil into the target type before handing the result to the view.
 */
package app.presenter

import app.model.UserInfo2
import app.network.request.BasePresenter2
import app.contract.BlacklistPresenter
import app.contract.BlacklistView
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.BlackListVo
import elledor.zsw.smartsport.util.common.Constant

class BlackListPresenter(view: BlacklistView) :
    BasePresenter2<BlacklistView?, BaseResponse>(view), BlacklistPresenter {

    /**
     * Left empty, so image-load notifications have no effect here.
     */
    override fun onImageLoaded(localPath: String?, url: String, cached: Boolean) {

    }

    override fun handleResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.BLACK_LIST) {
            // Loading is hidden before the code check, so it ends on failure as well as success;
            // the other two branches never call disLoading.
            view?.disLoading()
            val code = response.code
            if (null == code || code != 200) {
                // Only this failure dialog is given the view's finish listener; the user-info and
                // delete failures use the shorter showDialog form.
                view?.showDialog(
                    1,
                    "获取黑名单列表失败",
                    response.message,
                    "确定",
                    null,
                    view?.getFinishListener(),
                    null
                )
            } else {
                view?.disDialog()
                val vo: BlackListVo =
                    JsonUtil.getObjectFromObject<BlackListVo>(
                        response.extraMessage,
                        BlackListVo::class.java
                    )
                view?.showBlacklist(vo.data)
            }
        } else if (flag == Constant.USER_INFO) {
            val code = response.code
            if (null == code || code != 200) {
                view?.showDialog(
                    1,
                    "获取用户基本信息失败",
                    response.message
                )
            } else {
                view?.disDialog()
                val userInfo: UserInfo2 =
                    JsonUtil.getObjectFromObject<UserInfo2>(
                        response.extraMessage,
                        UserInfo2::class.java
                    )
                view?.showUserInfo(userInfo)
            }
        } else if (flag == Constant.BLACK_DELETE) {
            val code = response.code
            if (null == code || code != 200) {
                view?.showDialog(1, "移除黑名单失败", response.message)
            } else {
                view?.disDialog()
                view?.onBlacklistDeleted()
            }
        }
    }
}
