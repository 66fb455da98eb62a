/*
 * Sealed base whose subclasses supply the event name and report has_page_header.
 */
package com.weather.corgikit.analytics.analytics.model

sealed class TabViewedEvent(
    override val name: String,
    val hasPageHeader: Boolean,
) : AnalyticEvent(name = name, attributes = mapOf("has_page_header" to hasPageHeader))
