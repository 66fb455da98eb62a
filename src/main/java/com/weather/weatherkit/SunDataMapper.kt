/*
 * Translates weather transport DTOs into the client models, with no state kept between calls. Most
 * DTOs hold parallel lists, one per field, and the per-index builders read position i from each
 * with getOrNull, so a short list yields null rather than an exception. One anchor value per entry
 * (valid time, record date, day of week) is required, and air quality needs five more; any other
 * missing value becomes null in the model. The mismatch helpers pair field names with their lists
 * and pass them, with an anchor list's size, to firstLengthMismatch.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.AirQualityHourlyForecastDto
import com.weather.weatherkit.data.AirportDelaysDto
import com.weather.weatherkit.data.AlertsHeadlinesDto
import com.weather.weatherkit.data.AlmanacDailyDto
import com.weather.weatherkit.data.AstronomyDto
import com.weather.weatherkit.data.BestTimesDto
import com.weather.weatherkit.data.BreathingIndexDto
import com.weather.weatherkit.data.CognitiveHealthConditionDto
import com.weather.weatherkit.data.DailyForecastDto
import com.weather.weatherkit.data.DrySkinIndexDto
import com.weather.weatherkit.data.FifteenMinuteForecastDto
import com.weather.weatherkit.data.FiveDayPollenIndexDto
import com.weather.weatherkit.data.FluHistoricalDto
import com.weather.weatherkit.data.GlobalAirQualityDto
import com.weather.weatherkit.data.GolfDaypartIndexDto
import com.weather.weatherkit.data.HistoricalDailySummaryDto
import com.weather.weatherkit.data.HistoricalHourlyForecastDto
import com.weather.weatherkit.data.HistoricalPollenAveragesDto
import com.weather.weatherkit.data.HourlyForecastDto
import com.weather.weatherkit.data.IndexMetadataDto
import com.weather.weatherkit.data.InsightDto
import com.weather.weatherkit.data.IntradayForecastDto
import com.weather.weatherkit.data.PollenForecastDailyDto
import com.weather.weatherkit.data.PollenObservationsDto
import com.weather.weatherkit.data.RoutinesSummaryDto
import com.weather.weatherkit.data.SiteBasedObservationsDto
import com.weather.weatherkit.data.StargazingHourlyForecastDto
import com.weather.weatherkit.data.TidesForecastDto
import com.weather.weatherkit.data.TimelineCurrentDto
import com.weather.weatherkit.data.TimelineDailySummaryDto
import com.weather.weatherkit.data.TimelineDto
import com.weather.weatherkit.data.TimelineHourDto
import com.weather.weatherkit.data.TimelineYesterdaySummaryDto
import com.weather.weatherkit.data.UvDaypartIndexDto
import com.weather.weatherkit.data.WhenWillItRainDto
import com.weather.weatherkit.data.client.AirQualityHourlyForecast
import com.weather.weatherkit.data.client.AirportDelays
import com.weather.weatherkit.data.client.AlertDetail
import com.weather.weatherkit.data.client.AlertHeadlinesFull
import com.weather.weatherkit.data.client.Alerts
import com.weather.weatherkit.data.client.AlmanacDaily
import com.weather.weatherkit.data.client.Astronomy
import com.weather.weatherkit.data.client.BestTimes
import com.weather.weatherkit.data.client.BreathingIndex
import com.weather.weatherkit.data.client.CognitiveHealthForecast
import com.weather.weatherkit.data.client.CurrentConditions
import com.weather.weatherkit.data.client.CurrentObservations
import com.weather.weatherkit.data.client.DailyForecast
import com.weather.weatherkit.data.client.DateTime
import com.weather.weatherkit.data.client.DrySkinIndex
import com.weather.weatherkit.data.client.FifteenMinuteForecast
import com.weather.weatherkit.data.client.FiveDayPollenIndex
import com.weather.weatherkit.data.client.FluHistorical
import com.weather.weatherkit.data.client.GlobalAirQuality
import com.weather.weatherkit.data.client.GolfDaypartIndex
import com.weather.weatherkit.data.client.HistoricalDailySummary
import com.weather.weatherkit.data.client.HistoricalHourlyForecast
import com.weather.weatherkit.data.client.HistoricalPollenAverages
import com.weather.weatherkit.data.client.HourlyDrySkinIndex
import com.weather.weatherkit.data.client.HourlyForecast
import com.weather.weatherkit.data.client.HourlyUvIndex
import com.weather.weatherkit.data.client.IndexMetadata
import com.weather.weatherkit.data.client.Insights
import com.weather.weatherkit.data.client.IntradayForecast
import com.weather.weatherkit.data.client.PollenForecastDaily
import com.weather.weatherkit.data.client.PollenForecastHourly
import com.weather.weatherkit.data.client.PollenObservations
import com.weather.weatherkit.data.client.ProbabilisticSnowfallTimespan
import com.weather.weatherkit.data.client.RawSunBody
import com.weather.weatherkit.data.client.RoutinesSummary
import com.weather.weatherkit.data.client.StargazingHourlyForecast
import com.weather.weatherkit.data.client.TidesForecast
import com.weather.weatherkit.data.client.Timeline
import com.weather.weatherkit.data.client.UvIndex
import com.weather.weatherkit.data.client.WhenWillItRain
import com.weather.weatherkit.net.SunQueryEncoding
import kotlin.time.Instant
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Pure DTO translation: transport shapes to the public client models.
 * Entries whose required parallel values are missing are dropped rather
 * than coerced to placeholder values.
 */
internal object SunDataMapper {

  private const val PROBABILISTIC_SPAN_COUNT = 5

  /**
   * These are closed Kotlin ranges, so both ends are members: 0..100 holds 101 values, and 100 in
   * RELATIVE_HUMIDITY_RANGE is true.
   */
  private val RELATIVE_HUMIDITY_RANGE = 0..100
  private val ICON_CODE_RANGE = 0..47
  private val PRESSURE_TENDENCY_CODE_RANGE = 0..4
  /**
   * The lower bound is negative, so -2, -1 and 0 are all members of this 19-value range.
   */
  private val UV_INDEX_RANGE = -2..16
  private val WIND_DIRECTION_RANGE = 0..360

  // --- Air quality hourly forecast ------------------------------------

  private fun airQualityHourAt(dto: AirQualityHourlyForecastDto, index: Int): AirQualityHourlyForecast.Hour? {
    // A missing valid time drops the hour before any other list is read, so an hour is never built
    // without its timestamp.
    val validTime = dto.validTimeGmt.getOrNull(index) ?: return null
    // This step returns null if any one of the five required values is absent at this index, and
    // the hour is then dropped.
    val fields = airQualityHourRequiredFieldsAt(dto, index) ?: return null

    // Pollutants and both messages are optional, unlike the five fields above. The two message
    // fields differ only in the label string given to messageAt.
    return AirQualityHourlyForecast.Hour(
      validTime = validTime,
      airQualityIndex = fields.airQualityIndex,
      airQualityCategory = fields.airQualityCategory,
      airQualityCategoryIndex = fields.airQualityCategoryIndex,
      airQualityCategoryIndexColor = fields.airQualityCategoryIndexColor,
      primaryPollutant = fields.primaryPollutant,
      pollutants = pollutantsAt(dto, index),
      generalMessage = messageAt(dto, "General", index),
      sensitiveGroupMessage = messageAt(dto, "Sensitive Group", index),
    )
  }

  /**
   * The five reads run in order and stop at the first null. For example, if validTimeGmt has 3
   * entries but airQualityCategory has only 2, index 2 passes the AQI read, returns null here, and
   * only hours 0 and 1 survive. The values are bundled in AirQualityHourRequiredFields so the
   * caller can fill the model without repeating the lookups.
   */
  private fun airQualityHourRequiredFieldsAt(dto: AirQualityHourlyForecastDto, index: Int): AirQualityHourRequiredFields? {
    // Contract-required parallel fields: an absent value drops the entry
    // rather than fabricating a zeroed AQI/category.
    val aqi = dto.airQualityIndex.getOrNull(index) ?: return null
    val category = dto.airQualityCategory.getOrNull(index) ?: return null
    val categoryIndex = dto.airQualityCategoryIndex.getOrNull(index) ?: return null
    val categoryColor = dto.airQualityCategoryIndexColor.getOrNull(index) ?: return null
    // primaryPollutant is required here, while the detailed pollutant list from pollutantsAt is
    // not.
    val primaryPollutant = dto.primaryPollutant.getOrNull(index) ?: return null
    return AirQualityHourRequiredFields(aqi, category, categoryIndex, categoryColor, primaryPollutant)
  }

  /**
   * Compares the five required air-quality lists against the size of validTimeGmt and returns
   * whatever nullable String firstLengthMismatch produces for that set.
   */
  private fun airQualityHourlyForecastLengthMismatch(dto: AirQualityHourlyForecastDto): String? =
    firstLengthMismatch(
      anchorSize = dto.validTimeGmt.size,
      fields = buildList {
        // The name strings in these pairs match the DTO property names, so a reported field can be
        // found directly in the DTO.
        add("airQualityIndex" to dto.airQualityIndex)
        add("airQualityCategory" to dto.airQualityCategory)
        add("airQualityCategoryIndex" to dto.airQualityCategoryIndex)
        add("airQualityCategoryIndexColor" to dto.airQualityCategoryIndexColor)
        add("primaryPollutant" to dto.primaryPollutant)
      },
    )

  // --- Airport delays -------------------------------------------------

  private fun airportDelaysFrom(dto: AirportDelaysDto): AirportDelays =
    AirportDelays(
      dto.icaoCode,
      dto.delayCategory,
      dto.delayColor,
      dto.delaySeconds,
      dto.delayReasons.map { reason ->
        AirportDelays.Reason(reason.category, reason.color, reason.seconds, reason.description)
      },
      dto.totalArrivalDisruptions?.let { AirportDelays.Disruptions(it.delays, it.cancellations, it.total) },
      dto.totalDepartureDisruptions?.let { AirportDelays.Disruptions(it.delays, it.cancellations, it.total) },
    )

  // --- Alerts ---------------------------------------------------------

  private fun alertFrom(alert: AlertsHeadlinesDto.AlertDto): Alerts.Alert =
    Alerts.Alert(
      alert.detailKey ?: "",
      alert.identifier ?: "",
      alert.messageType ?: "",
      alert.messageTypeCode ?: 0,
      alert.productIdentifier ?: "",
      alert.phenomena ?: "",
      alert.significance ?: "",
      alert.eventTrackingNumber ?: "",
      alert.headlineText ?: "",
      alert.eventDescription ?: "",
      alert.summaryHeadline ?: "",
      alert.officeCode ?: "",
      alert.officeName,
      alert.officeAdminDistrict,
      alert.officeAdminDistrictCode,
      alert.officeCountryCode,
      alert.source ?: "",
      alert.sourceColorName,
      alert.disclaimer,
      alert.severity?.let { parseSeverity(it) },
      alert.urgency ?: "",
      alert.urgencyCode ?: 0,
      alert.certainty ?: "",
      alert.certaintyCode ?: 0,
      alert.categories.mapNotNull { it.category },
      alert.responseTypes.mapNotNull { it.responseType },
      alert.displayRank ?: Int.MAX_VALUE,
      // An unparseable issue time falls back to the epoch.
      parseIsoOrNull(alert.issueTimeLocal) ?: Instant.fromEpochSeconds(0L),
      alert.issueTimeLocalTimeZone,
      parseIsoOrNull(alert.effectiveTimeLocal),
      alert.effectiveTimeLocalTimeZone,
      parseIsoOrNull(alert.onsetTimeLocal),
      alert.onsetTimeLocalTimeZone,
      Instant.fromEpochSeconds(alert.expireTimeUTC ?: 0L),
      alert.expireTimeLocalTimeZone,
      alert.endTimeUTC?.let { Instant.fromEpochSeconds(it) },
      alert.endTimeLocalTimeZone,
      Instant.fromEpochSeconds(alert.processTimeUTC ?: 0L),
      alert.areaId ?: "",
      alert.areaName ?: "",
      alert.areaTypeCode ?: "",
      alert.adminDistrict,
      alert.adminDistrictCode,
      alert.countryCode ?: "",
      alert.countryName ?: "",
      alert.ianaTimeZone,
      alert.latitude,
      alert.longitude,
    )

  // --- Almanac --------------------------------------------------------

  private fun almanacDayAt(dto: AlmanacDailyDto, index: Int): AlmanacDaily.Day? {
    // Only the record date is mandatory. If almanacRecordDate has 7 entries and stationName has 5,
    // days 5 and 6 are still kept, with a null station name.
    val recordDate = dto.almanacRecordDate.getOrNull(index) ?: return null
    // The arguments are positional, so their order must follow the AlmanacDaily.Day constructor
    // exactly. Swapping two lists of the same type would still compile.
    return AlmanacDaily.Day(
      recordDate,
      dto.almanacInterval.getOrNull(index),
      dto.almanacRecordPeriod.getOrNull(index),
      dto.almanacRecordYearMax.getOrNull(index),
      dto.almanacRecordYearMin.getOrNull(index),
      dto.precipitationAverage.getOrNull(index),
      dto.snowAccumulationAverage.getOrNull(index),
      dto.stationId.getOrNull(index),
      dto.stationName.getOrNull(index),
      dto.temperatureAverageMax.getOrNull(index),
      dto.temperatureAverageMin.getOrNull(index),
      dto.temperatureMean.getOrNull(index),
      dto.temperatureRecordMax.getOrNull(index),
      dto.temperatureRecordMin.getOrNull(index),
    )
  }

  // --- Astronomy ------------------------------------------------------

  private fun astronomyDayAt(dto: AstronomyDto, index: Int): Astronomy.Day? {
    // dayOfWeek anchors each day, and a missing value at this index drops the whole entry.
    val dayOfWeek = dto.dayOfWeek.getOrNull(index) ?: return null
    // Each UTC field holds epoch seconds and becomes an Instant, so 3600 maps to one hour past the
    // epoch. Local-time values pass through unchanged, and an absent one stays null rather than
    // being set to the epoch. The arguments are positional and must follow the constructor order.
    return Astronomy.Day(
      dayOfWeek,
      dto.sunriseTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.sunriseTimeLocal.getOrNull(index),
      dto.sunsetTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.sunsetTimeLocal.getOrNull(index),
      dto.civilDawnTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.civilDawnTimeLocal.getOrNull(index),
      dto.civilDuskTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.civilDuskTimeLocal.getOrNull(index),
      dto.nauticalDawnTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.nauticalDawnTimeLocal.getOrNull(index),
      dto.nauticalDuskTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.nauticalDuskTimeLocal.getOrNull(index),
      dto.astronomicalDawnTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.astronomicalDuskTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.zenithTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.zenithTimeLocal.getOrNull(index),
      dto.moonriseTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.moonriseTimeLocal.getOrNull(index),
      dto.moonsetTimeUTC.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
      dto.moonsetTimeLocal.getOrNull(index),
      dto.moonRiseIconCode.getOrNull(index),
      dto.moonSetIconCode.getOrNull(index),
      dto.lunarAge.getOrNull(index),
      dto.lunarPhaseCode.getOrNull(index),
      dto.lunarPhaseDescription.getOrNull(index),
      dto.moonIllumination.getOrNull(index),
    )
  }

  /**
   * Uses the length of sunriseTimeUTC as the reference size. Only the lists added below are
   * compared against it.
   */
  private fun astronomyLengthMismatch(dto: AstronomyDto): String? =
    firstLengthMismatch(
      anchorSize = dto.sunriseTimeUTC.size,
      fields = buildList {
        // The entries are in alphabetical order by name, and each pair's name matches its DTO
        // property.
        add("astronomicalDawnTimeUTC" to dto.astronomicalDawnTimeUTC)
        add("astronomicalDuskTimeUTC" to dto.astronomicalDuskTimeUTC)
        add("civilDawnTimeUTC" to dto.civilDawnTimeUTC)
        add("civilDuskTimeUTC" to dto.civilDuskTimeUTC)
        add("dayOfWeek" to dto.dayOfWeek)
        add("lunarAge" to dto.lunarAge)
        add("lunarPhaseCode" to dto.lunarPhaseCode)
        add("lunarPhaseDescription" to dto.lunarPhaseDescription)
        add("moonIllumination" to dto.moonIllumination)
        add("moonRiseIconCode" to dto.moonRiseIconCode)
        add("moonSetIconCode" to dto.moonSetIconCode)
        add("moonriseTimeUTC" to dto.moonriseTimeUTC)
        add("moonsetTimeUTC" to dto.moonsetTimeUTC)
        add("nauticalDawnTimeUTC" to dto.nauticalDawnTimeUTC)
        add("nauticalDuskTimeUTC" to dto.nauticalDuskTimeUTC)
        add("sunsetTimeUTC" to dto.sunsetTimeUTC)
        add("zenithTimeUTC" to dto.zenithTimeUTC)
      },
    )

  // --- Breathing index ------------------------------------------------

  private fun breathingPeriodAt(forecast: BreathingIndexDto.Forecast12HourDto, index: Int): BreathingIndex.Period? {
    // fcstValid is the one required value for a 12-hour period. The other six lists may be shorter
    // and yield nulls.
    val validTime = forecast.fcstValid.getOrNull(index) ?: return null
    // Arguments are positional, in the order the BreathingIndex.Period constructor declares them.
    // Each one is read at the same index, so a period keeps values from a single column position.
    return BreathingIndex.Period(
      validTime,
      forecast.fcstValidLocal.getOrNull(index),
      forecast.dayInd.getOrNull(index),
      forecast.num.getOrNull(index),
      forecast.daypartName.getOrNull(index),
      forecast.breathingIndex.getOrNull(index),
      forecast.breathingCategory.getOrNull(index),
    )
  }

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

    /** Maps the parallel cognitive-health arrays into one client [CognitiveHealthForecast.Day] per index with a valid time. */
    private fun cognitiveHealthDays(dto: CognitiveHealthConditionDto): List<CognitiveHealthForecast.Day> =
        dto.validTimeUtc.indices.mapNotNull { i ->
            CognitiveHealthForecast.Day(
                validTimeUtc = dto.validTimeUtc.getOrNull(i) ?: return@mapNotNull null,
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
            temperatureFeelsLike = observation.feelsLike,
            heatIndex = observation.heatIndex,
            windChill = observation.windChill,
            maxTemp = observation.maxTemp,
            minTemp = observation.minTemp,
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
            iconCode = observation.wxIcon,
            iconCodeExtend = observation.iconCodeExtend,
            wxPhraseLong = observation.wxPhrase,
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
            validTime = validTime,
            validTimeLocal = dto.validTimeLocal.getOrNull(index),
            dayOfWeek = dayOfWeek,
            expirationTime = expiration,
            temperatureMax = dto.temperatureMax.getOrNull(index),
            temperatureMin = tempMin,
            calendarDayTemperatureMax = dto.calendarDayTemperatureMax.getOrNull(index),
            calendarDayTemperatureMin = dto.calendarDayTemperatureMin.getOrNull(index),
            narrative = narrative,
            sunriseTime = dto.sunriseTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
            sunriseTimeLocal = dto.sunriseTimeLocal.getOrNull(index),
            sunsetTime = dto.sunsetTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
            sunsetTimeLocal = dto.sunsetTimeLocal.getOrNull(index),
            moonPhase = moonPhase,
            moonPhaseCode = moonPhaseCode,
            moonPhaseDay = moonPhaseDay,
            moonriseTime = dto.moonriseTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
            moonriseTimeLocal = dto.moonriseTimeLocal.getOrNull(index),
            moonsetTime = dto.moonsetTimeUtc.getOrNull(index)?.let { Instant.fromEpochSeconds(it) },
            moonsetTimeLocal = dto.moonsetTimeLocal.getOrNull(index),
            qpf = qpf,
            qpfIce = dto.qpfIce.getOrNull(index),
            qpfRain = qpfRain,
            qpfSnow = qpfSnow,
            dayparts = dayParts,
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
            precipChancePercent = dto.precipChance.getOrNull(index),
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
            validTimeUtc = fcstValid,
            validTimeLocal = forecast.fcstValidLocal.getOrNull(index),
            dayIndicator = forecast.dayInd.getOrNull(index),
            daypartNumber = forecast.num.getOrNull(index),
            daypartName = forecast.daypartName.getOrNull(index),
            drySkinIndex = forecast.drySkinIndex.getOrNull(index),
            drySkinCategory = forecast.drySkinCategory.getOrNull(index),
        )
    }


