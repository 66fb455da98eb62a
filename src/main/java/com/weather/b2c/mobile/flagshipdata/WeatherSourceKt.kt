/*
 * Holds the shared routing tables and static-file settings for weather data. The sets say which
 * WeatherDataType values SUN or the static file source can serve, and which exist only in SUN. The
 * constants give the base address for static files and how long those files stay cached. setOf
 * builds each set once as a read-only hash set, so checking whether a type belongs to one is a
 * constant-time lookup.
 */
package com.weather.b2c.mobile.flagshipdata

internal const val DEFAULT_STATIC_FILES_ENDPOINT: String = "https://s.w-x.co/"

/**
 * Works out to 6 × 60 × 60 × 1,000 = 21,600,000 milliseconds, or six hours.
 */
internal const val STATIC_FILE_CACHE_MILLIS: Long = 6 * 60 * 60 * 1_000L

/** Types that exist only in SUN. */
internal val SUN_ONLY_TYPES: Set<WeatherDataType> =
    setOf(
        WeatherDataType.Timeline,
    )

/**
 * Lists the types served from static files rather than SUN. FluTypeBreakdown is the only entry,
 * and it does not appear in SUN_SUPPORTED_TYPES.
 */
internal val STATIC_SUPPORTED_TYPES: Set<WeatherDataType> =
    setOf(
        WeatherDataType.FluTypeBreakdown,
    )

/**
 * Every [WeatherDataType] that can be served from SUN.
 */
internal val SUN_SUPPORTED_TYPES: Set<WeatherDataType> =
    setOf(
        WeatherDataType.Astronomy,
        WeatherDataType.CurrentObservations,
        WeatherDataType.FifteenDayDailyForecast,
        WeatherDataType.HourlyForecast360,
        WeatherDataType.AirQualityHourlyForecast,
        WeatherDataType.FifteenMinuteForecast,
        WeatherDataType.HistoricalDailyForecast,
        WeatherDataType.HistoricalHourlyForecast,
        WeatherDataType.Insights,
        WeatherDataType.NWSAlert,
        WeatherDataType.HeadlineAlerts,
        WeatherDataType.WWIR,
        WeatherDataType.MyPlaces,
        WeatherDataType.SevereAlerts,
        WeatherDataType.Routines,
        WeatherDataType.BestTimes,
        WeatherDataType.PollenForecastDaily,
        WeatherDataType.PollenForecastHourly,
        WeatherDataType.FiveDayPollenIndex,
        WeatherDataType.GolfDaypartIndex,
        WeatherDataType.StargazingHourlyForecast,
        WeatherDataType.HistoricalPollenAverages,
        WeatherDataType.FiveDayBreathingIndex,
        WeatherDataType.GenericDayBreathingIndex,
        WeatherDataType.FiveDayCognitiveHealthForecast,
        WeatherDataType.AlmanacOneDay,
        WeatherDataType.FifteenDayDrySkin,
        WeatherDataType.HourlyDrySkin,
        WeatherDataType.HourlySunburn,
        WeatherDataType.FifteenDayIntradayForcast,
        WeatherDataType.CurrentAirportDelays,
        WeatherDataType.CognitiveHealthForecast,
        WeatherDataType.PollenObs,
        WeatherDataType.PrecipChart,
        WeatherDataType.SkinHealth,
        WeatherDataType.TidesUpcomingForecast,
        WeatherDataType.AlertDetails,
        WeatherDataType.HomeScreenWidget,
        WeatherDataType.HealthRiskLevel,
        WeatherDataType.HistoricalFluForecast,
        WeatherDataType.ProbabilisticSnowfallForecast,
    )
