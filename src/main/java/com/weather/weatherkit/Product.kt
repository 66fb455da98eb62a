/*
 * Models a closed set of requestable weather and related data products, each holding the options
 * it needs and building a cache key string from them. Singleton products use a fixed key.
 * Parameterized products build their key by interpolating option values, often an enum's day or
 * hour count, so different option values give different keys. Every variant returns an empty map
 * from queryParams. Because the interface is sealed, a when over Product can be exhaustive, and
 * adding a variant makes exhaustive matches elsewhere fail to compile until the new case is
 * handled.
 */
package com.weather.weatherkit

/**
 * Represents a product and its optional parameters.
 *
 * Each product type has a [cacheKeyName] that identifies its pieces of cached data.
 */
sealed interface Product {
    /**
     * The key is computed once, when the instance is constructed, from that instance's own
     * properties. For data classes, only the properties interpolated here affect the key, so two
     * instances differing only in other properties produce the same string.
     */
    val cacheKeyName: String
    /**
     * Every variant returns an empty map, so no option of any product appears here.
     */
    fun queryParams(): Map<String, String>

    /**
     * Being a data object, it has a single instance with name-based equals and toString, so the
     * key is a constant.
     */
    data object CurrentConditions : Product {
        override val cacheKeyName: String = "currentConditions"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object CurrentObservations : Product {
        override val cacheKeyName: String = "currentObservations"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object CurrentObservationsRaw : Product {
        override val cacheKeyName: String = "currentObservationsRaw"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    /**
     * The key embeds days rather than the enum name, so the default gives "hourlyForecast2Day" and
     * FIFTEEN_DAY gives "hourlyForecast15Day".
     */
    data class HourlyForecast(val duration: Duration = Duration.TWO_DAY) : Product {
        override val cacheKeyName: String = "hourlyForecast${duration.days}Day"

        override fun queryParams(): Map<String, String> = emptyMap()

        enum class Duration(val days: Int) {
            TWO_DAY(2),
            FIFTEEN_DAY(15)
        }
    }

    /**
     * days is a raw Int with no range check, so any value, including zero or a negative number, is
     * interpolated as is: days = 3 gives "hourlyForecastRaw3Day".
     */
    data class HourlyForecastRaw(val days: Int) : Product {
        override val cacheKeyName: String = "hourlyForecastRaw${days}Day"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data class AirQualityHourlyForecast(
        val duration: Duration = Duration.TWENTY_FOUR_HOUR,
        val scale: AirQualityScale = AirQualityScale.EPA
    ) : Product {
        /**
         * Only duration is interpolated, so FORTY_EIGHT_HOUR gives
         * "airQualityHourlyForecast48Hour" whatever the scale.
         */
        override val cacheKeyName: String = "airQualityHourlyForecast${duration.hours}Hour"

        override fun queryParams(): Map<String, String> = emptyMap()

        enum class Duration(val hours: Int) {
            TWELVE_HOUR(12),
            TWENTY_FOUR_HOUR(24),
            FORTY_EIGHT_HOUR(48),
            SEVENTY_TWO_HOUR(72)
        }
    }

    /**
     * For example, TEN_DAY gives "dailyForecast10Day" and the default SEVEN_DAY gives
     * "dailyForecast7Day".
     */
    data class DailyForecast(val duration: Duration = Duration.SEVEN_DAY) : Product {
        override val cacheKeyName: String = "dailyForecast${duration.days}Day"

        override fun queryParams(): Map<String, String> = emptyMap()

        enum class Duration(val days: Int) {
            THREE_DAY(3),
            FIVE_DAY(5),
            SEVEN_DAY(7),
            TEN_DAY(10),
            FIFTEEN_DAY(15)
        }
    }

    /**
     * The "Raw" infix keeps this key apart from DailyForecast at the same day count: 7 gives
     * "dailyForecastRaw7Day", not "dailyForecast7Day".
     */
    data class DailyForecastRaw(val days: Int) : Product {
        override val cacheKeyName: String = "dailyForecastRaw${days}Day"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    /**
     * days is unchecked and interpolated directly, so 5 gives "uvDaypartIndex5Day".
     */
    data class UvDaypartIndex(val days: Int) : Product {
        override val cacheKeyName: String = "uvDaypartIndex${days}Day"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    /**
     * Uses its own Duration enum, separate from DailyForecast.Duration despite the same values.
     * The default gives "golfDaypartIndex5Day".
     */
    data class GolfDaypartIndex(val duration: Duration = Duration.FIVE_DAY) : Product {
        override val cacheKeyName: String = "golfDaypartIndex${duration.days}Day"

        override fun queryParams(): Map<String, String> = emptyMap()

        enum class Duration(val days: Int) {
            THREE_DAY(3),
            FIVE_DAY(5),
            SEVEN_DAY(7),
            TEN_DAY(10),
            FIFTEEN_DAY(15)
        }
    }

    data object FiveDayPollenIndex : Product {
        override val cacheKeyName: String = "fiveDayPollenIndex"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object FifteenDayPollenIndex : Product {
        override val cacheKeyName: String = "fifteenDayPollenIndex"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object HistoricalPollenAverages : Product {
        override val cacheKeyName: String = "historicalPollenAverages"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object FiveDayBreathingIndex : Product {
        override val cacheKeyName: String = "fiveDayBreathingIndex"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object FifteenDayBreathingIndex : Product {
        override val cacheKeyName: String = "fifteenDayBreathingIndex"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object FifteenMinuteForecast : Product {
        override val cacheKeyName: String = "fifteenMinuteForecast"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object WhenWillItRain : Product {
        override val cacheKeyName: String = "whenWillItRain"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    /**
     * The year is appended after an underscore without padding or validation.
     */
    data class FluHistoricalYear(val year: Int) : Product {
        override val cacheKeyName: String = "fluHistoricalYear_$year"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object DateTime : Product {
        override val cacheKeyName: String = "dateTime"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object Timeline : Product {
        override val cacheKeyName: String = "timeline"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    /**
     * The key is the fixed string "alerts" for every minSeverity, including null.
     */
    data class Alerts(val minSeverity: AlertSeverity? = null) : Product {
        override val cacheKeyName: String = "alerts"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object AlertHeadlinesFull : Product {
        override val cacheKeyName: String = "alertHeadlinesFull"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    /**
     * alertId is appended verbatim, so each alert gets its own cache entry.
     */
    data class AlertDetail(val alertId: String) : Product {
        override val cacheKeyName: String = "alertDetail_$alertId"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    /**
     * conditionType is appended verbatim after an underscore. The five-day and fifteen-day
     * variants differ by prefix, so the same condition gives two distinct keys.
     */
    data class FiveDayCognitiveHealthForecast(val conditionType: String) : Product {
        override val cacheKeyName: String = "fiveDayCognitiveHealthForecast_$conditionType"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data class FifteenDayCognitiveHealthForecast(val conditionType: String) : Product {
        override val cacheKeyName: String = "fifteenDayCognitiveHealthForecast_$conditionType"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object FifteenDayIntradayForecast : Product {
        override val cacheKeyName: String = "fifteenDayIntradayForecast"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data class PollenObservations(val location: String? = null) : Product {
        /**
         * A null location leaves the key as "pollenObservations". A non-null value "X" gives
         * "pollenObservations_X".
         */
        override val cacheKeyName: String = "pollenObservations${location?.let { "_$it" } ?: ""}"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data class Astronomy(val duration: Duration = Duration.SEVEN_DAY) : Product {
        /**
         * THIRTY_DAY gives "astronomy30Day", ONE_DAY gives "astronomy1Day".
         */
        override val cacheKeyName: String = "astronomy${duration.days}Day"

        override fun queryParams(): Map<String, String> = emptyMap()

        /**
         * The trailing comma after the last constant is allowed and adds no entry.
         */
        enum class Duration(val days: Int) {
            ONE_DAY(1),
            FIVE_DAY(5),
            SEVEN_DAY(7),
            FIFTEEN_DAY(15),
            THIRTY_DAY(30),
        }
    }

    data object StargazingHourlyForecast : Product {
        override val cacheKeyName: String = "stargazingHourlyForecast"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object FifteenDayDrySkin : Product {
        override val cacheKeyName: String = "fifteenDayDrySkin"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object PollenForecastDaily : Product {
        override val cacheKeyName: String = "pollenForecastDaily"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object PollenForecastHourly : Product {
        override val cacheKeyName: String = "pollenForecastHourly"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object ProbabilisticSnowfallTimespan3Day : Product {
        override val cacheKeyName: String = "probabilisticSnowfallTimespan3Day"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object HourlyDrySkin : Product {
        override val cacheKeyName: String = "hourlyDrySkin"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object HistoricalHourlyForecast : Product {
        override val cacheKeyName: String = "historicalHourlyForecast"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object HistoricalDailySummary : Product {
        override val cacheKeyName: String = "historicalDailySummary"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data object HourlyUvIndex : Product {
        override val cacheKeyName: String = "hourlyUvIndex"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    /**
     * Identifies a daily almanac lookup by airport code, the code standard it follows, and a
     * calendar month and day.
     */
    data class AlmanacDaily(
        val airportCode: String,
        val codeType: CodeType,
        val month: Int,
        val day: Int
    ) : Product {
        /**
         * The key uses the enum's name, not its queryParam, and numbers are unpadded. IATA, "ABC",
         * month 3, day 7 gives "almanacDaily_IATA_ABC_3_7". The underscores keep month 1, day 11
         * ("1_11") apart from month 11, day 1 ("11_1").
         */
        override val cacheKeyName: String = "almanacDaily_${codeType.name}_${airportCode}_${month}_$day"

        override fun queryParams(): Map<String, String> = emptyMap()

        /**
         * queryParam holds a parameter name string for each code standard. It is not read by any
         * queryParams shown here.
         */
        enum class CodeType(val queryParam: String) {
            IATA("iataCode"),
            ICAO("icaoCode")
        }
    }

    /**
     * Reuses AlmanacDaily.CodeType instead of declaring its own, so both products share the same
     * code-standard values.
     */
    data class AirportDelays(
        val airportCode: String,
        val codeType: AlmanacDaily.CodeType
    ) : Product {
        /**
         * The code type is part of the key, so the same code string under IATA and ICAO produces
         * two cache entries.
         */
        override val cacheKeyName: String = "airportDelays_${codeType.name}_$airportCode"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data class Insights(val insightType: String, val par: String) : Product {
        /**
         * Only insightType is interpolated; par does not appear in the key.
         */
        override val cacheKeyName: String = "insights_$insightType"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data class BestTimes(
        val activity: String,
        val activityDurMin: Int,
        val windowDurMin: Int,
        val windowStartUtc: String,
        val sort: String? = null
    ) : Product {
        /**
         * A null sort leaves a trailing underscore: activity "run", 30, 120, window start "S" and
         * no sort gives "bestTimes_run_30_120_S_".
         */
        override val cacheKeyName: String = "bestTimes_${activity}_${activityDurMin}_${windowDurMin}_${windowStartUtc}_${sort ?: ""}"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data class RoutinesSummary(
        val activity: String,
        val startsOn: String,
        val durationMin: Int,
    ) : Product {
        /**
         * All three fields are joined with underscores in declaration order, for example
         * "routinesSummary_walk_S_45".
         */
        override val cacheKeyName: String = "routinesSummary_${activity}_${startsOn}_${durationMin}"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    data class GlobalAirQuality(
        val scale: AirQualityScale = AirQualityScale.EPA
    ) : Product {
        /**
         * The key is constant, so it is the same whichever scale is chosen.
         */
        override val cacheKeyName: String = "globalAirQuality"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

    /**
     * Names the index scale an air quality product is requested in. EPA is the default for both
     * products that take a scale.
     */
    enum class AirQualityScale {
        EPA,
        HJ6332012,
        ATMO,
        UBA,
        DAQI,
        NAQI,
        IMECA,
        CAQI,
        ;

        companion object {
            /**
             * Maps a country code to a scale. The code is uppercased first, so "de" and "DE" both
             * give UBA. A null code and any code not listed fall through to EPA. Matching is exact
             * after uppercasing, so only the listed strings select a non-EPA scale.
             */
            fun forCountryCode(countryCode: String?): AirQualityScale = when (countryCode?.uppercase()) {
                "CN" -> HJ6332012
                "DE" -> UBA
                "FR" -> ATMO
                "ES" -> CAQI
                "IN" -> NAQI
                "MX" -> IMECA
                "GB", "UK" -> DAQI
                else -> EPA
            }
        }
    }

    /**
     * Holds the start date as three separate integers, with no calendar validation.
     */
    data class TidesForecast3Day(
        val startDay: Int,
        val startMonth: Int,
        val startYear: Int
    ) : Product {
        /**
         * Orders the parts year, month, day, unpadded, so year Y, month 4, day 9 gives
         * "tidesForecast3Day_Y_4_9" with Y replaced by the year's digits.
         */
        override val cacheKeyName: String = "tidesForecast3Day_${startYear}_${startMonth}_$startDay"

        override fun queryParams(): Map<String, String> = emptyMap()
    }

}
