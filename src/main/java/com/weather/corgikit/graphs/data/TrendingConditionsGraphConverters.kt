/*
 * Converts weather client responses into the view-data instance objects used by the graphs. The
 * astronomy, daily, hourly, historical daily and historical hourly converters all work the same
 * way: they turn a list of day or hour records into one list per field, so a chart reads a series
 * by field name and position. Each converter returns null when its receiver is null, and the
 * list-based ones also return null when their days or hours list is null. Local time strings go
 * through the private toDateISO8601 helper, and the daily converter also calls toFlatDaypartItem
 * to build its day and night part series. Some fields use map, which keeps null entries so that
 * index i stays record i. Others use mapNotNull, which drops missing values, so those lists can be
 * shorter and shifted against the rest.
 */
package com.weather.corgikit.graphs.data

import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.sdui.viewdata.AstronomyInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.DailyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.DayPartItem
import com.weather.corgikit.sdui.viewdata.HistoricalDailyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HistoricalHourlyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HourlyForecastInstanceData
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser
import kotlinx.collections.immutable.toPersistentList

/**
 * Builds one plain list per field from dayList. Only the local times are parsed into DateISO8601;
 * the Utc values are copied as received. A missing value or a time that fails to parse is left
 * out of its list, so the lists can differ in length.
 */
public fun Astronomy?.toAstronomyInstanceData(): AstronomyInstanceData? {
    // An empty days list still builds an AstronomyInstanceData, with every list empty, rather than
    // returning null. Only a null receiver or null days gives null. Because these lists are not
    // aligned, index i in sunriseTimeLocal and in lunarPhaseCode may belong to different days.
    return this?.days?.let { dayList ->
        AstronomyInstanceData(
            civilDawnTimeLocal = dayList.mapNotNull { it.civilDawnTimeLocal.toDateISO8601() },
            civilDuskTimeLocal = dayList.mapNotNull { it.civilDuskTimeLocal.toDateISO8601() },
            lunarPhaseCode = dayList.mapNotNull { it.lunarPhaseCode },
            lunarPhaseDescription = dayList.mapNotNull { it.lunarPhaseDescription },
            moonRiseIconCode = dayList.mapNotNull { it.moonRiseIconCode },
            moonSetIconCode = dayList.mapNotNull { it.moonSetIconCode },
            moonriseTimeLocal = dayList.mapNotNull { it.moonriseTimeLocal.toDateISO8601() },
            moonsetTimeLocal = dayList.mapNotNull { it.moonsetTimeLocal.toDateISO8601() },
            moonriseTimeUTC = dayList.mapNotNull { it.moonriseTimeUtc },
            moonsetTimeUTC = dayList.mapNotNull { it.moonsetTimeUtc },
            nauticalDawnTimeLocal = dayList.mapNotNull { it.nauticalDawnTimeLocal.toDateISO8601() },
            nauticalDawnTimeUTC = dayList.mapNotNull { it.nauticalDawnTimeUtc },
            nauticalDuskTimeLocal = dayList.mapNotNull { it.nauticalDuskTimeLocal.toDateISO8601() },
            nauticalDuskTimeUTC = dayList.mapNotNull { it.nauticalDuskTimeUtc },
            sunriseTimeLocal = dayList.mapNotNull { it.sunriseTimeLocal.toDateISO8601() },
            sunriseTimeUTC = dayList.mapNotNull { it.sunriseTimeUtc },
            sunsetTimeLocal = dayList.mapNotNull { it.sunsetTimeLocal.toDateISO8601() },
            sunsetTimeUTC = dayList.mapNotNull { it.sunsetTimeUtc },
            zenithTimeLocal = dayList.mapNotNull { it.zenithTimeLocal.toDateISO8601() },
            zenithTimeUTC = dayList.mapNotNull { it.zenithTimeUtc },
        )
    }
}

/**
 * Builds persistent lists, one per field, from the fifteen-day forecast, and returns null if the
 * receiver or its days list is null. Most fields use map and keep null entries, so element i
 * matches day i. The exceptions are dayOfWeek, moonPhase, moonPhaseCode and validTimeLocal, which
 * use mapNotNull and can come out shorter. A caller that indexes those four lists alongside the
 * others must allow for this. qpf and qpfSnow are widened or narrowed to Float with toFloat, and
 * null stays null.
 */
