/*
 * Identifies what data is fetched for: either a place id or an unparsed geocode string.
 */
package com.weather.b2c.mobile.flagshipdata.internal

/** The data-fetch target: a place id or a raw geocode. */
internal sealed interface PlaceTarget {
    data class Id(val placeId: String) : PlaceTarget

    data class Geocode(val raw: String) : PlaceTarget
}
