/*
 * Binds each game data entry to an item_main row. The short info goes into the title view, and the
 * image, resolved through Constant.getPic, is loaded center-cropped into the image view.
 */
package app.main.adapter

import android.view.View
import android.widget.ImageView

import com.dhs.tennis.R

import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.response.MainVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.image.ImageUtil

class MainGameAdapter : BaseQuickAdapter<MainVo.GameEntity.DataEntity, BaseViewHolder>(R.layout.item_main) {

    override fun convert(helper: BaseViewHolder, item: MainVo.GameEntity.DataEntity) {
        helper.setText(R.id.iTvTitle, item.shortInfo)
        val view = helper.getView<View>(R.id.iImageView)
        // The cast throws ClassCastException if iImageView in item_main is not an ImageView.
        ImageUtil.loadImgCenterCrop(view as ImageView, Constant.getPic(item.image))
    }
}
