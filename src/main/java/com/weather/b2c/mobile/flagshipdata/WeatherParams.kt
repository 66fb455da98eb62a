/*
 * Holds the full set of optional query values for weather, map, media and insight requests in one
 * immutable serializable value. Nearly every field is private and nullable with a null default, so
 * a caller sets only the values one request needs, and an unset field stays null. The fields are
 * not readable from outside the class. They reach other code through kotlinx serialization,
 * through the generated equals, hashCode, toString and copy, and through the companion helper,
 * which turns a set value into its text form under a key. The only public field is dataTypes, and
 * it is left out of serialization.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Because this is a data class, equals and hashCode compare every constructor property, including
 * the transient dataTypes, so two instances with the same values but different dataTypes are not
 * equal. The generated copy takes every parameter, private ones included, so a variant of an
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
    private val geocode: String? = null,
    private val language: String = "",
    private val units: String = "",
    private val placeId: String? = null,

    //Parameters for Maps Send To Device Api
    /**
     * Postal key for api.weather.com if you pass postalCode and country (designated by ISO 3166 alpha-2 country code)
     */
    private val postalKey: String? = null,

    /**
     * Airport IATA code for api.weather.com
     * Example: Phoenix, AZ
     * <PRE>
     * Airport Code = PHX
     * </PRE>
     */
    private val iataCode: String? = null,
    /**
     * Airport ICAO code for api.weather.com
     */
    private val icaoCode: String? = null,
    /**
     * This is the postalCode param for MAPS api.
     * Do not confuse with postalKey for api.weather.com which takes the format of postalCode and Zone FIPS codes
     */
    private val postalCode: String? = null,  //Parameter For Map Send To Device Api

    private val countryCode: String? = null, //Parameter for Map Send To Device Api
    /**
     * Time Zone Identifier as defined by IANA.
     * <PRE>
     * Example :: America/Los_Angeles
     * </PRE>
     * Provides location's time zone (tz) as a param for all WX API
     */
    private val tz: String? = null,
    private val deviceDate: String? = null,  // Provides location's device date as a param for all WX API. FORMAT=YYYY-MM-DD TO MATCH INTL DATE FORMAT
    private val mockDate: String? = null,

    /**
     * Days format
     */
    private val days: String? = null,

    /**
     * Hours format
     */
    private val duration: String? = null,
    private val year: String? = null,
    private val deviceHour: Int? = null,

    // Hourly forecast parameters
    /**
     * Condition Type
     */
    private val conditionType: String? = null,
    /**
     * Number of days defines how many daily forecasts we need to fetch
     */
    private val numberOfDays: Int? = null,

    // Parameters for Media APIs
    /**
     * Media APIs only parameters
     */
    private val premium: Boolean? = null,  //Only fetch premium videos from Media API

    private val assetId: String? = null, //single video id to be fetch from Media API
    private val articleUrl: String? = null, //Json URL path based on id
    private val fallbackCMQS: String? = null,  //Fallback CMQ params instead of CMQ params provided from server side
    private val platform: String? = null,  //Platform type ios, windows10 etc
    private val contentType: String? = null,  //Content type video or story
    private val maxHours: Boolean? = null,  //Params for sunrise, Sunset
    private val insightType: String? = null,  //Params for viewed location insight's type
    private val par: String? = null,  //Params sent for Media APIs
    private val segments: Map<String, String>? = null,       // Page query params
    private val alertId: String? = null,

    private val placeIds: List<String>? = null, // Payload for Shopping INX for current + country level insights

    // Parameters for Current condition Insights
    /**
     * list of geocodes
     */
    private val geocodes: List<String>? = null,
    /**
     * Viewed location country string param for current condition insights +shopping INX
     */
    private val viewedLocationCountry: String? = null,
    /**
     * OneObservation Ids format
     */
    private val icaoCodes: String? = null,  // One Observation Ids format
    private val iataCodes: String? = null,

    // Parameter for Activity Insights
    private val upsxIsRegistered: Boolean? = null,  // Flag for Activity Insights
    private val activity: String? = null,  // Type of Activity forecast requested example hiking/running/cycling
    private val startson: String? = null,  // Parameter for Activity Insights
    private val durationmin: String? = null,  // Parameter for Activity Insights
    private val activitydurmin: String? = null,  // Parameter for Activity Insights
    private val windowdurmin: String? = null,  // Parameter for Activity Insights
    private val windowstartutc: String? = null,  // Parameter for Activity Insights
    private val sort: String? = null,   // Parameter for Activity Insights

    private val overrideStormId: String? = null,
    //Field for INX multi
    private val viewedPlaceId: String? = null,
    private val viewedGeocode: String? = null,
    private val limitDistance: Int? = null,
    private val extendedLimitDistance: Int? = null,
    private val stormFilter: String? = null,
    private val deviceLanguage: String? = null,
    private val upsxUnitsPreference: String? = null,
    private val isToday: Boolean? = null,
    //audio,dayForecast can have only one parameter
    private val requestedVideoId: String? = null,
    private val requestedVideoUrl: String? = null,
    private val defaultSelectedList: String? = null,
    private val adTargeting: String? = null,
    private val listForButtons: String? = null,
    private val maxAssets: Int? = null,
    private val channel: String? = null,

    //offline 36 hr report card
    private val territory: String? = null,
    /**
     * Radius parameters for Severing Weather Response
     */
    private val radius: Double? = null,
    /**
     * GEO Camera Api parameters
     */
    private val location: String? = null,
    private val hasMold: Boolean? = null,
    private val viewedLocationAdminDistrict: String? = null,
    private val labels: String? = null, // Html tags for shopping Api NewRef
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
    private val minAmount: Int? = null,
    private val filter: String? = null,
    private val minLength: Int? = null,
    private val startIndex: Int? = null,
    private val length: Int? = null,
    private val userInterests: String? = null,
    private val customColorPalette: String? = null,
    private val apiKey: String? = null,
    private val allowedNulls: Boolean? = null,
    private val selectedDates: String? = null,
    private val mockData: String? = null,
    private val airQualityCountryCode: String? = null,
    /**
     * Hourly Forecast 360 paramaters
     */
    private val hourlyForecast360Hours: Int? = null,
    private val applyFirstDayMaxOverride :Boolean = false,

) {
    // As part of the class, the companion can read the private constructor properties of any
    // instance, which code outside the class cannot. Its helper is private, so only code inside
    // this class can call it.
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
