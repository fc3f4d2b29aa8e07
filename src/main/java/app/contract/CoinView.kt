/*
 * View contract with no callbacks beyond BaseView; NoopPresenter is built on it.
 */
package app.contract

import app.network.request.BaseView

interface CoinView : BaseView {
}
