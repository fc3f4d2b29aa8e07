package app.contract

import app.network.request.BasePresenter

/**
 * Loads a match for a MatchDetailView.
 */
interface MatchDetailCallback : BasePresenter