  /**
   * The anchor is validTimeLocal's size, and validTimeLocal itself is not in the list. Names are
   * checked in the listed order and only the first mismatch is reported. For example, with an
   * anchor of 4, an empty iconCode and a precipChance of size 3, the result is "precipChance",
   * because the empty list is skipped.
   */
  private fun FifteenMinuteForecastDto.fifteenMinuteForecastLengthMismatch(): String? =
    firstLengthMismatch(
      validTimeLocal.size,
      listOf(
        "dayOfWeek" to dayOfWeek,
        "iconCode" to iconCode,
        "iconCodeExtend" to iconCodeExtend,
        "precipChance" to precipChance,
        "precipRate" to precipRate,
        "precipType" to precipType,
        "relativeHumidity" to relativeHumidity,
        "snowRate" to snowRate,
        "temperature" to temperature,
        "temperatureFeelsLike" to temperatureFeelsLike,
        "windDirection" to windDirection,
        "windDirectionCardinal" to windDirectionCardinal,
        "windSpeed" to windSpeed,
        "wxPhraseLong" to wxPhraseLong,
        "wxPhraseShort" to wxPhraseShort,
        "wxSeverity" to wxSeverity,
      ),
    )

  /**
   * Returns null for the whole period if any required field or the timestamp is missing at this
   * index. Because the length check skips empty lists, an empty required list passes that check
   * but makes every period here null.
   */
  private fun FifteenMinuteForecastDto.fifteenMinuteForecastPeriodAt(
    index: Int,
  ): FifteenMinuteForecast.Period? {
    // The sixteen required values are gathered first, so a gap in any of them ends the call before
    // validTimeLocal is read.
    val required = fifteenMinuteForecastRequiredFieldsAt(index) ?: return null
    // getOrNull yields null when index is outside the list, or when the stored element is itself
    // null.
    val validTimeLocal = validTimeLocal.getOrNull(index) ?: return null
    return FifteenMinuteForecast.Period(
      validTimeLocal = validTimeLocal,
      dayOfWeek = required.dayOfWeek,
      iconCode = required.iconCode,
      iconCodeExtend = required.iconCodeExtend,
      precipChancePercent = required.precipChancePercent,
      precipRate = required.precipRate,
      precipType = required.precipType,
      relativeHumidity = required.relativeHumidity,
      snowRate = required.snowRate,
      temperature = required.temperature,
      temperatureFeelsLike = required.temperatureFeelsLike,
      windDirection = required.windDirection,
      windDirectionCardinal = required.windDirectionCardinal,
      windSpeed = required.windSpeed,
      wxPhraseLong = required.wxPhraseLong,
      wxPhraseShort = required.wxPhraseShort,
      wxSeverity = required.wxSeverity,
    )
  }

  /**
   * Reads each required list at index in turn, and the first null short-circuits the function to
   * null, so no partial bundle is built. The raw precipChance value is carried on under the name
   * precipChancePercent, and the Period built from this bundle uses that name.
   */
  private fun FifteenMinuteForecastDto.fifteenMinuteForecastRequiredFieldsAt(
    index: Int,
  ): FifteenMinuteForecastRequiredFields? {
    val dayOfWeek = dayOfWeek.getOrNull(index) ?: return null
    val iconCode = iconCode.getOrNull(index) ?: return null
    val iconCodeExtend = iconCodeExtend.getOrNull(index) ?: return null
    val precipChancePercent = precipChance.getOrNull(index) ?: return null
    val precipRate = precipRate.getOrNull(index) ?: return null
    val precipType = precipType.getOrNull(index) ?: return null
    val relativeHumidity = relativeHumidity.getOrNull(index) ?: return null
    val snowRate = snowRate.getOrNull(index) ?: return null
    val temperature = temperature.getOrNull(index) ?: return null
    val temperatureFeelsLike = temperatureFeelsLike.getOrNull(index) ?: return null
    val windDirection = windDirection.getOrNull(index) ?: return null
    val windDirectionCardinal = windDirectionCardinal.getOrNull(index) ?: return null
    val windSpeed = windSpeed.getOrNull(index) ?: return null
    val wxPhraseLong = wxPhraseLong.getOrNull(index) ?: return null
    val wxPhraseShort = wxPhraseShort.getOrNull(index) ?: return null
    val wxSeverity = wxSeverity.getOrNull(index) ?: return null
    return FifteenMinuteForecastRequiredFields(
      dayOfWeek = dayOfWeek,
      iconCode = iconCode,
      iconCodeExtend = iconCodeExtend,
      precipChancePercent = precipChancePercent,
      precipRate = precipRate,
      precipType = precipType,
      relativeHumidity = relativeHumidity,
      snowRate = snowRate,
      temperature = temperature,
      temperatureFeelsLike = temperatureFeelsLike,
      windDirection = windDirection,
      windDirectionCardinal = windDirectionCardinal,
      windSpeed = windSpeed,
      wxPhraseLong = wxPhraseLong,
      wxPhraseShort = wxPhraseShort,
      wxSeverity = wxSeverity,
    )
  }

  // Returns the name of the first non-empty list whose size differs from anchorSize.
  private fun firstLengthMismatch(anchorSize: Int, fields: List<Pair<String, List<*>>>): String? =
    fields
      .firstOrNull { (_, list) -> list.isNotEmpty() && list.size != anchorSize }
      ?.first

  /**
   * Only month is required; every other field is read with getOrNull and may be null. For example,
   * with 12 months but only 10 month names, index 11 gives a Month whose monthName is null, while
   * index 12 gives null because month has no element there.
   */
  private fun historicalPollenMonthAt(
    dto: HistoricalPollenAveragesDto,
    index: Int,
  ): HistoricalPollenAverages.Month? =
    dto.month.getOrNull(index)?.let { month ->
      HistoricalPollenAverages.Month(
        month = month,
        monthName = dto.monthName.getOrNull(index),
        totalPollenCountAvg = dto.totalPollenCountAvg.getOrNull(index),
        treePollenCountAvg = dto.treePollenCountAvg.getOrNull(index),
        grassPollenCountAvg = dto.grassPollenCountAvg.getOrNull(index),
        ragweedPollenCountAvg = dto.ragweedPollenCountAvg.getOrNull(index),
      )
    }

  /**
   * Returns null when the message is absent or lacks a title or a text. The `?: return null`
   * inside the argument list exits the whole function before Message is constructed.
   */
  private fun globalAirQualityMessageFrom(
    message: GlobalAirQualityDto.MessageDto?,
  ): GlobalAirQuality.Message? {
    if (message == null) return null
    return GlobalAirQuality.Message(
      title = message.title ?: return null,
      text = message.text ?: return null,
    )
  }

  /**
   * All seven properties are required, and any single null drops the whole pollutant by returning
   * null from inside the constructor arguments.
   */
  private fun globalAirQualityPollutantFrom(
    pollutant: GlobalAirQualityDto.PollutantDto,
  ): GlobalAirQuality.Pollutant? {
    return GlobalAirQuality.Pollutant(
      name = pollutant.name ?: return null,
      phrase = pollutant.phrase ?: return null,
      amount = pollutant.amount ?: return null,
      unit = pollutant.unit ?: return null,
      category = pollutant.category ?: return null,
      categoryIndex = pollutant.categoryIndex ?: return null,
      index = pollutant.index ?: return null,
    )
  }

  /**
   * fcstValid is the anchor, so a missing element there yields no period. The other ten fields are
   * optional and become null when their list is shorter or holds null at this index.
   */
  private fun FiveDayPollenIndexDto.Forecast12HourDto.fiveDayPollenIndexPeriodAt(
    index: Int,
  ): FiveDayPollenIndex.Period? =
    fcstValid.getOrNull(index)?.let { fcstValid ->
      FiveDayPollenIndex.Period(
        validTimeUtc = fcstValid,
        validTimeLocal = fcstValidLocal.getOrNull(index),
        dayIndicator = dayInd.getOrNull(index),
        daypartNumber = num.getOrNull(index),
        daypartName = daypartName.getOrNull(index),
        grassPollenIndex = grassPollenIndex.getOrNull(index),
        grassPollenCategory = grassPollenCategory.getOrNull(index),
        treePollenIndex = treePollenIndex.getOrNull(index),
        treePollenCategory = treePollenCategory.getOrNull(index),
        ragweedPollenIndex = ragweedPollenIndex.getOrNull(index),
        ragweedPollenCategory = ragweedPollenCategory.getOrNull(index),
      )
    }

  /**
   * Follows the same anchor rule as the pollen periods: fcstValid must be present, and the daypart
   * and golf values may be null.
   */
  private fun GolfDaypartIndexDto.Forecast12HourDto.golfDaypartIndexPeriodAt(
    index: Int,
  ): GolfDaypartIndex.Period? =
    fcstValid.getOrNull(index)?.let { fcstValid ->
      GolfDaypartIndex.Period(
        validTimeUtc = fcstValid,
        validTimeLocal = fcstValidLocal.getOrNull(index),
        dayIndicator = dayInd.getOrNull(index),
        daypartNumber = num.getOrNull(index),
        daypartName = daypartName.getOrNull(index),
        golfIndex = golfIndex.getOrNull(index),
        golfCategory = golfCategory.getOrNull(index),
      )
    }

  /**
   * validTimeUtc is the only required field. It is stored as epoch seconds and converted to an
   * Instant, whereas the hourly form passes its raw value through unchanged.
   */
  private fun HistoricalDailySummaryDto.historicalDailySummaryDayAt(
    index: Int,
  ): HistoricalDailySummary.Day? {
    // A missing timestamp at this index means no day is produced, regardless of the other lists.
    val validTimeUtcRaw = validTimeUtc.getOrNull(index) ?: return null
    // Instant.fromEpochSeconds reads the raw value as seconds, so 86400 becomes the instant one
    // day after the epoch.
    return HistoricalDailySummary.Day(
      validTime = Instant.fromEpochSeconds(validTimeUtcRaw) ?: return null,
      validTimeLocal = validTimeLocal.getOrNull(index),
      dayOfWeek = dayOfWeek.getOrNull(index),
      temperatureMax = temperatureMax.getOrNull(index),
      temperatureMin = temperatureMin.getOrNull(index),
      precip24Hour = precip24Hour.getOrNull(index),
      rain24Hour = rain24Hour.getOrNull(index),
      snow24Hour = snow24Hour.getOrNull(index),
      uvIndex = uvIndex.getOrNull(index),
      iconCodeDay = iconCodeDay.getOrNull(index),
      iconCodeExtendDay = iconCodeExtendDay.getOrNull(index),
      iconCodeNight = iconCodeNight.getOrNull(index),
      iconCodeExtendNight = iconCodeExtendNight.getOrNull(index),
      wxPhraseLongDay = wxPhraseLongDay.getOrNull(index),
      wxPhraseLongNight = wxPhraseLongNight.getOrNull(index),
    )
  }

  /**
   * Uses validTimeUtc's size as the anchor, matching the field that historicalDailySummaryDayAt
   * requires. Any of the fourteen optional lists that is non-empty but of a different length is
   * reported by name, the first in listed order.
   */
  private fun HistoricalDailySummaryDto.historicalDailySummaryLengthMismatch(): String? {
    return firstLengthMismatch(
      validTimeUtc.size,
      listOf(
        "validTimeLocal" to validTimeLocal,
        "dayOfWeek" to dayOfWeek,
        "temperatureMax" to temperatureMax,
        "temperatureMin" to temperatureMin,
        "precip24Hour" to precip24Hour,
        "rain24Hour" to rain24Hour,
        "snow24Hour" to snow24Hour,
        "uvIndex" to uvIndex,
        "iconCodeDay" to iconCodeDay,
        "iconCodeExtendDay" to iconCodeExtendDay,
        "iconCodeNight" to iconCodeNight,
        "iconCodeExtendNight" to iconCodeExtendNight,
        "wxPhraseLongDay" to wxPhraseLongDay,
        "wxPhraseLongNight" to wxPhraseLongNight,
      ),
    )
  }

  /**
   * Builds one hour keyed on validTimeUtc, which is kept in its raw form. The other thirty-six
   * lists are read with getOrNull, so lists that are short or empty give null fields rather than
   * dropping the hour.
   */
  private fun HistoricalHourlyForecastDto.historicalHourlyForecastHourAt(
    index: Int,
  ): HistoricalHourlyForecast.Hour? {
    // A missing anchor here is the only case that makes the result null.
    val validTimeUtc = validTimeUtc.getOrNull(index) ?: return null
    return HistoricalHourlyForecast.Hour(
      validTimeUtc = validTimeUtc,
      validTimeLocal = validTimeLocal.getOrNull(index),
      cloudCeiling = cloudCeiling.getOrNull(index),
      dayOfWeek = dayOfWeek.getOrNull(index),
      dayOrNight = dayOrNight.getOrNull(index),
      expirationTimeUtc = expirationTimeUtc.getOrNull(index),
      iconCode = iconCode.getOrNull(index),
      iconCodeExtend = iconCodeExtend.getOrNull(index),
      precip24Hour = precip24Hour.getOrNull(index),
      pressureAltimeter = pressureAltimeter.getOrNull(index),
      pressureChange = pressureChange.getOrNull(index),
      pressureMeanSeaLevel = pressureMeanSeaLevel.getOrNull(index),
      pressureTendencyCode = pressureTendencyCode.getOrNull(index),
      pressureTendencyTrend = pressureTendencyTrend.getOrNull(index),
      relativeHumidity = relativeHumidity.getOrNull(index),
      snow24Hour = snow24Hour.getOrNull(index),
      sunriseTimeLocal = sunriseTimeLocal.getOrNull(index),
      sunriseTimeUtc = sunriseTimeUtc.getOrNull(index),
      sunsetTimeLocal = sunsetTimeLocal.getOrNull(index),
      sunsetTimeUtc = sunsetTimeUtc.getOrNull(index),
      temperature = temperature.getOrNull(index),
      temperatureChange24Hour = temperatureChange24Hour.getOrNull(index),
      temperatureDewPoint = temperatureDewPoint.getOrNull(index),
      temperatureFeelsLike = temperatureFeelsLike.getOrNull(index),
      temperatureHeatIndex = temperatureHeatIndex.getOrNull(index),
      temperatureMax24Hour = temperatureMax24Hour.getOrNull(index),
      temperatureMaxSince7Am = temperatureMaxSince7Am.getOrNull(index),
      temperatureMin24Hour = temperatureMin24Hour.getOrNull(index),
      temperatureWindChill = temperatureWindChill.getOrNull(index),
      uvDescription = uvDescription.getOrNull(index),
      uvIndex = uvIndex.getOrNull(index),
      visibility = visibility.getOrNull(index),
      windDirection = windDirection.getOrNull(index),
      windDirectionCardinal = windDirectionCardinal.getOrNull(index),
      windGust = windGust.getOrNull(index),
      windSpeed = windSpeed.getOrNull(index),
      wxPhraseLong = wxPhraseLong.getOrNull(index),
    )
  }

  /**
   * Anchored on validTimeUtc's size, the same index base the hour builder uses. The list order
   * sets which name is reported when several lists disagree. For example, if both cloudCeiling and
   * windSpeed are too short, "cloudCeiling" is returned.
   */
  private fun HistoricalHourlyForecastDto.historicalHourlyForecastLengthMismatch(): String? {
    return firstLengthMismatch(
      validTimeUtc.size,
      listOf(
        "validTimeLocal" to validTimeLocal,
        "cloudCeiling" to cloudCeiling,
        "dayOfWeek" to dayOfWeek,
        "dayOrNight" to dayOrNight,
        "expirationTimeUtc" to expirationTimeUtc,
        "iconCode" to iconCode,
        "iconCodeExtend" to iconCodeExtend,
        "precip24Hour" to precip24Hour,
        "pressureAltimeter" to pressureAltimeter,
        "pressureChange" to pressureChange,
        "pressureMeanSeaLevel" to pressureMeanSeaLevel,
        "pressureTendencyCode" to pressureTendencyCode,
        "pressureTendencyTrend" to pressureTendencyTrend,
        "relativeHumidity" to relativeHumidity,
        "snow24Hour" to snow24Hour,
        "sunriseTimeLocal" to sunriseTimeLocal,
        "sunriseTimeUtc" to sunriseTimeUtc,
        "sunsetTimeLocal" to sunsetTimeLocal,
        "sunsetTimeUtc" to sunsetTimeUtc,
        "temperature" to temperature,
        "temperatureChange24Hour" to temperatureChange24Hour,
        "temperatureDewPoint" to temperatureDewPoint,
        "temperatureFeelsLike" to temperatureFeelsLike,
        "temperatureHeatIndex" to temperatureHeatIndex,
        "temperatureMax24Hour" to temperatureMax24Hour,
        "temperatureMaxSince7Am" to temperatureMaxSince7Am,
        "temperatureMin24Hour" to temperatureMin24Hour,
        "temperatureWindChill" to temperatureWindChill,
        "uvDescription" to uvDescription,
        "uvIndex" to uvIndex,
        "visibility" to visibility,
        "windDirection" to windDirection,
        "windDirectionCardinal" to windDirectionCardinal,
        "windGust" to windGust,
        "windSpeed" to windSpeed,
        "wxPhraseLong" to wxPhraseLong,
      ),
    )
  }

