package adapter

import android.view.View
import com.dhs.tennis.R
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.response.MessageVo

/**
 * Rows of the message list: title, time, short text, and a dot while the message is unread
 * (isRead other than 1).
 */
class MessageAdapter : BaseQuickAdapter<MessageVo, BaseViewHolder>(R.layout.item_message) {
    override fun convert(helper: BaseViewHolder, item: MessageVo) {
        helper.setText(R.id.iTvTitle, item.title)
            .setText(R.id.iTvDate, item.createTime)
            .setText(R.id.iTvInfo, item.shortInfo)
        helper.getView<View>(R.id.iVUnread).visibility = if (item.isRead == 1) View.GONE else View.VISIBLE
    }
}
