/*
 * Handles the reply to the message list request and hands the parsed list to the view, or opens a
 * dialog with the server message when the code is bad.
 */
package app.presenter3

import app.contract.MessageListCallback
import app.contract.MessageListView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.MessageListVo
import elledor.zsw.smartsport.util.common.Constant

class MessageListPresenter(view: MessageListView) : BasePresenter2<MessageListView, BaseResponse>(view), MessageListCallback {
	override fun onResponse(response: BaseResponse, flag: String) {
		if (flag == Constant.MESSAGE_LIST) {
			// Loading is dismissed before the code check, so it ends on both outcomes.
			view?.disLoading()
			if (response.code == null || response.code != 200) {
				view?.showDialog(1, "获取我的消息失败", response.message)
			} else {
				view?.disDialog()
				val messageListVo = JsonUtil.getObjectFromObject(response.extraMessage, MessageListVo::class.java) as MessageListVo
				// Only the data field of the parsed MessageListVo reaches the view.
				view?.showMessages(messageListVo.data)
			}
		}
	}
}
