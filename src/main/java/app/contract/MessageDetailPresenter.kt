package app.contract

import app.network.request.BasePresenter

/**
 * Marks a message as read for a MessageDetailView.
 */
interface MessageDetailPresenter : BasePresenter
