/*
 * Describes one analytics event for viewing the hourly tab as a data class that implements
 * HightouchContractEvent. attributes() turns the fields into a map from wire key to value, and
 * eventName supplies the constant event name. PROPERTY_NAMES lists the same keys that attributes()
 * writes, so a change to one needs the matching change to the other.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

/**
 * The first five fields have no default and must be given; the rest default to null.
 */
data class HourlyTabViewed(
    val dayOfWeek: String,
    val hasPageHeader: Boolean,
    val hourOfDay: Double,
    val sessionId: String,
    val sessionStartTime: Double,
    val campaign: String? = null,
    val deviceTimeZone: Double? = null,
    val experimentJoinList: String? = null,
    val launchSource: String? = null,
    val pageId: String? = null,
    val partner: String? = null,
    val physicalCountry: String? = null,
    val physicalState: String? = null,
    val regime: String? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null,
) : HightouchContractEvent {

    /**
     * A getter that returns the constant NAME, so every instance reports the same event name.
     */
    override val eventName: String get() = NAME

    /**
     * Puts a key for every field, even when the value is null, so the map always holds 19 entries.
     * For example, campaign left unset still appears as "campaign" mapped to null.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        // Only this key uses snake case on the wire, while its property name is camelCase.
        put("has_page_header", hasPageHeader)
        put("hourOfDay", hourOfDay)
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("campaign", campaign)
        put("deviceTimeZone", deviceTimeZone)
        put("experimentJoinList", experimentJoinList)
        put("launchSource", launchSource)
        put("pageId", pageId)
        put("partner", partner)
        put("physicalCountry", physicalCountry)
        put("physicalState", physicalState)
        put("regime", regime)
        put("weatherMode", weatherMode)
        put("wlocCity", wlocCity)
        put("wlocCountry", wlocCountry)
        put("wlocDMA", wlocDMA)
        put("wlocState", wlocState)
    }

    companion object {
        const val NAME: String = "hourly_tab_viewed"
        /**
         * Holds the 19 keys that attributes() writes, including the snake-case "has_page_header".
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "has_page_header",
            "hourOfDay",
            "sessionId",
            "sessionStartTime",
            "campaign",
            "deviceTimeZone",
            "experimentJoinList",
            "launchSource",
            "pageId",
            "partner",
            "physicalCountry",
            "physicalState",
            "regime",
            "weatherMode",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState",
        )
    }
}
