/*
 * Models the session-end analytics event as an immutable value and turns it into a key/value
 * attribute map for the HightouchContractEvent interface. A caller builds an instance, reads
 * eventName, then calls attributes(). The companion's NAME and PROPERTY_NAMES give the event name
 * and key set without needing an instance. The keys written by attributes() and the entries of
 * PROPERTY_NAMES are the same 26 strings.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first nine parameters have no default, so every construction must pass them. physicalCountry
 * and physicalState accept null but must still be given explicitly. All remaining parameters
 * default to null.
 */
data class SessionEnd(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val duration: Double,
    val hourOfDay: Double,
    val launchSource: String,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val campaign: String? = null,
    val evaStatus: String? = null,
    val experimentJoinList: String? = null,
    val localSevere: Boolean? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val partner: String? = null,
    val physicalWeatherCondition: Double? = null,
    val platform: String? = null,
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
     * A getter over the companion constant, so every instance reports "session-end".
     */
    override val eventName: String get() = NAME

    /**
     * buildMap keeps insertion order, so keys come out in constructor order. Plain put stores the
     * key even when the value is null, so an unset optional such as campaign still appears, mapped
     * to null. localSevere, regime and the four wloc fields go through putIfNotNull instead.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("duration", duration)
        put("hourOfDay", hourOfDay)
        put("launchSource", launchSource)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        put("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("localSevere", localSevere)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        put("platform", platform)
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
        const val NAME: String = "session-end"

        /**
         * Mirrors the keys written by attributes(). Adding, renaming or removing a property means
         * editing both lists to keep them equal.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "duration",
            "hourOfDay",
            "launchSource",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "campaign",
            "evaStatus",
            "experimentJoinList",
            "localSevere",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "partner",
            "physicalWeatherCondition",
            "platform",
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
