/*
 * Handles database, action list and save responses for TrainingView. Errors for these four urls
 * are swallowed. A 200 database response is only cached through SpUtil under "obj_db", with no
 * view callback, and a 200 action list is parsed and passed on. Both save flags share one path
 * that closes the dialog and reports success or failure.
 */
package app.mvp.presenter

import app.mvp.contract.TrainingPresenter
import app.mvp.contract.TrainingView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.ActionAllVo
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class TrainingPresenterImpl(view: TrainingView) : BasePresenter2<TrainingView, BaseResponse>(view), TrainingPresenter {

    override fun onError(message: String?, url: String, cancelable: Boolean) {
        // Only urls outside these four reach the base error handler, so a save that fails through
        // onError never calls onSaveFailed.
        if (url != Constant.DATABASE && url != Constant.SAVE_TRAINING && url != Constant.SAVE_ACTION && url != Constant.ACTION_ALL)
            super.onError(message, url, cancelable)
    }

    override fun onSuccess(response: BaseResponse, flag: String) {
        if (flag == Constant.DATABASE) {
            // Non-200 database and action list responses are ignored without telling the view.
            if (response.code != null && response.code == 200) {
                val dataBaseVo = JsonUtil.getObjectFromObject<DataBaseVo>(response.extraMessage, DataBaseVo::class.java)!!
                SpUtil.saveObject("obj_db", dataBaseVo)
            }
        } else if (flag == Constant.ACTION_ALL) {
            if (response.code != null && response.code == 200) {
                val actionAll = JsonUtil.getObjectFromObject<ActionAllVo>(response.extraMessage, ActionAllVo::class.java)!!
                view?.onActionAllLoaded(actionAll)
            }
        } else if (flag == Constant.SAVE_TRAINING || flag == Constant.SAVE_ACTION) {
            // The dialog is closed before the result callback for both SAVE_TRAINING and
            // SAVE_ACTION, including when the code is null.
            view?.disDialog()
            if (response.code == null || response.code!= 200) {
                view?.onSaveFailed()
            } else {
                view?.onSaveSucceeded()
            }
        }
    }
}
