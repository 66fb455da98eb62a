/*
 * A sealed set of five search keys, each a data class with value equality, so a when over
 * SearchType can be exhaustive without an else.
 */
package com.weather.corgikit.context.usecases.location

sealed interface SearchType {
    data class LocationId(val locationId: String) : SearchType
    data class IcaoCode(val icaoCode: String) : SearchType
    data class IataCode(val iataCode: String) : SearchType
    data class Coordinates(val latitude: Double, val longitude: Double) : SearchType
    data class PlaceId(val placeId: String) : SearchType
}
