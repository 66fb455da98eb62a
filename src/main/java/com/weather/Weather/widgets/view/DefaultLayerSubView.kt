/*
 * Switches a widget between its loading, data and error layouts, showing one layout and hiding the
 * other two, in both RemoteViews and an optional ViewGroup.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews

import com.weather.Weather.widgets.model.WidgetType
import com.weather.Weather.widgets.view.LayerSubView.Type
import com.weather.corgikit.R

class DefaultLayerSubView: LayerSubView {

    /**
     * Each Type maps to the layout to show and the two layouts to hide. Each id is shown under one
     * Type and hidden under the other two. Calling showLayer with a Type absent from this map
     * changes nothing.
     */
    private var oppositeLayer = mapOf(
        Type.LOADING to Pair(R.id.loading_layout, arrayOf(R.id.data_layout, R.id.widget_error_container)),
        Type.NORMAL to Pair(R.id.data_layout, arrayOf(R.id.loading_layout, R.id.widget_error_container)),
        Type.ERROR to Pair(R.id.widget_error_container, arrayOf(R.id.loading_layout, R.id.data_layout))
    )

    /// region LayerSubView

    override fun showLayer(view: ViewGroup?, remoteView: RemoteViews?, layer: Type) {
        oppositeLayer[layer]?.let {
            val targetVisibleLayout = it.first
            remoteView?.setViewVisibility(targetVisibleLayout, View.VISIBLE)
            view?.apply { findViewById<ViewGroup>(targetVisibleLayout)?.visibility = View.VISIBLE}
            // In RemoteViews the hidden layouts become GONE and take no space. In the local view
            // they become INVISIBLE and keep their size.
            it.second.forEach { invisibleLayer ->
                remoteView?.setViewVisibility(invisibleLayer, View.GONE)
                view?.apply { findViewById<ViewGroup>(invisibleLayer)?.visibility = View.INVISIBLE}
            }

        }
    }

    /// endregion

    /// region SubView
    override fun setupInteraction(
        remoteViews: RemoteViews,
        widgetId: Int,
        url: String?,
        widgetType: WidgetType,
        context: Context,
    ) {
        super.setupInteraction(remoteViews, widgetId, url, widgetType, context)
    }
    /// endregion
}
