/*
 * Models one "asset-viewed" analytics event as an immutable value for the HightouchContractEvent
 * interface. Callers fill the constructor, and attributes() turns its 39 properties into a
 * key/value map under the property names. The companion supplies the event name that eventName
 * returns and a set listing every key the map can hold. The class keeps no other state, and calls
 * need no set order.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first six parameters have no default, so each call must pass them. physicalCountry must
 * still be given even though it accepts null. The other 33 parameters default to null, and the
 * data class supplies equals, hashCode and copy over all 39.
 */
data class AssetViewed(
    val dayOfWeek: String,
    val hourOfDay: Double,
    val physicalCountry: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val title: String,
    val assetMediaType: String? = null,
    val campaign: String? = null,
    val contentId: String? = null,
    val deviceTimeZone: Double? = null,
    val evaStatus: String? = null,
    val experimentJoinList: String? = null,
    val iabContent: String? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val lockedContent: Boolean? = null,
    val moduleId: String? = null,
    val modulePosition: Double? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val pageId: String? = null,
    val partner: String? = null,
    val physicalWeatherCondition: Double? = null,
    val playLists: String? = null,
    val pos: String? = null,
    val recommendationVersion: String? = null,
    val regime: String? = null,
    val seoTitle: String? = null,
    val tagsGeo: String? = null,
    val tagsKeyword: String? = null,
    val tagsStorm: String? = null,
    val teaserTitle: String? = null,
    val todayForecastDayTemperature: Double? = null,
    val todayForecastNightTemperature: Double? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null
) : HightouchContractEvent {

    /**
     * The getter returns the companion constant, so every instance reports the same name whatever
     * its field values.
     */
    override val eventName: String get() = NAME

    // Required properties are always present (possibly as null); optional ones only when set.
    override fun attributes(): Map<String, Any?> = buildMap {
        // buildMap keeps entries in insertion order, so the map follows the order of these lines.
        // The keys are spelled exactly as the property names and as the entries in PROPERTY_NAMES.
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("physicalCountry", physicalCountry)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("title", title)
        // Eighteen properties go through putIfNotNull; the other 21 use plain put.
        putIfNotNull("assetMediaType", assetMediaType)
        // campaign defaults to null but uses plain put, so its key is present even when unset; the
        // same holds for each later put line. For example, an instance built from only the six
        // required arguments yields 21 put keys, and 15 of them hold null.
        put("campaign", campaign)
        putIfNotNull("contentId", contentId)
        putIfNotNull("deviceTimeZone", deviceTimeZone)
        put("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("iabContent", iabContent)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        putIfNotNull("lockedContent", lockedContent)
        putIfNotNull("moduleId", moduleId)
        putIfNotNull("modulePosition", modulePosition)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        putIfNotNull("pageId", pageId)
        put("partner", partner)
        put("physicalWeatherCondition", physicalWeatherCondition)
        putIfNotNull("playLists", playLists)
        putIfNotNull("pos", pos)
        put("recommendationVersion", recommendationVersion)
        putIfNotNull("regime", regime)
        put("seoTitle", seoTitle)
        put("tagsGeo", tagsGeo)
        put("tagsKeyword", tagsKeyword)
        put("tagsStorm", tagsStorm)
        putIfNotNull("teaserTitle", teaserTitle)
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
         * This is the value eventName returns, so changing it renames the event for every
         * instance.
         */
        const val NAME = "asset-viewed"
        /**
         * All 39 keys are listed in constructor order, one for each property attributes() can
         * write. Adding a property means updating the constructor, attributes() and this set
         * together.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "hourOfDay",
            "physicalCountry",
            "sessionId",
            "sessionStartTime",
            "title",
            "assetMediaType",
            "campaign",
            "contentId",
            "deviceTimeZone",
            "evaStatus",
            "experimentJoinList",
            "iabContent",
            "launchSource",
            "localSevere",
            "lockedContent",
            "moduleId",
            "modulePosition",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "pageId",
            "partner",
            "physicalWeatherCondition",
            "playLists",
            "pos",
            "recommendationVersion",
            "regime",
            "seoTitle",
            "tagsGeo",
            "tagsKeyword",
            "tagsStorm",
            "teaserTitle",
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
