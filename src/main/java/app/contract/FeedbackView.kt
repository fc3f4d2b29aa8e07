/*
 * Contract of the feedback screen: one callback once the feedback is sent.
 */
package app.contract

import app.network.request.BaseView

interface FeedbackView : BaseView {
    fun onFeedbackSuccess()
}
