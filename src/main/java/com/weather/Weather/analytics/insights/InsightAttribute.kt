package com.weather.Weather.analytics.insights

import com.weather.Weather.analytics.Attribute

/**
 * Attribute names of the insight summary event.
 */
enum class InsightAttribute(private val attributeName: String) : Attribute {
    HOME_SCREEN_EXIT_REASON("home screen exit reason"),
    GRAPH_SWIPE_COUNT("graph swipe count");

    override fun getAttributeName(): String = attributeName
}
