/*
 * Turns column-shaped weather DTOs, where each field is a parallel list indexed by period, into
 * row-shaped client records, one per index. For each record type, a length check compares every
 * parallel list against one anchor list and returns the name of the first list that disagrees,
 * skipping empty lists. A per-index builder then reads element i from each list and returns null
 * when the row cannot be built. Fifteen-minute periods need every field present, while pollen,
 * golf and historical rows need only their anchor value and leave the rest nullable. The class
 * holds no state, so the helpers can be called in any order.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.FifteenMinuteForecastDto
import com.weather.weatherkit.data.FiveDayPollenIndexDto
import com.weather.weatherkit.data.GlobalAirQualityDto
import com.weather.weatherkit.data.GolfDaypartIndexDto
import com.weather.weatherkit.data.HistoricalDailySummaryDto
import com.weather.weatherkit.data.HistoricalHourlyForecastDto
import com.weather.weatherkit.data.HistoricalPollenAveragesDto
import com.weather.weatherkit.data.client.FifteenMinuteForecast
import com.weather.weatherkit.data.client.FiveDayPollenIndex
import com.weather.weatherkit.data.client.GlobalAirQuality
import com.weather.weatherkit.data.client.GolfDaypartIndex
import com.weather.weatherkit.data.client.HistoricalDailySummary
import com.weather.weatherkit.data.client.HistoricalHourlyForecast
import com.weather.weatherkit.data.client.HistoricalPollenAverages
import kotlin.time.Instant

// Maps forecast and historical weather DTOs to client models.
internal class SunDataMapper {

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
        fcstValid = fcstValid,
        fcstValidLocal = fcstValidLocal.getOrNull(index),
        dayInd = dayInd.getOrNull(index),
        num = num.getOrNull(index),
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
        fcstValid = fcstValid,
        fcstValidLocal = fcstValidLocal.getOrNull(index),
        dayInd = dayInd.getOrNull(index),
        num = num.getOrNull(index),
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
      validTimeUtc = Instant.fromEpochSeconds(validTimeUtcRaw) ?: return null,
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
}
