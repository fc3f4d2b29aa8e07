/*
 * Pairs a CoinView with the presenter base; because sendRequest, onDestroy and onResume are
 * overridden with empty bodies, the base class's code for them never runs here.
 */
package app.presenter2

import app.contract.CoinView
import app.network.request.ApiRequest
import app.network.request.BasePresenter2
import elledor.zsw.smartsport.entitys.BaseResponse

// Sends no requests and ignores lifecycle callbacks.
class NoopPresenter(view: CoinView) :
        BasePresenter2<CoinView, BaseResponse>(view) {

    override fun sendRequest(http: ApiRequest) {
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }
}
