/*
 * Models one "content-shared" analytics event as an immutable value that carries the event's
 * properties and hands them to the HightouchContractEvent contract. Callers build an instance with
 * the eight required values plus any optional ones, read eventName, then call attributes() to get
 * a name-to-value map. The companion object holds the event name and the set of property names,
 * which is the same set as the keys attributes() can emit. No state is shared between instances,
 * and attributes() rebuilds its map on each call.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/** Analytics event "content-shared". */
data class ContentShared(
    // Required properties
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val evaStatus: String,
    val hourOfDay: Double,
    val pageId: String?,
    val physicalCountry: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    
    // Optional properties
    val adsMetricsUnitAndZone: String? = null,
    val author: String? = null,
    val campaign: String? = null,
    val collection: String? = null,
    val contentId: String? = null,
    val createdDate: String? = null,
    val entitlements: String? = null,
    val experimentJoinList: String? = null,
    val iabContent: String? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val moduleId: String? = null,
    val nodeTypes: String? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val pageTemplate: String? = null,
    val partner: String? = null,
    val physicalWeatherCondition: Double? = null,
    val premiumContent: Boolean? = null,
    val provider: String? = null,
    val publishDate: String? = null,
    val regime: String? = null,
    val seoTitle: String? = null,
    val sharedMethod: String? = null,
    val tagsGeo: String? = null,
    val tagsKeyword: String? = null,
    val tagsStorm: String? = null,
    val teaserTitle: String? = null,
    val title: String? = null,
    val todayForecastDayTemperature: Double? = null,
    val todayForecastNightTemperature: Double? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null
) : HightouchContractEvent {

    // Reads the companion constant, so every instance reports the same name no matter what its
    // properties hold.
    override val eventName: String
        get() = NAME
    
    // Builds a fresh map on each call, with keys in the order they are inserted below. Keys added
    // with put are always present, even when the value is null. Keys added through putIfNotNull
    // are handled by that helper instead. For example, a default-built event has "author" mapped
    // to null, while "iabContent" goes to putIfNotNull.
    override fun attributes(): Map<String, Any?> = buildMap {
        // The key strings match the property names exactly, so renaming a property means editing
        // its key here and its entry in PROPERTY_NAMES.
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("hourOfDay", hourOfDay)
        // pageId and physicalCountry are listed as required but are nullable, so a caller must
        // pass them explicitly, even as null, and they are written with put like the other
        // required values.
        put("pageId", pageId)
        put("physicalCountry", physicalCountry)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("adsMetricsUnitAndZone", adsMetricsUnitAndZone)
        put("author", author)
        put("campaign", campaign)
        put("collection", collection)
        put("contentId", contentId)
        put("createdDate", createdDate)
        put("entitlements", entitlements)
        put("experimentJoinList", experimentJoinList)
        // Unlike most optional values, this one and the others routed through putIfNotNull
        // (launchSource, localSevere, regime, sharedMethod, and the four wloc values) do not use a
        // plain put.
        putIfNotNull("iabContent", iabContent)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        put("moduleId", moduleId)
        put("nodeTypes", nodeTypes)
        // Temperatures and physicalWeatherCondition are stored as Double values, or null when
        // absent.
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("pageTemplate", pageTemplate)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        put("premiumContent", premiumContent)
        put("provider", provider)
        put("publishDate", publishDate)
        putIfNotNull("regime", regime)
        put("seoTitle", seoTitle)
        putIfNotNull("sharedMethod", sharedMethod)
        put("tagsGeo", tagsGeo)
        put("tagsKeyword", tagsKeyword)
        put("tagsStorm", tagsStorm)
        put("teaserTitle", teaserTitle)
        put("title", title)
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
         * Returned by eventName for every instance.
         */
        const val NAME = "content-shared"
        
        /**
         * Holds the same 44 names as the keys in attributes(), in the same order. A property added
         * to the class must be added both here and there, or the two will disagree.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "deviceTimeZone",
            "evaStatus",
            "hourOfDay",
            "pageId",
            "physicalCountry",
            "sessionId",
            "sessionStartTime",
            "adsMetricsUnitAndZone",
            "author",
            "campaign",
            "collection",
            "contentId",
            "createdDate",
            "entitlements",
            "experimentJoinList",
            "iabContent",
            "launchSource",
            "localSevere",
            "moduleId",
            "nodeTypes",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "pageTemplate",
            "partner",
            "physicalWeatherCondition",
            "premiumContent",
            "provider",
            "publishDate",
            "regime",
            "seoTitle",
            "sharedMethod",
            "tagsGeo",
            "tagsKeyword",
            "tagsStorm",
            "teaserTitle",
            "title",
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
