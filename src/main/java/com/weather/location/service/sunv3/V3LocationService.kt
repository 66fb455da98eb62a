/*
 * Implements the location service against a remote location API. Each public lookup first waits
 * briefly for network connectivity, then runs one API call through the retrier on a shared client,
 * and maps the response into Location models. The client is built once, asynchronously, on first
 * use, and every call awaits the same Deferred. Single-result lookups let failures reach the
 * caller, while search and nearby lookups log failures and return an empty list. A location-ID
 * lookup takes two requests: one to get a place ID, then a lookup by that place ID.
 */
package com.weather.location.service.sunv3

import com.weather.location.logging.LoggingMetaTags
import com.weather.location.model.Location
import com.weather.location.model.LocationType
import com.weather.location.service.LocationService
import com.weather.util.datetime.TimeProvider
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import com.weather.util.security.KeyProvider
import java.io.File
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class V3LocationService(
    val config: Config,
    val timeProvider: TimeProvider,
    val logger: Logger,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val retrier: NetworkRetrier,
    private val networkStateReader: NetworkStateReader,
) : LocationService {

    /**
     * The first access starts the build in MainScope, and later accesses return the same Deferred.
     * If the build throws, every later await rethrows that failure. A key that cannot be read does
     * not stop the build: a warning is logged and the build goes ahead with an empty key.
     */
    private val api: Deferred<V3LocationApi> by lazy {
        MainScope().async {
            V3LocationApi.build(
                cacheDir = config.cacheDir,
                baseUrl = config.baseUrl(),
                apiKey = config.apiKey.key().getOrElse {
                    logger.w(
                        TAG,
                        LoggingMetaTags.location,
                    ) { "Invalid API key for V3Location" }
                    ""
                },
                logger = logger,
                okHttpClientBuilder = okHttpClientBuilder,
            )
        }
    }

    /**
     * Sent only when getLocationWithPlaceId is called with skipCache set, to ask for a fresh
     * response.
     */
    private val noCacheHeaders = mapOf("Cache-Control" to "no-cache")

    /**
     * The response holds parallel arrays, and placeId sets the count. Every other array must be at
     * least that long, or indexing throws. Results with neither displayName nor city are dropped,
     * as are results without a countryCode. For example, three results where the second has null
     * displayName and city give two Locations.
     */
    private fun locationFromMultiple(locations: LocationMultiple): List<Location> = with(locations) {
        // The clock is read once per item, so items in one batch may get slightly different
        // creation times.
        placeId.indices.map { index ->
            Location(
                placeId = placeId[index],
                address = address[index],
                city = city[index],
                postalCode = postalCode[index],
                lat = latitude[index].toDouble(),
                lng = longitude[index].toDouble(),
                adminDistrict = adminDistrict[index],
                country = country[index],
                displayName = displayName[index],
                airportName = null,
                countryCode = countryCode[index],
                adminDistrictCode = adminDistrictCode[index],
                disputedArea = disputedArea[index],
                ianaTimeZone = ianaTimeZone[index],
                type = type[index],
                locale = locales[index].let { locale ->
                    com.weather.location.model.Locale(
                        locale.locale1,
                        locale.locale2,
                        locale.locale3,
                        locale.locale4,
                    )
                },
                locId = locId[index],
                iataCode = iataCode[index],
                icaoCode = icaoCode[index],
                creationTime = timeProvider.millis,
            )
        }
            .filter { it.displayName ?: it.city != null }
            .filter { it.countryCode != null }
    }

    /**
     * Maps fields one to one. A Locale object is always built, and all four of its fields are null
     * when the response has no locale.
     */
    private fun locationFromSingle(location: LocationSingle): Location = with(location) {
        Location(
            placeId = placeId,
            address = address,
            city = city,
            postalCode = postalCode,
            lat = latitude,
            lng = longitude,
            adminDistrict = adminDistrict,
            country = country,
            displayName = displayName,
            airportName = airportName,
            countryCode = countryCode,
            adminDistrictCode = adminDistrictCode,
            disputedArea = disputedArea,
            ianaTimeZone = ianaTimeZone,
            type = type,
            locale = com.weather.location.model.Locale(
                locale?.locale1,
                locale?.locale2,
                locale?.locale3,
                locale?.locale4,
            ),
            locId = locId,
            iataCode = iataCode,
            icaoCode = icaoCode,
            creationTime = timeProvider.millis,
        )
    }

    /**
     * The item count comes from icaoCode. Only airport fields are filled in, the type is always
     * AIRPORT, and the airport name becomes displayName.
     */
    private fun nearLocationsFromMultiple(locations: NearLocationMultiple): List<Location> = with(locations) {
        icaoCode.indices.map { index ->
            Location(
                displayName = airportName[index],
                lat = latitude[index].toDouble(),
                lng = longitude[index].toDouble(),
                iataCode = iataCode[index],
                icaoCode = icaoCode[index],
                distanceKm = distanceKm[index],
                distanceMiles = distanceMi[index],
                type = LocationType.AIRPORT.value,
                creationTime = timeProvider.millis,
            )
        }
    }

    /**
     * Waits at most ONLINE_WAIT for the online state. If the timeout hits, withTimeoutOrNull
     * returns null and this throws IOException, so no request is tried while offline.
     */
    private suspend fun requireOnline() {
        withTimeoutOrNull(ONLINE_WAIT) {
            networkStateReader.awaitOnlineState()
        } ?: throw IOException("Offline, skipping location request")
    }

    override suspend fun getLocation(
        latitude: Double,
        longitude: Double,
        types: String?,
    ): Location {
        // The online check runs once, before the retrier, so retries happen only after
        // connectivity has been seen. The IOException reaches the caller.
        requireOnline()

        return locationFromSingle(
            retrier.withRetry {
                // Awaiting inside the retried block means every attempt uses the same client
                // instance. The query is "latitude,longitude", for example "33.7,-84.4". The
                // language uses the dash locale format.
                api.await().point(
                    query = "$latitude,$longitude",
                    language = config.localeProvider.getFormattedLocale(LocaleFormat.Dash),
                    types = types,
                )
            }.location,
        )
    }

    override suspend fun getLocationSuggestions(
        search: String,
        locationTypes: Array<LocationType>?,
        proximity: String?,
    ): List<Location> {
        // Unlike the single-point lookups, any failure here, including being offline or exhausting
        // retries, is logged and turned into an empty list instead of being thrown; cancellation is
        // rethrown.
        return try {
            // Placed inside the try, so being offline also leads to the logged empty-list result.
            requireOnline()

            locationFromMultiple(
                retrier.withRetry {
                    // With no types given, the search asks for six types, including address. This
                    // default is wider than the one used for code lookups.
                    api.await().search(
                        query = search,
                        language = config.localeProvider.getFormattedLocale(LocaleFormat.Dash),
                        types = locationTypes?.joinToString(",") { it.value }
                            ?: "address,city,locality,neighborhood,postal,airport",
                        proximity = proximity,
                    )
                }.locations,
            )
        } catch (e: CancellationException) {
            // Rethrown before the general catch so that coroutine cancellation is not turned into
            // an empty result.
            throw e
        } catch (e: Exception) {
            logger.e(
                TAG,
                LoggingMetaTags.location,
                e,
            ) { "Error while searching for location" }
            // An empty list here means either no matches or a failure; only the log tells them
            // apart.
            emptyList()
        }
    }

    override suspend fun getLocationWithIataCode(
        iataCode: String,
        locationTypes: Array<LocationType>?,
    ): Location {
        requireOnline()

        return locationFromSingle(
            retrier.withRetry {
                // The default types leave out address, unlike the search default.
                api.await().pointByIataCode(
                    query = iataCode,
                    language = config.localeProvider.getFormattedLocale(LocaleFormat.Dash),
                    types = locationTypes?.joinToString(",") { it.value }
                        ?: "city,locality,neighborhood,postal,airport",
                )
            }.location,
        )
    }

    override suspend fun getLocationWithIcaoCode(
        icaoCode: String,
        locationTypes: Array<LocationType>?,
    ): Location {
        requireOnline()

        return locationFromSingle(
            retrier.withRetry {
                api.await().pointByIcaoCode(
                    query = icaoCode,
                    language = config.localeProvider.getFormattedLocale(LocaleFormat.Dash),
                    types = locationTypes?.joinToString(",") { it.value }
                        ?: "city,locality,neighborhood,postal,airport",
                )
            }.location,
        )
    }

    override suspend fun getLocationWithLocationId(locationId: String, types: String?): Location {
        requireOnline()

        // This first request is made only to get the placeId. The rest of its response is thrown
        // away.
        val placeId = retrier.withRetry {
            api.await().pointByLocationId(
                query = locationId,
                language = config.localeProvider.getFormattedLocale(LocaleFormat.Dash),
            )
        }.location.placeId

        // The second lookup runs its own online check and retries, and it passes no skipCache
        // value.
        return getLocationWithPlaceId(placeId, types)
    }

    override suspend fun getLocationWithPlaceId(
        placeId: String,
        types: String?,
        skipCache: Boolean,
    ): Location {
        // Headers are chosen before the online check, and every retry attempt sends the same map.
        val headers = if (skipCache) noCacheHeaders else emptyMap()

        requireOnline()

        return locationFromSingle(
            retrier.withRetry {
                api.await().pointByPlaceId(
                    query = placeId,
                    language = config.localeProvider.getFormattedLocale(LocaleFormat.Dash),
                    types = types,
                    headers = headers,
                )
            }.location,
        )
    }

    override suspend fun getNearbyLocations(
        latitude: Double,
        longitude: Double,
        product: String,
        subProduct: String,
    ): List<Location> {
        // Failures are logged and yield an empty list; cancellation is rethrown.
        return try {
            requireOnline()

            nearLocationsFromMultiple(
                retrier.withRetry {
                    // Unlike the other calls, this request sends no language or types, only the
                    // coordinates and product codes.
                    api.await().near(
                        geocode = "$latitude,$longitude",
                        product = product,
                        subproduct = subProduct,
                    )
                }.locations,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(
                TAG,
                LoggingMetaTags.location,
                e,
            ) { "Error while fetching nearby locations" }
            // Failures give an empty list, the same as finding no nearby airports.
            emptyList()
        }
    }

    companion object {
        private const val TAG = "V3LocationService"
        /**
         * Upper bound on the wait in requireOnline, shared by every lookup.
         */
        private val ONLINE_WAIT = 10.toDuration(DurationUnit.SECONDS)
    }

    /**
     * baseUrl is a suspend function that is called inside the client-build coroutine, so it is
     * evaluated once, when the client is first built. The locale is read on every request.
     */
    class Config(
        val cacheDir: File,
        val baseUrl: suspend () -> HttpUrl,
        val apiKey: KeyProvider<String>,
        val localeProvider: LocaleProvider,
    )
}
