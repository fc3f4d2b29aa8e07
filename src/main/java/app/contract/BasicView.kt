/*
 * View contract that adds nothing to BaseView; BasicPresenter is built on it.
 */
package app.contract

import app.network.request.BaseView

interface BasicView : BaseView {
}
