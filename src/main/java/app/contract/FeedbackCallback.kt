package app.contract

import app.network.request.BasePresenter

/**
 * Sends feedback for a FeedbackView.
 */
interface FeedbackCallback : BasePresenter
