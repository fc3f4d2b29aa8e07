/*
 * Binds each BlackVo to an item_blacklist row, setting only the nickname text; nothing else from
 * the entry is shown.
 */
package app.adapter

import com.dhs.tennis.R
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.response.BlackVo

/**
 * Rows of the black list: the blocked user's nickname.
 */
class BlacklistAdapter : BaseQuickAdapter<BlackVo, BaseViewHolder>(R.layout.item_blacklist) {
    override fun convert(helper: BaseViewHolder, item: BlackVo) {
        helper.setText(R.id.iTvName, item.nickname)
    }
}
