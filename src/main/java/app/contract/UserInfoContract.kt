package app.contract

import app.network.request.BasePresenter

/**
 * Loads the option lists and saves profile changes (info, avatar, bat) for a UserInfoView.
 */
interface UserInfoContract : BasePresenter
