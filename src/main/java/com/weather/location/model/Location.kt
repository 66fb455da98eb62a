/*
 * Holds a place's identity, address parts, coordinates and metadata, and derives display strings
 * from them. US detection drives the name formats: US places show the admin district code, others
 * show country names. Coordinate strings are rounded to two decimal places.
 */
package com.weather.location.model

import com.weather.util.location.roundCoordinates

private const val COUNTRY_CODE_US = "US"

/**
 * Exact, case-sensitive match against "US"; a null countryCode gives false.
 */
fun Location.isUsLocation(): Boolean {
    return countryCode == COUNTRY_CODE_US
}

data class Location(
    val placeId: String = "",
    val address: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val originalLat: Double = lat,
    val originalLng: Double = lng,
    val adminDistrict: String? = null,
    val country: String? = null,
    val displayName: String? = null,
    val airportName: String? = null,
    val countryCode: String? = null,
    val adminDistrictCode: String? = null,
    val ianaTimeZone: String? = null,
    val tag: String? = null,
    val disputedArea: Boolean? = null,
    val type: String? = null,
    val locale: Locale? = null,
    val locId: String? = null,
    val iataCode: String? = null,
    val icaoCode: String? = null,
    val distanceKm: Double? = null,
    val distanceMiles: Double? = null,
    val creationTime: Long
) {
    /**
     * Yields "lat,lng", each value passed through roundCoordinates with 2 places.
     */
    val latLng
        get() = "${roundCoordinates(lat, 2)},${roundCoordinates(lng, 2)}"

    /**
     * originalLat and originalLng default to lat and lng, so this equals latLng unless they were
     * passed separately.
     */
    val originalLatLng
        get() = "${roundCoordinates(originalLat, 2)},${roundCoordinates(originalLng, 2)}"

    val longName: String
        get() {
            // Non-US form, where displayName wins over city: city Lyon, adminDistrict Auvergne,
            // country France gives "Lyon, Auvergne, France"; a null adminDistrict is skipped.
            val name = buildString {
                append("${displayName ?: city}, ")
                if (adminDistrict != null) {
                    append("$adminDistrict, ")
                }
                append(country)
            }
            // US locations use the state code instead of the full name
            return if (isUsLocation()) {
                "${displayName ?: city}, $adminDistrictCode"
            } else {
                name
            }
        }

    /**
     * Same US form as longName; otherwise adminDistrict is left out, e.g. "Lyon, France".
     */
    val shortName
        get() = if (isUsLocation()) {
            "${displayName ?: city}, $adminDistrictCode"
        } else {
            "${displayName ?: city}, $country"
        }

}
