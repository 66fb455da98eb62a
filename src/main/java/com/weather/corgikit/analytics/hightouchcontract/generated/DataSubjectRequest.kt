/*
 * Describes one data-subject-request analytics event as an immutable data class implementing
 * HightouchContractEvent. The caller fills the constructor, and attributes() turns the fields into
 * a key-to-value map under the event name "data-subject-request". The companion lists the same
 * property keys that attributes() writes, so both must change together.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/** data-subject-request analytics event. */
data class DataSubjectRequest(
    val dayOfWeek: String,
    val hourOfDay: Double,
    val physicalState: String?,
    val requestType: RequestType,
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
    val physicalCountry: String? = null,
    val physicalWeatherCondition: Double? = null,
    val regime: String? = null,
    val todayForecastDayTemperature: Double? = null,
    val todayForecastNightTemperature: Double? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null,
) : HightouchContractEvent {
    /**
     * Reads the companion constant on each access, so every instance reports the same name.
     */
    override val eventName: String get() = NAME

    /**
     * buildMap keeps insertion order, so keys come out in the order written below, which matches
     * PROPERTY_NAMES.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        // Plain put always adds the key, even when the value is null; a null physicalState or
        // campaign still yields an entry mapped to null.
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("physicalState", physicalState)
        // Sends the enum's wire property rather than the enum object itself.
        put("requestType", requestType.wire)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        // These optional fields go through putIfNotNull instead of put, so whether a null value
        // gets a key depends on that helper, not on this map.
        putIfNotNull("deviceTimeZone", deviceTimeZone)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("partner", partner)
        put("physicalCountry", physicalCountry)
        put("physicalWeatherCondition", physicalWeatherCondition)
        putIfNotNull("regime", regime)
        put("todayForecastDayTemperature", todayForecastDayTemperature)
        put("todayForecastNightTemperature", todayForecastNightTemperature)
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }

    companion object {
        const val NAME: String = "data-subject-request"
        /**
         * Holds the same 23 keys that attributes() writes, in the same order; a new field needs an
         * entry in both places.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "hourOfDay",
            "physicalState",
            "requestType",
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
            "physicalCountry",
            "physicalWeatherCondition",
            "regime",
            "todayForecastDayTemperature",
            "todayForecastNightTemperature",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState",
        )
    }
}
