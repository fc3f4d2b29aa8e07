package app.contract

import app.network.request.BasePresenter

/**
 * Loads the profile and checks for updates for a PersonalInfoView.
 */
interface PersonalInfoCallback : BasePresenter
