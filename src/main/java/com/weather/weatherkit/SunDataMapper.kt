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
import com.weather.weatherkit.data.BreathingIndexDto
import com.weather.weatherkit.data.client.AirQualityHourlyForecast
import com.weather.weatherkit.data.client.AirportDelays
import com.weather.weatherkit.data.client.Alerts
import com.weather.weatherkit.data.client.AlmanacDaily
import com.weather.weatherkit.data.client.Astronomy
import com.weather.weatherkit.data.client.BreathingIndex
import kotlin.time.Instant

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
      validTimeGmt = validTime,
      airQualityIndex = fields.airQualityIndex,
      airQualityCategory = fields.airQualityCategory,
      airQualityCategoryIndex = fields.airQualityCategoryIndex,
      airQualityCategoryIndexColor = fields.airQualityCategoryIndexColor,
      primaryPollutant = fields.primaryPollutant,
      pollutants = pollutantsAt(dto, index),
      messageGeneral = messageAt(dto, "General", index),
      messageSensitiveGroup = messageAt(dto, "Sensitive Group", index),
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

}
