/*
 * Holds one decoded response of view data, grouped by kind into one list per kind, so a caller
 * reads the entries for a kind through its property. Moshi builds the instance from JSON through a
 * generated adapter. Each property maps to the JSON key of exactly the same name, letter case
 * included. Every list defaults to empty, so a response carrying only some kinds still decodes.
 * The shared NULL value stands for a model with nothing in it.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewDataModel(
    val FifteenDayDailyForecast: List<DailyForecastViewData> = emptyList(),

    val HistoricalDailyForecast: List<HistoricalDailyForecastViewData> = emptyList(),

    val HourlyForecast360: List<HourlyForecastViewData> = emptyList(),

    val HistoricalHourlyForecast: List<HistoricalHourlyForecastViewData> = emptyList(),

    val DynamicSubtabs: List<DynamicSubtabsViewData> = emptyList(),

    val CurrentObservations: List<CurrentObservationsViewData> = emptyList(),

    val FifteenDayDrySkin: List<FifteenDayDrySkinViewData> = emptyList(),

    val HeadlineAlerts: List<HeadlineAlertsViewData> = emptyList(),

    val NWSAlert: List<GovernmentIssuedAlertViewData> = emptyList(),

    val WWIR: List<WhenWillItRainViewData> = emptyList(),

    val AlertDetails: List<AlertDetailsViewData> = emptyList(),

    val MyPlaces: List<MyPlacesViewDataViewData> = emptyList(),

    val FiveDayPollenIndex: List<FiveDayPollenIndexViewData> = emptyList(),

    val FifteenMinuteForecast: List<FifteenMinuteForecastViewData> = emptyList(),

    val CognitiveHealthForecast: List<CognitiveHealthForecastViewData> = emptyList(),

    val FiveDayCognitiveHealthForecast: List<FiveDayCognitiveHealthForecastViewData> = emptyList(),

    val FifteenDayIntradayForcast: List<FifteenDayIntradayForcastViewData> = emptyList(),

    val FiveDayBreathingIndex: List<FiveDayBreathingIndexViewData> = emptyList(),

    val ContentMedia: List<ContentMediaViewData> = emptyList(),

    val PersonalizedAssets: List<PersonalizedAssetsViewData> = emptyList(),

    val SmartContent: List<SmartContentViewData> = emptyList(),

    val MostRecentHistoricalFluForecast: List<HistoricalFluForecastViewData> = emptyList(),

    val PrecipChart: List<PrecipChartViewData> = emptyList(),

    val HourlySunburn: List<SunburnChartViewData> = emptyList(),

    val GenericDayBreathingIndex: List<GenericDayBreathingIndexViewData> = emptyList(),

    val HourlyDrySkin: List<DrySkinChartViewData> = emptyList(),

    val AirQualityHourlyForecast: List<AirQualityHourlyForecastViewData> = emptyList(),

    val Astronomy: List<AstronomyViewData> = emptyList(),

    val HeaderGreetings: List<HeaderGreetingsViewData> = emptyList(),

    val Insights: List<InsightsViewData> = emptyList(),

    val PollenObs: List<PollenObservationsViewData> = emptyList(),

    val HealthRiskLevel: List<HealthRiskLevelViewData> = emptyList(),

    val TropicalBentoCard: List<TropicalBentoCardViewData> = emptyList(),

    val VideoContent: List<VideoContentViewData> = emptyList(),

    val VideoSnapshot: List<VideoSnapshotViewData> = emptyList(),

    val Article: List<ArticleViewData> = emptyList(),

    val TidesUpcomingForecast: List<TidesUpcomingForecastViewData> = emptyList(),

    val StargazingHourlyForecast: List<StargazingHourlyForecastViewData> = emptyList(),

    val MosquitoIndex: List<DailyMosquitoViewData> = emptyList(),

    val AirportWeatherFifteenDaysHourlyForecast: List<FifteenDayAirportWeatherHourlyForecastViewData> = emptyList(),

    val FluTypeBreakdown: List<FluTypeBreakdownViewData> = emptyList(),

    val CurrentAirportDelays: List<CurrentAirportDelaysViewData> = emptyList(),

    val Turbulence: List<TurbulenceViewData> = emptyList(),

    val SevereAlerts: List<SevereAlertsViewData> = emptyList(),

    val ProbabilisticSnowfallForecast: List<ProbabilisticSnowfallForecastViewData> = emptyList(),

    val Routines: List<RoutinesViewData> = emptyList(),

    val ForYou: List<ForYouViewData> = emptyList(),

    val GolfDaypartIndex: List<GolfDaypartIndexViewData> = emptyList(),

    val ContentSyndicationCarousel: List<ContentSyndicationCarouselViewData> = emptyList(),

    val ContentBanners: List<ContentBannerViewData> = emptyList(),

    val PollenForecastDaily: List<PollenForecastDailyViewData> = emptyList(),

    val PollenForecastHourly: List<PollenForecastHourlyViewData> = emptyList(),

    val HistoricalPollenAverages: List<HistoricalPollenAveragesViewData> = emptyList(),

    val EasterEggBackgroundVideo: List<EasterEggBackgroundVideoViewData> = emptyList(),

    val unknown: List<UnknownViewDataViewData> = emptyList()
) {
    // Gives access to a shared empty instance as ViewDataModel.NULL, without constructing a new
    // one.
    companion object {
        /**
         * Built from the no-argument constructor, so every list is empty. Data class equality
         * compares each property, and empty lists are equal whatever their element type. So any
         * model whose lists are all empty equals NULL, which makes == NULL a test for a model with
         * no data. The lists are exposed as read-only List, so holders of this shared instance
         * cannot change it through this type.
         */
        val NULL = ViewDataModel()
    }
}