public fun FifteenDayDailyForecast?.toDailyForecastInstanceData(): DailyForecastInstanceData? {
    // For 15 days, each map-based list has 15 entries. The single DayPartItem in daypart has 30
    // entries per field: entry 2*i is day i's day part and entry 2*i+1 is its night part.
    return this?.days?.let { dayList ->
        DailyForecastInstanceData(
            calendarDayTemperatureMax = dayList.map { it.calendarDayTemperatureMax }.toPersistentList(),
            calendarDayTemperatureMin = dayList.map { it.calendarDayTemperatureMin }.toPersistentList(),
            dayOfWeek = dayList.mapNotNull { it.dayOfWeek }.toPersistentList(),
            expirationTimeUtc = dayList.map { it.expirationTimeUtc }.toPersistentList(),
            moonPhase = dayList.mapNotNull { it.moonPhase }.toPersistentList(),
            moonPhaseCode = dayList.mapNotNull { it.moonPhaseCode }.toPersistentList(),
            moonPhaseDay = dayList.map { it.moonPhaseDay }.toPersistentList(),
            moonriseTimeLocal = dayList.map { it.moonriseTimeLocal.toDateISO8601() }.toPersistentList(),
            moonriseTimeUtc = dayList.map { it.moonriseTimeUtc }.toPersistentList(),
            moonsetTimeLocal = dayList.map { it.moonsetTimeLocal.toDateISO8601() }.toPersistentList(),
            moonsetTimeUtc = dayList.map { it.moonsetTimeUtc }.toPersistentList(),
            narrative = dayList.map { it.narrative }.toPersistentList(),
            qpf = dayList.map { it.qpf?.toFloat() }.toPersistentList(),
            qpfSnow = dayList.map { it.qpfSnow?.toFloat() }.toPersistentList(),
            sunriseTimeLocal = dayList.map { it.sunriseTimeLocal.toDateISO8601() }.toPersistentList(),
            sunriseTimeUtc = dayList.map { it.sunriseTimeUtc }.toPersistentList(),
            sunsetTimeLocal = dayList.map { it.sunsetTimeLocal.toDateISO8601() }.toPersistentList(),
            sunsetTimeUtc = dayList.map { it.sunsetTimeUtc }.toPersistentList(),
            temperatureMax = dayList.map { it.temperatureMax }.toPersistentList(),
            temperatureMin = dayList.map { it.temperatureMin }.toPersistentList(),
            validTimeLocal = dayList.mapNotNull { it.validTimeLocal.toDateISO8601() }.toPersistentList(),
            validTimeUtc = dayList.map { it.validTimeUtc }.toPersistentList(),
            daypart = listOf(dayList.toFlatDaypartItem()).toPersistentList(),
        )
    }
}

/**
 * Builds one list per field from hourList. A null forecast or a null hours list gives null.
 * Values pass through unconverted, including qpf, which the daily converter turns into Float; a
 * missing value is left out of its list, so the lists can differ in length.
 */
public fun HourlyForecast360?.toHourlyForecastInstanceData(): HourlyForecastInstanceData? {
    // Because each field is filtered on its own, a gap in one field shifts only that list. If hour
    // 3 has no temperature but has a windSpeed, then temperature[3] holds hour 4's value while
    // windSpeed[3] still holds hour 3's. An empty hours list gives an instance whose lists are all
    // empty.
    return this?.hours?.let { hourList ->
        HourlyForecastInstanceData(
            cloudCover = hourList.mapNotNull { it.cloudCover }.toPersistentList(),
            dayOfWeek = hourList.mapNotNull { it.dayOfWeek }.toPersistentList(),
            dayOrNight = hourList.mapNotNull { it.dayOrNight }.toPersistentList(),
            expirationTimeUtc = hourList.mapNotNull { it.expirationTimeUtc }.toPersistentList(),
            iconCode = hourList.mapNotNull { it.iconCode }.toPersistentList(),
            iconCodeExtend = hourList.mapNotNull { it.iconCodeExtend }.toPersistentList(),
            precipChance = hourList.mapNotNull { it.precipChance }.toPersistentList(),
            precipType = hourList.mapNotNull { it.precipType }.toPersistentList(),
            pressureMeanSeaLevel = hourList.mapNotNull { it.pressureMeanSeaLevel }.toPersistentList(),
            qpf = hourList.mapNotNull { it.qpf }.toPersistentList(),
            qpfSnow = hourList.mapNotNull { it.qpfSnow }.toPersistentList(),
            relativeHumidity = hourList.mapNotNull { it.relativeHumidity }.toPersistentList(),
            temperature = hourList.mapNotNull { it.temperature }.toPersistentList(),
            temperatureDewPoint = hourList.mapNotNull { it.temperatureDewPoint }.toPersistentList(),
            temperatureFeelsLike = hourList.mapNotNull { it.temperatureFeelsLike }.toPersistentList(),
            temperatureHeatIndex = hourList.mapNotNull { it.temperatureHeatIndex }.toPersistentList(),
            temperatureWindChill = hourList.mapNotNull { it.temperatureWindChill }.toPersistentList(),
            uvDescription = hourList.mapNotNull { it.uvDescription }.toPersistentList(),
            uvIndex = hourList.mapNotNull { it.uvIndex }.toPersistentList(),
            validTimeLocal = hourList.mapNotNull { it.validTimeLocal.toDateISO8601() }.toPersistentList(),
            validTimeUtc = hourList.mapNotNull { it.validTimeUtc }.toPersistentList(),
            visibility = hourList.mapNotNull { it.visibility }.toPersistentList(),
            windDirection = hourList.mapNotNull { it.windDirection }.toPersistentList(),
            windDirectionCardinal = hourList.mapNotNull { it.windDirectionCardinal }.toPersistentList(),
            windGust = hourList.mapNotNull { it.windGust }.toPersistentList(),
            windSpeed = hourList.mapNotNull { it.windSpeed }.toPersistentList(),
            wxPhraseLong = hourList.mapNotNull { it.wxPhraseLong }.toPersistentList(),
            wxPhraseShort = hourList.mapNotNull { it.wxPhraseShort }.toPersistentList(),
            wxSeverity = hourList.mapNotNull { it.wxSeverity }.toPersistentList(),
        )
    }
}

