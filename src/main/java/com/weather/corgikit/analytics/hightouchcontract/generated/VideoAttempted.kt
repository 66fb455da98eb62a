/*
 * Models one video-attempted analytics event as an immutable value and turns it into a key-value
 * map for the HightouchContractEvent interface. Fourteen constructor parameters have no defaults,
 * and the other nineteen default to null, so callers pass only what they know. attributes() reads
 * every field to build that map, while the companion object exposes the event name and the full
 * key set without needing an instance.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Hightouch contract event video-attempted.
 */
public data class VideoAttempted(
    public val contentId: String,
    public val dayOfWeek: String,
    public val deviceTimeZone: Double,
    public val hourOfDay: Double,
    public val liveStream: Boolean,
    public val physicalCountry: String?,
    public val playMethod: PlayMethod,
    public val provider: String?,
    public val sessionId: String,
    public val sessionStartTime: Double,
    public val sourceElement: String?,
    public val sourceModule: String?,
    public val sourcePage: String?,
    public val videoLength: Double,
    public val campaign: String? = null,
    public val createdDate: String? = null,
    public val entitlements: String? = null,
    public val evaStatus: String? = null,
    public val experimentJoinList: String? = null,
    public val iabContent: String? = null,
    public val launchSource: String? = null,
    public val orientation: String? = null,
    public val pageId: String? = null,
    public val partner: String? = null,
    public val physicalState: String? = null,
    public val pillPlayed: String? = null,
    public val publishDate: String? = null,
    public val recommendationVersion: String? = null,
    public val regime: String? = null,
    public val tagsGeo: String? = null,
    public val tagsKeyword: String? = null,
    public val tagsStorm: String? = null,
    public val weatherMode: String? = null,
) : HightouchContractEvent {
    /**
     * Same literal as NAME in the companion object but written separately, so a rename must touch
     * both.
     */
    override val eventName: String get() = "video-attempted"

    /**
     * buildMap keeps insertion order, so the map iterates in constructor order; put with a null
     * value still stores the key, so nullable fields such as physicalCountry or campaign appear as
     * keys mapped to null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
            put("contentId", contentId)
            put("dayOfWeek", dayOfWeek)
            put("deviceTimeZone", deviceTimeZone)
            put("hourOfDay", hourOfDay)
            put("liveStream", liveStream)
            put("physicalCountry", physicalCountry)
            // The playMethod object itself is not stored; only its wire value goes into the map.
            put("playMethod", playMethod.wire)
            put("provider", provider)
            put("sessionId", sessionId)
            put("sessionStartTime", sessionStartTime)
            put("sourceElement", sourceElement)
            put("sourceModule", sourceModule)
            put("sourcePage", sourcePage)
            put("videoLength", videoLength)
            put("campaign", campaign)
            put("createdDate", createdDate)
            put("entitlements", entitlements)
            // evaStatus, launchSource, orientation, pageId and regime go through putIfNotNull
            // instead of put, unlike the other nullable fields.
            putIfNotNull("evaStatus", evaStatus)
            put("experimentJoinList", experimentJoinList)
            put("iabContent", iabContent)
            putIfNotNull("launchSource", launchSource)
            putIfNotNull("orientation", orientation)
            putIfNotNull("pageId", pageId)
            put("partner", partner)
            put("physicalState", physicalState)
            put("pillPlayed", pillPlayed)
            put("publishDate", publishDate)
            put("recommendationVersion", recommendationVersion)
            putIfNotNull("regime", regime)
            put("tagsGeo", tagsGeo)
            put("tagsKeyword", tagsKeyword)
            put("tagsStorm", tagsStorm)
            put("weatherMode", weatherMode)
        }

    public companion object {
        /**
         * Lets code name the event without building an instance; it must stay equal to eventName.
         */
        public const val NAME: String = "video-attempted"

        /**
         * Holds the same 33 keys that attributes() writes, in the same order, so adding a
         * constructor field means updating the field, attributes() and this set together.
         */
        public val PROPERTY_NAMES: Set<String> = setOf(
            "contentId",
            "dayOfWeek",
            "deviceTimeZone",
            "hourOfDay",
            "liveStream",
            "physicalCountry",
            "playMethod",
            "provider",
            "sessionId",
            "sessionStartTime",
            "sourceElement",
            "sourceModule",
            "sourcePage",
            "videoLength",
            "campaign",
            "createdDate",
            "entitlements",
            "evaStatus",
            "experimentJoinList",
            "iabContent",
            "launchSource",
            "orientation",
            "pageId",
            "partner",
            "physicalState",
            "pillPlayed",
            "publishDate",
            "recommendationVersion",
            "regime",
            "tagsGeo",
            "tagsKeyword",
            "tagsStorm",
            "weatherMode",
        )
    }
}
