/*
 * Callbacks for the loaded action list and each save request's outcome.
 */
package app.mvp.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.ActionAllVo

interface TrainingView : BaseView {
    fun onActionAllLoaded(actionAll: ActionAllVo)

    fun onSaveSucceeded()

    fun onSaveFailed()
}
