/*
 * Converts weatherkit client models into the app's DAL and view-data types, with one extension
 * function per source model. Most adapters copy fields one to one, turning time instants into
 * epoch seconds and tidying local-time strings with the two regexes near the end. Others reshape
 * rows into columns, either as parallel lists or as JsonObjects of JsonArrays built by the toJson
 * helpers. Several adapters filter rows: pollen days missing index values, past tides, historical
 * hours missing core fields, zero-like intraday values and unpaired breathing periods. The only
 * shared state is read-only lookup tables and regexes, so the adapters can run in any order.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastDaily
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastHourly
import com.weather.b2c.mobile.flagshipdata.data.client.insightFrom
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlmanacOneDayViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTime
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimeWindow
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimesViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CurrentAirportDelaysViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDrySkinViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayIntradayForcastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayBreathingIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayCognitiveHealthForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayPollenIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.GenericDayBreathingIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.GolfDaypartIndexViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalFluForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalPollenAveragesViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyDrySkinViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlySunburnViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.StargazingHourlyForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TidesUpcomingForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.WhenWillItRainViewData
import com.weather.weatherkit.data.client.AirportDelays
import com.weather.weatherkit.data.client.AlmanacDaily
import com.weather.weatherkit.data.client.BestTimes
import com.weather.weatherkit.data.client.BreathingIndex
import com.weather.weatherkit.data.client.CognitiveHealthForecast
import com.weather.weatherkit.data.client.DailyForecast
import com.weather.weatherkit.data.client.DrySkinIndex
import com.weather.weatherkit.data.client.FiveDayPollenIndex
import com.weather.weatherkit.data.client.FluHistorical
import com.weather.weatherkit.data.client.GolfDaypartIndex
import com.weather.weatherkit.data.client.HistoricalDailySummary
import com.weather.weatherkit.data.client.HistoricalPollenAverages
import com.weather.weatherkit.data.client.HourlyDrySkinIndex
import com.weather.weatherkit.data.client.HourlyForecast
import com.weather.weatherkit.data.client.HourlyUvIndex
import com.weather.weatherkit.data.client.IntradayForecast
import com.weather.weatherkit.data.client.StargazingHourlyForecast
import com.weather.weatherkit.data.client.TidesForecast
import com.weather.weatherkit.data.client.WhenWillItRain

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Converts [CurrentObservations] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.CurrentObservations.toDal(): CurrentObservations {
    // Copies fields one to one. Instants become epoch seconds, so a maintainer adding an instant
    // field must call epochSeconds the same way. validTimeLocal falls back to validTime's string
    // form, so it is never null here, while sunrise and sunset stay null when the source lacks
    // them.
    return CurrentObservations(
        cloudCoverPhrase = this.cloudCoverPhrase,
        dayOfWeek = this.dayOfWeek,
        dayOrNight = this.dayOrNight,
        expirationTimeUtc = this.expirationTime.epochSeconds,
        iconCode = this.iconCode,
        iconCodeExtend = this.iconCodeExtend,
        pressureAltimeter = this.pressureAltimeter,
        pressureChange = this.pressureChange,
        pressureMeanSeaLevel = this.pressureMeanSeaLevel,
        pressureTendencyCode = this.pressureTendencyCode,
        pressureTendencyTrend = this.pressureTendencyTrend,
        relativeHumidity = this.relativeHumidity,
        temperature = this.temperature,
        temperatureChange24Hour = this.temperatureChange24Hour,
        temperatureDewPoint = this.temperatureDewPoint,
        temperatureFeelsLike = this.temperatureFeelsLike,
        temperatureHeatIndex = this.temperatureHeatIndex,
        temperatureMax24Hour = this.temperatureMax24Hour,
        temperatureMaxSince7Am = this.temperatureMaxSince7Am,
        temperatureMin24Hour = this.temperatureMin24Hour,
        temperatureWindChill = this.temperatureWindChill,
        uvDescription = this.uvDescription,
        uvIndex = this.uvIndex,
        validTimeLocal = this.validTimeLocal ?: this.validTime.toString(),
        validTimeUtc = this.validTime.epochSeconds,
        visibility = this.visibility,
        windDirection = this.windDirection,
        windDirectionCardinal = this.windDirectionCardinal,
        windSpeed = this.windSpeed,
        wxPhraseLong = this.wxPhraseLong,
        cloudCeiling = this.cloudCeiling,
        obsQualifierCode = this.obsQualifierCode,
        obsQualifierSeverity = this.obsQualifierSeverity,
        precip1Hour = this.precip1Hour,
        precip6Hour = this.precip6Hour,
        precip24Hour = this.precip24Hour,
        snow1Hour = this.snow1Hour,
        snow6Hour = this.snow6Hour,
        snow24Hour = this.snow24Hour,
        sunriseTimeLocal = this.sunriseTimeLocal?.normalizeLocalTimeFormat(),
        sunriseTimeUtc = this.sunriseTime?.epochSeconds,
        sunsetTimeLocal = this.sunsetTimeLocal?.normalizeLocalTimeFormat(),
        sunsetTimeUtc = this.sunsetTime?.epochSeconds,
        windGust = this.windGust,
        wxPhraseMedium = this.wxPhraseMedium,
        wxPhraseShort = this.wxPhraseShort,
    )
}

/** Converts the source astronomy model into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.Astronomy.toDal(): Astronomy {
    // Keeps the order and count of the source days; an empty source list gives an Astronomy with
    // no days.
    return Astronomy(this.days.map { it.toDal() })
}

/** Converts [Astronomy.Day] into its DAL view equivalent, normalizing local-time strings. */
private fun com.weather.weatherkit.data.client.Astronomy.Day.toDal(): Astronomy.Day {
    // Every local-time string goes through normalizeLocalTimeFormat and every instant becomes
    // epoch seconds. A missing event, such as no moonrise that day, leaves both the local and the
    // UTC field null, so the two stay consistent.
    return Astronomy.Day(
        lunarPhaseCode         = this.lunarPhaseCode,
        moonriseTimeLocal      = this.moonriseTimeLocal?.normalizeLocalTimeFormat(),
        moonriseTimeUtc        = this.moonriseTime?.epochSeconds,
        moonsetTimeLocal       = this.moonsetTimeLocal?.normalizeLocalTimeFormat(),
        moonsetTimeUtc         = this.moonsetTime?.epochSeconds,
        sunriseTimeLocal       = this.sunriseTimeLocal?.normalizeLocalTimeFormat(),
        sunriseTimeUtc         = this.sunriseTime?.epochSeconds,
        sunsetTimeLocal        = this.sunsetTimeLocal?.normalizeLocalTimeFormat(),
        sunsetTimeUtc          = this.sunsetTime?.epochSeconds,
        civilDawnTimeLocal     = this.civilDawnTimeLocal?.normalizeLocalTimeFormat(),
        civilDawnTimeUtc       = this.civilDawnTime?.epochSeconds,
        civilDuskTimeLocal     = this.civilDuskTimeLocal?.normalizeLocalTimeFormat(),
        civilDuskTimeUtc       = this.civilDuskTime?.epochSeconds,
        nauticalDawnTimeLocal  = this.nauticalDawnTimeLocal?.normalizeLocalTimeFormat(),
        nauticalDawnTimeUtc    = this.nauticalDawnTime?.epochSeconds,
        nauticalDuskTimeLocal  = this.nauticalDuskTimeLocal?.normalizeLocalTimeFormat(),
        nauticalDuskTimeUtc    = this.nauticalDuskTime?.epochSeconds,
        zenithTimeLocal        = this.zenithTimeLocal?.normalizeLocalTimeFormat(),
        zenithTimeUtc          = this.zenithTime?.epochSeconds,
        lunarAge               = this.lunarAge,
        lunarPhaseDescription  = this.lunarPhaseDescription,
        moonRiseIconCode       = this.moonriseIconCode,
        moonSetIconCode        = this.moonsetIconCode,
    )
}

