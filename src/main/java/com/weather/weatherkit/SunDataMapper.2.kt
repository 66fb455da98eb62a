/*
 * Converts decoded weather responses, whose records arrive as parallel arrays or per-day blocks,
 * into the client models, reading each record by one shared index across every array. Element
 * reads go through getOrNull, so a short array gives null for that field instead of throwing. The
 * timeline builder returns a WeatherResult and reports a Validation error only for gaps in the
 * today block. The daily builder drops a whole day when a required field is missing and gives it
 * two daypart slots per day index. The two length checks pass their array lists to
 * firstLengthMismatch with the expected size, naming the first array that disagrees.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.CognitiveHealthConditionDto
import com.weather.weatherkit.data.DailyForecastDto
import com.weather.weatherkit.data.DrySkinIndexDto
import com.weather.weatherkit.data.SiteBasedObservationsDto
import com.weather.weatherkit.data.TimelineDailySummaryDto
import com.weather.weatherkit.data.TimelineDto
import com.weather.weatherkit.data.TimelineYesterdaySummaryDto
import com.weather.weatherkit.data.client.CognitiveHealthForecast
import com.weather.weatherkit.data.client.CurrentConditions
import com.weather.weatherkit.data.client.DailyForecast
import com.weather.weatherkit.data.client.DrySkinIndex
import com.weather.weatherkit.data.client.Timeline
import kotlin.time.Instant
import kotlinx.serialization.json.Json

/**
 * DTO → client-model mappers for the time-series wire responses ([com.weather.weatherkit.data.DailyForecastDto],
 * [com.weather.weatherkit.data.TimelineDto], [com.weather.weatherkit.data.SiteBasedObservationsDto],
 * [com.weather.weatherkit.data.CognitiveHealthConditionDto],
 * [com.weather.weatherkit.data.DrySkinIndexDto]) → the public `com.weather.weatherkit.data.client.*` models.
 *
 * Stateless — every function takes exactly the values it needs.
 */
internal object SunDataMapper {
    // --- series-format mappers: build one client `Day`/`Hour` per index from parallel DTO arrays --------------------

