/*
 * Models one widget-added analytics event and turns it into an attribute map keyed by property
 * name, with the enum fields written as their wire strings.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * User added a widget
 */
data class WidgetAdded(
    val dayOfWeek: String,
    val hourOfDay: Double,
    val widgetSize: WidgetSize,
    val widgetType: WidgetType,
    val deviceTimeZone: Double? = null,
    val widgetLocation: WidgetLocation? = null,
) : HightouchContractEvent {
    override val eventName: String
        get() = NAME

    override fun attributes(): Map<String, Any> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        // Enums are sent by their wire text, e.g. WidgetSize.V2x2 becomes "2x2".
        put("widgetSize", widgetSize.wire)
        put("widgetType", widgetType.wire)
        // Nullable values go through putIfNotNull because the map's value type Any cannot hold
        // null.
        putIfNotNull("deviceTimeZone", deviceTimeZone)
        putIfNotNull("widgetLocation", widgetLocation?.wire)
    }

    companion object {
        const val NAME: String = "widget-added"

        /** Property wire names. */
        val PROPERTY_NAMES: kotlin.collections.Set<String> = setOf("dayOfWeek", "hourOfDay", "widgetSize", "widgetType", "deviceTimeZone", "widgetLocation")
    }
}
