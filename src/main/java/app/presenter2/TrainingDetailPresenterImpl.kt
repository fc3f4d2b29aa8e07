/*
 * Handles the training-detail reply and ignores every other URL. A bad code shows an error dialog
 * that closes the screen, and a good one parses extraMessage for the view.
 */
package app.presenter2

import app.contract.ChallengeMarker
import app.contract.TrainingDetailView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.TrainingDetailVo
import elledor.zsw.smartsport.util.common.Constant

/**
 * Loads one training for a TrainingDetailView.
 */
class TrainingDetailPresenterImpl(view: TrainingDetailView) :
        BasePresenter2<TrainingDetailView, BaseResponse>(view),
        ChallengeMarker {

    override fun onResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.TRAINING_DETAIL) {
            // A missing code counts as a failure, just like any code other than 200; for example,
            // a 500 shows the server's message.
            if (response.code == null || response.code != 200) {
                view?.showDialog(1, "获取训练详情失败", response.message, "确定", null, view?.finishListener, null)
            } else {
                // Closes the loading dialog that sendRequest opened; the safe calls skip
                // everything once onDestroy has cleared the view.
                view?.disDialog()
                val vo = JsonUtil.getObjectFromObject(response.extraMessage, TrainingDetailVo::class.java) as TrainingDetailVo
                view?.showTrainingDetail(vo)
            }
        }
    }
}
