/*
 * Serves weather data straight from the network; no cache is read or written at any point. A
 * stream call turns the builder lambda into a product set and the overrides into a request. It
 * returns a cold flow that runs one fetch each time it is collected. That fetch checks the set and
 * the geocode, waits for connectivity, then takes one of two paths: the aggregate path (one
 * request, one parse) or the atomic path (one concurrent request per product, merged afterward).
 * Every failure becomes error results for the affected products instead of being thrown, except
 * cancellation, which is always rethrown.
 */
package com.weather.weatherkit.internal

import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.dal.core.currentTimeMillis
import com.weather.b2c.mobile.dal.core.net.NetworkStateReader
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.weatherkit.DataSource
import com.weather.weatherkit.Product
import com.weather.weatherkit.ProductsBuilder
import com.weather.weatherkit.Request
import com.weather.weatherkit.ResponseMetadata
import com.weather.weatherkit.SunDataMapper
import com.weather.weatherkit.SunResponseSerializer
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.repository.SunNetworkException
import com.weather.weatherkit.repository.SunRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.buildJsonObject
import kotlin.time.Duration
import kotlin.time.Instant

/**
 * Network-only [Weather] implementation: fetches the requested products either through one
 * aggregate call or through one atomic call per product, and maps the responses to [WeatherData].
 */
