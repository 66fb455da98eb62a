package com.weather.location.repository

import com.weather.location.logging.LoggingMetaTags
import com.weather.location.model.Location
import com.weather.location.model.LocationError
import com.weather.location.model.LocationType
import com.weather.location.service.LocationService
import com.weather.location.validation.isValidCoordinate
import com.weather.util.Result
import com.weather.util.location.roundCoordinates
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent

/** Location repository. */
public class LocationRepository(
    private val service: LocationService,
    private val logger: Logger,
) : KoinComponent {

    /**
     * Fetches the Location API with the given search string
     *
     * @param search string to search with, which corresponds to an address or location name
     * @param locationTypes that are used for search
     * @param proximity optional proximity passed to the search
     */
    public suspend fun fetchLocationSuggestions(
        search: String,
        locationTypes: Array<LocationType>? = null,
        proximity: String? = null,
    ): List<Location> {
        // Null locationTypes and proximity are forwarded unchanged to the service.
        return service.getLocationSuggestions(
            search = search,
            locationTypes = locationTypes,
            proximity = proximity
        )
    }

    /**
     * Fetches Location API with coordinates.
     *
     * @param latitude in degrees [-90, 90]
     * @param longitude in degrees [-180, 180]
     * @param types the location query representation option
     * @return [Location] object filled with location data, or an error for invalid coordinates
     */
    public suspend fun fetchLocationWithCoordinates(
        latitude: Double,
        longitude: Double,
        types: String?,
    ): Result<Location, LocationError> {
        // Validation runs on the raw input before rounding, so an out-of-range value is rejected
        // instead of being rounded and sent to the service.
        if (!isValidCoordinate(latitude = latitude, longitude = longitude)) {
            logger.d(TAG, LoggingMetaTags.location) {
                "Rejecting invalid coordinates ($latitude, $longitude) before location lookup"
            }
            // The error carries the caller's original, unrounded values, and the service is never
            // called on this path.
            return Result.failure(LocationError.InvalidCoordinate(latitude, longitude))
        }

        // The same rounded values go to the service and into the returned Location, so its
        // coordinates match what was queried.
        val roundedLatitude = roundCoordinates(latitude)
        val roundedLongitude = roundCoordinates(longitude)
        logger.d(TAG, LoggingMetaTags.location) {
            "Rounding coordinates: requested ($latitude, $longitude) -> rounded ($roundedLatitude, $roundedLongitude)"
        }
        val location = service.getLocation(
            latitude = roundedLatitude,
            longitude = roundedLongitude,
            types = types,
        )

        // Return the rounded coordinates in the location object for consistency.
        return Result.success(
            value = location.copy(
                lat = roundedLatitude,
                lng = roundedLongitude,
            )
        )
    }

    /**
     * Lookup by IATA code; the code string is forwarded without checks.
     */
    public suspend fun fetchLocationWithIataCode(
        iataCode: String,
        locationTypes: Array<LocationType>?,
    ): Location {
        return service.getLocationWithIataCode(
            iataCode = iataCode,
            locationTypes = locationTypes
        )
    }

    public suspend fun fetchLocationWithIcaoCode(
        icaoCode: String,
        locationTypes: Array<LocationType>?,
    ): Location {
        return service.getLocationWithIcaoCode(
            icaoCode = icaoCode,
            locationTypes = locationTypes
        )
    }

    public suspend fun fetchLocationWithLocationId(
        locationId: String,
        types: String?,
    ): Location {
        // The types string is forwarded as the service's query argument.
        return service.getLocationWithLocationId(locationId = locationId, types = types)
    }

    /**
     * Fetches the Location with the placeId.
     * Use this call if you are not sure [placeId] was a locationId, a gpsCoord, a iataCode, or
     * a icaoCode
     *
     * @param placeId this can be a locationId or a gpsCoord, a iataCode or a icaoCode
     * @param types the location query representation option
     * @param skipCache whether the cache should be skipped
     * @return [Location] object filled with location data
     */
    public suspend fun fetchLocationWithPlaceId(
        placeId: String,
        types: String?,
        skipCache: Boolean = false,
    ): Location {
        // Arguments are positional, so their order must match getLocationWithPlaceId's parameters;
        // skipCache defaults to false.
        return service.getLocationWithPlaceId(
            placeId,
            types,
            skipCache
        )
    }

    /**
     * Fetches nearby Location API locations
     *
     * @param latitude in degrees [-90, 90]
     * @param longitude in degrees [-180, 180]
     * @param product product of the Location API query
     * @param subProduct sub product of the Location API query
     *
     * @return list of nearby [Location] objects
     */
    public suspend fun fetchNearbyLocationWithCoordinates(
        latitude: Double,
        longitude: Double,
        product: String,
        subProduct: String,
    ): List<Location> {
        // Unlike fetchLocationWithCoordinates, no range check happens here; values are only
        // rounded, then passed positionally in latitude, longitude, product, subProduct order.
        val roundedLatitude = roundCoordinates(latitude)
        val roundedLongitude = roundCoordinates(longitude)
        logger.d(TAG, LoggingMetaTags.location) {
            "Rounding coordinates: requested ($latitude, $longitude) -> rounded ($roundedLatitude, $roundedLongitude)"
        }
        return service.getNearbyLocations(
            roundedLatitude,
            roundedLongitude,
            product,
            subProduct,
        )
    }

    public companion object {
        /**
         * Tag shared by all debug logs in this class.
         */
        private const val TAG = "LocationRepository"
    }
}
