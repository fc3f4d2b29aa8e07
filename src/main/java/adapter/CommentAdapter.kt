/*
 * Binds each CommentVo to an item_comment row: the avatar is loaded as a rounded image, and
 * nickname, createTime and comment fill three text views.
 */
package adapter

import android.widget.ImageView
import com.dhs.tennis.R
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.response.CommentVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.image.ImageUtil

/**
 * Comments of a post: the commenter's avatar and nickname, the time and the text.
 */
class CommentAdapter : BaseQuickAdapter<CommentVo, BaseViewHolder>(R.layout.item_comment) {
    override fun convert(helper: BaseViewHolder, item: CommentVo) {
        // The avatar field goes through Constant.getPic before loading; it is not used as it
        // stands.
        ImageUtil.loadImageRound(helper.getView<ImageView>(R.id.iIvPhoto), Constant.getPic(item.avatar))
        // setText returns the holder, so the three texts chain on one call.
        helper.setText(R.id.iTvName, item.nickname)
            .setText(R.id.iTvDate, item.createTime)
            .setText(R.id.iTvInfo, item.comment)
    }
}