/**
 * Returns null for a null receiver or null days list; otherwise it builds plain lists with map and
 * never with mapNotNull. Every list therefore has exactly dayList.size entries, and index i is
 * always day i, with null wherever the source value was missing. precip24Hour, rain24Hour and
 * snow24Hour are converted to Float, and a null stays null.
 */
public fun HistoricalDailyForecast?.toHistoricalDailyForecastInstanceData(): HistoricalDailyForecastInstanceData? {
    return this?.days?.let { dayList ->
        HistoricalDailyForecastInstanceData(
            dayOfWeek = dayList.map { it.dayOfWeek },
            iconCodeDay = dayList.map { it.iconCodeDay },
            iconCodeExtendDay = dayList.map { it.iconCodeExtendDay },
            iconCodeExtendNight = dayList.map { it.iconCodeExtendNight },
            precip24Hour = dayList.map { it.precip24Hour?.toFloat() },
            rain24Hour = dayList.map { it.rain24Hour?.toFloat() },
            snow24Hour = dayList.map { it.snow24Hour?.toFloat() },
            temperatureMax = dayList.map { it.temperatureMax },
            temperatureMin = dayList.map { it.temperatureMin },
            uvIndex = dayList.map { it.uvIndex },
            validTimeLocal = dayList.map { it.validTimeLocal.toDateISO8601() },
            validTimeUtc = dayList.map { it.validTimeUtc },
            wxPhraseLongDay = dayList.map { it.wxPhraseLongDay },
            wxPhraseLongNight = dayList.map { it.wxPhraseLongNight },
        )
    }
}

/**
 * Builds one list per field from hourList. A null receiver or a null hours list gives null. Only
 * validTimeLocal is parsed into DateISO8601; every other value is copied as received, and a
 * missing value is left out of its list.
 */
