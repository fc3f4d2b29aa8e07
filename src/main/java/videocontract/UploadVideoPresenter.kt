package videocontract

import app.network.request.BasePresenter

/**
 * Publishes a video post for an UploadVideoView.
 */
interface UploadVideoPresenter : BasePresenter
