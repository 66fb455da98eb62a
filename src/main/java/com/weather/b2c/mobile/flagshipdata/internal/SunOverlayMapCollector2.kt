/*
 * Turns every upstream WeatherData into exactly one SunOverlay for the downstream collector,
 * filling only the fields whose WeatherDataType is in sunTypes and leaving the rest null. All
 * configuration arrives through the constructor and nothing is kept between emissions, so each
 * emission is built on its own. precipSnowForecast, nowcast and pollenConditions are always null
 * here. A missing precip chart config or an unparseable year becomes a ValidationFailed state,
 * while a null numberOfDays with the generic breathing index requested throws from requireNotNull
 * and aborts the emission.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.b2c.mobile.flagshipdata.PrecipChartConfig
import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.applyTrendingUvIndexCap
import com.weather.weatherkit.applyTrendingUvIndexCorrection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Main transform: project each WeatherData emission into a SunOverlay, converting
// each requested data type into its DataState via the corresponding transform.
// Current observations get the trending UV-index correction and the hourly sunburn
// data the trending UV-index cap before transforming; air quality is fetched with
// a separate atomic stream call.
internal class SunOverlayMapCollector2<T>(
    private val collector: FlowCollector<SunOverlay>,
    private val sunTypes: Set<WeatherDataType>,
    private val params: WeatherParams,
    private val sunWeather: Weather,
    private val cache: Weather.CachePolicy,
    private val freshness: Weather.SunFreshness,
    private val precipChartConfig: PrecipChartConfig?,
    private val nwsAlertColorConfig: NWSAlertColorConfig,
    private val routinesCopyConfig: RoutinesCopyConfig,
    private val request: Request,
    private val activitySelection: Pair<*, *>,
) : FlowCollector<T> {
    /**
     * Suspends until every requested field is built, including the air-quality fetch, so a slow
     * air-quality stream delays the whole overlay rather than letting a partial one through.
     */
    override suspend fun emit(value: T) {
        // Unchecked cast: an upstream value that is not WeatherData throws ClassCastException
        // before anything reaches the collector.
        val raw = value as WeatherData
        // Some fields share a source: nwsAlert and headlineAlerts both read raw.alerts, and
        // fifteenMinuteForecast and precipChartForecast both read raw.fifteenMinuteForecast.
        // genericDayBreathingIndex reads raw.fifteenDayBreathingIndex, with numberOfDays passed to
        // its transform as an Int.
        collector.emit(
            SunOverlay(
                astronomy = if (WeatherDataType.Astronomy in sunTypes) raw.astronomy.toDataState(AstronomyToDal) else null,
                currentObservations = if (WeatherDataType.CurrentObservations in sunTypes) raw.currentObservations.applyTrendingUvIndexCorrection(raw.insights).toDataState(CurrentObservationsToDal) else null,
                fifteenDayDailyForecast = if (WeatherDataType.FifteenDayDailyForecast in sunTypes) combineFifteenDayDailyForecast(raw.dailyForecast, raw.hourlyForecast, fetchDailyForecast = DailyForecastFetch(sunWeather, cache, freshness, request), applyFirstDayMaxOverride = params.applyFirstDayMaxOverride) else null,
                hourlyForecast360 = if (WeatherDataType.HourlyForecast360 in sunTypes) combineHourlyForecast360(raw.hourlyForecast, raw.dailyForecast, params.units, hours = params.hourlyForecast360Hours) else null,
                airQualityHourlyForecast = if (WeatherDataType.AirQualityHourlyForecast in sunTypes) {
                    // The same scale goes into the request params and into
                    // combineAirQualityHourlyForecast, so the fetch and the combining step use one
                    // scale for the configured country code.
                    val scale = Product.AirQualityScale.forCountryCode(params.airQualityCountryCode)
                    // A fresh stream is opened on every upstream emission that requests air
                    // quality, reusing the outer request, cache policy and freshness with the
                    // Atomic call mode. first(predicate) suspends until an emission satisfies
                    // AirQualityPredicate and then cancels the stream; if the stream completes
                    // without a match, first throws NoSuchElementException out of emit.
                    val aq = sunWeather.stream(request = AirQualityRequest(request), cachePolicy = cache, callMode = Weather.CallMode.Atomic, sunFreshness = freshness, params = AirQualityParams(params, scale)).first(AirQualityPredicate())
                    // The hourly and global air-quality results from that single matching emission
                    // are merged under the chosen scale.
                    combineAirQualityHourlyForecast(aq.airQualityHourlyForecast, aq.globalAirQuality, scale)
                } else null,
                fifteenMinuteForecast = if (WeatherDataType.FifteenMinuteForecast in sunTypes) raw.fifteenMinuteForecast.toDataState(FifteenMinuteToDal) else null,
                historicalDailySummary = if (WeatherDataType.HistoricalDailyForecast in sunTypes) raw.historicalDailySummary.toDataState(HistoricalDailyToDal) else null,
                historicalHourlyForecast = if (WeatherDataType.HistoricalHourlyForecast in sunTypes) raw.historicalHourlyForecast.toDataState(HistoricalHourlyTransform(params)) else null,
                insights = if (WeatherDataType.Insights in sunTypes) raw.insights.toDataState(InsightsTransform(activitySelection, raw, params)) else null,
                nwsAlert = if (WeatherDataType.NWSAlert in sunTypes) {
                    // Unlike headlineAlerts, which maps raw.alerts through a generic transform,
                    // this branch unwraps the result itself, so Success items can be colored with
                    // nwsAlertColorConfig and an Error becomes a DataState through its cause.
                    when (val ra = raw.alerts) {
                        is WeatherResult.Success -> ra.value.items.toNWSAlertState(nwsAlertColorConfig)
                        is WeatherResult.Error -> ra.cause.toDataState()
                        // Loading and NotRequested pass through as their DataState counterparts,
                        // so this field mirrors the fetch state of the alerts.
                        WeatherResult.Loading -> DataState.Loading
                        WeatherResult.NotRequested -> DataState.NotRequested
                    }
                } else null,
                headlineAlerts = if (WeatherDataType.HeadlineAlerts in sunTypes) raw.alerts.toDataState(AlertsToHeadline) else null,
                precipSnowForecast = null,
                nowcast = null,
                whenItWillRain = if (WeatherDataType.WWIR in sunTypes) raw.whenWillItRain.toDataState(WhenWillItRainToViewData) else null,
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
                hourlySunburn = if (WeatherDataType.HourlySunburn in sunTypes) raw.hourlyUvIndex.applyTrendingUvIndexCap(raw.insights).toDataState(HourlyUvIndexToViewData) else null,
                fifteenDayIntradayForcast = if (WeatherDataType.FifteenDayIntradayForcast in sunTypes) raw.fifteenDayIntradayForecast.toDataState(IntradayForecastToViewData) else null,
                precipChartForecast = if (WeatherDataType.PrecipChart in sunTypes) {
                    // Reporting the absent config as ValidationFailed keeps the other overlay
                    // fields usable instead of failing the whole emission. Because
                    // precipChartConfig is a private val, the null check smart-casts it for the
                    // else branch.
                    if (precipChartConfig == null) {
                        DataState.ValidationFailed(
                            field = "precipChartConfig",
                            message = "Weather.Config.precipChartConfig is not set",
                        )
                    } else {
                        // This reads the same fifteen-minute result as the fifteenMinuteForecast
                        // field, shaped here by the chart config and params.
                        raw.fifteenMinuteForecast.toDataState(PrecipChartMapper(precipChartConfig, params))
                    }
                } else null,
                pollenConditions = null,
                flu = if (WeatherDataType.HistoricalFluForecast in sunTypes) {
                    // The year must parse as an integer after trimming: " 2025 " passes, while
                    // null, blank or "20x5" yield ValidationFailed. Only the parse is checked, so
                    // any integer, negative ones included, is accepted.
                    if (params.year?.trim()?.toIntOrNull() == null) {
                        DataState.ValidationFailed(
                            field = "year",
                            message = "a year such as 2025 is required",
                        )
                    } else {
                        // Reached only with a parseable year in params.
                        raw.fluHistoricalYear.toDataState(FluHistoricalToViewData(params))
                    }
                } else null,
            )
        )
    }
}
