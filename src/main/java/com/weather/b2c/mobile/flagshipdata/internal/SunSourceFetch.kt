/*
 * Builds a stream of SUN overlays for a set of selected weather data types and folds an overlay
 * into a WeatherDataModel. sunOverlayFlow handles the selection in a fixed order. It splits off
 * dedicated types, then types whose params fail validation, then place fan-out types, and recurses
 * on what remains. The parts are merged with combine or map, until one shared Weather.stream
 * request serves the rest; addSunProducts builds that request and mapSunOverlay maps each result.
 * Before any of this, resolveSources decides which SUN and STATIC selections survive. Small
 * request helpers turn string params into product arguments, and they either fall back to a
 * default or leave a product unrequested when a value is missing or bad.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.Language
import com.weather.b2c.mobile.dal.core.Units
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.HealthRiskLevelConfig
import com.weather.b2c.mobile.flagshipdata.META_TAGS
import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.b2c.mobile.flagshipdata.PollenObsConfig
import com.weather.b2c.mobile.flagshipdata.PrecipChartConfig
import com.weather.b2c.mobile.flagshipdata.ProbabilisticSnowfallConfig
import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig
import com.weather.b2c.mobile.flagshipdata.SkinHealthConfig
import com.weather.b2c.mobile.flagshipdata.STATIC_SUPPORTED_TYPES
import com.weather.b2c.mobile.flagshipdata.SUN_ONLY_TYPES
import com.weather.b2c.mobile.flagshipdata.SUN_SUPPORTED_TYPES
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.WeatherSource
import com.weather.b2c.mobile.flagshipdata.data.client.AlertDetails
import com.weather.b2c.mobile.flagshipdata.data.client.AlmanacOneDay
import com.weather.b2c.mobile.flagshipdata.data.client.CognitiveHealthForecast
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentAirportDelays
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDrySkin
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayIntradayForcast
import com.weather.b2c.mobile.flagshipdata.data.client.FiveDayBreathingIndex
import com.weather.b2c.mobile.flagshipdata.data.client.FiveDayCognitiveHealthForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FiveDayPollenIndex
import com.weather.b2c.mobile.flagshipdata.data.client.FluTypeBreakdown
import com.weather.b2c.mobile.flagshipdata.data.client.GenericDayBreathingIndex
import com.weather.b2c.mobile.flagshipdata.data.client.GolfDaypartIndex
import com.weather.b2c.mobile.flagshipdata.data.client.HealthRiskLevel
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalFluForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalPollenAverages
import com.weather.b2c.mobile.flagshipdata.data.client.HomeScreenWidget
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyDrySkin
import com.weather.b2c.mobile.flagshipdata.data.client.HourlySunburn
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.PollenObs
import com.weather.b2c.mobile.flagshipdata.data.client.PrecipChart
import com.weather.b2c.mobile.flagshipdata.data.client.ProbabilisticSnowfallForecast
import com.weather.b2c.mobile.flagshipdata.data.client.Routines
import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth
import com.weather.b2c.mobile.flagshipdata.data.client.StargazingHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.TidesUpcomingForecast
import com.weather.b2c.mobile.flagshipdata.data.client.WhenWillItRain
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimesViewData
import com.weather.weatherkit.Product
import com.weather.weatherkit.ProductsBuilder
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.airQualityHourlyForecast
import com.weather.weatherkit.applyTrendingUvIndexCap
import com.weather.weatherkit.applyTrendingUvIndexCorrection
import com.weather.weatherkit.globalAirQuality
import kotlinx.coroutines.flow.first
import com.weather.weatherkit.alerts
import com.weather.weatherkit.astronomy
import com.weather.weatherkit.bestTimes
import com.weather.weatherkit.currentObservations
import com.weather.weatherkit.dailyForecast
import com.weather.weatherkit.data.client.BestTimes
import com.weather.weatherkit.data.client.RoutinesSummary
import com.weather.weatherkit.fifteenDayBreathingIndex
import com.weather.weatherkit.fifteenDayDrySkin
import com.weather.weatherkit.fifteenDayIntradayForecast
import com.weather.weatherkit.fifteenMinuteForecast
import com.weather.weatherkit.fiveDayBreathingIndex
import com.weather.weatherkit.fiveDayCognitiveHealthForecast
import com.weather.weatherkit.fiveDayPollenIndex
import com.weather.weatherkit.fluHistoricalYear
import com.weather.weatherkit.golfDaypartIndex
import com.weather.weatherkit.historicalDailySummary
import com.weather.weatherkit.historicalHourlyForecast
import com.weather.weatherkit.historicalPollenAverages
import com.weather.weatherkit.hourlyDrySkin
import com.weather.weatherkit.hourlyForecast
import com.weather.weatherkit.hourlyUvIndex
import com.weather.weatherkit.insights
import com.weather.weatherkit.pollenForecastDaily
import com.weather.weatherkit.pollenForecastHourly
import com.weather.weatherkit.routinesSummary
import com.weather.weatherkit.stargazingHourlyForecast
import com.weather.weatherkit.timeline
import com.weather.weatherkit.whenWillItRain
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Builds the SUN overlay for [sunTypes]: dedicated and place fan-out types run as their own
 * flows and merge into the overlay, invalid params short-circuit to ValidationFailed slots, and
 * the remaining types share one [Weather.stream] call.
 */
