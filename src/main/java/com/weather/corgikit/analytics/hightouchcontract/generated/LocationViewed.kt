/*
 * Holds the fields of one location-viewed analytics event and turns them into a map from contract
 * key to value, reported under a fixed event name. dayOfWeek and hourOfDay are required and
 * non-null, physicalCountry must be passed but may be null, and every other field defaults to
 * null. attributes() reads the fields into a map keyed by contract names. PROPERTY_NAMES repeats
 * the same 32 keys as a set.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * Typed representation of the `location-viewed` analytics event.
 */
data class LocationViewed(
    val dayOfWeek: String,
    val hourOfDay: Double,
    val physicalCountry: String?,
    val activePillPostChange: String? = null,
    val campaign: String? = null,
    val experimentJoinList: String? = null,
    val greeting: String? = null,
    val ianaTimeZone: String? = null,
    val latitude: Double? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val longitude: Double? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val partner: String? = null,
    val physicalState: String? = null,
    val physicalWeatherCondition: Double? = null,
    val platform: String? = null,
    val postalCode: String? = null,
    val previousPill: String? = null,
    val regime: String? = null,
    val selectedLocationType: String? = null,
    val sessionId: String? = null,
    val sessionStartTime: Double? = null,
    val todayForecastDayTemperature: Double? = null,
    val todayForecastNightTemperature: Double? = null,
    val type: String? = null,
    val weatherMode: String? = null,
    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDMA: String? = null,
    val wlocState: String? = null,
) : HightouchContractEvent {
    /**
     * Reads the companion constant, so every instance reports the same name whatever its field
     * values.
     */
    override val eventName: String
        get() = NAME

    /**
     * Fields written with plain put always produce a key, even when the value is null, so the map
     * carries an explicit null entry. Fields written through putIfNotNull are left to that helper
     * instead. Moving a field from one call to the other changes the shape of the map.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("physicalCountry", physicalCountry)
        // This key differs from the property name because the contract spells it with hyphens, as
        // with previous-pill below. PROPERTY_NAMES uses the same hyphenated spelling.
        put("active-pill-post-change", activePillPostChange)
        put("campaign", campaign)
        put("experimentJoinList", experimentJoinList)
        put("greeting", greeting)
        // From here the two null-handling styles alternate field by field, so check each line
        // rather than assuming a rule for a block.
        putIfNotNull("ianaTimeZone", ianaTimeZone)
        putIfNotNull("latitude", latitude)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        putIfNotNull("longitude", longitude)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("partner", partner)
        put("physicalState", physicalState)
        put("physicalWeatherCondition", physicalWeatherCondition)
        put("platform", platform)
        putIfNotNull("postalCode", postalCode)
        put("previous-pill", previousPill)
        putIfNotNull("regime", regime)
        putIfNotNull("selectedLocationType", selectedLocationType)
        putIfNotNull("sessionId", sessionId)
        putIfNotNull("sessionStartTime", sessionStartTime)
        put("todayForecastDayTemperature", todayForecastDayTemperature)
        put("todayForecastNightTemperature", todayForecastNightTemperature)
        putIfNotNull("type", type)
        put("weatherMode", weatherMode)
        putIfNotNull("wlocCity", wlocCity)
        putIfNotNull("wlocCountry", wlocCountry)
        putIfNotNull("wlocDMA", wlocDMA)
        putIfNotNull("wlocState", wlocState)
    }

    companion object {
        const val NAME: String = "location-viewed"

        /**
         * Holds exactly the 32 keys attributes() writes, in contract spelling and in the same
         * order. When a field is added or renamed, this set, the constructor and attributes() all
         * need the same key.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "hourOfDay",
            "physicalCountry",
            "active-pill-post-change",
            "campaign",
            "experimentJoinList",
            "greeting",
            "ianaTimeZone",
            "latitude",
            "launchSource",
            "localSevere",
            "longitude",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "partner",
            "physicalState",
            "physicalWeatherCondition",
            "platform",
            "postalCode",
            "previous-pill",
            "regime",
            "selectedLocationType",
            "sessionId",
            "sessionStartTime",
            "todayForecastDayTemperature",
            "todayForecastNightTemperature",
            "type",
            "weatherMode",
            "wlocCity",
            "wlocCountry",
            "wlocDMA",
            "wlocState",
        )
    }
}
