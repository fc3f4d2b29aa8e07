package app.contract

import app.network.request.BasePresenter

/**
 * Loads the shared option lists and saves the first profile for an InitializeView.
 */
interface InitializePresenter : BasePresenter
