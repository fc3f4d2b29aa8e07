/*
 * Turns training-list responses into calls on TrainingListView: on code 200 the payload becomes a
 * TrainingListVo whose data list is shown, and otherwise an error dialog shows the server message.
 * The presenter sends no request itself and ignores other flags.
 */
package app.presenter2

import app.contract.TrainingListMarker
import app.contract.TrainingListView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.TrainingListVo
import elledor.zsw.smartsport.util.common.Constant

class TrainingListPresenter(view: TrainingListView) :
        BasePresenter2<TrainingListView, BaseResponse>(view),
        TrainingListMarker {

    override fun onResponse(response: BaseResponse, flag: String) {
        when (flag) {
            Constant.TRAINING_LIST -> {
                // The loading indicator clears on success and failure alike, before the code is
                // checked.
                view?.disLoading()
                val isSuccessful = response.code == 200
                if (isSuccessful) {
                    view?.disDialog()
                    JsonUtil.getObjectFromObject(
                            response.extraMessage,
                            TrainingListVo::class.java
                    ).let {
                        // The cast throws if conversion yields null or another type; a null data
                        // list is passed through.
                        view?.showTrainings((it as TrainingListVo).data)
                    }
                } else {
                    view?.showDialog(
                            1,
                            "获取我的训练列表失败",
                            response.message
                    )
                }
            }

            else -> {
            }
        }
    }

}
