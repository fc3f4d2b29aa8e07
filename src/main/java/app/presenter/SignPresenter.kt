/*
 * Handles replies to the sign-list and sign requests, told apart by flag. Any failure opens an
 * error dialog, and for the list that dialog carries the view's finish listener. Transport
 * failures of the list request get the same dialog with an empty message instead of the base
 * handling. Successful replies are parsed from extraMessage before reaching the view.
 */
package app.presenter

import app.contract.SignContract
import app.contract.SignView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.SignListVo
import elledor.zsw.smartsport.entitys.response.SignVo
import elledor.zsw.smartsport.util.common.Constant

class SignPresenter(view: SignView) : BasePresenter2<SignView, BaseResponse>(view), SignContract {
    override fun onResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.SIGN_LIST) {
            if (response.code == null || response.code != 200) {
                view?.showDialog(1, "获取签到列表失败", response.message, "确定", "取消", view?.finishListener, null)
            } else {
                view?.disDialog()
                // The non-null cast throws if parsing yields null, unlike a nullable cast.
                val result = JsonUtil.getObjectFromObject(response.extraMessage, SignListVo::class.java) as SignListVo
                view?.showSignList(result)
            }
        } else if (flag == Constant.SIGN) {
            if (response.code == null || response.code != 200) {
                view?.showDialog(1, "签到失败", response.message)
            } else {
                view?.disDialog()
                view?.showToast("签到成功")
                val result = JsonUtil.getObjectFromObject(response.extraMessage, SignVo::class.java) as SignVo
                view?.onSigned(result)
            }
        }
    }

    override fun onRequestFailed(message: String?, url: String, silence: Boolean) {
        // url is compared with the same constant that onResponse uses as a flag. For this case
        // message and silence are ignored.
        if (url == Constant.SIGN_LIST) {
            view?.showDialog(1, "获取签到列表失败", "", "确定",
                    "取消", view?.finishListener, null)
        }
        else{
            super.onRequestFailed(message, url, silence)
        }
    }

}
