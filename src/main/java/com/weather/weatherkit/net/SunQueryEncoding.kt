/*
 * Turns each Product variant into the request the network layer sends and into the short-name its
 * cached result is filed under. atomicRequestSpecFor picks a path and any extra query params, and
 * sets the hasGeocode, hasFormat, hasUnits and hasLanguage flags to false where the path or params
 * already carry that data. Flags not passed keep AtomicRequestSpec's defaults. Only two branches
 * read inputs beyond the product: paths embedding lat/lng read geocode, and Astronomy turns today
 * into date params. Both when expressions have no else, so a new Product variant must get a branch
 * in each of them before this compiles.
 */
package com.weather.weatherkit.net

import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.dal.core.Units
import com.weather.weatherkit.Product
import kotlinx.datetime.LocalDate

/**
 * The pure Product → wire encoding used to build each request: the atomic
 * request spec (path + query params) and the slot short-name.
 */
internal object SunQueryEncoding {

    /**
     * HistoricalDailySummary sends this fixed path with no extra params. Its short-name in
     * sunShortNameFor comes from the product's cacheKeyName, not from this path, so changing the
     * path does not move where its cached result is filed.
     */
    const val HISTORICAL_DAILY_SUMMARY_PATH = "v3/wx/conditions/historical/dailysummary/30day"
    /**
     * Same treatment as the daily summary path: HistoricalHourlyForecast sends this path as is,
     * with default flags and no extra params.
     */
    const val HISTORICAL_HOURLY_FORECAST_PATH = "v3/wx/conditions/historical/hourly/1day"
    const val LOCATION_POINT_PATH = "v3/location/point"

