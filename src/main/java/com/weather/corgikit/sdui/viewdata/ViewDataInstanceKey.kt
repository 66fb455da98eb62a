/*
 * Lists every kind of view data as an enum constant that ties a string key to a ViewData subclass
 * and to the ViewDataModel property holding instances of that kind. A caller holding one constant
 * can get the class through viewDataInstanceClass and read the matching list from a model by
 * calling viewDataProperty.get(model). The enum implements EnumConverter by supplying its key
 * through the overridden key and its fallback through default, which is Unknown. The
 * constants are the only state, and they are fixed, so calls need no particular order.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.util.enums.EnumConverter
import kotlin.reflect.KProperty1

/**
 * key is the string exposed through EnumConverter and may differ from the constant name, so
 * renaming a constant leaves key unchanged while editing the string changes it. viewDataProperty
 * is a reflective property reference whose get on a ViewDataModel returns a list that may itself
 * be null and may hold null elements. Adding a constant therefore needs a ViewDataModel property
 * typed as a nullable list of ViewData or a subtype, or the reference will not compile.
 */
enum class ViewDataInstanceKey(
    override val key: String,
    val viewDataInstanceClass: Class<out ViewData>,
    val viewDataProperty: KProperty1<ViewDataModel, List<ViewData?>?>
) : EnumConverter<ViewDataInstanceKey> {
    /**
     * The key here is "FifteenDayDailyForecast", so code reading key sees that string while name
     * still gives "DailyForecast".
     */
    DailyForecast("FifteenDayDailyForecast", DailyForecastViewData::class.java, ViewDataModel::FifteenDayDailyForecast),
    HistoricalDailyForecast("HistoricalDailyForecast", HistoricalDailyForecastViewData::class.java, ViewDataModel::HistoricalDailyForecast),
    /**
     * Likewise, the key carries the suffix "360" that the constant name lacks.
     */
    HourlyForecast("HourlyForecast360", HourlyForecastViewData::class.java, ViewDataModel::HourlyForecast360),
    HistoricalHourlyForecast("HistoricalHourlyForecast", HistoricalHourlyForecastViewData::class.java, ViewDataModel::HistoricalHourlyForecast),
    DynamicSubtabs("DynamicSubtabs", DynamicSubtabsViewData::class.java, ViewDataModel::DynamicSubtabs),
    CurrentObservations("CurrentObservations", CurrentObservationsViewData::class.java, ViewDataModel::CurrentObservations),
    FifteenDayDrySkin("FifteenDayDrySkin", FifteenDayDrySkinViewData::class.java, ViewDataModel::FifteenDayDrySkin),
    HeadlineAlerts("HeadlineAlerts", HeadlineAlertsViewData::class.java, ViewDataModel::HeadlineAlerts),
    WWIR("WWIR", WhenWillItRainViewData::class.java, ViewDataModel::WWIR),
    NWSAlert("NWSAlert", GovernmentIssuedAlertViewData::class.java, ViewDataModel::NWSAlert),
    AlertDetails("AlertDetails", AlertDetailsViewData::class.java, ViewDataModel::AlertDetails),
    MyPlaces("MyPlaces", MyPlacesViewDataViewData::class.java, ViewDataModel::MyPlaces),
    FiveDayPollenIndex("FiveDayPollenIndex", FiveDayPollenIndexViewData::class.java, ViewDataModel::FiveDayPollenIndex),
    FifteenMinuteForecast("FifteenMinuteForecast", FifteenMinuteForecastViewData::class.java, ViewDataModel::FifteenMinuteForecast),
    CognitiveHealthForecast("CognitiveHealthForecast", CognitiveHealthForecastViewData::class.java, ViewDataModel::CognitiveHealthForecast),
    FiveDayCognitiveHealthForecast("FiveDayCognitiveHealthForecast", FiveDayCognitiveHealthForecastViewData::class.java, ViewDataModel::FiveDayCognitiveHealthForecast),
    FiveDayBreathingIndex("FiveDayBreathingIndex", FiveDayBreathingIndexViewData::class.java,  ViewDataModel::FiveDayBreathingIndex),
    FifteenDayIntradayForcast("FifteenDayIntradayForcast", FifteenDayIntradayForcastViewData::class.java, ViewDataModel::FifteenDayIntradayForcast),
    ContentMedia("ContentMedia", ContentMediaViewData::class.java, ViewDataModel::ContentMedia),
    PersonalizedAssets("PersonalizedAssets", PersonalizedAssetsViewData::class.java, ViewDataModel::PersonalizedAssets),
    SmartContent("SmartContent", SmartContentViewData::class.java, ViewDataModel::SmartContent),
    /**
     * Key and name differ here too: the key adds the prefix "MostRecent" to HistoricalFluForecast.
     */
    HistoricalFluForecast("MostRecentHistoricalFluForecast", HistoricalFluForecastViewData::class.java, ViewDataModel::MostRecentHistoricalFluForecast),
    HealthRiskLevel("HealthRiskLevel", HealthRiskLevelViewData::class.java, ViewDataModel::HealthRiskLevel),
    PrecipChart("PrecipChart", PrecipChartViewData::class.java, ViewDataModel::PrecipChart),
    HourlySunburn("HourlySunburn", SunburnChartViewData::class.java, ViewDataModel::HourlySunburn),
    HourlyDrySkin("HourlyDrySkin", DrySkinChartViewData::class.java, ViewDataModel::HourlyDrySkin),
    GenericDayBreathingIndex("GenericDayBreathingIndex", GenericDayBreathingIndexViewData::class.java, ViewDataModel::GenericDayBreathingIndex),
    AirQualityHourlyForecast("AirQualityHourlyForecast", AirQualityHourlyForecastViewData::class.java, ViewDataModel::AirQualityHourlyForecast),
    Astronomy("Astronomy", AstronomyViewData::class.java, ViewDataModel::Astronomy),
    HeaderGreetings("HeaderGreetings", HeaderGreetingsViewData::class.java, ViewDataModel::HeaderGreetings),
    Insights("Insights", InsightsViewData::class.java, ViewDataModel::Insights),
    /**
     * The key is the shorter "PollenObs", which is also the name of the referenced property, while
     * the constant itself is PollenObservation.
     */
    PollenObservation("PollenObs", PollenObservationsViewData::class.java, ViewDataModel::PollenObs),
    TropicalBentoCard("TropicalBentoCard", TropicalBentoCardViewData::class.java, ViewDataModel::TropicalBentoCard),
    VideoContent("VideoContent", VideoContentViewData::class.java, ViewDataModel::VideoContent),
    VideoSnapshot("VideoSnapshot", VideoSnapshotViewData::class.java, ViewDataModel::VideoSnapshot),
    Article("Article", ArticleViewData::class.java, ViewDataModel::Article),
    TidesUpcomingForecast("TidesUpcomingForecast", TidesUpcomingForecastViewData::class.java, ViewDataModel::TidesUpcomingForecast),
    StargazingHourlyForecast("StargazingHourlyForecast", StargazingHourlyForecastViewData::class.java,ViewDataModel::StargazingHourlyForecast),
    MosquitoIndex("MosquitoIndex",DailyMosquitoViewData::class.java, ViewDataModel::MosquitoIndex),
    /**
     * The key and the property use the word order AirportWeatherFifteenDaysHourlyForecast, which
     * differs from the constant name FifteenDayAirportWeatherHourlyForecast.
     */
    FifteenDayAirportWeatherHourlyForecast(
        "AirportWeatherFifteenDaysHourlyForecast",
        FifteenDayAirportWeatherHourlyForecastViewData::class.java,
        ViewDataModel::AirportWeatherFifteenDaysHourlyForecast,
    ),
    FluTypeBreakdown("FluTypeBreakdown", FluTypeBreakdownViewData::class.java, ViewDataModel::FluTypeBreakdown),
    CurrentAirportDelays("CurrentAirportDelays", CurrentAirportDelaysViewData::class.java, ViewDataModel::CurrentAirportDelays),
    Turbulence("Turbulence", TurbulenceViewData::class.java, ViewDataModel::Turbulence),
    SevereAlerts("SevereAlerts", SevereAlertsViewData::class.java, ViewDataModel::SevereAlerts),
    ProbabilisticSnowfallForecast("ProbabilisticSnowfallForecast", ProbabilisticSnowfallForecastViewData::class.java, ViewDataModel::ProbabilisticSnowfallForecast),
    Routines("Routines", RoutinesViewData::class.java, ViewDataModel::Routines),
    ForYou("ForYou", ForYouViewData::class.java, ViewDataModel::ForYou),
    GolfDaypartIndex("GolfDaypartIndex", GolfDaypartIndexViewData::class.java, ViewDataModel::GolfDaypartIndex),
    ContentSyndicationCarousel("ContentSyndicationCarousel", ContentSyndicationCarouselViewData::class.java, ViewDataModel::ContentSyndicationCarousel),
    ContentBanners("ContentBanners", ContentBannerViewData::class.java, ViewDataModel::ContentBanners),
    PollenForecastDaily("PollenForecastDaily", PollenForecastDailyViewData::class.java, ViewDataModel::PollenForecastDaily),
    PollenForecastHourly("PollenForecastHourly", PollenForecastHourlyViewData::class.java, ViewDataModel::PollenForecastHourly),
    HistoricalPollenAverages("HistoricalPollenAverages", HistoricalPollenAveragesViewData::class.java, ViewDataModel::HistoricalPollenAverages),
    EasterEggBackgroundVideo("EasterEggBackgroundVideo", EasterEggBackgroundVideoViewData::class.java, ViewDataModel::EasterEggBackgroundVideo),
    /**
     * Unknown pairs the lower-case key "unknown" with the base ViewData class rather than a
     * subclass, so its viewDataInstanceClass is the supertype of every other entry's class.
     */
    Unknown("unknown", ViewData::class.java, ViewDataModel::unknown);

    /**
     * Returning Unknown gives EnumConverter a non-null fallback constant. For that default, key is
     * "unknown" and viewDataProperty reads ViewDataModel.unknown.
     */
    override val default: ViewDataInstanceKey get() = Unknown
}
