/*
 * Loads match details. A bad reply code and a transport failure both open the same one-button
 * dialog that uses the view's finishListener. A successful reply is parsed into a MatchVo for the
 * view.
 */
package app.presenter3

import app.contract.MatchDetailCallback
import app.contract.MatchDetailView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.MatchVo
import elledor.zsw.smartsport.util.common.Constant

class MatchDetailPresenter(view: MatchDetailView) : BasePresenter2<MatchDetailView, BaseResponse>(view), MatchDetailCallback {
	
	/**
	 * No server message exists on a transport failure, so the dialog body is left empty.
	 */
	override fun onFailed(message: String?, url: String, retry: Boolean) {
		view?.showDialog(1, "获取比赛详情失败", "", "确定", null, view?.finishListener, null)
	}
	
	override fun onResponse(response: BaseResponse, flag: String) {
		if (flag == Constant.MATCH_DETAIL) {
			if (response.code == null || response.code != 200) {
				view?.showDialog(1, "获取比赛详情失败", response.message, "确定", null, view?.finishListener, null)
			} else {
				// The `as` cast throws ClassCastException if JsonUtil returns anything other than
				// a MatchVo.
				val vo = JsonUtil.getObjectFromObject(response.extraMessage, MatchVo::class.java) as MatchVo
				view?.showMatchDetail(vo)
			}
		}
	}
}
