package com.weather.location.service

import com.weather.location.model.Location
import com.weather.location.model.LocationType

/**
 * API services for retrieving location and location suggestions
 *
 */
interface LocationService {

	/**
	 * Requesting location given valid coordinates
	 *
	 * @param[latitude] valid latitude
	 * @param[longitude] valid longitude
	 *
	 * @return a valid Location, or null if not found
	 */
	suspend fun getLocation(latitude: Double, longitude: Double, types: String?): Location

	/**
	 * Requesting location given valid place id
	 *
	 * @param[placeId] place id
	 *
	 * @return a valid Location, or null if not found
	 */
	suspend fun getLocationWithPlaceId(placeId: String, types: String?, skipCache : Boolean = false): Location

	/**
	 * Requesting location given valid location id
	 *
	 * @param[locationId] location id
	 *
	 * @return a valid Location, or null if not found
	 */
	suspend fun getLocationWithLocationId(locationId: String, types: String?): Location

	/**
	 * Requesting location suggestions given a search query, and optionally if you want to specify
	 * what location types you want suggestions for and around what proximity
	 *
	 * @param[search] search string to lookup
	 * @param[locationTypes] location type filter
	 * @param[proximity] geo position or geo position token to find results nearest the position
	 *
	 * @return a valid list of Location, or null if not found
	 */
	suspend fun getLocationSuggestions(
		search: String,
		locationTypes: Array<LocationType>? = null,
		proximity: String? = null,
	): List<Location>

	/**
	 * Requesting location given a three letter uppercase IATA code
	 *
	 * @param[iataCode] three letter uppercase IATA code
	 *
	 * @return a valid Location, or null if not found
	 */
	suspend fun getLocationWithIataCode(iataCode: String, locationTypes: Array<LocationType>?): Location

	/**
	 * Requesting location given a four letter uppercase ICAO code
	 *
	 * @param[icaoCode] four letter uppercase ICAO code
	 *
	 * @return a valid Location, or null if not found
	 */
	suspend fun getLocationWithIcaoCode(icaoCode: String, locationTypes: Array<LocationType>?): Location

	/**
	 * Requesting nearby locations for the given coordinates, product and sub-product
	 *
	 * @return a valid list of Location, or null if not found
	 */
	suspend fun getNearbyLocations(
		latitude: Double,
		longitude: Double,
		product: String,
		subProduct: String,
	): List<Location>
}