fun sunOverlayFlow(
    sunTypes: Set<WeatherDataType>,
    params: WeatherParams,
    sunWeather: Weather,
    callMode: Weather.CallMode? = null,
    cache: Weather.CachePolicy = Weather.CachePolicy.Default,
    freshness: Weather.SunFreshness = Weather.SunFreshness.AllowStale,
    nwsAlertColorConfig: NWSAlertColorConfig = NWSAlertColorConfig.default(),
    cpuContext: CoroutineContext = Dispatchers.Default,
    random: Random = Random.Default,
    placeResolver: PlaceResolver = PlaceResolver(sunWeather),
    routinesCopyConfig: RoutinesCopyConfig? = null,
    pollenObsConfig: PollenObsConfig? = null,
    precipChartConfig: PrecipChartConfig? = null,
    skinHealthConfig: SkinHealthConfig? = null,
    nowMillis: () -> Long = System::currentTimeMillis,
    healthRiskLevelConfig: HealthRiskLevelConfig? = null,
    probabilisticSnowfallConfig: ProbabilisticSnowfallConfig? = null,
): Flow<SunOverlay> {
    // Dedicated types fetch through their own flow and merge into the returned overlay.
    val dedicatedTypes = sunTypes intersect DEDICATED_TYPES
    // Dedicated types are handled first. The recursive call below gets the remainder without them,
    // so it never comes back into this branch, and the recursion ends once each group has been
    // split off.
    if (dedicatedTypes.isNotEmpty()) {
        // flowOn moves the dedicated flow's upstream work onto cpuContext. The collector's own
        // dispatcher is not affected.
        val dedicated = dedicatedOverlayFlow(
            dedicatedTypes,
            params,
            sunWeather,
            cache,
            freshness,
            pollenObsConfig,
            skinHealthConfig,
            nowMillis,
            nwsAlertColorConfig,
            healthRiskLevelConfig,
            probabilisticSnowfallConfig,
            random,
        ).flowOn(cpuContext)
        val others = sunTypes - dedicatedTypes
        return if (others.isEmpty()) {
            dedicated
        } else {
            // combine emits only after both the base flow and the dedicated flow have each emitted
            // once. After that it emits again whenever either one refreshes, so a new dedicated
            // result updates the overlay without waiting for the shared stream.
            combine(
                sunOverlayFlow(
                    others, params, sunWeather, callMode, cache, freshness,
                    nwsAlertColorConfig, cpuContext, random, placeResolver, routinesCopyConfig,
                    pollenObsConfig, precipChartConfig, skinHealthConfig, nowMillis,
                    healthRiskLevelConfig = healthRiskLevelConfig,
                ),
                dedicated,
            ) { base, dedicatedOverlay -> base.withDedicated(dedicatedOverlay) }
        }
    }
    // Invalid params short-circuit to ValidationFailed slots before any network work.
    val validationFailures = paramValidationFailures(sunTypes, params)
    // Only GenericDayBreathingIndex and FiveDayCognitiveHealthForecast can appear in
    // validationFailures, so those are the only two slots filled here. For example, numberOfDays =
    // 20 puts a ValidationFailed into genericDayBreathingIndex and leaves that type out of the
    // fetch.
    if (validationFailures.isNotEmpty()) {
        val invalid = SunOverlay(
            fiveDayCognitiveHealthForecast =
                validationFailures[WeatherDataType.FiveDayCognitiveHealthForecast],
            genericDayBreathingIndex =
                validationFailures[WeatherDataType.GenericDayBreathingIndex],
        )
        val rest = sunTypes - validationFailures.keys
        // If every selected type failed validation, a single-value flow emits the failure overlay
        // once and completes, and no request is made. Otherwise the failure slots are applied to
        // every emission of the remaining flow.
        return if (rest.isEmpty()) flowOf(invalid) else sunOverlayFlow(
            rest, params, sunWeather, callMode, cache, freshness, nwsAlertColorConfig,
            cpuContext, random, placeResolver, routinesCopyConfig, pollenObsConfig,
            precipChartConfig, skinHealthConfig, nowMillis,
            healthRiskLevelConfig = healthRiskLevelConfig,
        ).map { it.withValidationFailures(invalid) }
    }
    // Place fan-out types run as their own flows and merge into the overlay alongside the
    // shared upstream.
    val placeTypes = sunTypes intersect PLACE_FAN_OUT_TYPES
    // Place fan-out types get their own flow, which receives placeResolver. Only the myPlaces and
    // severeAlerts slots from it are kept when it is merged with the base (see mergedWith).
    if (placeTypes.isNotEmpty()) {
        val placeOverlay = placeOverlayFlow(
            placeTypes, params, sunWeather, placeResolver, callMode, cache, freshness,
            nwsAlertColorConfig,
        ).flowOn(cpuContext)
        val rest = sunTypes - placeTypes
        return if (rest.isEmpty()) {
            placeOverlay
        } else {
            combine(
                sunOverlayFlow(
                    rest, params, sunWeather, callMode, cache, freshness, nwsAlertColorConfig,
                    cpuContext, random, placeResolver, routinesCopyConfig, pollenObsConfig,
                    precipChartConfig, skinHealthConfig, nowMillis,
                    healthRiskLevelConfig = healthRiskLevelConfig,
                ),
                placeOverlay,
            ) { base, places -> base.mergedWith(places) }
        }
    }
    // The request and the activity selection are computed once per flow build. The stream's
    // request supplier and mapSunOverlay therefore see the same Request, and the products
    // registered match the activity segment used during mapping.
    val request = params.toSunRequest()
    // The segment is picked at random only when Insights is selected. If Insights is not selected
    // the selection stays null, and addSunProducts then neither adds current observations nor an
    // activity insight type for it.
    val activitySelection = if (WeatherDataType.Insights in sunTypes) {
        selectActivitySegment(params.segments, random)
    } else {
        null
    }
    // Weather history and the listed per-product types force the Atomic call mode; every other
    // selection keeps the caller's call mode.
    val historySelected = WeatherDataType.HistoricalDailyForecast in sunTypes ||
        WeatherDataType.HistoricalHourlyForecast in sunTypes
    // Any one of the listed types switches the whole shared request to Atomic. A selection such as
    // {CurrentObservations, WWIR} therefore also fetches current observations in Atomic mode.
    val mode = if (
        historySelected ||
        WeatherDataType.WWIR in sunTypes ||
        WeatherDataType.Routines in sunTypes ||
        WeatherDataType.BestTimes in sunTypes ||
        WeatherDataType.PollenForecastDaily in sunTypes ||
        WeatherDataType.PollenForecastHourly in sunTypes ||
        WeatherDataType.WWIR in sunTypes ||
        WeatherDataType.FiveDayPollenIndex in sunTypes ||
        WeatherDataType.GolfDaypartIndex in sunTypes ||
        WeatherDataType.StargazingHourlyForecast in sunTypes ||
        WeatherDataType.HistoricalPollenAverages in sunTypes ||
        WeatherDataType.FiveDayBreathingIndex in sunTypes ||
        WeatherDataType.GenericDayBreathingIndex in sunTypes ||
        WeatherDataType.FiveDayCognitiveHealthForecast in sunTypes ||
        WeatherDataType.FifteenDayDrySkin in sunTypes ||
        WeatherDataType.HourlyDrySkin in sunTypes ||
        WeatherDataType.HourlySunburn in sunTypes ||
        WeatherDataType.FifteenDayIntradayForcast in sunTypes ||
        WeatherDataType.HistoricalFluForecast in sunTypes
    ) {
        Weather.CallMode.Atomic
    } else {
        callMode
    }
    // stream receives a request supplier, the cache policy, the chosen mode and the freshness
    // setting, plus a builder that registers products. Every WeatherResult it emits is turned into
    // a full SunOverlay for the same sunTypes.
    val upstream = sunWeather
        .stream({ request }, cache, mode, freshness) {
            addSunProducts(sunTypes, params, activitySelection)
        }
        .map {
            mapSunOverlay(
                it,
                sunTypes,
                params,
                sunWeather,
                cache,
                freshness,
                precipChartConfig,
                nwsAlertColorConfig,
                routinesCopyConfig,
                request,
                activitySelection,
            )
        }
        .flowOn(cpuContext)
    return upstream
}

/**
 * Turns one emission of the shared stream into the overlay of [sunTypes]; the slots of types not
 * selected stay null. Air quality is read from its own Atomic stream with the same request.
 */
