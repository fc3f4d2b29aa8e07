/*
 * Fills each item_like cell with one liker's rounded avatar; no other field of LikeVo is shown.
 */
package adapter

import android.widget.ImageView
import com.dhs.tennis.R
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.response.LikeVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.image.ImageUtil

/**
 * The avatars of the users who liked a post.
 */
class LikeAdapter : BaseQuickAdapter<LikeVo, BaseViewHolder>(R.layout.item_like) {
    override fun convert(helper: BaseViewHolder, item: LikeVo) {
        // The avatar goes through the same Constant.getPic path as in CommentAdapter before
        // ImageUtil loads it.
        ImageUtil.loadImageRound(helper.getView<ImageView>(R.id.iIvPhoto), Constant.getPic(item.avatar))
    }
}
