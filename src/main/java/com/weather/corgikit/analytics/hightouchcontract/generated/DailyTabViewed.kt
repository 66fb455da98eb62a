/*
 * Holds the fields of one "daily_tab_viewed" analytics event and turns them into a name plus an
 * attribute map keyed by wire names. attributes() puts all nineteen fields, and PROPERTY_NAMES
 * lists the same nineteen keys.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

data class DailyTabViewed(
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
    override val eventName: String
        get() = NAME

    /**
     * Optional fields that are null still go in as entries with null values, so the map always has
     * all nineteen keys; buildMap keeps them in insertion order.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        // This is the only snake_case key; every other key matches its property name, and
        // PROPERTY_NAMES uses the same spelling.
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
        const val NAME = "daily_tab_viewed"

        /**
         * Keep this set in step with the keys written by attributes(). A new field has to be added
         * in both places.
         */
        val PROPERTY_NAMES = setOf(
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