/** Converts [DailyForecast] into its fifteen-day DAL view equivalent. */
internal fun DailyForecast.toDalFifteenDayDailyForecast(): FifteenDayDailyForecast {
    // The list index is passed down so each day can pick its severe badge by position: the first
    // day gets entry 0 of the badge list, the second entry 1, and so on.
    return FifteenDayDailyForecast(
        days = this.days.mapIndexed { index, day -> day.toDal(index) },
    )
}

/** Converts a single [DailyForecast.Day] into its DAL view equivalent. */
private fun DailyForecast.Day.toDal(index: Int): FifteenDayDailyForecast.Day {
    // severeBadgeIcon uses getOrNull, so days past the end of SEVERE_BADGE_ICONS_EXTENDED get null
    // instead of throwing. dayPart and nightPart take the first daypart tagged "D" or "N". When no
    // daypart has that tag the part is null, and extra parts with the same tag are ignored.
    return FifteenDayDailyForecast.Day(
        dayOfWeek = this.dayOfWeek,
        expirationTimeUtc = this.expirationTime.epochSeconds,
        moonPhase = this.moonPhase,
        moonPhaseCode = this.moonPhaseCode,
        moonPhaseDay = this.moonPhaseDay,
        narrative = this.narrative,
        qpf = this.qpf,
        qpfSnow = this.qpfSnow,
        temperatureMin = this.temperatureMin,
        validTimeLocal = this.validTimeLocal ?: this.validTime.toString(),
        validTimeUtc = this.validTime.epochSeconds,
        calendarDayTemperatureMax = this.calendarDayTemperatureMax,
        calendarDayTemperatureMin = this.calendarDayTemperatureMin,
        moonriseTimeLocal = this.moonriseTimeLocal?.normalizeLocalTimeFormat(),
        moonriseTimeUtc = this.moonriseTime?.epochSeconds,
        moonsetTimeLocal = this.moonsetTimeLocal?.normalizeLocalTimeFormat(),
        moonsetTimeUtc = this.moonsetTime?.epochSeconds,
        severeBadgeIconsExtended = SEVERE_BADGE_ICONS_EXTENDED.getOrNull(index),
        sunriseTimeLocal = this.sunriseTimeLocal?.normalizeLocalTimeFormat(),
        sunriseTimeUtc = this.sunriseTime?.epochSeconds,
        sunsetTimeLocal = this.sunsetTimeLocal?.normalizeLocalTimeFormat(),
        sunsetTimeUtc = this.sunsetTime?.epochSeconds,
        temperatureMax = this.temperatureMax,
        day = this.dayparts.firstOrNull { it.dayOrNight == "D" }?.toDal(),
        night = this.dayparts.firstOrNull { it.dayOrNight == "N" }?.toDal(),
    )
}

/**
 * Copies a daypart field by field. The bare null is a positional argument among named ones, which
 * Kotlin accepts only while every argument before it is in its declared position. Reordering or
 * renaming the arguments before it therefore needs this slot to become a named argument.
 */
private fun DailyForecast.Daypart.toDal(): FifteenDayDailyForecast.Daypart {
    return FifteenDayDailyForecast.Daypart(
        dayOrNight = this.dayOrNight,
        daypartName = this.daypartName,
        cloudCover = this.cloudCover,
        iconCode = this.iconCode,
        iconCodeExtend = this.iconCodeExtend,
        narrative = this.narrative,
        precipChance = this.precipChancePercent,
        precipType = this.precipType,
        qpf = this.qpf,
        qpfIce = this.qpfIce,
        qpfRain = this.qpfRain,
        qpfSnow = this.qpfSnow,
        qualifierPhrase = this.qualifierPhrase,
        relativeHumidity = this.relativeHumidity,
        snowRange = this.snowRange,
        temperature = this.temperature,
        temperatureHeatIndex = this.temperatureHeatIndex,
        temperatureWindChill = this.temperatureWindChill,
        null,    // not supplied by the source model
        thunderCategory = this.thunderCategory,
        thunderIndex = this.thunderIndex,
        uvDescription = this.uvDescription,
        uvIndex = this.uvIndex,
        windDirection = this.windDirection,
        windDirectionCardinal = this.windDirectionCardinal,
        windPhrase = this.windPhrase,
        windSpeed = this.windSpeed,
        wxPhraseLong = this.wxPhraseLong,
        wxPhraseShort = this.wxPhraseShort,
    )
}

