/*
 * Extension functions on ProductsBuilder let callers request weather products by name inside a
 * builder. Each one makes a single Product value and passes it straight to the builder's add,
 * returning whatever add returns. A kind with no arguments passes a shared object, and a kind with
 * arguments gets a new instance holding them. Nothing is stored or checked here, so collecting,
 * ordering and handling duplicates are all up to add.
 */
package com.weather.weatherkit

/**
 * CurrentConditions is a Kotlin object, so calling this more than once passes the same instance to
 * add each time.
 */
fun ProductsBuilder.currentConditions() = add(Product.CurrentConditions)

/**
 * When no duration is given, SEVEN_DAY is used, and the chosen value is stored in the new
 * DailyForecast.
 */
fun ProductsBuilder.dailyForecast(
    duration: Product.DailyForecast.Duration = Product.DailyForecast.Duration.SEVEN_DAY,
) = add(Product.DailyForecast(duration))

/**
 * When no duration is given, TWO_DAY is used.
 */
fun ProductsBuilder.hourlyForecast(
    duration: Product.HourlyForecast.Duration = Product.HourlyForecast.Duration.TWO_DAY,
) = add(Product.HourlyForecast(duration))

fun ProductsBuilder.fifteenDayIntradayForecast() =
    add(Product.FifteenDayIntradayForecast)

fun ProductsBuilder.timeline() = add(Product.Timeline)

/**
 * minSeverity defaults to null, and null goes into Alerts unchanged rather than being swapped for
 * a severity.
 */
fun ProductsBuilder.alerts(minSeverity: AlertSeverity? = null) = add(Product.Alerts(minSeverity))

fun ProductsBuilder.alertHeadlinesFull() = add(Product.AlertHeadlinesFull)

/**
 * alertId is passed through without any check, so an empty id still reaches AlertDetail.
 */
fun ProductsBuilder.alertDetail(alertId: String) = add(Product.AlertDetail(alertId))

fun ProductsBuilder.currentObservations() = add(Product.CurrentObservations)

fun ProductsBuilder.currentObservationsRaw() = add(Product.CurrentObservationsRaw)

/**
 * days is passed on without a range check, so zero or a negative count reaches DailyForecastRaw as
 * given.
 */
fun ProductsBuilder.dailyForecastRaw(days: Int) = add(Product.DailyForecastRaw(days))

fun ProductsBuilder.dateTime() = add(Product.DateTime)

fun ProductsBuilder.fifteenDayBreathingIndex() = add(Product.FifteenDayBreathingIndex)

fun ProductsBuilder.fifteenDayCognitiveHealthForecast(conditionType: String) =
    add(Product.FifteenDayCognitiveHealthForecast(conditionType))

fun ProductsBuilder.fifteenDayDrySkin() = add(Product.FifteenDayDrySkin)

fun ProductsBuilder.fifteenDayPollenIndex() = add(Product.FifteenDayPollenIndex)

fun ProductsBuilder.fifteenMinuteForecast() = add(Product.FifteenMinuteForecast)

fun ProductsBuilder.fiveDayBreathingIndex() = add(Product.FiveDayBreathingIndex)

fun ProductsBuilder.fiveDayCognitiveHealthForecast(conditionType: String) =
    add(Product.FiveDayCognitiveHealthForecast(conditionType))

fun ProductsBuilder.fiveDayPollenIndex() = add(Product.FiveDayPollenIndex)

/**
 * year is passed on as given, with no bounds check.
 */
fun ProductsBuilder.fluHistoricalYear(year: Int) = add(Product.FluHistoricalYear(year))

/**
 * When no scale is given, EPA is used.
 */
fun ProductsBuilder.globalAirQuality(
    scale: Product.AirQualityScale = Product.AirQualityScale.EPA,
) = add(Product.GlobalAirQuality(scale))

fun ProductsBuilder.golfDaypartIndex(
    duration: Product.GolfDaypartIndex.Duration = Product.GolfDaypartIndex.Duration.FIVE_DAY,
) = add(Product.GolfDaypartIndex(duration))

