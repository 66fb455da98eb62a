/*
 * Shows a weather phrase in the widget's phrase text view by pushing it to RemoteViews and to an
 * inflated ViewGroup, skipping whichever target is null.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView
import com.weather.Weather.widgets.model.WidgetType
import com.weather.corgikit.R

class DefaultWeatherPhraseSubView : WeatherPhraseSubView {
    private val viewId = R.id.widget_phrase

    override fun setupInteraction(remoteViews: RemoteViews, widgetId: Int, bundle: String?, widgetType: WidgetType, context: Context) {
        super.setupInteraction(remoteViews, widgetId, bundle, widgetType, context)
    }

    /**
     * Unlike the temperature view, the phrase is written even when it is empty, which replaces any
     * earlier text.
     */
    override fun updateWidgetPhrase(view: ViewGroup?, remoteViews: RemoteViews?, phrase: String) {
        remoteViews?.setTextViewText(viewId, phrase)
        val viewText: TextView? = view?.findViewById(viewId)
        viewText?.text = phrase
    }
}
