/*
 * Contract for choosing which of three widget layers, loading, normal or error, is shown, through
 * RemoteViews or an optional ViewGroup.
 */
package com.weather.Weather.widgets.view

import android.view.ViewGroup
import android.widget.RemoteViews

interface LayerSubView : SubView {
    fun showLayer(view: ViewGroup? = null, remoteView: RemoteViews?, layer: Type)

    enum class Type {
        LOADING,    // Showing loading layer
        NORMAL,     // Showing normal layer
        ERROR       // Showing error layer
    }
}
