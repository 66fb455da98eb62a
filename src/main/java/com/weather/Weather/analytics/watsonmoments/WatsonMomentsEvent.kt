package com.weather.Weather.analytics.watsonmoments

import com.weather.Weather.analytics.Event

/**
 * Events of the Watson moments cards.
 */
enum class WatsonMomentsEvent(private val eventName: String) : Event {
    CALL_TO_ACTION("cta click");

    override fun getName(): String = eventName
}
