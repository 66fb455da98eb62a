/*
 * Holds the values of one sensitive-data-optin analytics event and turns them into a name-to-value
 * map through the HightouchContractEvent interface. eventName returns the fixed NAME, and
 * attributes() builds a fresh map from the constructor fields on each call, so the object keeps no
 * state beyond those fields. The keys attributes() can write are the same 23 names as in
 * PROPERTY_NAMES, in the same order, so adding or renaming a field means editing the constructor,
 * attributes() and that set together.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Analytics event sent when the user opts in to sensitive data use.
 *
 * [PROPERTY_NAMES] lists every property this event may carry.
 */
data class SensitiveDataOptin(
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
    /**
     * Read from the companion constant, so every instance reports the same name whatever its field
     * values.
     */
    override val eventName: String
        get() = NAME

    /**
     * Keys written with put are present even when the value is null, so such a field arrives as an
     * explicit null entry. For example, an event built with only the six required arguments still
     * carries a campaign key with a null value.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        // deviceTimeZone, launchSource, localSevere, regime and the four wloc fields are the only
        // ones routed through putIfNotNull, so how their nulls are treated depends on that helper
        // rather than on put.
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
        /**
         * Changing this string changes the event name that every instance reports.
         */
        const val NAME = "sensitive-data-optin"

        /** Names of all properties of this event. */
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
            "wlocState",
        )
    }
}
