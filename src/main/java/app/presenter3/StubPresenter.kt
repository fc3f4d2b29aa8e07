/*
 * Gives a MessageDetailView a presenter whose onFailed and onResponse bodies are empty, so neither
 * callback makes any call on the view.
 */
package app.presenter3

import app.contract.MessageDetailPresenter
import app.contract.MessageDetailView
import app.network.request.BasePresenter2
import elledor.zsw.smartsport.entitys.BaseResponse

class StubPresenter(view: MessageDetailView) : BasePresenter2<MessageDetailView, BaseResponse>(view), MessageDetailPresenter {

    override fun onFailed(message: String?, url: String, retry: Boolean) {
    }

    override fun onResponse(response: BaseResponse, flag: String) {
    }

}
