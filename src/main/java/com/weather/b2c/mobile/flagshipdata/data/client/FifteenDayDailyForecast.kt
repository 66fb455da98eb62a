/*
 * Turns a daily forecast transport object, whose fields are parallel arrays indexed by day, into a
 * list of per-day records, each with optional day and night slices. The companion's from first
 * requires eleven array fields to be non-null, returning a ValidationFailed state that names the
 * first null one, and then decodes the raw daypart JSON elements. It walks days from 0 up to the
 * length of dayOfWeek, reading every array with getOrNull so that short arrays give null fields. A
 * cursor shared across days moves through the first daypart element's dayOrNight labels to pick a
 * "D" slice and then an "N" slice for each day. toSegment reads one index across all the daypart
 * arrays.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDailyForecastDaypartViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDailyForecastViewData
import kotlinx.serialization.Serializable

/**
 * 15-day daily forecast split into per-day entries.
 *
 * Constructed via [FifteenDayDailyForecast.from], which converts the
 * [FifteenDayDailyForecastViewData] transport object after null-checking required fields and
 * decoding the raw daypart JSON elements as [FifteenDayDailyForecastDaypartViewData].
 *
 * Each [Day] carries optional `day` and `night` [Daypart] sub-objects taken at conversion time
 * from the parallel daypart arrays.
 */
@Serializable
data class FifteenDayDailyForecast(val days: List<Day>) : WeatherClientData {

  /** A single daypart (day or night) slice; all fields are nullable. */
  @Serializable
  data class Daypart(
    val dayOrNight: String?,
    val daypartName: String?,
    val cloudCover: Int?,
    val iconCode: Int?,
    val iconCodeExtend: Int?,
    val narrative: String?,
    val precipChance: Int?,
    val precipType: String?,
    val qpf: Double?,
    val qpfIce: Double?,
    val qpfRain: Double?,
    val qpfSnow: Double?,
    val qualifierPhrase: String?,
    val relativeHumidity: Int?,
    val snowRange: String?,
    val temperature: Int?,
    val temperatureHeatIndex: Int?,
    val temperatureWindChill: Int?,
    val temperatureFeelsLike: Int?,
    val thunderCategory: String?,
    val thunderIndex: Int?,
    val uvDescription: String?,
    val uvIndex: Int?,
    val windDirection: Int?,
    val windDirectionCardinal: String?,
    val windPhrase: String?,
    val windSpeed: Int?,
    val wxPhraseLong: String?,
    val wxPhraseShort: String?,
  )

  /** A single calendar day entry; all fields are nullable. */
  @Serializable
  data class Day(
    val dayOfWeek: String?,
    val expirationTimeUtc: Long?,
    val moonPhase: String?,
    val moonPhaseCode: String?,
    val moonPhaseDay: Int?,
    val narrative: String?,
    val qpf: Double?,
    val qpfSnow: Double?,
    val temperatureMin: Int?,
    val validTimeLocal: String?,
    val validTimeUtc: Long?,
    val calendarDayTemperatureMax: Int?,
    val calendarDayTemperatureMin: Int?,
    val moonriseTimeLocal: String?,
    val moonriseTimeUtc: Long?,
    val moonsetTimeLocal: String?,
    val moonsetTimeUtc: Long?,
    val severeBadgeIconsExtended: Int?,
    val sunriseTimeLocal: String?,
    val sunriseTimeUtc: Long?,
    val sunsetTimeLocal: String?,
    val sunsetTimeUtc: Long?,
    val temperatureMax: Int?,
    val day: Daypart?,
    val night: Daypart?,
  )

