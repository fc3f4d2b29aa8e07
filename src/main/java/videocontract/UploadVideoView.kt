package videocontract

import app.network.request.BaseView

/**
 * The screen that publishes a video post: told how the publish request ended.
 */
interface UploadVideoView : BaseView {
    fun showPublishError(message: String)

    fun onPublishSuccess()
}
