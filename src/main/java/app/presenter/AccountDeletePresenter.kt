/*
 * Handles the server reply to an account-deletion request, telling the view whether it succeeded
 * and passing the server message on failure.
 */
package app.presenter

import app.network.request.BasePresenter2
import app.contract.DeleteAccountView
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.util.common.Constant

class AccountDeletePresenter(view: DeleteAccountView) : BasePresenter2<DeleteAccountView?, BaseResponse>(view) {

    /**
     * 删除账号回调
     */
    override fun handleResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.DELETE_ACCOUNT) {
            val code = response.code
            // A missing code counts as failure just like any non-200 code; only success dismisses
            // the dialog first.
            if (null == code || code != 200) {
                view?.onDeleteAccountResult(false,response.message)
            } else {
                view?.disDialog()
                view?.onDeleteAccountResult(true,null)
            }
        }
    }
}
