/*
 * Describes one analytics event: its name, its kind and the list of properties it carries.
 */
package com.weather.corgikit.analytics.implementation.model

data class Event(
    val eventName: String,
    val eventType: EventType,
    val properties: List<Property>,
) : AnalyticsSchema