  /**
   * Holds the only conversion path into this type and the helper that builds its validation
   * failures.
   */
  companion object {
    /**
     * Converts the [transport] object to [FifteenDayDailyForecast] after strict null-checking.
     *
     * The per-day arrays are indexed directly; the first decoded daypart element supplies the
     * day and night slices, matched in order by their "D" / "N" labels.
     */
    internal fun from(
      transport: FifteenDayDailyForecastViewData,
    ): DataState<FifteenDayDailyForecast> {
      // The checks run in this order and return on the first null, so a transport missing both
      // narrative and qpf reports only narrative.
      val dayOfWeek = transport.dayOfWeek ?: return missing("dayOfWeek")
      val expirationTimeUtc = transport.expirationTimeUtc ?: return missing("expirationTimeUtc")
      val moonPhase = transport.moonPhase ?: return missing("moonPhase")
      val moonPhaseCode = transport.moonPhaseCode ?: return missing("moonPhaseCode")
      val moonPhaseDay = transport.moonPhaseDay ?: return missing("moonPhaseDay")
      val narrative = transport.narrative ?: return missing("narrative")
      val qpf = transport.qpf ?: return missing("qpf")
      val qpfSnow = transport.qpfSnow ?: return missing("qpfSnow")
      val temperatureMin = transport.temperatureMin ?: return missing("temperatureMin")
      val validTimeLocal = transport.validTimeLocal ?: return missing("validTimeLocal")
      val validTimeUtc = transport.validTimeUtc ?: return missing("validTimeUtc")

      // The day count comes only from dayOfWeek. Other arrays are read with getOrNull, so a
      // shorter array yields null for later days, extra entries in a longer array are ignored, and
      // an empty dayOfWeek gives an empty days list.
      val size = dayOfWeek.size

      // A null daypart field becomes an empty list, and each element that is null or fails to
      // decode becomes a null entry instead of failing the whole conversion.
      val dayparts: List<FifteenDayDailyForecastDaypartViewData?> =
        transport.daypart
          ?.map { j ->
            if (j != null) {
              try {
                json.decodeFromJsonElement(FifteenDayDailyForecastDaypartViewData.serializer(), j)
              } catch (e: Exception) {
                // If the element that fails is the first one, firstOrNull below yields null and
                // every day gets null day and night slices, while the day-level fields are still
                // returned.
                null
              }
            } else {
              null
            }
          } ?: emptyList()

      // Only the first daypart element is used; any later elements are decoded but never read.
      val daypartData = dayparts.firstOrNull()
      // With no usable daypart element the label list is empty, so every range check below fails
      // and each day gets null day and night slices.
      val dayOrNights = daypartData?.dayOrNight ?: emptyList()

      val days = mutableListOf<Day>()
      // The cursor carries the label position across days, so each day's search starts after the
      // slices the previous day consumed.
      var cursor = 0
      for (i in 0 until size) {
        // ── Day segment ────────────────────────────────────────────────────────
        val dayIdx = dayOrNights.indexOfNextDaypartLabel(cursor)
        // The found index is accepted only if it is in range and labelled "D"; otherwise the day
        // slice is null.
        val hasDay = dayIdx < dayOrNights.size && dayOrNights[dayIdx] == "D"
        // The daypartData null check lets the compiler pass a non-null value to toSegment, even
        // though hasDay already implies a non-empty label list.
        val dayPart = if (hasDay && daypartData != null) toSegment(daypartData, dayIdx) else null
        // When no day slice is taken, the night search starts from the same index, so a found "N"
        // label still becomes this day's night. For labels starting ["N","D","N"] where index 0 is
        // found first, day 0 gets only a night slice and day 1 searches from index 1.
        val dayCursorAfter = if (hasDay) dayIdx + 1 else dayIdx

        // ── Night segment ──────────────────────────────────────────────────────
        val nightIdx = dayOrNights.indexOfNextDaypartLabel(dayCursorAfter)
        // As with the day slice, an out-of-range index or any label other than "N" leaves the
        // night slice null.
        val hasNight = nightIdx < dayOrNights.size && dayOrNights[nightIdx] == "N"
        val nightPart = if (hasNight && daypartData != null) toSegment(daypartData, nightIdx) else null
        // Stepping past a taken night, or staying put when none was taken, leaves the next
        // unconsumed label for the following day.
        cursor = if (hasNight) nightIdx + 1 else nightIdx

        // The required arrays are known non-null here, while the optional transport arrays use ?.
        // so that a missing array gives null for every day.
        days +=
          Day(
            dayOfWeek = dayOfWeek.getOrNull(i),
            expirationTimeUtc = expirationTimeUtc.getOrNull(i),
            moonPhase = moonPhase.getOrNull(i),
            moonPhaseCode = moonPhaseCode.getOrNull(i),
            moonPhaseDay = moonPhaseDay.getOrNull(i),
            narrative = narrative.getOrNull(i),
            qpf = qpf.getOrNull(i),
            qpfSnow = qpfSnow.getOrNull(i),
            temperatureMin = temperatureMin.getOrNull(i),
            validTimeLocal = validTimeLocal.getOrNull(i),
            validTimeUtc = validTimeUtc.getOrNull(i),
            calendarDayTemperatureMax = transport.calendarDayTemperatureMax?.getOrNull(i),
            calendarDayTemperatureMin = transport.calendarDayTemperatureMin?.getOrNull(i),
            moonriseTimeLocal = transport.moonriseTimeLocal?.getOrNull(i),
            moonriseTimeUtc = transport.moonriseTimeUtc?.getOrNull(i),
            moonsetTimeLocal = transport.moonsetTimeLocal?.getOrNull(i),
            moonsetTimeUtc = transport.moonsetTimeUtc?.getOrNull(i),
            severeBadgeIconsExtended = transport.severeBadgeIconsExtended?.getOrNull(i),
            sunriseTimeLocal = transport.sunriseTimeLocal?.getOrNull(i),
            sunriseTimeUtc = transport.sunriseTimeUtc?.getOrNull(i),
            sunsetTimeLocal = transport.sunsetTimeLocal?.getOrNull(i),
            sunsetTimeUtc = transport.sunsetTimeUtc?.getOrNull(i),
            temperatureMax = transport.temperatureMax?.getOrNull(i),
            day = dayPart,
            night = nightPart,
          )
      }

      // Once the required checks pass, the result is always Available, even when no daypart data
      // decoded.
      return DataState.Available(FifteenDayDailyForecast(days))
    }

    // Every validation failure carries the same reason text and differs only by the field name.
    private fun missing(field: String): DataState.ValidationFailed =
      DataState.ValidationFailed(field, "required field is null")
  }
}

