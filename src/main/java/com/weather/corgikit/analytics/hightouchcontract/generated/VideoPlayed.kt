/*
 * Models one "video-played" analytics event as an immutable record and turns it into a key-value
 * map for the HightouchContractEvent interface. Callers build it from the constructor, and
 * `eventName` and `attributes()` read it back. `attributes()` writes one entry per constructor
 * property, in declaration order, under a key spelled exactly like the property. The companion
 * object holds the event name that `eventName` returns and a set of the same 51 property names.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first 13 parameters have no default and must always be passed. Seven of them are non-null:
 * contentId, dayOfWeek, deviceTimeZone, hourOfDay, sessionId, sessionStartTime and
 * videoStartMethod. The other 38 default to null, so callers name only the ones they know. Numeric
 * fields, including hour and time zone, are Double, so an hour of 14 is passed as 14.0.
 */
data class VideoPlayed(
    val contentId: String,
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
    val videoStartMethod: String,
    val adClicked: Boolean? = null,
    val adCompleted: Boolean? = null,
    val adSeconds: Double? = null,
    val adStarted: Boolean? = null,
    val adWatchedSeconds: Double? = null,
    val adsMetricsUnitAndZone: String? = null,
    val aspectRatio: String? = null,
    val autoPlaySeconds: Double? = null,
    val campaign: String? = null,
    val collection: String? = null,
    val contentStarted: Boolean? = null,
    val contentWatchedSeconds: Double? = null,
    val createdDate: String? = null,
    val entitlements: String? = null,
    val evaStatus: String? = null,
    val experimentJoinList: String? = null,
    val iabContent: String? = null,
    val launchSource: String? = null,
    val liveStream: Boolean? = null,
    val muted: Double? = null,
    val partner: String? = null,
    val pillPlayed: String? = null,
    val providerName: String? = null,
    val publishDate: String? = null,
    val regime: String? = null,
    val rewind: Boolean? = null,
    val segmentViewed: String? = null,
    val tagsGeo: String? = null,
    val tagsKeyword: String? = null,
    val tagsStorm: String? = null,
    val teaserTitle: String? = null,
    val title: String? = null,
    val videoExitReason: String? = null,
    val videoLength: Double? = null,
    val videoPlayCount: Double? = null,
    val videoSource: String? = null,
    val watchedSeconds: Double? = null,
    val weatherMode: String? = null
) : HightouchContractEvent {
    // Reads the companion constant on each access, so every instance reports the same name.
    override val eventName: String
        get() = NAME

    // buildMap keeps insertion order, so the map iterates keys in constructor order. Keys written
    // with plain put are present even when their value is null. The ten keys written through the
    // imported putIfNotNull helper are left to that helper's handling of null.
    override fun attributes(): Map<String, Any?> = buildMap {
        // Plain put is used here as in most other lines. A null optional value therefore still
        // yields its key with a null value, not a missing key.
        put("contentId", contentId)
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
        put("videoStartMethod", videoStartMethod)
        put("adClicked", adClicked)
        put("adCompleted", adCompleted)
        put("adSeconds", adSeconds)
        put("adStarted", adStarted)
        put("adWatchedSeconds", adWatchedSeconds)
        put("adsMetricsUnitAndZone", adsMetricsUnitAndZone)
        put("aspectRatio", aspectRatio)
        put("autoPlaySeconds", autoPlaySeconds)
        put("campaign", campaign)
        // Collection is the first of the ten keys that use putIfNotNull. The others are
        // entitlements, evaStatus, iabContent, launchSource, muted, providerName, regime,
        // videoLength and videoSource. Changing which call a key uses can change whether a null
        // value shows up as a key.
        putIfNotNull("collection", collection)
        put("contentStarted", contentStarted)
        put("contentWatchedSeconds", contentWatchedSeconds)
        put("createdDate", createdDate)
        putIfNotNull("entitlements", entitlements)
        putIfNotNull("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("iabContent", iabContent)
        putIfNotNull("launchSource", launchSource)
        put("liveStream", liveStream)
        // Muted is typed Double, not Boolean, unlike the other flag-like fields such as rewind or
        // liveStream.
        putIfNotNull("muted", muted)
        put("partner", partner)
        put("pillPlayed", pillPlayed)
        putIfNotNull("providerName", providerName)
        put("publishDate", publishDate)
        putIfNotNull("regime", regime)
        put("rewind", rewind)
        put("segmentViewed", segmentViewed)
        put("tagsGeo", tagsGeo)
        put("tagsKeyword", tagsKeyword)
        put("tagsStorm", tagsStorm)
        put("teaserTitle", teaserTitle)
        put("title", title)
        put("videoExitReason", videoExitReason)
        putIfNotNull("videoLength", videoLength)
        put("videoPlayCount", videoPlayCount)
        putIfNotNull("videoSource", videoSource)
        put("watchedSeconds", watchedSeconds)
        put("weatherMode", weatherMode)
    }

    // Adding a constructor property means updating three places together: the parameter, its line
    // in attributes(), and its name here.
    companion object {
        const val NAME = "video-played"
        /**
         * Holds the same 51 names as the keys written by attributes(), in the same order.
         */
        val PROPERTY_NAMES = setOf(
            "contentId",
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
            "videoStartMethod",
            "adClicked",
            "adCompleted",
            "adSeconds",
            "adStarted",
            "adWatchedSeconds",
            "adsMetricsUnitAndZone",
            "aspectRatio",
            "autoPlaySeconds",
            "campaign",
            "collection",
            "contentStarted",
            "contentWatchedSeconds",
            "createdDate",
            "entitlements",
            "evaStatus",
            "experimentJoinList",
            "iabContent",
            "launchSource",
            "liveStream",
            "muted",
            "partner",
            "pillPlayed",
            "providerName",
            "publishDate",
            "regime",
            "rewind",
            "segmentViewed",
            "tagsGeo",
            "tagsKeyword",
            "tagsStorm",
            "teaserTitle",
            "title",
            "videoExitReason",
            "videoLength",
            "videoPlayCount",
            "videoSource",
            "watchedSeconds",
            "weatherMode"
        )
    }
}
