/*
 * Defines two analytics events; getName returns each constant's stored text, which differs from
 * the enum name.
 */
package com.weather.Weather.analytics.watsonmoments

import com.weather.Weather.analytics.Event

enum class WatsonMomentsFluEvent(private val eventName: String) : Event {
    CALL_TO_ACTION("cta click"),
    CLICK_ACTION("click action");

    override fun getName(): String {
        return eventName
    }
}
