/*
 * Holds the full set of optional request settings for a weather data query and flattens them into
 * string query parameters. Every field except dataTypes and isToday is private, so toParamMap is
 * the only way callers read the values, and it is internal. toString builds on that same map, so
 * any key added to or dropped from toParamMap also shows up in or disappears from the printed
 * form. dataTypes never enters the map and appears only in toString.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable

/**
 * Request parameters for weather data queries, turned into a flat map of query parameters.
 */
@Serializable
class WeatherParams(
    private val dataTypes: List<WeatherDataType>,
    private val geocode: String? = null,
    private val language: String,
    private val units: String,
    private val placeId: String? = null,
    private val postalKey: String? = null,
    private val iataCode: String? = null,
    private val icaoCode: String? = null,
    private val postalCode: String? = null,
    private val countryCode: String? = null,
    private val tz: String? = null,
    private val deviceDate: String? = null,
    private val mockDate: String? = null,
    private val days: String? = null,
    private val duration: String? = null,
    private val year: String? = null,
    private val deviceHour: Int? = null,
    private val conditionType: String? = null,
    private val numberOfDays: Int? = null,
    private val premium: Boolean? = null,
    private val assetId: String? = null,
    private val articleUrl: String? = null,
    private val fallbackCMQS: String? = null,
    private val platform: String? = null,
    private val contentType: String? = null,
    private val maxHours: Boolean? = null,
    private val insightType: String? = null,
    private val par: String? = null,
    private val segments: Map<String, String>? = null,
    private val alertId: String? = null,
    private val placeIds: List<String>? = null,
    private val geocodes: List<String>? = null,
    private val icaoCodes: String? = null,
    private val iataCodes: String? = null,
    private val upsxIsRegistered: Boolean? = null,
    private val activity: String? = null,
    private val startson: String? = null,
    private val durationmin: String? = null,
    private val activitydurmin: String? = null,
    private val windowdurmin: String? = null,
    private val windowstartutc: String? = null,
    // Calendar Weather Query additions
    private val sort: String? = null,
    // Storm
    private val overrideStormId: String? = null,
    // Nearby Storms
    private val viewedPlaceId: String? = null,
    private val viewedGeocode: String? = null,
    private val limitDistance: Int? = null,
    private val extendedLimitDistance: Int? = null,
    private val stormFilter: String? = null,
    // Daily Briefing
    private val deviceLanguage: String? = null,
    private val upsxUnitsPreference: String? = null,
    val isToday: Boolean? = null,
    // Video
    private val requestedVideoId: String? = null,
    private val requestedVideoUrl: String? = null,
    private val defaultSelectedList: String? = null,
    // SMWW
    private val adTargeting: String? = null,
    // KF Fallback Queries
    private val listForButtons: String? = null,
    private val maxAssets: Int? = null,
    private val channel: String? = null,
    private val territory: String? = null,
    // Location Alerts
    private val radius: Double? = null,
    private val location: String? = null,
    private val hasMold: Boolean? = null,
    private val viewedLocationAdminDistrict: String? = null,
    private val labels: String? = null,
    // CMS Module
    private val assetIdBreakingLocal: String? = null,
    private val assetIdPremium: String? = null,
    private val assetIdTrending: String? = null,
    private val assetIdBreakingNational: String? = null,
    private val limitBreaking: Int? = null,
    private val limitLocal: Int? = null,
    private val limitPremium: Int? = null,
    private val limitTrending: Int? = null,
    private val limitBreakingNational: Int? = null,
    private val limitRecommended: Int? = null,
    // Generic
    private val minAmount: Int? = null,
    private val filter: String? = null,
    private val minLength: Int? = null,
    private val startIndex: Int? = null,
    private val length: Int? = null,
    // Style settings request for 3pw
    private val userInterests: String? = null,
    private val customColorPalette: String? = null,
    // Api Key
    private val apiKey: String? = null,
    // Mock constants
    private val allowedNulls: Boolean? = null,
    private val selectedDates: String? = null,
    private val mockData: String? = null
) {
    // Builds a new map on every call and never changes the instance. A field that is null adds no
    // key at all, so the server sees it as absent rather than blank.
    internal fun toParamMap(): Map<String, String> {
        // mutableMapOf keeps insertion order, so the keys come out in the order of the put calls
        // below. Both callers and toString can rely on that order.
        val map = mutableMapOf<String, String>()

        // Adds only values that are set.
        fun put(key: String, value: Any?) {
            // Null is the only value skipped here. An empty string or zero is still sent, for
            // example tz = "" becomes the entry "tz" to "".
            if (value != null) {
                // Values become text through toString, so deviceHour 7 becomes "7", premium true
                // becomes "true" and radius 5 becomes "5.0".
                map[key] = value.toString()
            }
        }

        // When geocode is null, the key is left out and the server gets no location from this
        // field. Other location fields such as placeId or postalKey may carry it instead.
        put("geocode", geocode)
        // language and units are non-null constructor parameters, so these two keys are always
        // present in the result.
        put("language", language)
        put("units", units)
        put("placeId", placeId)
        put("postalKey", postalKey)
        put("iataCode", iataCode)
        put("icaoCode", icaoCode)
        put("postalCode", postalCode)
        put("countryCode", countryCode)
        put("tz", tz)
        put("deviceDate", deviceDate)
        put("mockDate", mockDate)
        put("days", days)
        put("duration", duration)
        put("year", year)
        // Int and Boolean fields pass through the same put as strings. No separate formatting step
        // exists for them.
        put("deviceHour", deviceHour)
        put("conditionType", conditionType)
        put("numberOfDays", numberOfDays)
        put("premium", premium)
        put("assetId", assetId)
        put("articleUrl", articleUrl)
        put("fallbackCMQS", fallbackCMQS)
        put("platform", platform)
        put("contentType", contentType)
        put("maxHours", maxHours)
        put("insightType", insightType)
        put("par", par)
        // Empty collections are left out instead of being sent as empty JSON.
        put("segments", segments?.takeIf { it.isNotEmpty() }?.toCanonicalJson())
        put("alertId", alertId)
        // takeIf turns an empty list into null, so emptyList() adds no key, the same as passing
        // null. Only a non-empty list reaches toCanonicalJsonArray.
        put("placeIds", placeIds?.takeIf { it.isNotEmpty() }?.toCanonicalJsonArray())
        put("geocodes", geocodes?.takeIf { it.isNotEmpty() }?.toCanonicalJsonArray())
        // icaoCodes and iataCodes are single strings and are sent exactly as given. They do not go
        // through the JSON array path used for placeIds and geocodes.
        put("icaoCodes", icaoCodes)
        put("iataCodes", iataCodes)
        put("upsxIsRegistered", upsxIsRegistered)
        put("activity", activity)
        put("startson", startson)
        put("durationmin", durationmin)
        put("activitydurmin", activitydurmin)
        put("windowdurmin", windowdurmin)
        put("windowstartutc", windowstartutc)
        put("sort", sort)
        put("overrideStormId", overrideStormId)
        put("viewedPlaceId", viewedPlaceId)
        put("viewedGeocode", viewedGeocode)
        put("limitDistance", limitDistance)
        put("extendedLimitDistance", extendedLimitDistance)
        put("stormFilter", stormFilter)
        put("deviceLanguage", deviceLanguage)
        put("upsxUnitsPreference", upsxUnitsPreference)
        // isToday is public, but it is still sent here under the same rule as the private fields.
        put("isToday", isToday)
        put("requestedVideoId", requestedVideoId)
        put("requestedVideoUrl", requestedVideoUrl)
        put("defaultSelectedList", defaultSelectedList)
        put("adTargeting", adTargeting)
        put("listForButtons", listForButtons)
        put("maxAssets", maxAssets)
        put("channel", channel)
        put("territory", territory)
        // radius is a Double, so whole numbers keep a trailing ".0" in the query text.
        put("radius", radius)
        put("location", location)
        put("hasMold", hasMold)
        put("viewedLocationAdminDistrict", viewedLocationAdminDistrict)
        put("labels", labels)
        put("assetIdBreakingLocal", assetIdBreakingLocal)
        put("assetIdPremium", assetIdPremium)
        put("assetIdTrending", assetIdTrending)
        put("assetIdBreakingNational", assetIdBreakingNational)
        put("limitBreaking", limitBreaking)
        put("limitLocal", limitLocal)
        put("limitPremium", limitPremium)
        put("limitTrending", limitTrending)
        put("limitBreakingNational", limitBreakingNational)
        put("limitRecommended", limitRecommended)
        put("minAmount", minAmount)
        put("filter", filter)
        put("minLength", minLength)
        put("startIndex", startIndex)
        put("length", length)
        put("userInterests", userInterests)
        put("customColorPalette", customColorPalette)
        // The real API key goes into the map, so anything that logs this map directly exposes the
        // key. Only toString masks it.
        put("apiKey", apiKey)
        put("allowedNulls", allowedNulls)
        put("selectedDates", selectedDates)
        put("mockData", mockData)
        // The mutable map is handed back under the read-only Map type, and nothing keeps a
        // reference to it afterwards.
        return map
    }

    override fun toString(): String {
        // Sorting by the lowercased key gives a stable, case-insensitive order for output, for
        // example "iataCode" before "iataCodes" before "icaoCode". toMap and toMutableMap keep
        // that sorted order.
        val mutableParams = toParamMap().toList().sortedBy { it.first.lowercase() }.toMap().toMutableMap()
        // Keep the API key out of the printed output.
        if (mutableParams.containsKey("apiKey")) {
            mutableParams["apiKey"] = "***"
        }
        // dataTypes is listed by each entry's serverName rather than by its own toString.
        return "WeatherParams(dataTypes=${dataTypes.map { it.serverName }}, params=$mutableParams)"
    }
}