private suspend fun mapSunOverlay(
    raw: WeatherData,
    sunTypes: Set<WeatherDataType>,
    params: WeatherParams,
    sunWeather: Weather,
    cache: Weather.CachePolicy,
    freshness: Weather.SunFreshness,
    precipChartConfig: PrecipChartConfig?,
    nwsAlertColorConfig: NWSAlertColorConfig,
    routinesCopyConfig: RoutinesCopyConfig?,
    request: Request,
    activitySelection: Pair<String, ActivitySegmentMapping>?,
): SunOverlay = SunOverlay(
    astronomy = if (WeatherDataType.Astronomy in sunTypes) raw.astronomy.toDataState(AstronomyToDal) else null,
    currentObservations = if (WeatherDataType.CurrentObservations in sunTypes) applyTrendingUvIndexCorrection(raw.currentObservations, raw.insights).toDataState(CurrentObservationsToDal) else null,
    fifteenDayDailyForecast = if (WeatherDataType.FifteenDayDailyForecast in sunTypes) combineFifteenDayDailyForecast(raw.dailyForecast, raw.hourlyForecast, applyFirstDayMaxOverride = params.applyFirstDayMaxOverride) else null,
    hourlyForecast360 = if (WeatherDataType.HourlyForecast360 in sunTypes) combineHourlyForecast360(raw.hourlyForecast, raw.dailyForecast, params.units, maxHours = params.hourlyForecast360Hours) else null,
    airQualityHourlyForecast = if (WeatherDataType.AirQualityHourlyForecast in sunTypes) {
        // The same scale goes into the request and into the combining step.
        val scale = Product.AirQualityScale.forCountryCode(params.airQualityCountryCode)
        val aq = sunWeather.stream({ request }, cache, Weather.CallMode.Atomic, freshness) {
            airQualityHourlyForecast(params.airQualityDuration(), scale)
            globalAirQuality(scale)
        }.first { it.airQualityHourlyForecast !is WeatherResult.Loading && it.globalAirQuality !is WeatherResult.Loading }
        combineAirQualityHourlyForecast(aq.airQualityHourlyForecast, aq.globalAirQuality, scale)
    } else null,
    fifteenMinuteForecast = if (WeatherDataType.FifteenMinuteForecast in sunTypes) raw.fifteenMinuteForecast.toDataState(FifteenMinuteToDal) else null,
    historicalDailyForecast = if (WeatherDataType.HistoricalDailyForecast in sunTypes) raw.historicalDailySummary.toDataState(HistoricalDailyToDal) else null,
    historicalHourlyForecast = if (WeatherDataType.HistoricalHourlyForecast in sunTypes) raw.historicalHourlyForecast.toDataState { it.toDal(params.allowedNulls) } else null,
    insights = if (WeatherDataType.Insights in sunTypes) {
        val dayOrNight = (raw.currentObservations as? WeatherResult.Success)?.value?.dayOrNight
        raw.insights.toDataState { it.toDal().filteredFor(params.insightType).withPersonalizedActivityInsight(activitySelection, dayOrNight) }
    } else null,
    nwsAlert = if (WeatherDataType.NWSAlert in sunTypes) {
        when (val ra = raw.alerts) {
            is WeatherResult.Success -> ra.value.items.toNWSAlertState(nwsAlertColorConfig)
            is WeatherResult.Error -> ra.cause.toDataState()
            WeatherResult.Loading -> DataState.Loading
            WeatherResult.NotRequested -> DataState.NotRequested
        }
    } else null,
    headlineAlerts = if (WeatherDataType.HeadlineAlerts in sunTypes) raw.alerts.toDataState(AlertsToHeadline) else null,
    wwir = if (WeatherDataType.WWIR in sunTypes) raw.whenWillItRain.toDataState(WhenWillItRainToViewData) else null,
    routines = if (WeatherDataType.Routines in sunTypes) routinesState(raw.routinesSummary, params, routinesCopyConfig) else null,
    bestTimes = if (WeatherDataType.BestTimes in sunTypes) bestTimesState(raw.bestTimes, params) else null,
    pollenForecastDaily = if (WeatherDataType.PollenForecastDaily in sunTypes) raw.pollenForecastDaily.toDataState(PollenForecastDailyToDal) else null,
    pollenForecastHourly = if (WeatherDataType.PollenForecastHourly in sunTypes) raw.pollenForecastHourly.toDataState(PollenForecastHourlyToDal) else null,
    timeline = if (WeatherDataType.Timeline in sunTypes) raw.timeline.toDataState(TimelineIdentity) else null,
    fiveDayPollenIndex = if (WeatherDataType.FiveDayPollenIndex in sunTypes) raw.fiveDayPollenIndex.toDataState(FiveDayPollenIndexToViewData) else null,
    golfDaypartIndex = if (WeatherDataType.GolfDaypartIndex in sunTypes) raw.golfDaypartIndex.toDataState(GolfDaypartIndexToViewData) else null,
    stargazingHourlyForecast = if (WeatherDataType.StargazingHourlyForecast in sunTypes) raw.stargazingHourlyForecast.toDataState(StargazingHourlyForecastToViewData) else null,
    historicalPollenAverages = if (WeatherDataType.HistoricalPollenAverages in sunTypes) raw.historicalPollenAverages.toDataState(HistoricalPollenAveragesToViewData) else null,
    fiveDayBreathingIndex = if (WeatherDataType.FiveDayBreathingIndex in sunTypes) raw.fiveDayBreathingIndex.toDataState(BreathingIndexToFiveDayViewData) else null,
    genericDayBreathingIndex = if (WeatherDataType.GenericDayBreathingIndex in sunTypes) raw.fifteenDayBreathingIndex.toDataState(BreathingIndexToGenericDayViewData(requireNotNull(params.numberOfDays).toInt())) else null,
    fiveDayCognitiveHealthForecast = if (WeatherDataType.FiveDayCognitiveHealthForecast in sunTypes) raw.fiveDayCognitiveHealthForecast.toDataState(CognitiveHealthForecastToViewData) else null,
    fifteenDayDrySkin = if (WeatherDataType.FifteenDayDrySkin in sunTypes) raw.fifteenDayDrySkin.toDataState(DrySkinIndexToViewData) else null,
    hourlyDrySkin = if (WeatherDataType.HourlyDrySkin in sunTypes) raw.hourlyDrySkin.toDataState(HourlyDrySkinIndexToViewData) else null,
    hourlySunburn = if (WeatherDataType.HourlySunburn in sunTypes) applyTrendingUvIndexCap(raw.hourlyUvIndex, raw.insights).toDataState(HourlyUvIndexToViewData) else null,
    fifteenDayIntradayForcast = if (WeatherDataType.FifteenDayIntradayForcast in sunTypes) raw.fifteenDayIntradayForecast.toDataState(IntradayForecastToViewData) else null,
    precipChart = if (WeatherDataType.PrecipChart in sunTypes) {
        if (precipChartConfig == null) {
            DataState.ValidationFailed(field = "precipChartConfig", reason = "Weather.Config.precipChartConfig is not set")
        } else {
            raw.fifteenMinuteForecast.toDataState(PrecipChartMapper(precipChartConfig, params))
        }
    } else null,
    historicalFluForecast = if (WeatherDataType.HistoricalFluForecast in sunTypes) {
        if (params.year?.trim()?.toIntOrNull() == null) {
            DataState.ValidationFailed(field = "year", reason = "a year such as 2025 is required")
        } else {
            raw.fluHistoricalYear.toDataState(FluHistoricalToViewData(params))
        }
    } else null,
)

