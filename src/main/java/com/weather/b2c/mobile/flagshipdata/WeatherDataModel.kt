package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.AlertDetails
import com.weather.b2c.mobile.flagshipdata.data.client.AlmanacOneDay
import com.weather.b2c.mobile.flagshipdata.data.client.Article
import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import com.weather.b2c.mobile.flagshipdata.data.client.CognitiveHealthForecast
import com.weather.b2c.mobile.flagshipdata.data.client.ContentMedia
import com.weather.b2c.mobile.flagshipdata.data.client.ContentSyndicationCarousel
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentAirportDelays
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.DynamicSubtabs
import com.weather.b2c.mobile.flagshipdata.data.client.DynamicTabs
import com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDrySkin
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayIntradayForcast
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FiveDayBreathingIndex
import com.weather.b2c.mobile.flagshipdata.data.client.FiveDayCognitiveHealthForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FiveDayPollenIndex
import com.weather.b2c.mobile.flagshipdata.data.client.FluTypeBreakdown
import com.weather.b2c.mobile.flagshipdata.data.client.GenericDayBreathingIndex
import com.weather.b2c.mobile.flagshipdata.data.client.GolfDaypartIndex
import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts
import com.weather.b2c.mobile.flagshipdata.data.client.HealthRiskLevel
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalFluForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalPollenAverages
import com.weather.b2c.mobile.flagshipdata.data.client.HomeScreenWidget
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyDrySkin
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.b2c.mobile.flagshipdata.data.client.HourlySunburn
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.b2c.mobile.flagshipdata.data.client.PersonalizedAssets
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastDaily
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastHourly
import com.weather.b2c.mobile.flagshipdata.data.client.PollenObs
import com.weather.b2c.mobile.flagshipdata.data.client.PrecipChart
import com.weather.b2c.mobile.flagshipdata.data.client.ProbabilisticSnowfallForecast
import com.weather.b2c.mobile.flagshipdata.data.client.Routines
import com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts
import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth
import com.weather.b2c.mobile.flagshipdata.data.client.SmartContent
import com.weather.b2c.mobile.flagshipdata.data.client.StargazingHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.TidesUpcomingForecast
import com.weather.b2c.mobile.flagshipdata.data.client.TropicalBentoCard
import com.weather.b2c.mobile.flagshipdata.data.client.VideoContent
import com.weather.b2c.mobile.flagshipdata.data.client.VideoSnapshot
import com.weather.b2c.mobile.flagshipdata.data.client.WhenWillItRain
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimesViewData
import com.weather.weatherkit.data.client.Timeline

/**
 * Consolidated data model containing all weather data.
 * Each weather data type is represented by a DataState, which defaults to NotRequested.
 */