    /**
     * The [AtomicRequestSpec] (path + query params) for [product].
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    internal fun atomicRequestSpecFor(
        product: Product,
        geocode: LatLng,
        today: LocalDate,
    ): AtomicRequestSpec = when (product) {
        is Product.CurrentConditions -> AtomicRequestSpec(
            "v1/geocode/${geocode.lat}/${geocode.lng}/observations.json",
            includeGeocodeQueryParam = false,
            includeFormatQueryParam = false,
        )
        is Product.CurrentObservations -> AtomicRequestSpec("v3/wx/observations/current")
        is Product.DailyForecast -> AtomicRequestSpec("v3/wx/forecast/daily/${product.duration.days}day")
        is Product.HourlyForecast -> AtomicRequestSpec("v3/wx/forecast/hourly/${product.duration.days}day")
        is Product.Alerts -> AtomicRequestSpec("v3/alerts/headlines")
        is Product.Astronomy -> AtomicRequestSpec(
            "v3/wx/forecast/astronomy/daily/${product.duration.days}day",
            extraQueryParams = astronomyDateParams(product.duration, today),
        )
        is Product.HistoricalDailySummary -> AtomicRequestSpec(HISTORICAL_DAILY_SUMMARY_PATH)
        is Product.Timeline -> AtomicRequestSpec("v3/wx/timeline", includeUnitsQueryParam = false)
        is Product.HistoricalHourlyForecast -> AtomicRequestSpec(HISTORICAL_HOURLY_FORECAST_PATH)
        is Product.AirQualityHourlyForecast -> AtomicRequestSpec(
            "v3/wx/globalAirQuality/forecast/hourly/${product.duration.hours}hour",
            extraQueryParams = mapOf("scale" to product.scale.name),
        )
        is Product.GlobalAirQuality -> AtomicRequestSpec(
            "v3/wx/globalAirQuality",
            extraQueryParams = mapOf("scale" to product.scale.name),
        )
        is Product.FifteenMinuteForecast -> AtomicRequestSpec("v3/wx/forecast/fifteenminute")
        is Product.Insights -> AtomicRequestSpec(
            "v3/insights",
            extraQueryParams = mapOf(
                "insightType" to product.insightType,
                "par" to product.par,
            ),
        )
        is Product.DateTime -> AtomicRequestSpec("v3/dateTime")
        is Product.WhenWillItRain -> AtomicRequestSpec(
            "v1/geocode/${geocode.lat}/${geocode.lng}/forecast/wwir.json",
            includeGeocodeQueryParam = false,
            includeFormatQueryParam = false,
        )
        is Product.PollenForecastDaily -> AtomicRequestSpec("v3/wx/indices/pollen/forecast/daily/5day", includeUnitsQueryParam = false)
        is Product.PollenForecastHourly -> AtomicRequestSpec("v3/wx/indices/pollen/forecast/hourly/1day", includeUnitsQueryParam = false)
        is Product.RoutinesSummary -> AtomicRequestSpec(
            "v3/routines/summary",
            includeGeocodeQueryParam = false,
            includeFormatQueryParam = false,
            includeLanguageQueryParam = false,
            extraQueryParams = mapOf(
                "activity" to product.activity,
                "latitude" to roundTo2Decimals(geocode.lat),
                "longitude" to roundTo2Decimals(geocode.lng),
                "startson" to product.startsOn,
                "durationmin" to product.durationMin.toString(),
            ),
        )
        // The optional sort is only sent when it is not blank.
        is Product.BestTimes -> AtomicRequestSpec(
            "v3/routines/besttimes",
            includeGeocodeQueryParam = false,
            includeFormatQueryParam = false,
            includeUnitsQueryParam = false,
            includeLanguageQueryParam = false,
            extraQueryParams = buildMap {
                // buildMap keeps insertion order, so the params iterate in the order they are put
                // here. The integer window and duration fields are sent as plain decimal strings.
                put("activity", product.activity)
                // Coordinates are sent rounded rather than raw. For example, 33.7489 becomes
                // rint(3374.89) = 3375.0, then 33.75, then "33.75", and -84.388 becomes "-84.39".
                // A whole value such as 33.0 renders as "33.0", because this is Double.toString.
                put("latitude", roundTo2Decimals(geocode.lat))
                put("longitude", roundTo2Decimals(geocode.lng))
                // Unlike RoutinesSummary, this branch turns hasUnits off as well, so besides the
                // activity and window fields the request carries only the rounded coordinates.
                put("activitydurmin", product.activityDurMin.toString())
                put("windowdurmin", product.windowDurMin.toString())
                put("windowstartutc", product.windowStartUtc)
                // takeIf returns null for a null, empty or all-whitespace sort, so let never runs
                // and the key is left out. A non-blank value is put exactly as given, with no
                // trimming, so " asc" is sent with its leading space.
                product.sort?.takeIf { it.isNotBlank() }?.let { put("sort", it) }
            },
        )
        is Product.FiveDayPollenIndex -> AtomicRequestSpec("v2/indices/pollen/daypart/5day", includeUnitsQueryParam = false)
        is Product.GolfDaypartIndex -> AtomicRequestSpec(
            "v2/indices/golf/daypart/${product.duration.days}day",
            includeUnitsQueryParam = false,
        )
        is Product.StargazingHourlyForecast -> AtomicRequestSpec("v3/wx/indices/stargazing/hourly/1day", includeUnitsQueryParam = false)
        is Product.HistoricalPollenAverages -> AtomicRequestSpec(
            "v3/wx/pollen/historical/monthlySummary",
            includeUnitsQueryParam = false,
        )
        is Product.FiveDayBreathingIndex -> AtomicRequestSpec("v2/indices/breathing/daypart/5day", includeUnitsQueryParam = false)
        is Product.FifteenDayBreathingIndex -> AtomicRequestSpec("v2/indices/breathing/daypart/15day", includeUnitsQueryParam = false)
        // Cognitive health — 5day variant carries `conditionType`.
        is Product.FiveDayCognitiveHealthForecast -> AtomicRequestSpec(
            "v3/wx/forecast/daily/5day/cognitiveHealth",
            extraQueryParams = mapOf("conditionType" to product.conditionType),
        )
        // Almanac — codeType picks the query key for the airport code.
        is Product.AlmanacDaily -> AtomicRequestSpec(
            "v3/wx/almanac/daily/1day",
            includeGeocodeQueryParam = false,
            extraQueryParams = mapOf(
                product.codeType.queryParam to product.airportCode,
                "month" to product.month.toString(),
                "day" to product.day.toString(),
            ),
        )
        is Product.CurrentObservationsRaw -> AtomicRequestSpec("v3/wx/observations/current")
        is Product.HourlyForecastRaw -> AtomicRequestSpec("v3/wx/forecast/hourly/${product.days}day")
        is Product.DailyForecastRaw -> AtomicRequestSpec("v3/wx/forecast/daily/${product.days}day")
        is Product.AlertHeadlinesFull -> AtomicRequestSpec("v3/alerts/headlines")
        is Product.AlertDetail -> AtomicRequestSpec(
            "v3/alerts/detail",
            includeGeocodeQueryParam = false,
            extraQueryParams = mapOf("alertId" to product.alertId),
        )

        is Product.AirportDelays -> AtomicRequestSpec(
            "v3/wx/airport/delays/current",
            includeGeocodeQueryParam = false,
            includeUnitsQueryParam = false,
            extraQueryParams = mapOf(product.codeType.queryParam to product.airportCode),
        )
        is Product.PollenObservations -> {
            // Location-id path when a location is carried, otherwise the lat/lng geocode path.
            val path = product.location?.let { "v1/location/$it/observations/pollen.json" }
                ?: "v1/geocode/${geocode.lat}/${geocode.lng}/observations/pollen.json"
            // Both path forms embed the place, so geocode, format and units are all off; language
            // keeps its default. With location "abc" the path is
            // v1/location/abc/observations/pollen.json. With a null location it uses the geocode
            // form, for example v1/geocode/33.75/-84.39/observations/pollen.json, built from the
            // raw, unrounded lat and lng.
            AtomicRequestSpec(path, includeGeocodeQueryParam = false, includeFormatQueryParam = false, includeUnitsQueryParam = false)
        }
        is Product.FifteenDayCognitiveHealthForecast -> AtomicRequestSpec(
            "v3/wx/forecast/daily/15day/cognitiveHealth",
            extraQueryParams = mapOf("conditionType" to product.conditionType),
        )
        is Product.FifteenDayPollenIndex -> AtomicRequestSpec("v2/indices/pollen/daypart/15day", includeUnitsQueryParam = false)
        is Product.FluHistoricalYear -> AtomicRequestSpec(
            "v3/wx/flu/historical/1year",
            includeUnitsQueryParam = false,
            extraQueryParams = mapOf("year" to product.year.toString()),
        )
        is Product.ProbabilisticSnowfallTimespan3Day -> AtomicRequestSpec("v3/wx/forecast/probabilistic/timespan/snowfall/3day")
        is Product.UvDaypartIndex -> AtomicRequestSpec("v2/indices/uv/daypart/${product.days}day", includeUnitsQueryParam = false)
        is Product.HourlyDrySkin -> AtomicRequestSpec("v2/indices/drySkin/hourly/240hour", includeUnitsQueryParam = false)
        is Product.HourlyUvIndex -> AtomicRequestSpec("v2/indices/uv/hourly/240hour", includeUnitsQueryParam = false)
        is Product.FifteenDayDrySkin -> AtomicRequestSpec("v2/indices/drySkin/daypart/15day", includeUnitsQueryParam = false)
        is Product.FifteenDayIntradayForecast -> AtomicRequestSpec(
            "v1/geocode/${geocode.lat}/${geocode.lng}/forecast/intraday/15day.json",
            includeGeocodeQueryParam = false,
            includeFormatQueryParam = false,
        )
        // Tides — startDay/Month/Year date window matches Astronomy's range shape.
        is Product.TidesForecast3Day -> AtomicRequestSpec(
            "v3/wx/forecast/tides/daily/3day",
            extraQueryParams = mapOf(
                "startDay" to pad2(product.startDay),
                "startMonth" to pad2(product.startMonth),
                "startYear" to product.startYear.toString(),
            ),
        )
    }

    /**
     * The date query params for an astronomy request: `day`/`month`/`year`
     * for a single day, `startDay`/`startMonth`/`startYear` otherwise.
     */
    private fun astronomyDateParams(duration: Product.Astronomy.Duration, today: LocalDate): Map<String, String> =
        if (duration == Product.Astronomy.Duration.ONE_DAY) {
            // A single-day request names the date itself. For day 5 of month 3 it sends day "05"
            // and month "03". The year is sent unpadded as year.toString(). The date always comes
            // from the caller's today, never from the product.
            mapOf("day" to pad2(today.dayOfMonth), "month" to pad2(today.monthNumber), "year" to today.year.toString())
        } else {
            // Multi-day durations send the same three values under start* keys, so the window
            // begins on today and its length comes from duration.days in the path.
            // TidesForecast3Day uses the same key names, but it takes its values from the product
            // instead of today.
            mapOf(
                "startDay" to pad2(today.dayOfMonth),
                "startMonth" to pad2(today.monthNumber),
                "startYear" to today.year.toString(),
            )
        }

