/*
 * View contract that adds no callbacks beyond those of BaseView.
 */
package app.contract

import app.network.request.BaseView

interface ResultView : BaseView {
}
