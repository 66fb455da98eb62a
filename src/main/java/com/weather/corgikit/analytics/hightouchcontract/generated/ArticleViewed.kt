/*
 * Models one analytics event, "article-viewed", as an immutable value that can be handed to
 * whatever consumes HightouchContractEvent. A caller builds an ArticleViewed by passing the ten
 * leading constructor properties and any of the defaulted ones it has. The caller then reads
 * eventName and calls attributes() to get the payload. attributes() flattens the fields into a map
 * keyed by wire names, and the companion holds the event name plus the full list of those names.
 * The class, its attributes() body and PROPERTY_NAMES list the same keys and must be edited
 * together.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The properties before the defaulted ones have no default, so every constructor call must pass
 * them. Some of them, such as pageId, are nullable and may be passed as null; adding a property
 * here also needs a matching entry in attributes() and in PROPERTY_NAMES.
 */
data class ArticleViewed(
    // REQUIRED properties
    val contentId: String,
    val dayOfWeek: String,
    val hourOfDay: Double,
    val pageId: String?,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val sourceModule: String?,
    val sourcePage: String?,
    // OPTIONAL properties
    val adsMetricsUnitAndZone: String? = null,
    val articleViewId: String? = null,
    val author: String? = null,
    val campaign: String? = null,
    val collection: String? = null,
    val contentMode: String? = null,
    val createdDate: String? = null,
    val deviceTimeZone: Double? = null,
    val duration: Double? = null,
    val entitlements: String? = null,
    val evaStatus: String? = null,
    val experimentJoinList: String? = null,
    val iabContent: String? = null,
    val launchSource: String? = null,
    val mobileHeadline: String? = null,
    val nodeType: String? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val pageTemplate: String? = null,
    val partner: String? = null,
    val physicalWeatherCondition: Double? = null,
    val playLists: String? = null,
    val premiumContent: Boolean? = null,
    val provider: String? = null,
    val publishDate: String? = null,
    val regime: String? = null,
    val sourceElement: String? = null,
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
    val wlocState: String? = null,
) : HightouchContractEvent {

    // Delegates to the companion constant, so reading the name from an instance and from
    // ArticleViewed.NAME always gives the same string.
    override val eventName: String get() = NAME

    // buildMap keeps insertion order, so the map iterates in the order written below, required
    // keys first. Each call builds a new map from the current field values.
    override fun attributes(): Map<String, Any?> = buildMap {
        // required
        put("contentId", contentId)
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        // MutableMap.put stores the key even when the value is null, so a null pageId still
        // appears as "pageId" to null rather than being absent.
        put("pageId", pageId)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        // optional
        put("adsMetricsUnitAndZone", adsMetricsUnitAndZone)
        put("articleViewId", articleViewId)
        put("author", author)
        put("campaign", campaign)
        put("collection", collection)
        // Keys written with putIfNotNull go through that imported helper instead of put, unlike
        // their neighbours. Switching a key between put and putIfNotNull can change whether it
        // shows up in the payload when its value is null.
        putIfNotNull("contentMode", contentMode)
        put("createdDate", createdDate)
        putIfNotNull("deviceTimeZone", deviceTimeZone)
        putIfNotNull("duration", duration)
        put("entitlements", entitlements)
        put("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("iabContent", iabContent)
        putIfNotNull("launchSource", launchSource)
        put("mobileHeadline", mobileHeadline)
        put("nodeType", nodeType)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("pageTemplate", pageTemplate)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        put("playLists", playLists)
        put("premiumContent", premiumContent)
        put("provider", provider)
        put("publishDate", publishDate)
        putIfNotNull("regime", regime)
        put("sourceElement", sourceElement)
        put("tagsGeo", tagsGeo)
        put("tagsKeyword", tagsKeyword)
        put("tagsStorm", tagsStorm)
        put("teaserTitle", teaserTitle)
        put("title", title)
        put("todayForecastDayTemperature", todayForecastDayTemperature)
        put("todayForecastNightTemperature", todayForecastNightTemperature)
        put("weatherMode", weatherMode)
        // The four wloc keys all take the putIfNotNull path, while the other location-style values
        // above, such as physicalCountry, use plain put.
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }

    // Shared by all instances, so code can get the event name and key list without building an
    // event.
    companion object {
        const val NAME = "article-viewed"

        /**
         * Holds the same names, in the same order, as the keys attributes() writes. As a set it
         * can check a key with contains, e.g. "title" is in it while a misspelt "Title" is not.
         */
        val PROPERTY_NAMES = setOf(
            // required
            "contentId",
            "dayOfWeek",
            "hourOfDay",
            "pageId",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "sourceModule",
            "sourcePage",
            // optional
            "adsMetricsUnitAndZone",
            "articleViewId",
            "author",
            "campaign",
            "collection",
            "contentMode",
            "createdDate",
            "deviceTimeZone",
            "duration",
            "entitlements",
            "evaStatus",
            "experimentJoinList",
            "iabContent",
            "launchSource",
            "mobileHeadline",
            "nodeType",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "pageTemplate",
            "partner",
            "physicalWeatherCondition",
            "playLists",
            "premiumContent",
            "provider",
            "publishDate",
            "regime",
            "sourceElement",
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
            "wlocState",
        )
    }
}
