package app.contract

import app.network.request.BasePresenter

/**
 * Loads the user's own posts for a DynamicView.
 */
interface DynamicContract : BasePresenter
