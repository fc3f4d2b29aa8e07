/*
 * View contract adding nothing to BaseView; RedEnvelopeRainPresenter publishes its results through
 * LiveData.
 */
package app.contract

import app.network.request.BaseView

interface RedEnvelopeView : BaseView {
}
