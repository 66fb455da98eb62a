/*
 * Fetches server-driven UI data over the network for a caller's list of data types and turns the
 * replies into data models. A shared set of global parameters lives in a state flow. Each call to
 * fetch watches it, applies the caller's overrides and starts a new round of requests whenever the
 * result changes. A round waits for connectivity, fetches every requested type at the same time,
 * and gathers each outcome into one result. That result records each type either as a network
 * success or as a failure with its message.
 */
package com.weather.sdui.kit

import com.weather.sdui.kit.data.viewdata.AirQualityHourlyForecastViewData
import com.weather.sdui.kit.data.viewdata.AlertDetailsViewData
import com.weather.sdui.kit.data.viewdata.AlmanacOneDayViewData
import com.weather.sdui.kit.data.viewdata.ArticleViewData
import com.weather.sdui.kit.data.viewdata.AstronomyViewData
import com.weather.sdui.kit.data.viewdata.BestTimesViewData
import com.weather.sdui.kit.data.viewdata.CognitiveHealthForecastViewData
import com.weather.sdui.kit.data.viewdata.ContentMediaViewData
import com.weather.sdui.kit.data.viewdata.ContentSyndicationCarouselViewData
import com.weather.sdui.kit.data.viewdata.CurrentAirportDelaysViewData
import com.weather.sdui.kit.data.viewdata.CurrentObservationsViewData
import com.weather.sdui.kit.data.viewdata.DynamicSubtabsViewData
import com.weather.sdui.kit.data.viewdata.DynamicTabsViewData
import com.weather.sdui.kit.data.viewdata.FifteenDayDailyForecastViewData
import com.weather.sdui.kit.data.viewdata.FifteenDayDrySkinViewData
import com.weather.sdui.kit.data.viewdata.FifteenDayIntradayForcastViewData
import com.weather.sdui.kit.data.viewdata.FifteenMinuteForecastViewData
import com.weather.sdui.kit.data.viewdata.FiveDayBreathingIndexViewData
import com.weather.sdui.kit.data.viewdata.FiveDayCognitiveHealthForecastViewData
import com.weather.sdui.kit.data.viewdata.FiveDayPollenIndexViewData
import com.weather.sdui.kit.data.viewdata.FluTypeBreakdownViewData
import com.weather.sdui.kit.data.viewdata.GenericDayBreathingIndexViewData
import com.weather.sdui.kit.data.viewdata.GolfDaypartIndexViewData
import com.weather.sdui.kit.data.viewdata.HeaderGreetingsViewData
import com.weather.sdui.kit.data.viewdata.HeadlineAlertsViewData
import com.weather.sdui.kit.data.viewdata.HealthRiskLevelViewData
import com.weather.sdui.kit.data.viewdata.HistoricalDailyForecastViewData
import com.weather.sdui.kit.data.viewdata.HistoricalFluForecastViewData
import com.weather.sdui.kit.data.viewdata.HistoricalHourlyForecastViewData
import com.weather.sdui.kit.data.viewdata.HistoricalPollenAveragesViewData
import com.weather.sdui.kit.data.viewdata.HomeScreenWidgetViewData
import com.weather.sdui.kit.data.viewdata.HourlyForecast360ViewData
import com.weather.sdui.kit.data.viewdata.InsightsViewData
import com.weather.sdui.kit.data.viewdata.MyPlacesViewData
import com.weather.sdui.kit.data.viewdata.NWSAlertViewData
import com.weather.sdui.kit.data.viewdata.PersonalizedAssetsViewData
import com.weather.sdui.kit.data.viewdata.PollenForecastDailyViewData
import com.weather.sdui.kit.data.viewdata.PollenObsViewData
import com.weather.sdui.kit.data.viewdata.PrecipChartViewData
import com.weather.sdui.kit.data.viewdata.ProbabilisticSnowfallForecastViewData
import com.weather.sdui.kit.data.viewdata.RoutinesViewData
import com.weather.sdui.kit.data.viewdata.SevereAlertsViewData
import com.weather.sdui.kit.data.viewdata.SkinHealthViewData
import com.weather.sdui.kit.data.viewdata.SmartContentViewData
import com.weather.sdui.kit.data.viewdata.StargazingHourlyForecastViewData
import com.weather.sdui.kit.data.viewdata.TidesUpcomingForecastViewData
import com.weather.sdui.kit.data.viewdata.TropicalBentoCardViewData
import com.weather.sdui.kit.data.viewdata.VideoContentViewData
import com.weather.sdui.kit.data.viewdata.VideoSnapshotViewData
import com.weather.sdui.kit.repository.MainSduiRepository
import com.weather.sdui.kit.repository.SduiRepository
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Default [SduiKit] implementation.
 */
