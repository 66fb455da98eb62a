/*
 * Builds the attribute payload for the "ad-started" analytics contract event. Callers fill the
 * constructor: the first fifteen parameters have no default, though several of them accept null,
 * and the last nineteen default to null. attributes() turns each field into one map entry keyed by
 * the property name, and eventName reports the companion's NAME. Each field is written either with
 * put or with putIfNotNull, and PROPERTY_NAMES lists the same 34 keys that attributes() writes.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Analytics contract event sent when an ad starts playing.
 */
data class AdStarted(
    val contentId: String,
    val dayOfWeek: String,
    val deviceTimeZone: Double,
    val hourOfDay: Double,
    val liveStream: Boolean,
    val pageId: String?,
    val physicalCountry: String?,
    val physicalState: String?,
    val sessionId: String,
    val sessionStartTime: Double,
    val sourceElement: String?,
    val sourceModule: String?,
    val sourcePage: String?,
    val videoSource: String,
    val videoStartMethod: String,
    val campaign: String? = null,
    val collection: String? = null,
    val createdDate: String? = null,
    val entitlements: String? = null,
    val evaStatus: String? = null,
    val experimentJoinList: String? = null,
    val iabContent: String? = null,
    val launchSource: String? = null,
    val muted: Double? = null,
    val partner: String? = null,
    val pillPlayed: String? = null,
    val providerName: String? = null,
    val publishDate: String? = null,
    val regime: String? = null,
    val tagsGeo: String? = null,
    val tagsKeyword: String? = null,
    val tagsStorm: String? = null,
    val videoLength: Double? = null,
    val weatherMode: String? = null,
) : HightouchContractEvent {
    /**
     * This is computed from the constant, so every instance reports the same name whatever its
     * field values are.
     */
    override val eventName: String
        get() = NAME

    /**
     * buildMap keeps insertion order, so keys come out in constructor order. A plain put still
     * stores a key whose value is null. For example, campaign = null yields the entry "campaign"
     * -> null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("contentId", contentId)
        put("dayOfWeek", dayOfWeek)
        put("deviceTimeZone", deviceTimeZone)
        put("hourOfDay", hourOfDay)
        put("liveStream", liveStream)
        // pageId must be passed explicitly but may be null, and put records it either way.
        put("pageId", pageId)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("sourceElement", sourceElement)
        put("sourceModule", sourceModule)
        put("sourcePage", sourcePage)
        put("videoSource", videoSource)
        put("videoStartMethod", videoStartMethod)
        put("campaign", campaign)
        // collection goes through putIfNotNull while campaign above uses put. When adding a field,
        // pick the call that matches how the contract treats its absence.
        putIfNotNull("collection", collection)
        put("createdDate", createdDate)
        putIfNotNull("entitlements", entitlements)
        put("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("iabContent", iabContent)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("muted", muted)
        put("partner", partner)
        put("pillPlayed", pillPlayed)
        putIfNotNull("providerName", providerName)
        put("publishDate", publishDate)
        putIfNotNull("regime", regime)
        put("tagsGeo", tagsGeo)
        put("tagsKeyword", tagsKeyword)
        put("tagsStorm", tagsStorm)
        putIfNotNull("videoLength", videoLength)
        put("weatherMode", weatherMode)
    }

    /**
     * PROPERTY_NAMES must stay in step with the keys in attributes(). A key added to one list only
     * will put the two out of sync.
     */
    companion object {
        const val NAME = "ad-started"

        /** Every property name declared by this event. */
        val PROPERTY_NAMES: Set<String> = setOf(
            "contentId", "dayOfWeek", "deviceTimeZone", "hourOfDay", "liveStream", "pageId", "physicalCountry", "physicalState", "sessionId", "sessionStartTime", "sourceElement", "sourceModule", "sourcePage", "videoSource", "videoStartMethod", "campaign", "collection", "createdDate", "entitlements", "evaStatus", "experimentJoinList", "iabContent", "launchSource", "muted", "partner", "pillPlayed", "providerName", "publishDate", "regime", "tagsGeo", "tagsKeyword", "tagsStorm", "videoLength", "weatherMode",
        )
    }
}
