/*
 * Serves weather view data as flows that re-fetch whenever the shared params change. Each fetch
 * sorts the requested types into SUN, static-file and network groups. Network types fan out as
 * parallel per-type requests with individual timeouts. Successful results are folded into one
 * result, and each failure is recorded per type instead of failing the whole fetch. When SUN or
 * static types are present, their overlay flows are combined with the network flow, and each pair
 * of latest values is merged. All fetch flows read the single `_globalParams` state, so
 * `updateGlobalParams` drives re-emission for every active `fetch` at once.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.dal.core.net.NetworkStateReader
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AirQualityHourlyForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlertDetailsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlmanacOneDayViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ArticleViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AstronomyViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimesViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ContentMediaViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ContentSyndicationCarouselViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CurrentAirportDelaysViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CurrentObservationsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.DynamicSubtabsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.DynamicTabsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.EasterEggBackgroundVideoViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDailyForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDrySkinViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayIntradayForcastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenMinuteForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayBreathingIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayCognitiveHealthForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayPollenIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FluTypeBreakdownViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.GenericDayBreathingIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.GolfDaypartIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HeadlineAlertsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HealthRiskLevelViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalDailyForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalFluForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalHourlyForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalPollenAveragesViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HomeScreenWidgetViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyDrySkinViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyForecast360ViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlySunburnViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.InsightsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.MyPlacesViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.NWSAlertViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PersonalizedAssetsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastDailyViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastHourlyViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenObsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PrecipChartViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ProbabilisticSnowfallForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.RoutinesViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SevereAlertsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SmartContentViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.StargazingHourlyForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TidesUpcomingForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalBentoCardViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoContentViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoSnapshotViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.WhenWillItRainViewData
import com.weather.b2c.mobile.flagshipdata.internal.PlaceResolver
import com.weather.b2c.mobile.flagshipdata.internal.StaticFileSource
import com.weather.b2c.mobile.flagshipdata.internal.SunOverlay
import com.weather.b2c.mobile.flagshipdata.internal.combineOverlays
import com.weather.b2c.mobile.flagshipdata.internal.overlaidWith
import com.weather.b2c.mobile.flagshipdata.internal.resolveSources
import com.weather.b2c.mobile.flagshipdata.internal.staticOverlayFlow
import com.weather.b2c.mobile.flagshipdata.internal.sunOverlayFlow
import com.weather.b2c.mobile.flagshipdata.internal.withSunOnlyUnserved
import com.weather.b2c.mobile.flagshipdata.repository.MainWeatherRepository
import com.weather.b2c.mobile.flagshipdata.repository.RequestTimeoutException
import com.weather.b2c.mobile.flagshipdata.repository.WeatherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.coroutines.CoroutineContext
import com.weather.weatherkit.internal.createHttpClient
import com.weather.weatherkit.internal.createJson

/**
 * Implementation of [Weather] that fetches view data per type from the network and
 * overlays SUN and static-file sources where they are configured.
 */