/** Converts a single [HourlyForecast.Hour] into its 360 hourly DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.HourlyForecast.Hour.toDal(): com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360.Hour {
    // Unlike the daily and current adapters, validTimeLocal is passed through as is, with no
    // fallback to validTime and no normalization, so it can be null or keep sub-second digits and
    // offsets exactly as the source sent them.
    return com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360.Hour(
        cloudCover              = this.cloudCover,
        dayOfWeek               = this.dayOfWeek,
        dayOrNight              = this.dayOrNight,
        expirationTimeUtc       = this.expirationTime.epochSeconds,
        iconCode                = this.iconCode,
        iconCodeExtend          = this.iconCodeExtend,
        precipChance            = this.precipChancePercent,
        precipType              = this.precipType,
        pressureMeanSeaLevel    = this.pressureMeanSeaLevel,
        qpf                     = this.qpf,
        qpfSnow                 = this.qpfSnow,
        relativeHumidity        = this.relativeHumidity,
        stormId                 = this.stormId,
        temperature             = this.temperature,
        temperatureDewPoint     = this.temperatureDewPoint,
        temperatureFeelsLike    = this.temperatureFeelsLike,
        temperatureHeatIndex    = this.temperatureHeatIndex,
        temperatureWindChill    = this.temperatureWindChill,
        uvDescription           = this.uvDescription,
        uvIndex                 = this.uvIndex,
        validTimeLocal          = this.validTimeLocal,
        validTimeUtc            = this.validTime.epochSeconds,
        visibility              = this.visibility,
        windDirection           = this.windDirection,
        windDirectionCardinal   = this.windDirectionCardinal,
        windGust                = this.windGust,
        windSpeed               = this.windSpeed,
        wxPhraseLong            = this.wxPhraseLong,
        wxPhraseShort           = this.wxPhraseShort,
        wxSeverity              = this.wxSeverity,
    )
}

/** Converts [FifteenMinuteForecast] into its 15-minute forecast DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.FifteenMinuteForecast.toDal(): FifteenMinuteForecast {
    // The source calls its rows periods and the DAL model calls them intervals; the order and
    // count are unchanged.
    return FifteenMinuteForecast(
        intervals = this.periods.map { it.toDal() },
    )
}

/** Converts a single [FifteenMinuteForecast.Period] into its 15-minute forecast DAL view equivalent. */
private fun com.weather.weatherkit.data.client.FifteenMinuteForecast.Period.toDal(): FifteenMinuteForecast.Interval {
    // A plain field copy: no time conversion happens here because the interval keeps only
    // validTimeLocal.
    return FifteenMinuteForecast.Interval(
        dayOfWeek = this.dayOfWeek,
        iconCode = this.iconCode,
        iconCodeExtend = this.iconCodeExtend,
        precipChance = this.precipChancePercent,
        precipRate = this.precipRate,
        precipType = this.precipType,
        relativeHumidity = this.relativeHumidity,
        snowRate = this.snowRate,
        temperature = this.temperature,
        temperatureFeelsLike = this.temperatureFeelsLike,
        validTimeLocal = this.validTimeLocal,
        windDirection = this.windDirection,
        windDirectionCardinal = this.windDirectionCardinal,
        windSpeed = this.windSpeed,
        wxPhraseLong = this.wxPhraseLong,
        wxPhraseShort = this.wxPhraseShort,
        wxSeverity = this.wxSeverity,
    )
}

/** Converts [WhenWillItRain] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.WhenWillItRain.toDal(): WhenWillItRainViewData = WhenWillItRainViewData(
    clazz             = this.clazz,
    expireTimeGmt     = this.expireTimeGmt,
    fcstValid         = this.fcstValid,
    fcstValidLocal    = this.fcstValidLocal,
    overallType       = this.overallType,
    phrase            = this.phrase,
    tersePhrase       = this.tersePhrase,
    phraseTemplate    = this.phraseTemplate,
    tersePhraseTemplate = this.tersePhraseTemplate,
    precipDay         = this.precipDay,
    precipTime24hr    = this.precipTime24hr,
    precipTime12hr    = this.precipTime12hr,
    precipTimeIso     = this.precipTimeIso,
    timeZoneAbbrv     = this.timeZoneAbbrv,
)

/** Converts an [AirQualityHourlyForecast.Hour] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.AirQualityHourlyForecast.Hour.toDal(): AirQualityHourlyForecast.Hour {
    // Pollutant rows are converted in order. The general and sensitive-group messages stay null
    // when the source has none, instead of being replaced with empty messages.
    return AirQualityHourlyForecast.Hour(
        validTimeUtc               = this.validTime,
        airQualityIndex         = this.airQualityIndex,
        airQualityCategory      = this.airQualityCategory,
        airQualityCategoryIndex = this.airQualityCategoryIndex,
        airQualityCategoryIndexColor = this.airQualityCategoryIndexColor,
        primaryPollutant        = this.primaryPollutant,
        pollutants              = this.pollutants.map { it.toDal() },
        generalMessage          = this.generalMessage?.toDal(),
        sensitiveGroupMessage   = this.sensitiveGroupMessage?.toDal(),
    )
}

/** Converts an AQI pollutant row into its DAL view equivalent. */
private fun com.weather.weatherkit.data.client.AirQualityHourlyForecast.Pollutant.toDal(): AirQualityHourlyForecast.Pollutant {
    // A field-by-field copy of one pollutant row with no defaults or conversions.
    return AirQualityHourlyForecast.Pollutant(
        name             = this.name,
        phrase           = this.phrase,
        amount           = this.amount,
        unit             = this.unit,
        category         = this.category,
        categoryIndex    = this.categoryIndex,
        index            = this.index,
    )
}

/** Converts an AQI message into its DAL view equivalent. */
private fun com.weather.weatherkit.data.client.AirQualityHourlyForecast.Message.toDal(): AirQualityHourlyForecast.Message = AirQualityHourlyForecast.Message(
    title = this.title,
    text = this.text,
)

/** Converts the source insights into their DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.Insights.toDal(): Insights {
    // Maps each insight through insightFrom, keeping the source order.
    return Insights(this.insights.map { it.toDal() })
}

/**
 * insightFrom takes positional arguments, so this list must match its parameter order exactly:
 * moving one value would place it in the wrong field without a compile error whenever neighbouring
 * types match. validTime is reduced to epoch seconds, or to null when absent.
 */
private fun com.weather.weatherkit.data.client.Insights.Insight.toDal(): Insights.Insight = insightFrom(
    this.insightType,
    this.insightText,
    this.insightTextLong,
    this.insightHeadline,
    this.insightImage,
    this.insightLinksElement,
    this.insightLinksElementAnchor,
    this.insightAlternativeURL,
    this.validTime?.epochSeconds,
    this.priority,
    this.priorityAlternative,
    this.showNotification,
    this.showWidget,
    this.showCard,
    this.supplement,
)

/** Converts [HistoricalDailySummary] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.HistoricalDailySummary.toDal(): HistoricalDailyForecast {
    // Keeps the order and count of the days; no filtering is done for historical daily data.
    return HistoricalDailyForecast(
        days = this.days.map { it.toDal() },
    )
}

/** Converts a single [HistoricalDailySummary.Day] into its DAL view equivalent. */
private fun com.weather.weatherkit.data.client.HistoricalDailySummary.Day.toDal(): HistoricalDailyForecast.Day {
    // Only validTime needs conversion; validTimeLocal passes through unnormalized and may be null
    // if the source allows it.
    return HistoricalDailyForecast.Day(
        dayOfWeek = this.dayOfWeek,
        iconCodeDay = this.iconCodeDay,
        iconCodeExtendDay = this.iconCodeExtendDay,
        iconCodeExtendNight = this.iconCodeExtendNight,
        iconCodeNight = this.iconCodeNight,
        precip24Hour = this.precip24Hour,
        rain24Hour = this.rain24Hour,
        snow24Hour = this.snow24Hour,
        temperatureMax = this.temperatureMax,
        temperatureMin = this.temperatureMin,
        uvIndex = this.uvIndex,
        validTimeLocal = this.validTimeLocal,
        validTimeUtc = this.validTime.epochSeconds,
        wxPhraseLongDay = this.wxPhraseLongDay,
        wxPhraseLongNight = this.wxPhraseLongNight,
    )
}

