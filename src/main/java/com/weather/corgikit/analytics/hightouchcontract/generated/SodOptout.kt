/*
 * Models one analytics event, sent under the constant name NAME, as an immutable record of
 * session, time, location and weather values, and turns it into a key/value map through
 * attributes(). Callers build an instance, read eventName, then call attributes(). PROPERTY_NAMES
 * repeats the same 23 keys that attributes() can write, in the same order, so the set and the map
 * must be edited together.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * dayOfWeek, hourOfDay, sessionId and sessionStartTime must be non-null. physicalCountry and
 * physicalState may be null but have no default, so every caller must still pass them. All later
 * fields default to null.
 */
public data class SodOptout(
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
    val wlocState: String? = null,
) : HightouchContractEvent {
    override val eventName: String get() = NAME

    /**
     * buildMap keeps insertion order, so keys come out in declaration order. Plain put always adds
     * the key, so, for example, a null campaign still appears in the map as campaign -> null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        // deviceTimeZone, launchSource, localSevere, regime and the four wloc fields go through
        // putIfNotNull instead, so how a null is handled for them is decided by that helper rather
        // than by put.
        putIfNotNull("deviceTimeZone", deviceTimeZone)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        putIfNotNull("regime", regime)
        put("todayForecastDayTemperature", todayForecastDayTemperature)
        put("todayForecastNightTemperature", todayForecastNightTemperature)
        put("weatherMode", weatherMode)
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }

    public companion object {
        public const val NAME: String = "sod-optout"

        /**
         * Holds every key that attributes() may write. A key added to one and not the other makes
         * the two disagree.
         */
        public val PROPERTY_NAMES: Set<String> = setOf(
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
            "wlocState",
        )
    }
}
