package app.contract

import app.network.request.ApiRequest
import app.network.request.BasePresenter

interface AccountBindPresenter : BasePresenter {
    /**
     * Sends a QQ or WeChat bind request; the reply comes back by its URL.
     */
    fun bindThirdParty(request: ApiRequest) = sendRequest(request)
}
