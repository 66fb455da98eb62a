/*
 * Models the properties of a session-start analytics event and turns them into a key-value map for
 * the HightouchContractEvent interface. Callers build a SessionStart, then read attributes() for
 * the payload and eventName for the event label. The companion's PROPERTY_NAMES lists the same
 * keys that attributes() writes, in the same order. When a property is added or renamed, the
 * constructor, attributes() and PROPERTY_NAMES must all change together.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The fourteen parameters from altitude to vertAccuracy have no defaults, so callers must pass
 * them, even the nullable ones such as altitude or pressure, which may be passed as null. Every
 * parameter from campaign onward defaults to null.
 */
data class SessionStart(
    val altitude: Double?,
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val horizAccuracy: Double?,
    val hourOfDay: Double,
    val latFull: Double?,
    val launchSource: String,
    val longFull: Double?,
    val physicalCountry: String?,
    val physicalState: String?,
    val pressure: Double?,
    val sessionId: String,
    val sessionStartTime: Double,
    val vertAccuracy: Double?,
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
    val speed: Double? = null,
    val todayForecastDayTemperature: Double? = null,
    val todayForecastNightTemperature: Double? = null,
    val utmCampaign: String? = null,
    val utmContent: String? = null,
    val utmMedium: String? = null,
    val utmSource: String? = null,
    val utmTerm: String? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null
) : HightouchContractEvent {
    /**
     * buildMap keeps insertion order, so the map's keys follow the order of these calls. Plain put
     * stores a key even when its value is null, so a caller gets, for example, "altitude" mapped
     * to null rather than no "altitude" key at all.
     */
    override fun attributes(): Map<String, Any?> = buildMap<String, Any?> {
        put("altitude", altitude)
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("horizAccuracy", horizAccuracy)
        put("hourOfDay", hourOfDay)
        put("latFull", latFull)
        put("launchSource", launchSource)
        put("longFull", longFull)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("pressure", pressure)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("vertAccuracy", vertAccuracy)
        put("campaign", campaign)
        put("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        // localSevere, regime and the four wloc fields go through putIfNotNull rather than put, so
        // they may be handled differently from the other nullable fields when their value is null.
        putIfNotNull("localSevere", localSevere)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        put("platform", platform)
        putIfNotNull("regime", regime)
        put("speed", speed)
        put("todayForecastDayTemperature", todayForecastDayTemperature)
        put("todayForecastNightTemperature", todayForecastNightTemperature)
        put("utmCampaign", utmCampaign)
        put("utmContent", utmContent)
        put("utmMedium", utmMedium)
        put("utmSource", utmSource)
        put("utmTerm", utmTerm)
        put("weatherMode", weatherMode)
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }

    /**
     * Every instance reports the same constant, whatever its field values.
     */
    override val eventName: String get() = NAME

    companion object {
        const val NAME: String = "session-start"

        /**
         * setOf keeps insertion order, so iterating this set gives the keys in the order
         * attributes() writes them.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "altitude",
            "dayOfWeek",
            "deviceTimeZone",
            "horizAccuracy",
            "hourOfDay",
            "latFull",
            "launchSource",
            "longFull",
            "physicalCountry",
            "physicalState",
            "pressure",
            "sessionId",
            "sessionStartTime",
            "vertAccuracy",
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
            "speed",
            "todayForecastDayTemperature",
            "todayForecastNightTemperature",
            "utmCampaign",
            "utmContent",
            "utmMedium",
            "utmSource",
            "utmTerm",
            "weatherMode",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState",
        )
    }
}