internal class MainWeather(
    private val config: Weather.Config,
    private val networkStateReader: NetworkStateReader,
    private val repository: SunRepository =
        MainSunRepository(config.httpClient ?: createHttpClient()),
    private val logger: Logger = Logger.Null,
) : Weather {

    /**
     * Delegates to the shared lookupPlaceVia helper with this instance's repository, config and
     * logger, so place lookup shares no state with the stream path.
     */
    override suspend fun lookupPlace(placeId: String, language: String): WeatherResult<LatLng> =
        lookupPlaceVia(repository, config, logger, placeId, language)

    /**
     * The class keeps no fetched data between calls, so this body has nothing to reset.
     */
    override suspend fun invalidate() {
    }

    /**
     * Nothing runs until the returned flow is collected, and each collection performs a fresh
     * fetch with the arguments captured here. The cache and freshness arguments are accepted but
     * not read by this implementation.
     */
    override fun stream(
        overrides: (Request) -> Request,
        cache: Weather.CachePolicy,
        callMode: Weather.CallMode?,
        freshness: Weather.SunFreshness,
        products: (ProductsBuilder) -> Unit,
    ): Flow<WeatherData> {
        // Converting to a set collapses duplicates, so adding the same product twice in the
        // builder yields one request entry and one result.
        val productSet = ProductsBuilder().also(products).products.toSet()
        // An explicit call mode wins; null falls back to the config default.
        val effectiveCallMode = callMode ?: config.defaultCallMode
        // Overrides are applied to a default Request, so any field the lambda leaves untouched
        // keeps its default value.
        return fetchOnce(overrides(Request()), productSet, effectiveCallMode)
    }

    /**
     * Chooses between the early exits and the two fetch strategies. It does not throw for network
     * or decode errors, because both strategies turn those into error results.
     */
    private suspend fun fetchAll(
        request: Request,
        productSet: Set<Product>,
        callMode: Weather.CallMode,
    ): WeatherData {
        // Checked before the geocode, so an empty request succeeds with an all-default WeatherData
        // even with no location and without waiting for the network.
        if (productSet.isEmpty()) {
            logger.debug("weather", META_TAGS) { "stream(network-only) \u2014 empty product set, returning empty result" }
            return WeatherData()
        }

        // Without a geocode, every requested product gets the same validation error instead of the
        // call failing outright.
        if (request.geocode == null) {
            logger.debug("weather", META_TAGS) { "stream(network-only) \u2014 no geocode set yet" }
            return errorWeatherResultFor(productSet, 
                WeatherError.Validation("geocode", "missing required geocode"),
            )
        }

        // Network-only: no cache reads, no cache writes — every call goes to the network.
        networkStateReader.awaitOnlineState()

        // Used only by the debug line below.
        val cacheKeyNames = productSet.map { it.cacheKeyName }
        logger.debug("weather", META_TAGS) { "stream(network-only) starting: $cacheKeyNames callMode=$callMode" }
        // The when is exhaustive over both call modes, so adding a mode forces a new branch here.
        return when (callMode) {
            Weather.CallMode.Aggregate -> fetchAllAggregate(request, productSet)
            Weather.CallMode.Atomic -> fetchAllAtomic(request, productSet)
        }
    }

    /**
     * One request covers the whole set, so any failure marks every requested product with the same
     * error. For example, HTTP 500 for {A, B} gives both A and B WeatherError.Http(500, ...).
     */
    private suspend fun fetchAllAggregate(request: Request, productSet: Set<Product>): WeatherData =
        try {
            val networkResult = repository.fetchAggregate(
                request = request,
                environment = config.environment,
                apiKey = config.apiKey,
                products = productSet,
            )
            // A new Json instance is created per fetch, and the same instance goes to both the
            // parser and the mapper so they decode with the same settings.
            val json = createJson()
            // The raw body is parsed into a root object whose entries the mapper then picks out by
            // product.
            val root = SunResponseSerializer.parseRoot(json, networkResult.rawBody)
            // Metadata is attached after mapping, so fetchedAt reflects the moment parsing
            // finished. Age is zero because nothing came from a cache.
            SunDataMapper.map(json, root, productSet).copy(
                metadata = ResponseMetadata(
                    source = DataSource.NETWORK,
                    age = Duration.ZERO,
                    storedAtMillis = currentTimeMillis(),
                ),
            )
        } catch (ce: CancellationException) {
            // Never swallow structured cancellation — rethrow so the caller's scope tears down correctly.
            throw ce
        } catch (he: SunNetworkException) {
            logger.warn("weather", META_TAGS) { "network fetch failed: HTTP ${he.code} ${he.message}" }
            // The HTTP status code and message from the exception are carried into the error that
            // every requested product receives.
            errorWeatherResultFor(productSet, WeatherError.Http(he.code, he.message))
        } catch (se: SerializationException) {
            logger.warn("weather", META_TAGS) { "decode failed: ${se.message}" }
            // A null exception message falls back to a fixed text, so the Decode error always
            // carries a message.
            errorWeatherResultFor(productSet, WeatherError.Decode(se.message ?: "decode failed"))
        } catch (e: Exception) {
            // This catch must stay after the cancellation catch; placed first, it would turn
            // cancellation into an Offline result. Any other exception, even one unrelated to
            // connectivity, is reported as Offline.
            logger.warn("weather", META_TAGS) { "network fetch failed: ${e.message}" }
            errorWeatherResultFor(productSet, WeatherError.Offline)
        }

    // Fetch each product independently via its atomic endpoint, then merge results.
    private suspend fun fetchAllAtomic(request: Request, productSet: Set<Product>): WeatherData =
        kotlinx.coroutines.coroutineScope {
            // Read once before any request, so every product shares the same clock reading, which
            // later becomes fetchedAt.
            val now = currentTimeMillis()
            // The date is taken in UTC rather than the device zone, so near midnight it can differ
            // from the local calendar day.
            val today = Instant.fromEpochMilliseconds(now).toLocalDateTime(TimeZone.UTC).date
            // One Json instance is shared by all the concurrent children.
            val json = createJson()

            // coroutineScope waits for every async child. Because each child catches its own
            // exceptions, one product's failure does not cancel its siblings; only cancellation
            // propagates.
            val perProduct = productSet.map { product ->
                async {
                    // Each child's result covers only its own product and leaves all other fields
                    // NotRequested, which the merge relies on.
                    try {
                        val atomicResponse = repository.fetchAtomic(
                            product = product,
                            request = request,
                            environment = config.environment,
                            apiKey = config.apiKey,
                            today = today,
                        )
                        // Wrap the atomic body into a single-entry JsonObject keyed by its short name
                        // so SunDataMapper can map it like an aggregate root.
                        val wrappedRoot = buildJsonObject {
                            // parseToJsonElement can throw SerializationException on a malformed
                            // body, and that error lands in the decode catch below for this
                            // product alone.
                            put(atomicResponse.shortName, json.parseToJsonElement(atomicResponse.rawBody))
                        }
                        // Mapping with a single-product set keeps every other field NotRequested.
                        SunDataMapper.map(json, wrappedRoot, setOf(product))
                    } catch (ce: CancellationException) {
                        // Rethrown so that cancelling the collector tears down all children
                        // instead of producing error results.
                        throw ce
                    } catch (he: SunNetworkException) {
                        logger.warn("weather", META_TAGS) { "atomic fetch failed for ${product.cacheKeyName}: HTTP ${he.code} ${he.message}" }
                        // Errors are scoped to the failing product. For example, if A returns HTTP
                        // 404 and B succeeds, A holds WeatherError.Http(404, ...) while B keeps
                        // its data.
                        errorWeatherResultFor(setOf(product), WeatherError.Http(he.code, he.message))
                    } catch (se: SerializationException) {
                        logger.warn("weather", META_TAGS) { "atomic decode failed for ${product.cacheKeyName}: ${se.message}" }
                        // Same null-message fallback as the aggregate path, applied to this
                        // product only.
                        errorWeatherResultFor(setOf(product), WeatherError.Decode(se.message ?: "decode failed"))
                    } catch (e: Exception) {
                        logger.warn("weather", META_TAGS) { "atomic fetch failed for ${product.cacheKeyName}: ${e.message}" }
                        // Non-HTTP, non-decode failures mark just this product Offline.
                        errorWeatherResultFor(setOf(product), WeatherError.Offline)
                    }
                }
            }
            // awaitAll returns results in productSet order, and the fold starts from an
            // all-NotRequested WeatherData. Each item overwrites only the fields it requested, so
            // with distinct products no field is written twice and the last non-NotRequested value
            // wins. fetchedAt is the time before the requests began, not after they finished.
            mergeAtomicResults(perProduct.awaitAll()).copy(
                metadata = ResponseMetadata(
                    source = DataSource.NETWORK,
                    age = Duration.ZERO,
                    storedAtMillis = now,
                ),
            )
        }

    // Cold flow that performs one fetch per collection and emits its result.
    private fun fetchOnce(
        request: Request,
        productSet: Set<Product>,
        callMode: Weather.CallMode,
    ): Flow<WeatherData> = flow { emit(fetchAll(request, productSet, callMode)) }.distinctUntilChanged()

    // Merges per-product results: every field a result actually requested replaces the accumulated one.
    private fun mergeAtomicResults(perProduct: List<WeatherData>): WeatherData =
        perProduct.fold(WeatherData()) { acc, item ->
            acc.copy(
                currentConditions = if (item.currentConditions != WeatherResult.NotRequested) item.currentConditions else acc.currentConditions,
                currentObservations = if (item.currentObservations != WeatherResult.NotRequested) item.currentObservations else acc.currentObservations,
                dailyForecast = if (item.dailyForecast != WeatherResult.NotRequested) item.dailyForecast else acc.dailyForecast,
                hourlyForecast = if (item.hourlyForecast != WeatherResult.NotRequested) item.hourlyForecast else acc.hourlyForecast,
                alerts = if (item.alerts != WeatherResult.NotRequested) item.alerts else acc.alerts,
                astronomy = if (item.astronomy != WeatherResult.NotRequested) item.astronomy else acc.astronomy,
                historicalDailySummary = if (item.historicalDailySummary != WeatherResult.NotRequested) item.historicalDailySummary else acc.historicalDailySummary,
                timeline = if (item.timeline != WeatherResult.NotRequested) item.timeline else acc.timeline,
                historicalHourlyForecast = if (item.historicalHourlyForecast != WeatherResult.NotRequested) item.historicalHourlyForecast else acc.historicalHourlyForecast,
                airQualityHourlyForecast = if (item.airQualityHourlyForecast != WeatherResult.NotRequested) item.airQualityHourlyForecast else acc.airQualityHourlyForecast,
                globalAirQuality = if (item.globalAirQuality != WeatherResult.NotRequested) item.globalAirQuality else acc.globalAirQuality,
                fifteenMinuteForecast = if (item.fifteenMinuteForecast != WeatherResult.NotRequested) item.fifteenMinuteForecast else acc.fifteenMinuteForecast,
                insights = if (item.insights != WeatherResult.NotRequested) item.insights else acc.insights,
                dateTime = if (item.dateTime != WeatherResult.NotRequested) item.dateTime else acc.dateTime,
                whenWillItRain = if (item.whenWillItRain != WeatherResult.NotRequested) item.whenWillItRain else acc.whenWillItRain,
                bestTimes = if (item.bestTimes != WeatherResult.NotRequested) item.bestTimes else acc.bestTimes,
                routinesSummary = if (item.routinesSummary != WeatherResult.NotRequested) item.routinesSummary else acc.routinesSummary,
                pollenForecastDaily = if (item.pollenForecastDaily != WeatherResult.NotRequested) item.pollenForecastDaily else acc.pollenForecastDaily,
                pollenForecastHourly = if (item.pollenForecastHourly != WeatherResult.NotRequested) item.pollenForecastHourly else acc.pollenForecastHourly,
                fiveDayPollenIndex = if (item.fiveDayPollenIndex != WeatherResult.NotRequested) item.fiveDayPollenIndex else acc.fiveDayPollenIndex,
                golfDaypartIndex = if (item.golfDaypartIndex != WeatherResult.NotRequested) item.golfDaypartIndex else acc.golfDaypartIndex,
                stargazingHourlyForecast = if (item.stargazingHourlyForecast != WeatherResult.NotRequested) item.stargazingHourlyForecast else acc.stargazingHourlyForecast,
                historicalPollenAverages = if (item.historicalPollenAverages != WeatherResult.NotRequested) item.historicalPollenAverages else acc.historicalPollenAverages,
                fiveDayBreathingIndex = if (item.fiveDayBreathingIndex != WeatherResult.NotRequested) item.fiveDayBreathingIndex else acc.fiveDayBreathingIndex,
                fifteenDayBreathingIndex = if (item.fifteenDayBreathingIndex != WeatherResult.NotRequested) item.fifteenDayBreathingIndex else acc.fifteenDayBreathingIndex,
                fiveDayCognitiveHealthForecast = if (item.fiveDayCognitiveHealthForecast != WeatherResult.NotRequested) item.fiveDayCognitiveHealthForecast else acc.fiveDayCognitiveHealthForecast,
                almanacDaily = if (item.almanacDaily != WeatherResult.NotRequested) item.almanacDaily else acc.almanacDaily,
                fifteenDayDrySkin = if (item.fifteenDayDrySkin != WeatherResult.NotRequested) item.fifteenDayDrySkin else acc.fifteenDayDrySkin,
                fifteenDayIntradayForecast = if (item.fifteenDayIntradayForecast != WeatherResult.NotRequested) item.fifteenDayIntradayForecast else acc.fifteenDayIntradayForecast,
                airportDelays = if (item.airportDelays != WeatherResult.NotRequested) item.airportDelays else acc.airportDelays,
                pollenObservations = if (item.pollenObservations != WeatherResult.NotRequested) item.pollenObservations else acc.pollenObservations,
                fifteenDayCognitiveHealthForecast = if (item.fifteenDayCognitiveHealthForecast != WeatherResult.NotRequested) item.fifteenDayCognitiveHealthForecast else acc.fifteenDayCognitiveHealthForecast,
                fifteenDayPollenIndex = if (item.fifteenDayPollenIndex != WeatherResult.NotRequested) item.fifteenDayPollenIndex else acc.fifteenDayPollenIndex,
                tidesForecast3Day = if (item.tidesForecast3Day != WeatherResult.NotRequested) item.tidesForecast3Day else acc.tidesForecast3Day,
                alertHeadlinesFull = if (item.alertHeadlinesFull != WeatherResult.NotRequested) item.alertHeadlinesFull else acc.alertHeadlinesFull,
                alertDetail = if (item.alertDetail != WeatherResult.NotRequested) item.alertDetail else acc.alertDetail,
                currentObservationsRaw = if (item.currentObservationsRaw != WeatherResult.NotRequested) item.currentObservationsRaw else acc.currentObservationsRaw,
                hourlyForecastRaw = if (item.hourlyForecastRaw != WeatherResult.NotRequested) item.hourlyForecastRaw else acc.hourlyForecastRaw,
                dailyForecastRaw = if (item.dailyForecastRaw != WeatherResult.NotRequested) item.dailyForecastRaw else acc.dailyForecastRaw,
                fluHistoricalYear = if (item.fluHistoricalYear != WeatherResult.NotRequested) item.fluHistoricalYear else acc.fluHistoricalYear,
                probabilisticSnowfallTimespan3Day = if (item.probabilisticSnowfallTimespan3Day != WeatherResult.NotRequested) item.probabilisticSnowfallTimespan3Day else acc.probabilisticSnowfallTimespan3Day,
                uvDaypartIndex = if (item.uvDaypartIndex != WeatherResult.NotRequested) item.uvDaypartIndex else acc.uvDaypartIndex,
                hourlyDrySkin = if (item.hourlyDrySkin != WeatherResult.NotRequested) item.hourlyDrySkin else acc.hourlyDrySkin,
                hourlyUvIndex = if (item.hourlyUvIndex != WeatherResult.NotRequested) item.hourlyUvIndex else acc.hourlyUvIndex,
            )
        }
}
