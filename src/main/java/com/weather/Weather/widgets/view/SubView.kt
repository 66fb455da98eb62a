/*
 * Base for all widget sub-views; setupInteraction has an empty default body, so implementations
 * that need no setup can leave it alone.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.widget.RemoteViews
import com.weather.Weather.widgets.model.WidgetType

    interface SubView {
        fun setupInteraction(remoteViews: RemoteViews, widgetId: Int, bundle: String?, widgetType: WidgetType, context: Context) {

        }
    }
