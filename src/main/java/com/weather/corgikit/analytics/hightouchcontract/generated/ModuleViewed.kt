/*
 * Represents one "module-viewed" analytics event as an immutable data class that implements
 * HightouchContractEvent. Callers build an instance from the constructor, and attributes() turns
 * its fields into a key-value map. Most keys use plain put, which records the key even when the
 * value is null; a few go through putIfNotNull, so their null handling is that helper's. The
 * companion holds the event name and the set of every key attributes() can write, so any new field
 * has to be added in the constructor, the map and that set.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first ten parameters have no defaults and must always be passed; pageId, physicalCountry and
 * physicalState may be null but still have to be given explicitly. Every later parameter defaults
 * to null.
 */
data class ModuleViewed(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val evaStatus: String,
    val hourOfDay: Double,
    val moduleId: String,
    val pageId: String?,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val bulletCount: Double? = null,
    val bulletType: String? = null,
    val campaign: String? = null,
    val cohort: String? = null,
    val dataSource: String? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val locationConus: Boolean? = null,
    val modulePosition: String? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val partner: String? = null,
    val physicalWeatherCondition: Double? = null,
    val platform: String? = null,
    val regime: String? = null,
    val surface: String? = null,
    val todayForecastDayTemperature: Double? = null,
    val todayForecastNightTemperature: Double? = null,
    val upsellPlacement: String? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null
) : HightouchContractEvent {
    /**
     * Reads the companion constant, so every instance reports "module-viewed" whatever its field
     * values.
     */
    override val eventName: String get() = NAME

    /**
     * buildMap keeps insertion order, so the map iterates in the same order as the constructor
     * parameters and PROPERTY_NAMES.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("hourOfDay", hourOfDay)
        put("moduleId", moduleId)
        // Plain put keeps the key when the value is null, so a null pageId still appears as
        // "pageId" mapped to null.
        put("pageId", pageId)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("bulletCount", bulletCount)
        put("bulletType", bulletType)
        put("campaign", campaign)
        put("cohort", cohort)
        put("dataSource", dataSource)
        put("experimentJoinList", experimentJoinList)
        // launchSource, localSevere, modulePosition, regime and the four wloc fields go through
        // putIfNotNull instead of put.
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        // The key is "location-conus" rather than the property name; the same spelling appears in
        // PROPERTY_NAMES.
        put("location-conus", locationConus)
        putIfNotNull("modulePosition", modulePosition)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        put("platform", platform)
        putIfNotNull("regime", regime)
        put("surface", surface)
        put("todayForecastDayTemperature", todayForecastDayTemperature)
        put("todayForecastNightTemperature", todayForecastNightTemperature)
        put("upsellPlacement", upsellPlacement)
        put("weatherMode", weatherMode)
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }

    companion object {
        const val NAME: String = "module-viewed"

        /**
         * Lists the same 35 keys written by attributes(), including "location-conus", so the two
         * must be changed together.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "evaStatus",
            "hourOfDay",
            "moduleId",
            "pageId",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "bulletCount",
            "bulletType",
            "campaign",
            "cohort",
            "dataSource",
            "experimentJoinList",
            "launchSource",
            "localSevere",
            "location-conus",
            "modulePosition",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "partner",
            "physicalWeatherCondition",
            "platform",
            "regime",
            "surface",
            "todayForecastDayTemperature",
            "todayForecastNightTemperature",
            "upsellPlacement",
            "weatherMode",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState"
        )
    }
}
