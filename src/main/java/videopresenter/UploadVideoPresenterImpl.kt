/*
 * Maps the reply given to onResponse onto UploadVideoView: code 200 calls onPublishSuccess, any
 * other code shows the reply's message (or an empty string when it is null), and nothing happens
 * while view is null.
 */
package videopresenter

import app.network.request.BasePresenter2
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.util.common.Constant
import videocontract.UploadVideoPresenter
import videocontract.UploadVideoView

class UploadVideoPresenterImpl(view: UploadVideoView) : BasePresenter2<UploadVideoView, BaseResponse>(view), UploadVideoPresenter {
    override fun onResponse(response: BaseResponse, url: String) {
        // Only PUBLISH_VIDEO replies are handled; a missing code counts as failure.
        if (url == Constant.PUBLISH_VIDEO) {
            if (response.code == null || response.code != 200) {
                view?.showPublishError(response.message ?: "")
            } else {
                view?.onPublishSuccess()
            }
        }
    }
}
