/*
 * Describes one slideshow-click analytics event as a data class and flattens it into a key-value
 * attribute map for the Hightouch contract interface it implements. The eight leading properties
 * have no defaults and every caller must pass them, while the rest default to null. attributes()
 * writes each property under a key spelled like the property, in declaration order, and the
 * companion object holds the event name and the set of those keys.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * pageId is nullable but has no default, so callers must pass it explicitly, even when it is null.
 * Because this is a data class, copy() can change one field and keep all the others.
 */
data class SlideshowClick(
    val dayOfWeek: String,
    val hourOfDay: Double,
    val pageId: String?,
    val premiumContent: Boolean,
    val sessionId: String,
    val sessionStartTime: Double,
    val sourceModule: String,
    val sourcePage: String,
    val adsMetricsUnitAndZone: String? = null,
    val author: String? = null,
    val buttonClicked: String? = null,
    val campaign: String? = null,
    val collection: String? = null,
    val contentId: String? = null,
    val createdDate: String? = null,
    val deviceTimeZone: Double? = null,
    val entitlements: String? = null,
    val experimentJoinList: String? = null,
    val iabContent: String? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val mobileHeadline: String? = null,
    val nodeTypes: String? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val pageTemplate: String? = null,
    val partner: String? = null,
    val payLists: String? = null,
    val physicalWeatherCondition: Double? = null,
    val provider: String? = null,
    val publishDate: String? = null,
    val regime: String? = null,
    val seoTitle: String? = null,
    val sizeCode: String? = null,
    val slideId: String? = null,
    val slideNumber: Double? = null,
    val slidesInShow: String? = null,
    val slidesViewed: Double? = null,
    val sourceElement: String? = null,
    val tagGeo: String? = null,
    val tagsKeyword: String? = null,
    val tagsStorm: String? = null,
    val teaserTitle: String? = null,
    val title: String? = null,
    val todayForecastDayTemperature: Double? = null,
    val todayForecastNightTemperature: Double? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null
) : HightouchContractEvent {
    // The getter reads the companion constant on each access, so every instance reports the same
    // fixed name.
    override val eventName: String
        get() = NAME

    // buildMap keeps insertion order, so the map iterates in the order of the property
    // declarations. A plain put always writes its key, so an unset pageId, campaign, createdDate,
    // publishDate or temperature still appears in the map with a null value. The other optional
    // fields go through the imported putIfNotNull helper instead.
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("pageId", pageId)
        put("premiumContent", premiumContent)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        putIfNotNull("adsMetricsUnitAndZone", adsMetricsUnitAndZone)
        putIfNotNull("author", author)
        putIfNotNull("buttonClicked", buttonClicked)
        // campaign uses plain put even though it defaults to null. An event built without a
        // campaign therefore still carries the "campaign" key, mapped to null.
        put("campaign", campaign)
        putIfNotNull("collection", collection)
        putIfNotNull("contentId", contentId)
        put("createdDate", createdDate)
        putIfNotNull("deviceTimeZone", deviceTimeZone)
        putIfNotNull("entitlements", entitlements)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("iabContent", iabContent)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        putIfNotNull("mobileHeadline", mobileHeadline)
        putIfNotNull("nodeTypes", nodeTypes)
        // Both observed temperatures and physicalWeatherCondition are always written, so consumers
        // can expect these keys even when the values are missing.
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        putIfNotNull("pageTemplate", pageTemplate)
        put("partner", partner)
        putIfNotNull("payLists", payLists)
        put("physicalWeatherCondition", physicalWeatherCondition)
        putIfNotNull("provider", provider)
        put("publishDate", publishDate)
        putIfNotNull("regime", regime)
        putIfNotNull("seoTitle", seoTitle)
        putIfNotNull("sizeCode", sizeCode)
        putIfNotNull("slideId", slideId)
        putIfNotNull("slideNumber", slideNumber)
        putIfNotNull("slidesInShow", slidesInShow)
        putIfNotNull("slidesViewed", slidesViewed)
        putIfNotNull("sourceElement", sourceElement)
        putIfNotNull("tagGeo", tagGeo)
        putIfNotNull("tagsKeyword", tagsKeyword)
        putIfNotNull("tagsStorm", tagsStorm)
        putIfNotNull("teaserTitle", teaserTitle)
        putIfNotNull("title", title)
        // The two forecast temperatures are also written unconditionally. For example, an event
        // created with neither value yields both keys mapped to null.
        put("todayForecastDayTemperature", todayForecastDayTemperature)
        put("todayForecastNightTemperature", todayForecastNightTemperature)
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }

    // PROPERTY_NAMES repeats the key strings that attributes() uses, one per constructor property,
    // in the same order. Nothing ties the two lists together, so renaming or adding a property
    // means editing the string in attributes() and in this set together.
    companion object {
        const val NAME: String = "slideshow-click"
        val PROPERTY_NAMES: Set<String> = setOf("dayOfWeek", "hourOfDay", "pageId", "premiumContent", "sessionId", "sessionStartTime", "sourceModule", "sourcePage", "adsMetricsUnitAndZone", "author", "buttonClicked", "campaign", "collection", "contentId", "createdDate", "deviceTimeZone", "entitlements", "experimentJoinList", "iabContent", "launchSource", "localSevere", "mobileHeadline", "nodeTypes", "observedFeelsLikeTemperature", "observedTemperature", "pageTemplate", "partner", "payLists", "physicalWeatherCondition", "provider", "publishDate", "regime", "seoTitle", "sizeCode", "slideId", "slideNumber", "slidesInShow", "slidesViewed", "sourceElement", "tagGeo", "tagsKeyword", "tagsStorm", "teaserTitle", "title", "todayForecastDayTemperature", "todayForecastNightTemperature", "wlocCity", "wlocCountry", "wlocDMA", "wlocState")
    }
}
