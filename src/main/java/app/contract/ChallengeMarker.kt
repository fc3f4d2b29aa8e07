/*
 * Presenter contract extending BasePresenter without adding any members.
 */
package app.contract

import app.network.request.BasePresenter

interface ChallengeMarker : BasePresenter {
}
