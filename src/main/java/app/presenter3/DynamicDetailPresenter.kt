/*
 * Dispatches each server reply for the dynamic detail screen by its request flag: detail, like
 * list, comment list, liking and commenting. A missing code or any code other than 200 counts as
 * failure. On success, JsonUtil converts extraMessage into the response object that matches the
 * flag, and that object goes to the view.
 */
package app.presenter3

import app.contract.DynamicDetailCallback
import app.contract.DynamicDetailView
import app.network.request.BasePresenter2
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.CommentListVo
import elledor.zsw.smartsport.entitys.response.DynamicDetailVo
import elledor.zsw.smartsport.entitys.response.LikeListVo
import elledor.zsw.smartsport.util.common.Constant

class DynamicDetailPresenter(view: DynamicDetailView) : BasePresenter2<DynamicDetailView, BaseResponse>(view), DynamicDetailCallback {
	override fun onResponse(response: BaseResponse, flag: String) {
		when {
			flag == Constant.DYNAMIC_DETAIL -> if (response.code == null || response.code != 200) {
				// A failed detail load opens a one-button dialog with the server message and
				// passes the view's finishListener as the button's listener.
				view?.showDialog(1, "获取动态详情失败", response.message, "确定", null, view?.finishListener, null)
			} else {
				view?.disDialog()
				val vo = JsonUtil.getObjectFromObject(response.extraMessage, DynamicDetailVo::class.java) as DynamicDetailVo
				view?.showDynamicDetail(vo)
			}
			
			flag == Constant.DYNAMIC_LIKE -> {
				view?.disLoading()
				if (response.code == null || response.code != 200) {
					// On failure the like list is replaced with an empty LikeListVo instead of an
					// error dialog; the comment branch below does the same with CommentListVo.
					view?.showLikes(LikeListVo())
				} else {
					view?.disDialog()
					view?.showLikes(JsonUtil.getObjectFromObject(response.extraMessage, LikeListVo::class.java) as LikeListVo)
				}
			}
			
			flag == Constant.DYNAMIC_COMMENT -> {
				view?.disDialog()
				view?.disLoading()
				if (response.code == null || response.code != 200) {
					view?.showComments(CommentListVo())
				} else {
					view?.disDialog()
					view?.showComments(JsonUtil.getObjectFromObject(response.extraMessage, CommentListVo::class.java) as CommentListVo)
				}
			}
			
			// Liking and commenting report failure only as a toast with the server message. Their
			// success callbacks carry no parsed data.
			flag == Constant.DYNAMIC_LIKE_IT -> if (response.code == null || response.code != 200) {
				view?.disDialog()
				view?.showToast(response.message)
			} else {
				view?.disDialog()
				view?.onLikeSuccess()
			}
			
			flag == Constant.DYNAMIC_COMMENT_IT -> if (response.code == null || response.code != 200) {
				view?.disDialog()
				view?.showToast(response.message)
			} else {
				view?.disDialog()
				view?.onCommentSuccess()
			}
		}
	}
}
