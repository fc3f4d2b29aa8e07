package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo

/**
 * The presenter reports through showPersonalInfo and showUpdateResult, which lead to the screen's
 * onPersonalInfoLoaded and onUpdateCheckResponse.
 */
interface PersonalInfoView : BaseView {
    fun onPersonalInfoLoaded(data: PersonalInfoVo)

    /**
     * The raw update-check reply; its code is not checked before.
     */
    fun onUpdateCheckResponse(response: BaseResponse)

    fun showPersonalInfo(data: PersonalInfoVo) = onPersonalInfoLoaded(data)

    fun showUpdateResult(response: BaseResponse) = onUpdateCheckResponse(response)
}
