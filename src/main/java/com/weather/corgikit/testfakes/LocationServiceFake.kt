/*
 * Stands in for LocationService by recording each call's arguments in public fields and answering
 * from values set beforehand. Suggestion and airport-code lookups first record the request, then
 * suspend on an optional CompletableDeferred gate, then throw a configured exception if one is
 * set, and only then return data, so a caller can inspect in-flight state before releasing the
 * gate. Nearby lookups record and answer without a gate. The remaining lookups, and any lookup
 * with no configured response, throw NotImplementedError.
 */
package com.weather.corgikit.testfakes

import com.weather.location.model.Location
import com.weather.location.model.LocationType
import com.weather.location.service.LocationService
import kotlinx.coroutines.CompletableDeferred

class LocationServiceFake : LocationService {

    var locationsToReturn: List<Location> = emptyList()
    var suggestionsByQuery: Map<String, List<Location>>? = null
    var exceptionToThrow: Exception? = null
    var lastSearchQuery: String? = null
    var lastLocationTypes: Array<LocationType>? = null
    var lastProximity: String? = null
    /**
     * Counts every call to getLocationSuggestions, including calls that later throw; only this
     * class can change it.
     */
    var suggestionCallCount: Int = 0
        private set
    /**
     * When set and not yet complete, suggestion calls suspend after recording their arguments
     * until releaseSuggestions or another complete call.
     */
    var suggestionsGate: CompletableDeferred<Unit>? = null
    var nearbyLocationsToReturn: List<Location>? = null
    var nearbyExceptionToThrow: Exception? = null
    /**
     * Keys match by exact Double equality on the latitude-longitude pair and are checked before
     * nearbyLocationsToReturn.
     */
    var nearbyLocationsByCoordinates: Map<Pair<Double, Double>, List<Location>> = emptyMap()

    data class NearbyRequest(val latitude: Double, val longitude: Double, val product: String, val subProduct: String)

    val nearbyRequests = mutableListOf<NearbyRequest>()

    var locationsByAirportCode: Map<String, Location> = emptyMap()
    var airportCodeExceptionToThrow: Exception? = null
    var airportCodeGate: CompletableDeferred<Unit>? = null
    val airportCodeRequests = mutableListOf<String>()
    val airportCodeLocationTypes = mutableListOf<List<LocationType>?>()

    fun releaseSuggestions() {
        // Does nothing when no gate is set, and completing an already completed deferred has no
        // further effect.
        suggestionsGate?.complete(Unit)
    }

    override suspend fun getLocation(
        latitude: Double,
        longitude: Double,
        types: String?,
    ): Location = throw NotImplementedError("Not used in LocationSelectionViewModel")

    override suspend fun getLocationSuggestions(
        search: String,
        locationTypes: Array<LocationType>?,
        proximity: String?,
    ): List<Location> {
        suggestionCallCount++
        lastSearchQuery = search
        lastLocationTypes = locationTypes
        lastProximity = proximity
        suggestionsGate?.await()
        exceptionToThrow?.let { throw it }
        // A per-query entry wins over locationsToReturn: with the map holding "par" to [A] and
        // locationsToReturn [B], "par" yields [A] and "lon" yields [B].
        suggestionsByQuery?.get(search)?.let { return it }
        return locationsToReturn
    }

    override suspend fun getLocationWithIataCode(
        iataCode: String,
        locationTypes: Array<LocationType>?,
    ): Location = airportCodeLookup(iataCode, locationTypes)

    override suspend fun getLocationWithIcaoCode(
        icaoCode: String,
        locationTypes: Array<LocationType>?,
    ): Location = airportCodeLookup(icaoCode, locationTypes)

    private suspend fun airportCodeLookup(code: String, locationTypes: Array<LocationType>?): Location {
        airportCodeRequests.add(code)
        // Stores a List copy or null, one entry per request, in the same order as
        // airportCodeRequests.
        airportCodeLocationTypes.add(locationTypes?.toList())
        airportCodeGate?.await()
        // One exception applies to every code and is thrown only after the request has been
        // recorded.
        airportCodeExceptionToThrow?.let { throw it }
        return locationsByAirportCode[code]
            ?: throw NotImplementedError("airport-code lookup for '$code' was not configured — add it to locationsByAirportCode")
    }

    override suspend fun getLocationWithLocationId(
        locationId: String,
        types: String?,
    ): Location = throw NotImplementedError("Not used in LocationSelectionViewModel")

    override suspend fun getLocationWithPlaceId(
        placeId: String,
        types: String?,
        skipCache: Boolean,
    ): Location = throw NotImplementedError("Not used in LocationSelectionViewModel")

    override suspend fun getNearbyLocations(
        latitude: Double,
        longitude: Double,
        product: String,
        subProduct: String,
    ): List<Location> {
        nearbyRequests.add(NearbyRequest(latitude, longitude, product, subProduct))
        // Checked before any configured result, so it overrides both the coordinate map and
        // nearbyLocationsToReturn.
        nearbyExceptionToThrow?.let { throw it }
        nearbyLocationsByCoordinates[latitude to longitude]?.let { return it }
        return nearbyLocationsToReturn
            ?: throw NotImplementedError(
                "getNearbyLocations($latitude, $longitude) was not configured — set nearbyLocationsToReturn or add these coordinates to nearbyLocationsByCoordinates"
            )
    }
}
