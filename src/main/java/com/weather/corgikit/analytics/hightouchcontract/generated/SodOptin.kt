/*
 * Describes the "sod-optin" analytics event as an immutable data class implementing
 * HightouchContractEvent. Six constructor values are required and seventeen optional ones default
 * to null. attributes() flattens them into a map keyed by property name, and the companion object
 * exposes the event name and the same key set for callers without an instance.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Auto Generated Event: sod-optin
 */
data class SodOptin(
    val dayOfWeek: String,
    val hourOfDay: Double,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    // Optional Properties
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
    /**
     * Returns a literal separate from NAME, so renaming the event means changing both strings.
     */
    override val eventName: String
        get() = "sod-optin"
    
    /**
     * buildMap keeps insertion order, so keys come out in the order written below. Fifteen keys
     * use put and stay present with a null value, so campaign = null yields "campaign" -> null.
     * The other eight go through putIfNotNull.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        // deviceTimeZone, launchSource, localSevere, regime and the four wloc keys use
        // putIfNotNull rather than put.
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
    
    companion object {
        const val NAME: String = "sod-optin"
        
        /**
         * Holds the same 23 keys that attributes() can emit. A new constructor property needs
         * matching entries in both places.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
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
