/*
 * Routes main page and user best responses to MainView. onSuccess dispatches on the request flag
 * and onError on the url, both keyed by Constant.MAIN and Constant.USER_BEST. A code of 200 counts
 * as success, and only then is extraMessage parsed into the matching value object and passed on.
 */
package app.mvp.presenter

import app.mvp.contract.MainPresenter
import app.mvp.contract.MainView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.BestVo
import elledor.zsw.smartsport.entitys.response.MainVo
import elledor.zsw.smartsport.util.common.Constant

class MainPresenterImpl(view: MainView) : BasePresenter2<MainView, BaseResponse>(view), MainPresenter {

    override fun onError(message: String?, url: String, cancelable: Boolean) {
        // USER_BEST errors are dropped silently, so a failed best request shows nothing; any other
        // url falls through to the base handling.
        if (url != Constant.USER_BEST)
            super.onError(message, url, cancelable)
    }

    override fun onSuccess(response: BaseResponse, flag: String) {
        if (flag == Constant.MAIN) {
            view?.disLoading()
            if (response.code == null || response.code!= 200) {
                view?.showDialog(1, "获取首页信息失败", response.message)
            } else {
                // The !! throws NullPointerException if the parser returns null for extraMessage.
                val main = JsonUtil.getObjectFromObject<MainVo>(response.extraMessage, MainVo::class.java)!!
                view?.disDialog()
                view?.onMainLoaded(main)
            }

        } else if (flag == Constant.USER_BEST) {
            // disDialog runs for USER_BEST whatever the code; a non-200 response otherwise leaves
            // the view untouched.
            view?.disDialog()
            if (response.code != null && response.code== 200) {
                val best = JsonUtil.getObjectFromObject<BestVo>(response.extraMessage, BestVo::class.java)!!
                view?.onBestLoaded(best)
            }
        }

    }
}
