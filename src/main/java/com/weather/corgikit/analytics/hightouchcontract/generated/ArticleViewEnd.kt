/*
 * A data record for the analytics event that ends an article view, which turns its fields into a
 * name-keyed map for HightouchContractEvent. Nine constructor values have no default, and three of
 * those may be null. The rest default to null. Every property is reported under its own name, and
 * the enum articleExitReason is reported by its wire value.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

/**
 * Analytics event sent when an article view ends.
 *
 * Enum properties are reported in [attributes] by their wire value.
 */
public data class ArticleViewEnd(
    public val articleViewId: String,
    public val contentId: String,
    public val dayOfWeek: String,
    public val hourOfDay: Double,
    public val pageId: String?,
    public val physicalCountry: String?,
    public val physicalState: String?,
    public val sessionId: String,
    public val sessionStartTime: Double,
    public val articleExitReason: ArticleExitReason? = null,
    public val campaign: String? = null,
    public val deviceTimeZone: Double? = null,
    public val endTime: Double? = null,
    public val experimentJoinList: String? = null,
    public val launchSource: String? = null,
    public val partner: String? = null,
    public val regime: String? = null,
    public val sourceElement: String? = null,
    public val sourceModule: String? = null,
    public val sourcePage: String? = null,
    public val timeOnArticle: Double? = null,
    public val weatherMode: String? = null,
    public val wlocCity: String? = null,
    public val wlocCountry: String? = null,
    public val wlocDMA: String? = null,
    public val wlocState: String? = null,
) : HightouchContractEvent {
    /**
     * The getter returns the companion constant, so every instance reports the same event name
     * whatever its field values.
     */
    override val eventName: String get() = NAME

    /**
     * Null properties are still put as entries, so the map always holds all 26 keys. buildMap
     * keeps insertion order, so keys come out in the order listed here.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("articleViewId", articleViewId)
        put("contentId", contentId)
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("pageId", pageId)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        // The safe call maps a missing reason to a null entry. Otherwise the map gets the enum's
        // wire value, not the enum object or its name.
        put("articleExitReason", articleExitReason?.wire)
        put("campaign", campaign)
        put("deviceTimeZone", deviceTimeZone)
        put("endTime", endTime)
        put("experimentJoinList", experimentJoinList)
        put("launchSource", launchSource)
        put("partner", partner)
        put("regime", regime)
        put("sourceElement", sourceElement)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        put("timeOnArticle", timeOnArticle)
        put("weatherMode", weatherMode)
        put("wlocCity", wlocCity)
        put("wlocCountry", wlocCountry)
        put("wlocDMA", wlocDMA)
        put("wlocState", wlocState)
    }

    public companion object {
        public const val NAME: String = "article-view-end"

        /**
         * These 26 names equal the keys that attributes() puts. A new property has to be added to
         * the constructor, to attributes() and to this set together, or they fall out of step.
         */
        public val PROPERTY_NAMES: Set<String> = setOf(
            "articleViewId",
            "contentId",
            "dayOfWeek",
            "hourOfDay",
            "pageId",
            "physicalCountry",
            "physicalState",
            "sessionId",
            "sessionStartTime",
            "articleExitReason",
            "campaign",
            "deviceTimeZone",
            "endTime",
            "experimentJoinList",
            "launchSource",
            "partner",
            "regime",
            "sourceElement",
            "sourceModule",
            "sourcePage",
            "timeOnArticle",
            "weatherMode",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState",
        )
    }
}
