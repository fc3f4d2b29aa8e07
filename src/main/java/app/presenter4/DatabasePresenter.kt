/*
 * Caches shared data: when the Constant.DATABASE request returns code 200, its extraMessage is
 * parsed into a DataBaseVo and stored through SpUtil under the key obj_db. Any other URL or code
 * is ignored.
 */
package app.presenter4

import app.network.request.BasePresenter2
import app.view.LoadingView
import app.view.PlainListener
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class DatabasePresenter(view: LoadingView) :
    BasePresenter2<LoadingView?, BaseResponse?>(view), PlainListener {



    override fun onResponse(response: BaseResponse?, url: String) {
        //缓存公共数据
        if (url == Constant.DATABASE)
        {
            if (response?.code == 200)
            {
                val obj = JsonUtil.getObjectFromObject(response.extraMessage,
                    DataBaseVo::class.java) as DataBaseVo
                SpUtil.saveObject("obj_db", obj)
            }
        }

    }
}