    /**
     * Builds one hour from column i of the parallel arrays and returns null rather than throwing
     * when a time or any required field is absent at that index. Optional fields (validTimeLocal,
     * temperatureFeelsLike, qpfIce, windGust, wxPhraseShort, stormId) are read directly and may be
     * null in the result.
     */
    private fun hourAt(dto: HourlyForecastDto, i: Int): HourlyForecast.Hour? {
        // getOrNull covers both an index past the end of the list and a null element, and the
        // number is read as epoch seconds.
        val validUtc = dto.validTimeUtc.getOrNull(i)?.let { Instant.fromEpochSeconds(it) } ?: return null
        val expirationUtc = dto.expirationTimeUtc.getOrNull(i)?.let { Instant.fromEpochSeconds(it) } ?: return null
        // The required columns are collected in one step, so a single null among them rejects the
        // whole hour; for example, a null temperature at index 3 makes hour 3 null even if every
        // other field is present.
        val required = hourRequiredFieldsAt(dto, i) ?: return null
        return HourlyForecast.Hour(
            validTime = validUtc,
            validTimeLocal = dto.validTimeLocal.getOrNull(i),
            expirationTime = expirationUtc,
            dayOfWeek = required.dayOfWeek,
            dayOrNight = required.dayOrNight,
            temperature = required.temperature,
            temperatureDewPoint = required.temperatureDewPoint,
            temperatureFeelsLike = dto.temperatureFeelsLike.getOrNull(i),
            temperatureHeatIndex = required.temperatureHeatIndex,
            temperatureWindChill = required.temperatureWindChill,
            relativeHumidity = required.relativeHumidity,
            pressureMeanSeaLevel = required.pressureMeanSeaLevel,
            cloudCover = required.cloudCover,
            visibility = required.visibility,
            iconCode = required.iconCode,
            iconCodeExtend = required.iconCodeExtend,
            precipChancePercent = required.precipChancePercent,
            precipType = required.precipType,
            qpf = required.qpf,
            qpfIce = dto.qpfIce.getOrNull(i),
            qpfRain = required.qpfRain,
            qpfSnow = required.qpfSnow,
            uvIndex = required.uvIndex,
            uvDescription = required.uvDescription,
            windSpeed = required.windSpeed,
            windGust = dto.windGust.getOrNull(i),
            windDirection = required.windDirection,
            windDirectionCardinal = required.windDirectionCardinal,
            wxPhraseLong = required.wxPhraseLong,
            wxPhraseShort = dto.wxPhraseShort.getOrNull(i),
            wxSeverity = required.wxSeverity,
            stormId = dto.stormId.getOrNull(i),
        )
    }
    /**
     * All-or-nothing check over the 24 required columns at index i, returning null at the first
     * one that is missing or null. The wire name precipChance is carried as precipChancePercent.
     */
    private fun hourRequiredFieldsAt(dto: HourlyForecastDto, i: Int): HourRequiredFields? {
        val dayOfWeek = dto.dayOfWeek.getOrNull(i) ?: return null
        val dayOrNight = dto.dayOrNight.getOrNull(i) ?: return null
        val temperature = dto.temperature.getOrNull(i) ?: return null
        val temperatureDewPoint = dto.temperatureDewPoint.getOrNull(i) ?: return null
        val temperatureHeatIndex = dto.temperatureHeatIndex.getOrNull(i) ?: return null
        val temperatureWindChill = dto.temperatureWindChill.getOrNull(i) ?: return null
        val relativeHumidity = dto.relativeHumidity.getOrNull(i) ?: return null
        val pressureMeanSeaLevel = dto.pressureMeanSeaLevel.getOrNull(i) ?: return null
        val cloudCover = dto.cloudCover.getOrNull(i) ?: return null
        val visibility = dto.visibility.getOrNull(i) ?: return null
        val iconCode = dto.iconCode.getOrNull(i) ?: return null
        val iconCodeExtend = dto.iconCodeExtend.getOrNull(i) ?: return null
        val precipChance = dto.precipChance.getOrNull(i) ?: return null
        val precipType = dto.precipType.getOrNull(i) ?: return null
        val qpf = dto.qpf.getOrNull(i) ?: return null
        val qpfRain = dto.qpfRain.getOrNull(i) ?: return null
        val qpfSnow = dto.qpfSnow.getOrNull(i) ?: return null
        val uvIndex = dto.uvIndex.getOrNull(i) ?: return null
        val uvDescription = dto.uvDescription.getOrNull(i) ?: return null
        val windSpeed = dto.windSpeed.getOrNull(i) ?: return null
        val windDirection = dto.windDirection.getOrNull(i) ?: return null
        val windDirectionCardinal = dto.windDirectionCardinal.getOrNull(i) ?: return null
        val wxPhraseLong = dto.wxPhraseLong.getOrNull(i) ?: return null
        val wxSeverity = dto.wxSeverity.getOrNull(i) ?: return null
        return HourRequiredFields(
            dayOfWeek = dayOfWeek, dayOrNight = dayOrNight,
            temperature = temperature, temperatureDewPoint = temperatureDewPoint,
            temperatureHeatIndex = temperatureHeatIndex, temperatureWindChill = temperatureWindChill,
            relativeHumidity = relativeHumidity, pressureMeanSeaLevel = pressureMeanSeaLevel,
            cloudCover = cloudCover, visibility = visibility, iconCode = iconCode,
            iconCodeExtend = iconCodeExtend, precipChancePercent = precipChance, precipType = precipType,
            qpf = qpf, qpfRain = qpfRain, qpfSnow = qpfSnow,
            uvIndex = uvIndex, uvDescription = uvDescription,
            windSpeed = windSpeed, windDirection = windDirection,
            windDirectionCardinal = windDirectionCardinal, wxPhraseLong = wxPhraseLong,
            wxSeverity = wxSeverity,
        )
    }
    /**
     * Uses validTimeUtc's size as the anchor and returns the name of a sibling array whose length
     * differs, or null when all agree. firstLengthMismatch does the comparison, and its key is
     * returned unchanged.
     */
    private fun hourlyForecastLengthMismatch(dto: HourlyForecastDto): String? {
        val anchorSize = dto.validTimeUtc.size
        // Optional columns such as windGust and stormId are listed too, so even a field that may
        // hold nulls must still have one slot per hour; a 48-entry validTimeUtc with a 47-entry
        // windGust is a mismatch.
        val siblings: List<Pair<String, List<*>>> = listOf(
            "expirationTimeUtc" to dto.expirationTimeUtc,
            "dayOfWeek" to dto.dayOfWeek,
            "dayOrNight" to dto.dayOrNight,
            "temperature" to dto.temperature,
            "temperatureDewPoint" to dto.temperatureDewPoint,
            "temperatureFeelsLike" to dto.temperatureFeelsLike,
            "temperatureHeatIndex" to dto.temperatureHeatIndex,
            "temperatureWindChill" to dto.temperatureWindChill,
            "relativeHumidity" to dto.relativeHumidity,
            "pressureMeanSeaLevel" to dto.pressureMeanSeaLevel,
            "cloudCover" to dto.cloudCover,
            "visibility" to dto.visibility,
            "iconCode" to dto.iconCode,
            "iconCodeExtend" to dto.iconCodeExtend,
            "precipChance" to dto.precipChance,
            "precipType" to dto.precipType,
            "qpf" to dto.qpf,
            "qpfIce" to dto.qpfIce,
            "qpfRain" to dto.qpfRain,
            "qpfSnow" to dto.qpfSnow,
            "uvIndex" to dto.uvIndex,
            "uvDescription" to dto.uvDescription,
            "windSpeed" to dto.windSpeed,
            "windGust" to dto.windGust,
            "windDirection" to dto.windDirection,
            "windDirectionCardinal" to dto.windDirectionCardinal,
            "wxPhraseLong" to dto.wxPhraseLong,
            "wxPhraseShort" to dto.wxPhraseShort,
            "wxSeverity" to dto.wxSeverity,
            "stormId" to dto.stormId,
        )
        val offendingKey = firstLengthMismatch(
            anchorSize, siblings
        )
        return offendingKey
    }
    /**
     * Returns null only when insightType is null. Every list field becomes an empty list when
     * absent and has its null elements removed, so insightText [null, "Rain"] becomes ["Rain"].
     */
    private fun insightFrom(i: InsightDto): Insights.Insight? {
        return Insights.Insight(
            insightType = i.insightType ?: return null,
            insightText = i.insightText.orEmpty().filterNotNull(),
            insightTextLong = i.insightTextLong.orEmpty().filterNotNull(),
            insightHeadline = i.insightHeadline.orEmpty().filterNotNull(),
            insightImage = i.insightImage.orEmpty().filterNotNull(),
            insightLinksElement = i.insightLinksElement.orEmpty().filterNotNull(),
            insightLinksElementAnchor = i.insightLinksElementAnchor.orEmpty().filterNotNull(),
            insightAlternativeURL = i.insightAlternativeURL.orEmpty().filterNotNull(),
            validTime = i.insightValidTimeUtc?.let { Instant.fromEpochSeconds(it.toLong()) },
            priority = i.insightPriority,
            priorityAlternative = i.insightPriorityAlternative,
            showNotification = i.insightShowNotification,
            showWidget = i.insightShowWidget,
            showCard = i.insightShowCard,
            supplement = i.supplement,
        )
    }
    /**
     * Only fcstValid is required, and every other field passes through as it is, null included.
     * The DTO's clazz goes into the dataClass parameter, since class is a Kotlin
     * keyword.
     */
    private fun intradayForecastFrom(d: IntradayForecastDto.IntradayDto): IntradayForecast.Forecast? {
        return IntradayForecast.Forecast(
            validTimeUtc = d.fcstValid ?: return null,
            validTimeLocal = d.fcstValidLocal,
            expirationTimeUtc = d.expireTimeGmt,
            dataClass = d.clazz,
            cloudCover = d.clds,
            daypartName = d.daypartName,
            dayOfWeek = d.dow,
            iconCode = d.iconCode,
            iconCodeExtend = d.iconExtd,
            phrase12Char = d.phrase12char,
            phrase22Char = d.phrase22char,
            phrase32Char = d.phrase32char,
            precipChance = d.pop,
            precipType = d.precipType,
            qualifierCode = d.qualifierCode,
            qualifier = d.qualifier,
            relativeHumidity = d.rh,
            subphrasePart1 = d.subphrasePt1,
            subphrasePart2 = d.subphrasePt2,
            subphrasePart3 = d.subphrasePt3,
            temperature = d.temp,
            windDirectionCardinal = d.wdirCardinal,
            windDirection = d.wdir,
            windSpeed = d.wspd,
        )
    }
    /**
     * Validates in a fixed order: decode, then the five required scalars, then a non-empty
     * validTimeGmt, then matching array lengths, then per-hour mapping. The first failure is
     * returned, so a response with both latitude and source null reports only latitude.
     */
    private fun mapAirQualityHourlyForecast(json: Json, root: JsonObject, product: Product.AirQualityHourlyForecast): WeatherResult<AirQualityHourlyForecast> {
        // A null from the decoder, as opposed to an exception, means there is no product payload
        // to map; missingOrAtomicError inspects the root to choose the error. The same pattern
        // repeats in every map function below.
        val dto = try {
            SunResponseSerializer.decodeAirQualityHourlyForecast(json, root, product)
        } catch (e: SerializationException) {
            // A SerializationException without a message still gives a Decode error, using a fixed
            // text.
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "airQualityHourlyForecast"))
        val latitude = dto.latitude ?: return WeatherResult.Error(
            WeatherError.Validation("latitude", "required field is null")
        )
        val longitude = dto.longitude ?: return WeatherResult.Error(
            WeatherError.Validation("longitude", "required field is null")
        )
        val source = dto.source ?: return WeatherResult.Error(
            WeatherError.Validation("source", "required field is null")
        )
        val disclaimer = dto.disclaimer ?: return WeatherResult.Error(
            WeatherError.Validation("disclaimer", "required field is null")
        )
        val expireTimeGmt = dto.expireTimeGmt ?: return WeatherResult.Error(
            WeatherError.Validation("expireTimeGmt", "required field is null")
        )
        // An empty anchor is rejected here with its own "empty" reason. Otherwise the hour step
        // would produce no hours and report a less specific cause.
        if (dto.validTimeGmt.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeGmt", "empty"))
        }
        // The length check runs before any indexing, so each index of validTimeGmt used below
        // points to the same hour in every sibling array.
        airQualityHourlyForecastLengthMismatch(dto)?.let { offendingKey ->
            return WeatherResult.Error(
                WeatherError.Validation(offendingKey, "length does not match validTimeGmt")
            )
        }