/** Registers the weatherkit products that back each selected SUN type. */
private fun ProductsBuilder.addSunProducts(
    sunTypes: Set<WeatherDataType>,
    params: WeatherParams?,
    activitySelection: Pair<String, ActivitySegmentMapping>? = null,
) {
    // Each block below registers a product only when a type that reads it is selected. Several
    // types share one product, so a selection never registers more than those products need.
    if (WeatherDataType.Astronomy in sunTypes) astronomy(Product.Astronomy.Duration.THIRTY_DAY)
    // Current observations are also registered when an activity segment was picked, even if
    // CurrentObservations itself is not selected.
    if (WeatherDataType.CurrentObservations in sunTypes || activitySelection != null) currentObservations()
    // CurrentObservations and HourlySunburn also need insights, because insightTypeFor adds
    // trendingUvIndexInsight for either of them.
    if (WeatherDataType.CurrentObservations in sunTypes ||
        WeatherDataType.HourlySunburn in sunTypes ||
        WeatherDataType.Insights in sunTypes
    ) {
        // One insights request carries every insight type the selection needs.
        val insightType = insightTypeFor(
            sunTypes,
            params?.insightType,
            activitySelection?.second?.insightType,
        )
        // par falls back to "twc" when params is null or its par is null.
        insights(insightType, params?.par ?: "twc")
    }
    if (WeatherDataType.NWSAlert in sunTypes || WeatherDataType.HeadlineAlerts in sunTypes) alerts()
    // Either type registers both the fifteen-day daily and the fifteen-day hourly forecast
    // together.
    if (WeatherDataType.FifteenDayDailyForecast in sunTypes || WeatherDataType.HourlyForecast360 in sunTypes) {
        dailyForecast(Product.DailyForecast.Duration.FIFTEEN_DAY)
        hourlyForecast(Product.HourlyForecast.Duration.FIFTEEN_DAY)
    }
    if (WeatherDataType.FifteenMinuteForecast in sunTypes || WeatherDataType.PrecipChart in sunTypes) {
        fifteenMinuteForecast()
    }
    if (WeatherDataType.HistoricalDailyForecast in sunTypes) historicalDailySummary()
    if (WeatherDataType.HistoricalHourlyForecast in sunTypes) historicalHourlyForecast()
    if (WeatherDataType.WWIR in sunTypes) whenWillItRain()
    if (WeatherDataType.FiveDayPollenIndex in sunTypes) fiveDayPollenIndex()
    // golfDuration turns the days param into a duration and falls back to five days; see its rules
    // below.
    if (WeatherDataType.GolfDaypartIndex in sunTypes) golfDaypartIndex(params.golfDuration())
    if (WeatherDataType.StargazingHourlyForecast in sunTypes) stargazingHourlyForecast()
    if (WeatherDataType.PollenForecastDaily in sunTypes) pollenForecastDaily()
    if (WeatherDataType.HistoricalPollenAverages in sunTypes) historicalPollenAverages()
    if (WeatherDataType.FiveDayBreathingIndex in sunTypes) fiveDayBreathingIndex()
    if (WeatherDataType.GenericDayBreathingIndex in sunTypes) fifteenDayBreathingIndex()
    if (WeatherDataType.FifteenDayDrySkin in sunTypes) fifteenDayDrySkin()
    if (WeatherDataType.HourlyDrySkin in sunTypes) hourlyDrySkin()
    if (WeatherDataType.HourlySunburn in sunTypes) hourlyUvIndex()
    if (WeatherDataType.FifteenDayIntradayForcast in sunTypes) fifteenDayIntradayForecast()
    if (WeatherDataType.HistoricalFluForecast in sunTypes && params != null) {
        // The year is trimmed before parsing, so a padded number still parses. A non-numeric or
        // blank year leaves the flu product unregistered.
        params.year?.trim()?.toIntOrNull()?.let { fluHistoricalYear(it) }
    }
    // conditionType is checked by paramValidationFailures before this runs.
    if (WeatherDataType.FiveDayCognitiveHealthForecast in sunTypes && params != null) {
        // A null or blank conditionType is rejected earlier and that type is removed from the set,
        // so this block only runs with a usable value.
        params.conditionType?.let { fiveDayCognitiveHealthForecast(it) }
    }
    // routinesRequest returns null when activity, startson or a positive durationmin is missing,
    // and then no routines product is registered.
    if (WeatherDataType.Routines in sunTypes && params != null) {
        params.routinesRequest()?.let { summary ->
            routinesSummary(summary.activity, summary.startsOn, summary.durationMin)
        }
    }
    // Like routines, best times is registered only when bestTimesRequest can build a full request
    // from the params.
    if (WeatherDataType.BestTimes in sunTypes && params != null) {
        params.bestTimesRequest()?.let { times ->
            bestTimes(
                times.activity,
                times.activityDurMin,
                times.windowDurMin,
                times.windowStartUtc,
                times.sort,
            )
        }
    }
    if (WeatherDataType.PollenForecastDaily in sunTypes) pollenForecastDaily()
    if (WeatherDataType.PollenForecastHourly in sunTypes) pollenForecastHourly()
    if (WeatherDataType.Timeline in sunTypes) timeline()
}

/**
 * duration is read as a number of hours and matched against the entries' hours. For example,
 * "abc", null, or a number that no entry has all give TWENTY_FOUR_HOUR.
 */
internal fun WeatherParams.airQualityDuration(): Product.AirQualityHourlyForecast.Duration =
    duration?.toIntOrNull()
        ?.let { hours -> Product.AirQualityHourlyForecast.Duration.entries.firstOrNull { it.hours == hours } }
        ?: Product.AirQualityHourlyForecast.Duration.TWENTY_FOUR_HOUR

// BestTimes needs activity, window start and positive activity/window durations; anything missing
// leaves the product unrequested.
private fun WeatherParams.bestTimesRequest(): Product.BestTimes? {
    // ifBlank turns an empty or whitespace-only value into null, so it counts as missing. A
    // duration of "0" or "-5" fails takeIf, and "x" fails toIntOrNull; both return null.
    val activity = activity?.ifBlank { null } ?: return null
    val window = windowstartutc?.ifBlank { null } ?: return null
    val duration = activitydurmin?.toIntOrNull()?.takeIf { it > 0 } ?: return null
    val span = windowdurmin?.toIntOrNull()?.takeIf { it > 0 } ?: return null
    return Product.BestTimes(activity, duration, span, window, sort)
}

internal fun bestTimesState(
    result: WeatherResult<BestTimes>,
    params: WeatherParams,
): DataState<BestTimesViewData> {
    // The same checks as in the product builder run again here. When the request could not be
    // built, the slot gets a ValidationFailed that names the required params, instead of whatever
    // the result holds for a product that was never registered.
    if (params.bestTimesRequest() == null) {
        return DataState.ValidationFailed(
            "bestTimes",
            "activity, windowstartutc and positive activitydurmin and windowdurmin are required",
        )
    }
    return result.toDataState { it.toDal() }
}

