/*
 * Models one video-begin analytics event as an immutable record and turns it into the attribute
 * map that HightouchContractEvent exposes. Callers pass the required fields, such as content,
 * session, timing and play method, and may set optional ones that default to null. eventName and
 * attributes() only read those values, so there is no shared state and no call order to keep. Keys
 * in attributes() and PROPERTY_NAMES use the constructor parameter names as written.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Parameters without a default must be passed even when nullable, so adLength, pageId,
 * physicalCountry, provider and the three source fields need an explicit argument, which may be
 * null.
 */
data class VideoBegin(
    val adLength: Double?,
    val contentId: String,
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val hourOfDay: Double,
    val liveStream: Boolean,
    val pageId: String?,
    val physicalCountry: String?,
    val playMethod: PlayMethod,
    val provider: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val sourceElement: String?,
    val sourceModule: String?,
    val sourcePage: String?,
    val videoLength: Double,
    val adClicked: Boolean? = null,
    val adSkipped: Boolean? = null,
    val adWatchedLength: Double? = null,
    val campaign: String? = null,
    val createdDate: String? = null,
    val entitlements: String? = null,
    val evaStatus: String? = null,
    val experimentJoinList: String? = null,
    val iabContent: String? = null,
    val launchSource: String? = null,
    val orientation: String? = null,
    val partner: String? = null,
    val physicalState: String? = null,
    val pillPlayed: String? = null,
    val publishDate: String? = null,
    val recommendationVersion: String? = null,
    val regime: String? = null,
    val tagsGeo: String? = null,
    val tagsKeyword: String? = null,
    val tagsStorm: String? = null,
    val weatherMode: String? = null
) : HightouchContractEvent {
    /**
     * Every instance reports the same constant name, whatever its field values.
     */
    override val eventName: String
        get() = NAME

    /**
     * Builds a new map on each call, and buildMap keeps insertion order, so keys come out in the
     * order written below.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        // Plain put writes the key even when the value is null, so a null adLength still appears
        // as a key with a null value.
        put("adLength", adLength)
        put("contentId", contentId)
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("hourOfDay", hourOfDay)
        put("liveStream", liveStream)
        put("pageId", pageId)
        put("physicalCountry", physicalCountry)
        // The attribute holds the enum's wire property rather than the enum itself.
        put("playMethod", playMethod.wire)
        put("provider", provider)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceElement", sourceElement)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        put("videoLength", videoLength)
        // These seven keys, adClicked through regime, use putIfNotNull instead of put, unlike
        // every other key in this map.
        putIfNotNull("adClicked", adClicked)
        putIfNotNull("adSkipped", adSkipped)
        putIfNotNull("adWatchedLength", adWatchedLength)
        // Although campaign defaults to null, it goes through plain put, so its key is present
        // even when the caller never set it.
        put("campaign", campaign)
        put("createdDate", createdDate)
        put("entitlements", entitlements)
        putIfNotNull("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        put("iabContent", iabContent)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("orientation", orientation)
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

    companion object {
        const val NAME = "video-begin"

        /**
         * Holds the same 37 keys attributes() writes, so a new field needs updating in the
         * constructor, attributes() and this set together.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "adLength",
            "contentId",
            "dayOfWeek",
            "deviceTimeZone",
            "hourOfDay",
            "liveStream",
            "pageId",
            "physicalCountry",
            "playMethod",
            "provider",
            "sessionId",
            "sessionStartTime",
            "sourceElement",
            "sourceModule",
            "sourcePage",
            "videoLength",
            "adClicked",
            "adSkipped",
            "adWatchedLength",
            "campaign",
            "createdDate",
            "entitlements",
            "evaStatus",
            "experimentJoinList",
            "iabContent",
            "launchSource",
            "orientation",
            "partner",
            "physicalState",
            "pillPlayed",
            "publishDate",
            "recommendationVersion",
            "regime",
            "tagsGeo",
            "tagsKeyword",
            "tagsStorm",
            "weatherMode"
        )
    }
}