public class MainSduiKit
/**
 * The repository defaults to one built from the same config, using the config's HTTP client when
 * set and a newly created client otherwise. The logger defaults to Logger.Null, which keeps the
 * debug and warning calls below harmless when no logger is supplied.
 */
internal constructor(
    config: SduiKit.Config,
    private val networkStateReader: NetworkStateReader,
    internal val repository: SduiRepository = MainSduiRepository(
        config,
        config.httpClient ?: createHttpClient(),
        createJson(),
    ),
    private val logger: Logger = Logger.Null,
) : SduiKit {
    // Holds the base parameters that every active fetch flow shares, starting from a default
    // SduiParams(). A change here reaches every collector of fetch at once.
    private val _globalParams = MutableStateFlow(SduiParams())

    // Read-only view, so callers can change the parameters only through updateGlobalParams.
    override val globalParams: StateFlow<SduiParams> = _globalParams.asStateFlow()

    // Any collector of a fetch flow whose derived parameters end up different will cancel its
    // current round and request again.
    override fun updateGlobalParams(update: (SduiParams) -> SduiParams) {
        // MutableStateFlow.update applies the function in a compare-and-set loop and may call it
        // more than once under contention, so the function should have no side effects. A result
        // equal to the current value is not emitted.
        _globalParams.update(update)
    }

    // Each emission of the global parameters becomes one request round. flatMapLatest cancels a
    // round still in flight when newer parameters arrive, so only the latest parameters produce
    // results.
    override fun fetch(
        dataTypes: List<SduiDataType>,
        overrides: (SduiParams) -> SduiParams,
    ): Flow<SduiDataModel> {
        // Built once per call and reused for every conversion; duplicate entries in the list
        // collapse here.
        val dataTypesSet = dataTypes.toSet()
        // The overrides run first and dataTypes is set afterwards, so an override cannot change
        // which types are requested. distinctUntilChanged then skips a new round when a global
        // change leaves the derived parameters equal, for example an update that only touches a
        // field the overrides replace.
        return _globalParams
            .map { base -> overrides(base).copy(dataTypes = dataTypes) }
            .distinctUntilChanged()
            .flatMapLatest { params -> fetchOnce(params) }
            .map { viewDataResult -> viewDataResult.toSduiDataModel(dataTypesSet) }
    }

    override suspend fun invalidate() {
        // No-op in network-only mode
    }

    // Wraps one fetchAll call as a flow that emits a single result and then completes. This lets
    // flatMapLatest cancel it like any other inner flow.
    private fun fetchOnce(params: SduiParams): Flow<SduiViewDataResult> = flow {
        emit(fetchAll(params))
    }.distinctUntilChanged()

    // coroutineScope keeps all the per-type async children inside this call. Cancelling the caller
    // cancels every request still running, and the function returns only after all of them finish.
    private suspend fun fetchAll(params: SduiParams): SduiViewDataResult = coroutineScope {
        // Converted once and shared read-only by every concurrent request.
        val paramMap = params.toParamMap()
        // Turning the list into a set means each type is requested at most once per round.
        val requestedTypes = params.dataTypes.toSet()

        // An empty request returns an empty result at once, without waiting for the network or
        // logging a completion line.
        if (requestedTypes.isEmpty()) {
            logger.d("sdui-kit", META_TAGS, "fetch(network-only) — empty dataTypes, returning empty result")
            return@coroutineScope SduiViewDataResult()
        }

        logger.d("sdui-kit", META_TAGS, "fetch(network-only) starting: ${requestedTypes.map { it.serverName }}")

        // Wait for network before starting any requests — if offline, this suspends
        // until connectivity is restored, then proceeds with the HTTP calls.
        networkStateReader.awaitOnlineState()

        // associateWith keeps the set's order, and each async starts right away, so all requests
        // run at the same time. The round takes about as long as the slowest request, not the sum
        // of all of them.
        val jobs = requestedTypes.associateWith { dataType ->
            async {
                // Every ordinary exception becomes a Result.failure inside its own child. One
                // failing type therefore neither cancels its siblings nor fails the whole round.
                try {
                    Result.success(fetchSingle(dataType, paramMap))
                } catch (e: CancellationException) {
                    // On the JVM, the coroutine CancellationException is this same class.
                    // Rethrowing it lets cancellation from flatMapLatest or the caller stop the
                    // round instead of being recorded as a data error.
                    throw e
                } catch (e: Exception) {
                    logger.w("sdui-kit", META_TAGS, "fetch failed: ${dataType.serverName} — ${e.message}")
                    Result.failure(e)
                }
            }
        }

        // Starts empty and is replaced step by step as each successful type's view data is merged
        // in through applyToResult.
        var result = SduiViewDataResult()
        val errors = mutableMapOf<SduiDataType, String>()
        val sources = mutableMapOf<SduiDataType, SduiDataSource>()

        // Outcomes are awaited in the set's order. All requests are already running, so this order
        // affects only the merge order, not the timing.
        for ((dataType, job) in jobs) {
            val outcome = job.await()
            if (outcome.isSuccess) {
                // getOrThrow cannot throw after isSuccess; the value itself may be null, since
                // fetchSingle returns Any?.
                val viewData = outcome.getOrThrow()
                result = SduiViewDataSerializer.applyToResult(result, dataType, viewData)
                sources[dataType] = SduiDataSource.NETWORK
            } else {
                // An exception with a null message is stored as "Unknown error". Each type
                // therefore ends up in exactly one of errors or sources.
                errors[dataType] = outcome.exceptionOrNull()?.message ?: "Unknown error"
            }
        }

        // For example, if A and B are requested and B throws, the log reads succeeded=[A],
        // failed=[B].
        val succeeded = sources.keys.map { it.serverName }
        val failed = errors.keys.map { it.serverName }
        logger.d("sdui-kit", META_TAGS, "fetch complete: succeeded=$succeeded, failed=$failed")

        // The result carries view data only for the successful types. The two maps let a consumer
        // tell a network result from a failed type and see why it failed.
        result.copy(errors = errors, sources = sources)
    }

    // Maps each data type to the view-data class the repository should decode into and passes the
    // type's serverName with the shared parameters. This when is an expression with no else, so a
    // new SduiDataType value fails to compile until it gets a branch here.
    private suspend fun fetchSingle(dataType: SduiDataType, params: Map<String, String>): Any? = when (dataType) {
        // The first three types use fetchList, which returns a list of the given class; every type
        // after them uses fetch for a single object.
        SduiDataType.ContentMedia -> repository.fetchList(ContentMediaViewData::class.java, dataType.serverName, params)
        SduiDataType.Insights -> repository.fetchList(InsightsViewData::class.java, dataType.serverName, params)
        SduiDataType.PersonalizedAssets -> repository.fetchList(PersonalizedAssetsViewData::class.java, dataType.serverName, params)
        // From here on, each branch has the same shape and differs only in its view-data class.
        SduiDataType.AirQualityHourlyForecast -> repository.fetch(AirQualityHourlyForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.AlertDetails -> repository.fetch(AlertDetailsViewData::class.java, dataType.serverName, params)
        SduiDataType.AlmanacOneDay -> repository.fetch(AlmanacOneDayViewData::class.java, dataType.serverName, params)
        SduiDataType.Article -> repository.fetch(ArticleViewData::class.java, dataType.serverName, params)
        SduiDataType.Astronomy -> repository.fetch(AstronomyViewData::class.java, dataType.serverName, params)
        SduiDataType.BestTimes -> repository.fetch(BestTimesViewData::class.java, dataType.serverName, params)
        SduiDataType.CognitiveHealthForecast -> repository.fetch(CognitiveHealthForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.ContentSyndicationCarousel -> repository.fetch(ContentSyndicationCarouselViewData::class.java, dataType.serverName, params)
        SduiDataType.CurrentAirportDelays -> repository.fetch(CurrentAirportDelaysViewData::class.java, dataType.serverName, params)
        SduiDataType.CurrentObservations -> repository.fetch(CurrentObservationsViewData::class.java, dataType.serverName, params)
        SduiDataType.DynamicSubtabs -> repository.fetch(DynamicSubtabsViewData::class.java, dataType.serverName, params)
        SduiDataType.DynamicTabs -> repository.fetch(DynamicTabsViewData::class.java, dataType.serverName, params)
        SduiDataType.FifteenDayDailyForecast -> repository.fetch(FifteenDayDailyForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.FifteenDayDrySkin -> repository.fetch(FifteenDayDrySkinViewData::class.java, dataType.serverName, params)
        SduiDataType.FifteenDayIntradayForcast -> repository.fetch(FifteenDayIntradayForcastViewData::class.java, dataType.serverName, params)
        SduiDataType.FifteenMinuteForecast -> repository.fetch(FifteenMinuteForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.FiveDayBreathingIndex -> repository.fetch(FiveDayBreathingIndexViewData::class.java, dataType.serverName, params)
        SduiDataType.FiveDayCognitiveHealthForecast -> repository.fetch(FiveDayCognitiveHealthForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.FiveDayPollenIndex -> repository.fetch(FiveDayPollenIndexViewData::class.java, dataType.serverName, params)
        SduiDataType.FluTypeBreakdown -> repository.fetch(FluTypeBreakdownViewData::class.java, dataType.serverName, params)
        SduiDataType.GenericDayBreathingIndex -> repository.fetch(GenericDayBreathingIndexViewData::class.java, dataType.serverName, params)
        SduiDataType.GolfDaypartIndex -> repository.fetch(GolfDaypartIndexViewData::class.java, dataType.serverName, params)
        SduiDataType.HeaderGreetings -> repository.fetch(HeaderGreetingsViewData::class.java, dataType.serverName, params)
        SduiDataType.HeadlineAlerts -> repository.fetch(HeadlineAlertsViewData::class.java, dataType.serverName, params)
        SduiDataType.HealthRiskLevel -> repository.fetch(HealthRiskLevelViewData::class.java, dataType.serverName, params)
        SduiDataType.HistoricalDailyForecast -> repository.fetch(HistoricalDailyForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.HistoricalFluForecast -> repository.fetch(HistoricalFluForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.HistoricalHourlyForecast -> repository.fetch(HistoricalHourlyForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.HistoricalPollenAverages -> repository.fetch(HistoricalPollenAveragesViewData::class.java, dataType.serverName, params)
        SduiDataType.HomeScreenWidget -> repository.fetch(HomeScreenWidgetViewData::class.java, dataType.serverName, params)
        SduiDataType.HourlyForecast360 -> repository.fetch(HourlyForecast360ViewData::class.java, dataType.serverName, params)
        SduiDataType.MyPlaces -> repository.fetch(MyPlacesViewData::class.java, dataType.serverName, params)
        SduiDataType.NWSAlert -> repository.fetch(NWSAlertViewData::class.java, dataType.serverName, params)
        SduiDataType.PollenForecastDaily -> repository.fetch(PollenForecastDailyViewData::class.java, dataType.serverName, params)
        SduiDataType.PollenObs -> repository.fetch(PollenObsViewData::class.java, dataType.serverName, params)
        SduiDataType.PrecipChart -> repository.fetch(PrecipChartViewData::class.java, dataType.serverName, params)
        SduiDataType.ProbabilisticSnowfallForecast -> repository.fetch(ProbabilisticSnowfallForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.Routines -> repository.fetch(RoutinesViewData::class.java, dataType.serverName, params)
        SduiDataType.SevereAlerts -> repository.fetch(SevereAlertsViewData::class.java, dataType.serverName, params)
        SduiDataType.SkinHealth -> repository.fetch(SkinHealthViewData::class.java, dataType.serverName, params)
        SduiDataType.SmartContent -> repository.fetch(SmartContentViewData::class.java, dataType.serverName, params)
        SduiDataType.StargazingHourlyForecast -> repository.fetch(StargazingHourlyForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.TidesUpcomingForecast -> repository.fetch(TidesUpcomingForecastViewData::class.java, dataType.serverName, params)
        SduiDataType.TropicalBentoCard -> repository.fetch(TropicalBentoCardViewData::class.java, dataType.serverName, params)
        SduiDataType.VideoContent -> repository.fetch(VideoContentViewData::class.java, dataType.serverName, params)
        SduiDataType.VideoSnapshot -> repository.fetch(VideoSnapshotViewData::class.java, dataType.serverName, params)
    }

}
