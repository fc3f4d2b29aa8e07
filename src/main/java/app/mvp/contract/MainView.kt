/*
 * Callbacks MainPresenterImpl uses to deliver parsed MainVo and BestVo results.
 */
package app.mvp.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.BestVo
import elledor.zsw.smartsport.entitys.response.MainVo

interface MainView : BaseView {
    fun onMainLoaded(main: MainVo)

    fun onBestLoaded(best: BestVo)
}
