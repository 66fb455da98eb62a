/*
 * Converts fifteen-minute and hourly forecast responses into immutable lists of RadarForecastData
 * for the radar timeline, each entry keyed by an Instant. Interval colors come from the precip
 * type and rate, and hourly colors come from the extended icon code. Snowfall colors come from a
 * running total. Entries whose time is missing or cannot be parsed are left out, so a result can
 * be shorter than its source.
 */
package com.weather.corgikit.maps

import androidx.compose.ui.graphics.Color
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.sdui.viewdata.ExtendedPrecipType
import com.weather.corgikit.sdui.viewdata.PremiumPrecipType
import com.weather.util.datetime.DateParser
import kotlin.time.Instant
import kotlin.time.toKotlinInstant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

private const val MILLIMETERS_PER_INCH = 0.03937007874
private const val CENTIMETERS_PER_INCH = 0.3937007874

private val HourlyForecast360.Hour.precipColor: Color?
  get() = iconCodeExtend?.let { get72HourPrecipColor(PremiumPrecipType.getPrecipType(it)) }

/**
 * The extended icon code is tried first; if it is absent or maps to no type, the plain precipType
 * is tried. Null means neither gave a type.
 */
fun FifteenMinuteForecast.Interval.precipType(): ExtendedPrecipType? =
  iconCodeExtend?.let { ExtendedPrecipType.getPrecipType(it.toInt()) }
    ?: precipType?.let { ExtendedPrecipType.getPrecipType(it) }

/**
 * Needs both a type and a rate, otherwise the result is null. A rate in any unit other than "e" is
 * scaled by about 0.0394 before lookup, so 10 becomes about 0.39.
 */
fun FifteenMinuteForecast.Interval.precipColor(units: String): Color? =
  precipType()?.let { type ->
    precipRate?.let { rate ->
      val valueInImperial = if (units == "e") rate else rate * MILLIMETERS_PER_INCH
      getSixHourRadarPrecipColor(type, valueInImperial)
    }
  }

/**
 * An unparsable validTimeLocal yields null, which drops the interval from both lists built below.
 */
private val FifteenMinuteForecast.Interval.validTime: Instant?
  get() = DateParser.parseZonedFromISO(validTimeLocal)?.toInstant()?.toKotlinInstant()

fun HourlyForecast360.Hour.snowfallInches(units: String): Double =
  qpfSnow.let {
    // Missing snow counts as zero. An amount in any unit other than "e" is multiplied by 0.3937,
    // so 2.54 becomes 1.0.
    val rawSnow = it ?: 0.0
    when (units) {
      "e" -> rawSnow
      else -> rawSnow * CENTIMETERS_PER_INCH
    }
  }

fun FifteenMinuteForecast.toRadarData(units: String): ImmutableList<RadarForecastData> =
  persistentListOf<RadarForecastData>().builder().apply {
    intervals.forEach {
      it.validTime?.let { instant ->
        add(
          RadarForecastData(
            validTime = instant,
            precipColor = it.precipColor(units),
            snowfall = null
          )
        )
      }
    }
  }.build()

/**
 * Uses the same times as toRadarData but leaves both the color and snowfall empty.
 */
fun FifteenMinuteForecast.toTimeEntries(): ImmutableList<RadarForecastData> =
  persistentListOf<RadarForecastData>().builder().apply {
    intervals.forEach {
      it.validTime?.let { instant ->
        add(
          RadarForecastData(
            validTime = instant,
            precipColor = null,
            snowfall = null
          )
        )
      }
    }
  }.build()

fun HourlyForecast360.toRadarData(): ImmutableList<RadarForecastData> = persistentListOf<RadarForecastData>().builder().apply {
  hours.forEach {
    it.validTimeUtc?.let { timestamp ->
      add(
        RadarForecastData(
          validTime = Instant.fromEpochSeconds(timestamp),
          precipColor = it.precipColor,
          snowfall = null
        )
      )
    }
  }
}.build()

fun HourlyForecast360.toTimeEntries(): ImmutableList<RadarForecastData> = persistentListOf<RadarForecastData>().builder().apply {
  hours.forEach {
    it.validTimeUtc?.let { timestamp ->
      add(
        RadarForecastData(
          validTime = Instant.fromEpochSeconds(timestamp),
          precipColor = null,
          snowfall = null
        )
      )
    }
  }
}.build()

fun HourlyForecast360.toSnowfallData(units: String): ImmutableList<RadarForecastData> {
  // cumulative carries across the loop, so each hour is colored by the total snow so far: hours of
  // 1 and 2 give colors for 1 and 3. Hours without validTimeUtc add nothing to the total.
  var cumulative = 0.0
  return persistentListOf<RadarForecastData>().builder().apply {
    hours.forEach {
      it.validTimeUtc?.let { timestamp ->
        cumulative += it.snowfallInches(units)
        add(RadarForecastData(
          validTime = Instant.fromEpochSeconds(timestamp),
          precipColor = getSnowfallColor(snowAccumulationInches = cumulative),
          snowfall = null,
        ))
      }
    }
  }.build()
}
