/*
 * Collects the optional settings of one SDUI data request and turns them into string query
 * parameters. The constructor holds every value, with only language and units given non-null
 * defaults. toParamMap flattens the non-null values into a map keyed by the property names.
 * toString reuses that map, sorted and with the API key masked, so a logged instance shows the
 * same keys a request would carry. The dataTypes list is kept out of the parameter map.
 */
package com.weather.sdui.kit

/**
 * Parameters for SDUI data requests.
 *
 * All fields are optional to support different component requirements.
 *
 * @param dataTypes List of data types to fetch
 * @param language Language tag, "en-US" by default
 * @param units Units code, "e" by default
 * @param apiKey API key; masked in [toString]
 */
data class SduiParams(
    val dataTypes: List<SduiDataType> = emptyList(),
    val geocode: String? = null,
    val language: String = "en-US",
    val units: String = "e",
    val placeId: String? = null,
    val postalKey: String? = null,
    val iataCode: String? = null,
    val icaoCode: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
    val tz: String? = null,
    val deviceDate: String? = null,
    val mockDate: String? = null,
    val days: String? = null,
    val duration: String? = null,
    val year: String? = null,
    val deviceHour: Int? = null,
    val conditionType: String? = null,
    val numberOfDays: Int? = null,
    val premium: Boolean? = null,
    val assetId: String? = null,
    val articleUrl: String? = null,
    val fallbackCMQS: String? = null,
    val platform: String? = null,
    val contentType: String? = null,
    val insightType: String? = null,
    val par: String? = null,
    val alertId: String? = null,
    val placeIds: String? = null,
    val geocodes: String? = null,
    val icaoCodes: String? = null,
    val upsxIsRegistered: Boolean? = null,
    val activity: String? = null,
    val startson: String? = null,
    val durationmin: String? = null,
    val activitydurmin: String? = null,
    val windowdurmin: String? = null,
    val windowstartutc: String? = null,
    val sort: String? = null,
    val overrideStormId: String? = null,
    val viewedPlaceId: String? = null,
    val viewedGeocode: String? = null,
    val limitDistance: Int? = null,
    val extendedLimitDistance: Int? = null,
    val stormFilter: String? = null,
    val deviceLanguage: String? = null,
    val upsxUnitsPreference: String? = null,
    val isToday: Boolean? = null,
    val requestedVideoId: String? = null,
    val requestedVideoUrl: String? = null,
    val defaultSelectedList: String? = null,
    val adTargeting: String? = null,
    val listForButtons: String? = null,
    val maxAssets: Int? = null,
    val channel: String? = null,
    val territory: String? = null,
    val radius: Double? = null,
    val location: String? = null,
    val hasMold: Boolean? = null,
    val viewedLocationAdminDistrict: String? = null,
    val labels: String? = null,
    val assetIdBreakingLocal: String? = null,
    val assetIdPremium: String? = null,
    val assetIdTrending: String? = null,
    val assetIdBreakingNational: String? = null,
    val limitBreaking: Int? = null,
    val limitLocal: Int? = null,
    val limitPremium: Int? = null,
    val limitTrending: Int? = null,
    val limitBreakingNational: Int? = null,
    val limitRecommended: Int? = null,
    val minAmount: Int? = null,
    val filter: String? = null,
    val minLength: Int? = null,
    val startIndex: Int? = null,
    val length: Int? = null,
    val userInterests: String? = null,
    val customColorPalette: String? = null,
    val apiKey: String? = null,
    val allowedNulls: Boolean? = null,
    val selectedDates: String? = null,
    val mockData: String? = null
) {
    // Skips null values and turns every other value into text with its own toString. An Int 3
    // becomes "3", a Boolean false becomes "false", and a Double 2.5 becomes "2.5".
    private fun MutableMap<String, String>.putIfNotNull(key: String, value: Any?) {
        value?.let { put(key, it.toString()) }
    }

    /**
     * Converts this SduiParams instance to a Map of query parameters.
     *
     * This method only includes non-null parameters in the resulting map.
     *
     * @return Map<String, String> containing all non-null parameters as key-value pairs.
     */
    internal fun toParamMap(): Map<String, String> = buildMap {
        // The map is built in the order of these calls, and each key is spelled exactly like its
        // property. dataTypes is not added anywhere, so callers must handle it apart from this
        // map.
        putIfNotNull("geocode", geocode)
        // language and units are non-nullable, so these two entries are always present. With all
        // defaults the map is exactly {language=en-US, units=e}.
        putIfNotNull("language", language)
        putIfNotNull("units", units)
        putIfNotNull("placeId", placeId)
        putIfNotNull("postalKey", postalKey)
        putIfNotNull("iataCode", iataCode)
        putIfNotNull("icaoCode", icaoCode)
        putIfNotNull("postalCode", postalCode)
        putIfNotNull("countryCode", countryCode)
        putIfNotNull("tz", tz)
        putIfNotNull("deviceDate", deviceDate)
        putIfNotNull("mockDate", mockDate)
        putIfNotNull("days", days)
        putIfNotNull("duration", duration)
        putIfNotNull("year", year)
        // deviceHour is an Int and becomes its decimal text, so 14 is sent as "14".
        putIfNotNull("deviceHour", deviceHour)
        putIfNotNull("conditionType", conditionType)
        putIfNotNull("numberOfDays", numberOfDays)
        // Nullable Booleans are added only when set, as "true" or "false". Leaving premium null is
        // different from setting it to false, because only false puts a key in the map.
        putIfNotNull("premium", premium)
        putIfNotNull("assetId", assetId)
        putIfNotNull("articleUrl", articleUrl)
        putIfNotNull("fallbackCMQS", fallbackCMQS)
        putIfNotNull("platform", platform)
        putIfNotNull("contentType", contentType)
        putIfNotNull("insightType", insightType)
        putIfNotNull("par", par)
        putIfNotNull("alertId", alertId)
        putIfNotNull("placeIds", placeIds)
        putIfNotNull("geocodes", geocodes)
        putIfNotNull("icaoCodes", icaoCodes)
        putIfNotNull("upsxIsRegistered", upsxIsRegistered)
        putIfNotNull("activity", activity)
        putIfNotNull("startson", startson)
        putIfNotNull("durationmin", durationmin)
        putIfNotNull("activitydurmin", activitydurmin)
        putIfNotNull("windowdurmin", windowdurmin)
        putIfNotNull("windowstartutc", windowstartutc)
        putIfNotNull("sort", sort)
        putIfNotNull("overrideStormId", overrideStormId)
        putIfNotNull("viewedPlaceId", viewedPlaceId)
        putIfNotNull("viewedGeocode", viewedGeocode)
        putIfNotNull("limitDistance", limitDistance)
        putIfNotNull("extendedLimitDistance", extendedLimitDistance)
        putIfNotNull("stormFilter", stormFilter)
        putIfNotNull("deviceLanguage", deviceLanguage)
        putIfNotNull("upsxUnitsPreference", upsxUnitsPreference)
        putIfNotNull("isToday", isToday)
        putIfNotNull("requestedVideoId", requestedVideoId)
        putIfNotNull("requestedVideoUrl", requestedVideoUrl)
        putIfNotNull("defaultSelectedList", defaultSelectedList)
        putIfNotNull("adTargeting", adTargeting)
        putIfNotNull("listForButtons", listForButtons)
        putIfNotNull("maxAssets", maxAssets)
        putIfNotNull("channel", channel)
        putIfNotNull("territory", territory)
        // radius is a Double, so a whole number still gets a decimal part. 10.0 becomes "10.0",
        // not "10".
        putIfNotNull("radius", radius)
        putIfNotNull("location", location)
        putIfNotNull("hasMold", hasMold)
        putIfNotNull("viewedLocationAdminDistrict", viewedLocationAdminDistrict)
        putIfNotNull("labels", labels)
        putIfNotNull("assetIdBreakingLocal", assetIdBreakingLocal)
        putIfNotNull("assetIdPremium", assetIdPremium)
        putIfNotNull("assetIdTrending", assetIdTrending)
        putIfNotNull("assetIdBreakingNational", assetIdBreakingNational)
        putIfNotNull("limitBreaking", limitBreaking)
        putIfNotNull("limitLocal", limitLocal)
        putIfNotNull("limitPremium", limitPremium)
        putIfNotNull("limitTrending", limitTrending)
        putIfNotNull("limitBreakingNational", limitBreakingNational)
        putIfNotNull("limitRecommended", limitRecommended)
        putIfNotNull("minAmount", minAmount)
        putIfNotNull("filter", filter)
        putIfNotNull("minLength", minLength)
        putIfNotNull("startIndex", startIndex)
        putIfNotNull("length", length)
        putIfNotNull("userInterests", userInterests)
        putIfNotNull("customColorPalette", customColorPalette)
        // The key is stored here in plain text because the map is meant to be sent. Only toString
        // replaces it.
        putIfNotNull("apiKey", apiKey)
        putIfNotNull("allowedNulls", allowedNulls)
        putIfNotNull("selectedDates", selectedDates)
        putIfNotNull("mockData", mockData)
    }

    // Replaces the generated data-class toString, which would print every property, apiKey
    // included. equals, hashCode and copy are still generated and still use apiKey.
    override fun toString(): String {
        // toSortedMap orders the keys alphabetically, so the output does not depend on the order
        // of the put calls above. toMutableMap then gives a mutable map that keeps that sorted
        // order, which the masking step below needs to write into.
        val safeParams = toParamMap().toSortedMap().toMutableMap().apply {
            // The mask is applied only when a key was set. A null apiKey leaves no apiKey entry at
            // all, rather than a "***" that would suggest one exists.
            if (containsKey("apiKey")) {
                this["apiKey"] = "***"
            }
        }

        // Each data type is shown by its serverName, the name a request would use.
        val safeDataTypes = dataTypes.map { it.serverName }

        // For dataTypes of one type whose serverName is "x", with apiKey "k" and the other fields
        // at their defaults, the result is SduiParams(dataTypes=[x], params={apiKey=***,
        // language=en-US, units=e}).
        return "SduiParams(dataTypes=$safeDataTypes, params=$safeParams)"
    }
}