    /**
     * Builds a structured [Timeline] from the raw `forecastTimeline` response: partitions `days[]` into the
     * `dayOffset = −1` yesterday summary, the `dayOffset = 0` today block, and the future days (`dayOffset ≥ 1`).
     *
     * [json] is used to decode the JSON summary blobs into their typed DTOs.
     */
    private fun buildTimeline(
        json: Json,
        dto: TimelineDto,
    ): WeatherResult<Timeline> {
        // firstOrNull takes the first block with dayOffset 0, so any later duplicates are ignored.
        // A response with no such block fails before any decoding, since yesterday and the future
        // days are never returned without today.
        val todayBlock =
            dto.days.firstOrNull { it.dayOffset == 0 }
                ?: return WeatherResult.Error(WeatherError.Validation("days", "no entry with dayOffset 0"))
        // The checks run in order (current, summary, hourly), so the error names only the first
        // missing field. For example, a today block lacking both summary and hourly reports
        // "summary".
        val current =
            todayBlock.current
                ?: return WeatherResult.Error(WeatherError.Validation("current", "required field is null"))
        // Here summary is still a raw JSON element; it is decoded into TimelineDailySummaryDto
        // only when Today is built below.
        val summary =
            todayBlock.summary
                ?: return WeatherResult.Error(WeatherError.Validation("summary", "required field is null"))
        // This early return also skips the yesterday and future-day decoding below, so no partial
        // Timeline is built.
        val hourly =
            todayBlock.hourly
                ?: return WeatherResult.Error(WeatherError.Validation("hourly", "required field is null"))
        // Yesterday is optional: a missing dayOffset −1 block or a null summary leaves it null,
        // and listOfNotNull drops it later. A summary that does not fit
        // TimelineYesterdaySummaryDto makes decodeFromJsonElement throw, and the exception leaves
        // this function rather than becoming a WeatherResult.Error.
        val yesterday =
            dto.days.firstOrNull { it.dayOffset == -1 }?.summary?.let { obj ->
                Timeline.Yesterday(
                    summary = json.decodeFromJsonElement(TimelineYesterdaySummaryDto.serializer(), obj).toClient(),
                )
            }
        // Offsets below −1 match no branch and are never used. sortedBy is stable, so two blocks
        // with the same offset keep their response order. Offsets 3, 1, 2 come out as 1, 2, 3.
        val futureDays =
            dto.days
                .filter { it.dayOffset >= 1 }
                .sortedBy { it.dayOffset }
                .mapNotNull { d ->
                    val sum = d.summary ?: return@mapNotNull null
                    // A future day missing its summary or its hourly list is silently dropped,
                    // unlike today, where the same gap is an error. The remaining offsets may then
                    // skip a number, such as 1 and 3.
                    val hr = d.hourly ?: return@mapNotNull null
                    // The future days use the same daily summary DTO as today, but not the
                    // yesterday summary DTO. Each hourly entry is converted on its own.
                    Timeline.FutureDay(
                        dayOffset = d.dayOffset,
                        summary = json.decodeFromJsonElement(TimelineDailySummaryDto.serializer(), sum).toClient(),
                        hourly = hr.map { it.toClient() },
                    )
                }
        // Today is built after the future days, so its summary is decoded last. A decoding failure
        // in an earlier block throws before this point.
        val today =
            Timeline.Today(
                current = current.toClient(),
                summary = json.decodeFromJsonElement(TimelineDailySummaryDto.serializer(), summary).toClient(),
                hourly = hourly.map { it.toClient() },
            )
        // The list order is always yesterday (if present), then today, then the future days in
        // ascending offset. With yesterday absent and future offsets 1 and 2, the list is [Today,
        // FutureDay(1), FutureDay(2)].
        return WeatherResult.Success(Timeline(listOfNotNull(yesterday, today) + futureDays))
    }

    /** Maps the parallel cognitive-health arrays into one client [CognitiveHealthForecast.Day] per index. */
    private fun cognitiveHealthDays(dto: CognitiveHealthConditionDto): List<CognitiveHealthForecast.Day> =
        dto.validTimeUtc.indices.map { i ->
            CognitiveHealthForecast.Day(
                validTimeUtc = dto.validTimeUtc.getOrNull(i) ?: 0L,
                expirationTimeUtc = dto.expirationTimeUtc.getOrNull(i),
                riskLevel = dto.riskLevel.getOrNull(i),
            )
        }

    /** Maps one current observation into the typed [CurrentConditions]. */
    private fun currentConditionsFrom(
        observation: SiteBasedObservationsDto.ObservationDto,
        obsId: String,
        obsName: String,
        temperature: Int,
        observationTime: Instant,
        expirationTime: Instant,
    ): CurrentConditions =
        CurrentConditions(
            obsId = obsId,
            obsName = obsName,
            observationTime = observationTime,
            expirationTime = expirationTime,
            dayIndicator = observation.dayIndicator,
            // General block.
            temperature = temperature,
            dewPoint = observation.dewPoint,
            feelsLike = observation.feelsLike,
            heatIndex = observation.heatIndex,
            windChill = observation.windChill,
            maxTemperature = observation.maxTemp,
            minTemperature = observation.minTemp,
            relativeHumidity = observation.relativeHumidity,
            pressure = observation.pressure,
            pressureDescription = observation.pressureDescription,
            pressureTrend = observation.pressureTrend,
            visibility = observation.visibility,
            cloudCoverCode = observation.cloudCoverCode,
            // Wind.
            windDirection = observation.windDirection,
            windDirectionCardinal = observation.windDirectionCardinal,
            windSpeed = observation.windSpeed,
            windGust = observation.windGust,
            // Precipitation (gage).
            precipHourly = observation.precipHourly,
            precipTotal = observation.precipTotal,
            snowHourly = observation.snowHourly,
            // UV.
            uvIndex = observation.uvIndex,
            uvDescription = observation.uvDescription,
            // Weather-type / icon.
            wxIcon = observation.wxIcon,
            iconCodeExtend = observation.iconCodeExtend,
            wxPhrase = observation.wxPhrase,
            bluntPhrase = observation.bluntPhrase,
            tersePhrase = observation.tersePhrase,
            qualifierCode = observation.qualifierCode,
            qualifierSeverity = observation.qualifierSeverity,
            // Water-quality / waves-and-swell.
            waterTemp = observation.waterTemp,
            primaryWavePeriod = observation.primaryWavePeriod,
            primaryWaveHeight = observation.primaryWaveHeight,
            primarySwellPeriod = observation.primarySwellPeriod,
            primarySwellHeight = observation.primarySwellHeight,
            primarySwellDirection = observation.primarySwellDirection,
            secondarySwellPeriod = observation.secondarySwellPeriod,
            secondarySwellHeight = observation.secondarySwellHeight,
            secondarySwellDirection = observation.secondarySwellDirection,
        )

