package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.DataBaseVo

/**
 * The presenter reports through showDatabase, onDatabaseFailed and onInitializeSuccess; the first
 * two lead to the screen's onDatabaseLoaded and showLoadError.
 */
interface InitializeView : BaseView {
    fun onDatabaseLoaded(data: DataBaseVo)

    fun showLoadError()

    fun onInitializeSuccess()

    fun showDatabase(data: DataBaseVo) = onDatabaseLoaded(data)

    fun onDatabaseFailed() = showLoadError()
}
