/*
 * Routes the reply to the my-dynamic request to the view: a failure opens an error dialog with the
 * server message, and a success clears the dialog and loading indicator and passes the parsed list
 * data on.
 */
package app.presenter

import app.contract.DynamicContract
import app.contract.DynamicView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.DynamicListVo
import elledor.zsw.smartsport.util.common.Constant

class MyDynamicPresenter(view: DynamicView) : BasePresenter2<DynamicView, BaseResponse>(view), DynamicContract {
    override fun onResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.MY_DYNAMIC) {
            if (response.code == null || response.code != 200) {
                view?.showDialog(1, "获取我的动态失败", response.message)
            } else{
                view?.disDialog()
                view?.disLoading()
                // The nullable cast lets a failed parse through, so showMyDynamic may receive
                // null.
                var result = JsonUtil.getObjectFromObject(response.extraMessage, DynamicListVo::class.java) as DynamicListVo?
                view?.showMyDynamic(result?.data)
            }
        }
    }
}
