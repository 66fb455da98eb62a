package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Carries one analytics event's payload: the eleven parameters without defaults must be supplied,
 * and the other nineteen default to null, so callers can name just the optional values they have;
 * being a data class, it compares by value and can be copied with some fields changed.
 */
public data class AlertSubscriptionChanged(
    public val dayOfWeek: String,
    public val deviceTimeZone: Double,
    public val evaStatus: String?,
    public val hourOfDay: Double,
    public val name: String,
    public val pageId: String?,
    public val physicalCountry: String?,
    public val physicalState: String?,
    public val sessionId: String,
    public val sessionStartTime: Double,
    public val status: String,
    public val alertId: String? = null,
    public val campaign: String? = null,
    public val experimentJoinList: String? = null,
    public val launchSource: String? = null,
    public val localSevere: Boolean? = null,
    public val moduleId: String? = null,
    public val observedFeelsLikeTemperature: Double? = null,
    public val observedTemperature: Double? = null,
    public val partner: String? = null,
    public val physicalWeatherCondition: Double? = null,
    public val regime: String? = null,
    public val sourceModule: String? = null,
    public val todayForecastDayTemperature: Double? = null,
    public val todayForecastNightTemperature: Double? = null,
    public val weatherMode: String? = null,
    public val wlocCity: String? = null,
    public val wlocCountry: String? = null,
    public val wlocDMA: String? = null,
    public val wlocState: String? = null,
) : HightouchContractEvent {
    /**
     * Reads the companion constant on each access, so every instance reports the same event name.
     */
    override val eventName: String get() = NAME

    /**
     * Builds a new map on each call; buildMap keeps insertion order, so keys come out in
     * constructor order. Most keys are assigned directly and are present even when their value is
     * null; for example, an event built with only required fields still maps "alertId" to null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        this["dayOfWeek"] = dayOfWeek
        this["deviceTimeZone"] = deviceTimeZone
        this["evaStatus"] = evaStatus
        this["hourOfDay"] = hourOfDay
        this["name"] = name
        this["pageId"] = pageId
        this["physicalCountry"] = physicalCountry
        this["physicalState"] = physicalState
        this["sessionId"] = sessionId
        this["sessionStartTime"] = sessionStartTime
        this["status"] = status
        this["alertId"] = alertId
        this["campaign"] = campaign
        this["experimentJoinList"] = experimentJoinList
        // Unlike the neighbouring direct assignments, launchSource, localSevere, regime and the
        // four wloc keys go through putIfNotNull, so their presence follows that helper's rule
        // rather than always being written.
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        this["moduleId"] = moduleId
        this["observedFeelsLikeTemperature"] = observedFeelsLikeTemperature
        this["observedTemperature"] = observedTemperature
        this["partner"] = partner
        this["physicalWeatherCondition"] = physicalWeatherCondition
        putIfNotNull("regime", regime)
        this["sourceModule"] = sourceModule
        this["todayForecastDayTemperature"] = todayForecastDayTemperature
        this["todayForecastNightTemperature"] = todayForecastNightTemperature
        this["weatherMode"] = weatherMode
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }

    /**
     * Holds the fixed metadata shared by all instances of this event.
     */
    public companion object {
        /**
         * Compile-time constant; eventName returns it, so changing it renames the event
         * everywhere.
         */
        public const val NAME: String = "alert-subscription-changed"

        /**
         * Lists the same thirty keys that attributes writes, in the same order; adding or renaming
         * a property means updating the constructor, attributes and this set together, or the key
         * list will not match the map that is built.
         */
        public val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "evaStatus",
            "hourOfDay",
            "name",
            "pageId",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "status",
            "alertId",
            "campaign",
            "experimentJoinList",
            "launchSource",
            "localSevere",
            "moduleId",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "partner",
            "physicalWeatherCondition",
            "regime",
            "sourceModule",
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
