package app.contract

import app.network.request.BaseView

/**
 * Shows one message; it gets nothing back from its presenter.
 */
interface MessageDetailView : BaseView
