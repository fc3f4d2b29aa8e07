package app.contract

import app.network.request.BasePresenter

/**
 * Loads a post with its likes and comments, and sends likes and comments, for a
 * DynamicDetailView.
 */
interface DynamicDetailCallback : BasePresenter