fun ProductsBuilder.historicalDailySummary() = add(Product.HistoricalDailySummary)

fun ProductsBuilder.historicalHourlyForecast() = add(Product.HistoricalHourlyForecast)

fun ProductsBuilder.historicalPollenAverages() = add(Product.HistoricalPollenAverages)

fun ProductsBuilder.hourlyDrySkin() = add(Product.HourlyDrySkin)

/**
 * As with dailyForecastRaw, days is forwarded with no check of its range.
 */
fun ProductsBuilder.hourlyForecastRaw(days: Int) = add(Product.HourlyForecastRaw(days))

fun ProductsBuilder.hourlyUvIndex() = add(Product.HourlyUvIndex)

fun ProductsBuilder.insights(insightType: String, par: String) =
    add(Product.Insights(insightType, par))

fun ProductsBuilder.pollenForecastDaily() = add(Product.PollenForecastDaily)

fun ProductsBuilder.pollenForecastHourly() = add(Product.PollenForecastHourly)

/**
 * location defaults to null and is stored in PollenObservations as null.
 */
fun ProductsBuilder.pollenObservations(location: String? = null) =
    add(Product.PollenObservations(location))

fun ProductsBuilder.probabilisticSnowfallTimespan3Day() =
    add(Product.ProbabilisticSnowfallTimespan3Day)

/**
 * The arguments are passed by position, so their order must match the order of RoutinesSummary's
 * parameters, and startsOn stays an unparsed String.
 */
fun ProductsBuilder.routinesSummary(activity: String, startsOn: String, durationMin: Int) =
    add(Product.RoutinesSummary(activity, startsOn, durationMin))

fun ProductsBuilder.stargazingHourlyForecast() = add(Product.StargazingHourlyForecast)

/**
 * Nothing here checks that the three numbers form a real date, so 31, 2, 2024 would be forwarded
 * unchanged.
 */
fun ProductsBuilder.tidesForecast3Day(startDay: Int, startMonth: Int, startYear: Int) =
    add(Product.TidesForecast3Day(startDay, startMonth, startYear))

fun ProductsBuilder.uvDaypartIndex(days: Int) = add(Product.UvDaypartIndex(days))

fun ProductsBuilder.whenWillItRain() = add(Product.WhenWillItRain)

/**
 * This reuses AlmanacDaily.CodeType, so airport delays and the daily almanac take the same kinds
 * of airport code.
 */
fun ProductsBuilder.airportDelays(airportCode: String, codeType: Product.AlmanacDaily.CodeType) =
    add(Product.AirportDelays(airportCode, codeType))

fun ProductsBuilder.almanacDaily(
    airportCode: String,
    codeType: Product.AlmanacDaily.CodeType,
    month: Int,
    day: Int,
) = add(Product.AlmanacDaily(airportCode, codeType, month, day))

fun ProductsBuilder.astronomy(
    duration: Product.Astronomy.Duration = Product.Astronomy.Duration.SEVEN_DAY,
) = add(Product.Astronomy(duration))

/**
 * Only sort is optional and defaults to null; the arguments are passed by position in the order of
 * BestTimes' parameters.
 */
fun ProductsBuilder.bestTimes(
    activity: String,
    activityDurMin: Int,
    windowDurMin: Int,
    windowStartUtc: String,
    sort: String? = null,
) = add(Product.BestTimes(activity, activityDurMin, windowDurMin, windowStartUtc, sort))

/**
 * The two defaults are independent, TWENTY_FOUR_HOUR and EPA, so a caller can use a named argument
 * to override just one of them.
 */
fun ProductsBuilder.airQualityHourlyForecast(
    duration: Product.AirQualityHourlyForecast.Duration = Product.AirQualityHourlyForecast.Duration.TWENTY_FOUR_HOUR,
    scale: Product.AirQualityScale = Product.AirQualityScale.EPA,
) = add(Product.AirQualityHourlyForecast(duration, scale))
