/*
 * Converts between the app's Location model and the payload the service sends and receives.
 * fromApiModel flattens the coordinate into one string and turns an empty or "other" userTag, and
 * an empty tag list, into null. toApiModel splits the string back and turns those nulls into ""
 * and an empty list.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Coordinate
import com.weather.upsx.model.Location

@JsonClass(generateAdapter = true)
data class LocationPayload(
    val coordinate: String,
    val name: String,
    val placeID: String,
    val position: Int,
    val userTag: String?,
    val locationTags: List<String>? = null,
    val streetAddress: String? = null
) {

    companion object {
        fun fromApiModel(location: Location): LocationPayload {
            return LocationPayload(
                coordinate = location.coordinate.format2decimals(),
                name = location.name,
                placeID = location.placeId,
                position = location.position,
                // Empty and "other" tags are not sent
                userTag = if (location.userTag == "" || location.userTag == "other") {
                    // So a location tagged "other" comes back from toApiModel with userTag "", not
                    // "other".
                    null
                } else {
                    location.userTag
                },
                locationTags = location.locationTags.takeIf { it.isNotEmpty() },
                streetAddress = location.streetAddress
            )
        }
    }

    fun toApiModel(): Location {
        return Location(
            // coordinate is stored as "lat,lon"
            coordinate = coordinate.split(",").let {
                // A string without a comma throws IndexOutOfBoundsException, and a non-numeric
                // part throws NumberFormatException. Parts after the second are ignored.
                Coordinate(
                    lat = it[0].toDouble(),
                    lon = it[1].toDouble()
                )
            },
            name = name,
            placeId = placeID,
            position = position,
            userTag = userTag ?: "",
            locationTags = locationTags ?: emptyList(),
            streetAddress = streetAddress
        )
    }
}
