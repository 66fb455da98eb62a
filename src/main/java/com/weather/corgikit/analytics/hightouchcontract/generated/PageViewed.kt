/*
 * Models one page-viewed analytics event as an immutable value and turns it into a string-keyed
 * attribute map for the HightouchContractEvent interface. Callers construct it, then read
 * eventName and call attributes(). The companion holds the event name and the set of attribute
 * keys, and that set must stay in step with the keys that attributes() writes. Instances share no
 * state.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first eleven parameters have no defaults, so each must be passed, including nullable ones
 * such as pageId, which may be passed as null. The remaining 29 default to null. Numeric values,
 * including hourOfDay and pageCount, are Double.
 */
data class PageViewed(
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val hourOfDay: Double,
    val pageId: String?,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val sourceElement: String?,
    val sourceModule: String?,
    val sourcePage: String?,
    val adsMetricsUnitAndZone: String? = null,
    val campaign: String? = null,
    val currentAppVersion: String? = null,
    val evaStatus: String? = null,
    val experimentJoinList: String? = null,
    val gateType: String? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val minRequiredVersion: String? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val pageCount: Double? = null,
    val partner: String? = null,
    val physicalWeatherCondition: Double? = null,
    val platform: String? = null,
    val regime: String? = null,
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
    val wlocState: String? = null,
    val zoomLevel: Double? = null
) : HightouchContractEvent {
    // Computed on each read from the companion constant, so every instance reports "page-viewed".
    override val eventName: String get() = NAME

    // Builds the map in the order of the put calls below, giving 40 possible keys. A plain put
    // keeps a key even when its value is null. For example, a PageViewed with campaign left at its
    // default still yields an entry "campaign" mapped to null.
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("hourOfDay", hourOfDay)
        put("pageId", pageId)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceElement", sourceElement)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        put("adsMetricsUnitAndZone", adsMetricsUnitAndZone)
        put("campaign", campaign)
        // Three keys are hyphenated rather than matching their property names: current-app-version
        // here, and gate-type and min-required-version below. Consumers of the map see these
        // spellings, not the Kotlin names.
        put("current-app-version", currentAppVersion)
        put("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        put("gate-type", gateType)
        // This key and six others (localSevere, regime and the four wloc keys) go through
        // putIfNotNull instead of put, unlike their neighbours.
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        put("min-required-version", minRequiredVersion)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("pageCount", pageCount)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        put("platform", platform)
        putIfNotNull("regime", regime)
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
        put("zoomLevel", zoomLevel)
    }

    companion object {
        const val NAME: String = "page-viewed"
        /**
         * Holds the same 40 keys that attributes() can write, in the same order and with the same
         * hyphenated spellings. Adding or renaming a field means editing the constructor,
         * attributes() and this set together.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "hourOfDay",
            "pageId",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "sourceElement",
            "sourceModule",
            "sourcePage",
            "adsMetricsUnitAndZone",
            "campaign",
            "current-app-version",
            "evaStatus",
            "experimentJoinList",
            "gate-type",
            "launchSource",
            "localSevere",
            "min-required-version",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "pageCount",
            "partner",
            "physicalWeatherCondition",
            "platform",
            "regime",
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
            "zoomLevel"
        )
    }
}