public fun HistoricalHourlyForecast?.toHistoricalHourlyForecastInstanceData(): HistoricalHourlyForecastInstanceData? {
    // sunriseTimeLocal and sunsetTimeLocal are passed through as received here, not parsed like
    // validTimeLocal. Their element type is whatever the hourly record holds. An empty hours list
    // gives all-empty lists.
    return this?.hours?.let { hourList ->
        HistoricalHourlyForecastInstanceData(
            cloudCeiling = hourList.mapNotNull { it.cloudCeiling }.toPersistentList(),
            dayOfWeek = hourList.mapNotNull { it.dayOfWeek }.toPersistentList(),
            dayOrNight = hourList.mapNotNull { it.dayOrNight }.toPersistentList(),
            expirationTimeUtc = hourList.mapNotNull { it.expirationTimeUtc }.toPersistentList(),
            iconCode = hourList.mapNotNull { it.iconCode }.toPersistentList(),
            iconCodeExtend = hourList.mapNotNull { it.iconCodeExtend }.toPersistentList(),
            precip24Hour = hourList.mapNotNull { it.precip24Hour }.toPersistentList(),
            pressureAltimeter = hourList.mapNotNull { it.pressureAltimeter }.toPersistentList(),
            pressureChange = hourList.mapNotNull { it.pressureChange }.toPersistentList(),
            pressureMeanSeaLevel = hourList.mapNotNull { it.pressureMeanSeaLevel }.toPersistentList(),
            pressureTendencyCode = hourList.mapNotNull { it.pressureTendencyCode }.toPersistentList(),
            pressureTendencyTrend = hourList.mapNotNull { it.pressureTendencyTrend }.toPersistentList(),
            relativeHumidity = hourList.mapNotNull { it.relativeHumidity }.toPersistentList(),
            snow24Hour = hourList.mapNotNull { it.snow24Hour }.toPersistentList(),
            sunriseTimeLocal = hourList.mapNotNull { it.sunriseTimeLocal }.toPersistentList(),
            sunriseTimeUtc = hourList.mapNotNull { it.sunriseTimeUtc }.toPersistentList(),
            sunsetTimeLocal = hourList.mapNotNull { it.sunsetTimeLocal }.toPersistentList(),
            sunsetTimeUtc = hourList.mapNotNull { it.sunsetTimeUtc }.toPersistentList(),
            temperature = hourList.mapNotNull { it.temperature }.toPersistentList(),
            temperatureDewPoint = hourList.mapNotNull { it.temperatureDewPoint }.toPersistentList(),
            temperatureFeelsLike = hourList.mapNotNull { it.temperatureFeelsLike }.toPersistentList(),
            temperatureHeatIndex = hourList.mapNotNull { it.temperatureHeatIndex }.toPersistentList(),
            temperatureWindChill = hourList.mapNotNull { it.temperatureWindChill }.toPersistentList(),
            uvDescription = hourList.mapNotNull { it.uvDescription }.toPersistentList(),
            uvIndex = hourList.mapNotNull { it.uvIndex }.toPersistentList(),
            validTimeLocal = hourList.mapNotNull { it.validTimeLocal.toDateISO8601() }.toPersistentList(),
            validTimeUtc = hourList.mapNotNull { it.validTimeUtc }.toPersistentList(),
            visibility = hourList.mapNotNull { it.visibility }.toPersistentList(),
            windDirection = hourList.mapNotNull { it.windDirection }.toPersistentList(),
            windDirectionCardinal = hourList.mapNotNull { it.windDirectionCardinal }.toPersistentList(),
            windGust = hourList.mapNotNull { it.windGust }.toPersistentList(),
            windSpeed = hourList.mapNotNull { it.windSpeed }.toPersistentList(),
            wxPhraseLong = hourList.mapNotNull { it.wxPhraseLong }.toPersistentList(),
        )
    }
}

/**
 * Maps a single observation record field by field into one instance, so no lists are involved and
 * nothing is filtered out. A null receiver gives null. sunriseTimeLocal, sunsetTimeLocal and
 * validTimeLocal are the only values parsed into DateISO8601; a missing or unparsable string
 * leaves that field null while the other fields are still filled. Every other value is copied as
 * received, including the Utc times.
 */
public fun CurrentObservations?.toCurrentObservationsInstanceData(): CurrentObservationsInstanceData? {
    return this?.let { it ->
        CurrentObservationsInstanceData(
            cloudCeiling = it.cloudCeiling,
            cloudCoverPhrase = it.cloudCoverPhrase,
            dayOfWeek = it.dayOfWeek,
            dayOrNight = it.dayOrNight,
            expirationTimeUtc = it.expirationTimeUtc,
            iconCode = it.iconCode,
            iconCodeExtend = it.iconCodeExtend,
            obsQualifierCode = it.obsQualifierCode,
            obsQualifierSeverity = it.obsQualifierSeverity,
            precip1Hour = it.precip1Hour,
            precip6Hour = it.precip6Hour,
            precip24Hour = it.precip24Hour,
            pressureAltimeter = it.pressureAltimeter,
            pressureChange = it.pressureChange,
            pressureMeanSeaLevel = it.pressureMeanSeaLevel,
            pressureTendencyCode = it.pressureTendencyCode,
            pressureTendencyTrend = it.pressureTendencyTrend,
            relativeHumidity = it.relativeHumidity,
            snow1Hour = it.snow1Hour,
            snow6Hour = it.snow6Hour,
            snow24Hour = it.snow24Hour,
            sunriseTimeLocal = it.sunriseTimeLocal.toDateISO8601(),
            sunriseTimeUtc = it.sunriseTimeUtc,
            sunsetTimeLocal = it.sunsetTimeLocal.toDateISO8601(),
            sunsetTimeUtc = it.sunsetTimeUtc,
            temperature = it.temperature,
            temperatureChange24Hour = it.temperatureChange24Hour,
            temperatureDewPoint = it.temperatureDewPoint,
            temperatureFeelsLike = it.temperatureFeelsLike,
            temperatureHeatIndex = it.temperatureHeatIndex,
            temperatureMax24Hour = it.temperatureMax24Hour,
            temperatureMaxSince7Am = it.temperatureMaxSince7Am,
            temperatureMin24Hour = it.temperatureMin24Hour,
            temperatureWindChill = it.temperatureWindChill,
            uvDescription = it.uvDescription,
            uvIndex = it.uvIndex,
            validTimeLocal = it.validTimeLocal.toDateISO8601(),
            validTimeUtc = it.validTimeUtc,
            visibility = it.visibility,
            windDirection = it.windDirection,
            windDirectionCardinal = it.windDirectionCardinal,
            windGust = it.windGust,
            windSpeed = it.windSpeed,
            wxPhraseLong = it.wxPhraseLong,
            wxPhraseMedium = it.wxPhraseMedium,
            wxPhraseShort = it.wxPhraseShort,
        )
    }
}

