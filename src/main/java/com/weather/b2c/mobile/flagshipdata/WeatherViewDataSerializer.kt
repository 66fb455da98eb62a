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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Puts one decoded view-data value into its type's field of a [WeatherViewDataResult] (null leaves it null): the value
 * must be the type the repository decodes for that data type (a list for the list-valued types).
 */
internal object WeatherViewDataSerializer {
    @Suppress("UNCHECKED_CAST")
    fun applyToResult(result: WeatherViewDataResult, type: WeatherDataType, value: Any?): WeatherViewDataResult =
        when (type) {
            WeatherDataType.AirQualityHourlyForecast -> result.copy(airQualityHourlyForecast = value as AirQualityHourlyForecastViewData?)
            WeatherDataType.AlertDetails -> result.copy(alertDetails = value as List<AlertDetailsViewData>?)
            WeatherDataType.AlmanacOneDay -> result.copy(almanacOneDay = value as List<AlmanacOneDayViewData>?)
            WeatherDataType.Article -> result.copy(article = value as ArticleViewData?)
            WeatherDataType.Astronomy -> result.copy(astronomy = value as AstronomyViewData?)
            WeatherDataType.BestTimes -> result.copy(bestTimes = value as BestTimesViewData?)
            WeatherDataType.CognitiveHealthForecast -> result.copy(cognitiveHealthForecast = value as CognitiveHealthForecastViewData?)
            WeatherDataType.ContentMedia -> result.copy(contentMedia = value as List<ContentMediaViewData>?)
            WeatherDataType.ContentSyndicationCarousel -> result.copy(contentSyndicationCarousel = value as ContentSyndicationCarouselViewData?)
            WeatherDataType.CurrentAirportDelays -> result.copy(currentAirportDelays = value as List<CurrentAirportDelaysViewData>?)
            WeatherDataType.CurrentObservations -> result.copy(currentObservations = value as CurrentObservationsViewData?)
            WeatherDataType.DynamicSubtabs -> result.copy(dynamicSubtabs = value as DynamicSubtabsViewData?)
            WeatherDataType.DynamicTabs -> result.copy(dynamicTabs = value as DynamicTabsViewData?)
            WeatherDataType.EasterEggBackgroundVideo -> result.copy(easterEggBackgroundVideo = value as EasterEggBackgroundVideoViewData?)
            WeatherDataType.FifteenDayDailyForecast -> result.copy(fifteenDayDailyForecast = value as FifteenDayDailyForecastViewData?)
            WeatherDataType.FifteenDayDrySkin -> result.copy(fifteenDayDrySkin = value as FifteenDayDrySkinViewData?)
            WeatherDataType.FifteenDayIntradayForcast -> result.copy(fifteenDayIntradayForcast = value as FifteenDayIntradayForcastViewData?)
            WeatherDataType.FifteenMinuteForecast -> result.copy(fifteenMinuteForecast = value as FifteenMinuteForecastViewData?)
            WeatherDataType.FiveDayBreathingIndex -> result.copy(fiveDayBreathingIndex = value as FiveDayBreathingIndexViewData?)
            WeatherDataType.FiveDayCognitiveHealthForecast -> result.copy(fiveDayCognitiveHealthForecast = value as FiveDayCognitiveHealthForecastViewData?)
            WeatherDataType.FiveDayPollenIndex -> result.copy(fiveDayPollenIndex = value as FiveDayPollenIndexViewData?)
            WeatherDataType.FluTypeBreakdown -> result.copy(fluTypeBreakdown = value as List<FluTypeBreakdownViewData>?)
            WeatherDataType.GenericDayBreathingIndex -> result.copy(genericDayBreathingIndex = value as GenericDayBreathingIndexViewData?)
            WeatherDataType.GolfDaypartIndex -> result.copy(golfDaypartIndex = value as GolfDaypartIndexViewData?)
            WeatherDataType.HeadlineAlerts -> result.copy(headlineAlerts = value as HeadlineAlertsViewData?)
            WeatherDataType.HealthRiskLevel -> result.copy(healthRiskLevel = value as HealthRiskLevelViewData?)
            WeatherDataType.HistoricalDailyForecast -> result.copy(historicalDailyForecast = value as HistoricalDailyForecastViewData?)
            WeatherDataType.HistoricalFluForecast -> result.copy(historicalFluForecast = value as HistoricalFluForecastViewData?)
            WeatherDataType.HistoricalHourlyForecast -> result.copy(historicalHourlyForecast = value as HistoricalHourlyForecastViewData?)
            WeatherDataType.HistoricalPollenAverages -> result.copy(historicalPollenAverages = value as HistoricalPollenAveragesViewData?)
            WeatherDataType.HomeScreenWidget -> result.copy(homeScreenWidget = value as HomeScreenWidgetViewData?)
            WeatherDataType.HourlyDrySkin -> result.copy(hourlyDrySkin = value as HourlyDrySkinViewData?)
            WeatherDataType.HourlyForecast360 -> result.copy(hourlyForecast360 = value as HourlyForecast360ViewData?)
            WeatherDataType.HourlySunburn -> result.copy(hourlySunburn = value as HourlySunburnViewData?)
            WeatherDataType.Insights -> result.copy(insights = value as List<InsightsViewData>?)
            WeatherDataType.MyPlaces -> result.copy(myPlaces = value as List<MyPlacesViewData>?)
            WeatherDataType.NWSAlert -> result.copy(nwsAlert = value as NWSAlertViewData?)
            WeatherDataType.PersonalizedAssets -> result.copy(personalizedAssets = value as List<PersonalizedAssetsViewData>?)
            WeatherDataType.PollenForecastDaily -> result.copy(pollenForecastDaily = value as PollenForecastDailyViewData?)
            WeatherDataType.PollenForecastHourly -> result.copy(pollenForecastHourly = value as PollenForecastHourlyViewData?)
            WeatherDataType.PollenObs -> result.copy(pollenObs = value as PollenObsViewData?)
            WeatherDataType.PrecipChart -> result.copy(precipChart = value as PrecipChartViewData?)
            WeatherDataType.ProbabilisticSnowfallForecast -> result.copy(probabilisticSnowfallForecast = value as ProbabilisticSnowfallForecastViewData?)
            WeatherDataType.Routines -> result.copy(routines = value as RoutinesViewData?)
            WeatherDataType.SevereAlerts -> result.copy(severeAlerts = value as List<SevereAlertsViewData>?)
            WeatherDataType.SkinHealth -> result.copy(skinHealth = value as SkinHealthViewData?)
            WeatherDataType.SmartContent -> result.copy(smartContent = value as List<SmartContentViewData>?)
            WeatherDataType.StargazingHourlyForecast -> result.copy(stargazingHourlyForecast = value as StargazingHourlyForecastViewData?)
            WeatherDataType.TidesUpcomingForecast -> result.copy(tidesUpcomingForecast = value as TidesUpcomingForecastViewData?)
            WeatherDataType.Timeline -> error("${type.serverName} has no view_data counterpart (SUN-only)")
            WeatherDataType.TropicalBentoCard -> result.copy(tropicalBentoCard = value as TropicalBentoCardViewData?)
            WeatherDataType.VideoContent -> result.copy(videoContent = value as VideoContentViewData?)
            WeatherDataType.VideoSnapshot -> result.copy(videoSnapshot = value as List<VideoSnapshotViewData>?)
            WeatherDataType.WWIR -> result.copy(wwir = value as WhenWillItRainViewData?)
        }

