package app.contract

import app.network.request.BasePresenter

/**
 * Publishes a post for a PublishView.
 */
interface PublishContract : BasePresenter
