/*
 * Writes a temperature value into the widget's temperature text view, both through RemoteViews for
 * the home-screen widget and directly on an inflated ViewGroup when one is given. The displayed
 * text is the result of addDegreeSymbol applied with the injected resource provider.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView
import com.weather.Weather.widgets.addDegreeSymbol
import com.weather.Weather.widgets.model.WidgetType
import com.weather.corgikit.R
import com.weather.util.ui.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DefaultTemperatureSubView : TemperatureSubView, KoinComponent {
    private val resourceProvider: ResourceProvider by inject()

    private val temperatureViewId = R.id.widget_temperature

    override fun setupInteraction(remoteViews: RemoteViews, widgetId: Int, bundle: String?, widgetType: WidgetType, context: Context) {
        super.setupInteraction(remoteViews, widgetId, bundle, widgetType, context)
    }

    override fun updateTemperature(view: ViewGroup?, remoteView: RemoteViews?, value: String?) {
        // A null value leaves both targets showing their previous text, and either target that is
        // null is skipped.
        if (value != null) {
            val temperatureString = value.addDegreeSymbol(resourceProvider)
            remoteView?.setTextViewText(temperatureViewId, temperatureString)
            val viewText: TextView? = view?.findViewById(temperatureViewId)
            viewText?.text = temperatureString
        }
    }
}
