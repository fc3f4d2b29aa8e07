/*
 * Loads the signed-in account's personal info and hands it to a PersonalInfoView. loadPersonalInfo
 * builds the request from the stored account id and token. The matching response comes back
 * through onResponse, which first dismisses any dialog and then shows either the parsed info or a
 * failure dialog.
 */
package app.presenter4

import androidx.lifecycle.MutableLiveData
import app.network.request.ApiRequest
import app.network.request.BasePresenter2
import app.view.PersonalInfoView
import com.lzy.okgo.cache.CacheMode
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class PersonalInfoPresenter(view: PersonalInfoView) :
    BasePresenter2<PersonalInfoView?, BaseResponse?>(view) {


    val statusCode = MutableLiveData<Int>()
    private val codeData = MutableLiveData<Int>()

    private var visible = MutableLiveData<Boolean>()
    fun getVisible() = visible

    //获取用户信息
    fun loadPersonalInfo() {
        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()
        val apiRequest = ApiRequest(Constant.PERSONAL_INFO, "account", baseModel, true)
        // With REQUEST_FAILED_READ_CACHE the network is tried first, and a cached response is used
        // only when that request fails.
        apiRequest.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        sendRequest(apiRequest)
    }

    override fun onResponse(response: BaseResponse?, url: String) {
        view?.disDialog()
        // Responses for other URLs get no further handling beyond the dialog dismissed above.
        if (url == Constant.PERSONAL_INFO)
        {
            if (response?.code == 200)
            {
                view?.disDialog()
                val vo = JsonUtil.getObjectFromObject(response.extraMessage,
                    PersonalInfoVo::class.java) as PersonalInfoVo
                view?.showPersonalInfo(vo)

            }
            else
            {
                view?.showDialog(1, "获取用户信息失败", response?.message)
            }
        }

    }
}
