/*
 * Holds the full set of optional query values for weather, map, media and insight requests in one
 * immutable serializable value. Nearly every field is nullable with a null default, so a caller
 * sets only the values one request needs, and an unset field stays null. toParamMap turns the set
 * query values into their text form under their keys, through the companion helper. dataTypes is
 * left out of serialization and of the query values.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Because this is a data class, equals and hashCode compare every constructor property, including
 * the transient dataTypes, so two instances with the same values but different dataTypes are not
 * equal. The generated copy takes every parameter, so a variant of an
 * existing instance can change a single value and keep the rest. Under Transient, dataTypes is
 * never written when an instance is encoded. When one is decoded, dataTypes always falls back to
 * emptyList() and never keeps the list it held before encoding. Most fields default to null, but
 * language and units default to an empty string and applyFirstDayMaxOverride defaults to false.
 * These three therefore always hold a value and are never null.
 */
@Serializable
data class WeatherParams(
    @Transient
    val dataTypes: List<WeatherDataType> = emptyList(),
    val geocode: String? = null,
    val language: String = "",
    val units: String = "",
    val placeId: String? = null,

    //Parameters for Maps Send To Device Api
    /**
     * Postal key for api.weather.com if you pass postalCode and country (designated by ISO 3166 alpha-2 country code)
     */
    val postalKey: String? = null,

    /**
     * Airport IATA code for api.weather.com
     * Example: Phoenix, AZ
     * <PRE>
     * Airport Code = PHX
     * </PRE>
     */
    val iataCode: String? = null,
    /**
     * Airport ICAO code for api.weather.com
     */
    val icaoCode: String? = null,
    /**
     * This is the postalCode param for MAPS api.
     * Do not confuse with postalKey for api.weather.com which takes the format of postalCode and Zone FIPS codes
     */
    val postalCode: String? = null,  //Parameter For Map Send To Device Api

    val countryCode: String? = null, //Parameter for Map Send To Device Api
    /**
     * Time Zone Identifier as defined by IANA.
     * <PRE>
     * Example :: America/Los_Angeles
     * </PRE>
     * Provides location's time zone (tz) as a param for all WX API
     */
    val tz: String? = null,
    val deviceDate: String? = null,  // Provides location's device date as a param for all WX API. FORMAT=YYYY-MM-DD TO MATCH INTL DATE FORMAT
    val mockDate: String? = null,

    /**
     * Days format
     */
    val days: String? = null,

    /**
     * Hours format
     */
    val duration: String? = null,
    val year: String? = null,
    val deviceHour: Int? = null,

    // Hourly forecast parameters
    /**
     * Condition Type
     */
    val conditionType: String? = null,
    /**
     * Number of days defines how many daily forecasts we need to fetch
     */
    val numberOfDays: Int? = null,

    // Parameters for Media APIs
    /**
     * Media APIs only parameters
     */
    val premium: Boolean? = null,  //Only fetch premium videos from Media API

    val assetId: String? = null, //single video id to be fetch from Media API
    val articleUrl: String? = null, //Json URL path based on id
    val fallbackCMQS: String? = null,  //Fallback CMQ params instead of CMQ params provided from server side
    val platform: String? = null,  //Platform type ios, windows10 etc
    val contentType: String? = null,  //Content type video or story
    val maxHours: Boolean? = null,  //Params for sunrise, Sunset
    val insightType: String? = null,  //Params for viewed location insight's type
    val par: String? = null,  //Params sent for Media APIs
    val segments: Map<String, String>? = null,       // Page query params
    val alertId: String? = null,

    val placeIds: List<String>? = null, // Payload for Shopping INX for current + country level insights

    // Parameters for Current condition Insights
    /**
     * list of geocodes
     */
    val geocodes: List<String>? = null,
    /**
     * Viewed location country string param for current condition insights +shopping INX
     */
    val viewedLocationCountry: String? = null,
    /**
     * OneObservation Ids format
     */
    val icaoCodes: String? = null,  // One Observation Ids format
    val iataCodes: String? = null,

    // Parameter for Activity Insights
    val upsxIsRegistered: Boolean? = null,  // Flag for Activity Insights
    val activity: String? = null,  // Type of Activity forecast requested example hiking/running/cycling
    val startson: String? = null,  // Parameter for Activity Insights
    val durationmin: String? = null,  // Parameter for Activity Insights
    val activitydurmin: String? = null,  // Parameter for Activity Insights
    val windowdurmin: String? = null,  // Parameter for Activity Insights
    val windowstartutc: String? = null,  // Parameter for Activity Insights
    val sort: String? = null,   // Parameter for Activity Insights

    val overrideStormId: String? = null,
    //Field for INX multi
    val viewedPlaceId: String? = null,
    val viewedGeocode: String? = null,
    val limitDistance: Int? = null,
    val extendedLimitDistance: Int? = null,
    val stormFilter: String? = null,
    val deviceLanguage: String? = null,
    val upsxUnitsPreference: String? = null,
    val isToday: Boolean? = null,
    //audio,dayForecast can have only one parameter
    val requestedVideoId: String? = null,
    val requestedVideoUrl: String? = null,
    val defaultSelectedList: String? = null,
    val adTargeting: String? = null,
    val listForButtons: String? = null,
    val maxAssets: Int? = null,
    val channel: String? = null,

    //offline 36 hr report card
    val territory: String? = null,
    /**
     * Radius parameters for Severing Weather Response
     */
    val radius: Double? = null,
    /**
     * GEO Camera Api parameters
     */
    val location: String? = null,
    val hasMold: Boolean? = null,
    val viewedLocationAdminDistrict: String? = null,
    val labels: String? = null, // Html tags for shopping Api NewRef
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
    val mockData: String? = null,
    val airQualityCountryCode: String? = null,
    /**
     * Hourly Forecast 360 paramaters
     */
    val hourlyForecast360Hours: Int? = null,
    val applyFirstDayMaxOverride :Boolean = false,

) {
    /**
     * The query values of a request: each set value (language and units always) as its text under
     * its name. Values used only on the device (airQualityCountryCode, hourlyForecast360Hours,
     * applyFirstDayMaxOverride) are left out.
     */
    internal fun toParamMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        putParamIfNotNull(map, "geocode", geocode)
        putParamIfNotNull(map, "language", language)
        putParamIfNotNull(map, "units", units)
        putParamIfNotNull(map, "placeId", placeId)
        putParamIfNotNull(map, "postalKey", postalKey)
        putParamIfNotNull(map, "iataCode", iataCode)
        putParamIfNotNull(map, "icaoCode", icaoCode)
        putParamIfNotNull(map, "postalCode", postalCode)
        putParamIfNotNull(map, "countryCode", countryCode)
        putParamIfNotNull(map, "tz", tz)
        putParamIfNotNull(map, "deviceDate", deviceDate)
        putParamIfNotNull(map, "mockDate", mockDate)
        putParamIfNotNull(map, "days", days)
        putParamIfNotNull(map, "duration", duration)
        putParamIfNotNull(map, "year", year)
        putParamIfNotNull(map, "deviceHour", deviceHour)
        putParamIfNotNull(map, "conditionType", conditionType)
        putParamIfNotNull(map, "numberOfDays", numberOfDays)
        putParamIfNotNull(map, "premium", premium)
        putParamIfNotNull(map, "assetId", assetId)
        putParamIfNotNull(map, "articleUrl", articleUrl)
        putParamIfNotNull(map, "fallbackCMQS", fallbackCMQS)
        putParamIfNotNull(map, "platform", platform)
        putParamIfNotNull(map, "contentType", contentType)
        putParamIfNotNull(map, "maxHours", maxHours)
        putParamIfNotNull(map, "insightType", insightType)
        putParamIfNotNull(map, "par", par)
        putParamIfNotNull(map, "segments", segments)
        putParamIfNotNull(map, "alertId", alertId)
        putParamIfNotNull(map, "placeIds", placeIds)
        putParamIfNotNull(map, "geocodes", geocodes)
        putParamIfNotNull(map, "viewedLocationCountry", viewedLocationCountry)
        putParamIfNotNull(map, "icaoCodes", icaoCodes)
        putParamIfNotNull(map, "iataCodes", iataCodes)
        putParamIfNotNull(map, "upsxIsRegistered", upsxIsRegistered)
        putParamIfNotNull(map, "activity", activity)
        putParamIfNotNull(map, "startson", startson)
        putParamIfNotNull(map, "durationmin", durationmin)
        putParamIfNotNull(map, "activitydurmin", activitydurmin)
        putParamIfNotNull(map, "windowdurmin", windowdurmin)
        putParamIfNotNull(map, "windowstartutc", windowstartutc)
        putParamIfNotNull(map, "sort", sort)
        putParamIfNotNull(map, "overrideStormId", overrideStormId)
        putParamIfNotNull(map, "viewedPlaceId", viewedPlaceId)
        putParamIfNotNull(map, "viewedGeocode", viewedGeocode)
        putParamIfNotNull(map, "limitDistance", limitDistance)
        putParamIfNotNull(map, "extendedLimitDistance", extendedLimitDistance)
        putParamIfNotNull(map, "stormFilter", stormFilter)
        putParamIfNotNull(map, "deviceLanguage", deviceLanguage)
        putParamIfNotNull(map, "upsxUnitsPreference", upsxUnitsPreference)
        putParamIfNotNull(map, "isToday", isToday)
        putParamIfNotNull(map, "requestedVideoId", requestedVideoId)
        putParamIfNotNull(map, "requestedVideoUrl", requestedVideoUrl)
        putParamIfNotNull(map, "defaultSelectedList", defaultSelectedList)
        putParamIfNotNull(map, "adTargeting", adTargeting)
        putParamIfNotNull(map, "listForButtons", listForButtons)
        putParamIfNotNull(map, "maxAssets", maxAssets)
        putParamIfNotNull(map, "channel", channel)
        putParamIfNotNull(map, "territory", territory)
        putParamIfNotNull(map, "radius", radius)
        putParamIfNotNull(map, "location", location)
        putParamIfNotNull(map, "hasMold", hasMold)
        putParamIfNotNull(map, "viewedLocationAdminDistrict", viewedLocationAdminDistrict)
        putParamIfNotNull(map, "labels", labels)
        putParamIfNotNull(map, "assetIdBreakingLocal", assetIdBreakingLocal)
        putParamIfNotNull(map, "assetIdPremium", assetIdPremium)
        putParamIfNotNull(map, "assetIdTrending", assetIdTrending)
        putParamIfNotNull(map, "assetIdBreakingNational", assetIdBreakingNational)
        putParamIfNotNull(map, "limitBreaking", limitBreaking)
        putParamIfNotNull(map, "limitLocal", limitLocal)
        putParamIfNotNull(map, "limitPremium", limitPremium)
        putParamIfNotNull(map, "limitTrending", limitTrending)
        putParamIfNotNull(map, "limitBreakingNational", limitBreakingNational)
        putParamIfNotNull(map, "limitRecommended", limitRecommended)
        putParamIfNotNull(map, "minAmount", minAmount)
        putParamIfNotNull(map, "filter", filter)
        putParamIfNotNull(map, "minLength", minLength)
        putParamIfNotNull(map, "startIndex", startIndex)
        putParamIfNotNull(map, "length", length)
        putParamIfNotNull(map, "userInterests", userInterests)
        putParamIfNotNull(map, "customColorPalette", customColorPalette)
        putParamIfNotNull(map, "apiKey", apiKey)
        putParamIfNotNull(map, "allowedNulls", allowedNulls)
        putParamIfNotNull(map, "selectedDates", selectedDates)
        putParamIfNotNull(map, "mockData", mockData)
        return map
    }

    /** Sorted query values, with the API key masked. */
    override fun toString(): String {
        val mutableParams = toParamMap().toList().sortedBy { it.first.lowercase() }.toMap().toMutableMap()
        if (mutableParams.containsKey("apiKey")) {
            mutableParams["apiKey"] = "***"
        }
        return "WeatherParams(dataTypes=${dataTypes.map { it.serverName }}, params=$mutableParams)"
    }

    // Its helper is private, so only code inside this class can call it.
    companion object{
         // Puts the value's string form under the key, skipping null values
         private fun putParamIfNotNull(map: Map<String, String>, key: String, value: Any?) {
             // Without this check, "$value" on a null would store the four-letter text null under
             // the key. With it, the key is left out entirely. A non-null value is stored as its
             // toString text. For example, a deviceHour of 7 becomes "7", a premium of true
             // becomes "true", and a geocodes list holding a and b becomes "[a, b]". The map
             // argument is cast to MutableMap before the write, so the caller must pass a map that
             // can really be changed. If the key is already present, its old value is replaced.
             if (value != null) {
                 (map as MutableMap<String, String>)[key] = "$value"
             }
         }
     }
}
