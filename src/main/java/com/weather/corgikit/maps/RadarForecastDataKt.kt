@file:JvmName("RadarForecastDataKt")

package com.weather.corgikit.maps

import androidx.compose.ui.graphics.Color

import com.weather.corgikit.sdui.viewdata.ExtendedPrecipType
import com.weather.corgikit.sdui.viewdata.FifteenMinuteForecastInstanceData
import com.weather.corgikit.sdui.viewdata.HourlyForecastInstanceData
import com.weather.corgikit.sdui.viewdata.PremiumPrecipType

import kotlin.time.Instant
import kotlin.time.toKotlinInstant

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf

/**
 * Returns precipitation color for the hourly forecast entry at [index], or null if unavailable.
 */
private fun HourlyForecastInstanceData.precipColor(index: Int): Color? {
    // A missing array or an index past its end gives no color.
    val iconCode = iconCodeExtend?.getOrNull(index) ?: return null
    val precipType = PremiumPrecipType.getPrecipType(iconCode)
    return precipType.get72HourPrecipColor()
}

/**
 * Returns the extended precipitation type for the given forecast entry.
 *
 * Prefers iconCodeExtend and falls back to precipType.
 */
fun FifteenMinuteForecastInstanceData.precipType(index: Int): ExtendedPrecipType? {
    // An icon code with no extended type falls through to precipType instead of returning null.
    iconCodeExtend?.getOrNull(index)?.let { iconCode ->
        ExtendedPrecipType.getPrecipType(iconCode)?.let { return it }
    }
    precipType?.getOrNull(index)?.let { return ExtendedPrecipType.getPrecipType(it) }
    return null
}

/**
 * Returns QPF snow in inches for the given hourly forecast entry.
 *
 * @param units "e" to use [qpfSnow] value directly, otherwise converts from
 *              centimeters to inches
 */
fun HourlyForecastInstanceData.snowfallInches(index: Int, units: String): Double {
    // A missing value counts as zero, so callers summing hours keep going.
    val snow = qpfSnow?.getOrNull(index) ?: 0.0
    // Non-"e" values are centimeters, e.g. 2.54 cm becomes 1.0 in.
    return if (units == "e") snow else snow * CENTIMETERS_PER_INCH
}

/**
 * Converts hourly forecast data into a list of [RadarForecastData] timeline entries.
 */
internal fun HourlyForecastInstanceData.toRadarData(): ImmutableList<RadarForecastData> =
    persistentListOf<RadarForecastData>().mutate { list ->
        validTimeUtc?.indices?.forEach { i ->
            validTimeUtc?.get(i)?.let { timestamp ->
                list.add(RadarForecastData(Instant.fromEpochSeconds(timestamp), precipColor(i)))
            }
        }
    }

/**
 * Converts hourly QPF snow data into cumulative snowfall timeline entries.
 *
 * Each entry's color represents the cumulative snowfall total from the start of the forecast
 * through that hour.
 *
 * @param units "e" for inches, otherwise centimeters
 */
internal fun HourlyForecastInstanceData.toSnowfallData(units: String): ImmutableList<RadarForecastData> {
    // mutate runs its block at once, so the total restarts at zero on every call.
    var runningTotal = 0.0
    return persistentListOf<RadarForecastData>().mutate { list ->
        validTimeUtc?.indices?.forEach { i ->
            validTimeUtc?.get(i)?.let { timestamp ->
                runningTotal += snowfallInches(i, units)
                // Colors use the cumulative inches, e.g. hourly 0.5, 0.0, 1.0 give 0.5, 0.5, 1.5.
                // Hours with a null timestamp are skipped and their snow is never added.
                list.add(RadarForecastData(Instant.fromEpochSeconds(timestamp), runningTotal.getSnowfallColor()))
            }
        }
    }
}

/**
 * Creates time-only entries without precipitation colors.
 */
internal fun HourlyForecastInstanceData.toTimeEntries(): ImmutableList<RadarForecastData> =
    persistentListOf<RadarForecastData>().mutate { list ->
        validTimeUtc?.indices?.forEach { i ->
            validTimeUtc?.get(i)?.let { timestamp ->
                list.add(RadarForecastData(Instant.fromEpochSeconds(timestamp), precipColor = null))
            }
        }
    }

/**
 * Returns the 15-minute precipitation intensity color for the given forecast entry.
 *
 * @param units "e" for inches/hour, otherwise millimeters/hour
 */
fun FifteenMinuteForecastInstanceData.precipColor(index: Int, units: String): Color? {
    // A color needs both a type and a rate; either missing gives null.
    val precipType = precipType(index) ?: return null
    val rate = precipRate?.getOrNull(index) ?: return null
    // Non-"e" rates are millimeters per hour, e.g. 25.4 mm/h becomes 1.0 in/h.
    val inches = if (units == "e") rate else rate * MILLIMETERS_PER_INCH
    return precipType.getSixHourRadarPrecipColor(inches)
}

/**
 * Creates time-only entries without precipitation colors.
 */
internal fun FifteenMinuteForecastInstanceData.toTimeEntries(): ImmutableList<RadarForecastData> =
    persistentListOf<RadarForecastData>().mutate { list ->
        validTimeLocal?.forEach { original ->
            original?.date?.toInstant()?.toKotlinInstant()?.let { instant ->
                list.add(RadarForecastData(instant, precipColor = null))
            }
        }
    }

/**
 * Converts 15-minute forecast data into [RadarForecastData] timeline entries with intensity colors.
 *
 * @param units "e" for inches, otherwise millimeters
 */
internal fun FifteenMinuteForecastInstanceData.toRadarData(units: String): ImmutableList<RadarForecastData> =
    persistentListOf<RadarForecastData>().mutate { list ->
        validTimeLocal?.forEachIndexed { i, original ->
            original?.date?.toInstant()?.toKotlinInstant()?.let { instant ->
                list.add(RadarForecastData(instant, precipColor(i, units)))
            }
        }
    }

/**
 * Multiplying by these converts to inches: 2.54 cm or 25.4 mm each give 1.0.
 */
private const val CENTIMETERS_PER_INCH = 0.3937007874
private const val MILLIMETERS_PER_INCH = 0.03937007874
