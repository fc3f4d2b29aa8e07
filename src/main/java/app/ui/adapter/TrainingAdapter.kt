/*
 * Binds each training's score and a date that CalendarUtil formats from trainingId. longValueExact
 * requires trainingId to be a whole number within Long range, or it throws ArithmeticException.
 */
package app.ui.adapter

import com.dhs.tennis.R

import java.math.BigDecimal

import elledor.zsw.baselibrary.util.common.CalendarUtil
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.response.TrainingVo

class TrainingAdapter : BaseQuickAdapter<TrainingVo, BaseViewHolder>(R.layout.item_my_training) {
    override fun convert(helper: BaseViewHolder, item: TrainingVo) {
        helper.setText(R.id.iTvScore, item.score.toString() + "")
            .setText(R.id.iTvDate, CalendarUtil.getDateStr(BigDecimal(item.trainingId).longValueExact()))
    }
}
