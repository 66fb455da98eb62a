/*
 * Gathers, in one value object, an optional state for each of many weather and health feeds, some
 * holding client data models and others holding prepared view-data models. Every slot is a
 * nullable DataState that defaults to null, so a caller builds an instance with named arguments
 * for just the feeds it has. Because it is a data class, two instances are equal when every slot
 * is equal. Calling copy produces a new instance with chosen slots replaced and the rest carried
 * over, which lets state be updated one feed at a time.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastDaily
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastHourly
import com.weather.b2c.mobile.flagshipdata.data.client.Routines
import com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlertDetailsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlmanacOneDayViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimesViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CurrentAirportDelaysViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDrySkinViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayIntradayForcastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayBreathingIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayCognitiveHealthForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayPollenIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FluTypeBreakdownViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.GenericDayBreathingIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.GolfDaypartIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HealthRiskLevelViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalFluForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalPollenAveragesViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HomeScreenWidgetViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyDrySkinViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlySunburnViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenObsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PrecipChartViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ProbabilisticSnowfallForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.StargazingHourlyForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TidesUpcomingForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.WhenWillItRainViewData
import com.weather.weatherkit.data.client.Timeline

/**
 * A null slot means no state was supplied for that feed, which is separate from whatever a
 * DataState itself records. For example, SunOverlay(astronomy = s) leaves the other 42 slots null,
 * and calling copy(timeline = t) on it keeps astronomy = s and sets only timeline. Four slots
 * (fluTypeBreakdown, almanacOneDay, currentAirportDelays, alertDetails) wrap a List, so an empty
 * list inside a DataState is a different case from a null slot. Parameter order sets positional
 * constructor arguments and componentN destructuring, so adding a slot anywhere but the end shifts
 * every later position.
 */
public data class SunOverlay(
    val astronomy : DataState<Astronomy>? = null,
    val currentObservations : DataState<CurrentObservations>? = null,
    val fifteenDayDailyForecast : DataState<FifteenDayDailyForecast>? = null,
    val hourlyForecast360 : DataState<HourlyForecast360>? = null,
    val airQualityHourlyForecast : DataState<AirQualityHourlyForecast>? = null,
    val fifteenMinuteForecast : DataState<FifteenMinuteForecast>? = null,
    val historicalDailyForecast : DataState<HistoricalDailyForecast>? = null,
    val historicalHourlyForecast : DataState<HistoricalHourlyForecast>? = null,
    val insights : DataState<Insights>? = null,
    val nwsAlert : DataState<NWSAlert>? = null,
    val headlineAlerts: DataState<HeadlineAlerts>? = null,
    val myPlaces: DataState<MyPlaces>? = null,
    val severeAlerts: DataState<SevereAlerts>? = null,
    val wwir: DataState<WhenWillItRainViewData>? = null,
    val routines: DataState<Routines>? = null,
    val bestTimes: DataState<BestTimesViewData>? = null,
    val pollenForecastDaily: DataState<PollenForecastDaily>? = null,
    val pollenForecastHourly: DataState<PollenForecastHourly>? = null,
    val timeline: DataState<Timeline>? = null,
    val fiveDayPollenIndex: DataState<FiveDayPollenIndexViewData>? = null,
    val golfDaypartIndex: DataState<GolfDaypartIndexViewData>? = null,
    val stargazingHourlyForecast: DataState<StargazingHourlyForecastViewData>? = null,
    val fluTypeBreakdown: DataState<List<FluTypeBreakdownViewData>>? = null,
    val historicalPollenAverages: DataState<HistoricalPollenAveragesViewData>? = null,
    val fiveDayBreathingIndex: DataState<FiveDayBreathingIndexViewData>? = null,
    val genericDayBreathingIndex: DataState<GenericDayBreathingIndexViewData>? = null,
    val fiveDayCognitiveHealthForecast: DataState<FiveDayCognitiveHealthForecastViewData>? = null,
    val almanacOneDay: DataState<List<AlmanacOneDayViewData>>? = null,
    val fifteenDayDrySkin: DataState<FifteenDayDrySkinViewData>? = null,

    val hourlyDrySkin: DataState<HourlyDrySkinViewData>? = null,
    val hourlySunburn: DataState<HourlySunburnViewData>? = null,
    val fifteenDayIntradayForcast: DataState<FifteenDayIntradayForcastViewData>? = null,
    val currentAirportDelays: DataState<List<CurrentAirportDelaysViewData>>? = null,
    val cognitiveHealthForecast: DataState<CognitiveHealthForecastViewData>? = null,
    val pollenObs: DataState<PollenObsViewData>? = null,
    val precipChart: DataState<PrecipChartViewData>? = null,
    val skinHealth: DataState<SkinHealthViewData>? = null,
    val tidesUpcomingForecast: DataState<TidesUpcomingForecastViewData>? = null,
    val alertDetails: DataState<List<AlertDetailsViewData>>? = null,
    val homeScreenWidget: DataState<HomeScreenWidgetViewData>? = null,
    val healthRiskLevel: DataState<HealthRiskLevelViewData>? = null,
    val historicalFluForecast:  DataState<HistoricalFluForecastViewData>? = null,
    val probabilisticSnowfallForecast: DataState<ProbabilisticSnowfallForecastViewData>? = null
)
