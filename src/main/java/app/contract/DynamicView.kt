package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.DynamicVo

interface DynamicView : BaseView {
    fun showDynamics(list: List<DynamicVo>?)

    /**
     * What the presenter calls with a loaded page; leads to showDynamics.
     */
    fun showMyDynamic(list: List<DynamicVo>?) = showDynamics(list)
}
