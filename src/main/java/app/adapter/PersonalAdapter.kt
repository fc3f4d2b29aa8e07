/*
 * Fills each row's title from a BaseVo, picking the fields by a mode that setMode stores.
 */
package app.adapter

import com.dhs.tennis.R
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.response.BaseVo

class PersonalAdapter : BaseQuickAdapter<BaseVo, BaseViewHolder>(R.layout.item_personal) {
    /**
     * Starts at 0, so rows show infoName until setMode is called; setMode triggers no refresh.
     */
    private var mode = 0
    override fun convert(helper: BaseViewHolder, item: BaseVo) {
        // Mode 3 joins pname "A" and infoName "B" as "A - B"; mode 10 shows roleName.
        if (mode == 3) {
            helper.setText(R.id.iTvTitle, item.pname + " - " + item.infoName)
        } else if (mode == 10){
            helper.setText(R.id.iTvTitle, item.roleName)
        } else {
            helper.setText(R.id.iTvTitle, item.infoName)
        }
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }
}
