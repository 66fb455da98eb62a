/*
 * Renders a widget background by pushing one drawable resource to the RemoteViews sent to the host
 * and, when a view tree is given, to that tree as well. It also wires a tap on the background to
 * launch the app.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.weather.Weather.widgets.WeatherWidgetProvider
import com.weather.Weather.widgets.model.WidgetType

class DefaultBackgroundSubView: BackgroundSubView
{
   override fun updateBackground(view: ViewGroup?, remoteViews: RemoteViews?, @DrawableRes imageId: Int) {
      remoteViews?.setImageViewResource(backgroundViewId, imageId)

      view?.findViewById<ImageView>(backgroundViewId)?.setImageResource(imageId)

      // The debug text view is hidden every time the background changes. INVISIBLE, unlike GONE,
      // keeps the view's layout space, so the measured size stays the same.
      remoteViews?.setViewVisibility(debugMessageViewId, View.INVISIBLE)
      view?.findViewById<TextView>(debugMessageViewId)?.visibility = View.INVISIBLE
   }

    private val backgroundViewId = com.weather.corgikit.R.id.widget_background

    private val debugMessageViewId = com.weather.corgikit.R.id.debug_text_view

    override fun setupInteraction(remoteViews: RemoteViews, widgetId: Int, bundle: String?, widgetType: WidgetType, context: Context) {
       remoteViews.setOnClickPendingIntent(backgroundViewId, WeatherWidgetProvider.getPendingIntentToLaunchApp(context, widgetId, bundle, widgetType.key))
    }
}