    /**
     * Left-pads to at least two characters, so 7 becomes "07" and 12 stays "12". Longer values are
     * never cut: 123 stays "123", and -5 stays "-5" because it is already two characters long.
     */
    private fun pad2(value: Int): String = value.toString().padStart(length = 2, padChar = '0')

    /**
     * Renders [value] rounded to two decimal places — Routines and BestTimes
     * latitude/longitude encoding.
     *
     * `rint` rounds ties-to-even.
     */
    private fun roundTo2Decimals(value: Double): String = (Math.rint(value * 100.0) / 100.0).toString()

    /**
     * Returns Units.wireValue unchanged. Because this is a member extension of the object, callers
     * need SunQueryEncoding in scope, either through an import of the member or inside
     * with(SunQueryEncoding).
     */
    internal fun Units.toSunCode(): String = wireValue

    /** Passes the locale through unchanged. */
    internal fun String.toSunLocale(): String = this

    /**
     * The short-name the cached write files under, derived from the Product
     * variant and its duration window.
     */
    internal fun sunShortNameFor(product: Product): String = when (product) {
        is Product.CurrentConditions -> "v2obs"
        is Product.CurrentObservations -> "v3-wx-observations-current"
        is Product.DailyForecast -> "v3-wx-forecast-daily-${product.duration.days}day"
        is Product.HourlyForecast -> "v3-wx-forecast-hourly-${product.duration.days}day"
        is Product.Alerts -> "v3alertsHeadlines"
        is Product.Astronomy -> "v3-wx-forecast-astronomy-daily-${product.duration.days}day"
        is Product.HistoricalDailySummary -> product.cacheKeyName
        is Product.Timeline -> "v3-wx-timeline"
        is Product.HistoricalHourlyForecast -> product.cacheKeyName
        is Product.AirQualityHourlyForecast -> "v3-wx-globalAirQuality-forecast-hourly-${product.duration.hours}hour"
        is Product.GlobalAirQuality -> "v3-wx-globalAirQuality"
        is Product.FifteenMinuteForecast -> "v3-wx-forecast-fifteenminute"
        is Product.Insights -> "v3-insights"
        is Product.DateTime -> product.cacheKeyName
        is Product.WhenWillItRain -> product.cacheKeyName
        is Product.RoutinesSummary -> product.cacheKeyName
        is Product.BestTimes -> product.cacheKeyName
        is Product.PollenForecastDaily -> product.cacheKeyName
        is Product.PollenForecastHourly -> product.cacheKeyName
        is Product.FiveDayPollenIndex -> product.cacheKeyName
        is Product.GolfDaypartIndex -> product.cacheKeyName
        is Product.StargazingHourlyForecast -> product.cacheKeyName
        is Product.HistoricalPollenAverages -> product.cacheKeyName
        is Product.FiveDayBreathingIndex -> product.cacheKeyName
        is Product.FifteenDayBreathingIndex -> product.cacheKeyName
        is Product.FiveDayCognitiveHealthForecast -> product.cacheKeyName
        is Product.AlmanacDaily -> product.cacheKeyName
        is Product.FifteenDayDrySkin -> product.cacheKeyName
        is Product.FifteenDayIntradayForecast -> product.cacheKeyName
        is Product.AirportDelays -> product.cacheKeyName
        is Product.PollenObservations -> product.cacheKeyName
        is Product.FifteenDayCognitiveHealthForecast -> product.cacheKeyName
        is Product.FifteenDayPollenIndex -> product.cacheKeyName
        is Product.TidesForecast3Day -> product.cacheKeyName
        is Product.AlertHeadlinesFull -> product.cacheKeyName
        is Product.AlertDetail -> product.cacheKeyName
        is Product.CurrentObservationsRaw -> product.cacheKeyName
        is Product.HourlyForecastRaw -> product.cacheKeyName
        is Product.DailyForecastRaw -> product.cacheKeyName
        is Product.FluHistoricalYear -> product.cacheKeyName
        is Product.UvDaypartIndex -> product.cacheKeyName
        is Product.HourlyDrySkin -> product.cacheKeyName
        is Product.HourlyUvIndex -> product.cacheKeyName
        is Product.ProbabilisticSnowfallTimespan3Day -> product.cacheKeyName
    }
}
