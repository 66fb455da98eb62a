/*
 * Holds one immutable set of request parameters: the data types to fetch, where to fetch them for,
 * in which language and units, and many optional filters, paging limits, targeting values and
 * overrides. Every property is a read-only val, and all of them default to null, an empty list or
 * false, except language and units, which have no default and must always be given. The class is
 * marked for kotlinx.serialization, so its constructor properties are the fields that get encoded
 * and decoded. Its equals method gives value equality: two instances are equal only when every
 * property matches.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.serialization.Serializable

/**
 * The constructor is private, so code outside this class cannot call it directly. When decoding
 * with kotlinx.serialization, a property with a default may be absent from the input and then
 * takes that default, but language and units have none and must be present.
 */
@Serializable
class WeatherParams private constructor(
        val dataTypes: List<WeatherDataType> = listOf(),
        val geocode: String? = null,
        val language: String,
        val units: String,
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
        val maxHours: Boolean? = null,
        val insightType: String? = null,
        val par: String? = null,
        val segments: Map<String, String>? = null,
        val alertId: String? = null,
        val placeIds: List<String>? = null,
        val geocodes: List<String>? = null,
        val viewedLocationCountry: String? = null,
        val icaoCodes: String? = null,
        val iataCodes: String? = null,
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
        val viewedLocationAdminDistrict : String? = null,
        val labels: String? = null,
        val assetIdBreakingLocal: String? = null ,
        val assetIdPremium: String? = null,
        val assetIdTrending: String? = null,
        val assetIdBreakingNational: String? = null,
        val limitBreaking: Int? = null,
        val limitLocal: Int? = null,
        val limitPremium : Int? = null,
        val limitTrending : Int? = null,
        val limitBreakingNational: Int? = null,
        val limitRecommended : Int? = null,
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
        val hourlyForecast360Hours: Int? = null,
        val applyFirstDayMaxOverride: Boolean = false
) {

    // Compares every constructor property, one guarded check per property, in the order they are
    // declared, and returns false at the first pair that differs, so later properties are not
    // read. When a new property is added to the constructor it needs its own check here; otherwise
    // two instances that differ only in that property would compare equal.
    override fun equals(other: Any?): Boolean {
        // Same reference: equal without reading any property.
        if (this === other) return true
        // Also covers a null argument, which is not a WeatherParams, and smart-casts other so its
        // properties can be read below. The class is final, so this matches only WeatherParams
        // itself.
        if (other !is WeatherParams) return false

        // The then-branch is empty: a match just falls through to the next check. List equality is
        // element by element in order, so a list of the same types in a different order makes the
        // instances unequal.
        if (dataTypes == other.dataTypes) else return false

        // Strings compare exactly and case-sensitively, and null equals only null.
        if (geocode == other.geocode) else return false

        // language and units are never null, so these two checks always compare real values;
        // "en-US" and "en-us" count as different.
        if (language == other.language) else return false

        if (units == other.units) else return false

        if (placeId == other.placeId) else return false

        if (postalKey == other.postalKey) else return false

        if (iataCode == other.iataCode) else return false

        if (icaoCode == other.icaoCode) else return false

        if (postalCode == other.postalCode) else return false

        if (countryCode == other.countryCode) else return false

        if (tz == other.tz) else return false

        if (deviceDate == other.deviceDate) else return false

        if (mockDate == other.mockDate) else return false

        if (days == other.days) else return false

        if (duration == other.duration) else return false

        if (year == other.year) else return false

        // Nullable Int values compare by numeric value, not by boxed identity, so two separately
        // boxed 23s are equal.
        if (deviceHour == other.deviceHour) else return false

        if (conditionType == other.conditionType) else return false

        if (numberOfDays == other.numberOfDays) else return false

        if (premium == other.premium) else return false

        if (assetId == other.assetId) else return false

        if (articleUrl == other.articleUrl) else return false

        if (fallbackCMQS == other.fallbackCMQS) else return false

        if (platform == other.platform) else return false

        if (contentType == other.contentType) else return false

        // Boolean? has three states; null, true and false each equal only themselves.
        if (maxHours == other.maxHours) else return false

        if (insightType == other.insightType) else return false

        if (par == other.par) else return false

        // Map equality ignores entry order: {a=1, b=2} equals {b=2, a=1}, but an extra or changed
        // entry makes them differ.
        if (segments == other.segments) else return false

        if (alertId == other.alertId) else return false

        // placeIds and geocodes are ordered lists, so the same ids in a different order count as
        // different.
        if (placeIds == other.placeIds) else return false

        if (geocodes == other.geocodes) else return false

        if (viewedLocationCountry == other.viewedLocationCountry) else return false

        if (icaoCodes == other.icaoCodes) else return false

        if (iataCodes == other.iataCodes) else return false

        if (upsxIsRegistered == other.upsxIsRegistered) else return false

        if (activity == other.activity) else return false

        if (startson == other.startson) else return false

        if (durationmin == other.durationmin) else return false

        if (activitydurmin == other.activitydurmin) else return false

        if (windowdurmin == other.windowdurmin) else return false

        if (windowstartutc == other.windowstartutc) else return false

        if (sort == other.sort) else return false

        if (overrideStormId == other.overrideStormId) else return false

        if (viewedPlaceId == other.viewedPlaceId) else return false

        if (viewedGeocode == other.viewedGeocode) else return false

        if (limitDistance == other.limitDistance) else return false

        if (extendedLimitDistance == other.extendedLimitDistance) else return false

        if (stormFilter == other.stormFilter) else return false

        if (deviceLanguage == other.deviceLanguage) else return false

        if (upsxUnitsPreference == other.upsxUnitsPreference) else return false

        if (isToday == other.isToday) else return false

        if (requestedVideoId == other.requestedVideoId) else return false

        if (requestedVideoUrl == other.requestedVideoUrl) else return false

        if (defaultSelectedList == other.defaultSelectedList) else return false

        if (adTargeting == other.adTargeting) else return false

        if (listForButtons == other.listForButtons) else return false

        if (maxAssets == other.maxAssets) else return false

        if (channel == other.channel) else return false

        if (territory == other.territory) else return false

        // radius is a nullable Double, so == uses Double.equals rather than numeric comparison:
        // NaN equals NaN here, while 0.0 and -0.0 are unequal.
        if (radius == other.radius) else return false

        if (location == other.location) else return false

        if (hasMold == other.hasMold) else return false

        if (viewedLocationAdminDistrict == other.viewedLocationAdminDistrict) else return false

        if (labels == other.labels) else return false

        if (assetIdBreakingLocal == other.assetIdBreakingLocal) else return false

        if (assetIdPremium == other.assetIdPremium) else return false

        if (assetIdTrending == other.assetIdTrending) else return false

        if (assetIdBreakingNational == other.assetIdBreakingNational) else return false

        if (limitBreaking == other.limitBreaking) else return false

        if (limitLocal == other.limitLocal) else return false

        if (limitPremium == other.limitPremium) else return false

        if (limitTrending == other.limitTrending) else return false

        if (limitBreakingNational == other.limitBreakingNational) else return false

        if (limitRecommended == other.limitRecommended) else return false

        if (minAmount == other.minAmount) else return false

        if (filter == other.filter) else return false

        if (minLength == other.minLength) else return false

        if (startIndex == other.startIndex) else return false

        if (length == other.length) else return false

        if (userInterests == other.userInterests) else return false

        if (customColorPalette == other.customColorPalette) else return false

        // apiKey takes part in equality, so two otherwise identical parameter sets with different
        // keys are unequal.
        if (apiKey == other.apiKey) else return false

        if (allowedNulls == other.allowedNulls) else return false

        if (selectedDates == other.selectedDates) else return false

        if (mockData == other.mockData) else return false

        if (airQualityCountryCode == other.airQualityCountryCode) else return false

        // hourlyForecast360Hours is compared by value like the other Int? properties; null differs
        // from any number, including 0.
        if (hourlyForecast360Hours == other.hourlyForecast360Hours) else return false

        // The only Boolean property that is not nullable; it defaults to false, so an instance
        // that never set it equals one that set false explicitly.
        if (applyFirstDayMaxOverride == other.applyFirstDayMaxOverride) else return false


        // Reached only when every property matched.
        return true
    }
}
