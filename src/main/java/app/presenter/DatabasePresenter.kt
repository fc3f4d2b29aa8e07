/*
 * Handles replies for a database download and for an initialize step. A successful database reply
 * is parsed from extraMessage, saved under the obj_db key through SpUtil and then shown; a failed
 * one calls onDatabaseFailed without a dialog.
 */
package app.presenter

import app.network.request.BasePresenter2
import app.contract.InitializePresenter
import app.contract.InitializeView
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class DatabasePresenter(view: InitializeView) :
    BasePresenter2<InitializeView?, BaseResponse>(view), InitializePresenter {
    override fun handleResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.DATABASE) {
            val code = response.code
            if (null == code || code != 200) {
                view?.onDatabaseFailed()
            } else {
                view?.disDialog()
                val vo: DataBaseVo =
                    JsonUtil.getObjectFromObject<DataBaseVo>(response.extraMessage,
                        DataBaseVo::class.java)
                // Saved before showDatabase, so the stored copy exists by the time the view
                // receives the same object.
                SpUtil.saveObject("obj_db", vo)
                view?.showDatabase(vo)
            }
        } else if (flag == Constant.initialize) {
            val code = response.code
            if (null == code || code != 200) {
                // Missing or non-200 codes land here, the same rule as in the database branch.
                view?.showDialog(1,
                    "修改用户基本信息失败",
                    response.message)
            } else {
                view?.disDialog()
                view?.onInitializeSuccess()
            }
        }
    }
}