/**
 * Shared by every converter in this file to parse a local time string. A null string returns null
 * without calling the parser. Otherwise the result of DateParser.parseZonedFromISO is wrapped in
 * DateISO8601, and when the parser returns null this helper returns null too. The mapNotNull
 * callers rely on that null to drop the entry, and the map callers keep it as a null element.
 */
private fun String?.toDateISO8601(): DateISO8601? {
    if (this != null) {
        // The let runs only when parsing produced a value, so DateISO8601 is never built from
        // null.
        return DateParser.parseZonedFromISO(this)?.let {
            DateISO8601(it)
        }
    }
    return null
}

// Flattens each day into its day and night parts, in that order.
private fun List<FifteenDayDailyForecast.Day>.toFlatDaypartItem(): DayPartItem {
    // flatMap adds two entries for every day even when day or night is null. The result therefore
    // always has twice as many entries as the days list, and the positions stay fixed. For 3 days
    // the order is day0.day, day0.night, day1.day, day1.night, day2.day, day2.night, so index 3 is
    // the night part of the second day.
    val dayparts = flatMap {
        listOf(it.day, it.night)
    }

    // Every field uses map with a safe call, so a missing day or night part gives a null in each
    // list instead of removing the entry. All fields therefore share the 2n length and can be
    // indexed together. qpf and qpfSnow are converted to Float, matching the per-day qpf lists in
    // the daily converter.
    return DayPartItem(
        cloudCover = dayparts.map { it?.cloudCover }.toPersistentList(),
        dayOrNight = dayparts.map { it?.dayOrNight }.toPersistentList(),
        daypartName = dayparts.map { it?.daypartName }.toPersistentList(),
        iconCode = dayparts.map { it?.iconCode }.toPersistentList(),
        iconCodeExtend = dayparts.map { it?.iconCodeExtend }.toPersistentList(),
        narrative = dayparts.map { it?.narrative }.toPersistentList(),
        precipChance = dayparts.map { it?.precipChance }.toPersistentList(),
        precipType = dayparts.map { it?.precipType }.toPersistentList(),
        qpf = dayparts.map { it?.qpf?.toFloat() }.toPersistentList(),
        qpfSnow = dayparts.map { it?.qpfSnow?.toFloat() }.toPersistentList(),
        qualifierPhrase = dayparts.map { it?.qualifierPhrase }.toPersistentList(),
        relativeHumidity = dayparts.map { it?.relativeHumidity }.toPersistentList(),
        snowRange = dayparts.map { it?.snowRange }.toPersistentList(),
        temperature = dayparts.map { it?.temperature }.toPersistentList(),
        temperatureHeatIndex = dayparts.map { it?.temperatureHeatIndex }.toPersistentList(),
        temperatureWindChill = dayparts.map { it?.temperatureWindChill }.toPersistentList(),
        temperatureFeelsLike = dayparts.map { it?.temperatureFeelsLike }.toPersistentList(),
        thunderCategory = dayparts.map { it?.thunderCategory }.toPersistentList(),
        thunderIndex = dayparts.map { it?.thunderIndex }.toPersistentList(),
        uvDescription = dayparts.map { it?.uvDescription }.toPersistentList(),
        uvIndex = dayparts.map { it?.uvIndex }.toPersistentList(),
        windDirection = dayparts.map { it?.windDirection }.toPersistentList(),
        windDirectionCardinal = dayparts.map { it?.windDirectionCardinal }.toPersistentList(),
        windPhrase = dayparts.map { it?.windPhrase }.toPersistentList(),
        windSpeed = dayparts.map { it?.windSpeed }.toPersistentList(),
        wxPhraseLong = dayparts.map { it?.wxPhraseLong }.toPersistentList(),
        wxPhraseShort = dayparts.map { it?.wxPhraseShort }.toPersistentList(),
    )
}