    /** Decodes [text], the view data JSON of [type], into the value [applyToResult] takes for it. */
    fun deserialize(json: Json, type: WeatherDataType, text: String): Any =
        when (type) {
            WeatherDataType.AirQualityHourlyForecast -> json.decodeFromString(AirQualityHourlyForecastViewData.serializer(), text)
            WeatherDataType.AlertDetails -> json.decodeFromString(ListSerializer(AlertDetailsViewData.serializer()), text)
            WeatherDataType.AlmanacOneDay -> json.decodeFromString(ListSerializer(AlmanacOneDayViewData.serializer()), text)
            WeatherDataType.Article -> json.decodeFromString(ArticleViewData.serializer(), text)
            WeatherDataType.Astronomy -> json.decodeFromString(AstronomyViewData.serializer(), text)
            WeatherDataType.BestTimes -> json.decodeFromString(BestTimesViewData.serializer(), text)
            WeatherDataType.CognitiveHealthForecast -> json.decodeFromString(CognitiveHealthForecastViewData.serializer(), text)
            WeatherDataType.ContentMedia -> json.decodeFromString(ListSerializer(ContentMediaViewData.serializer()), text)
            WeatherDataType.ContentSyndicationCarousel -> json.decodeFromString(ContentSyndicationCarouselViewData.serializer(), text)
            WeatherDataType.CurrentAirportDelays -> json.decodeFromString(ListSerializer(CurrentAirportDelaysViewData.serializer()), text)
            WeatherDataType.CurrentObservations -> json.decodeFromString(CurrentObservationsViewData.serializer(), text)
            WeatherDataType.DynamicSubtabs -> json.decodeFromString(DynamicSubtabsViewData.serializer(), text)
            WeatherDataType.DynamicTabs -> json.decodeFromString(DynamicTabsViewData.serializer(), text)
            WeatherDataType.EasterEggBackgroundVideo -> json.decodeFromString(EasterEggBackgroundVideoViewData.serializer(), text)
            WeatherDataType.FifteenDayDailyForecast -> json.decodeFromString(FifteenDayDailyForecastViewData.serializer(), text)
            WeatherDataType.FifteenDayDrySkin -> json.decodeFromString(FifteenDayDrySkinViewData.serializer(), text)
            WeatherDataType.FifteenDayIntradayForcast -> json.decodeFromString(FifteenDayIntradayForcastViewData.serializer(), text)
            WeatherDataType.FifteenMinuteForecast -> json.decodeFromString(FifteenMinuteForecastViewData.serializer(), text)
            WeatherDataType.FiveDayBreathingIndex -> json.decodeFromString(FiveDayBreathingIndexViewData.serializer(), text)
            WeatherDataType.FiveDayCognitiveHealthForecast -> json.decodeFromString(FiveDayCognitiveHealthForecastViewData.serializer(), text)
            WeatherDataType.FiveDayPollenIndex -> json.decodeFromString(FiveDayPollenIndexViewData.serializer(), text)
            WeatherDataType.FluTypeBreakdown -> json.decodeFromString(ListSerializer(FluTypeBreakdownViewData.serializer()), text)
            WeatherDataType.GenericDayBreathingIndex -> json.decodeFromString(GenericDayBreathingIndexViewData.serializer(), text)
            WeatherDataType.GolfDaypartIndex -> json.decodeFromString(GolfDaypartIndexViewData.serializer(), text)
            WeatherDataType.HeadlineAlerts -> json.decodeFromString(HeadlineAlertsViewData.serializer(), text)
            WeatherDataType.HealthRiskLevel -> json.decodeFromString(HealthRiskLevelViewData.serializer(), text)
            WeatherDataType.HistoricalDailyForecast -> json.decodeFromString(HistoricalDailyForecastViewData.serializer(), text)
            WeatherDataType.HistoricalFluForecast -> json.decodeFromString(HistoricalFluForecastViewData.serializer(), text)
            WeatherDataType.HistoricalHourlyForecast -> json.decodeFromString(HistoricalHourlyForecastViewData.serializer(), text)
            WeatherDataType.HistoricalPollenAverages -> json.decodeFromString(HistoricalPollenAveragesViewData.serializer(), text)
            WeatherDataType.HomeScreenWidget -> json.decodeFromString(HomeScreenWidgetViewData.serializer(), text)
            WeatherDataType.HourlyDrySkin -> json.decodeFromString(HourlyDrySkinViewData.serializer(), text)
            WeatherDataType.HourlyForecast360 -> json.decodeFromString(HourlyForecast360ViewData.serializer(), text)
            WeatherDataType.HourlySunburn -> json.decodeFromString(HourlySunburnViewData.serializer(), text)
            WeatherDataType.Insights -> json.decodeFromString(ListSerializer(InsightsViewData.serializer()), text)
            WeatherDataType.MyPlaces -> json.decodeFromString(ListSerializer(MyPlacesViewData.serializer()), text)
            WeatherDataType.NWSAlert -> json.decodeFromString(NWSAlertViewData.serializer(), text)
            WeatherDataType.PersonalizedAssets -> json.decodeFromString(ListSerializer(PersonalizedAssetsViewData.serializer()), text)
            WeatherDataType.PollenForecastDaily -> json.decodeFromString(PollenForecastDailyViewData.serializer(), text)
            WeatherDataType.PollenForecastHourly -> json.decodeFromString(PollenForecastHourlyViewData.serializer(), text)
            WeatherDataType.PollenObs -> json.decodeFromString(PollenObsViewData.serializer(), text)
            WeatherDataType.PrecipChart -> json.decodeFromString(PrecipChartViewData.serializer(), text)
            WeatherDataType.ProbabilisticSnowfallForecast -> json.decodeFromString(ProbabilisticSnowfallForecastViewData.serializer(), text)
            WeatherDataType.Routines -> json.decodeFromString(RoutinesViewData.serializer(), text)
            WeatherDataType.SevereAlerts -> json.decodeFromString(ListSerializer(SevereAlertsViewData.serializer()), text)
            WeatherDataType.SkinHealth -> json.decodeFromString(SkinHealthViewData.serializer(), text)
            WeatherDataType.SmartContent -> json.decodeFromString(ListSerializer(SmartContentViewData.serializer()), text)
            WeatherDataType.StargazingHourlyForecast -> json.decodeFromString(StargazingHourlyForecastViewData.serializer(), text)
            WeatherDataType.TidesUpcomingForecast -> json.decodeFromString(TidesUpcomingForecastViewData.serializer(), text)
            WeatherDataType.Timeline -> error("${type.serverName} has no view_data counterpart (SUN-only)")
            WeatherDataType.TropicalBentoCard -> json.decodeFromString(TropicalBentoCardViewData.serializer(), text)
            WeatherDataType.VideoContent -> json.decodeFromString(VideoContentViewData.serializer(), text)
            WeatherDataType.VideoSnapshot -> json.decodeFromString(ListSerializer(VideoSnapshotViewData.serializer()), text)
            WeatherDataType.WWIR -> json.decodeFromString(WhenWillItRainViewData.serializer(), text)
        }
}
