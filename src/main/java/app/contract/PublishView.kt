/*
 * Publishing contract; onPublished and showPublishError lead to the screen's onPublishSuccess and
 * onPublishFail.
 */
package app.contract

import app.network.request.BaseView

interface PublishView : BaseView {
    fun onPublishSuccess()

    fun onPublishFail(message: String)

    fun onPublished() = onPublishSuccess()

    fun showPublishError(message: String) = onPublishFail(message)
}
