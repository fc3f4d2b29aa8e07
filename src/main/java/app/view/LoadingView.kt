/*
 * Marker interface that adds no members to BaseView.
 */
package app.view

import app.network.request.BaseView

interface LoadingView : BaseView
