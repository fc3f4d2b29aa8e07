package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.CommentListVo
import elledor.zsw.smartsport.entitys.response.DynamicDetailVo
import elledor.zsw.smartsport.entitys.response.LikeListVo

/**
 * The presenter reports through showDynamicDetail, showLikes, showComments, onLikeSuccess and
 * onCommentSuccess. A screen implements showDetail and onCommentsLoaded, and for likes either
 * showLikes or onLikesLoaded, and either the ...Success or the ...Added callbacks.
 */
interface DynamicDetailView : BaseView {
    fun showDetail(detail: DynamicDetailVo)

    fun onCommentsLoaded(list: CommentListVo)

    fun showDynamicDetail(detail: DynamicDetailVo) = showDetail(detail)

    fun showComments(list: CommentListVo) = onCommentsLoaded(list)

    fun showLikes(list: LikeListVo) = onLikesLoaded(list)

    fun onLikesLoaded(list: LikeListVo) {}

    fun onLikeSuccess() = onLikeAdded()

    fun onLikeAdded() {}

    fun onCommentSuccess() = onCommentAdded()

    fun onCommentAdded() {}
}
