package com.weather.dal2.locations

import com.weather.util.time.TimeProvider
import java.util.TimeZone

/**
 * A place of the user's location list, or the follow-me (device) location, as the older screens
 * read it. [locationKey] is the key UPSx files the location's notifications under (its place id);
 * [idName] the location id in "key:type:country" form where one is known.
 */
interface ReadonlySavedLocation {
    val originalVersion: Int
    val idName: String
    val source: LocationSource
    val cityName: String?
    val secondName: String?
    val adminDistrictCode: String?
    val adminDistrictName: String?
    val placeId: String
    val countyId: String?
    val countryName: String?
    val dma: Int?
    val isoCountryCode: String?
    val postalCode: String?
    val lat: Double
    val lng: Double
    val accuracy: Double

    /** The coordinates as "lat,lng". */
    val latLong: String
    val nickname: String?
    val displayName: String
    val city: String?
    val address: String?
    val neighborhood: String?
    val refreshedTime: Long
    val ianaTimezone: String?
    val zoneId: String?
    val tags: Set<String>
    val alertTypes: Set<AlertType>
    val isDisputedArea: Boolean
    val widgetIds: List<Int>
    val locationKey: String

    /** Whether the location is subscribed to [alertType]. */
    fun hasAlert(alertType: AlertType): Boolean

    /** The name shown for the location while it is the active one ([followMe]: it is the device location). */
    fun getActiveName(followMe: Boolean): String

    fun getTimeProvider(): TimeProvider

    /** The name shown for the location in lists of the active and the follow-me location: its active name. */
    fun getActiveAndFollowMeName(followMe: Boolean): String = getActiveName(followMe)

    /** The location id ("key:type:country"), or the place id when the location has none. */
    fun getKeyTypeCountry(): String = idName.ifEmpty { placeId }

    /** The name to show: the user's nickname, else the display name. */
    fun getPresentationName(): String = nickname?.takeIf { it.isNotBlank() } ?: displayName

    /** The country code (ISO 3166 alpha-2) of the location. */
    fun getCountryCode(): String? = isoCountryCode

    /** The display name without a trailing postal code (", 30339"). */
    fun getLocationNameWithOutZipCode(): String {
        val zip = postalCode
        val name = getPresentationName()
        return if (zip.isNullOrEmpty()) name else name.removeSuffix(zip).trim().trimEnd(',').trim()
    }

    /**
     * The offset of the location's time zone from GMT now, in whole hours; the device's zone when the
     * location has none.
     */
    fun getGmtDiff(): Int {
        val zone = ianaTimezone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        return zone.getOffset(getTimeProvider().currentTimeMillis()) / (60 * 60 * 1000)
    }
}