/** Keeps only the requested insight type (plus personalized activity insights) unless all are requested. */
internal fun Insights.filteredFor(insightType: String?): Insights {
    // Null or "all" keeps every insight. Any other value keeps the matching insights plus all
    // personalizedActivityInsight entries, so activity insights stay even when the caller asked
    // for one specific type.
    if (insightType == null || insightType == "all") return this
    return copy(
        insights = insights.filter {
            it.insightType == insightType || it.insightType == "personalizedActivityInsight"
        },
    )
}

/**
 * The "day" suffix is removed before parsing. "10day" becomes 10 and is matched against the
 * entries' days. "10 days" keeps its suffix because it ends in "s", so it fails to parse and gives
 * FIVE_DAY, as do null params and day counts that no entry has.
 */
fun WeatherParams?.golfDuration(): Product.GolfDaypartIndex.Duration =
    this?.days?.removeSuffix("day")?.trim()
        ?.toIntOrNull()
        ?.let { days -> Product.GolfDaypartIndex.Duration.entries.firstOrNull { it.days == days } }
        ?: Product.GolfDaypartIndex.Duration.FIVE_DAY

/** Comma-joined insight types for the insights request, or "all" when every insight is needed. */
fun insightTypeFor(
    sunTypes: Set<WeatherDataType>,
    callerInsightType: String?,
    activityInsightType: String? = null,
): String {
    // buildSet removes duplicates and keeps insertion order. For example, {CurrentObservations,
    // Insights} with caller type "foo" gives "trendingUvIndexInsight,foo".
    val types = buildSet {
        if (WeatherDataType.CurrentObservations in sunTypes || WeatherDataType.HourlySunburn in sunTypes) {
            add("trendingUvIndexInsight")
        }
        if (WeatherDataType.Insights in sunTypes) {
            // A null caller type, or "personalizedActivityInsight", becomes "all". That makes the
            // whole result "all", because the check below returns early.
            add(callerInsightType?.takeIf { it != "personalizedActivityInsight" } ?: "all")
        }
        if (activityInsightType != null) add(activityInsightType)
    }
    if ("all" in types) return "all"
    return types.joinToString(",")
}

/**
 * The overlay with the validation-failure slots of [invalid] filled in: those types were left out
 * of the request, so their slots here are null.
 */
private fun SunOverlay.withValidationFailures(invalid: SunOverlay): SunOverlay = copy(
    astronomy = invalid.astronomy ?: astronomy,
    currentObservations = invalid.currentObservations ?: currentObservations,
    fifteenDayDailyForecast = invalid.fifteenDayDailyForecast ?: fifteenDayDailyForecast,
    hourlyForecast360 = invalid.hourlyForecast360 ?: hourlyForecast360,
    airQualityHourlyForecast = invalid.airQualityHourlyForecast ?: airQualityHourlyForecast,
    fifteenMinuteForecast = invalid.fifteenMinuteForecast ?: fifteenMinuteForecast,
    historicalDailyForecast = invalid.historicalDailyForecast ?: historicalDailyForecast,
    historicalHourlyForecast = invalid.historicalHourlyForecast ?: historicalHourlyForecast,
    insights = invalid.insights ?: insights,
    nwsAlert = invalid.nwsAlert ?: nwsAlert,
    headlineAlerts = invalid.headlineAlerts ?: headlineAlerts,
    myPlaces = invalid.myPlaces ?: myPlaces,
    severeAlerts = invalid.severeAlerts ?: severeAlerts,
    wwir = invalid.wwir ?: wwir,
    routines = invalid.routines ?: routines,
    bestTimes = invalid.bestTimes ?: bestTimes,
    pollenForecastDaily = invalid.pollenForecastDaily ?: pollenForecastDaily,
    pollenForecastHourly = invalid.pollenForecastHourly ?: pollenForecastHourly,
    timeline = invalid.timeline ?: timeline,
    fiveDayPollenIndex = invalid.fiveDayPollenIndex ?: fiveDayPollenIndex,
    golfDaypartIndex = invalid.golfDaypartIndex ?: golfDaypartIndex,
    stargazingHourlyForecast = invalid.stargazingHourlyForecast ?: stargazingHourlyForecast,
    fluTypeBreakdown = invalid.fluTypeBreakdown ?: fluTypeBreakdown,
    historicalPollenAverages = invalid.historicalPollenAverages ?: historicalPollenAverages,
    fiveDayBreathingIndex = invalid.fiveDayBreathingIndex ?: fiveDayBreathingIndex,
    genericDayBreathingIndex = invalid.genericDayBreathingIndex ?: genericDayBreathingIndex,
    fiveDayCognitiveHealthForecast = invalid.fiveDayCognitiveHealthForecast ?: fiveDayCognitiveHealthForecast,
    almanacOneDay = invalid.almanacOneDay ?: almanacOneDay,
    fifteenDayDrySkin = invalid.fifteenDayDrySkin ?: fifteenDayDrySkin,
    hourlyDrySkin = invalid.hourlyDrySkin ?: hourlyDrySkin,
    hourlySunburn = invalid.hourlySunburn ?: hourlySunburn,
    fifteenDayIntradayForcast = invalid.fifteenDayIntradayForcast ?: fifteenDayIntradayForcast,
    currentAirportDelays = invalid.currentAirportDelays ?: currentAirportDelays,
    cognitiveHealthForecast = invalid.cognitiveHealthForecast ?: cognitiveHealthForecast,
    pollenObs = invalid.pollenObs ?: pollenObs,
    precipChart = invalid.precipChart ?: precipChart,
    skinHealth = invalid.skinHealth ?: skinHealth,
    tidesUpcomingForecast = invalid.tidesUpcomingForecast ?: tidesUpcomingForecast,
    alertDetails = invalid.alertDetails ?: alertDetails,
    homeScreenWidget = invalid.homeScreenWidget ?: homeScreenWidget,
    healthRiskLevel = invalid.healthRiskLevel ?: healthRiskLevel,
    historicalFluForecast = invalid.historicalFluForecast ?: historicalFluForecast,
    probabilisticSnowfallForecast = invalid.probabilisticSnowfallForecast ?: probabilisticSnowfallForecast,
)

/**
 * Where the place overlay has a slot, it wins; where it has null, the base value stays. Every
 * other slot comes from the base overlay.
 */
private fun SunOverlay.mergedWith(other: SunOverlay): SunOverlay = copy(
    myPlaces = other.myPlaces ?: myPlaces,
    severeAlerts = other.severeAlerts ?: severeAlerts,
)

