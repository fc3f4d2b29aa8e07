/*
 * Main screen presenter contract that adds nothing to BasePresenter.
 */
package app.mvp.contract

import app.network.request.BasePresenter

interface MainPresenter : BasePresenter
