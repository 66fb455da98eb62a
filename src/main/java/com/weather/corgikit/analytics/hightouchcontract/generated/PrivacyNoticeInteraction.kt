/*
 * Describes one privacy-notice interaction as an analytics event and turns it into a name plus an
 * attribute map. Six constructor values are required. The other twenty default to null, so callers
 * only pass what they know. The event name comes from the companion constant. attributes() emits
 * one key per property, matching PROPERTY_NAMES.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Privacy Notice Interaction — event name `privacy-notice-interaction`.
 */
data class PrivacyNoticeInteraction(
    val interactionType: InteractionType,
    val locale: String,
    val noticeType: NoticeType,
    val noticeVersionId: String,
    val regime: String,
    val sessionId: String,
    val campaign: String? = null,
    val dayOfWeek: String? = null,
    val deviceTimeZone: Double? = null,
    val dismissMethod: DismissMethod? = null,
    val evaStatus: String? = null,
    val experimentJoinList: String? = null,
    val hourOfDay: Double? = null,
    val interactionElement: InteractionElement? = null,
    val launchSource: String? = null,
    val linkTarget: LinkTarget? = null,
    val pageId: String? = null,
    val partner: String? = null,
    val physicalCountry: String? = null,
    val physicalState: String? = null,
    val sessionStartTime: Double? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null,
) : HightouchContractEvent {
    /**
     * Delegates to the companion constant, so every instance reports the same name, and code
     * without an instance can read it as PrivacyNoticeInteraction.NAME.
     */
    override val eventName: String get() = NAME

    /**
     * buildMap keeps insertion order, so the keys come out in the order of these calls.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        // Enum-typed values are stored as their wire form rather than the enum object itself.
        put("interactionType", interactionType.wire)
        put("locale", locale)
        put("noticeType", noticeType.wire)
        put("noticeVersionId", noticeVersionId)
        put("regime", regime)
        put("sessionId", sessionId)
        // A plain put keeps the key even when the value is null, so a missing campaign still
        // appears as "campaign" mapped to null.
        put("campaign", campaign)
        // dayOfWeek, deviceTimeZone, hourOfDay and sessionStartTime go through putIfNotNull
        // instead of put.
        putIfNotNull("dayOfWeek", dayOfWeek)
        putIfNotNull("deviceTimeZone", deviceTimeZone)
        // The safe call turns a null dismissMethod into a null value under the key.
        put("dismissMethod", dismissMethod?.wire)
        put("evaStatus", evaStatus)
        put("experimentJoinList", experimentJoinList)
        putIfNotNull("hourOfDay", hourOfDay)
        put("interactionElement", interactionElement?.wire)
        put("launchSource", launchSource)
        put("linkTarget", linkTarget?.wire)
        put("pageId", pageId)
        put("partner", partner)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        putIfNotNull("sessionStartTime", sessionStartTime)
        put("weatherMode", weatherMode)
        put("wlocCity", wlocCity)
        put("wlocCountry", wlocCountry)
        put("wlocDMA", wlocDMA)
        put("wlocState", wlocState)
    }

    /**
     * PROPERTY_NAMES holds the same 26 keys that attributes() writes, so a new property must be
     * added in both places.
     */
    companion object {
        const val NAME = "privacy-notice-interaction"

        /** Names of all declared properties. */
        val PROPERTY_NAMES: Set<String> = setOf(
            "interactionType",
            "locale",
            "noticeType",
            "noticeVersionId",
            "regime",
            "sessionId",
            "campaign",
            "dayOfWeek",
            "deviceTimeZone",
            "dismissMethod",
            "evaStatus",
            "experimentJoinList",
            "hourOfDay",
            "interactionElement",
            "launchSource",
            "linkTarget",
            "pageId",
            "partner",
            "physicalCountry",
            "physicalState",
            "sessionStartTime",
            "weatherMode",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState",
        )
    }
}
