package com.weather.corgikit.sdui.viewdata

import com.weather.util.enums.EnumConverter

/**
 * Each constant carries its key string, which often differs from the constant name; renaming a
 * constant leaves its key unchanged.
 */
enum class InsightType(override val key: String) : EnumConverter<InsightType> {
    /**
     * Maps insight type constants to their key strings and supplies UNKNOWN as the default
     * required by EnumConverter.
     */
    CurrentCondition("currentConditionInsight"),
    TrendingUv("trendingUvIndexInsight"),
    DrySkin("drySkinInsight"),
    TropicalStorm("tropicalStormInsight"),
    Precip("precipInsight"),
    PlanYourWeek("planYourWeekInsight"),
    TrendingTemperature("trendingTemperatureInsight"),
    TrendingFeelsLike("trendingFeelsLikeInsight"),
    TrendingVisibility("trendingVisibilityInsight"),
    TrendingWind("trendingWindInsight"),
    TrendingHumidity("trendingHumidityInsight"),
    TrendingDewPoint("trendingDewPointInsight"),
    DaylightTime("daylightTimeInsight"),
    Breathing("breathingInsight"),
    Flu("fluInsight"),
    NicestDayWeek("nicestDayWeekInsight"),
    PollenOutlook("pollenOutlookInsight"),
    PollenTrend("pollenTrendInsight"),
    SevereStorm("severeStormInsight"),
    /**
     * Unlike most keys, this one is plural and does not end in "Insight".
     */
    BreakdownInsights("breakdownInsights"),
    OutsideActivityInsight("outsideActivityInsight"),
    MainDriverInsight("mainDriverInsight"),
    RunningActivityInsight("runningActivityInsight"),
    CyclingActivityInsight("cyclingActivityInsight"),
    HikingActivityInsight("hikingActivityInsight"),
    TennisActivityInsight("tennisActivityInsight"),
    GolfingActivityInsight("golfingActivityInsight"),
    GardeningActivityInsight("gardeningActivityInsight"),
    CampingActivityInsight("campingActivityInsight"),
    StargazingInsight("stargazingInsight"),
    WinterStormInsight("winterStormInsight"),
    PersonalizedActivityInsight("personalizedActivityInsight"),

    /**
     * The only constant not tied to a named insight, returned by default.
     */
    UNKNOWN("unknown");

    override val default: InsightType get() = UNKNOWN
}