    /**
     * Returns the name of the first auxiliary daily array whose length differs from `validTimeUtc`, or `null` if all
     * match.
     */
    private fun dailyForecastLengthMismatch(dto: DailyForecastDto): String? =
        firstLengthMismatch(
            dto.validTimeUtc.size,
            listOf(
                "dayOfWeek" to dto.dayOfWeek,
                "expirationTimeUtc" to dto.expirationTimeUtc,
                "temperatureMax" to dto.temperatureMax,
                "temperatureMin" to dto.temperatureMin,
                "calendarDayTemperatureMax" to dto.calendarDayTemperatureMax,
                "calendarDayTemperatureMin" to dto.calendarDayTemperatureMin,
                "narrative" to dto.narrative,
                "sunriseTimeUtc" to dto.sunriseTimeUtc,
                "sunsetTimeUtc" to dto.sunsetTimeUtc,
                "moonPhase" to dto.moonPhase,
                "moonPhaseCode" to dto.moonPhaseCode,
                "moonPhaseDay" to dto.moonPhaseDay,
                "moonriseTimeUtc" to dto.moonriseTimeUtc,
                "moonsetTimeUtc" to dto.moonsetTimeUtc,
                "qpf" to dto.qpf,
                "qpfIce" to dto.qpfIce,
                "qpfRain" to dto.qpfRain,
                "qpfSnow" to dto.qpfSnow,
            ),
        )

