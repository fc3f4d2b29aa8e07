package app.contract

import app.network.request.BasePresenter

/**
 * Loads the sign-in calendar and signs in for a SignView.
 */
interface SignContract : BasePresenter