/** Clears every field except the core ones checked by [hasAllCoreFields]. */
private fun HistoricalHourlyForecast.Hour.withCoreFieldsOnly(): HistoricalHourlyForecast.Hour = copy(
    cloudCeiling = null,
    dayOfWeek = null,
    dayOrNight = null,
    expirationTimeUtc = null,
    iconCodeExtend = null,
    precip24Hour = null,
    pressureChange = null,
    pressureTendencyCode = null,
    pressureTendencyTrend = null,
    snow24Hour = null,
    sunriseTimeLocal = null,
    sunriseTimeUtc = null,
    sunsetTimeLocal = null,
    sunsetTimeUtc = null,
    temperatureChange24Hour = null,
    temperatureHeatIndex = null,
    temperatureMax24Hour = null,
    temperatureMaxSince7Am = null,
    temperatureMin24Hour = null,
    temperatureWindChill = null,
    uvDescription = null,
    visibility = null,
    windDirectionCardinal = null,
    windGust = null,
    wxPhraseLong = null,
)

/**
 * A plain conversion with no filtering, used by the allowedNulls overload further down as its
 * first step.
 */
internal fun com.weather.weatherkit.data.client.HistoricalHourlyForecast.toDal(): HistoricalHourlyForecast {
    return HistoricalHourlyForecast(
        hours = this.hours.map { it.toDal() },
    )
}

/**
 * The source hour already carries epoch-second fields such as expirationTimeUtc and validTimeUtc,
 * and its local-time strings are copied without normalizeLocalTimeFormat, so every field maps
 * directly.
 */
private fun com.weather.weatherkit.data.client.HistoricalHourlyForecast.Hour.toDal(): HistoricalHourlyForecast.Hour {
    return HistoricalHourlyForecast.Hour(
        cloudCeiling = this.cloudCeiling,
        dayOfWeek = this.dayOfWeek,
        dayOrNight = this.dayOrNight,
        expirationTimeUtc = this.expirationTimeUtc,
        iconCode = this.iconCode,
        iconCodeExtend = this.iconCodeExtend,
        precip24Hour = this.precip24Hour,
        pressureAltimeter = this.pressureAltimeter,
        pressureChange = this.pressureChange,
        pressureMeanSeaLevel = this.pressureMeanSeaLevel,
        pressureTendencyCode = this.pressureTendencyCode,
        pressureTendencyTrend = this.pressureTendencyTrend,
        relativeHumidity = this.relativeHumidity,
        snow24Hour = this.snow24Hour,
        sunriseTimeLocal = this.sunriseTimeLocal,
        sunriseTimeUtc = this.sunriseTimeUtc,
        sunsetTimeLocal = this.sunsetTimeLocal,
        sunsetTimeUtc = this.sunsetTimeUtc,
        temperature = this.temperature,
        temperatureChange24Hour = this.temperatureChange24Hour,
        temperatureDewPoint = this.temperatureDewPoint,
        temperatureFeelsLike = this.temperatureFeelsLike,
        temperatureHeatIndex = this.temperatureHeatIndex,
        temperatureMax24Hour = this.temperatureMax24Hour,
        temperatureMaxSince7Am = this.temperatureMaxSince7Am,
        temperatureMin24Hour = this.temperatureMin24Hour,
        temperatureWindChill = this.temperatureWindChill,
        uvDescription = this.uvDescription,
        uvIndex = this.uvIndex,
        validTimeLocal = this.validTimeLocal,
        validTimeUtc = this.validTimeUtc,
        visibility = this.visibility,
        windDirection = this.windDirection,
        windDirectionCardinal = this.windDirectionCardinal,
        windGust = this.windGust,
        windSpeed = this.windSpeed,
        wxPhraseLong = this.wxPhraseLong,
    )
}

/** Converts [PollenForecastDaily] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.PollenForecastDaily.toDal(): PollenForecastDaily {
    // Records which source days convert fully, so the day list and every species' readings can be
    // cut to the same positions. Each species' days list must have an entry at every kept index.
    // For example, if day 1 of 3 lacks weed.indexMax, keptIndices is [0, 2] and every species
    // keeps only readings 0 and 2.
    val keptIndices = this.days.indices.filter { this.days[it].toDalOrNull() != null }
    return PollenForecastDaily(
        days = keptIndices.mapNotNull { this.days[it].toDalOrNull() },
        species = this.species.map { species ->
            PollenForecastDaily.Species(
                category = species.category,
                categoryName = species.categoryName,
                key = species.key,
                name = species.name,
                days = keptIndices.map { species.days[it].toDal() },
            )
        },
    )
}

/**
 * A day is kept only when its local time, day of week and all four category values (total, grass,
 * tree, weed) are complete; any missing piece returns null and the caller drops the whole day. The
 * local vals let the non-null checks carry into the constructor call.
 */
private fun com.weather.weatherkit.data.client.PollenForecastDaily.Day.toDalOrNull(): PollenForecastDaily.Day? {
    val validTimeUtc = this.validTimeUtc
    val validTimeLocal = this.validTimeLocal ?: return null
    val dayOfWeek = this.dayOfWeek ?: return null
    val total = this.total.toDalValues() ?: return null
    val grass = this.grass.toDalValues() ?: return null
    val tree = this.tree.toDalValues() ?: return null
    val weed = this.weed.toDalValues() ?: return null
    return PollenForecastDaily.Day(
        validTimeUtc = validTimeUtc,
        validTimeLocal = validTimeLocal,
        dayOfWeek = dayOfWeek,
        total = total,
        grass = grass,
        tree = tree,
        weed = weed,
    )
}

/**
 * Count and risk values may stay null, but the three index values are required. Each elvis return
 * leaves the function before the object is built, so one missing index value turns the whole
 * category, and so the day, into null.
 */
private fun com.weather.weatherkit.data.client.PollenForecastDaily.PollenValues.toDalValues(): PollenForecastDaily.PollenValues? {
    return PollenForecastDaily.PollenValues(
        countMin = this.countMin,
        countMax = this.countMax,
        countMean = this.countMean,
        riskMin = this.riskMin,
        riskMax = this.riskMax,
        riskMean = this.riskMean,
        indexMin = this.indexMin ?: return null,
        indexMax = this.indexMax ?: return null,
        indexMean = this.indexMean ?: return null,
    )
}

/**
 * Unlike toDalValues this never returns null: species readings keep nullable index values, because
 * day filtering already happened through keptIndices in the caller.
 */
private fun com.weather.weatherkit.data.client.PollenForecastDaily.PollenValues.toDal(): PollenForecastDaily.Reading {
    return PollenForecastDaily.Reading(
        countMin = this.countMin,
        countMax = this.countMax,
        countMean = this.countMean,
        riskMin = this.riskMin,
        riskMax = this.riskMax,
        riskMean = this.riskMean,
        indexMin = this.indexMin,
        indexMax = this.indexMax,
        indexMean = this.indexMean,
    )
}

