/*
 * Lists every SDUI payload type as an enum entry carrying its server-side key string, which here
 * always matches the entry's own name. The entries implement EnumConverter through key and
 * default. The mapping code uses them to look up decode errors and request flags per field.
 */
package com.weather.sdui.kit

import com.weather.util.enums.EnumConverter

/**
 * SDUI payload data types, keyed by their server names.
 */
@Suppress("EnumNaming")
public enum class SduiDataType(public override val key: String) : EnumConverter<SduiDataType> {
    /**
     * Each key must stay exactly as the server spells it, since key and serverName return this
     * string unchanged. Renaming the Kotlin constant alone does not change the key.
     */
    AirQualityHourlyForecast("AirQualityHourlyForecast"),
    AlertDetails("AlertDetails"),
    AlmanacOneDay("AlmanacOneDay"),
    Article("Article"),
    Astronomy("Astronomy"),
    BestTimes("BestTimes"),
    CognitiveHealthForecast("CognitiveHealthForecast"),
    ContentMedia("ContentMedia"),
    ContentSyndicationCarousel("ContentSyndicationCarousel"),
    CurrentAirportDelays("CurrentAirportDelays"),
    CurrentObservations("CurrentObservations"),
    DynamicSubtabs("DynamicSubtabs"),
    DynamicTabs("DynamicTabs"),
    FifteenDayDailyForecast("FifteenDayDailyForecast"),
    FifteenDayDrySkin("FifteenDayDrySkin"),
    FifteenDayIntradayForcast("FifteenDayIntradayForcast"),
    FifteenMinuteForecast("FifteenMinuteForecast"),
    FiveDayBreathingIndex("FiveDayBreathingIndex"),
    FiveDayCognitiveHealthForecast("FiveDayCognitiveHealthForecast"),
    FiveDayPollenIndex("FiveDayPollenIndex"),
    FluTypeBreakdown("FluTypeBreakdown"),
    GenericDayBreathingIndex("GenericDayBreathingIndex"),
    GolfDaypartIndex("GolfDaypartIndex"),
    HeaderGreetings("HeaderGreetings"),
    HeadlineAlerts("HeadlineAlerts"),
    HealthRiskLevel("HealthRiskLevel"),
    HistoricalDailyForecast("HistoricalDailyForecast"),
    HistoricalFluForecast("HistoricalFluForecast"),
    HistoricalHourlyForecast("HistoricalHourlyForecast"),
    HistoricalPollenAverages("HistoricalPollenAverages"),
    HomeScreenWidget("HomeScreenWidget"),
    HourlyForecast360("HourlyForecast360"),
    Insights("Insights"),
    MyPlaces("MyPlaces"),
    NWSAlert("NWSAlert"),
    PersonalizedAssets("PersonalizedAssets"),
    PollenForecastDaily("PollenForecastDaily"),
    PollenObs("PollenObs"),
    PrecipChart("PrecipChart"),
    ProbabilisticSnowfallForecast("ProbabilisticSnowfallForecast"),
    Routines("Routines"),
    SevereAlerts("SevereAlerts"),
    SkinHealth("SkinHealth"),
    SmartContent("SmartContent"),
    StargazingHourlyForecast("StargazingHourlyForecast"),
    TidesUpcomingForecast("TidesUpcomingForecast"),
    TropicalBentoCard("TropicalBentoCard"),
    VideoContent("VideoContent"),
    VideoSnapshot("VideoSnapshot"),
    /**
     * The semicolon ends the entry list so that the member declarations below can follow.
     */
    ;

    /**
     * CurrentObservations is the fallback entry supplied to EnumConverter through this override.
     */
    override val default: SduiDataType get() = CurrentObservations
    /**
     * Alias of key; for example, NWSAlert.serverName is "NWSAlert".
     */
    public val serverName: String get() = key
}
