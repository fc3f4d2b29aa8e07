/*
 * Handles the feedback submission reply for the FEEDBACK flag only. A bad or missing code opens a
 * dialog with the server message, while success closes dialogs and tells the view.
 */
package app.presenter3

import app.contract.FeedbackCallback
import app.contract.FeedbackView
import app.network.request.BasePresenter2
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.util.common.Constant

class FeedbackPresenter(view: FeedbackView) : BasePresenter2<FeedbackView, BaseResponse>(view), FeedbackCallback {
	override fun onResponse(response: BaseResponse, flag: String) {
		if (flag == Constant.FEEDBACK) {
			if (response.code == null || response.code != 200) {
				view?.showDialog(1, "意见反馈失败", response.message)
			} else {
				view?.disDialog()
				view?.onFeedbackSuccess()
			}
		}
	}
	
}
