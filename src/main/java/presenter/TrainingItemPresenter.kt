/*
 * Turns the USER_BEST reply into a call on the BestView: an error dialog, an empty state or the
 * best values.
 */
package presenter

import app.contract.BestPresenter
import app.contract.BestView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.BestVo
import elledor.zsw.smartsport.util.common.Constant

/**
 * Loads the user's best and mean training values (USER_BEST) for one training item.
 */
class TrainingItemPresenter(view: BestView) : BasePresenter2<BestView, BaseResponse>(view), BestPresenter {
    /**
     * Replies for other URLs are ignored; for USER_BEST the loading dialog closes before any
     * result is shown.
     */
    override fun onResponse(response: BaseResponse, url: String) {
        if (url == Constant.USER_BEST) {
            view?.disDialog()
            // A missing code counts as failure, as does any code other than 200.
            if (response.code == null || response.code != 200) {
                view?.showDialog(1, "获取历史数据失败", response.message)
            } else {
                // The BestVo is read from extraMessage; when that gives null, the view shows its
                // empty state.
                val best = JsonUtil.getObjectFromObject(response.extraMessage, BestVo::class.java)
                if (best == null) view?.showEmpty() else view?.showBest(best)
            }
        }
    }
}
