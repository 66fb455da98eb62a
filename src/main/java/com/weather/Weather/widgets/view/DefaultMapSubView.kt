/*
 * Shows a map image in a widget. Tapping it opens the app through a pending intent, and updateMap
 * loads the image from a URL with Coil.
 */
package com.weather.Weather.widgets.view

import android.content.ComponentName
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.weather.Weather.widgets.WeatherWidgetProvider
import com.weather.Weather.widgets.model.WidgetType
import com.weather.corgikit.R

class DefaultMapSubView: MapSubView {
    val layoutId = R.id.map_image

    override fun setupInteraction(
        remoteViews: RemoteViews,
        widgetId: Int,
        bundle: String?,
        widgetType: WidgetType,
        context: Context,
    ) {
        // The map image view is the click target; bundle and widgetType.key are handed to the
        // provider's launch intent for this widgetId.
        remoteViews.setOnClickPendingIntent(
            layoutId, WeatherWidgetProvider.getPendingIntentToLaunchApp(context, widgetId, bundle, widgetType.key)
        )
    }

    override fun updateMap(
        componentName: ComponentName,
        view: ViewGroup?,
        context: Context,
        remoteViews: RemoteViews?,
        widgetId: Int,
        mapUrl: String?
    ) {
        // For the widget, the request's target is a RemoteViewsTarget that holds the
        // componentName, widgetId and image id, so the loaded image can be pushed to that widget
        // instance. The request runs on a loader built just for this call.
        remoteViews?.let {
            val widgetRequest = ImageRequest.Builder(context)
                .data(mapUrl)
                .target(
                    RemoteViewsTarget(context, componentName, it, widgetId, layoutId)
                )
                .build()
            val widgetLoader = ImageLoader.Builder(context).build()
            widgetLoader.enqueue(widgetRequest)
        }

        // The local preview uses Coil's shared loader with the ImageView itself as target, cropped
        // to fill the view.
        view?.findViewById<ImageView>(layoutId)?.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            Coil.imageLoader(this.context).enqueue(
                ImageRequest
                    .Builder(this.context)
                    .data(mapUrl)
                    .target(this)
                    .build()
            )
        }
    }
}
