/*
 * Row model for a list that mixes group headers with challenge-mode entries; the list reads
 * itemType, which returns the stored type.
 */
package elledor.zsw.smartsport.entitys.other

import elledor.zsw.baselibrary.view.common.recycler.entity.MultiItemEntity
import elledor.zsw.smartsport.entitys.response.ChallengeModeResp

/**
 * Description:挑战模式针对recyclerView的显示实体
 */
data class ChallengeModeVo(
    val groupId: Int,
    val groupName: String,
    val type: Int,
    val modeData: ChallengeModeResp?
) : MultiItemEntity {

    /**
     * Values expected in type: 0 marks a group header row and 1 marks a mode item row.
     */
    companion object {
        const val TYPE_GROUP = 0
        const val TYPE_ITEM = 1
    }

    override val itemType: Int
        get() = type

    override fun toString(): String {
        return "ChallengeModeVo(groupId=$groupId, groupName='$groupName', type=$type, modeData=$modeData)"
    }
}
