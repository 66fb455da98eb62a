/*
 * Enumerates kinds of weather data. Each constant's key is spelled exactly like the constant's own
 * name and also serves as its server name. The companion's fromServerName maps an incoming name
 * back to a constant by comparing lowercased strings. A null name or one that matches no key
 * resolves to CurrentObservations, so such input gives the same value as a real
 * CurrentObservations name.
 */
package com.weather.b2c.mobile.flagshipdata

/**
 * Identifies a specific kind of weather data.
 *
 * **Note on casing:** [key] preserves PascalCase, matching the server-side names.
 */
public enum class WeatherDataType(
    public val key: String,
) {
    /**
     * No two keys are equal even ignoring case, so a case-insensitive lookup finds at most one
     * match.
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
    EasterEggBackgroundVideo("EasterEggBackgroundVideo"),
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
    HeadlineAlerts("HeadlineAlerts"),
    HealthRiskLevel("HealthRiskLevel"),
    HistoricalDailyForecast("HistoricalDailyForecast"),
    HistoricalFluForecast("HistoricalFluForecast"),
    HistoricalHourlyForecast("HistoricalHourlyForecast"),
    HistoricalPollenAverages("HistoricalPollenAverages"),
    HomeScreenWidget("HomeScreenWidget"),
    HourlyDrySkin("HourlyDrySkin"),
    HourlyForecast360("HourlyForecast360"),
    HourlySunburn("HourlySunburn"),
    Insights("Insights"),
    MyPlaces("MyPlaces"),
    NWSAlert("NWSAlert"),
    PersonalizedAssets("PersonalizedAssets"),
    PollenForecastDaily("PollenForecastDaily"),
    PollenForecastHourly("PollenForecastHourly"),
    PollenObs("PollenObs"),
    PrecipChart("PrecipChart"),
    ProbabilisticSnowfallForecast("ProbabilisticSnowfallForecast"),
    Routines("Routines"),
    SevereAlerts("SevereAlerts"),
    SkinHealth("SkinHealth"),
    SmartContent("SmartContent"),
    StargazingHourlyForecast("StargazingHourlyForecast"),
    TidesUpcomingForecast("TidesUpcomingForecast"),
    Timeline("Timeline"),
    TropicalBentoCard("TropicalBentoCard"),
    VideoContent("VideoContent"),
    VideoSnapshot("VideoSnapshot"),
    WWIR("WWIR"),
    /**
     * The semicolon ends the constant list, which Kotlin requires before an enum declares members.
     */
    ;

    /**
     * The server-side name of this data type; the same as [key].
     */
    public val serverName: String get() = key

    public companion object {
        /**
         * Parse a server data type name into a WeatherDataType, ignoring case.
         * Returns CurrentObservations as fallback for unknown or null names.
         */
        public fun fromServerName(name: String?): WeatherDataType {
            // A null name stays null here, and no lowercased key is null, so the search below
            // finds nothing and falls back.
            val normalized = name?.lowercase()
            // Scans entries in declaration order and lowercases each key as it goes, so each call
            // is linear in the constant count. For example, "HOURLYFORECAST360" and
            // "hourlyForecast360" both lowercase to "hourlyforecast360" and return
            // HourlyForecast360.
            return entries.firstOrNull { it.key.lowercase() == normalized } ?: CurrentObservations
        }
    }
}