/** Converts [PollenForecastHourly] into its hourly composite pollen DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.PollenForecastHourly.toDal(): PollenForecastHourly {
    // Hours are not filtered; each of the four pollen categories is converted independently, and
    // the hour keeps its source times unchanged.
    return PollenForecastHourly(
        hours = this.hours.map { hour ->
            PollenForecastHourly.Hour(
                validTimeUtc = hour.validTimeUtc,
                validTimeLocal = hour.validTimeLocal,
                total = hour.total.toDal(),
                grass = hour.grass.toDal(),
                tree = hour.tree.toDal(),
                weed = hour.weed.toDal(),
            )
        },
    )
}

/**
 * Known risk labels become localization tokens. Unknown labels are kept verbatim, so "Very High"
 * becomes "WellBeing:pollenLevelVeryHigh" while any other label stays as sent, and a null risk
 * stays null.
 */
private fun com.weather.weatherkit.data.client.PollenForecastHourly.PollenValues.toDal(): PollenForecastHourly.PollenValues {
    return PollenForecastHourly.PollenValues(
        count = this.count,
        risk = this.risk?.let { POLLEN_RISK_TOKENS[it] ?: it },
        index = this.index,
    )
}

/** Maps the source pollen risk labels to their localization tokens; unknown labels pass through. */
private val POLLEN_RISK_TOKENS = mapOf(
    "None" to "WellBeing:pollenLevelNone",
    "Low" to "WellBeing:pollenLevelLow",
    "Moderate" to "WellBeing:pollenLevelModerate",
    "High" to "WellBeing:pollenLevelHigh",
    "Very High" to "WellBeing:pollenLevelVeryHigh",
)

/** Converts [AirportDelays] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.AirportDelays.toDal(
    code: String,
    resolvedIata: Boolean,
): CurrentAirportDelaysViewData {
    // resolvedIata decides which identifier the caller's code fills. When true, code is the
    // airport code and icaoCode falls back to an empty string; when false, airportCode is null and
    // icaoCode falls back to code. The source icaoCode always wins when present. Missing category,
    // color and seconds become empty strings and 0, matching noAirportDelays, except that
    // delayReasons here is a list, possibly empty, rather than null.
    return CurrentAirportDelaysViewData(
        iataCode = if (resolvedIata) code else null,
        icaoCode = this.icaoCode ?: if (resolvedIata) "" else code,
        delayCategory = this.delayCategory ?: "",
        delayColor = this.delayColor ?: "",
        delaySeconds = this.delaySeconds ?: 0,
        delayReasons = this.delayReasons.map {
            // Delay reasons are copied field by field in source order with no defaults applied.
            CurrentAirportDelaysViewData.DelayReason(
                category = it.category,
                color = it.color,
                seconds = it.seconds,
                description = it.description,
            )
        },
        totalArrivalDisruptions = this.totalArrivalDisruptions.toDisruptions(),
        totalDepartureDisruptions = this.totalDepartureDisruptions.toDisruptions(),
    )
}

/** Builds an airport delays result that reports no delays. */
internal fun noAirportDelays(
    code: String,
    resolvedIata: Boolean,
): CurrentAirportDelaysViewData = CurrentAirportDelaysViewData(
    iataCode = if (resolvedIata) code else null,
    icaoCode = if (resolvedIata) "" else code,
    delayCategory = "",
    delayColor = "",
    delaySeconds = 0,
    delayReasons = null,
    totalArrivalDisruptions = ZERO_DISRUPTIONS,
    totalDepartureDisruptions = ZERO_DISRUPTIONS,
)

/**
 * Null disruptions become the shared all-zero value, so the view data never holds null disruption
 * totals.
 */
private fun com.weather.weatherkit.data.client.AirportDelays.Disruptions?.toDisruptions() =
    if (this != null)
        /**
         * Copies the three counts as the source reports them; total is not recomputed from delays
         * and cancellations.
         */
        CurrentAirportDelaysViewData.Disruptions(
            delays = delays,
            cancellations = cancellations,
            total = total,
        )
    else ZERO_DISRUPTIONS

/**
 * One shared instance is safe to reuse only as long as Disruptions is not mutated after
 * construction. The positional arguments fill delays, cancellations and total, in the order named
 * above.
 */
private val ZERO_DISRUPTIONS = CurrentAirportDelaysViewData.Disruptions(0, 0, 0)

/**
 * Matches a dot and its digits only when they sit directly before a trailing offset such as +05:30
 * or a final Z, so dots elsewhere in the string are left alone.
 */
private val subsecondPattern = Regex("\\.\\d+(?=([+-]\\d{2}:\\d{2}|Z)$)")
/**
 * Matches only a zero offset at the very end of the string, with either sign.
 */
private val zeroOffsetPattern = Regex("[+-]00:00$")

/** Strips sub-second digits from a local-time string and writes a zero offset as `Z`. */
private fun String.normalizeLocalTimeFormat(): String {
    // Sub-second digits must go first, because the zero-offset pattern is anchored at the end and
    // a fraction sits before the offset. For example, "12:00:00.500+00:00" becomes
    // "12:00:00+00:00" and then "12:00:00Z", while "12:00:00.500-05:00" becomes "12:00:00-05:00".
    val stripped = subsecondPattern.replace(this, "")
    // Strings without a trailing offset or Z come through both steps unchanged.
    return zeroOffsetPattern.replace(stripped, "Z")
}

/**
 * The largest number of tides put into the view data.
 */
private const val UPCOMING_TIDES = 2

/** Converts [TidesForecast] into its DAL view equivalent, applying the next-two-upcoming cap. */
internal fun com.weather.weatherkit.data.client.TidesForecast.toDal(nowEpochSeconds: Long): TidesUpcomingForecastViewData {
    // Keeps tides strictly after the given time, then takes the first two in source order; the
    // list is not sorted here, so the source must already be in time order. For example, tides at
    // now-100, now+50, now+200 and now+900 leave the ones at now+50 and now+200. A tide exactly at
    // now is dropped.
    val upcoming = this.tides.filter { it.validTimeUtc > nowEpochSeconds }.take(UPCOMING_TIDES)

    // Tides are stored as a JsonObject of parallel arrays, one per field, all built from the same
    // filtered list. Index i of every array therefore describes the same tide, and each array has
    // zero to two entries.
    return TidesUpcomingForecastViewData(
        adminDistrict = this.adminDistrict,
        adminDistrictCode = this.adminDistrictCode,
        countryCode = this.countryCode,
        latitude = this.latitude,
        longitude = this.longitude,
        stationId = this.stationId,
        tidalStationName = this.stationName,
        tideHighAnnualMax = this.tideHighAnnualMax,
        tideLowAnnualMin = this.tideLowAnnualMin,
        tidalForecast = JsonObject(
            mapOf(
                "predictionType" to upcoming.map { it.predictionType }.toJsonStrings(),
                "tideHeight" to upcoming.map { it.height }.toJsonDoubles(),
                "tideId" to upcoming.map { it.tideId }.toJsonInts(),
                "tideType" to upcoming.map { it.tideType }.toJsonStrings(),
                "validTimeLocal" to upcoming.map { it.validTimeLocal }.toJsonStrings(),
                "validTimeUtc" to upcoming.map { it.validTimeUtc }.toJsonLongs(),
            )
        ),
    )
}

