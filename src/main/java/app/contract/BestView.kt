/*
 * View contract that receives either a BestVo result or an empty-state signal.
 */
package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.BestVo

interface BestView : BaseView {
    fun showBest(best: BestVo)
    fun showEmpty()
}
