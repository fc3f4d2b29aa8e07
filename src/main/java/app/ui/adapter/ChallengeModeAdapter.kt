/*
 * Renders a mixed list in which view type 0 is a group header showing groupName. View type 1 is a
 * mode row showing the rounded real value of modeData, left empty when modeData is null.
 */
package app.ui.adapter

import android.widget.TextView

import com.dhs.tennis.R

import elledor.zsw.baselibrary.view.common.recycler.BaseMultiItemQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.other.ChallengeModeVo

class ChallengeModeAdapter : BaseMultiItemQuickAdapter<ChallengeModeVo, BaseViewHolder>(arrayListOf()) {

    /**
     * These type numbers match the branches in convert; a row of any other type gets no text
     * bound.
     */
    init {
        addItemType(1, R.layout.item_challenge_mode)
        addItemType(0, R.layout.item_challenge_mode_group)
    }

    override fun convert(helper: BaseViewHolder, item: ChallengeModeVo) {
        when (helper.itemViewType) {
            0 -> {
                val tvGroupName = helper.itemView.findViewById<TextView?>(R.id.tv_group_name)
                if (tvGroupName != null) {
                    tvGroupName.text = item.groupName
                }
            }
            1 -> {
                val tvModeValue = helper.itemView.findViewById<TextView?>(R.id.tv_mode_name)
                if (tvModeValue != null) {
                    tvModeValue.text = item.modeData?.roundRealValue()?.toString()
                }
            }
        }
    }
}
