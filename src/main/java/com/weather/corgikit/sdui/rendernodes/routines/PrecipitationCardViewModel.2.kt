/*
 * Helpers for the precipitation card: they turn a precipitation rate into a fractional intensity
 * bin from 0 to 9, map weather icon codes to a precipitation category, and map a precipitation
 * type to a colour and an hour to a short 12-hour label. binIntensity picks the snow or rain
 * threshold table by type, and both tables go through the shared interpolateBin routine.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.ui.graphics.Color

import com.weather.corgikit.graphs.data.PrecipType
import com.weather.resources.flamingo40
import com.weather.resources.iguana50
import com.weather.resources.peacock40
import com.weather.util.datetime.DateISO8601

/**
 * SNOW and MIX use the snow thresholds; every other type, UNKNOWN included, uses the rain
 * thresholds.
 */
fun binIntensity(rate: Double, precipType: PrecipType, isWet: Boolean = false): Double =
    when (precipType) {
        PrecipType.SNOW, PrecipType.MIX -> interpolateSnowBin(rate, isWet)
        else -> interpolateRainBin(rate, isWet)
    }

/**
 * Null and any code not listed below both yield NONE.
 */
fun classifyIcon(iconCode: Int?): PrecipCategory =
    when (iconCode) {
        null -> PrecipCategory.NONE
        300, 310, 400, 402, 410, 412, 600, 601, 610, 611, 900, 910, 950,
        1100, 1110, 1140, 1170, 1200, 1201, 1210, 1211, 1240, 1251, 1270,
        3700, 3709, 3710, 3719, 3800, 3809, 3810, 3819, 3900, 3909, 3910, 3919,
        4000, 4010, 4500, 4510, 4600, 4610, 5500, 5509, 5700, 5709, 5710, 5719 -> PrecipCategory.RAIN
        500, 510, 700, 701, 710, 711, 1800, 1801, 1810, 1811,
        4900, 4910, 5200, 5210 -> PrecipCategory.SLEET
        800, 810, 850, 1000, 1001, 1002, 1010, 1011, 1012, 1051,
        5100, 5101, 5110, 5111, 5300, 5301, 5302, 5310, 5311, 5312, 5351 -> PrecipCategory.FREEZING_RAIN
        1300, 1310, 1400, 1410, 1600, 1601, 1610, 1611, 1651,
        4100, 4109, 4110, 4119, 4200, 4210, 4300, 4700, 4710,
        4800, 4809, 4810, 4819, 5000, 5400, 5409, 5600, 5610 -> PrecipCategory.SNOW
        else -> PrecipCategory.NONE
    }

/**
 * Returns null instead of throwing when the name matches no constant of T.
 */
private inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? =
    try {
        enumValueOf<T>(name)
    } catch (e: Exception) {
        null
    }

// Maps a rate onto a 0..9 bin scale by linear interpolation between the given thresholds.
private fun interpolateBin(rate: Double, isWet: Boolean, thresholds: List<Double>): Double {
    // An exact zero rate skips interpolation, and isWet raises the result from 0.0 to 0.7.
    if (rate == 0.0) {
        return if (isWet) 0.7 else 0.0
    }
    for (i in 0 until thresholds.size - 1) {
        // Each interval is open below and closed above. For example, a rain rate of 0.04 lands in
        // (0.03, 0.06] at i = 3, giving 1 * (0.01 / 0.03) + 3 ≈ 3.33.
        if (rate > thresholds[i] && rate <= thresholds[i + 1]) {
            val lower = thresholds[i]
            val upper = thresholds[i + 1]
            val lowerBin = i.toDouble()
            val upperBin = (i + 1).toDouble()
            // The top interval ends at Double.MAX_VALUE, so it is pinned to 9 instead of
            // interpolated.
            if (upper == Double.MAX_VALUE) {
                return 9.0
            }
            return (upperBin - lowerBin) * ((rate - lower) / (upper - lower)) + lowerBin
        }
    }
    // Reached only by rates that no interval contains, such as negative values, NaN or infinity.
    return 9.0
}

fun interpolateRainBin(rate: Double, isWet: Boolean = false): Double =
    interpolateBin(
        rate,
        isWet,
        listOf(0.0, 0.01, 0.02, 0.03, 0.06, 0.14, 0.32, 0.72, 1.65, Double.MAX_VALUE)
    )

/**
 * Matches the rain table up to 0.06, then uses lower upper boundaries, so a given snow rate
 * reaches a higher bin.
 */
fun interpolateSnowBin(rate: Double, isWet: Boolean = false): Double =
    interpolateBin(
        rate,
        isWet,
        listOf(0.0, 0.01, 0.02, 0.03, 0.06, 0.07, 0.17, 0.48, 1.52, Double.MAX_VALUE)
    )

fun PrecipType.toColor(): Color =
    when (this) {
        PrecipType.RAIN -> iguana50
        PrecipType.SNOW -> peacock40
        PrecipType.MIX, PrecipType.PRECIP -> flamingo40
        PrecipType.UNKNOWN -> Color.Transparent
    }

/**
 * Converts a 0–23 hour to a 12-hour label: 0 gives "12a", 9 gives "9a", 12 gives "12p" and 13
 * gives "1p".
 */
fun DateISO8601.toHourLabel(): String {
    val hour = date.hour
    return when {
        hour == 0 -> "12a"
        hour < 12 -> "${hour}a"
        hour == 12 -> "12p"
        else -> "${hour - 12}p"
    }
}
