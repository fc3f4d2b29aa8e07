/*
 * Maps the reply to the publish request onto the view, passing the server message (or an empty
 * string when it is null) on failure and signalling completion on success.
 */
package app.presenter

import app.contract.PublishContract
import app.contract.PublishView
import app.network.request.BasePresenter2
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.util.common.Constant

class PublishPresenter(view: PublishView) : BasePresenter2<PublishView, BaseResponse>(view), PublishContract {
    override fun onResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.PUBLISH) {
            if (response.code == null || response.code != 200) {
                view?.showPublishError(response.message.orEmpty())
            } else {
                view?.onPublished()
            }
        }
    }

}
