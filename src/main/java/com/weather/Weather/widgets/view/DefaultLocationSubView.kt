/*
 * Updates the location part of a widget, meaning the GPS indicator image and the location name
 * text, applying each change to RemoteViews and to an optional ViewGroup holding the same ids.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import com.weather.Weather.widgets.model.WidgetType
import com.weather.corgikit.R

class DefaultLocationSubView: LocationSubView {

    /**
     * View ids for the GPS image and the location name, shared by both update methods.
     */
    private var gpsId = R.id.location_enabled_image_view
    private var widgetLocationId = R.id.widget_location

    /// region LocationSubView
    override fun updateGpsIconVisibility(
        view: ViewGroup?,
        remoteView: RemoteViews?,
        visible: Boolean
    ) {
        // A hidden GPS icon is set GONE in both targets, so it takes no space in the layout.
        if (visible) {
            remoteView?.setViewVisibility(gpsId, View.VISIBLE)
            view?.apply { findViewById<ImageView>(gpsId)?.visibility = View.VISIBLE }
        } else {
            remoteView?.setViewVisibility(gpsId, View.GONE)
            view?.apply { findViewById<ImageView>(gpsId)?.visibility = View.GONE }
        }
    }

    override fun updateLocationName(
        view: ViewGroup?,
        remoteView: RemoteViews?,
        name: String?
    ) {
        // A null name is passed straight through to both setTextViewText and the TextView's text.
        remoteView?.setTextViewText(widgetLocationId, name)
        view?.apply { findViewById<TextView>(widgetLocationId)?.text = name }
    }

    /// end region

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