/**
 * These four helpers turn a list of nullable values into a JsonArray that keeps its length,
 * writing JsonNull in place of null so that parallel columns stay aligned. They differ only in the
 * element type chosen for JsonPrimitive.
 */
private fun List<Int?>.toJsonInts(): JsonArray = toJsonColumn { it?.let { value -> JsonPrimitive(value) } ?: JsonNull }
private fun List<Long?>.toJsonLongs(): JsonArray = toJsonColumn { it?.let { value -> JsonPrimitive(value) } ?: JsonNull }
private fun List<Double?>.toJsonDoubles(): JsonArray = toJsonColumn { it?.let { value -> JsonPrimitive(value) } ?: JsonNull }
private fun List<String?>.toJsonStrings(): JsonArray = toJsonColumn { it?.let { value -> JsonPrimitive(value) } ?: JsonNull }

/**
 * The element mapper returns JsonPrimitive, and JsonNull is one of its subtypes, so null markers
 * fit the same column type.
 */
private fun <T> List<T>.toJsonColumn(toPrimitive: (T) -> JsonPrimitive): JsonArray = JsonArray(map(toPrimitive))

/** Converts [FluHistorical] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.FluHistorical.toDal(
    viewedLocationAdminDistrict: String?,
): HistoricalFluForecastViewData = HistoricalFluForecastViewData(
    adminDistrictCode = this.entries.map { it.adminDistrictCode },
    fluOutbreakColor = this.entries.map { it.outbreakColor },
    fluOutbreakDescription = this.entries.map { it.outbreakDescription },
    fluOutbreakNumericDescription = this.entries.map { it.outbreakDescription.fluNumericDescription() },
    reportTimeLocal = this.entries.map { it.reportTimeLocal },
    adminDistrict = this.entries.map { viewedLocationAdminDistrict ?: "" },
)

/** Maps a textual flu outbreak description to its numeric level, 0 when missing or unknown. */
private fun String?.fluNumericDescription(): Int = when (this) {
    "Minimal"   -> 1
    "Low"       -> 2
    "Moderate"  -> 3
    "High"      -> 4
    "Very High" -> 5
    else        -> 0
}

/** Converts [AlmanacDaily] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.AlmanacDaily.toDal(
    code: String,
    resolvedIata: Boolean,
): AlmanacOneDayViewData {
    // The code goes into airportCode or icaoCode depending on resolvedIata; the other one is null.
    // Each list maps one source day, so all sixteen lists have the same length and share indexes.
    return AlmanacOneDayViewData(
        iataCode = if (resolvedIata) code else null,
        icaoCode = if (resolvedIata) null else code,
        almanacInterval = this.days.map { it.interval },
        almanacRecordDate = this.days.map { it.recordDate },
        almanacRecordPeriod = this.days.map { it.recordPeriod },
        almanacRecordYearMax = this.days.map { it.recordYearMax },
        almanacRecordYearMin = this.days.map { it.recordYearMin },
        precipitationAverage = this.days.map { it.precipitationAverage },
        snowAccumulationAverage = this.days.map { it.snowAccumulationAverage },
        stationId = this.days.map { it.stationId },
        stationName = this.days.map { it.stationName },
        temperatureAverageMax = this.days.map { it.temperatureAverageMax },
        temperatureAverageMin = this.days.map { it.temperatureAverageMin },
        temperatureMean = this.days.map { it.temperatureMean },
        temperatureRecordMax = this.days.map { it.temperatureRecordMax },
        temperatureRecordMin = this.days.map { it.temperatureRecordMin },
    )
}

/** Converts [BestTimes] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.BestTimes.toDal(): BestTimesViewData = BestTimesViewData(
    window = this.window.map { BestTime(hour = it.hour, score = it.score) },
    bestTimes = this.bestTimes?.let { best ->
        BestTimeWindow(
            start = best.start,
            end = best.end,
            mean = best.mean,
            avg = best.avg,
            worst = best.worst,
            hours = best.hours.map { BestTime(hour = it.hour, score = it.score) },
        )
    },
)

/** Converts [FiveDayPollenIndex] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.FiveDayPollenIndex.toDal(): FiveDayPollenIndexViewData =
    FiveDayPollenIndexViewData(
        metadata,
        JsonObject(
            mapOf(
                "fcstValid" to periods.map { it.validTimeUtc }.toJsonLongs(),
                "fcstValidLocal" to periods.map { it.validTimeLocal }.toJsonStrings(),
                "dayInd" to periods.map { it.dayIndicator }.toJsonStrings(),
                "num" to periods.map { it.daypartNumber }.toJsonInts(),
                "daypartName" to periods.map { it.daypartName }.toJsonStrings(),
                "grassPollenIndex" to periods.map { it.grassPollenIndex }.toJsonInts(),
                "grassPollenCategory" to periods.map { it.grassPollenCategory }.toJsonStrings(),
                "treePollenIndex" to periods.map { it.treePollenIndex }.toJsonInts(),
                "treePollenCategory" to periods.map { it.treePollenCategory }.toJsonStrings(),
                "ragweedPollenIndex" to periods.map { it.ragweedPollenIndex }.toJsonInts(),
                "ragweedPollenCategory" to periods.map { it.ragweedPollenCategory }.toJsonStrings(),
            ),
        ),
    )

/** Converts [GolfDaypartIndex] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.GolfDaypartIndex.toDal(): GolfDaypartIndexViewData =
    GolfDaypartIndexViewData(
        metadata,
        JsonObject(
            mapOf(
                "fcstValid" to periods.map { it.validTimeUtc }.toJsonLongs(),
                "fcstValidLocal" to periods.map { it.validTimeLocal }.toJsonStrings(),
                "dayInd" to periods.map { it.dayIndicator }.toJsonStrings(),
                "num" to periods.map { it.daypartNumber }.toJsonInts(),
                "daypartName" to periods.map { it.daypartName }.toJsonStrings(),
                "golfIndex" to periods.map { it.golfIndex }.toJsonInts(),
                "golfCategory" to periods.map { it.golfCategory }.toJsonStrings(),
            ),
        ),
    )

/** Converts [HistoricalPollenAverages] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.HistoricalPollenAverages.toDal(): HistoricalPollenAveragesViewData = HistoricalPollenAveragesViewData(
    dataStartYear = this.dataStartYear,
    dataEndYear = this.dataEndYear,
    month = this.months.map { it.month },
    monthName = this.months.map { it.monthName },
    totalPollenCountAvg = this.months.map { it.totalPollenCountAvg },
    totalPollenCountMax = this.total.countMax,
    totalPollenPeakMonth = this.total.peakMonth,
    treePollenCountAvg = this.months.map { it.treePollenCountAvg },
    treePollenCountMax = this.tree.countMax,
    treePollenPeakMonth = this.tree.peakMonth,
    grassPollenCountAvg = this.months.map { it.grassPollenCountAvg },
    grassPollenCountMax = this.grass.countMax,
    grassPollenPeakMonth = this.grass.peakMonth,
    ragweedPollenCountAvg = this.months.map { it.ragweedPollenCountAvg },
    ragweedPollenCountMax = this.ragweed.countMax,
    ragweedPollenPeakMonth = this.ragweed.peakMonth,
)

/** Converts [StargazingHourlyForecast] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.StargazingHourlyForecast.toDal(): StargazingHourlyForecastViewData = StargazingHourlyForecastViewData(
    stargazingCategory = this.hours.map { it.stargazingCategory },
    stargazingIndex = this.hours.map { it.stargazingIndex },
    dayOfWeek = this.hours.map { it.dayOfWeek },
    dayOrNight = this.hours.map { it.dayOrNight },
    validTimeUtc = this.hours.map { it.validTimeUtc },
    validTimeLocal = this.hours.map { it.validTimeLocal },
)

/** Converts [CognitiveHealthForecast] into its DAL view equivalent, one column object per condition. */
internal fun com.weather.weatherkit.data.client.CognitiveHealthForecast.toDal(): FiveDayCognitiveHealthForecastViewData {
    // The condition keys of the source map are kept as the keys of the outer JsonObject. Each
    // value is a column object of three arrays of equal length, one entry per day. A missing
    // riskLevel or expirationTimeUtc is written as 0 rather than JsonNull.
    val conditionColumns = JsonObject(
        this.conditions.mapValues { (_, condition) ->
            JsonObject(
                mapOf(
                    "riskLevel" to condition.days.map { it.riskLevel ?: 0 }.toJsonInts(),
                    "expirationTimeUtc" to condition.days.map { it.expirationTimeUtc ?: 0L }.toJsonLongs(),
                    "validTimeUtc" to condition.days.map { it.validTimeUtc }.toJsonLongs(),
                ),
            )
        },
    )
    // The metadata slot is null because the source model's metadata is not carried over.
    return FiveDayCognitiveHealthForecastViewData(null, conditionColumns)
}