/** Replaces every slot the overlay carries; view-data slots are converted to their client models. */
@Suppress("UNCHECKED_CAST")
fun WeatherDataModel.overlaidWith(overlay: SunOverlay): WeatherDataModel = copy(
    airQualityHourlyForecast = overlay.airQualityHourlyForecast ?: airQualityHourlyForecast,
    alertDetails = overlay.alertDetails?.let {
        // A null overlay slot means the overlay does not carry that type, so the model keeps its
        // own value. An Available value is converted with from(). Any other state carries no
        // value, so it is only cast to the client type's DataState, which is why the unchecked
        // cast is suppressed.
        if (it is DataState.Available) AlertDetails.from(it.value) else it as DataState<AlertDetails>
    } ?: alertDetails,
    almanacOneDay = overlay.almanacOneDay?.let {
        if (it is DataState.Available) AlmanacOneDay.from(it.value) else it as DataState<AlmanacOneDay>
    } ?: almanacOneDay,
    astronomy = overlay.astronomy ?: astronomy,
    bestTimes = overlay.bestTimes ?: bestTimes,
    cognitiveHealthForecast = overlay.cognitiveHealthForecast?.let {
        if (it is DataState.Available) CognitiveHealthForecast.from(it.value)
        else it as DataState<CognitiveHealthForecast>
    } ?: cognitiveHealthForecast,
    currentAirportDelays = overlay.currentAirportDelays?.let {
        if (it is DataState.Available) CurrentAirportDelays.from(it.value)
        else it as DataState<CurrentAirportDelays>
    } ?: currentAirportDelays,
    currentObservations = overlay.currentObservations ?: currentObservations,
    fifteenDayDailyForecast = overlay.fifteenDayDailyForecast ?: fifteenDayDailyForecast,
    fifteenDayDrySkin = overlay.fifteenDayDrySkin?.let {
        if (it is DataState.Available) FifteenDayDrySkin.from(it.value) else it as DataState<FifteenDayDrySkin>
    } ?: fifteenDayDrySkin,
    fifteenDayIntradayForcast = overlay.fifteenDayIntradayForcast?.let {
        if (it is DataState.Available) FifteenDayIntradayForcast.from(it.value)
        else it as DataState<FifteenDayIntradayForcast>
    } ?: fifteenDayIntradayForcast,
    fifteenMinuteForecast = overlay.fifteenMinuteForecast ?: fifteenMinuteForecast,
    fiveDayBreathingIndex = overlay.fiveDayBreathingIndex?.let {
        if (it is DataState.Available) FiveDayBreathingIndex.from(it.value)
        else it as DataState<FiveDayBreathingIndex>
    } ?: fiveDayBreathingIndex,
    fiveDayCognitiveHealthForecast = overlay.fiveDayCognitiveHealthForecast?.let {
        if (it is DataState.Available) FiveDayCognitiveHealthForecast.from(it.value)
        else it as DataState<FiveDayCognitiveHealthForecast>
    } ?: fiveDayCognitiveHealthForecast,
    fiveDayPollenIndex = overlay.fiveDayPollenIndex?.let {
        if (it is DataState.Available) FiveDayPollenIndex.from(it.value) else it as DataState<FiveDayPollenIndex>
    } ?: fiveDayPollenIndex,
    fluTypeBreakdown = overlay.fluTypeBreakdown?.let {
        if (it is DataState.Available) FluTypeBreakdown.from(it.value) else it as DataState<FluTypeBreakdown>
    } ?: fluTypeBreakdown,
    genericDayBreathingIndex = overlay.genericDayBreathingIndex?.let {
        if (it is DataState.Available) GenericDayBreathingIndex.from(it.value)
        else it as DataState<GenericDayBreathingIndex>
    } ?: genericDayBreathingIndex,
    golfDaypartIndex = overlay.golfDaypartIndex?.let {
        if (it is DataState.Available) GolfDaypartIndex.from(it.value) else it as DataState<GolfDaypartIndex>
    } ?: golfDaypartIndex,
    headlineAlerts = overlay.headlineAlerts ?: headlineAlerts,
    healthRiskLevel = overlay.healthRiskLevel?.let {
        if (it is DataState.Available) HealthRiskLevel.from(it.value) else it as DataState<HealthRiskLevel>
    } ?: healthRiskLevel,
    historicalDailyForecast = overlay.historicalDailyForecast ?: historicalDailyForecast,
    historicalFluForecast = overlay.historicalFluForecast?.let {
        if (it is DataState.Available) HistoricalFluForecast.from(it.value)
        else it as DataState<HistoricalFluForecast>
    } ?: historicalFluForecast,
    historicalHourlyForecast = overlay.historicalHourlyForecast ?: historicalHourlyForecast,
    historicalPollenAverages = overlay.historicalPollenAverages?.let {
        if (it is DataState.Available) HistoricalPollenAverages.from(it.value)
        else it as DataState<HistoricalPollenAverages>
    } ?: historicalPollenAverages,
    homeScreenWidget = overlay.homeScreenWidget?.let {
        if (it is DataState.Available) HomeScreenWidget.from(it.value) else it as DataState<HomeScreenWidget>
    } ?: homeScreenWidget,
    hourlyDrySkin = overlay.hourlyDrySkin?.let {
        if (it is DataState.Available) HourlyDrySkin.from(it.value) else it as DataState<HourlyDrySkin>
    } ?: hourlyDrySkin,
    hourlyForecast360 = overlay.hourlyForecast360 ?: hourlyForecast360,
    hourlySunburn = overlay.hourlySunburn?.let {
        if (it is DataState.Available) HourlySunburn.from(it.value) else it as DataState<HourlySunburn>
    } ?: hourlySunburn,
    insights = overlay.insights ?: insights,
    myPlaces = overlay.myPlaces ?: myPlaces,
    nwsAlert = overlay.nwsAlert ?: nwsAlert,
    pollenForecastDaily = overlay.pollenForecastDaily ?: pollenForecastDaily,
    pollenForecastHourly = overlay.pollenForecastHourly ?: pollenForecastHourly,
    pollenObs = overlay.pollenObs?.let {
        if (it is DataState.Available) PollenObs.from(it.value) else it as DataState<PollenObs>
    } ?: pollenObs,
    precipChart = overlay.precipChart?.let {
        if (it is DataState.Available) PrecipChart.from(it.value) else it as DataState<PrecipChart>
    } ?: precipChart,
    probabilisticSnowfallForecast = overlay.probabilisticSnowfallForecast?.let {
        if (it is DataState.Available) ProbabilisticSnowfallForecast.from(it.value)
        else it as DataState<ProbabilisticSnowfallForecast>
    } ?: probabilisticSnowfallForecast,
    routines = overlay.routines ?: routines,
    severeAlerts = overlay.severeAlerts ?: severeAlerts,
    skinHealth = overlay.skinHealth?.let {
        if (it is DataState.Available) SkinHealth.from(it.value) else it as DataState<SkinHealth>
    } ?: skinHealth,
    stargazingHourlyForecast = overlay.stargazingHourlyForecast?.let {
        if (it is DataState.Available) StargazingHourlyForecast.from(it.value)
        else it as DataState<StargazingHourlyForecast>
    } ?: stargazingHourlyForecast,
    tidesUpcomingForecast = overlay.tidesUpcomingForecast?.let {
        if (it is DataState.Available) TidesUpcomingForecast.from(it.value)
        else it as DataState<TidesUpcomingForecast>
    } ?: tidesUpcomingForecast,
    timeline = overlay.timeline ?: timeline,
    wwir = overlay.wwir?.let {
        if (it is DataState.Available) WhenWillItRain.from(it.value) else it as DataState<WhenWillItRain>
    } ?: wwir,
)