    /** Builds the [DailyForecast.Day] at running index [index], pulling its 0–2 optional [DailyForecast.Daypart]s from [daypart]. */
    private fun dayAt(
        dto: DailyForecastDto,
        daypart: DailyForecastDto.DaypartDto?,
        index: Int,
    ): DailyForecast.Day? {
        // Required fields — skip an index missing any of them.
        val validTime = dto.validTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) } ?: return null
        // The UTC fields are whole epoch seconds turned into Instant. The local-time fields are
        // passed through untouched.
        val expiration = dto.expirationTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) } ?: return null
        val dayOfWeek = dto.dayOfWeek.getOrNull(index) ?: return null
        // temperatureMin is required, but temperatureMax is read as optional further down. A null
        // maximum therefore keeps the day, while a null minimum drops it.
        val tempMin = dto.temperatureMin.getOrNull(index) ?: return null
        val narrative = dto.narrative.getOrNull(index) ?: return null
        val moonPhase = dto.moonPhase.getOrNull(index) ?: return null
        val moonPhaseCode = dto.moonPhaseCode.getOrNull(index) ?: return null
        val moonPhaseDay = dto.moonPhaseDay.getOrNull(index) ?: return null
        // Of the precipitation amounts, qpf, qpfRain and qpfSnow are required, while qpfIce stays
        // optional. A null at this index in any of the three returns null for the whole day.
        val qpf = dto.qpf.getOrNull(index) ?: return null
        val qpfRain = dto.qpfRain.getOrNull(index) ?: return null
        val qpfSnow = dto.qpfSnow.getOrNull(index) ?: return null
        // Daypart series run at twice the day rate: day i uses positions 2i and 2i+1. For day 3
        // these are 6 and 7.
        val dayParts =
            daypart?.let {
                // listOfNotNull keeps only the slots daypartAt could build. If dayOrNight has 7
                // entries, day 3 gets position 6 only and one Daypart, and a day past that gets
                // none. With no daypart object at all, every day gets an empty list.
                listOfNotNull(
                    daypartAt(it, index * 2),
                    daypartAt(it, index * 2 + 1),
                )
            } ?: emptyList()
        // Only the fields checked above are non-null here. Every other field may be null when its
        // array is short or holds null at this index.
        return DailyForecast.Day(
            validTimeUtc = validTime,
            validTimeLocal = dto.validTimeLocal.getOrNull(index),
            dayOfWeek = dayOfWeek,
            expirationTimeUtc = expiration,
            temperatureMax = dto.temperatureMax.getOrNull(index),
            temperatureMin = tempMin,
            calendarDayTemperatureMax = dto.calendarDayTemperatureMax.getOrNull(index),
            calendarDayTemperatureMin = dto.calendarDayTemperatureMin.getOrNull(index),
            narrative = narrative,
            sunriseTimeUtc = dto.sunriseTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
            sunriseTimeLocal = dto.sunriseTimeLocal.getOrNull(index),
            sunsetTimeUtc = dto.sunsetTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
            sunsetTimeLocal = dto.sunsetTimeLocal.getOrNull(index),
            moonPhase = moonPhase,
            moonPhaseCode = moonPhaseCode,
            moonPhaseDay = moonPhaseDay,
            moonriseTimeUtc = dto.moonriseTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
            moonriseTimeLocal = dto.moonriseTimeLocal.getOrNull(index),
            moonsetTimeUtc = dto.moonsetTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
            moonsetTimeLocal = dto.moonsetTimeLocal.getOrNull(index),
            qpf = qpf,
            qpfIce = dto.qpfIce.getOrNull(index),
            qpfRain = qpfRain,
            qpfSnow = qpfSnow,
            dayParts = dayParts,
        )
    }

    /**
     * Builds the [DailyForecast.Daypart] for one daypart series (`dto`) at parallel position [index], or `null` when
     * [index] lies past the end of `dayOrNight`.
     */
    private fun daypartAt(
        dto: DailyForecastDto.DaypartDto,
        index: Int,
    ): DailyForecast.Daypart? {
        // Only the length of dayOrNight decides whether a slot exists. A shorter companion array
        // then just leaves its field null. A dayOrNight entry that is itself null still yields a
        // Daypart, since only the size is tested.
        if (index >= dto.dayOrNight.size) return null
        // Every daypart field is nullable, so a slot inside the bounds becomes a Daypart even if
        // every value in it is null.
        return DailyForecast.Daypart(
            dayOrNight = dto.dayOrNight.getOrNull(index),
            daypartName = dto.daypartName.getOrNull(index),
            cloudCover = dto.cloudCover.getOrNull(index),
            iconCode = dto.iconCode.getOrNull(index),
            iconCodeExtend = dto.iconCodeExtend.getOrNull(index),
            narrative = dto.narrative.getOrNull(index),
            precipChance = dto.precipChance.getOrNull(index),
            precipType = dto.precipType.getOrNull(index),
            qpf = dto.qpf.getOrNull(index),
            qpfIce = dto.qpfIce.getOrNull(index),
            qpfRain = dto.qpfRain.getOrNull(index),
            qpfSnow = dto.qpfSnow.getOrNull(index),
            qualifierPhrase = dto.qualifierPhrase.getOrNull(index),
            relativeHumidity = dto.relativeHumidity.getOrNull(index),
            snowRange = dto.snowRange.getOrNull(index),
            temperature = dto.temperature.getOrNull(index),
            temperatureHeatIndex = dto.temperatureHeatIndex.getOrNull(index),
            temperatureWindChill = dto.temperatureWindChill.getOrNull(index),
            thunderCategory = dto.thunderCategory.getOrNull(index),
            thunderIndex = dto.thunderIndex.getOrNull(index),
            uvDescription = dto.uvDescription.getOrNull(index),
            uvIndex = dto.uvIndex.getOrNull(index),
            windDirection = dto.windDirection.getOrNull(index),
            windDirectionCardinal = dto.windDirectionCardinal.getOrNull(index),
            windPhrase = dto.windPhrase.getOrNull(index),
            windSpeed = dto.windSpeed.getOrNull(index),
            wxPhraseLong = dto.wxPhraseLong.getOrNull(index),
            wxPhraseShort = dto.wxPhraseShort.getOrNull(index),
        )
    }

    /**
     * Returns the name of the first daypart series whose length differs from `dayOrNight`, or `null` if they
     * all match.
     */
    private fun daypartLengthMismatch(daypart: DailyForecastDto.DaypartDto): String? =
        firstLengthMismatch(
            daypart.dayOrNight.size,
            listOf(
                "daypartName" to daypart.daypartName,
                "cloudCover" to daypart.cloudCover,
                "iconCode" to daypart.iconCode,
                "iconCodeExtend" to daypart.iconCodeExtend,
                "narrative" to daypart.narrative,
                "precipChance" to daypart.precipChance,
                "precipType" to daypart.precipType,
                "qpf" to daypart.qpf,
                "qpfIce" to daypart.qpfIce,
                "qpfRain" to daypart.qpfRain,
                "qpfSnow" to daypart.qpfSnow,
                "qualifierPhrase" to daypart.qualifierPhrase,
                "relativeHumidity" to daypart.relativeHumidity,
                "snowRange" to daypart.snowRange,
                "temperature" to daypart.temperature,
                "temperatureHeatIndex" to daypart.temperatureHeatIndex,
                "temperatureWindChill" to daypart.temperatureWindChill,
                "thunderCategory" to daypart.thunderCategory,
                "thunderIndex" to daypart.thunderIndex,
                "uvDescription" to daypart.uvDescription,
                "uvIndex" to daypart.uvIndex,
                "windDirection" to daypart.windDirection,
                "windDirectionCardinal" to daypart.windDirectionCardinal,
                "windPhrase" to daypart.windPhrase,
                "windSpeed" to daypart.windSpeed,
                "wxPhraseLong" to daypart.wxPhraseLong,
                "wxPhraseShort" to daypart.wxPhraseShort,
            ),
        )

    /** Builds the client [DrySkinIndex.Period] at [index] of the parallel 12-hour dry-skin arrays, or `null` without a `fcstValid` there. */
    private fun drySkinPeriodAt(
        forecast: DrySkinIndexDto.Forecast12HourDto,
        index: Int,
    ): DrySkinIndex.Period? {
        // fcstValid is the one required value: a missing or null entry drops the period. The other
        // six arrays may be shorter and only null out their own fields.
        val fcstValid = forecast.fcstValid.getOrNull(index) ?: return null
        // The wire array dayInd is mapped to the client field dayOrNight. The other fields keep
        // their wire names.
        return DrySkinIndex.Period(
            fcstValid = fcstValid,
            fcstValidLocal = forecast.fcstValidLocal.getOrNull(index),
            dayOrNight = forecast.dayInd.getOrNull(index),
            num = forecast.num.getOrNull(index),
            daypartName = forecast.daypartName.getOrNull(index),
            drySkinIndex = forecast.drySkinIndex.getOrNull(index),
            drySkinCategory = forecast.drySkinCategory.getOrNull(index),
        )
    }

}
