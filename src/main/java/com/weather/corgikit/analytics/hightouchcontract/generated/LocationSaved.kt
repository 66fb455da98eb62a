/*
 * Models the location-saved analytics event as a data class and turns it into an attribute map for
 * the HightouchContractEvent interface. attributes() writes one entry per constructor property, in
 * declaration order. Sixteen keys are written with put, so they appear even when their value is
 * null. The other sixteen go through putIfNotNull. The companion object holds the event name and
 * the full set of property keys.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/** location-saved event. */
data class LocationSaved(
    val dayOfWeek: String,
    val hourOfDay: Double,
    val physicalCountry: String?,
    val campaign: String? = null,
    val experimentJoinList: String? = null,
    val greeting: String? = null,
    val ianaTimeZone: String? = null,
    val latitude: Double? = null,
    val launchSource: String? = null,
    val localSevere: Boolean? = null,
    val locationNameFilled: String? = null,
    val locationType: String? = null,
    val longitude: Double? = null,
    val observedFeelsLikeTemperature: Double? = null,
    val observedTemperature: Double? = null,
    val partner: String? = null,
    val physicalState: String? = null,
    val physicalWeatherCondition: Double? = null,
    val postalCode: String? = null,
    val regime: String? = null,
    val saveAction: SaveAction? = null,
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
     * Returns the shared NAME constant, so every instance reports the same event name whatever its
     * field values are.
     */
    override val eventName: String
        get() = NAME

    /**
     * buildMap keeps insertion order, so the entries iterate in the order written below. For
     * example, LocationSaved("Mon", 9.0, null) still yields a physicalCountry key mapped to null,
     * because that key is written with put rather than putIfNotNull.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("dayOfWeek", dayOfWeek)
        put("hourOfDay", hourOfDay)
        put("physicalCountry", physicalCountry)
        put("campaign", campaign)
        put("experimentJoinList", experimentJoinList)
        put("greeting", greeting)
        // From here on, put and putIfNotNull are interleaved per key, so which optional fields are
        // kept as explicit nulls is decided key by key, not by position.
        putIfNotNull("ianaTimeZone", ianaTimeZone)
        putIfNotNull("latitude", latitude)
        putIfNotNull("launchSource", launchSource)
        putIfNotNull("localSevere", localSevere)
        put("locationNameFilled", locationNameFilled)
        put("locationType", locationType)
        putIfNotNull("longitude", longitude)
        put("observedFeelsLikeTemperature", observedFeelsLikeTemperature)
        put("observedTemperature", observedTemperature)
        put("partner", partner)
        put("physicalState", physicalState)
        put("physicalWeatherCondition", physicalWeatherCondition)
        putIfNotNull("postalCode", postalCode)
        putIfNotNull("regime", regime)
        // The enum itself is not stored; its wire value is. A null saveAction passes null to
        // putIfNotNull through the safe call.
        putIfNotNull("saveAction", saveAction?.wire)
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

    /**
     * Exposes the event's identity and key set without needing an instance.
     */
    companion object {
        const val NAME: String = "location-saved"
        /**
         * Holds the same 32 keys that attributes() writes. A new field needs an entry in the
         * constructor, in attributes(), and in this set to keep them aligned.
         */
        val PROPERTY_NAMES: Set<String> = setOf(
            "dayOfWeek",
            "hourOfDay",
            "physicalCountry",
            "campaign",
            "experimentJoinList",
            "greeting",
            "ianaTimeZone",
            "latitude",
            "launchSource",
            "localSevere",
            "locationNameFilled",
            "locationType",
            "longitude",
            "observedFeelsLikeTemperature",
            "observedTemperature",
            "partner",
            "physicalState",
            "physicalWeatherCondition",
            "postalCode",
            "regime",
            "saveAction",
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
