package app.adapter

import android.view.View
import android.widget.ImageView
import com.dhs.tennis.R
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.response.DynamicVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.image.ImageUtil

class DynamicImageAdapter : BaseQuickAdapter<DynamicVo, BaseViewHolder>(R.layout.item_my_dynamic) {
    override fun convert(helper: BaseViewHolder, item: DynamicVo) {
        helper.setText(R.id.iTvInfo, item.info)
        // image holds a comma-separated list of picture paths
        val list = item.image?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList()
        // The list is empty only when image is null or empty, because splitting any other string
        // yields at least one entry.
        if (!list.isEmpty()) {
            helper.getView<View>(R.id.iImageView).visibility = View.VISIBLE
            // Only the first picture is shown. For "a,b,c", the first path is loaded and the count
            // reads 共3张.
            ImageUtil.loadImgCenterCrop(helper.getView<ImageView>(R.id.iImageView), Constant.getPic(list[0]))
            helper.setText(R.id.iTvCount, "共" + list.size + "张")
        } else {
            // Rows are recycled, so both branches reset the text and visibility.
            helper.setText(R.id.iTvCount, "")
            helper.getView<View>(R.id.iImageView).visibility = View.GONE
        }
    }
}
