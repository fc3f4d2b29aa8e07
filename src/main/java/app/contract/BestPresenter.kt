package app.contract

import app.network.request.BasePresenter

/**
 * Loads the user's best training results for a BestView.
 */
interface BestPresenter : BasePresenter
