/*
 * Binds each PicDto to a cell of the image-choosing list: an entry with a uri shows that picture
 * center-cropped through Glide, and an entry whose uri is null shows the add image instead.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dhs.tennis.R
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.other.PicDto

class ImageChooseAdapter : BaseQuickAdapter<PicDto, BaseViewHolder>(R.layout.item_img_choose) {
    override fun convert(helper: BaseViewHolder, item: PicDto) {
        if (item.uri != null) {
            Glide.with(mContext).load(item.uri).centerCrop().into(helper.getView<View>(R.id.iImageView) as ImageView)
        } else {
            helper.setImageResource(R.id.iImageView, R.mipmap.img_add)
        }
    }
}
