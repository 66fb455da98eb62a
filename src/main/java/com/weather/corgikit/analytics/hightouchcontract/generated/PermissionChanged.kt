/*
 * Carries the data of one permission-change analytics event and turns it into a key-value map
 * under the event name held in the companion object. Callers fill the constructor, then read
 * eventName and attributes() to hand the event on through the HightouchContractEvent interface.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first eleven parameters have no defaults, so each must be given; pageId, physicalCountry and
 * physicalState may be null but still have to be passed explicitly.
 */
data class PermissionChanged(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val evaStatus: String,
    val hourOfDay: Double,
    val newStatus: String,
    val pageId: String?,
    val permissionType: String,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val campaign: String? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val partner: String? = null,
    val physicalWeatherCondition: Double? = null,
    val prevStatus: String? = null,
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
     * Reads the companion constant on every call, so every instance reports the same name.
     */
    override val eventName: String get() = NAME

    /**
     * buildMap keeps insertion order, so keys come out in the order written below; every key added
     * with put is present even when its value is null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("hourOfDay", hourOfDay)
        put("newStatus", newStatus)
        put("pageId", pageId)
        put("permissionType", permissionType)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        put("experimentJoinList", experimentJoinList)
        // Only launchSource, localSevere, prevStatus, regime and the four wloc fields go through
        // putIfNotNull; the remaining optional fields use plain put.
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        putIfNotNull("prevStatus", prevStatus)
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
        const val NAME: String = "permission-changed"
        /**
         * Lists the same 28 keys that attributes() writes, in the same order; adding a field means
         * updating the constructor, attributes() and this set together.
         */
        val PROPERTY_NAMES: Set<String> = setOf("dayOfWeek", "deviceTimeZone", "evaStatus", "hourOfDay", "newStatus", "pageId", "permissionType", "physicalCountry", "physicalState", "sessionId", "sessionStartTime", "campaign", "experimentJoinList", "launchSource", "localSevere", "observedFeelsLikeTemperature", "observedTemperature", "partner", "physicalWeatherCondition", "prevStatus", "regime", "todayForecastDayTemperature", "todayForecastNightTemperature", "weatherMode", "wlocCity", "wlocCountry", "wlocDMA", "wlocState")
    }
}
