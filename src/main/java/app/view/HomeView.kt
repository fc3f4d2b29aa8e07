/*
 * View contract for the home screen: it extends BaseView with callbacks for a coupon list, more
 * coupons, personal info and a DataBaseVo.
 */
package app.view

import app.network.request.BaseView

import elledor.zsw.smartsport.entitys.response.DHSCouponVo
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo

interface HomeView: BaseView{
    fun showCoupons(coupons: List<DHSCouponVo>?)
    fun showPersonalInfo(info: PersonalInfoVo)
    fun showMoreCoupons(coupons: List<DHSCouponVo>?)
    fun showData(vo: DataBaseVo)
}
