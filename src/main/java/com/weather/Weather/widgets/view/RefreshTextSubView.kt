/*
 * Contract for showing or hiding the widget's refresh text, where both view targets default to
 * null so callers pass only those they have.
 */
package com.weather.Weather.widgets.view

import android.view.ViewGroup
import android.widget.RemoteViews

interface RefreshTextSubView : SubView {

    fun showUpdateRefreshText(view: ViewGroup? = null, remoteViews: RemoteViews? = null, text: String?)

    fun hideRefreshText(view: ViewGroup? = null, remoteViews: RemoteViews? = null)
}