        // Indices for which airQualityHourAt returns null are skipped rather than failing the
        // response; 24 entries with 2 unusable gives 22 hours.
        val hours = dto.validTimeGmt.indices.mapNotNull { i -> airQualityHourAt(dto, i) }
        // When every entry was skipped the whole response fails, so a Success always holds at
        // least one hour.
        if (hours.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeGmt", "no hour entry had a valid validTimeGmt")
            )
        }
        return WeatherResult.Success(
            AirQualityHourlyForecast(
                latitude = latitude,
                longitude = longitude,
                source = source,
                disclaimer = disclaimer,
                expirationTime = expireTimeGmt,
                hours = hours,
            )
        )
    }
    /**
     * Airport delays get only the decode and missing-payload handling. Any DTO that decodes is
     * accepted and converted by airportDelaysFrom with no further field checks here.
     */
    private fun mapAirportDelays(json: Json, root: JsonObject, product: Product.AirportDelays): WeatherResult<AirportDelays> {
        val dto = try {
            SunResponseSerializer.decodeAirportDelays(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "airportDelays"))
        return WeatherResult.Success(airportDelaysFrom(dto))
    }
    /**
     * The alert detail is kept as a raw JsonObject and given to AlertDetail unchanged. detailKey
     * is the only field checked.
     */
    private fun mapAlertDetail(json: Json, root: JsonObject, product: Product.AlertDetail): WeatherResult<AlertDetail> {
        val dto = try {
            SunResponseSerializer.decodeAlertDetail(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "alertDetail"))
        // An absent alertDetail object is reported as a Decode error rather than a Validation
        // error, because the payload decoded but lacks its body.
        val alertDetail = dto.alertDetail
            ?: return WeatherResult.Error(
                WeatherError.Decode("missing alertDetail in alertDetail response")
            )

        // `detailKey` must be a non-empty string primitive.
        val detailKey = (alertDetail["detailKey"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        // An absent key, a non-string value such as the number 123, and an empty string all end up
        // here and are reported with the same "empty" reason.
        if (detailKey.isNullOrEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("detailKey", "empty"))
        }
        return WeatherResult.Success(AlertDetail(alertDetail))
    }
    /**
     * This product takes no Product argument, so the Product.AlertHeadlinesFull object is passed
     * to missingOrAtomicError. The decoded alerts are passed through without validation.
     */
    private fun mapAlertHeadlinesFull(json: Json, root: JsonObject): WeatherResult<AlertHeadlinesFull> {
        val dto = try {
            SunResponseSerializer.decodeAlertHeadlinesFull(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, Product.AlertHeadlinesFull, "alertHeadlinesFull"))
        return WeatherResult.Success(AlertHeadlinesFull(alerts = dto.alerts))
    }

    private fun mapAlerts(json: Json, root: JsonObject, product: Product.Alerts): WeatherResult<Alerts> {
        // The catch returns from the whole function, not just the try expression, and the elvis
        // after the try handles a successful decode that yields null.
        val dto = try {
            SunResponseSerializer.decodeAlerts(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "alerts"))

        // Alerts without a severity are dropped when a minimum severity is requested.
        val alerts = dto.alerts.map(::alertFrom)
            .let { all -> product.minSeverity?.let { min -> all.filter { it.severity != null && it.severity.ordinal >= min.ordinal } } ?: all }
        // The filter compares enum ordinals. With minSeverity at ordinal 2, alerts at ordinals 2
        // and 3 stay and one at 1 is dropped; with no minimum every alert passes. Unlike the other
        // mappers, an empty list is still returned as a Success.
        return WeatherResult.Success(Alerts(alerts))
    }

    private fun mapAlmanacDaily(
        json: Json,
        root: JsonObject,
        product: Product.AlmanacDaily,
    ): WeatherResult<AlmanacDaily> {
        val dto = try {
            SunResponseSerializer.decodeAlmanacDaily(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "almanacDaily"))

        // This gives an empty response its own error; otherwise it would fall through to the later
        // no-entry error.
        if (dto.almanacRecordDate.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("almanacRecordDate", "empty"))
        }
        // Each listed array is read at the same index as almanacRecordDate, so all must share its
        // size. When the helper returns a value, that value becomes the error's field name, such
        // as stationName when 7 dates come with 6 station names.
        firstLengthMismatch(
            dto.almanacRecordDate.size,
            listOf(
                "almanacInterval" to dto.almanacInterval,
                "almanacRecordPeriod" to dto.almanacRecordPeriod,
                "almanacRecordYearMax" to dto.almanacRecordYearMax,
                "almanacRecordYearMin" to dto.almanacRecordYearMin,
                "precipitationAverage" to dto.precipitationAverage,
                "snowAccumulationAverage" to dto.snowAccumulationAverage,
                "stationId" to dto.stationId,
                "stationName" to dto.stationName,
                "temperatureAverageMax" to dto.temperatureAverageMax,
                "temperatureAverageMin" to dto.temperatureAverageMin,
                "temperatureMean" to dto.temperatureMean,
                "temperatureRecordMax" to dto.temperatureRecordMax,
                "temperatureRecordMin" to dto.temperatureRecordMin,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match almanacRecordDate")) }

        // A null from almanacDayAt drops only that index; 7 dates with one bad entry give 6 days.
        val days = (dto.almanacRecordDate.indices).mapNotNull { i -> almanacDayAt(dto, i) }
        // Reached only when every index was dropped.
        if (days.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("almanacRecordDate", "no entry had a valid almanacRecordDate"))
        }
        return WeatherResult.Success(AlmanacDaily(days))
    }

    private fun mapAstronomy(json: Json, root: JsonObject, product: Product.Astronomy): WeatherResult<Astronomy> {
        val dto = try {
            SunResponseSerializer.decodeAstronomy(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "astronomy"))

        if (dto.sunriseTimeUTC.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("sunriseTimeUTC", "empty"))
        }
        // The astronomy arrays are compared by astronomyLengthMismatch, and its result is reported
        // as the field name.
        astronomyLengthMismatch(dto)?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match sunriseTimeUTC")) }

        // Days are indexed by sunriseTimeUTC, and astronomyDayAt may skip an index.
        val days = dto.sunriseTimeUTC.indices.mapNotNull { i -> astronomyDayAt(dto, i) }
        if (days.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("dayOfWeek", "no day entry had a valid dayOfWeek"))
        }
        return WeatherResult.Success(Astronomy(days))
    }

    private fun mapBestTimes(json: Json, root: JsonObject, product: Product.BestTimes): WeatherResult<BestTimes> {
        val dto = try {
            SunResponseSerializer.decodeBestTimes(json, root, product)
        } catch (e: SerializationException) {
            // The product's cacheKeyName is the label passed on for a null decode, not a fixed
            // string.
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, product.cacheKeyName))

        // bestTimes is optional. When it is null, the result still carries the mapped window with
        // bestTimes left null. No length checks apply to this product.
        val best = dto.bestTimes?.let {
            BestTimes.Block(
                start = it.start,
                end = it.end,
                mean = it.mean,
                avg = it.avg,
                worst = it.worst,
                hours = it.hours.toSlots(),
            )
        }
        return WeatherResult.Success(BestTimes(window = dto.window.toSlots(), bestTimes = best))
    }

    /**
     * This takes a general Product plus a label. fieldName appears both in the null-decode error
     * and in the missing breathingIndex12hour message.
     */
    private fun mapBreathingIndex(
        json: Json,
        root: JsonObject,
        product: Product,
        fieldName: String,
    ): WeatherResult<BreathingIndex> {
        val dto = try {
            SunResponseSerializer.decodeBreathingIndex(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, fieldName))

        // An absent inner object is reported as a Decode error, not a Validation error.
        val index = dto.breathingIndex12hour
            ?: return WeatherResult.Error(WeatherError.Decode("missing breathingIndex12hour in $fieldName response"))
        if (index.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "empty"))
        }
        // All six arrays must match fcstValid's size so that index i describes one daypart across
        // them.
        firstLengthMismatch(
            index.fcstValid.size,
            listOf(
                "fcstValidLocal" to index.fcstValidLocal,
                "dayInd" to index.dayInd,
                "num" to index.num,
                "daypartName" to index.daypartName,
                "breathingIndex" to index.breathingIndex,
                "breathingCategory" to index.breathingCategory,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match fcstValid")) }

        // breathingPeriodAt may reject an index; only the surviving dayparts are kept.
        val periods = (index.fcstValid.indices).mapNotNull { i -> breathingPeriodAt(index, i) }
        if (periods.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"))
        }
        // The decoded metadata is carried over alongside the periods.
        return WeatherResult.Success(BreathingIndex(periods, dto.metadata))
    }

    private fun mapCognitiveHealth(
        json: Json,
        root: JsonObject,
        product: Product,
        fieldName: String,
    ): WeatherResult<CognitiveHealthForecast> {
        val map = try {
            SunResponseSerializer.decodeCognitiveHealth(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, fieldName))

        // An empty condition map is an error, unlike an empty alert list.
        if (map.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("conditionType", "empty"))
        }
        // A linked map keeps the condition types in the order the decoded map yields them.
        val forecasts = linkedMapOf<String, CognitiveHealthForecast.Condition>()
        // One bad condition aborts the whole forecast; no partial map is ever returned.
        for ((conditionType, condition) in map) {
            if (condition.validTimeUtc.isEmpty()) {
                return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "empty for $conditionType"))
            }
            // Only riskLevel and expirationTimeUtc are tied to validTimeUtc's length, and the
            // error text names the condition type.
            firstLengthMismatch(
                condition.validTimeUtc.size,
                listOf(
                    "riskLevel" to condition.riskLevel,
                    "expirationTimeUtc" to condition.expirationTimeUtc,
                ),
            )?.let {
                return WeatherResult.Error(WeatherError.Validation(it, "length does not match validTimeUtc for $conditionType"))
            }
            // Days come from cognitiveHealthDays, and the result is not checked for being empty.
            forecasts[conditionType] = CognitiveHealthForecast.Condition(cognitiveHealthDays(condition))
        }
        return WeatherResult.Success(CognitiveHealthForecast(forecasts))
    }

    /**
     * The product is fixed to Product.CurrentConditions, so no product parameter is needed.
     */
    private fun mapCurrentConditions(json: Json, root: JsonObject): WeatherResult<CurrentConditions> {
        val dto = try {
            SunResponseSerializer.decodeCurrentConditions(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.CurrentConditions, "currentConditions"),
        )

        // A missing observation block is a Decode error. Missing fields inside it are Validation
        // errors.
        val obs = dto.observation
            ?: return WeatherResult.Error(WeatherError.Decode("missing observation in currentConditions response"))
        // The required fields are checked in order (temperature, validTimeGmt, expireTimeGmt,
        // obsId, obsName), so only the first null one is reported.
        val temperature = obs.temperature
            ?: return WeatherResult.Error(WeatherError.Validation("temperature", "required field is null"))
        // validTimeGmt holds epoch seconds. A value of 3600 becomes the instant one hour after the
        // Unix epoch.
        val observationTime = obs.validTimeGmt
            ?.let { Instant.fromEpochSeconds(it.toLong()) }
            ?: return WeatherResult.Error(WeatherError.Validation("validTimeGmt", "required field is null"))
        val expirationTime = obs.expireTimeGmt
            ?.let { Instant.fromEpochSeconds(it.toLong()) }
            ?: return WeatherResult.Error(WeatherError.Validation("expireTimeGmt", "required field is null"))
        val obsId = obs.obsId
            ?: return WeatherResult.Error(WeatherError.Validation("obsId", "required field is null"))
        val obsName = obs.obsName
            ?: return WeatherResult.Error(WeatherError.Validation("obsName", "required field is null"))

        // If temperature is floating point, toInt truncates toward zero, so -3.7 becomes -3.
        return WeatherResult.Success(
            currentConditionsFrom(obs, obsId, obsName, temperature.toInt(), observationTime, expirationTime),
        )
    }


    // Decodes a `currentObservations` response. Every required field must be non-null,
    // then `relativeHumidity`, `iconCode`, `pressureTendencyCode`, `uvIndex` and
    // `windDirection` must lie within their ranges.
    private fun mapCurrentObservations(
        json: Json,
        root: JsonObject,
    ): WeatherResult<CurrentObservations> {
        // The elvis applies to the whole try expression. The catch branch returns, so only a null
        // from the decoder reaches it. That case is reported through missingOrAtomicError with the
        // product and key name, not as a decode failure.
        val dto =
            try {
                SunResponseSerializer.decodeCurrentObservations(json, root)
            } catch (e: SerializationException) {
                // Only SerializationException is caught, so any other exception from the decoder
                // propagates to the caller. A null message falls back to a fixed text.
                return WeatherResult.Error(
                    WeatherError.Decode(e.message ?: "decode failed"),
                )
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.CurrentObservations, "currentObservations"),
            )
        // Required fields are checked one at a time in this order, and each check returns at once.
        // When several are null, only the first one listed is reported. For example, a null
        // validTimeUtc and a null windSpeed yield an error naming validTimeUtc.
        val validTimeUtc = dto.validTimeUtc
            ?: return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "required field is null"),
            )
        // The value is read as whole seconds since the Unix epoch, so 90 becomes an Instant one
        // and a half minutes after it.
        val validTimeUtcInstant = Instant.fromEpochSeconds(validTimeUtc.toLong())
        val expirationTimeUtc = dto.expirationTimeUtc
            ?: return WeatherResult.Error(
                WeatherError.Validation("expirationTimeUtc", "required field is null"),
            )
        val expirationTimeUtcInstant = Instant.fromEpochSeconds(expirationTimeUtc.toLong())
        val cloudCoverPhrase = dto.cloudCoverPhrase
            ?: return WeatherResult.Error(
                WeatherError.Validation("cloudCoverPhrase", "required field is null"),
            )
        val dayOfWeek = dto.dayOfWeek
            ?: return WeatherResult.Error(
                WeatherError.Validation("dayOfWeek", "required field is null"),
            )
        val dayOrNight = dto.dayOrNight
            ?: return WeatherResult.Error(
                WeatherError.Validation("dayOrNight", "required field is null"),
            )
        val iconCode = dto.iconCode
            ?: return WeatherResult.Error(
                WeatherError.Validation("iconCode", "required field is null"),
            )
        val iconCodeExtend = dto.iconCodeExtend
            ?: return WeatherResult.Error(
                WeatherError.Validation("iconCodeExtend", "required field is null"),
            )
        val pressureAltimeter = dto.pressureAltimeter
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureAltimeter", "required field is null"),
            )
        val pressureChange = dto.pressureChange
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureChange", "required field is null"),
            )
        val pressureMeanSeaLevel = dto.pressureMeanSeaLevel
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureMeanSeaLevel", "required field is null"),
            )
        val pressureTendencyCode = dto.pressureTendencyCode
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureTendencyCode", "required field is null"),
            )
        val pressureTendencyTrend = dto.pressureTendencyTrend
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureTendencyTrend", "required field is null"),
            )
        val relativeHumidity = dto.relativeHumidity
            ?: return WeatherResult.Error(
                WeatherError.Validation("relativeHumidity", "required field is null"),
            )
        val temperature = dto.temperature
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperature", "required field is null"),
            )
        val temperatureChange24Hour = dto.temperatureChange24Hour
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureChange24Hour", "required field is null"),
            )
        val temperatureDewPoint = dto.temperatureDewPoint
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureDewPoint", "required field is null"),
            )
        val temperatureFeelsLike = dto.temperatureFeelsLike
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureFeelsLike", "required field is null"),
            )
        val temperatureHeatIndex = dto.temperatureHeatIndex
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureHeatIndex", "required field is null"),
            )
        val temperatureMax24Hour = dto.temperatureMax24Hour
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureMax24Hour", "required field is null"),
            )
        val temperatureMaxSince7Am = dto.temperatureMaxSince7Am
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureMaxSince7Am", "required field is null"),
            )
        val temperatureMin24Hour = dto.temperatureMin24Hour
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureMin24Hour", "required field is null"),
            )
        val temperatureWindChill = dto.temperatureWindChill
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureWindChill", "required field is null"),
            )
        val uvDescription = dto.uvDescription
            ?: return WeatherResult.Error(
                WeatherError.Validation("uvDescription", "required field is null"),
            )
        val uvIndex = dto.uvIndex
            ?: return WeatherResult.Error(
                WeatherError.Validation("uvIndex", "required field is null"),
            )
        val visibility = dto.visibility
            ?: return WeatherResult.Error(
                WeatherError.Validation("visibility", "required field is null"),
            )
        val windDirection = dto.windDirection
            ?: return WeatherResult.Error(
                WeatherError.Validation("windDirection", "required field is null"),
            )
        val windDirectionCardinal = dto.windDirectionCardinal
            ?: return WeatherResult.Error(
                WeatherError.Validation("windDirectionCardinal", "required field is null"),
            )
        val windSpeed = dto.windSpeed
            ?: return WeatherResult.Error(
                WeatherError.Validation("windSpeed", "required field is null"),
            )
        val wxPhraseLong = dto.wxPhraseLong
            ?: return WeatherResult.Error(
                WeatherError.Validation("wxPhraseLong", "required field is null"),
            )
        // Range checks start only after every required field is non-null. A record with a null
        // temperature and a humidity of 150 is therefore reported for temperature, not humidity.
        // Bounds are inclusive, so 100 passes and 101 fails.
        if (relativeHumidity !in RELATIVE_HUMIDITY_RANGE) {
            // The message embeds the value and the range's text form, for example "value 101 out
            // of range 0..100".
            return WeatherResult.Error(
                WeatherError.Validation("relativeHumidity", "value $relativeHumidity out of range $RELATIVE_HUMIDITY_RANGE"),
            )
        }
        if (iconCode !in ICON_CODE_RANGE) {
            return WeatherResult.Error(
                WeatherError.Validation("iconCode", "value $iconCode out of range $ICON_CODE_RANGE"),
            )
        }
        if (pressureTendencyCode !in PRESSURE_TENDENCY_CODE_RANGE) {
            return WeatherResult.Error(
                WeatherError.Validation("pressureTendencyCode", "value $pressureTendencyCode out of range $PRESSURE_TENDENCY_CODE_RANGE"),
            )
        }
        if (uvIndex !in UV_INDEX_RANGE) {
            return WeatherResult.Error(
                WeatherError.Validation("uvIndex", "value $uvIndex out of range $UV_INDEX_RANGE"),
            )
        }
        if (windDirection !in WIND_DIRECTION_RANGE) {
            return WeatherResult.Error(
                WeatherError.Validation("windDirection", "value $windDirection out of range $WIND_DIRECTION_RANGE"),
            )
        }
        // Arguments bind by position, so this list must follow the constructor's parameter order.
        // Two same-typed neighbours swapped would still compile. The trailing optional fields go
        // through unchecked. Sunrise and sunset seconds are converted only when present, so a null
        // stays null.
        val observations = CurrentObservations(
            cloudCoverPhrase,
            dayOfWeek,
            dayOrNight,
            expirationTimeUtcInstant,
            iconCode,
            iconCodeExtend,
            pressureAltimeter,
            pressureChange,
            pressureMeanSeaLevel,
            pressureTendencyCode,
            pressureTendencyTrend,
            relativeHumidity,
            temperature,
            temperatureChange24Hour,
            temperatureDewPoint,
            temperatureFeelsLike,
            temperatureHeatIndex,
            temperatureMax24Hour,
            temperatureMaxSince7Am,
            temperatureMin24Hour,
            temperatureWindChill,
            uvDescription,
            uvIndex,
            validTimeUtcInstant,
            dto.validTimeLocal,
            visibility,
            windDirection,
            windDirectionCardinal,
            windSpeed,
            wxPhraseLong,
            dto.cloudCeiling,
            dto.obsQualifierCode,
            dto.obsQualifierSeverity,
            dto.precip1Hour,
            dto.precip6Hour,
            dto.precip24Hour,
            dto.snow1Hour,
            dto.snow6Hour,
            dto.snow24Hour,
            dto.sunriseTimeUtc?.let { Instant.fromEpochSeconds(it.toLong()) },
            dto.sunriseTimeLocal,
            dto.sunsetTimeUtc?.let { Instant.fromEpochSeconds(it.toLong()) },
            dto.sunsetTimeLocal,
            dto.windGust,
            dto.wxPhraseMedium,
            dto.wxPhraseShort,
        )
        return WeatherResult.Success(observations)
    }

    /**
     * Decodes a daily forecast for the given product. It checks that validTimeUtc is non-empty and
     * that the day arrays and the first daypart's arrays line up in length. It then builds one day
     * per index and drops the indices that dayAt rejects.
     */
    private fun mapDailyForecast(
        json: Json,
        root: JsonObject,
        product: Product.DailyForecast,
    ): WeatherResult<DailyForecast> {
        // This follows the same decode-and-report pattern as current observations, but the product
        // is forwarded to both the decoder and missingOrAtomicError.
        val dto =
            try {
                SunResponseSerializer.decodeDailyForecast(json, root, product)
            } catch (e: SerializationException) {
                return WeatherResult.Error(
                    WeatherError.Decode(e.message ?: "decode failed"),
                )
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, product, "dailyForecast"),
            )
        // Rejecting an empty array here means the later "no day entry" error arises only when
        // entries existed but were all dropped.
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "empty"),
            )
        }
        // Every parallel day array must have the same length as validTimeUtc.
        dailyForecastLengthMismatch(dto)?.let { field ->
            return WeatherResult.Error(WeatherError.Validation(field, "length does not match validTimeUtc"))
        }
        // Only the first daypart element is used. An empty daypart list gives null, which skips
        // the length check below and is passed to dayAt as null.
        val daypart = dto.daypart.firstOrNull()
        // The return inside these inline let lambdas leaves mapDailyForecast itself, not just the
        // lambda. A non-null field name from daypartLengthMismatch is reported against
        // daypart.dayOrNight's length.
        daypart?.let { part ->
            daypartLengthMismatch(part)?.let { field ->
                return WeatherResult.Error(
                    WeatherError.Validation(field, "length does not match daypart.dayOrNight"),
                )
            }
        }
        // Indices run over validTimeUtc, which the length check made the reference for every day
        // array. A null from dayAt skips that index, so 7 entries with 2 rejected give 5 days, and
        // later days move to lower positions in the list.
        val days = buildList {
            for (index in dto.validTimeUtc.indices) {
                dayAt(dto, daypart, index)?.let(::add)
            }
        }
        // This is reached only when validTimeUtc had entries but dayAt returned null for every one
        // of them.
        if (days.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "no day entry had a valid validTimeUtc"),
            )
        }
        return WeatherResult.Success(DailyForecast(days))
    }

    /**
     * Decodes a date-time response. Only dateTime is required, while ianaTimeZone and
     * timeZoneAbbreviation are passed to DateTime without checks.
     */
    private fun mapDateTime(
        json: Json,
        root: JsonObject,
    ): WeatherResult<DateTime> {
        val dto =
            try {
                SunResponseSerializer.decodeDateTime(json, root)
            } catch (e: SerializationException) {
                return WeatherResult.Error(
                    WeatherError.Decode(e.message ?: "decode failed"),
                )
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.DateTime, "dateTime"),
            )
        val dateTime = dto.dateTime
            ?: return WeatherResult.Error(
                WeatherError.Validation("dateTime", "required field is null"),
            )
        return WeatherResult.Success(
            DateTime(dateTime, dto.ianaTimeZone, dto.timeZoneAbbreviation),
        )
    }

    /**
     * Builds a DrySkinIndex from the fifteenDayDrySkin response. The first failing gate decides
     * the returned error, and each later gate relies on the earlier ones having passed.
     */
    private fun mapDrySkinIndex(json: Json, root: JsonObject): WeatherResult<DrySkinIndex> {
        // The decoder can either throw or return null, and the two outcomes lead to different
        // errors below.
        val dto = try {
            SunResponseSerializer.decodeDrySkinIndex(json, root)
        } catch (e: SerializationException) {
            // Only SerializationException is caught here; its message, or a fixed fallback when
            // the message is null, becomes the Decode error text.
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `fifteenDayDrySkin` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.FifteenDayDrySkin,
                    fieldName = "fifteenDayDrySkin",
                ),
            )
        }
        // A decoded response that lacks the 12-hour block is reported as a Decode error, distinct
        // from the Validation errors used for the list checks that follow.
        val block = dto.drySkinIndex12hour ?: return WeatherResult.Error(
            WeatherError.Decode("missing drySkinIndex12hour in fifteenDayDrySkin response"),
        )
        // fcstValid's size is the reference for every other column. Without this check an empty
        // list would still end in an error at the no-periods check, but with a less specific
        // reason.
        if (block.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation(field = "fcstValid", reason = "empty"))
        }
        val cloned = block.fcstValid.size
        // Each pair names a column so that a non-null result can be reported as the failing field.
        // For example, if fcstValid has 4 entries and only drySkinIndex has 3, the error names
        // drySkinIndex with the reason below.
        val lengthMismatch = firstLengthMismatch(
            cloned,
            listOf(
                "fcstValidLocal" to block.fcstValidLocal,
                "dayInd" to block.dayInd,
                "num" to block.num,
                "daypartName" to block.daypartName,
                "drySkinIndex" to block.drySkinIndex,
                "drySkinCategory" to block.drySkinCategory,
            ),
        )
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match fcstValid",
                ),
            )
        }
        // The indices run over fcstValid only, which is safe once all columns match its length.
        // Any index for which drySkinPeriodAt returns null is dropped rather than failing the
        // result, so 4 entries with one rejected give 3 periods.
        val periods = block.fcstValid.indices.mapNotNull { drySkinPeriodAt(block, it) }
        // Reached only when every index was rejected, so a Success never carries an empty period
        // list.
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"),
            )
        }
        // The response metadata is passed through unchanged beside the periods.
        return WeatherResult.Success(DrySkinIndex(periods, dto.metadata))
    }

    /**
     * Uses the same gates as the dry-skin mapper but has no wrapper block. The DTO's own
     * validTimeLocal list is the anchor, the column comparison lives in
     * fifteenMinuteForecastLengthMismatch, and the result carries no metadata.
     */
    private fun mapFifteenMinuteForecast(
        json: Json,
        root: JsonObject,
    ): WeatherResult<FifteenMinuteForecast> {
        val dto = try {
            SunResponseSerializer.decodeFifteenMinuteForecast(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `fifteenMinuteForecast` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.FifteenMinuteForecast,
                    fieldName = "fifteenMinuteForecast",
                ),
            )
        }
        if (dto.validTimeLocal.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(field = "validTimeLocal", reason = "empty"),
            )
        }
        // A non-null return is a column name, used directly as the Validation field.
        val lengthMismatch = dto.fifteenMinuteForecastLengthMismatch()
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match validTimeLocal",
                ),
            )
        }
        // Each quarter-hour index is mapped on its own, so one rejected entry drops only that
        // period.
        val periods = dto.validTimeLocal.indices.mapNotNull { dto.fifteenMinuteForecastPeriodAt(it) }
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = "validTimeLocal",
                    reason = "no period entry had a valid validTimeLocal",
                ),
            )
        }
        return WeatherResult.Success(FifteenMinuteForecast(periods))
    }

    /**
     * Takes product and field from the caller, so one mapper can serve more than one pollen
     * product. product selects what the decoder reads, and field names the product in both the
     * missing-key error and the missing-block message.
     */
    private fun mapFiveDayPollenIndex(
        json: Json,
        root: JsonObject,
        product: Product,
        field: String,
    ): WeatherResult<FiveDayPollenIndex> {
        val dto = try {
            SunResponseSerializer.decodeFiveDayPollenIndex(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // Unlike the other mappers, the field name given to the missing-key error comes from
            // the caller rather than a literal.
            return WeatherResult.Error(missingOrAtomicError(json, root, product, field))
        }
        val block = dto.pollenForecast12hour ?: return WeatherResult.Error(
            WeatherError.Decode("missing pollenForecast12hour in $field response"),
        )
        if (block.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation(field = "fcstValid", reason = "empty"))
        }
        val cloned = block.fcstValid.size
        // Ten columns must share the fcstValid length: the daypart labels plus an index and a
        // category for grass, tree and ragweed.
        val lengthMismatch = firstLengthMismatch(
            cloned,
            listOf(
                "fcstValidLocal" to block.fcstValidLocal,
                "dayInd" to block.dayInd,
                "num" to block.num,
                "daypartName" to block.daypartName,
                "grassPollenIndex" to block.grassPollenIndex,
                "grassPollenCategory" to block.grassPollenCategory,
                "treePollenIndex" to block.treePollenIndex,
                "treePollenCategory" to block.treePollenCategory,
                "ragweedPollenIndex" to block.ragweedPollenIndex,
                "ragweedPollenCategory" to block.ragweedPollenCategory,
            ),
        )
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match fcstValid",
                ),
            )
        }
        // Pollen periods follow the same drop-on-null rule as the other daypart products.
        val periods = block.fcstValid.indices.mapNotNull { block.fiveDayPollenIndexPeriodAt(it) }
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"),
            )
        }
        return WeatherResult.Success(FiveDayPollenIndex(periods, dto.metadata))
    }

    /**
     * Rows are keyed by adminDistrictCode instead of a time list. product is forwarded both to the
     * decoder and to the missing-block error.
     */
    private fun mapFluHistorical(
        json: Json,
        root: JsonObject,
        product: Product.FluHistoricalYear,
    ): WeatherResult<FluHistorical> {
        val dto = try {
            SunResponseSerializer.decodeFluHistorical(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // A missing/atomic-dropped `fluHistoricalYear` block.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    product,
                    fieldName = "fluHistoricalYear",
                ),
            )
        }
        if (dto.adminDistrictCode.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation(field = "adminDistrictCode", reason = "empty"))
        }
        // Only three columns are compared with adminDistrictCode. Once this passes, every
        // getOrNull below gets an in-range index, so a null there means a null cell, not a short
        // list.
        val lengthMismatch = firstLengthMismatch(
            dto.adminDistrictCode.size,
            listOf(
                "fluOutbreakColor" to dto.fluOutbreakColor,
                "fluOutbreakDescription" to dto.fluOutbreakDescription,
                "reportTimeLocal" to dto.reportTimeLocal,
            ),
        )
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match adminDistrictCode",
                ),
            )
        }
        // A row is kept iff its `adminDistrictCode` is non-null; other-column null cells do not
        // drop the row.
        val entries = dto.adminDistrictCode.indices.mapNotNull { i ->
            val code = dto.adminDistrictCode.getOrNull(i)
            // For example, codes [A, null, B] with colors [red, blue, null] give two entries: A
            // with red, and B with a null color.
            if (code == null) null else FluHistorical.Entry(
                adminDistrictCode = code,
                outbreakColor = dto.fluOutbreakColor.getOrNull(i),
                outbreakDescription = dto.fluOutbreakDescription.getOrNull(i),
                reportTimeLocal = dto.reportTimeLocal.getOrNull(i),
            )
        }
        // Fires only when every adminDistrictCode cell is null, since any non-null code produces
        // an entry.
        if (entries.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = "adminDistrictCode",
                    reason = "no entry had a valid adminDistrictCode",
                ),
            )
        }
        return WeatherResult.Success(FluHistorical(entries))
    }

    /**
     * Works on one object rather than parallel arrays. Each required scalar is unwrapped in turn,
     * and the first null one ends the call with a Validation error naming it. product is used only
     * for the missing-key error; the decoder is called without it.
     */
    private fun mapGlobalAirQuality(
        json: Json,
        root: JsonObject,
        product: Product.GlobalAirQuality,
    ): WeatherResult<GlobalAirQuality> {
        val dto = try {
            SunResponseSerializer.decodeGlobalAirQuality(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `globalAirQuality` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(json, root, product, "globalAirQuality"),
            )
        }
        // The order of these checks decides which field is reported when several are null; a
        // response missing both latitude and source names latitude.
        val latitude = dto.latitude ?: return WeatherResult.Error(
            WeatherError.Validation(field = "latitude", reason = "required field is null"),
        )
        val longitude = dto.longitude ?: return WeatherResult.Error(
            WeatherError.Validation(field = "longitude", reason = "required field is null"),
        )
        val source = dto.source ?: return WeatherResult.Error(
            WeatherError.Validation(field = "source", reason = "required field is null"),
        )
        val disclaimer = dto.disclaimer ?: return WeatherResult.Error(
            WeatherError.Validation(field = "disclaimer", reason = "required field is null"),
        )
        val airQualityIndex = dto.airQualityIndex ?: return WeatherResult.Error(
            WeatherError.Validation(field = "airQualityIndex", reason = "required field is null"),
        )
        val airQualityCategory = dto.airQualityCategory ?: return WeatherResult.Error(
            WeatherError.Validation(field = "airQualityCategory", reason = "required field is null"),
        )
        val airQualityCategoryIndex = dto.airQualityCategoryIndex ?: return WeatherResult.Error(
            WeatherError.Validation(field = "airQualityCategoryIndex", reason = "required field is null"),
        )
        val airQualityCategoryIndexColor = dto.airQualityCategoryIndexColor ?: return WeatherResult.Error(
            WeatherError.Validation(field = "airQualityCategoryIndexColor", reason = "required field is null"),
        )
        val primaryPollutant = dto.primaryPollutant ?: return WeatherResult.Error(
            WeatherError.Validation(field = "primaryPollutant", reason = "required field is null"),
        )
        // expireTimeGmt is the last required field, so every scalar below this point is known to
        // be non-null.
        val expireTimeGmt = dto.expireTimeGmt ?: return WeatherResult.Error(
            WeatherError.Validation(field = "expireTimeGmt", reason = "required field is null"),
        )
        // A pollutant that fails to map is skipped rather than failing the whole block.
        val pollutants = dto.pollutants.values.mapNotNull { globalAirQualityPollutantFrom(it) }
        // pollutants and messages are not among the required checks. messages is looked up by the
        // literal keys General and Sensitive Group, and an absent key passes null to
        // globalAirQualityMessageFrom.
        return WeatherResult.Success(
            GlobalAirQuality(
                latitude = latitude,
                longitude = longitude,
                source = source,
                disclaimer = disclaimer,
                airQualityIndex = airQualityIndex,
                airQualityCategory = airQualityCategory,
                airQualityCategoryIndex = airQualityCategoryIndex,
                airQualityCategoryIndexColor = airQualityCategoryIndexColor,
                primaryPollutant = primaryPollutant,
                pollutants = pollutants,
                generalMessage = globalAirQualityMessageFrom(dto.messages["General"]),
                sensitiveGroupMessage = globalAirQualityMessageFrom(dto.messages["Sensitive Group"]),
                expirationTime = expireTimeGmt,
            ),
        )
    }

    /**
     * Mirrors the dry-skin mapper for the golfIndex12hour block, with golfIndex and golfCategory
     * as the value columns. product is forwarded to the decoder and to the missing-key error.
     */
    private fun mapGolfDaypartIndex(
        json: Json,
        root: JsonObject,
        product: Product.GolfDaypartIndex,
    ): WeatherResult<GolfDaypartIndex> {
        val dto = try {
            SunResponseSerializer.decodeGolfDaypartIndex(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `golfDaypartIndex` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    product,
                    fieldName = "golfDaypartIndex",
                ),
            )
        }
        // As with the other daypart products, a missing inner block is a Decode error and not a
        // Validation error.
        val block = dto.golfIndex12hour ?: return WeatherResult.Error(
            WeatherError.Decode("missing golfIndex12hour in golfDaypartIndex response"),
        )
        if (block.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation(field = "fcstValid", reason = "empty"))
        }
        val cloned = block.fcstValid.size
        val lengthMismatch = firstLengthMismatch(
            cloned,
            listOf(
                "fcstValidLocal" to block.fcstValidLocal,
                "dayInd" to block.dayInd,
                "num" to block.num,
                "daypartName" to block.daypartName,
                "golfIndex" to block.golfIndex,
                "golfCategory" to block.golfCategory,
            ),
        )
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match fcstValid",
                ),
            )
        }
        // Periods are built per fcstValid index, and those for which golfDaypartIndexPeriodAt
        // returns null are skipped.
        val periods = block.fcstValid.indices.mapNotNull { block.golfDaypartIndexPeriodAt(it) }
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"),
            )
        }
        return WeatherResult.Success(GolfDaypartIndex(periods, dto.metadata))
    }

    /**
     * Anchored on validTimeUtc, with the column comparison delegated to
     * historicalDailySummaryLengthMismatch. Days for which historicalDailySummaryDayAt returns
     * null are dropped, and an all-dropped list is an error.
     */
    private fun mapHistoricalDailySummary(
        json: Json,
        root: JsonObject,
    ): WeatherResult<HistoricalDailySummary> {
        val dto = try {
            SunResponseSerializer.decodeHistoricalDailySummary(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `historicalDailySummary` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.HistoricalDailySummary,
                    fieldName = "historicalDailySummary",
                ),
            )
        }
        // The empty check comes before the length check because every column is measured against
        // validTimeUtc.
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(field = "validTimeUtc", reason = "empty"),
            )
        }
        val lengthMismatch = dto.historicalDailySummaryLengthMismatch()
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match validTimeUtc",
                ),
            )
        }
        // For example, 7 validTimeUtc entries with two rejected by the day helper give a summary
        // of 5 days.
        val days = dto.validTimeUtc.indices.mapNotNull { dto.historicalDailySummaryDayAt(it) }
        if (days.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = "validTimeUtc",
                    reason = "no day entry had a valid validTimeUtc",
                ),
            )
        }
        return WeatherResult.Success(HistoricalDailySummary(days))
    }

    /**
     * Has the same shape as the daily summary, with one hour built per validTimeUtc index and the
     * length comparison delegated to historicalHourlyForecastLengthMismatch.
     */
    private fun mapHistoricalHourlyForecast(
        json: Json,
        root: JsonObject,
    ): WeatherResult<HistoricalHourlyForecast> {
        val dto = try {
            SunResponseSerializer.decodeHistoricalHourlyForecast(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `historicalHourlyForecast` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.HistoricalHourlyForecast,
                    fieldName = "historicalHourlyForecast",
                ),
            )
        }
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(field = "validTimeUtc", reason = "empty"),
            )
        }
        val lengthMismatch = dto.historicalHourlyForecastLengthMismatch()
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match validTimeUtc",
                ),
            )
        }
        // Hours keep the validTimeUtc order, minus the indices the hour helper rejects.
        val hours = dto.validTimeUtc.indices.mapNotNull { dto.historicalHourlyForecastHourAt(it) }
        if (hours.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = "validTimeUtc",
                    reason = "no hour entry had a valid validTimeUtc",
                ),
            )
        }
        // Reached only after the anchor was non-empty, all columns matched and at least one hour
        // survived.
        return WeatherResult.Success(HistoricalHourlyForecast(hours))
    }


    /**
     * Historical pollen averages: parallel per-month arrays plus per-category maximums and
     * peak months. Fails when `month` is empty, when any parallel array's length differs from
     * `month`, or when no month entry could be built.
     */
    private fun mapHistoricalPollenAverages(json: Json, root: JsonObject): WeatherResult<HistoricalPollenAverages> {
        // The catch block returns early, so the elvis below only sees a decode that finished and
        // returned null (section absent), which is reported differently from a malformed section.
        val dto = try {
            SunResponseSerializer.decodeHistoricalPollenAverages(json, root)
        } catch (e: SerializationException) {
            // A SerializationException can carry a null message, and the fallback keeps the Decode
            // error text non-empty.
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.HistoricalPollenAverages, "historicalPollenAverages"),
        )

        // This check comes before the length comparison because zero-length parallel arrays would
        // all match an empty month array, and the later "no entry" error would report a vaguer
        // reason.
        if (dto.month.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("month", "empty"))
        }
        // A non-null result becomes the field name of the Validation error; for example, 11
        // monthName values against 12 month values yields Validation("monthName", "length does not
        // match month").
        firstLengthMismatch(
            dto.month.size,
            listOf(
                "monthName" to dto.monthName,
                "totalPollenCountAvg" to dto.totalPollenCountAvg,
                "treePollenCountAvg" to dto.treePollenCountAvg,
                "grassPollenCountAvg" to dto.grassPollenCountAvg,
                "ragweedPollenCountAvg" to dto.ragweedPollenCountAvg,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match month")) }

        // The lengths are already proven equal, so index i is in range for every array, and
        // historicalPollenMonthAt returning null drops only that month, leaving the list possibly
        // shorter than month.
        val months = (dto.month.indices).mapNotNull { i ->
            historicalPollenMonthAt(dto, i)
        }
        // The mapper fails only when every month was dropped; one surviving month out of twelve
        // still succeeds.
        if (months.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("month", "no entry had a valid month"))
        }
        // The per-category summaries come straight from the DTO's max and peak-month fields; they
        // are not computed from the months kept above.
        return WeatherResult.Success(
            HistoricalPollenAverages(
                dataStartYear = dto.dataStartYear,
                dataEndYear = dto.dataEndYear,
                months = months,
                total = HistoricalPollenAverages.Summary(dto.totalPollenCountMax, dto.totalPollenPeakMonth),
                tree = HistoricalPollenAverages.Summary(dto.treePollenCountMax, dto.treePollenPeakMonth),
                grass = HistoricalPollenAverages.Summary(dto.grassPollenCountMax, dto.grassPollenPeakMonth),
                ragweed = HistoricalPollenAverages.Summary(dto.ragweedPollenCountMax, dto.ragweedPollenPeakMonth),
            ),
        )
    }

    /**
     * Hourly dry skin index: parallel arrays under `drySkinIndex1hour`, keyed by `fcstValid`.
     * Hours without a `fcstValid` value are dropped.
     */
    private fun mapHourlyDrySkin(json: Json, root: JsonObject): WeatherResult<HourlyDrySkinIndex> {
        val dto = try {
            SunResponseSerializer.decodeHourlyDrySkin(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.HourlyDrySkin, "hourlyDrySkin"),
        )

        // A missing hourly block is treated as a structural Decode failure rather than a
        // Validation failure on a field.
        val hourly = dto.drySkinIndex1hour
            ?: return WeatherResult.Error(WeatherError.Decode("missing drySkinIndex1hour in hourlyDrySkin response"))

        if (hourly.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "empty"))
        }
        // fcstValid is the key array, so every other hourly array must have exactly its size; for
        // example, dow with 23 entries against 24 fcstValid values fails here as "dow".
        firstLengthMismatch(
            hourly.fcstValid.size,
            listOf(
                "fcstValidLocal" to hourly.fcstValidLocal,
                "dayInd" to hourly.dayInd,
                "num" to hourly.num,
                "dow" to hourly.dow,
                "drySkinIndex" to hourly.drySkinIndex,
                "drySkinCategory" to hourly.drySkinCategory,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match fcstValid")) }

        // Indices are in range after the length check, so getOrNull on fcstValid yields null only
        // for a null element; fcstValid [t0, null, t2] produces two hours, and other null elements
        // are kept as null fields.
        val hours = (hourly.fcstValid.indices).mapNotNull { i ->
            val utc = hourly.fcstValid.getOrNull(i) ?: return@mapNotNull null
            HourlyDrySkinIndex.Hour(
                validTimeUtc = utc,
                validTimeLocal = hourly.fcstValidLocal.getOrNull(i),
                dayIndicator = hourly.dayInd.getOrNull(i),
                number = hourly.num.getOrNull(i),
                dayOfWeek = hourly.dow.getOrNull(i),
                drySkinIndex = hourly.drySkinIndex.getOrNull(i),
                drySkinCategory = hourly.drySkinCategory.getOrNull(i),
            )
        }
        // Reached only when every fcstValid element was null.
        if (hours.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "no hour entry had a valid fcstValid"))
        }
        // Metadata is optional and is converted with toClient only when present.
        return WeatherResult.Success(HourlyDrySkinIndex(hours = hours, metadata = dto.metadata?.toClient()))
    }

    /**
     * Hourly forecast: parallel arrays keyed by `validTimeUtc`. Fails when `validTimeUtc` is
     * empty, when a parallel array's length differs from it, or when no hour could be built.
     */
    private fun mapHourlyForecast(
        json: Json,
        root: JsonObject,
        product: Product.HourlyForecast,
    ): WeatherResult<HourlyForecast> {
        val dto = try {
            SunResponseSerializer.decodeHourlyForecast(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "hourlyForecast"))

        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "empty"))
        }
        // The arrays compared are chosen inside hourlyForecastLengthMismatch, and the name it
        // returns is reported as the mismatching field.
        hourlyForecastLengthMismatch(dto)
            ?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match validTimeUtc")) }

        // hourAt returns null for an index it cannot build, and that hour is dropped without
        // failing the whole response.
        val hours = (dto.validTimeUtc.indices).mapNotNull { i -> hourAt(dto, i) }
        if (hours.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "no hour entry had a valid validTimeUtc"))
        }
        // Unlike the dry skin and UV results, no metadata is carried into HourlyForecast.
        return WeatherResult.Success(HourlyForecast(hours = hours))
    }

    /**
     * Hourly UV index: parallel arrays under `uvIndex1hour`, keyed by `fcstValid`.
     * Hours without a `fcstValid` value are dropped.
     */
    private fun mapHourlyUvIndex(json: Json, root: JsonObject): WeatherResult<HourlyUvIndex> {
        val dto = try {
            SunResponseSerializer.decodeHourlyUvIndex(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, Product.HourlyUvIndex, "hourlyUvIndex"))

        // A null uvIndex1hour block is a Decode error, mirroring the dry skin mapper.
        val hourly = dto.uvIndex1hour
            ?: return WeatherResult.Error(WeatherError.Decode("missing uvIndex1hour in hourlyUvIndex response"))

        if (hourly.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "empty"))
        }
        // uvIndexRaw and uvWarning are held to the same length rule as the displayed fields, so a
        // short raw array rejects the whole response.
        firstLengthMismatch(
            hourly.fcstValid.size,
            listOf(
                "fcstValidLocal" to hourly.fcstValidLocal,
                "num" to hourly.num,
                "dow" to hourly.dow,
                "dayInd" to hourly.dayInd,
                "uvIndex" to hourly.uvIndex,
                "uvDesc" to hourly.uvDesc,
                "uvWarning" to hourly.uvWarning,
                "uvIndexRaw" to hourly.uvIndexRaw,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match fcstValid")) }

        // As with dry skin, only a null fcstValid drops an hour, and every other field may be null
        // in the resulting Hour.
        val hours = (hourly.fcstValid.indices).mapNotNull { i ->
            val utc = hourly.fcstValid.getOrNull(i) ?: return@mapNotNull null
            HourlyUvIndex.Hour(
                validTimeUtc = utc,
                validTimeLocal = hourly.fcstValidLocal.getOrNull(i),
                number = hourly.num.getOrNull(i),
                dayOfWeek = hourly.dow.getOrNull(i),
                dayIndicator = hourly.dayInd.getOrNull(i),
                uvIndex = hourly.uvIndex.getOrNull(i),
                uvDescription = hourly.uvDesc.getOrNull(i),
                uvWarning = hourly.uvWarning.getOrNull(i),
                uvIndexRaw = hourly.uvIndexRaw.getOrNull(i),
            )
        }
        if (hours.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "no hour entry had a valid fcstValid"))
        }
        return WeatherResult.Success(HourlyUvIndex(hours = hours, metadata = dto.metadata?.toClient()))
    }

    /**
     * Insights: a missing list is an error; entries that cannot be mapped are skipped, and an
     * empty result is still a success.
     */
    private fun mapInsights(
        json: Json,
        root: JsonObject,
        product: Product.Insights,
    ): WeatherResult<Insights> {
        // The product argument is passed through to the decoder and to missingOrAtomicError, so
        // both see which insights product was requested.
        val insights = try {
            SunResponseSerializer.decodeInsights(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "insights"))

        // There is no emptiness check here, so callers can receive a Success whose insights list
        // has zero entries.
        return WeatherResult.Success(Insights(insights = insights.mapNotNull { insightFrom(it) }))
    }

    /**
     * Fifteen-day intraday forecast: fails when `forecasts` is empty or when none of its
     * entries could be mapped; the metadata passes through unchanged.
     */
    private fun mapIntradayForecast(
        json: Json,
        root: JsonObject,
    ): WeatherResult<IntradayForecast> {
        val dto = try {
            SunResponseSerializer.decodeIntradayForecast(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.FifteenDayIntradayForecast, "fifteenDayIntradayForecast"),
        )

        // An empty forecasts list is reported under "forecasts", while a non-empty list with
        // nothing usable is reported under "fcstValid" below.
        if (dto.forecasts.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("forecasts", "empty"))
        }
        // Entries for which intradayForecastFrom returns null are skipped, and the order of the
        // rest is kept.
        val forecasts = dto.forecasts.mapNotNull { intradayForecastFrom(it) }
        if (forecasts.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no forecast entry had a valid fcst_valid"),
            )
        }
        // The metadata is passed as decoded, with no toClient conversion as the hourly mappers
        // use.
        return WeatherResult.Success(IntradayForecast(forecasts = forecasts, metadata = dto.metadata))
    }


    // --- pollen forecast daily ---

    /**
     * Maps the daily pollen forecast. Every column must match the length of `validTimeUtc`; a day
     * is built only for a non-null `validTimeUtc` entry, and the other columns are read at that same
     * row index. Each species of the first species entry gets one value set per kept day.
     */
    private fun mapPollenForecastDaily(json: Json, root: JsonObject): WeatherResult<PollenForecastDaily> {
        // The elvis applies to the value of the whole try expression. A thrown decode failure and
        // a missing section therefore stay separate errors.
        val dto = try {
            SunResponseSerializer.decodePollenForecastDaily(json, root)
        } catch (e: SerializationException) {
            // A SerializationException without a message still gives a non-null Decode text.
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
            ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.PollenForecastDaily, "pollenForecastDaily")
            )
        // An empty anchor is reported here under its own message, before the zero-length
        // comparison and the no-valid-day check below.
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "empty"))
        }
        // Only the first species entry is mapped; any further entries in pollenSpecies are
        // ignored.
        val speciesEntry = dto.pollenSpecies.firstOrNull()
        // Every column, species columns included, must have this length, because rows are read by
        // index across all of them.
        val anchorSize = dto.validTimeUtc.size
        // Columns are paired with their JSON names so that a mismatch can be reported by name.
        val columns = listOf(
            "validTimeLocal" to dto.validTimeLocal,
            "dayOfWeek" to dto.dayOfWeek
        ) + pollenColumns(dto)
        // Species columns are flattened into the same check, so a short species column fails the
        // whole result instead of giving partial rows.
        val speciesColumnList = pollenSpeciesList(speciesEntry).flatMap { speciesColumns(it) }
        // A non-null result is used as the field name in the Validation error. For example, if
        // validTimeUtc has 5 entries and dayOfWeek has 4, the error names that column.
        firstLengthMismatch(anchorSize, columns + speciesColumnList)?.let { mismatched ->
            return WeatherResult.Error(
                WeatherError.Validation(mismatched, "length does not match validTimeUtc")
            )
        }

        // Rows whose validTimeUtc is null are dropped and every other column is skipped at the
        // same index. For example, [t0, null, t2] gives dayIndices [0, 2], so the days and each
        // species list have two entries read at rows 0 and 2.
        val dayIndices = dto.validTimeUtc.indices.filter { dto.validTimeUtc[it] != null }
        // Columns of the right length whose anchor entries are all null still fail, so a success
        // always holds at least one day.
        if (dayIndices.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "no day entry had a valid validTimeUtc")
            )
        }
        // requireNotNull cannot fail here because dayIndices holds only non-null rows. Local time
        // and weekday stay nullable through getOrNull. Each pollenValues call bundles the nine
        // count, risk and index min, max and mean columns of one category at row i.
        val days = dayIndices.map { i ->
            PollenForecastDaily.Day(
                requireNotNull(dto.validTimeUtc[i]),
                dto.validTimeLocal.getOrNull(i),
                dto.dayOfWeek.getOrNull(i),
                pollenValues(
                    i,
                    dto.totalPollenCountMin,
                    dto.totalPollenCountMax,
                    dto.totalPollenCountMean,
                    dto.totalPollenRiskMin,
                    dto.totalPollenRiskMax,
                    dto.totalPollenRiskMean,
                    dto.totalPollenIndexMin,
                    dto.totalPollenIndexMax,
                    dto.totalPollenIndexMean
                ),
                pollenValues(
                    i,
                    dto.grassPollenCountMin,
                    dto.grassPollenCountMax,
                    dto.grassPollenCountMean,
                    dto.grassPollenRiskMin,
                    dto.grassPollenRiskMax,
                    dto.grassPollenRiskMean,
                    dto.grassPollenIndexMin,
                    dto.grassPollenIndexMax,
                    dto.grassPollenIndexMean
                ),
                pollenValues(
                    i,
                    dto.treePollenCountMin,
                    dto.treePollenCountMax,
                    dto.treePollenCountMean,
                    dto.treePollenRiskMin,
                    dto.treePollenRiskMax,
                    dto.treePollenRiskMean,
                    dto.treePollenIndexMin,
                    dto.treePollenIndexMax,
                    dto.treePollenIndexMean
                ),
                pollenValues(
                    i,
                    dto.weedPollenCountMin,
                    dto.weedPollenCountMax,
                    dto.weedPollenCountMean,
                    dto.weedPollenRiskMin,
                    dto.weedPollenRiskMax,
                    dto.weedPollenRiskMean,
                    dto.weedPollenIndexMin,
                    dto.weedPollenIndexMax,
                    dto.weedPollenIndexMean
                )
            )
        }
        // The species are mapped again from the same entry and read at the same dayIndices, so
        // each species' value list lines up position by position with the days list.
        val species = pollenSpeciesList(speciesEntry).map { ref ->
            PollenForecastDaily.Species(
                ref.category,
                ref.categoryName,
                ref.key,
                ref.dto.name,
                dayIndices.map { i ->
                    pollenValues(
                        i,
                        ref.dto.countMin,
                        ref.dto.countMax,
                        ref.dto.countMean,
                        ref.dto.riskMin,
                        ref.dto.riskMax,
                        ref.dto.riskMean,
                        ref.dto.indexMin,
                        ref.dto.indexMax,
                        ref.dto.indexMean
                    )
                }
            )
        }
        return WeatherResult.Success(PollenForecastDaily(days, species))
    }

    /** Maps the pollen observations section; an empty observation list is a validation error. */
    private fun mapPollenObservations(
        json: Json,
        root: JsonObject,
        product: Product.PollenObservations
    ): WeatherResult<PollenObservations> {
        // This uses the same decode-and-classify pattern as the daily forecast, but the product
        // instance is passed in rather than fixed.
        val dto = try {
            SunResponseSerializer.decodePollenObservations(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
            ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "pollenObservations"))
        // An observations section that decodes but holds no entries is still treated as unusable.
        if (dto.pollenobservations.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("pollenobservations", "empty"))
        }
        // Each raw observation is converted on its own, and the section metadata is passed through
        // unchanged.
        val observations = dto.pollenobservations.map(::pollenObservationFrom)
        return WeatherResult.Success(PollenObservations(observations, dto.metadata))
    }

    /**
     * Maps the hourly pollen forecast ([Product.PollenForecastHourly]). The time-series mapping is
     * delegated to [PollenForecastMapper.hourly].
     */
    private fun mapPollenForecastHourly(json: Json, root: JsonObject): WeatherResult<PollenForecastHourly> {
        // Only decoding and the missing-section case are handled here. Validation and row building
        // belong to PollenForecastMapper.hourly, whose result is returned as is.
        val dto = try {
            SunResponseSerializer.decodePollenForecastHourly(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
            ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.PollenForecastHourly, Product.PollenForecastHourly.cacheKeyName)
            )
        // The cacheKeyName of the product is used above as the field name for the missing-section
        // error.
        return PollenForecastMapper.hourly(dto)
    }

    // --- probabilistic snowfall (3-day) ---

    /**
     * Builds the 5 snowfall spans from index `i` of each column of the time span block. A column
     * without exactly 5 entries, or a null entry in one, is reported as [WeatherError.Validation].
     */
    private fun mapProbabilisticSnowfall(json: Json, root: JsonObject): WeatherResult<ProbabilisticSnowfallTimespan> {
        // The field name given to missingOrAtomicError is spelled out literally rather than taken
        // from the product.
        val dto = try {
            SunResponseSerializer.decodeProbabilisticSnowfallTimespan(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
            ?: return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.ProbabilisticSnowfallTimespan3Day,
                    "probabilisticSnowfallTimespan3Day"
                )
            )
        // A section without a timeSpan block is a Decode error, not a Validation error, because
        // there are no columns to check.
        val ts = dto.timeSpan
            ?: return WeatherResult.Error(
                WeatherError.Decode("missing timeSpan in probabilisticSnowfallTimespan3Day response")
            )

        // Every column must hold exactly 5 entries, one per span.
        val spans = listOf(
            "expirationTimeUtc" to ts.expirationTimeUtc,
            "qpfSnow" to ts.qpfSnow,
            "snowProbabilisticExceedThresholdOne" to ts.thresholdOne,
            "snowProbabilisticExceedThresholdTwo" to ts.thresholdTwo,
            "snowProbabilisticExceedThresholdThree" to ts.thresholdThree,
            "snowProbabilisticExceedThresholdFour" to ts.thresholdFour,
            "snowProbabilisticExceedThresholdFive" to ts.thresholdFive,
            "snowProbabilisticExceedThresholdSix" to ts.thresholdSix,
            "snowProbabilisticExceedThresholdSeven" to ts.thresholdSeven,
            "snowProbabilisticExceedThresholdEight" to ts.thresholdEight,
            "snow10thPercentile" to ts.snow10thPercentile,
            "snow90thPercentile" to ts.snow90thPercentile,
            "snowConfidence" to ts.snowConfidence,
            "snowRange" to ts.snowRange,
            "timeSpan" to ts.timeSpan,
            "timeSpanName" to ts.timeSpanName,
            "validTimeLocal" to ts.validTimeLocal,
            "validTimeUtc" to ts.validTimeUtc
        )
        // Only the first wrong-sized column is reported. For example, qpfSnow with 4 entries gives
        // Validation("qpfSnow", "expected 5 values, got 4"). After this check, `at` can fail only
        // on a null entry, never on a short column.
        spans.firstOrNull { it.second.size != 5 }?.let { (key, col) ->
            return WeatherResult.Error(
                WeatherError.Validation(key, "expected 5 values, got ${col.size}")
            )
        }

        // The try catches the IllegalStateException raised by `at`, so a null cell ends the whole
        // mapping instead of producing a partial span list.
        return try {
            // Span i takes entry i from every column. The eight threshold columns are kept in
            // order, so thresholds[k] comes from threshold k+1, and a null in one is named by its
            // one-based number.
            val days = (0 until 5).map { i ->
                ProbabilisticSnowfallTimespan.Span(
                    expirationTimeUtc = ts.expirationTimeUtc.at("expirationTimeUtc", i),
                    qpfSnow = ts.qpfSnow.at("qpfSnow", i),
                    exceedThresholds = listOf(
                        ts.thresholdOne,
                        ts.thresholdTwo,
                        ts.thresholdThree,
                        ts.thresholdFour,
                        ts.thresholdFive,
                        ts.thresholdSix,
                        ts.thresholdSeven,
                        ts.thresholdEight
                    ).mapIndexed { thresholdIndex, values ->
                        values.at("snowProbabilisticExceedThreshold${thresholdIndex + 1}", i)
                    },
                    snow10thPercentile = ts.snow10thPercentile.at("snow10thPercentile", i),
                    snow90thPercentile = ts.snow90thPercentile.at("snow90thPercentile", i),
                    snowConfidence = ts.snowConfidence.at("snowConfidence", i),
                    snowRange = ts.snowRange.at("snowRange", i),
                    timeSpanHours = ts.timeSpan.at("timeSpan", i),
                    timeSpanName = ts.timeSpanName.at("timeSpanName", i),
                    validTimeLocal = ts.validTimeLocal.at("validTimeLocal", i),
                    validTimeUtc = ts.validTimeUtc.at("validTimeUtc", i),
                )
            }
            // The spans are built only when all 5 rows are complete.
            WeatherResult.Success(ProbabilisticSnowfallTimespan(days))
        } catch (e: IllegalStateException) {
            // The exception message carries the column name passed to `at`. For example, a null
            // snowRange[2] gives Validation("snowRange", "null entry").
            WeatherResult.Error(WeatherError.Validation(e.message ?: "", "null entry"))
        }
    }

    /** `this[index]`, or an [IllegalStateException] naming the column when the entry is missing or null. */
    private fun <T : Any> List<T?>.at(column: String, index: Int): T =
        getOrNull(index) ?: error(column)

    /**
     * Reads a top-level raw product body, keyed by the product's sun short name, as an opaque
     * [RawSunBody]. A body that is not a JSON object is a decode error.
     */
    private fun mapRawBody(
        json: Json,
        root: JsonObject,
        product: Product,
        fieldName: String
    ): WeatherResult<RawSunBody> {
        // The body is looked up by the product's sun short name rather than by fieldName.
        // fieldName is used only in the error messages.
        val el = root[SunQueryEncoding.sunShortNameFor(product)]
            ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, fieldName))
        // Arrays and primitives at that key are rejected, because the RawSunBody wrapper needs an
        // object.
        val obj = el as? JsonObject ?: return WeatherResult.Error(
            WeatherError.Decode("$fieldName response is not a JSON object")
        )
        // The object is wrapped without looking at its contents. Interpreting it is left to the
        // caller.
        return WeatherResult.Success(RawSunBody(obj))
    }

    /**
     * Builds a RoutinesSummary only when every scalar on the decoded DTO is present. The Json and
     * product are passed through so the serializer and missingOrAtomicError can use them.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun mapRoutinesSummary(
        json: Json,
        root: JsonObject,
        product: Product.RoutinesSummary,
    ): WeatherResult<RoutinesSummary> {
        // Error for a required scalar field that came back null.
        fun missing(field: String) = WeatherResult.Error(WeatherError.Validation(field, "required field is null"))

        // The elvis after the try applies to the try expression's value. A decode that returns
        // null instead of throwing therefore reaches missingOrAtomicError, keyed here by
        // product.cacheKeyName rather than a literal name.
        val dto: RoutinesSummaryDto =
            try {
                SunResponseSerializer.decodeRoutinesSummary(json, root, product)
            } catch (e: kotlinx.serialization.SerializationException) {
                // A null exception message is replaced with fixed text, so the Decode error always
                // carries a message.
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, product.cacheKeyName))
        // Named arguments are evaluated in source order, so the first null field in this list is
        // the one reported. For example, if both narrative and iconCode are null, the error names
        // narrative and iconCode is never checked.
        return RoutinesSummary(
            activity = dto.activity ?: return missing("activity"),
            // begin: invariant gate — every scalar DTO field must be non-null;
            // a missing field surfaces as WeatherError.Validation
            activityIndex = dto.activityIndex ?: return missing("activityIndex"),
            narrative = dto.narrative ?: return missing("narrative"),
            iconCode = dto.iconCode ?: return missing("iconCode"),
            iconCodeExtend = dto.iconCodeExtend ?: return missing("iconCodeExtend"),
            wxPhraseLong = dto.wxPhraseLong ?: return missing("wxPhraseLong"),
            precipChance = dto.precipChance ?: return missing("precipChance"),
            precipType = dto.precipType ?: return missing("precipType"),
            pollenIndex = dto.pollenIndex ?: return missing("pollenIndex"),
            windDirection = dto.windDirection ?: return missing("windDirection"),
            windDirectionCardinal = dto.windDirectionCardinal ?: return missing("windDirectionCardinal"),
            windSpeedMax = dto.windSpeedMax ?: return missing("windSpeedMax"),
            windSpeedMin = dto.windSpeedMin ?: return missing("windSpeedMin"),
            windSpeedAvg = dto.windSpeedAvg ?: return missing("windSpeedAvg"),
            relativeHumidityMax = dto.relativeHumidityMax ?: return missing("relativeHumidityMax"),
            relativeHumidityMin = dto.relativeHumidityMin ?: return missing("relativeHumidityMin"),
            relativeHumidityAvg = dto.relativeHumidityAvg ?: return missing("relativeHumidityAvg"),
            temperatureMax = dto.temperatureMax ?: return missing("temperatureMax"),
            temperatureMin = dto.temperatureMin ?: return missing("temperatureMin"),
            temperatureAvg = dto.temperatureAvg ?: return missing("temperatureAvg"),
            temperatureFeelsLikeMax = dto.temperatureFeelsLikeMax ?: return missing("temperatureFeelsLikeMax"),
            temperatureFeelsLikeMin = dto.temperatureFeelsLikeMin ?: return missing("temperatureFeelsLikeMin"),
            temperatureFeelsLikeAvg = dto.temperatureFeelsLikeAvg ?: return missing("temperatureFeelsLikeAvg"),
            visibilityMax = dto.visibilityMax ?: return missing("visibilityMax"),
            visibilityMin = dto.visibilityMin ?: return missing("visibilityMin"),
            visibilityAvg = dto.visibilityAvg ?: return missing("visibilityAvg"),
            uvIndexMax = dto.uvIndexMax ?: return missing("uvIndexMax"),
            uvIndexMin = dto.uvIndexMin ?: return missing("uvIndexMin"),
            uvIndexAvg = dto.uvIndexAvg ?: return missing("uvIndexAvg"),
            airQualityMax = dto.airQualityMax ?: return missing("airQualityMax"),
            airQualityMin = dto.airQualityMin ?: return missing("airQualityMin"),
            airQualityAvg = dto.airQualityAvg ?: return missing("airQualityAvg"),
            temperatureDewPointMax = dto.temperatureDewPointMax ?: return missing("temperatureDewPointMax"),
            temperatureDewPointMin = dto.temperatureDewPointMin ?: return missing("temperatureDewPointMin"),
            temperatureDewPointAvg = dto.temperatureDewPointAvg ?: return missing("temperatureDewPointAvg"),
            dayOrNight = dto.dayOrNight ?: return missing("dayOrNight"),
            confidence = dto.confidence ?: return missing("confidence"),
            // end: invariant gate
        ).let { WeatherResult.Success(it) }
    }

    /**
     * Produces hourly stargazing entries from parallel arrays indexed by validTimeUtc. It takes no
     * product argument and supplies Product.StargazingHourlyForecast itself when reporting a null
     * decode.
     */
    private fun mapStargazingHourlyForecast(
        json: Json,
        root: JsonObject,
    ): WeatherResult<StargazingHourlyForecast> {
        val dto: StargazingHourlyForecastDto =
            try {
                SunResponseSerializer.decodeStargazingHourlyForecast(json, root)
            } catch (e: kotlinx.serialization.SerializationException) {
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.StargazingHourlyForecast, "stargazingHourlyForecast"),
            )
        // An empty time list is rejected before the length check, so an all-empty response cannot
        // pass as a forecast.
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "empty"))
        }
        // validTimeUtc sets the expected length. A non-null result is the name of a list the
        // helper found out of step with it, and that name goes into the Validation error.
        val mismatchedField =
            firstLengthMismatch(
                dto.validTimeUtc.size,
                listOf(
                    "validTimeLocal" to dto.validTimeLocal,
                    "dayOrNight" to dto.dayOrNight,
                    "dayOfWeek" to dto.dayOfWeek,
                    "stargazingIndex" to dto.stargazingIndex,
                    "stargazingCategory" to dto.stargazingCategory,
                ),
            )
        if (mismatchedField != null) {
            return WeatherResult.Error(
                WeatherError.Validation(mismatchedField, "length does not match validTimeUtc"),
            )
        }
        // With matching lengths, index i addresses the same hour in every list. Indices for which
        // stargazingHourAt returns null are dropped rather than failing the whole forecast.
        val hours =
            dto.validTimeUtc.indices.mapNotNull { i ->
                stargazingHourAt(dto, i)
            }
        // If every index was dropped, for example three times that all yield null, the result is
        // an error rather than an empty success.
        if (hours.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "no hour entry had a valid validTimeUtc"),
            )
        }
        // Hours keep the order of the source arrays; nothing here sorts or deduplicates them.
        return WeatherResult.Success(StargazingHourlyForecast(hours))
    }

    /**
     * There is no separate check for an empty validTimeUtc or an empty result. When the length
     * check passes with no times, the result is a success with an empty tides list that still
     * carries the station fields.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun mapTidesForecast(
        json: Json,
        root: JsonObject,
        product: Product.TidesForecast3Day,
    ): WeatherResult<TidesForecast> {
        val dto: TidesForecastDto =
            try {
                SunResponseSerializer.decodeTidesForecast(json, root, product)
            } catch (e: kotlinx.serialization.SerializationException) {
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, product, "tidesForecast3Day"),
            )
        // A missing tidalForecast block does not fail the mapping. The DTO's default-constructed
        // instance is used instead, so the station metadata below can still be returned.
        val tidal = dto.tidalForecast ?: TidesForecastDto.TidalForecastDto()
        // The five tide lists are checked against validTimeUtc's length before any entry is built.
        val mismatchedField =
            firstLengthMismatch(
                tidal.validTimeUtc.size,
                listOf(
                    "predictionType" to tidal.predictionType,
                    "tideHeight" to tidal.tideHeight,
                    "tideId" to tidal.tideId,
                    "tideType" to tidal.tideType,
                    "validTimeLocal" to tidal.validTimeLocal,
                ),
            )
        if (mismatchedField != null) {
            return WeatherResult.Error(
                WeatherError.Validation(mismatchedField, "length does not match validTimeUtc"),
            )
        }
        // Entries whose validTimeUtc element is null are skipped. The other fields stay nullable,
        // so a tide with a time but no height is kept with tideHeight null.
        val tides =
            tidal.validTimeUtc.indices.mapNotNull { i ->
                TidesForecast.Tide(
                    validTimeUtc = tidal.validTimeUtc.getOrNull(i) ?: return@mapNotNull null,
                    validTimeLocal = tidal.validTimeLocal.getOrNull(i),
                    predictionType = tidal.predictionType.getOrNull(i),
                    height = tidal.tideHeight.getOrNull(i),
                    tideId = tidal.tideId.getOrNull(i),
                    tideType = tidal.tideType.getOrNull(i),
                )
            }
        // Station metadata is copied straight from the DTO without null checks, and
        // tidalStationName becomes name.
        return TidesForecast(
            adminDistrict = dto.adminDistrict,
            adminDistrictCode = dto.adminDistrictCode,
            countryCode = dto.countryCode,
            latitude = dto.latitude,
            longitude = dto.longitude,
            stationId = dto.stationId,
            stationName = dto.tidalStationName,
            tideHighAnnualMax = dto.tideHighAnnualMax,
            tideLowAnnualMin = dto.tideLowAnnualMin,
            tides = tides,
        ).let { WeatherResult.Success(it) }
    }

    /**
     * Timeline mapping runs in two stages, and each stage is guarded for SerializationException.
     */
    private fun mapTimeline(
        json: Json,
        root: JsonObject,
    ): WeatherResult<Timeline> {
        val dto: TimelineDto =
            try {
                SunResponseSerializer.decodeTimeline(json, root)
            } catch (e: kotlinx.serialization.SerializationException) {
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.Timeline, "timeline"),
            )
        // buildTimeline also receives the Json. Any SerializationException it throws becomes the
        // same Decode error as a failure in the first stage, so callers cannot tell the two stages
        // apart.
        return try {
            buildTimeline(json, dto)
        } catch (e: kotlinx.serialization.SerializationException) {
            WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
    }

    /**
     * Maps the 12-hour UV daypart arrays into periods keyed by fcstValid.
     */
    private fun mapUvDaypartIndex(
        json: Json,
        root: JsonObject,
        product: Product.UvDaypartIndex,
    ): WeatherResult<UvIndex> {
        val dto: UvDaypartIndexDto =
            try {
                SunResponseSerializer.decodeUvDaypartIndex(json, root, product)
            } catch (e: kotlinx.serialization.SerializationException) {
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, product, "uvDaypartIndex"),
            )
        // A decoded response without the uvIndex12hour block is reported as a Decode error. The
        // empty and length checks that follow report Validation errors instead.
        val uv =
            dto.uvIndex12hour
                ?: return WeatherResult.Error(
                    WeatherError.Decode("missing uvIndex12hour in uvDaypartIndex response"),
                )
        // An empty fcstValid is rejected up front, the same way validTimeUtc is for stargazing.
        if (uv.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "empty"))
        }
        // Eight parallel lists must match fcstValid's length. The message names fcstValid, even
        // though the period field it feeds is called validTimeUtc.
        val mismatchedField =
            firstLengthMismatch(
                uv.fcstValid.size,
                listOf(
                    "fcstValidLocal" to uv.fcstValidLocal,
                    "dayInd" to uv.dayInd,
                    "num" to uv.num,
                    "daypartName" to uv.daypartName,
                    "uvIndex" to uv.uvIndex,
                    "uvDesc" to uv.uvDesc,
                    "uvWarning" to uv.uvWarning,
                    "uvIndexRaw" to uv.uvIndexRaw,
                ),
            )
        if (mismatchedField != null) {
            return WeatherResult.Error(
                WeatherError.Validation(mismatchedField, "length does not match fcstValid"),
            )
        }
        // fcstValid feeds UvIndex.Period.validTimeUtc. For example, fcstValid [t0, null, t2]
        // yields two periods from indices 0 and 2, and the null at index 1 drops that daypart's
        // other values as well.
        val periods =
            uv.fcstValid.indices
                .mapNotNull { i ->
                    UvIndex.Period(
                        validTimeUtc = uv.fcstValid.getOrNull(i) ?: return@mapNotNull null,
                        validTimeLocal = uv.fcstValidLocal.getOrNull(i),
                        dayIndicator = uv.dayInd.getOrNull(i),
                        daypartNumber = uv.num.getOrNull(i),
                        daypartName = uv.daypartName.getOrNull(i),
                        uvIndex = uv.uvIndex.getOrNull(i),
                        uvDescription = uv.uvDesc.getOrNull(i),
                        uvWarning = uv.uvWarning.getOrNull(i),
                        uvIndexRaw = uv.uvIndexRaw.getOrNull(i),
                    )
                }
        // Only an fcstValid whose elements are all null reaches this check, because the empty case
        // already returned earlier.
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"),
            )
        }
        // Periods keep fcstValid order; nothing sorts or deduplicates them.
        return WeatherResult.Success(UvIndex(periods))
    }

    /**
     * Gives one of three outcomes: a decode error, a missing-data error, or Success once the
     * required overallType is present.
     */
    private fun mapWhenWillItRain(
        json: Json,
        root: JsonObject,
    ): WeatherResult<WhenWillItRain> {
        // The elvis applies to the whole try expression, so only a successful decode that still
        // returns null reaches missingOrAtomicError. An exception has already returned from the
        // function by then.
        val dto: WhenWillItRainDto = try {
            SunResponseSerializer.decodeWhenWillItRain(json, root)
        } catch (e: SerializationException) {
            // An exception with a null message still produces a Decode error, carrying the fixed
            // text "decode failed".
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.WhenWillItRain, "whenWillItRain"),
        )
        // overallType is required; a null value is a validation error
        val overallType = dto.overallType
            ?: return WeatherResult.Error(
                WeatherError.Validation("overallType", "required field is null"),
            )
        // Every field except overallType is copied as it stands, so nulls in the DTO stay null in
        // the client model.
        return WeatherResult.Success(
            WhenWillItRain(
                overallType = overallType,
                clazz = dto.clazz,
                expireTimeGmt = dto.expireTimeGmt,
                fcstValid = dto.fcstValid,
                fcstValidLocal = dto.fcstValidLocal,
                phrase = dto.phrase,
                tersePhrase = dto.tersePhrase,
                phraseTemplate = dto.phraseTemplate,
                tersePhraseTemplate = dto.tersePhraseTemplate,
                timeZoneAbbrv = dto.timeZoneAbbrv,
                precipDay = dto.precipDay,
                precipTime24hr = dto.precipTime24hr,
                precipTime12hr = dto.precipTime12hr,
                precipTimeIso = dto.precipTimeIso,
            ),
        )
    }

    /**
     * Returns null when the key is absent, when index is out of range for that key's list, or when
     * title or text is null. For example, a key with two messages and index 5 gives null.
     */
    private fun messageAt(
        dto: AirQualityHourlyForecastDto,
        key: String,
        index: Int,
    ): AirQualityHourlyForecast.Message? {
        val m = dto.messages[key]?.getOrNull(index) ?: return null
        val title = m.title ?: return null
        val text = m.text ?: return null
        return AirQualityHourlyForecast.Message(title = title, text = text)
    }

    /**
 * Prefers an atomic error decoded from the response for [product]; otherwise
 * returns a Decode error naming the missing [fieldName].
 */
    private fun missingOrAtomicError(
        json: Json,
        root: JsonObject,
        product: Product,
        fieldName: String,
    ): WeatherError {
        // A decoded atomic error wins only if it converts to a WeatherError. A null conversion
        // falls through to the generic Decode error below.
        val atomic = SunResponseSerializer.decodeAtomicError(json, root, product)
        if (atomic != null) {
            val mapped = atomic.toWeatherError()
            if (mapped != null) return mapped
        }
        // The message embeds the caller's field name, e.g. "missing whenWillItRain in response".
        return WeatherError.Decode("missing $fieldName in response")
    }

    /**
     * A null input and text that Instant.parse rejects both give null. The parse exception is
     * swallowed by runCatching.
     */
    private fun parseIsoOrNull(raw: String?): Instant? =
        raw?.let { runCatching { Instant.parse(it) }.getOrNull() }

    /**
     * Matches a constant by name, ignoring letter case. A null raw value or text matching no
     * constant gives null, because equals against null is false.
     */
    private fun parseSeverity(raw: String?): AlertSeverity? =
        AlertSeverity.entries.firstOrNull { it.name.equals(raw, ignoreCase = true) }

    // --- PollenForecastDaily reshape to PollenValues columns ---

    /**
 * The 36 per-day arrays on [PollenForecastDailyDto], named
 * `<pollen>(Count|Risk|Index)(Min|Max|Mean)` for type in
 * {totalPollen, grassPollen, treePollen, weedPollen}.
 */
    private fun pollenColumns(
        dto: PollenForecastDailyDto,
    ): List<Pair<String, List<*>>> {
        // Columns hold doubles, strings or ints, so each is typed List<*>. The pair keeps its name
        // next to it. The list below runs total, grass, tree, weed, each as Count, Risk, Index
        // times Min, Max, Mean, giving 4 × 9 = 36 entries.
        fun col(name: String, values: List<*>): Pair<String, List<*>> = name to values
        return listOf(
            col("totalPollenCountMin", dto.totalPollenCountMin),
            col("totalPollenCountMax", dto.totalPollenCountMax),
            col("totalPollenCountMean", dto.totalPollenCountMean),
            col("totalPollenRiskMin", dto.totalPollenRiskMin),
            col("totalPollenRiskMax", dto.totalPollenRiskMax),
            col("totalPollenRiskMean", dto.totalPollenRiskMean),
            col("totalPollenIndexMin", dto.totalPollenIndexMin),
            col("totalPollenIndexMax", dto.totalPollenIndexMax),
            col("totalPollenIndexMean", dto.totalPollenIndexMean),
            col("grassPollenCountMin", dto.grassPollenCountMin),
            col("grassPollenCountMax", dto.grassPollenCountMax),
            col("grassPollenCountMean", dto.grassPollenCountMean),
            col("grassPollenRiskMin", dto.grassPollenRiskMin),
            col("grassPollenRiskMax", dto.grassPollenRiskMax),
            col("grassPollenRiskMean", dto.grassPollenRiskMean),
            col("grassPollenIndexMin", dto.grassPollenIndexMin),
            col("grassPollenIndexMax", dto.grassPollenIndexMax),
            col("grassPollenIndexMean", dto.grassPollenIndexMean),
            col("treePollenCountMin", dto.treePollenCountMin),
            col("treePollenCountMax", dto.treePollenCountMax),
            col("treePollenCountMean", dto.treePollenCountMean),
            col("treePollenRiskMin", dto.treePollenRiskMin),
            col("treePollenRiskMax", dto.treePollenRiskMax),
            col("treePollenRiskMean", dto.treePollenRiskMean),
            col("treePollenIndexMin", dto.treePollenIndexMin),
            col("treePollenIndexMax", dto.treePollenIndexMax),
            col("treePollenIndexMean", dto.treePollenIndexMean),
            col("weedPollenCountMin", dto.weedPollenCountMin),
            col("weedPollenCountMax", dto.weedPollenCountMax),
            col("weedPollenCountMean", dto.weedPollenCountMean),
            col("weedPollenRiskMin", dto.weedPollenRiskMin),
            col("weedPollenRiskMax", dto.weedPollenRiskMax),
            col("weedPollenRiskMean", dto.weedPollenRiskMean),
            col("weedPollenIndexMin", dto.weedPollenIndexMin),
            col("weedPollenIndexMax", dto.weedPollenIndexMax),
            col("weedPollenIndexMean", dto.weedPollenIndexMean),
        )
    }

    /** Column-major PollenValues: row i reads every column at index i with [getOrNull]. */
    private fun pollenValues(
        index: Int,
        countMin: List<Double?>,
        countMax: List<Double?>,
        countMean: List<Double?>,
        riskMin: List<String?>,
        riskMax: List<String?>,
        riskMean: List<String?>,
        indexMin: List<Int?>,
        indexMax: List<Int?>,
        indexMean: List<Int?>,
    ): PollenForecastDaily.PollenValues = PollenForecastDaily.PollenValues(
        countMin.getOrNull(index),
        countMax.getOrNull(index),
        countMean.getOrNull(index),
        riskMin.getOrNull(index),
        riskMax.getOrNull(index),
        riskMean.getOrNull(index),
        indexMin.getOrNull(index),
        indexMax.getOrNull(index),
        indexMean.getOrNull(index),
    )

    // --- PollenObservations ---
    /** Maps one observation DTO to its client model. */
    private fun pollenObservationFrom(
        dto: PollenObservationsDto.ObservationDto,
    ): PollenObservations.Observation = PollenObservations.Observation(
        dataClass = dto.clazz,
        locationId = dto.locId,
        locationName = dto.locNm,
        locationState = dto.locSt,
        reportDate = dto.rptDt,
        processTimeUtc = dto.processTimeGmt,
        treeNames = dto.treenames.mapNotNull { it.treeNm },
        totalPollenCount = dto.totalPollenCnt,
        totalPollenIndex = dto.totalPollenIdx,
        totalPollenDescription = dto.totalPollenDesc,
        stationCommentCode = dto.stnCmntCd,
        stationComment = dto.stnCmnt,
        pollens = dto.pollenobservation.map {
            // Each nested reading maps field by field, and the readings keep the DTO's order, as
            // treeNames does.
            PollenObservations.Pollen(
                type = it.pollenType,
                index = it.pollenIdx,
                description = it.pollenDesc,
                count = it.pollenCnt,
            )
        },
    )

    // --- species lists ---
    /**
 * Collects the species of an entry that carry data, in grass, tree, weed
 * order; an absent entry yields an empty list.
 */
    private fun pollenSpeciesList(
        entry: PollenForecastDailyDto.SpeciesEntryDto?,
    ): List<PollenSpeciesRef> {
        // A null entry gives an empty list rather than null, so callers can always iterate.
        entry ?: return emptyList()
        // The order of appends fixes the output order, with at most 11 refs: one grass, nine
        // trees, one ragweed.
        val out = ArrayList<PollenSpeciesRef>()
        // A present grass group whose inner grass data is null adds nothing. Each ref carries the
        // group label, the group's own name, the species key and its data.
        entry.grass?.let { grass ->
            grass.grass?.let { out.add(PollenSpeciesRef("grass", grass.name, "grass", it)) }
        }
        // The tree species are checked in this fixed order, and null ones are skipped. For
        // example, only oak and pine present yields two tree refs, oak first.
        entry.tree?.let { tree ->
            listOf(
                "oak" to tree.oak,
                "ash" to tree.ash,
                "birch" to tree.birch,
                "cypressJuniperCedar" to tree.cypressJuniperCedar,
                "elm" to tree.elm,
                "maple" to tree.maple,
                "mulberry" to tree.mulberry,
                "pine" to tree.pine,
                "poplarCottonwood" to tree.poplarCottonwood,
            ).forEach { (species, dto) ->
                dto?.let { out.add(PollenSpeciesRef("tree", tree.name, species, it)) }
            }
        }
        // Ragweed is the only weed species read.
        entry.weed?.let { weed ->
            weed.ragweed?.let { out.add(PollenSpeciesRef("weed", weed.name, "ragweed", it)) }
        }
        return out
    }

    /** One present species's nine columns, `<key>.(count|risk|index)(Min|Max|Mean)`. */
    private fun speciesColumns(s: PollenSpeciesRef): List<Pair<String, List<*>>> {
        // Names are the ref's key plus a dot and the suffix, so a key "k" gives columns such as
        // "k.countMin".
        fun col(suffix: String, values: List<*>): Pair<String, List<*>> =
            "${s.key}.$suffix" to values
        return listOf(
            col("countMin", s.dto.countMin),
            col("countMax", s.dto.countMax),
            col("countMean", s.dto.countMean),
            col("riskMin", s.dto.riskMin),
            col("riskMax", s.dto.riskMax),
            col("riskMean", s.dto.riskMean),
            col("indexMin", s.dto.indexMin),
            col("indexMax", s.dto.indexMax),
            col("indexMean", s.dto.indexMean),
        )
    }

    // --- AirQualityHourlyForecast reshape ---
    /** Column-major pollutant build at row [index]; null on a column length mismatch or a missing value. */
    private fun pollutantAt(
        p: AirQualityHourlyForecastDto.PollutantDto,
        anchorSize: Int,
        index: Int,
    ): AirQualityHourlyForecast.Pollutant? {
        // amount must match the anchor length exactly, even when empty. For example, an anchor of
        // 24 with 23 amounts drops this pollutant from every row.
        if (p.amount.size != anchorSize) return null
        // The other three columns are checked only when non-empty. A non-empty column of a
        // different length drops the pollutant.
        if (p.category.isNotEmpty() && p.category.size != anchorSize) return null
        if (p.categoryIndex.isNotEmpty() && p.categoryIndex.size != anchorSize) return null
        if (p.index.isNotEmpty() && p.index.size != anchorSize) return null
        // name, phrase and unit are per-pollutant and required. Any one of them null drops the
        // pollutant from every row.
        val name = p.name ?: return null
        val phrase = p.phrase ?: return null
        val unit = p.unit ?: return null
        // These per-row reads return null when the index is past a column's end, which includes an
        // empty column. Any null value drops the pollutant for this row only.
        val amount = p.amount.getOrNull(index) ?: return null
        val category = p.category.getOrNull(index) ?: return null
        val categoryIndex = p.categoryIndex.getOrNull(index) ?: return null
        val pollutantIndex = p.index.getOrNull(index) ?: return null
        return AirQualityHourlyForecast.Pollutant(
            name = name,
            phrase = phrase,
            amount = amount,
            unit = unit,
            category = category,
            categoryIndex = categoryIndex,
            index = pollutantIndex,
        )
    }

    private fun pollutantsAt(
        dto: AirQualityHourlyForecastDto,
        index: Int,
    ): List<AirQualityHourlyForecast.Pollutant> {
        // validTimeGmt's length is the row count that every pollutant's columns are checked
        // against.
        val anchorSize = dto.validTimeGmt.size
        // Pollutants that fail any check are left out rather than failing the row. The result
        // follows the iteration order of the map's values and may be empty.
        return dto.pollutants.values.mapNotNull { pollutantAt(it, anchorSize, index) }
    }

    // --- StargazingHourlyForecast ---
    private fun stargazingHourAt(
        dto: StargazingHourlyForecastDto,
        index: Int,
    ): StargazingHourlyForecast.Hour? {
        // validTimeUtc is the only required column. An index past its end gives no Hour, and every
        // other column may be shorter and yield null fields.
        val validTimeUtc = dto.validTimeUtc.getOrNull(index) ?: return null
        return StargazingHourlyForecast.Hour(
            validTimeUtc = validTimeUtc,
            validTimeLocal = dto.validTimeLocal.getOrNull(index),
            dayOrNight = dto.dayOrNight.getOrNull(index),
            dayOfWeek = dto.dayOfWeek.getOrNull(index),
            stargazingIndex = dto.stargazingIndex.getOrNull(index),
            stargazingCategory = dto.stargazingCategory.getOrNull(index),
        )
    }

    // --- Timeline yesterday summary ---
    private fun TimelineYesterdaySummaryDto.toClient(): Timeline.YesterdaySummary =
        Timeline.YesterdaySummary(
            validTimeLocal = validTimeLocal,
            dayOfWeek = dayOfWeek,
            temperatureMaxFahrenheit = temperatureMaxFahrenheit,
            temperatureMaxCelsius = temperatureMaxCelsius,
            temperatureMinFahrenheit = temperatureMinFahrenheit,
            temperatureMinCelsius = temperatureMinCelsius,
            dayIconCode = dayIconCode,
            nightIconCode = nightIconCode,
            dayIconCodeExtend = dayIconCodeExtend,
            nightIconCodeExtend = nightIconCodeExtend,
            precip24HourInches = precip24HourInches,
            precip24HourMillimeters = precip24HourMillimeters,
            rain24HourInches = rain24HourInches,
            rain24HourMillimeters = rain24HourMillimeters,
            snow24HourInches = snow24HourInches,
            snow24HourCentimeters = snow24HourCentimeters,
            dayWxPhraseLong = dayWxPhraseLong,
            nightWxPhraseLong = nightWxPhraseLong,
        )

    // --- BestTimes ---
    private fun List<BestTimesDto.SlotDto?>?.toSlots(): List<BestTimes.Slot> =
        (this ?: emptyList()).filterNotNull().map {
            // A null list gives an empty result, and null slots are dropped. For example, [a,
            // null, b] maps to two slots.
            BestTimes.Slot(hour = it.hour, score = it.score)
        }

    /**
     * Takes the Json configuration, the root object and the set of products to extract; the same
     * Json instance is handed to every routine, so they all decode with identical settings. Being
     * internal, it is reachable only from inside this module. No exception is caught here, so a
     * failure in any routine aborts the whole call and no partially filled result is returned.
     */
    internal fun map(json: Json, root: JsonObject, requested: Set<Product>): WeatherData {
        // Starts from the default WeatherData, so any field whose product was not requested keeps
        // its default value; with an empty set the loop never runs and this default instance is
        // returned as is.
        var data = WeatherData()
        // Each branch writes a different field, so the iteration order of the set does not change
        // the result. Should the set hold two instances of the same product subtype, both are
        // mapped and the one iterated last overwrites the earlier field.
        for (product in requested) {
            // The when is used as an expression with no else branch, so it must cover every
            // Product subtype, and adding a subtype without a branch here stops compilation.
            // Branches that pass the product let its own settings steer the mapping, while the
            // extra string argument selects the response section. For example,
            // FifteenDayPollenIndex reuses mapFiveDayPollenIndex with the key
            // fifteenDayPollenIndex, and the three Raw products share mapRawBody.
            data = when (product) {
                is Product.CurrentConditions                 -> data.copy(currentConditions = mapCurrentConditions(json, root))
                is Product.CurrentObservations               -> data.copy(currentObservations = mapCurrentObservations(json, root))
                is Product.DailyForecast                     -> data.copy(dailyForecast = mapDailyForecast(json, root, product))
                is Product.HourlyForecast                    -> data.copy(hourlyForecast = mapHourlyForecast(json, root, product))
                is Product.Alerts                            -> data.copy(alerts = mapAlerts(json, root, product))
                is Product.Astronomy                         -> data.copy(astronomy = mapAstronomy(json, root, product))
                is Product.HistoricalDailySummary            -> data.copy(historicalDailySummary = mapHistoricalDailySummary(json, root))
                is Product.Timeline                          -> data.copy(timeline = mapTimeline(json, root))
                is Product.HistoricalHourlyForecast          -> data.copy(historicalHourlyForecast = mapHistoricalHourlyForecast(json, root))
                is Product.AirQualityHourlyForecast          -> data.copy(airQualityHourlyForecast = mapAirQualityHourlyForecast(json, root, product))
                is Product.GlobalAirQuality                  -> data.copy(globalAirQuality = mapGlobalAirQuality(json, root, product))
                is Product.FifteenMinuteForecast             -> data.copy(fifteenMinuteForecast = mapFifteenMinuteForecast(json, root))
                is Product.Insights                          -> data.copy(insights = mapInsights(json, root, product))
                is Product.DateTime                          -> data.copy(dateTime = mapDateTime(json, root))
                is Product.WhenWillItRain                    -> data.copy(whenWillItRain = mapWhenWillItRain(json, root))
                is Product.BestTimes                         -> data.copy(bestTimes = mapBestTimes(json, root, product))
                is Product.RoutinesSummary                   -> data.copy(routinesSummary = mapRoutinesSummary(json, root, product))
                is Product.PollenForecastDaily               -> data.copy(pollenForecastDaily = mapPollenForecastDaily(json, root))
                is Product.PollenForecastHourly              -> data.copy(pollenForecastHourly = mapPollenForecastHourly(json, root))
                is Product.FiveDayPollenIndex                -> data.copy(fiveDayPollenIndex = mapFiveDayPollenIndex(json, root, product, "fiveDayPollenIndex"))
                is Product.GolfDaypartIndex                  -> data.copy(golfDaypartIndex = mapGolfDaypartIndex(json, root, product))
                is Product.StargazingHourlyForecast          -> data.copy(stargazingHourlyForecast = mapStargazingHourlyForecast(json, root))
                is Product.HistoricalPollenAverages          -> data.copy(historicalPollenAverages = mapHistoricalPollenAverages(json, root))
                is Product.FiveDayBreathingIndex             -> data.copy(fiveDayBreathingIndex = mapBreathingIndex(json, root, product, "fiveDayBreathingIndex"))
                is Product.FifteenDayBreathingIndex          -> data.copy(fifteenDayBreathingIndex = mapBreathingIndex(json, root, product, "fifteenDayBreathingIndex"))
                is Product.FiveDayCognitiveHealthForecast    -> data.copy(fiveDayCognitiveHealthForecast = mapCognitiveHealth(json, root, product, "fiveDayCognitiveHealthForecast"))
                is Product.FifteenDayCognitiveHealthForecast -> data.copy(fifteenDayCognitiveHealthForecast = mapCognitiveHealth(json, root, product, "fifteenDayCognitiveHealthForecast"))
                is Product.FifteenDayPollenIndex             -> data.copy(fifteenDayPollenIndex = mapFiveDayPollenIndex(json, root, product, "fifteenDayPollenIndex"))
                is Product.AlmanacDaily                      -> data.copy(almanacDaily = mapAlmanacDaily(json, root, product))
                is Product.FifteenDayDrySkin                 -> data.copy(fifteenDayDrySkin = mapDrySkinIndex(json, root))
                is Product.FifteenDayIntradayForecast        -> data.copy(fifteenDayIntradayForecast = mapIntradayForecast(json, root))
                is Product.AirportDelays                     -> data.copy(airportDelays = mapAirportDelays(json, root, product))
                is Product.PollenObservations               -> data.copy(pollenObservations = mapPollenObservations(json, root, product))
                is Product.FluHistoricalYear                -> data.copy(fluHistoricalYear = mapFluHistorical(json, root, product))
                is Product.ProbabilisticSnowfallTimespan3Day -> data.copy(probabilisticSnowfallTimespan3Day = mapProbabilisticSnowfall(json, root))
                is Product.UvDaypartIndex                   -> data.copy(uvDaypartIndex = mapUvDaypartIndex(json, root, product))
                is Product.HourlyDrySkin                    -> data.copy(hourlyDrySkin = mapHourlyDrySkin(json, root))
                is Product.HourlyUvIndex                    -> data.copy(hourlyUvIndex = mapHourlyUvIndex(json, root))
                is Product.CurrentObservationsRaw          -> data.copy(currentObservationsRaw = mapRawBody(json, root, product, "currentObservationsRaw"))
                is Product.HourlyForecastRaw               -> data.copy(hourlyForecastRaw = mapRawBody(json, root, product, "hourlyForecastRaw"))
                is Product.DailyForecastRaw                -> data.copy(dailyForecastRaw = mapRawBody(json, root, product, "dailyForecastRaw"))
                is Product.AlertHeadlinesFull              -> data.copy(alertHeadlinesFull = mapAlertHeadlinesFull(json, root))
                is Product.AlertDetail                     -> data.copy(alertDetail = mapAlertDetail(json, root, product))
                is Product.TidesForecast3Day                -> data.copy(tidesForecast3Day = mapTidesForecast(json, root, product))
            }
        }
        // Holds one mapped field per requested product, built up through the successive copies
        // above.
        return data
    }


    /**
     * Builds a Timeline.Current by passing every DTO property to the matching named parameter.
     * Imperial and metric readings arrive as separate DTO fields and are copied side by side, so
     * this mapper never converts units. For example, temperatureFahrenheit and temperatureCelsius
     * are each taken straight from the DTO, even if they disagree. Named arguments make the order
     * of lines irrelevant. Any new Timeline.Current parameter without a default must be added here
     * or the call stops compiling, and a property whose type differs between the DTO and the model
     * fails the same way.
     */
    private fun TimelineCurrentDto.toClient(): Timeline.Current = Timeline.Current(
        validTimeLocal = validTimeLocal,
        dayOfWeek = dayOfWeek,
        dayOrNight = dayOrNight,
        iconCode = iconCode,
        iconCodeExtend = iconCodeExtend,
        wxPhraseLong = wxPhraseLong,
        wxPhraseShort = wxPhraseShort,
        cloudCover = cloudCover,
        cloudCoverPhrase = cloudCoverPhrase,
        temperatureFahrenheit = temperatureFahrenheit,
        temperatureCelsius = temperatureCelsius,
        temperatureFeelsLikeFahrenheit = temperatureFeelsLikeFahrenheit,
        temperatureFeelsLikeCelsius = temperatureFeelsLikeCelsius,
        temperatureDewPointFahrenheit = temperatureDewPointFahrenheit,
        temperatureDewPointCelsius = temperatureDewPointCelsius,
        temperatureHeatIndexFahrenheit = temperatureHeatIndexFahrenheit,
        temperatureHeatIndexCelsius = temperatureHeatIndexCelsius,
        temperatureWindChillFahrenheit = temperatureWindChillFahrenheit,
        temperatureWindChillCelsius = temperatureWindChillCelsius,
        temperatureWetBulbGlobeFahrenheit = temperatureWetBulbGlobeFahrenheit,
        temperatureWetBulbGlobeCelsius = temperatureWetBulbGlobeCelsius,
        temperatureMax24HourFahrenheit = temperatureMax24HourFahrenheit,
        temperatureMax24HourCelsius = temperatureMax24HourCelsius,
        temperatureMin24HourFahrenheit = temperatureMin24HourFahrenheit,
        temperatureMin24HourCelsius = temperatureMin24HourCelsius,
        temperatureMaxSince7AmFahrenheit = temperatureMaxSince7AmFahrenheit,
        temperatureMaxSince7AmCelsius = temperatureMaxSince7AmCelsius,
        temperatureChange24HourFahrenheit = temperatureChange24HourFahrenheit,
        temperatureChange24HourCelsius = temperatureChange24HourCelsius,
        relativeHumidity = relativeHumidity,
        uvIndex = uvIndex,
        uvDescription = uvDescription,
        visibilityMiles = visibilityMiles,
        visibilityKilometers = visibilityKilometers,
        pressureAltimeterInchesMercury = pressureAltimeterInchesMercury,
        pressureAltimeterMillibars = pressureAltimeterMillibars,
        pressureMeanSeaLevelMillibars = pressureMeanSeaLevelMillibars,
        pressureChangeInchesMercury = pressureChangeInchesMercury,
        pressureChangeMillibars = pressureChangeMillibars,
        pressureTendencyCode = pressureTendencyCode,
        pressureTendencyTrend = pressureTendencyTrend,
        precip1HourInches = precip1HourInches,
        precip1HourMillimeters = precip1HourMillimeters,
        precip6HourInches = precip6HourInches,
        precip6HourMillimeters = precip6HourMillimeters,
        precip24HourInches = precip24HourInches,
        precip24HourMillimeters = precip24HourMillimeters,
        snow1HourInches = snow1HourInches,
        snow1HourCentimeters = snow1HourCentimeters,
        snow6HourInches = snow6HourInches,
        snow6HourCentimeters = snow6HourCentimeters,
        snow24HourInches = snow24HourInches,
        snow24HourCentimeters = snow24HourCentimeters,
        windDirection = windDirection,
        windDirectionCardinal = windDirectionCardinal,
        windSpeedMilesPerHour = windSpeedMilesPerHour,
        windSpeedKilometersPerHour = windSpeedKilometersPerHour,
        windGustMilesPerHour = windGustMilesPerHour,
        windGustKilometersPerHour = windGustKilometersPerHour,
    )

    /**
     * Maps one daily summary and keeps the DTO's split into whole-day values, values prefixed day
     * and values prefixed night. The day and night blocks list their fields in the same order, so
     * a field added to one half needs its twin added to the other half here and in both types.
     * Sunrise, sunset, moonrise and moonset pass through in whatever form the DTO holds them.
     * Nothing here parses them or shifts time zones.
     */
    private fun TimelineDailySummaryDto.toClient(): Timeline.DailySummary = Timeline.DailySummary(
        forecastValidTimeLocal = forecastValidTimeLocal,
        dayOfWeek = dayOfWeek,
        narrativeImperial = narrativeImperial,
        narrativeMetric = narrativeMetric,
        sunrise = sunrise,
        sunset = sunset,
        moonrise = moonrise,
        moonset = moonset,
        lunarPhase = lunarPhase,
        lunarPhaseCode = lunarPhaseCode,
        lunarPhaseDay = lunarPhaseDay,
        temperatureMaxFahrenheit = temperatureMaxFahrenheit,
        temperatureMaxCelsius = temperatureMaxCelsius,
        temperatureMinFahrenheit = temperatureMinFahrenheit,
        temperatureMinCelsius = temperatureMinCelsius,
        calendarDayTemperatureMaxFahrenheit = calendarDayTemperatureMaxFahrenheit,
        calendarDayTemperatureMaxCelsius = calendarDayTemperatureMaxCelsius,
        calendarDayTemperatureMinFahrenheit = calendarDayTemperatureMinFahrenheit,
        calendarDayTemperatureMinCelsius = calendarDayTemperatureMinCelsius,
        qpfInches = qpfInches,
        qpfMillimeters = qpfMillimeters,
        qpfSnowInches = qpfSnowInches,
        qpfSnowCentimeters = qpfSnowCentimeters,
        dayIconCode = dayIconCode,
        dayIconCodeExtend = dayIconCodeExtend,
        dayWxPhraseLong = dayWxPhraseLong,
        dayWxPhraseShort = dayWxPhraseShort,
        dayNarrativeImperial = dayNarrativeImperial,
        dayNarrativeMetric = dayNarrativeMetric,
        dayTemperatureFahrenheit = dayTemperatureFahrenheit,
        dayTemperatureCelsius = dayTemperatureCelsius,
        dayTemperatureHeatIndexFahrenheit = dayTemperatureHeatIndexFahrenheit,
        dayTemperatureHeatIndexCelsius = dayTemperatureHeatIndexCelsius,
        dayTemperatureWindChillFahrenheit = dayTemperatureWindChillFahrenheit,
        dayTemperatureWindChillCelsius = dayTemperatureWindChillCelsius,
        dayCloudCover = dayCloudCover,
        dayPrecipChance = dayPrecipChance,
        dayPrecipType = dayPrecipType,
        dayQpfInches = dayQpfInches,
        dayQpfMillimeters = dayQpfMillimeters,
        daySnowQpfInches = daySnowQpfInches,
        daySnowQpfCentimeters = daySnowQpfCentimeters,
        dayRelativeHumidity = dayRelativeHumidity,
        dayUvIndex = dayUvIndex,
        dayUvDescription = dayUvDescription,
        dayThunderIndex = dayThunderIndex,
        dayThunderCategory = dayThunderCategory,
        dayWindDirection = dayWindDirection,
        dayWindDirectionCardinal = dayWindDirectionCardinal,
        dayWindPhrase = dayWindPhrase,
        dayWindSpeedMilesPerHour = dayWindSpeedMilesPerHour,
        dayWindSpeedKilometersPerHour = dayWindSpeedKilometersPerHour,
        dayQualifierPhrase = dayQualifierPhrase,
        daySnowRange = daySnowRange,
        nightIconCode = nightIconCode,
        nightIconCodeExtend = nightIconCodeExtend,
        nightWxPhraseLong = nightWxPhraseLong,
        nightWxPhraseShort = nightWxPhraseShort,
        nightNarrativeImperial = nightNarrativeImperial,
        nightNarrativeMetric = nightNarrativeMetric,
        nightTemperatureFahrenheit = nightTemperatureFahrenheit,
        nightTemperatureCelsius = nightTemperatureCelsius,
        nightTemperatureHeatIndexFahrenheit = nightTemperatureHeatIndexFahrenheit,
        nightTemperatureHeatIndexCelsius = nightTemperatureHeatIndexCelsius,
        nightTemperatureWindChillFahrenheit = nightTemperatureWindChillFahrenheit,
        nightTemperatureWindChillCelsius = nightTemperatureWindChillCelsius,
        nightCloudCover = nightCloudCover,
        nightPrecipChance = nightPrecipChance,
        nightPrecipType = nightPrecipType,
        nightQpfInches = nightQpfInches,
        nightQpfMillimeters = nightQpfMillimeters,
        nightSnowQpfInches = nightSnowQpfInches,
        nightSnowQpfCentimeters = nightSnowQpfCentimeters,
        nightRelativeHumidity = nightRelativeHumidity,
        nightUvIndex = nightUvIndex,
        nightUvDescription = nightUvDescription,
        nightThunderIndex = nightThunderIndex,
        nightThunderCategory = nightThunderCategory,
        nightWindDirection = nightWindDirection,
        nightWindDirectionCardinal = nightWindDirectionCardinal,
        nightWindPhrase = nightWindPhrase,
        nightWindSpeedMilesPerHour = nightWindSpeedMilesPerHour,
        nightWindSpeedKilometersPerHour = nightWindSpeedKilometersPerHour,
        nightQualifierPhrase = nightQualifierPhrase,
        nightSnowRange = nightSnowRange,
    )

    /**
     * Maps one hourly entry with the same field-for-field copying. Unlike Current, an hour carries
     * wxSeverity, precipChance, precipType and qpf totals. It has no cloudCoverPhrase, no 24-hour
     * extremes and no pressure tendency. Lines cannot be moved between this mapper and the Current
     * mapper without checking that the target type has each parameter.
     */
    private fun TimelineHourDto.toClient(): Timeline.Hour = Timeline.Hour(
        forecastValidTimeLocal = forecastValidTimeLocal,
        dayOfWeek = dayOfWeek,
        dayOrNight = dayOrNight,
        iconCode = iconCode,
        iconCodeExtend = iconCodeExtend,
        wxPhraseLong = wxPhraseLong,
        wxPhraseShort = wxPhraseShort,
        wxSeverity = wxSeverity,
        cloudCover = cloudCover,
        temperatureFahrenheit = temperatureFahrenheit,
        temperatureCelsius = temperatureCelsius,
        temperatureFeelsLikeFahrenheit = temperatureFeelsLikeFahrenheit,
        temperatureFeelsLikeCelsius = temperatureFeelsLikeCelsius,
        temperatureDewPointFahrenheit = temperatureDewPointFahrenheit,
        temperatureDewPointCelsius = temperatureDewPointCelsius,
        temperatureHeatIndexFahrenheit = temperatureHeatIndexFahrenheit,
        temperatureHeatIndexCelsius = temperatureHeatIndexCelsius,
        temperatureWindChillFahrenheit = temperatureWindChillFahrenheit,
        temperatureWindChillCelsius = temperatureWindChillCelsius,
        relativeHumidity = relativeHumidity,
        uvIndex = uvIndex,
        uvDescription = uvDescription,
        precipChance = precipChance,
        precipType = precipType,
        qpfInches = qpfInches,
        qpfMillimeters = qpfMillimeters,
        qpfSnowInches = qpfSnowInches,
        qpfSnowCentimeters = qpfSnowCentimeters,
        pressureMeanSeaLevelMillibars = pressureMeanSeaLevelMillibars,
        visibilityMiles = visibilityMiles,
        visibilityKilometers = visibilityKilometers,
        windDirection = windDirection,
        windDirectionCardinal = windDirectionCardinal,
        windSpeedMilesPerHour = windSpeedMilesPerHour,
        windSpeedKilometersPerHour = windSpeedKilometersPerHour,
        windGustMilesPerHour = windGustMilesPerHour,
        windGustKilometersPerHour = windGustKilometersPerHour,
    )

    /**
     * Groups the hourly values that must be present, each held as one non-null value with no unit
     * suffix, unlike the paired Fahrenheit and Celsius fields of Timeline.Hour. It is a plain
     * class rather than a data class, so it has no generated equals, hashCode, copy or toString.
     * Two instances holding equal values therefore compare unequal. It also carries qpfRain
     * alongside qpf and qpfSnow, a split that Timeline.Hour does not have.
     */
    class HourRequiredFields(
        val dayOfWeek: String,
        val dayOrNight: String,
        val temperature: Int,
        val temperatureDewPoint: Int,
        val temperatureHeatIndex: Int,
        val temperatureWindChill: Int,
        val relativeHumidity: Int,
        val pressureMeanSeaLevel: Double,
        val cloudCover: Int,
        val visibility: Double,
        val iconCode: Int,
        val iconCodeExtend: Int,
        val precipChancePercent: Int,
        val precipType: String,
        val qpf: Double,
        val qpfRain: Double,
        val qpfSnow: Double,
        val uvIndex: Int,
        val uvDescription: String,
        val windSpeed: Int,
        val windDirection: Int,
        val windDirectionCardinal: String,
        val wxPhraseLong: String,
        val wxSeverity: Int,
    )

    /**
     * Holds the non-null values for a fifteen-minute step. It has precipRate and snowRate where
     * the hourly holder has qpf totals. It has temperatureFeelsLike but no dew point, heat index
     * or wind chill. Like the other holders, every property is a read-only val fixed at
     * construction, so a changed value means building a new instance.
     */
    class FifteenMinuteForecastRequiredFields(
        val dayOfWeek: String,
        val iconCode: Int,
        val iconCodeExtend: Int,
        val precipChancePercent: Int,
        val precipRate: Double,
        val precipType: String,
        val relativeHumidity: Int,
        val snowRate: Double,
        val temperature: Int,
        val temperatureFeelsLike: Int,
        val windDirection: Int,
        val windDirectionCardinal: String,
        val windSpeed: Int,
        val wxPhraseLong: String,
        val wxPhraseShort: String,
        val wxSeverity: Int,
    )

    /**
     * Holds the five non-null air quality values for one hour. The index color is kept as a String
     * and is not parsed or checked here, and the category text and its numeric index are stored
     * independently, with nothing tying one to the other.
     */
    class AirQualityHourRequiredFields(
        val airQualityIndex: Int,
        val airQualityCategory: String,
        val airQualityCategoryIndex: Int,
        val airQualityCategoryIndexColor: String,
        val primaryPollutant: String,
    )

    /**
     * Copies the seven metadata fields unchanged. expireTimeGmt is not compared against the clock
     * and statusCode is not checked for success, so any staleness or status handling happens on
     * the returned model, not in this mapper.
     */
    private fun IndexMetadataDto.toClient(): IndexMetadata = IndexMetadata(
        language = language,
        transactionId = transactionId,
        version = version,
        latitude = latitude,
        longitude = longitude,
        expireTimeGmt = expireTimeGmt,
        statusCode = statusCode,
    )

    /**
     * Pairs a pollen sub-species DTO with the category and key it belongs under. The constructor
     * stores the same dto object it is given, not a copy. categoryName is the only nullable
     * property, so readers must handle a missing name, while category and key always hold a
     * String.
     */
    class PollenSpeciesRef(
        val category: String,
        val categoryName: String?,
        val key: String,
        val dto: PollenForecastDailyDto.SubSpeciesDto,
    )
}
