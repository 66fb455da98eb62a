/*
 * Holds the load state of many separate kinds of data in one value, with each slot wrapped in a
 * DataState. Each slot is a read-only property, so a new state is recorded by building another
 * instance, not by changing this one. Built with no arguments, every slot starts as
 * DataState.NotRequested and sources starts empty, so a caller only names the slots it sets. Three
 * slots (contentMedia, insights and personalizedAssets) wrap lists rather than single objects.
 * Astronomy, currentObservations and fifteenDayDailyForecast carry types from the client data
 * package, while every other data slot carries a view-data type.
 */
package com.weather.sdui.kit

import com.weather.sdui.kit.data.client.Astronomy
import com.weather.sdui.kit.data.client.CurrentObservations
import com.weather.sdui.kit.data.client.FifteenDayDailyForecast
import com.weather.sdui.kit.data.viewdata.AirQualityHourlyForecastViewData
import com.weather.sdui.kit.data.viewdata.AlertDetailsViewData
import com.weather.sdui.kit.data.viewdata.AlmanacOneDayViewData
import com.weather.sdui.kit.data.viewdata.ArticleViewData
import com.weather.sdui.kit.data.viewdata.BestTimesViewData
import com.weather.sdui.kit.data.viewdata.CognitiveHealthForecastViewData
import com.weather.sdui.kit.data.viewdata.ContentMediaViewData
import com.weather.sdui.kit.data.viewdata.ContentSyndicationCarouselViewData
import com.weather.sdui.kit.data.viewdata.CurrentAirportDelaysViewData
import com.weather.sdui.kit.data.viewdata.DynamicSubtabsViewData
import com.weather.sdui.kit.data.viewdata.DynamicTabsViewData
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

/**
 * Because this is a data class, copy(headlineAlerts = newState) returns a new model with that one
 * slot replaced and every other slot, sources included, carried over unchanged. For example,
 * copying a default model with only astronomy set leaves the remaining slots at NotRequested. The
 * generated equals and hashCode compare every property, so two models are equal only when each
 * slot's state and the sources map are equal. No property is nullable, and a slot with no data
 * still holds a DataState value, never null. The sources map is keyed by SduiDataType. Nothing in
 * the constructor requires a key to exist for a slot, so any slot may have no entry.
 */
data class SduiDataModel(
    val airQualityHourlyForecast: DataState<AirQualityHourlyForecastViewData> = DataState.NotRequested,
    val alertDetails: DataState<AlertDetailsViewData> = DataState.NotRequested,
    val almanacOneDay: DataState<AlmanacOneDayViewData> = DataState.NotRequested,
    val article: DataState<ArticleViewData> = DataState.NotRequested,
    val astronomy: DataState<Astronomy> = DataState.NotRequested,
    val bestTimes: DataState<BestTimesViewData> = DataState.NotRequested,
    val cognitiveHealthForecast: DataState<CognitiveHealthForecastViewData> = DataState.NotRequested,
    val contentMedia: DataState<List<ContentMediaViewData>> = DataState.NotRequested,
    val contentSyndicationCarousel: DataState<ContentSyndicationCarouselViewData> = DataState.NotRequested,
    val currentAirportDelays: DataState<CurrentAirportDelaysViewData> = DataState.NotRequested,
    val currentObservations: DataState<CurrentObservations> = DataState.NotRequested,
    val dynamicSubtabs: DataState<DynamicSubtabsViewData> = DataState.NotRequested,
    val dynamicTabs: DataState<DynamicTabsViewData> = DataState.NotRequested,
    val fifteenDayDailyForecast: DataState<FifteenDayDailyForecast> = DataState.NotRequested,
    val fifteenDayDrySkin: DataState<FifteenDayDrySkinViewData> = DataState.NotRequested,
    val fifteenDayIntradayForcast: DataState<FifteenDayIntradayForcastViewData> = DataState.NotRequested,
    val fifteenMinuteForecast: DataState<FifteenMinuteForecastViewData> = DataState.NotRequested,
    val fiveDayBreathingIndex: DataState<FiveDayBreathingIndexViewData> = DataState.NotRequested,
    val fiveDayCognitiveHealthForecast: DataState<FiveDayCognitiveHealthForecastViewData> = DataState.NotRequested,
    val fiveDayPollenIndex: DataState<FiveDayPollenIndexViewData> = DataState.NotRequested,
    val fluTypeBreakdown: DataState<FluTypeBreakdownViewData> = DataState.NotRequested,
    val genericDayBreathingIndex: DataState<GenericDayBreathingIndexViewData> = DataState.NotRequested,
    val golfDaypartIndex: DataState<GolfDaypartIndexViewData> = DataState.NotRequested,
    val headerGreetings: DataState<HeaderGreetingsViewData> = DataState.NotRequested,
    val headlineAlerts: DataState<HeadlineAlertsViewData> = DataState.NotRequested,
    val healthRiskLevel: DataState<HealthRiskLevelViewData> = DataState.NotRequested,
    val historicalDailyForecast: DataState<HistoricalDailyForecastViewData> = DataState.NotRequested,
    val historicalFluForecast: DataState<HistoricalFluForecastViewData> = DataState.NotRequested,
    val historicalHourlyForecast: DataState<HistoricalHourlyForecastViewData> = DataState.NotRequested,
    val historicalPollenAverages: DataState<HistoricalPollenAveragesViewData> = DataState.NotRequested,
    val homeScreenWidget: DataState<HomeScreenWidgetViewData> = DataState.NotRequested,
    val hourlyForecast360: DataState<HourlyForecast360ViewData> = DataState.NotRequested,
    val insights: DataState<List<InsightsViewData>> = DataState.NotRequested,
    val myPlaces: DataState<MyPlacesViewData> = DataState.NotRequested,
    val nwsAlert: DataState<NWSAlertViewData> = DataState.NotRequested,
    val personalizedAssets: DataState<List<PersonalizedAssetsViewData>> = DataState.NotRequested,
    val pollenForecastDaily: DataState<PollenForecastDailyViewData> = DataState.NotRequested,
    val pollenObs: DataState<PollenObsViewData> = DataState.NotRequested,
    val precipChart: DataState<PrecipChartViewData> = DataState.NotRequested,
    val probabilisticSnowfallForecast: DataState<ProbabilisticSnowfallForecastViewData> = DataState.NotRequested,
    val routines: DataState<RoutinesViewData> = DataState.NotRequested,
    val severeAlerts: DataState<SevereAlertsViewData> = DataState.NotRequested,
    val skinHealth: DataState<SkinHealthViewData> = DataState.NotRequested,
    val smartContent: DataState<SmartContentViewData> = DataState.NotRequested,
    val stargazingHourlyForecast: DataState<StargazingHourlyForecastViewData> = DataState.NotRequested,
    val tidesUpcomingForecast: DataState<TidesUpcomingForecastViewData> = DataState.NotRequested,
    val tropicalBentoCard: DataState<TropicalBentoCardViewData> = DataState.NotRequested,
    val videoContent: DataState<VideoContentViewData> = DataState.NotRequested,
    val videoSnapshot: DataState<VideoSnapshotViewData> = DataState.NotRequested,
    val sources: Map<SduiDataType, SduiDataSource> = emptyMap(),
)
