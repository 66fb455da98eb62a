/*
 * Bundles the view data results into one immutable value. Each supported kind of view data has its
 * own nullable slot that defaults to null, and two maps keyed by SduiDataType hold error text and
 * the SduiDataSource for a data type. Because every constructor parameter has a default, a builder
 * can name only the slots it filled and leave the rest unset. It can then derive later results
 * with the generated copy instead of mutating anything. Nothing in the class ties the maps to the
 * slots, so a type can have both a value and an error, or neither, unless whoever builds the value
 * keeps them consistent.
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

/**
 * As a data class, equals and hashCode compare every property, so two results are equal only when
 * all slots and both maps match. copy(headlineAlerts = x) returns a new result with that one slot
 * replaced and every other slot kept. Three slots, contentMedia, insights and personalizedAssets,
 * hold lists rather than single objects, so null there means nothing was set, while an empty list
 * is a set value with no items. The errors and sources maps default to empty maps rather than
 * null, so a lookup by SduiDataType never needs a null check on the map itself.
 */
data class SduiViewDataResult(
    val airQualityHourlyForecast: AirQualityHourlyForecastViewData? = null,
    val alertDetails: AlertDetailsViewData? = null,
    val almanacOneDay: AlmanacOneDayViewData? = null,
    val article: ArticleViewData? = null,
    val astronomy: AstronomyViewData? = null,
    val bestTimes: BestTimesViewData? = null,
    val cognitiveHealthForecast: CognitiveHealthForecastViewData? = null,
    val contentMedia: List<ContentMediaViewData>? = null,
    val contentSyndicationCarousel: ContentSyndicationCarouselViewData? = null,
    val currentAirportDelays: CurrentAirportDelaysViewData? = null,
    val currentObservations: CurrentObservationsViewData? = null,
    val dynamicSubtabs: DynamicSubtabsViewData? = null,
    val dynamicTabs: DynamicTabsViewData? = null,
    val fifteenDayDailyForecast: FifteenDayDailyForecastViewData? = null,
    val fifteenDayDrySkin: FifteenDayDrySkinViewData? = null,
    val fifteenDayIntradayForcast: FifteenDayIntradayForcastViewData? = null,
    val fifteenMinuteForecast: FifteenMinuteForecastViewData? = null,
    val fiveDayBreathingIndex: FiveDayBreathingIndexViewData? = null,
    val fiveDayCognitiveHealthForecast: FiveDayCognitiveHealthForecastViewData? = null,
    val fiveDayPollenIndex: FiveDayPollenIndexViewData? = null,
    val fluTypeBreakdown: FluTypeBreakdownViewData? = null,
    val genericDayBreathingIndex: GenericDayBreathingIndexViewData? = null,
    val golfDaypartIndex: GolfDaypartIndexViewData? = null,
    val headerGreetings: HeaderGreetingsViewData? = null,
    val headlineAlerts: HeadlineAlertsViewData? = null,
    val healthRiskLevel: HealthRiskLevelViewData? = null,
    val historicalDailyForecast: HistoricalDailyForecastViewData? = null,
    val historicalFluForecast: HistoricalFluForecastViewData? = null,
    val historicalHourlyForecast: HistoricalHourlyForecastViewData? = null,
    val historicalPollenAverages: HistoricalPollenAveragesViewData? = null,
    val homeScreenWidget: HomeScreenWidgetViewData? = null,
    val hourlyForecast360: HourlyForecast360ViewData? = null,
    val insights: List<InsightsViewData>? = null,
    val myPlaces: MyPlacesViewData? = null,
    val nwsAlert: NWSAlertViewData? = null,
    val personalizedAssets: List<PersonalizedAssetsViewData>? = null,
    val pollenForecastDaily: PollenForecastDailyViewData? = null,
    val pollenObs: PollenObsViewData? = null,
    val precipChart: PrecipChartViewData? = null,
    val probabilisticSnowfallForecast: ProbabilisticSnowfallForecastViewData? = null,
    val routines: RoutinesViewData? = null,
    val severeAlerts: SevereAlertsViewData? = null,
    val skinHealth: SkinHealthViewData? = null,
    val smartContent: SmartContentViewData? = null,
    val stargazingHourlyForecast: StargazingHourlyForecastViewData? = null,
    val tidesUpcomingForecast: TidesUpcomingForecastViewData? = null,
    val tropicalBentoCard: TropicalBentoCardViewData? = null,
    val videoContent: VideoContentViewData? = null,
    val videoSnapshot: VideoSnapshotViewData? = null,
    val errors: Map<SduiDataType, String> = emptyMap(),
    val sources: Map<SduiDataType, SduiDataSource> = emptyMap(),
)