data class WeatherDataModel(
    val airQualityHourlyForecast: DataState<AirQualityHourlyForecast> = DataState.NotRequested,
    val alertDetails: DataState<AlertDetails> = DataState.NotRequested,
    val almanacOneDay: DataState<AlmanacOneDay> = DataState.NotRequested,
    val article: DataState<Article> = DataState.NotRequested,
    val astronomy: DataState<Astronomy> = DataState.NotRequested,
    val bestTimes: DataState<BestTimesViewData> = DataState.NotRequested,
    val cognitiveHealthForecast: DataState<CognitiveHealthForecast> = DataState.NotRequested,
    val contentMedia: DataState<ContentMedia> = DataState.NotRequested,
    val contentSyndicationCarousel: DataState<ContentSyndicationCarousel> = DataState.NotRequested,
    val currentAirportDelays: DataState<CurrentAirportDelays> = DataState.NotRequested,
    val currentObservations: DataState<CurrentObservations> = DataState.NotRequested,
    val dynamicSubtabs: DataState<DynamicSubtabs> = DataState.NotRequested,
    val dynamicTabs: DataState<DynamicTabs> = DataState.NotRequested,
    val easterEggBackgroundVideo: DataState<EasterEggBackgroundVideo> = DataState.NotRequested,
    val fifteenDayDailyForecast: DataState<FifteenDayDailyForecast> = DataState.NotRequested,
    val fifteenDayDrySkin: DataState<FifteenDayDrySkin> = DataState.NotRequested,
    val fifteenDayIntradayForcast: DataState<FifteenDayIntradayForcast> = DataState.NotRequested,
    val fifteenMinuteForecast: DataState<FifteenMinuteForecast> = DataState.NotRequested,
    val fiveDayBreathingIndex: DataState<FiveDayBreathingIndex> = DataState.NotRequested,
    val fiveDayCognitiveHealthForecast: DataState<FiveDayCognitiveHealthForecast> = DataState.NotRequested,
    val fiveDayPollenIndex: DataState<FiveDayPollenIndex> = DataState.NotRequested,
    val fluTypeBreakdown: DataState<FluTypeBreakdown> = DataState.NotRequested,
    val genericDayBreathingIndex: DataState<GenericDayBreathingIndex> = DataState.NotRequested,
    val golfDaypartIndex: DataState<GolfDaypartIndex> = DataState.NotRequested,
    val headlineAlerts: DataState<HeadlineAlerts> = DataState.NotRequested,
    val healthRiskLevel: DataState<HealthRiskLevel> = DataState.NotRequested,
    val historicalDailyForecast: DataState<HistoricalDailyForecast> = DataState.NotRequested,
    val historicalFluForecast: DataState<HistoricalFluForecast> = DataState.NotRequested,
    val historicalHourlyForecast: DataState<HistoricalHourlyForecast> = DataState.NotRequested,
    val historicalPollenAverages: DataState<HistoricalPollenAverages> = DataState.NotRequested,
    val homeScreenWidget: DataState<HomeScreenWidget> = DataState.NotRequested,
    val hourlyDrySkin: DataState<HourlyDrySkin> = DataState.NotRequested,
    val hourlyForecast360: DataState<HourlyForecast360> = DataState.NotRequested,
    val hourlySunburn: DataState<HourlySunburn> = DataState.NotRequested,
    val insights: DataState<Insights> = DataState.NotRequested,
    val myPlaces: DataState<MyPlaces> = DataState.NotRequested,
    val nwsAlert: DataState<NWSAlert> = DataState.NotRequested,
    val personalizedAssets: DataState<PersonalizedAssets> = DataState.NotRequested,
    val pollenForecastDaily: DataState<PollenForecastDaily> = DataState.NotRequested,
    val pollenForecastHourly: DataState<PollenForecastHourly> = DataState.NotRequested,
    val pollenObs: DataState<PollenObs> = DataState.NotRequested,
    val precipChart: DataState<PrecipChart> = DataState.NotRequested,
    val probabilisticSnowfallForecast: DataState<ProbabilisticSnowfallForecast> = DataState.NotRequested,
    val routines: DataState<Routines> = DataState.NotRequested,
    val severeAlerts: DataState<SevereAlerts> = DataState.NotRequested,
    val skinHealth: DataState<SkinHealth> = DataState.NotRequested,
    val smartContent: DataState<SmartContent> = DataState.NotRequested,
    val stargazingHourlyForecast: DataState<StargazingHourlyForecast> = DataState.NotRequested,
    val tidesUpcomingForecast: DataState<TidesUpcomingForecast> = DataState.NotRequested,
    val timeline: DataState<Timeline> = DataState.NotRequested,
    val tropicalBentoCard: DataState<TropicalBentoCard> = DataState.NotRequested,
    val videoContent: DataState<VideoContent> = DataState.NotRequested,
    val videoSnapshot: DataState<VideoSnapshot> = DataState.NotRequested,
    val wwir: DataState<WhenWillItRain> = DataState.NotRequested,

    /** Source of each weather data type in the model. */
    val sources: Map<WeatherDataType, WeatherDataSource> = emptyMap()
)
