/*
 * Handles replies to QQ and WeChat account binding. Both branches treat a missing or non-200 code
 * as failure and call showError with the server message; on success they dismiss the dialog, then
 * report the bind for that platform.
 */
package app.presenter

import app.network.request.BasePresenter2
import app.contract.AccountBindPresenter
import app.contract.AccountBindView
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.util.common.Constant

class ThirdPartyBindPresenter(view: AccountBindView) :
    BasePresenter2<AccountBindView?, BaseResponse>(view), AccountBindPresenter {
    override fun handleResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.BIND_QQ) {
            val code = response.code
            if (null == code || code != 200) {
                view?.showError(response.message)
            } else {
                // Failures leave the dialog open, since only success calls disDialog.
                view?.disDialog()
                view?.onQqBindSuccess()
            }
        } else if (flag == Constant.BIND_WX) {
            val code = response.code
            if (null == code || code != 200) {
                view?.showError(response.message)
            } else {
                view?.disDialog()
                view?.onWxBindSuccess()
            }
        }
    }
}
