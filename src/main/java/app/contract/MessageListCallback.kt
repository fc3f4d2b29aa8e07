package app.contract

import app.network.request.BasePresenter

/**
 * Loads the message list for a MessageListView.
 */
interface MessageListCallback : BasePresenter
