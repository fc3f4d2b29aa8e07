package app.contract

import app.network.request.BasePresenter

interface BlacklistPresenter : BasePresenter {
    /**
     * An image of a blacklist entry was loaded from url; localPath is where it is kept.
     */
    fun onImageLoaded(localPath: String?, url: String, cached: Boolean)
}
