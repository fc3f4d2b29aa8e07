/*
 * Routes the home screen's server responses by request URL, with one branch each for personal
 * info, shared database data, system coupons and user coupons. Every branch acts only on code 200,
 * parsing extraMessage with JsonUtil and passing the result to the HomeView. Only the
 * personal-info branch reports a failure, through a dialog. The database branch also stores its
 * DataBaseVo under obj_db, the same key DatabasePresenter writes.
 */
package app.presenter4

import android.util.Log
import app.network.request.BasePresenter2
import app.view.HomeView
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.DHSCouponListVo
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class MainResponsePresenter(view: HomeView) :
    BasePresenter2<HomeView?, BaseResponse?>(view) {
    override fun onResponse(response: BaseResponse?, url: String) {
        if (url == Constant.PERSONAL_INFO) {
            if (response?.code == 200) {
                view?.disDialog()
                val vo = JsonUtil.getObjectFromObject(response.extraMessage, PersonalInfoVo::class.java) as PersonalInfoVo
                view?.showPersonalInfo(vo)
            } else {
                // response may be null here, and the message passed to the dialog is then null
                // too.
                view?.showDialog(1, "获取用户信息失败", response?.message)
            }
        } else if (url == Constant.DATABASE) {
            if (response?.code == 200) {
                view?.disDialog()
                val vo = JsonUtil.getObjectFromObject(
                    response.extraMessage,
                    DataBaseVo::class.java
                ) as DataBaseVo
                SpUtil.saveObject("obj_db", vo)
                view?.showData(vo)
            }
        } else if (url == Constant.SYSTEM_COUPONS) {
            if (response?.code == 200) {
                val vo = JsonUtil.getObjectFromObject(
                    response.extraMessage,
                    DHSCouponListVo::class.java
                )
                Log.d("ZhangSan", response.extraMessage.toString())
                // System coupons go to showCoupons, while user coupons below go to
                // showMoreCoupons, though both are parsed as the same DHSCouponListVo shape.
                view?.showCoupons(vo.list)
            }

        } else if (url == Constant.USER_COUPONS) {
            if (response?.code == 200) {
                val vo = JsonUtil.getObjectFromObject(
                    response.extraMessage,
                    DHSCouponListVo::class.java
                )
                Log.d("ZhangSan", response.extraMessage.toString())
                view?.showMoreCoupons(vo.list)
            }

        }

    }
}