public class MainWeather(
    private val config: Weather.Config,
    private val networkStateReader: NetworkStateReader,
    internal val repository: WeatherRepository = MainWeatherRepository(
        config = config,
        httpClient = config.httpClient ?: createHttpClient(),
        json = createJson(),
    ),
    private val logger: Logger = Logger.Null,
    private val paramGateConfig: WeatherParamGateConfig = config.paramGateConfig,
    private val deviceDateTime: () -> LocalDateTime = {
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    },
    private val cpuContext: CoroutineContext = Dispatchers.Default,
) : Weather {
    // Null when no default request timeout is configured.
    private val requestTimeout: Duration? =
        config.requestTimeoutMillis?.milliseconds
    // Per-type timeouts, converted once from milliseconds; for example, an entry of 3000 becomes 3
    // seconds. They are handed to `resolveRequestTimeout` together with the per-call and default
    // timeouts on every request.
    private val requestTimeoutOverrides: Map<WeatherDataType, Duration> =
        config.requestTimeoutMillisOverrides
            .mapValues { (_, ms) -> ms.milliseconds }

    // SUN data source wiring: PlaceResolver is created once per Weather
    // instance when sunWeather is configured.
    private val placeResolver: PlaceResolver? =
        config.sunWeather?.let { PlaceResolver(it) }

    // Lazy so the StaticFileSource is only constructed when a static-source
    // request needs it.
    private val staticFileSource: StaticFileSource by lazy {
        // Builds the source from the configured client, or a freshly created one, with its own
        // JSON instance. It is given the online-state wait and the logger so static requests can
        // use them.
        StaticFileSource(
            config.httpClient ?: createHttpClient(),
            config.staticFilesEndpoint,
            createJson(),
            networkStateReader::awaitOnlineState,
            logger,
        )
    }

    // The single mutable source of request params; every flow built by `fetch` maps from it, so
    // one update re-triggers all of them.
    private val _globalParams = MutableStateFlow(WeatherParams())

    // Read-only view of the same state, so callers can observe but only change it through
    // `updateGlobalParams`.
    override val globalParams: StateFlow<WeatherParams> = _globalParams.asStateFlow()

    /**
     * Merges [update] into the current [globalParams] snapshot atomically.
     */
    override fun updateGlobalParams(update: WeatherParams.() -> WeatherParams) {
        // `MutableStateFlow.update` applies the lambda in a compare-and-set loop, so under
        // contention the lambda may run more than once and must have no side effects.
        _globalParams.update(update)
    }

    // ── View Data path ──────────────────────────────────────────────────

    /**
     * Emits a [WeatherDataModel] for [dataTypes] each time the effective params change.
     * Types resolved to SUN or STATIC are served by overlay flows; the rest go to the
     * network view-data endpoints.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun fetch(
        dataTypes: List<WeatherDataType>,
        timeoutMillis: Long?,
        sources: Map<WeatherDataType, WeatherSource>,
        callMode: com.weather.weatherkit.Weather.CallMode?,
        cache: com.weather.weatherkit.Weather.CachePolicy,
        freshness: com.weather.weatherkit.Weather.SunFreshness,
        overrides: WeatherParams.() -> WeatherParams,
    ): Flow<WeatherDataModel> {
        // Maps each type to a source from the caller's `sources`, the SUN client and the
        // per-feature configs; types missing from the returned map fall through to the network
        // path below.
        val resolved = resolveSources(
            sources,
            config.sunWeather,
            logger,
            config.routinesCopyConfig,
            config.pollenObsConfig,
            config.precipChartConfig,
            config.skinHealthConfig,
            config.healthRiskLevelConfig,
            config.probabilisticSnowfallConfig,
        )
        // The two sets partition the requested types by resolved source. For example, with
        // dataTypes [A, B] and A resolved to SUN, `sunTypes` is {A} and B stays for the network
        // unless it is in `SUN_ONLY_TYPES`.
        val sunTypes = dataTypes.filter { resolved[it] == WeatherSource.SUN }.toSet()
        // A type resolved to STATIC is served only by the static overlay, never by the view-data
        // endpoints.
        val staticTypes = dataTypes.filter { resolved[it] == WeatherSource.STATIC }.toSet()
        // SUN-only types that were requested but did not resolve to SUN.
        val sunOnlyUnserved =
            dataTypes
                .filter { it in SUN_ONLY_TYPES && it !in sunTypes }
                .toSet()
        // Everything left over is fetched from the view-data endpoints.
        val viewDataTypes = dataTypes.filter { it !in sunTypes && it !in staticTypes && it !in SUN_ONLY_TYPES }
        // All requested types, not just the network ones, are passed on so the model is shaped for
        // the full request; the overlays fill in their own types later.
        val requestedSet = dataTypes.toSet()
        // A null value means the caller gave no per-call timeout, leaving the choice to the
        // per-type and default values.
        val duration = timeoutMillis?.milliseconds

        // ── Network view-data flow ─────────────────────────────
        val networkFlow: Flow<WeatherDataModel> =
            _globalParams
                .map { globalParams ->
                    overrides(globalParams).copy(dataTypes = viewDataTypes)
                }.distinctUntilChanged()
                .flatMapLatest { params -> fetchOnce(params, duration) }
                .map { it.toWeatherDataModel(requestedSet).withSunOnlyUnserved(sunOnlyUnserved) }
                .flowOn(cpuContext)

        // Network-only requests skip the overlays. The network flow still runs when
        // `viewDataTypes` is empty, and `fetchAll` then emits an empty result.
        if (sunTypes.isEmpty() && staticTypes.isEmpty()) return networkFlow

        // ── Static-file-map fetch overlay ──────────────────────────────
        val staticOverlay: Flow<SunOverlay>? =
            if (staticTypes.isEmpty()) {
                // No static types were requested, so no static overlay is created.
                null
            } else {
                // The overlays apply the same overrides but keep the params' own `dataTypes`; the
                // served types are passed separately. Each params change restarts the overlay
                // through `flatMapLatest`.
                _globalParams
                    .map(overrides)
                    .distinctUntilChanged()
                    .flatMapLatest {
                        // The last argument is true only when the cache policy is `Skip`, so the
                        // static fetch is told to bypass caching in that case alone.
                        staticOverlayFlow(
                            staticTypes,
                            it,
                            staticFileSource,
                            cache == com.weather.weatherkit.Weather.CachePolicy.Skip,
                        )
                    }
            }

        // ── SUN dispatch overlay ──────────────────────────────
        val sunOverlay: Flow<SunOverlay>? =
            if (sunTypes.isEmpty()) {
                // No SUN types were requested, so no SUN overlay is created.
                null
            } else {
                // This chain repeats the same params, dedup and restart logic as the static
                // overlay, so both overlays react to exactly the same updates.
                _globalParams
                    .map(overrides)
                    .distinctUntilChanged()
                    .flatMapLatest {
                        // Throws `IllegalArgumentException` if a type resolved to SUN while
                        // `config.sunWeather` is null. `placeResolver` is non-null exactly when
                        // `sunWeather` is, so the two checks stand or fall together.
                        sunOverlayFlow(
                            sunTypes = sunTypes,
                            params = it,
                            sunWeather = requireNotNull(config.sunWeather),
                            callMode = callMode,
                            cache = cache,
                            freshness = freshness,
                            nwsAlertColorConfig = config.nwsAlertColorConfig,
                            cpuContext = cpuContext,
                            placeResolver = requireNotNull(placeResolver),
                            routinesCopyConfig = config.routinesCopyConfig,
                            pollenObsConfig = config.pollenObsConfig,
                            precipChartConfig = config.precipChartConfig,
                            skinHealthConfig = config.skinHealthConfig,
                            healthRiskLevelConfig = config.healthRiskLevelConfig,
                            probabilisticSnowfallConfig = config.probabilisticSnowfallConfig,
                        )
                    }
            }

        // Past the early return, at least one of `sunOverlay` and `staticOverlay` is non-null,
        // which `requireNotNull` asserts about the combined flow.
        val overlays = requireNotNull(combineOverlays(sunOverlay, staticOverlay))
        // `combine` emits nothing until both the network flow and the overlays have emitted once.
        // After that, a new value from either side re-merges with the other side's latest value,
        // and duplicates of the merged model are dropped.
        return combine(networkFlow, overlays) { network, overlay -> network.overlaidWith(overlay) }
            .distinctUntilChanged()
            .flowOn(cpuContext)
    }

    // Fetches every requested type once and emits the combined result.
    private fun fetchOnce(params: WeatherParams, perCallTimeout: Duration?): Flow<WeatherViewDataResult> =
        flow { emit(fetchAll(params, perCallTimeout)) }.distinctUntilChanged()

    // Fans out one request per data type in parallel, then folds the outcomes into a
    // single result with per-type errors and sources.
    private suspend fun fetchAll(
        params: WeatherParams,
        perCallTimeout: Duration?,
    ): WeatherViewDataResult = coroutineScope {
        // The param map is built once and shared by every per-type request in this fan-out.
        val paramMap = params.toParamMap()
        // Converting to a set means a type listed twice is fetched only once.
        val types = params.dataTypes.toSet()
        // An empty type set happens when every requested type went to SUN, static or SUN-only
        // handling. No network wait or request is made in that case.
        if (types.isEmpty()) {
            logger.debug("dal", META_TAGS) { "fetch(network-only) \u2014 empty dataTypes, returning empty result" }
            return@coroutineScope WeatherViewDataResult()
        }
        val names = types.map { it.serverName }
        logger.debug("dal", META_TAGS) { "fetch(network-only) starting: $names" }
        // Suspends until the network is reported online. This wait happens before the per-type
        // timeouts start, so it is not counted against them.
        networkStateReader.awaitOnlineState()

        // `associateWith` keeps the set's order, so the jobs are awaited in the order the types
        // were first requested. All jobs are started before any is awaited, so they run
        // concurrently.
        val jobs = types.associateWith { type ->
            val timeout = resolveRequestTimeout(perCallTimeout, type, requestTimeoutOverrides, requestTimeout)
            // Each `async` returns a `Result` instead of throwing for ordinary errors. One type's
            // failure therefore does not cancel its siblings inside the `coroutineScope`.
            async {
                try {
                    // Only `fetchSingle` is wrapped, so the param gating and the request itself
                    // count toward the timeout. A null timeout lets the request run unbounded.
                    val value = if (timeout != null) {
                        withTimeout(timeout) { fetchSingle(type, paramMap) }
                    } else {
                        fetchSingle(type, paramMap)
                    }
                    Result.success(value)
                } catch (e: TimeoutCancellationException) {
                    // `TimeoutCancellationException` extends `CancellationException`, so this
                    // catch must stay ahead of the next one; otherwise a timeout would be rethrown
                    // as cancellation.
                    logger.warn("dal", META_TAGS) { "fetch timed out after $timeout: ${type.serverName}" }
                    // The timeout is always non-null when `withTimeout` fired, so the 0 fallback
                    // does not occur in practice. A 5-second timeout is reported as 5000 ms.
                    Result.failure(RequestTimeoutException(timeout?.inWholeMilliseconds ?: 0L))
                } catch (e: CancellationException) {
                    // Real cancellation, such as `flatMapLatest` switching to newer params, must
                    // propagate so the scope stops instead of recording a failure.
                    throw e
                } catch (e: Exception) {
                    // Any other `Exception`, including the `IllegalStateException` from the
                    // `Timeline` branch, is logged with its message and becomes a per-type
                    // failure.
                    logger.warn("dal", META_TAGS) { "fetch failed: ${type.serverName} \u2014 ${e.message}" }
                    Result.failure(e)
                }
            }
        }

        // Start from an empty result and fold each successful value into it one type at a time.
        var result = WeatherViewDataResult()
        // Errors and sources are kept per type; each type lands in exactly one of the two maps.
        val errors = mutableMapOf<WeatherDataType, WeatherFieldError>()
        val sources = mutableMapOf<WeatherDataType, WeatherDataSource>()
        for ((type, job) in jobs) {
            // Awaiting in sequence still takes only as long as the slowest job, because all of
            // them were already running.
            val outcome = job.await()
            if (outcome.isSuccess) {
                // Each successful value is applied to the accumulated result by type, and the type
                // is then marked as coming from the network.
                result = WeatherViewDataSerializer.applyToResult(result, type, outcome.getOrThrow())
                sources[type] = WeatherDataSource.NETWORK
            } else {
                val e = outcome.exceptionOrNull()
                // Timeouts keep their duration, so a 5000 ms timeout becomes `Timeout(5000)`.
                // Every other failure becomes `Failed` with the exception message.
                errors[type] = if (e is RequestTimeoutException) {
                    WeatherFieldError.Timeout(e.afterMillis)
                } else {
                    // Falls back to "Unknown error" when the exception has no message.
                    WeatherFieldError.Failed(e?.message ?: "Unknown error")
                }
            }
        }
        // Type names are collected only for the debug log line below.
        val succeeded = sources.keys.map { it.serverName }
        val failed = errors.keys.map { it.serverName }
        logger.debug("dal", META_TAGS) { "fetch complete: succeeded=$succeeded, failed=$failed" }
        // The per-type error and source maps replace those on the folded result before it is
        // returned.
        result.copy(errors = errors, sources = sources)
    }

    // Performs one typed request and returns the decoded value as `Any?`; the caller matches it
    // back to its type through the serializer step in `fetchAll`.
    private suspend fun fetchSingle(type: WeatherDataType, params: Map<String, String>): Any? {
        // Params get the device date-time supplier first and are then passed through the gate
        // config for this specific type, so each type may send a different param set.
        val gated = paramGateConfig.apply(
            type,
            params.withCurrentDeviceDateTimeIfAbsent(deviceDateTime),
            logger,
        )
        // Used as an expression without `else`, this `when` must cover every `WeatherDataType`, so
        // adding a type fails to compile until it gets a branch here. Branches differ only in the
        // serializer and in whether `fetch` or `fetchList` decodes the response.
        return when (type) {
            // `fetchList` is used for types whose response is decoded as a list of view-data
            // items.
            WeatherDataType.ContentMedia ->
                repository.fetchList(ContentMediaViewData.serializer(), type.serverName, gated)
            WeatherDataType.Insights ->
                repository.fetchList(InsightsViewData.serializer(), type.serverName, gated)
            WeatherDataType.PersonalizedAssets ->
                repository.fetchList(PersonalizedAssetsViewData.serializer(), type.serverName, gated)
            WeatherDataType.MyPlaces ->
                repository.fetchList(MyPlacesViewData.serializer(), type.serverName, gated)
            WeatherDataType.SevereAlerts ->
                repository.fetchList(SevereAlertsViewData.serializer(), type.serverName, gated)
            // `fetch` decodes a single view-data object for this type.
            WeatherDataType.AirQualityHourlyForecast ->
                repository.fetch(AirQualityHourlyForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.AlertDetails ->
                repository.fetchList(AlertDetailsViewData.serializer(), type.serverName, gated)
            WeatherDataType.AlmanacOneDay ->
                repository.fetchList(AlmanacOneDayViewData.serializer(), type.serverName, gated)
            WeatherDataType.Article ->
                repository.fetch(ArticleViewData.serializer(), type.serverName, gated)
            WeatherDataType.Astronomy ->
                repository.fetch(AstronomyViewData.serializer(), type.serverName, gated)
            WeatherDataType.BestTimes ->
                repository.fetch(BestTimesViewData.serializer(), type.serverName, gated)
            WeatherDataType.CognitiveHealthForecast ->
                repository.fetch(CognitiveHealthForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.ContentSyndicationCarousel ->
                repository.fetch(ContentSyndicationCarouselViewData.serializer(), type.serverName, gated)
            WeatherDataType.CurrentAirportDelays ->
                repository.fetchList(CurrentAirportDelaysViewData.serializer(), type.serverName, gated)
            WeatherDataType.CurrentObservations ->
                repository.fetch(CurrentObservationsViewData.serializer(), type.serverName, gated)
            WeatherDataType.DynamicSubtabs ->
                repository.fetch(DynamicSubtabsViewData.serializer(), type.serverName, gated)
            WeatherDataType.DynamicTabs ->
                repository.fetch(DynamicTabsViewData.serializer(), type.serverName, gated)
            WeatherDataType.EasterEggBackgroundVideo ->
                repository.fetch(EasterEggBackgroundVideoViewData.serializer(), type.serverName, gated)
            WeatherDataType.FifteenDayDailyForecast ->
                repository.fetch(FifteenDayDailyForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.FifteenDayDrySkin ->
                repository.fetch(FifteenDayDrySkinViewData.serializer(), type.serverName, gated)
            WeatherDataType.FifteenDayIntradayForcast ->
                repository.fetch(FifteenDayIntradayForcastViewData.serializer(), type.serverName, gated)
            WeatherDataType.FifteenMinuteForecast ->
                repository.fetch(FifteenMinuteForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.FiveDayBreathingIndex ->
                repository.fetch(FiveDayBreathingIndexViewData.serializer(), type.serverName, gated)
            WeatherDataType.FiveDayCognitiveHealthForecast ->
                repository.fetch(FiveDayCognitiveHealthForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.FiveDayPollenIndex ->
                repository.fetch(FiveDayPollenIndexViewData.serializer(), type.serverName, gated)
            WeatherDataType.FluTypeBreakdown ->
                repository.fetchList(FluTypeBreakdownViewData.serializer(), type.serverName, gated)
            WeatherDataType.GenericDayBreathingIndex ->
                repository.fetch(GenericDayBreathingIndexViewData.serializer(), type.serverName, gated)
            WeatherDataType.GolfDaypartIndex ->
                repository.fetch(GolfDaypartIndexViewData.serializer(), type.serverName, gated)
            WeatherDataType.HeadlineAlerts ->
                repository.fetch(HeadlineAlertsViewData.serializer(), type.serverName, gated)
            WeatherDataType.HealthRiskLevel ->
                repository.fetch(HealthRiskLevelViewData.serializer(), type.serverName, gated)
            WeatherDataType.HistoricalDailyForecast ->
                repository.fetch(HistoricalDailyForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.HistoricalFluForecast ->
                repository.fetch(HistoricalFluForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.HistoricalHourlyForecast ->
                repository.fetch(HistoricalHourlyForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.HistoricalPollenAverages ->
                repository.fetch(HistoricalPollenAveragesViewData.serializer(), type.serverName, gated)
            WeatherDataType.HomeScreenWidget ->
                repository.fetch(HomeScreenWidgetViewData.serializer(), type.serverName, gated)
            WeatherDataType.HourlyDrySkin ->
                repository.fetch(HourlyDrySkinViewData.serializer(), type.serverName, gated)
            WeatherDataType.HourlyForecast360 ->
                repository.fetch(HourlyForecast360ViewData.serializer(), type.serverName, gated)
            WeatherDataType.HourlySunburn ->
                repository.fetch(HourlySunburnViewData.serializer(), type.serverName, gated)
            WeatherDataType.NWSAlert ->
                repository.fetch(NWSAlertViewData.serializer(), type.serverName, gated)
            WeatherDataType.PollenForecastDaily ->
                repository.fetch(PollenForecastDailyViewData.serializer(), type.serverName, gated)
            WeatherDataType.PollenForecastHourly ->
                repository.fetch(PollenForecastHourlyViewData.serializer(), type.serverName, gated)
            WeatherDataType.PollenObs ->
                repository.fetch(PollenObsViewData.serializer(), type.serverName, gated)
            WeatherDataType.PrecipChart ->
                repository.fetch(PrecipChartViewData.serializer(), type.serverName, gated)
            WeatherDataType.ProbabilisticSnowfallForecast ->
                repository.fetch(ProbabilisticSnowfallForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.Routines ->
                repository.fetch(RoutinesViewData.serializer(), type.serverName, gated)
            WeatherDataType.SkinHealth ->
                repository.fetch(SkinHealthViewData.serializer(), type.serverName, gated)
            WeatherDataType.SmartContent ->
                repository.fetchList(SmartContentViewData.serializer(), type.serverName, gated)
            WeatherDataType.StargazingHourlyForecast ->
                repository.fetch(StargazingHourlyForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.TidesUpcomingForecast ->
                repository.fetch(TidesUpcomingForecastViewData.serializer(), type.serverName, gated)
            WeatherDataType.TropicalBentoCard ->
                repository.fetch(TropicalBentoCardViewData.serializer(), type.serverName, gated)
            WeatherDataType.VideoContent ->
                repository.fetch(VideoContentViewData.serializer(), type.serverName, gated)
            WeatherDataType.VideoSnapshot ->
                repository.fetchList(VideoSnapshotViewData.serializer(), type.serverName, gated)
            // `Timeline` has no network endpoint; the thrown error is caught in `fetchAll` and
            // recorded as a `Failed` entry for this type.
            WeatherDataType.Timeline ->
                error("${type.serverName} has no view_data counterpart (SUN-only)")
            // The `WWIR` type is decoded with the `WhenWillItRain` serializer.
            WeatherDataType.WWIR ->
                repository.fetch(WhenWillItRainViewData.serializer(), type.serverName, gated)
        }
    }

    // ── Lifecycle ───────────────────────────────────────────────────────

    override suspend fun invalidate() {
        // Only the SUN client is invalidated. This does nothing when `sunWeather` is not
        // configured, and the global params are left unchanged.
        config.sunWeather?.invalidate()
    }
}
