package app.contract

import app.network.request.BaseView

/**
 * A screen that shows no data of its own.
 */
interface BlankView : BaseView