/** Maps the daypart data at [idx] to a [FifteenDayDailyForecast.Daypart]. */
internal fun toSegment(
  d: FifteenDayDailyForecastDaypartViewData,
  idx: Int,
): FifteenDayDailyForecast.Daypart =
  FifteenDayDailyForecast.Daypart(
    dayOrNight = d.dayOrNight?.getOrNull(idx),
    daypartName = d.daypartName?.getOrNull(idx),
    cloudCover = d.cloudCover?.getOrNull(idx),
    iconCode = d.iconCode?.getOrNull(idx),
    iconCodeExtend = d.iconCodeExtend?.getOrNull(idx),
    narrative = d.narrative?.getOrNull(idx),
    precipChance = d.precipChance?.getOrNull(idx),
    precipType = d.precipType?.getOrNull(idx),
    qpf = d.qpf?.getOrNull(idx),
    qpfIce = d.qpfIce?.getOrNull(idx),
    qpfRain = d.qpfRain?.getOrNull(idx),
    qpfSnow = d.qpfSnow?.getOrNull(idx),
    qualifierPhrase = d.qualifierPhrase?.getOrNull(idx),
    relativeHumidity = d.relativeHumidity?.getOrNull(idx),
    snowRange = d.snowRange?.getOrNull(idx),
    temperature = d.temperature?.getOrNull(idx),
    temperatureHeatIndex = d.temperatureHeatIndex?.getOrNull(idx),
    temperatureWindChill = d.temperatureWindChill?.getOrNull(idx),
    temperatureFeelsLike = d.temperatureFeelsLike?.getOrNull(idx),
    thunderCategory = d.thunderCategory?.getOrNull(idx),
    thunderIndex = d.thunderIndex?.getOrNull(idx),
    uvDescription = d.uvDescription?.getOrNull(idx),
    uvIndex = d.uvIndex?.getOrNull(idx),
    windDirection = d.windDirection?.getOrNull(idx),
    windDirectionCardinal = d.windDirectionCardinal?.getOrNull(idx),
    windPhrase = d.windPhrase?.getOrNull(idx),
    windSpeed = d.windSpeed?.getOrNull(idx),
    wxPhraseLong = d.wxPhraseLong?.getOrNull(idx),
    wxPhraseShort = d.wxPhraseShort?.getOrNull(idx),
  )
