/*
 * Contract for showing a location name and toggling the GPS icon, where the name defaults to an
 * empty string and may also be null.
 */
package com.weather.Weather.widgets.view

import android.view.ViewGroup
import android.widget.RemoteViews

interface LocationSubView : SubView {
    fun updateLocationName(view: ViewGroup? = null, remoteView: RemoteViews?, name: String? = "")

    fun updateGpsIconVisibility(view: ViewGroup? = null, remoteView: RemoteViews?, visible: Boolean)
}
