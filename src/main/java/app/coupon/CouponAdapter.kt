/*
 * Binds each DHSCouponVo into an item_dhs_coup row as text: exchange cost followed by 点, the
 * validity range, the face amount and the description.
 */
package app.coupon

import com.dhs.tennis.R

import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.common.recycler.BaseViewHolder
import elledor.zsw.smartsport.entitys.response.DHSCouponVo

class CouponAdapter : BaseQuickAdapter<DHSCouponVo,BaseViewHolder>(
    R.layout.item_dhs_coup
){
    override fun convert(holder: BaseViewHolder?, vo: DHSCouponVo?) {
        holder?.let {
            // A null vo still binds, because toString on a null value gives the text null, so the
            // price shows as null点.
            it.setText(R.id.tv_price,vo?.coinExchanger.toString()+"点")
            it.setText(R.id.tv_validity,vo?.periodFrom.toString()+"~"+vo?.periodEnd.toString())
            it.setText(R.id.tv_face_value,vo?.couponAmount.toString())
            it.setText(R.id.tv_condition,vo?.couponDescription.toString())
        }
    }
}
