/*
 * Models one analytics event as an immutable data class and turns it into an event name plus an
 * attribute map for a Hightouch contract. A caller builds an instance with the six required
 * values, then reads eventName and calls attributes(); PROPERTY_NAMES lists every key that map can
 * hold. No state is shared, and the calls can happen in any order.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Hightouch contract event sent under [NAME].
 *
 * Some optional attributes (deviceTimeZone, launchSource, localSevere, regime and the wloc values)
 * are only included in [attributes] when they are set; the others are always included, possibly as null.
 */
data class SensitiveDataOptout(
    val dayOfWeek: String,
    val hourOfDay: Double,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val campaign: String? = null,
    val deviceTimeZone: Double? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val partner: String? = null,
    val physicalWeatherCondition: Double? = null,
    val regime: String? = null,
    val todayForecastDayTemperature: Double? = null,
    val todayForecastNightTemperature: Double? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null
) : HightouchContractEvent {
    /**
     * Returns the companion constant, so every instance reports the same name whatever its field
     * values.
     */
    override val eventName: String
        get() = NAME

    override fun attributes(): Map<String, Any?> {
        // buildMap creates a fresh read-only map on each call, and its keys keep the insertion
        // order of the statements below.
        return buildMap<String, Any?> {
            // Alias for the builder receiver, so each assignment writes into the map being built.
            val map = this
            map["dayOfWeek"] = dayOfWeek
            // hourOfDay and sessionStartTime are Doubles, so a value such as 14 enters the map as
            // 14.0.
            map["hourOfDay"] = hourOfDay
            map["physicalCountry"] = physicalCountry
            map["physicalState"] = physicalState
            map["sessionId"] = sessionId
            map["sessionStartTime"] = sessionStartTime
            // Plain assignment keeps the key even when the value is null, so the 15 keys set this
            // way are present in every map.
            map["campaign"] = campaign
            map.putIfNotNull("deviceTimeZone", deviceTimeZone)
            map["experimentJoinList"] = experimentJoinList
            map.putIfNotNull("launchSource", launchSource)
            map.putIfNotNull("localSevere", localSevere)
            map["observedFeelsLikeTemperature"] = observedFeelsLikeTemperature
            map["observedTemperature"] = observedTemperature
            map["partner"] = partner
            map["physicalWeatherCondition"] = physicalWeatherCondition
            map.putIfNotNull("regime", regime)
            map["todayForecastDayTemperature"] = todayForecastDayTemperature
            map["todayForecastNightTemperature"] = todayForecastNightTemperature
            map["weatherMode"] = weatherMode
            // Each wloc value is handled on its own, so a city with no state can produce wlocCity
            // without wlocState.
            map.putIfNotNull("wlocCity", wlocCity)
            map.putIfNotNull("wlocCountry", wlocCountry)
            map.putIfNotNull("wlocDMA", wlocDMA)
            map.putIfNotNull("wlocState", wlocState)
        }
    }

    companion object {
        const val NAME = "sensitive-data-optout"
        /**
         * Holds the same 23 keys that attributes() can write. A new property must be added in both
         * places, or the set and the map drift apart.
         */
        val PROPERTY_NAMES = setOf(
            "dayOfWeek",
            "hourOfDay",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "campaign",
            "deviceTimeZone",
            "experimentJoinList",
            "launchSource",
            "localSevere",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "partner",
            "physicalWeatherCondition",
            "regime",
            "todayForecastDayTemperature",
            "todayForecastNightTemperature",
            "weatherMode",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState"
        )
    }
}