/**
 * Only selected types are checked, and an empty map means every param is acceptable. The values
 * are DataState<Nothing>, so the same failure fits any overlay slot.
 */
fun paramValidationFailures(
    sunTypes: Set<WeatherDataType>,
    params: WeatherParams,
): Map<WeatherDataType, DataState<Nothing>> {
    val failures = mutableMapOf<WeatherDataType, DataState<Nothing>>()
    if (WeatherDataType.GenericDayBreathingIndex in sunTypes) {
        val numberOfDays = params.numberOfDays
        // The range is inclusive. 1 and 15 pass; null, 0 and 16 fail.
        if (numberOfDays == null || numberOfDays !in 1..15) {
            failures[WeatherDataType.GenericDayBreathingIndex] =
                DataState.ValidationFailed("numberOfDays", "a number between 1 and 15 is required")
        }
    }
    if (WeatherDataType.FiveDayCognitiveHealthForecast in sunTypes) {
        if (params.conditionType.isNullOrBlank()) {
            failures[WeatherDataType.FiveDayCognitiveHealthForecast] =
                DataState.ValidationFailed("conditionType", "required")
        }
    }
    return failures
}

/** Drops selections the SUN and STATIC sources cannot serve, so they fall back to VIEW_DATA. */
fun resolveSources(
    sources: Map<WeatherDataType, WeatherSource>,
    sunWeather: Weather?,
    logger: Logger = Logger.Null,
    routinesCopyConfig: RoutinesCopyConfig? = null,
    pollenObsConfig: PollenObsConfig? = null,
    precipChartConfig: PrecipChartConfig? = null,
    skinHealthConfig: SkinHealthConfig? = null,
    healthRiskLevelConfig: HealthRiskLevelConfig? = null,
    probabilisticSnowfallConfig: ProbabilisticSnowfallConfig? = null,
): Map<WeatherDataType, WeatherSource> {
    // SUN selections are resolved first. Then every STATIC selection outside
    // STATIC_SUPPORTED_TYPES gets its own warning and is removed from the map, so it no longer has
    // a source entry.
    val resolved = resolveSunSources(
        sources, sunWeather, logger, routinesCopyConfig, pollenObsConfig, precipChartConfig,
        skinHealthConfig, healthRiskLevelConfig, probabilisticSnowfallConfig,
    )
    val unsupportedStatic = resolved.filterValues { it == WeatherSource.STATIC }.keys - STATIC_SUPPORTED_TYPES
    unsupportedStatic.forEach { type ->
        logger.warn("dal", META_TAGS) {
            "WeatherSource.STATIC is not supported for $type (only $STATIC_SUPPORTED_TYPES have a " +
                "published file) \u2014 falling back to VIEW_DATA"
        }
    }
    // When nothing is dropped, the map returned by resolveSunSources is returned unchanged.
    if (unsupportedStatic.isEmpty()) return resolved
    return resolved - unsupportedStatic
}

private fun resolveSunSources(
    sources: Map<WeatherDataType, WeatherSource>,
    sunWeather: Weather?,
    logger: Logger = Logger.Null,
    routinesCopyConfig: RoutinesCopyConfig? = null,
    pollenObsConfig: PollenObsConfig? = null,
    precipChartConfig: PrecipChartConfig? = null,
    skinHealthConfig: SkinHealthConfig? = null,
    healthRiskLevelConfig: HealthRiskLevelConfig? = null,
    probabilisticSnowfallConfig: ProbabilisticSnowfallConfig? = null,
): Map<WeatherDataType, WeatherSource> {
    // Only SUN entries are examined. Entries with any other source pass through unchanged,
    // including through the early return at the end.
    val sunSelected = sources.filterValues { it == WeatherSource.SUN }.keys
    if (sunSelected.isNotEmpty()) {
        // A type is unsupported only if it is in neither SUN_SUPPORTED_TYPES nor SUN_ONLY_TYPES.
        // Each such type gets its own warning.
        val unsupported = sunSelected - SUN_SUPPORTED_TYPES - SUN_ONLY_TYPES
        unsupported.forEach { type ->
            logger.warn("dal", META_TAGS) {
                "WeatherSource.SUN is not supported for $type (only $SUN_SUPPORTED_TYPES have a " +
                    ":weather equivalent) \u2014 falling back to VIEW_DATA"
            }
        }
        // With no sunWeather configured, every supported SUN selection is dropped, and one warning
        // lists them all. Unsupported ones are excluded because they were already warned about.
        val withoutWeather = if (sunWeather == null) sunSelected - unsupported else emptySet()
        if (withoutWeather.isNotEmpty()) {
            logger.warn("dal", META_TAGS) {
                "WeatherSource.SUN was requested for $withoutWeather but Weather.Config.sunWeather is not " +
                    "configured \u2014 falling back to VIEW_DATA"
            }
        }
        // Types that cannot be built without their config.
        val missingConfig = buildSet {
            if (routinesCopyConfig == null) add(WeatherDataType.Routines)
            if (pollenObsConfig == null) add(WeatherDataType.PollenObs)
            if (precipChartConfig == null) add(WeatherDataType.PrecipChart)
            if (skinHealthConfig == null) add(WeatherDataType.SkinHealth)
            if (healthRiskLevelConfig == null) add(WeatherDataType.HealthRiskLevel)
            if (probabilisticSnowfallConfig == null) add(WeatherDataType.ProbabilisticSnowfallForecast)
        }
        // Unsupported types are removed so they are not warned about twice. A type can still be in
        // both withoutWeather and notConfigured; the set union below keeps it once.
        val notConfigured = (missingConfig intersect sunSelected) - unsupported
        if (notConfigured.isNotEmpty()) {
            logger.warn("dal", META_TAGS) {
                "WeatherSource.SUN was requested for $notConfigured but their Weather.Config.*Config is not " +
                    "set \u2014 falling back to VIEW_DATA"
            }
        }
        // Removing the dropped keys from the map leaves those types with no SUN entry.
        val dropped = unsupported + withoutWeather + notConfigured
        if (dropped.isNotEmpty()) return sources - dropped
    }
    return sources
}

// Routines needs activity, start and a positive duration; anything missing leaves the product
// unrequested.
private fun WeatherParams.routinesRequest(): Product.RoutinesSummary? {
    // The same rule as bestTimesRequest applies: a blank activity or startson, or a durationmin
    // that is not a positive integer, returns null.
    val activity = activity?.ifBlank { null } ?: return null
    val startsOn = startson?.ifBlank { null } ?: return null
    val durationMin = durationmin?.toIntOrNull()?.takeIf { it > 0 } ?: return null
    return Product.RoutinesSummary(activity, startsOn, durationMin)
}

