/*
 * Empty presenter contract; TrainingListPresenter implements it alongside BasePresenter2.
 */
package app.contract

import app.network.request.BasePresenter

interface TrainingListMarker : BasePresenter {
}
