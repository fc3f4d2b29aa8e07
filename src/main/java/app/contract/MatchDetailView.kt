/*
 * Contract of the match detail screen; the presenter's showMatchDetail leads to the screen's
 * showDetail.
 */
package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.MatchVo

interface MatchDetailView : BaseView {
    fun showDetail(matchVo: MatchVo)

    fun showMatchDetail(matchVo: MatchVo) = showDetail(matchVo)
}