internal fun routinesState(
    result: WeatherResult<RoutinesSummary>,
    params: WeatherParams,
    copy: RoutinesCopyConfig?,
): DataState<Routines> {
    // The request params are checked before the config. With invalid params and no config, the
    // slot reports the "routines" failure, not the config failure.
    val summary = params.routinesRequest()
        ?: return DataState.ValidationFailed(
            "routines",
            "activity, startson and a positive durationmin are required",
        )
    if (copy == null) {
        return DataState.ValidationFailed("routinesCopyConfig", "not loaded")
    }
    // The summary's activity and the params' units are passed to toDal together with the copy
    // config.
    return result.toDataState { it.toDal(summary.activity, params.units, copy) }
}

/**
 * Builds the routine card from the summary and the copy config. The tips are those of every tip
 * category, in the config's order, whose condition for the units ("e", "m" or "h") the summary's
 * field meets, taken for the activity. The health factors take their level and the activity's
 * message from the config's tables: pollen by pollenIndex, air quality by airQualityMax and UV by
 * the UV index category of uvIndexMax (0 low 0-2, 1 moderate 3-5, 2 high 6-7, 3 very high 8-10,
 * 4 extreme 11+). A factor the tables have no entry for is left out.
 */
private fun RoutinesSummary.toDal(activity: String, units: String, copy: RoutinesCopyConfig): Routines {
    val unitsKey = Units.fromWireValue(units).wireValue
    fun field(name: String): Double? = when (name) {
        "activityIndex" -> activityIndex.toDouble()
        "iconCode" -> iconCode.toDouble()
        "iconCodeExtend" -> iconCodeExtend.toDouble()
        "precipChance" -> precipChance.toDouble()
        "pollenIndex" -> pollenIndex.toDouble()
        "windDirection" -> windDirection.toDouble()
        "windSpeedMax" -> windSpeedMax.toDouble()
        "windSpeedMin" -> windSpeedMin.toDouble()
        "windSpeedAvg" -> windSpeedAvg.toDouble()
        "relativeHumidityMax" -> relativeHumidityMax.toDouble()
        "relativeHumidityMin" -> relativeHumidityMin.toDouble()
        "relativeHumidityAvg" -> relativeHumidityAvg.toDouble()
        "temperatureMax" -> temperatureMax.toDouble()
        "temperatureMin" -> temperatureMin.toDouble()
        "temperatureAvg" -> temperatureAvg.toDouble()
        "temperatureFeelsLikeMax" -> temperatureFeelsLikeMax.toDouble()
        "temperatureFeelsLikeMin" -> temperatureFeelsLikeMin.toDouble()
        "temperatureFeelsLikeAvg" -> temperatureFeelsLikeAvg.toDouble()
        "visibilityMax" -> visibilityMax
        "visibilityMin" -> visibilityMin
        "visibilityAvg" -> visibilityAvg
        "uvIndexMax" -> uvIndexMax.toDouble()
        "uvIndexMin" -> uvIndexMin.toDouble()
        "uvIndexAvg" -> uvIndexAvg.toDouble()
        "airQualityMax" -> airQualityMax.toDouble()
        "airQualityMin" -> airQualityMin.toDouble()
        "airQualityAvg" -> airQualityAvg.toDouble()
        "temperatureDewPointMax" -> temperatureDewPointMax.toDouble()
        "temperatureDewPointMin" -> temperatureDewPointMin.toDouble()
        "temperatureDewPointAvg" -> temperatureDewPointAvg.toDouble()
        "confidence" -> confidence
        else -> null
    }
    fun RoutinesCopyConfig.Condition.isMet(): Boolean {
        val value = field(field) ?: return false
        return (gt == null || value > gt) &&
            (lte == null || value <= lte) &&
            (anyOf == null || (value == Math.floor(value) && value.toInt() in anyOf))
    }
    fun RoutinesCopyConfig.Factor.toDal(index: Int): Routines.HealthFactor? {
        val level = levels[index] ?: return null
        val message = messages[index]?.get(activity) ?: return null
        return Routines.HealthFactor(level, message)
    }
    val uvCategory = when {
        uvIndexMax <= 2 -> 0
        uvIndexMax <= 5 -> 1
        uvIndexMax <= 7 -> 2
        uvIndexMax <= 10 -> 3
        else -> 4
    }
    return Routines(
        activity = this.activity,
        activityIndex = activityIndex,
        narrative = narrative,
        iconCode = iconCode,
        iconCodeExtend = iconCodeExtend,
        wxPhraseLong = wxPhraseLong,
        precipChance = precipChance,
        precipType = precipType,
        pollenIndex = pollenIndex,
        windDirection = windDirection,
        windDirectionCardinal = windDirectionCardinal,
        windSpeedMax = windSpeedMax,
        windSpeedMin = windSpeedMin,
        windSpeedAvg = windSpeedAvg,
        relativeHumidityMax = relativeHumidityMax,
        relativeHumidityMin = relativeHumidityMin,
        relativeHumidityAvg = relativeHumidityAvg,
        temperatureMax = temperatureMax,
        temperatureMin = temperatureMin,
        temperatureAvg = temperatureAvg,
        temperatureFeelsLikeMax = temperatureFeelsLikeMax,
        temperatureFeelsLikeMin = temperatureFeelsLikeMin,
        temperatureFeelsLikeAvg = temperatureFeelsLikeAvg,
        visibilityMax = visibilityMax,
        visibilityMin = visibilityMin,
        visibilityAvg = visibilityAvg,
        uvIndexMax = uvIndexMax,
        uvIndexMin = uvIndexMin,
        uvIndexAvg = uvIndexAvg,
        airQualityMax = airQualityMax,
        airQualityMin = airQualityMin,
        airQualityAvg = airQualityAvg,
        temperatureDewPointMax = temperatureDewPointMax,
        temperatureDewPointMin = temperatureDewPointMin,
        temperatureDewPointAvg = temperatureDewPointAvg,
        dayOrNight = dayOrNight,
        confidence = confidence,
        tips = copy.tips.mapNotNull { category ->
            if (category.conditions[unitsKey]?.isMet() != true) return@mapNotNull null
            category.tips[activity]?.let { Routines.Tip(it.headline, it.body) }
        },
        healthFactors = Routines.HealthFactors(
            pollen = copy.healthFactors.pollen.toDal(pollenIndex),
            airQuality = copy.healthFactors.airQuality.toDal(airQualityMax),
            uvIndex = copy.healthFactors.uvIndex.toDal(uvCategory),
        ),
    )
}

fun WeatherParams.toSunRequest(): Request {
    // With no geocode the Request has a null location. Units are parsed from their wire value, and
    // the language string is wrapped as given.
    val latLng = geocode?.let { parseGeocode(it) }
    val wireUnits = Units.fromWireValue(units)
    return Request(latLng, wireUnits, Language(language))
}

fun WeatherDataModel.withSunOnlyUnserved(unserved: Set<WeatherDataType>): WeatherDataModel {
    // Only Timeline is handled. Any other type in unserved leaves the model unchanged, and an
    // empty set returns the same instance.
    if (WeatherDataType.Timeline in unserved) {
        return copy(
            timeline = DataState.ValidationFailed(
                "sources",
                "Timeline is SUN-only: select WeatherSource.SUN for it and configure Weather.Config.sunWeather",
            ),
        )
    }
    return this
}
