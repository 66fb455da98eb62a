package com.weather.b2c.mobile.flagshipdata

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

/**
 * View data per weather data type, with the errors and sources recorded for each type.
 */
data class WeatherViewDataResult(
    val airQualityHourlyForecast: AirQualityHourlyForecastViewData? = null,
    val alertDetails: List<AlertDetailsViewData>? = null,
    val almanacOneDay: List<AlmanacOneDayViewData>? = null,
    val article: ArticleViewData? = null,
    val astronomy: AstronomyViewData? = null,
    val bestTimes: BestTimesViewData? = null,
    val cognitiveHealthForecast: CognitiveHealthForecastViewData? = null,
    val contentMedia: List<ContentMediaViewData>? = null,
    val contentSyndicationCarousel: ContentSyndicationCarouselViewData? = null,
    val currentAirportDelays: List<CurrentAirportDelaysViewData>? = null,
    val currentObservations: CurrentObservationsViewData? = null,
    val dynamicSubtabs: DynamicSubtabsViewData? = null,
    val dynamicTabs: DynamicTabsViewData? = null,
    val easterEggBackgroundVideo: EasterEggBackgroundVideoViewData? = null,
    val fifteenDayDailyForecast: FifteenDayDailyForecastViewData? = null,
    val fifteenDayDrySkin: FifteenDayDrySkinViewData? = null,
    val fifteenDayIntradayForcast: FifteenDayIntradayForcastViewData? = null,
    val fifteenMinuteForecast: FifteenMinuteForecastViewData? = null,
    val fiveDayBreathingIndex: FiveDayBreathingIndexViewData? = null,
    val fiveDayCognitiveHealthForecast: FiveDayCognitiveHealthForecastViewData? = null,
    val fiveDayPollenIndex: FiveDayPollenIndexViewData? = null,
    val fluTypeBreakdown: List<FluTypeBreakdownViewData>? = null,
    val genericDayBreathingIndex: GenericDayBreathingIndexViewData? = null,
    val golfDaypartIndex: GolfDaypartIndexViewData? = null,
    val headlineAlerts: HeadlineAlertsViewData? = null,
    val healthRiskLevel: HealthRiskLevelViewData? = null,
    val historicalDailyForecast: HistoricalDailyForecastViewData? = null,
    val historicalFluForecast: HistoricalFluForecastViewData? = null,
    val historicalHourlyForecast: HistoricalHourlyForecastViewData? = null,
    val historicalPollenAverages: HistoricalPollenAveragesViewData? = null,
    val homeScreenWidget: HomeScreenWidgetViewData? = null,
    val hourlyDrySkin: HourlyDrySkinViewData? = null,
    val hourlyForecast360: HourlyForecast360ViewData? = null,
    val hourlySunburn: HourlySunburnViewData? = null,
    val insights: List<InsightsViewData>? = null,
    val myPlaces: List<MyPlacesViewData>? = null,
    val nwsAlert: NWSAlertViewData? = null,
    val personalizedAssets: List<PersonalizedAssetsViewData>? = null,
    val pollenForecastDaily: PollenForecastDailyViewData? = null,
    val pollenForecastHourly: PollenForecastHourlyViewData? = null,
    val pollenObs: PollenObsViewData? = null,
    val precipChart: PrecipChartViewData? = null,
    val probabilisticSnowfallForecast: ProbabilisticSnowfallForecastViewData? = null,
    val routines: RoutinesViewData? = null,
    val severeAlerts: List<SevereAlertsViewData>? = null,
    val skinHealth: SkinHealthViewData? = null,
    val smartContent: List<SmartContentViewData>? = null,
    val stargazingHourlyForecast: StargazingHourlyForecastViewData? = null,
    val tidesUpcomingForecast: TidesUpcomingForecastViewData? = null,
    val tropicalBentoCard: TropicalBentoCardViewData? = null,
    val videoContent: VideoContentViewData? = null,
    val videoSnapshot: List<VideoSnapshotViewData>? = null,
    val wwir: WhenWillItRainViewData? = null,
    val errors: Map<WeatherDataType, WeatherFieldError> = emptyMap(),
    val sources: Map<WeatherDataType, WeatherDataSource> = emptyMap(),
)
