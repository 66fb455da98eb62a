/*
 * Converts a nullable daily-forecast view data into a FifteenDayDailyForecast with one Day per
 * dayOfWeek entry. Per-day fields are read at the same index i from the response's parallel lists.
 * Day and night dayparts are found by walking the first daypart's dayOrNight labels with a cursor
 * that carries over from one day to the next. The function returns null when the receiver or
 * dayOfWeek is null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import java.time.format.DateTimeFormatter

fun DailyForecastViewData?.toFifteenDayForecast(): FifteenDayDailyForecast? {
    val response = this?.response ?: return null
    // Only the first daypart entry is used, and any further entries are ignored.
    val dayParts = response.daypart?.getOrNull(0)
    val dayOfWeek = response.dayOfWeek ?: return null
    // dayOfWeek alone sets the number of days. Shorter per-day lists give null fields through
    // getOrNull, and extra entries in longer lists are dropped.
    val daysCount = dayOfWeek.size

    // With no daypart data the labels are empty, so every day gets null day and night dayparts.
    val daypartLabels = dayParts?.dayOrNight ?: emptyList()

    // Returns the first index at or after from that holds "D" or "N", skipping any other label
    // such as null. It returns daypartLabels.size when none remains. Example: labels [null, "N",
    // "D"] searched from 0 give 1.
    fun indexOfNextDaypartLabel(from: Int): Int {
        var i = from
        while (i < daypartLabels.size && daypartLabels[i] != "D" && daypartLabels[i] != "N") {
            i++
        }
        return i
    }

    // Returns null only when index is past the end of all four of dayOrNight, iconCode,
    // temperature and windSpeed. If any of them reaches index, a Daypart is built and fields from
    // shorter lists are null.
    fun toDaypart(dayPart: DayPartItem, index: Int): FifteenDayDailyForecast.Daypart? {
        if (listOf(
                dayPart.dayOrNight,
                dayPart.iconCode,
                dayPart.temperature,
                dayPart.windSpeed
            ).none { it.size > index }
        ) {
            return null
        }
        return FifteenDayDailyForecast.Daypart(
            dayOrNight = dayPart.dayOrNight.getOrNull(index),
            daypartName = dayPart.daypartName.getOrNull(index),
            cloudCover = dayPart.cloudCover.getOrNull(index),
            iconCode = dayPart.iconCode.getOrNull(index),
            iconCodeExtend = dayPart.iconCodeExtend.getOrNull(index),
            narrative = dayPart.narrative.getOrNull(index),
            precipChance = dayPart.precipChance.getOrNull(index),
            precipType = dayPart.precipType.getOrNull(index),
            qpf = dayPart.qpf.getOrNull(index)?.toDouble(),
            null,
            null,
            qpfSnow = dayPart.qpfSnow.getOrNull(index)?.toDouble(),
            qualifierPhrase = dayPart.qualifierPhrase.getOrNull(index),
            relativeHumidity = dayPart.relativeHumidity.getOrNull(index),
            snowRange = dayPart.snowRange.getOrNull(index),
            temperature = dayPart.temperature.getOrNull(index),
            temperatureHeatIndex = dayPart.temperatureHeatIndex.getOrNull(index),
            temperatureWindChill = dayPart.temperatureWindChill.getOrNull(index),
            temperatureFeelsLike = dayPart.temperatureFeelsLike.getOrNull(index),
            thunderCategory = dayPart.thunderCategory.getOrNull(index),
            thunderIndex = dayPart.thunderIndex.getOrNull(index),
            uvDescription = dayPart.uvDescription.getOrNull(index),
            uvIndex = dayPart.uvIndex.getOrNull(index),
            windDirection = dayPart.windDirection.getOrNull(index),
            windDirectionCardinal = dayPart.windDirectionCardinal.getOrNull(index),
            windPhrase = dayPart.windPhrase.getOrNull(index),
            windSpeed = dayPart.windSpeed.getOrNull(index),
            wxPhraseLong = dayPart.wxPhraseLong.getOrNull(index),
            wxPhraseShort = dayPart.wxPhraseShort.getOrNull(index)
        )
    }

    val days = mutableListOf<FifteenDayDailyForecast.Day>()

    // This cursor into daypartLabels is kept across iterations, so each day reads only the labels
    // left after the previous day's.
    var searchFrom = 0
    for (i in 0 until daysCount) {
        val dayIndex = indexOfNextDaypartLabel(searchFrom)
        // If the next label is "N", this day has no day part, as when the labels begin with a
        // night.
        val hasDay = dayIndex < daypartLabels.size && daypartLabels[dayIndex] == "D"

        val daypart = if (hasDay && dayParts != null) toDaypart(dayParts, dayIndex) else null

        // Without a day part the same index is scanned again, so an "N" found as dayIndex becomes
        // this day's night. Example: for labels [null, "N", "D", "N"], day 0 has no day and its
        // night is at 1, giving searchFrom 2. Day 1 then has its day at 2 and its night at 3.
        var nightSearchFrom = if (hasDay) dayIndex + 1 else dayIndex
        val nightIndex = indexOfNextDaypartLabel(nightSearchFrom)
        val hasNight = nightIndex < daypartLabels.size && daypartLabels[nightIndex] == "N"

        val nightDaypart = if (hasNight && dayParts != null) toDaypart(dayParts, nightIndex) else null

        // Moves past the night, or stays put when the label found is "D" or the end, so a missing
        // night leaves that "D" for the following day.
        searchFrom = if (hasNight) nightIndex + 1 else nightIndex

        val day = FifteenDayDailyForecast.Day(
            dayOfWeek = dayOfWeek.getOrNull(i),
            expirationTimeUtc = response.expirationTimeUtc?.getOrNull(i),
            moonPhase = response.moonPhase?.getOrNull(i),
            moonPhaseCode = response.moonPhaseCode?.getOrNull(i),
            moonPhaseDay = response.moonPhaseDay?.getOrNull(i),
            narrative = response.narrative?.getOrNull(i),
            qpf = response.qpf?.getOrNull(i)?.toDouble(),
            qpfSnow = response.qpfSnow?.getOrNull(i)?.toDouble(),
            temperatureMin = response.temperatureMin?.getOrNull(i),
            validTimeLocal = response.validTimeLocal?.getOrNull(i)?.date?.let {
                // Local times are formatted as ISO offset date-time strings that keep their UTC
                // offset, while the matching UTC fields are copied unchanged.
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
                    it
                )
            },
            validTimeUtc = response.validTimeUtc?.getOrNull(i),
            calendarDayTemperatureMax = response.calendarDayTemperatureMax?.getOrNull(i),
            calendarDayTemperatureMin = response.calendarDayTemperatureMin?.getOrNull(i),
            moonriseTimeLocal = response.moonriseTimeLocal?.getOrNull(i)?.date?.let {
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
                    it
                )
            },
            moonriseTimeUtc = response.moonriseTimeUtc?.getOrNull(i),
            moonsetTimeLocal = response.moonsetTimeLocal?.getOrNull(i)?.date?.let {
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
                    it
                )
            },
            moonsetTimeUtc = response.moonsetTimeUtc?.getOrNull(i),
            null,
            sunriseTimeLocal = response.sunriseTimeLocal?.getOrNull(i)?.date?.let {
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
                    it
                )
            },
            sunriseTimeUtc = response.sunriseTimeUtc?.getOrNull(i),
            sunsetTimeLocal = response.sunsetTimeLocal?.getOrNull(i)?.date?.let {
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
                    it
                )
            },
            sunsetTimeUtc = response.sunsetTimeUtc?.getOrNull(i),
            temperatureMax = response.temperatureMax?.getOrNull(i),
            daypart,
            nightDaypart
        )

        days.add(day)
    }

    // days always has exactly dayOfWeek.size entries.
    return FifteenDayDailyForecast(days)
}
