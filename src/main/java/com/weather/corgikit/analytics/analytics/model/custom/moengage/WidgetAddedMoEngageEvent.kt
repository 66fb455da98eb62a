package com.weather.corgikit.analytics.analytics.model.custom.moengage

import com.weather.corgikit.analytics.analytics.model.custom.braze.WidgetAddedBrazeEvent

/**
 * The widget-added event as MoEngage receives it: the same name and widget type as the Braze
 * event.
 */
class WidgetAddedMoEngageEvent(widgetClassName: String) : MoEngageEvent.Custom(
    name = WidgetAddedBrazeEvent.NAME,
    attributes = WidgetAddedBrazeEvent(widgetClassName).attributes.filterValues { it != null }
        .mapValues { it.value as Any },
)