/** Converts [DrySkinIndex] into its fifteen-day DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.DrySkinIndex.toDal(): FifteenDayDrySkinViewData =
    FifteenDayDrySkinViewData(
        metadata,
        JsonObject(
            mapOf(
                "fcstValid" to periods.map { it.validTimeUtc }.toJsonLongs(),
                "fcstValidLocal" to periods.map { it.validTimeLocal }.toJsonStrings(),
                "dayInd" to periods.map { it.dayIndicator }.toJsonStrings(),
                "num" to periods.map { it.daypartNumber }.toJsonInts(),
                "daypartName" to periods.map { it.daypartName }.toJsonStrings(),
                "drySkinIndex" to periods.map { it.drySkinIndex }.toJsonInts(),
                "drySkinCategory" to periods.map { it.drySkinCategory }.toJsonStrings(),
            ),
        ),
    )

/** Converts [HourlyDrySkinIndex] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.HourlyDrySkinIndex.toDal(): HourlyDrySkinViewData = HourlyDrySkinViewData(
    this.metadata?.let {
        // Metadata is rebuilt only when the source has it, otherwise null. The seven arguments are
        // positional, so their order must match the Metadata constructor.
        HourlyDrySkinViewData.Metadata(
            it.language,
            it.transactionId,
            it.version,
            it.latitude,
            it.longitude,
            it.expireTimeGmt,
            it.statusCode,
        )
    },
    HourlyDrySkinViewData.DrySkinIndex1Hour(
        this.hours.map { it.validTimeUtc },
        this.hours.map { it.validTimeLocal },
        this.hours.map { it.dayIndicator },
        this.hours.map { it.number },
        this.hours.map { it.dayOfWeek },
        this.hours.map { it.drySkinIndex },
        this.hours.map { it.drySkinCategory },
    ),
)

/** Converts [HourlyUvIndex] into its hourly sunburn DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.HourlyUvIndex.toDal(): HourlySunburnViewData = HourlySunburnViewData(
    this.metadata?.let {
        // The same positional-order rule applies here as in the dry skin metadata. The
        // UvIndex1Hour lists that follow each map every source hour in order, so all nine share
        // indexes.
        HourlySunburnViewData.Metadata(
            it.language,
            it.transactionId,
            it.version,
            it.latitude,
            it.longitude,
            it.expireTimeGmt,
            it.statusCode,
        )
    },
    HourlySunburnViewData.UvIndex1Hour(
        this.hours.map { it.validTimeUtc },
        this.hours.map { it.validTimeLocal },
        this.hours.map { it.number },
        this.hours.map { it.dayOfWeek },
        this.hours.map { it.dayIndicator },
        this.hours.map { it.uvIndex },
        this.hours.map { it.uvDescription },
        this.hours.map { it.uvWarning },
        this.hours.map { it.uvIndexRaw },
    ),
)

/**
 * Converts [HistoricalHourlyForecast] into its DAL view equivalent. Unless [allowedNulls] is true,
 * only hours with all core fields are kept, reduced to [withCoreFieldsOnly].
 */
internal fun com.weather.weatherkit.data.client.HistoricalHourlyForecast.toDal(allowedNulls: Boolean?): HistoricalHourlyForecast {
    // Starts from the unfiltered conversion, so the two toDal overloads always agree on field
    // mapping.
    val converted = this.toDal()
    // Only an explicit true skips filtering; both false and null fall through to the core-field
    // filter.
    if (allowedNulls == true) return converted

    val rawHours = converted.hours
    // Drops any hour missing one of the twelve core fields. For example, three hours where one
    // lacks uvIndex give two hours, and an input where every hour lacks a core field gives an
    // empty list.
    val completeHours = rawHours.filter { it.hasAllCoreFields() }
    // Each kept hour then has every non-core field cleared, so the output holds only the twelve
    // core fields.
    val hoursToRender = completeHours.map { it.withCoreFieldsOnly() }
    return HistoricalHourlyForecast(hours = hoursToRender)
}

/**
 * listOfNotNull removes the nulls, so the size reaches 12 only when all twelve listed values are
 * present. Adding or removing a core field means changing both the list and the 12, and keeping
 * withCoreFieldsOnly in step.
 */
private fun HistoricalHourlyForecast.Hour.hasAllCoreFields(): Boolean = listOfNotNull(
    this.temperature,
    this.temperatureFeelsLike,
    this.windSpeed,
    this.windDirection,
    this.iconCode,
    this.relativeHumidity,
    this.temperatureDewPoint,
    this.pressureAltimeter,
    this.pressureMeanSeaLevel,
    this.uvIndex,
    this.validTimeLocal,
    this.validTimeUtc,
).size == 12

