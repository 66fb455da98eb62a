/*
 * Models a content link click analytics event as typed fields and exposes it through
 * HightouchContractEvent as an event name plus a name-keyed attribute map. Both eventName and
 * attributes() read only this object's values, so each instance gives the same output on every
 * call.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

/**
 * The first four fields are required; every other field defaults to null when omitted.
 */
data class ContentLinkClick(
    val dayOfWeek: String,
    val hourOfDay: Double,
    val sessionId: String,
    val sessionStartTime: Double,
    val campaign: String? = null,
    val deviceTimeZone: Double? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val linkType: String? = null,
    val linkURL: String? = null,
    val moduleId: String? = null,
    val pageId: String? = null,
    val partner: String? = null,
    val physicalCountry: String? = null,
    val physicalState: String? = null,
    val providerName: String? = null,
    val regime: String? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null
) : HightouchContractEvent {

    override val eventName: String
        get() = NAME

    /**
     * Puts every property under its own name, nulls included, so the map always holds all 22 keys
     * in declaration order. An event built with only the required fields still maps "campaign" to
     * null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        put("deviceTimeZone", deviceTimeZone)
        put("experimentJoinList", experimentJoinList)
        put("launchSource", launchSource)
        put("linkType", linkType)
        put("linkURL", linkURL)
        put("moduleId", moduleId)
        put("pageId", pageId)
        put("partner", partner)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("providerName", providerName)
        put("regime", regime)
        put("weatherMode", weatherMode)
        put("wlocCity", wlocCity)
        put("wlocCountry", wlocCountry)
        put("wlocDMA", wlocDMA)
        put("wlocState", wlocState)
    }

    companion object {
        const val NAME: String = "content-link-click"
        /**
         * Lists exactly the keys written by attributes(); a new field needs adding to the
         * constructor, attributes() and this set together.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek", "hourOfDay", "sessionId", "sessionStartTime", "campaign", "deviceTimeZone",
            "experimentJoinList", "launchSource", "linkType", "linkURL", "moduleId", "pageId",
            "partner", "physicalCountry", "physicalState", "providerName", "regime", "weatherMode",
            "wlocCity", "wlocCountry", "wlocDMA", "wlocState"
        )
    }
}
