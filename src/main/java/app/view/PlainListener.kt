/*
 * Marker interface that extends BasePresenter and adds no members.
 */
package app.view

import app.network.request.BasePresenter

interface PlainListener : BasePresenter{
}