/** Converts [IntradayForecast] into its DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.IntradayForecast.toDal(): FifteenDayIntradayForcastViewData = FifteenDayIntradayForcastViewData(
    metadata = this.metadata,
    forecasts = this.forecasts.map { forecast ->
        // Null values are dropped; zero-like values are dropped too, except for the qualifier keys.
        val map = linkedMapOf<String, JsonElement?>(
            "class" to forecast.dataClass?.let { JsonPrimitive(it) },
            "clds" to forecast.cloudCover?.let { JsonPrimitive(it) },
            "daypart_name" to forecast.daypartName?.let { JsonPrimitive(it) },
            "dow" to forecast.dayOfWeek?.let { JsonPrimitive(it) },
            "expire_time_gmt" to forecast.expirationTimeUtc?.let { JsonPrimitive(it) },
            "fcst_valid_local" to forecast.validTimeLocal?.let { JsonPrimitive(it) },
            "fcst_valid" to JsonPrimitive(forecast.validTimeUtc),
            "icon_code" to forecast.iconCode?.let { JsonPrimitive(it) },
            "icon_extd" to forecast.iconCodeExtend?.let { JsonPrimitive(it) },
            "phrase_12char" to forecast.phrase12Char?.let { JsonPrimitive(it) },
            "phrase_22char" to forecast.phrase22Char?.let { JsonPrimitive(it) },
            "phrase_32char" to forecast.phrase32Char?.let { JsonPrimitive(it) },
            "pop" to forecast.precipChance?.let { JsonPrimitive(it) },
            "precip_type" to forecast.precipType?.let { JsonPrimitive(it) },
            "qualifier_code" to forecast.qualifierCode?.let { JsonPrimitive(it) },
            "qualifier" to forecast.qualifier?.let { JsonPrimitive(it) },
            "rh" to forecast.relativeHumidity?.let { JsonPrimitive(it) },
            "subphrase_pt1" to forecast.subphrasePart1?.let { JsonPrimitive(it) },
            "subphrase_pt2" to forecast.subphrasePart2?.let { JsonPrimitive(it) },
            "subphrase_pt3" to forecast.subphrasePart3?.let { JsonPrimitive(it) },
            "temp" to forecast.temperature?.let { JsonPrimitive(it) },
            "wdir_cardinal" to forecast.windDirectionCardinal?.let { JsonPrimitive(it) },
            "wdir" to forecast.windDirection?.let { JsonPrimitive(it) },
            "wspd" to forecast.windSpeed?.let { JsonPrimitive(it) },
        )

        // Pointer keys are kept whenever non-null, even when zero or empty. Every other key is
        // kept only when non-null and not zero-like. For example, pop 0 and an empty phrase_12char
        // are omitted, while qualifier_code "" stays. fcst_valid is never null but is still
        // dropped when 0. Entry order follows the linked map above.
        JsonObject(
            map.mapNotNull { (key, value) -> (if (key in INTRADAY_POINTER_KEYS || value?.isGoZero() == false) value else null)?.let { key to it } }.toMap(),
        )
    },
)

/**
 * Keys exempt from the zero-like filter in the intraday adapter.
 */
private val INTRADAY_POINTER_KEYS = setOf("qualifier_code", "qualifier")

/**
 * A string counts as zero-like only when empty. For non-strings the test compares the printed
 * content, so 0, 0.0 and false match, but forms such as 0.00 or -0.0 do not. JsonNull is not a
 * string, and its content does not match these values.
 */
private fun JsonElement.isGoZero(): Boolean = this is JsonPrimitive && if (isString) content.isEmpty()
else content == "0" || content == "0.0" || content == "false"

/** Converts [BreathingIndex] into its five-day DAL view equivalent. */
internal fun com.weather.weatherkit.data.client.BreathingIndex.toFiveDayDal(): FiveDayBreathingIndexViewData =
    FiveDayBreathingIndexViewData(
        metadata = metadata,
        breathingIndex12hour = JsonObject(
            mapOf(
                "fcstValid" to periods.map { it.validTimeUtc }.toJsonLongs(),
                "fcstValidLocal" to periods.map { it.validTimeLocal }.toJsonStrings(),
                "dayInd" to periods.map { it.dayIndicator }.toJsonStrings(),
                "num" to periods.map { it.daypartNumber }.toJsonInts(),
                "daypartName" to periods.map { it.daypartName }.toJsonStrings(),
                "breathingIndex" to periods.map { it.breathingIndex }.toJsonInts(),
                "breathingCategory" to periods.map { it.breathingCategory }.toJsonStrings(),
            ),
        ),
    )

/** Pairs consecutive day/night periods by civil day, dropping a trailing unpaired one. */
internal fun com.weather.weatherkit.data.client.BreathingIndex.toGenericDayDal(
    numberOfDays: Int,
): GenericDayBreathingIndexViewData {
    // chunked(2) pairs periods by position: 0 with 1, 2 with 3, and so on. The size filter drops a
    // trailing single period before numberOfDays is applied. For example, seven periods with
    // numberOfDays 2 give chunks [0,1], [2,3], [4,5] and [6]; [6] is dropped and the first two
    // pairs remain. A negative numberOfDays makes take throw.
    val civilDays = periods
        .chunked(2)
        .filter { it.size == 2 }
        .take(numberOfDays)

    // Builds one column: for each kept pair, an object holding the selected value of the first
    // period under "day" and of the second under "night", converted by the given primitive mapper.
    fun <T> column(
        selectValue: (com.weather.weatherkit.data.client.BreathingIndex.Period) -> T,
        toPrimitive: (T) -> JsonPrimitive,
    ): List<JsonElement> = civilDays.map { civilDay ->
        val (day, night) = civilDay
        // The first period of each pair is always labelled "day"; nothing here checks each
        // period's own day indicator.
        JsonObject(
            mapOf(
                "day" to toPrimitive(selectValue(day)),
                "night" to toPrimitive(selectValue(night)),
            ),
        )
    }

    // All four columns come from the same civilDays list, so index i in each refers to the same
    // pair. Nulls become JsonNull in the day or night slot rather than removing the entry.
    return GenericDayBreathingIndexViewData(
        dayPartName = column<String?>({ it.daypartName }, { it?.let { value -> JsonPrimitive(value) } ?: JsonNull }),
        breathingIndex = column<Int?>({ it.breathingIndex }, { it?.let { value -> JsonPrimitive(value) } ?: JsonNull }),
        breathingCategory = column<String?>({ it.breathingCategory }, { it?.let { value -> JsonPrimitive(value) } ?: JsonNull }),
        fcstValidLocal = column<String?>({ it.validTimeLocal }, { it?.let { value -> JsonPrimitive(value) } ?: JsonNull }),
    )
}
