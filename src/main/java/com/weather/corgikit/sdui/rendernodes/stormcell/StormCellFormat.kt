/*
 * Converts raw storm-cell numbers into localized display strings, picking metric or imperial
 * output from a units code. Each unit-bearing formatter rounds its value, renders the number and
 * passes it with a unit resource key to the shared value-with-unit template. movement combines
 * direction and speed only when both exist. threatLevelKey maps a score to a level label through
 * fixed cutoffs.
 */
package com.weather.corgikit.sdui.rendernodes.stormcell

import com.weather.corgikit.sdui.viewdata.degreeToCardinal
import com.weather.corgikit.toZonedDateTime
import com.weather.util.datetime.DateFormatters
import com.weather.util.ui.ResourceProvider
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

object StormCellFormat {
    private const val KILOMETERS_TO_FEET = 3280.84
    private const val METERS_PER_KILOMETER = 1_000.0
    private const val MILES_TO_KILOMETERS = 1.60934
    private const val INCHES_TO_CENTIMETERS = 2.54
    private const val MILLIMETERS_PER_INCH = 25.4

    // Overall threat thresholds
    const val HIGH_THRESHOLD = 7.0
    const val MODERATE_THRESHOLD = 4.0

    // Impact breakdown thresholds
    const val IMPACT_HIGH = 6.0
    const val IMPACT_MID = 3.0

    /**
     * Only the exact code "m" selects metric. Null and any other string give imperial output.
     */
    fun isMetric(units: String?): Boolean = units == "m"

    /**
     * Formats the instant with the localized long 12-hour pattern and appends the time-zone text,
     * separated by one space.
     */
    fun time(millis: Long): String {
        val zonedDateTime = millis.toZonedDateTime()
        val time = DateFormatters.Localized.format12HourLong(zonedDateTime)
        val timeZone = DateFormatters.Localized.format_z(zonedDateTime)

        return time + " " + timeZone
    }

    /**
     * Drops a zero fraction: 3.0 gives "3", while 2.5 stays "2.5".
     */
    fun trimmed(value: Double): String = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    /**
     * Looks up the localized unit name first, then substitutes it and the number into the
     * template.
     */
    private fun valueWithUnit(value: String, unitKey: String, resourceProvider: ResourceProvider): String =
            resourceProvider.string("Maps:valueWithUnit", mapOf(
                "value" to value,
                "unit" to resourceProvider.string(unitKey),
            ))

    /**
     * Metric output is rounded to tenths and trimmed, so 12.0 gives "12". Imperial divides by 25.4
     * and rounds to hundredths without trimming, so 25.4 mm/hr gives "1.0" in/hr.
     */
    fun precipRate(mmHr: Double, units: String?, resourceProvider: ResourceProvider): String =
        if (isMetric(units)) {
            valueWithUnit(
                value = trimmed(roundToTenth(mmHr)),
                unitKey = "Maps:unitMmHr",
                resourceProvider = resourceProvider,
            )
        } else {
            valueWithUnit(
                value = roundToHundredth(mmHr / MILLIMETERS_PER_INCH).toString(),
                unitKey = "Maps:unitInHr",
                resourceProvider = resourceProvider,
            )
        }

    /**
     * Rounds to a whole number after conversion and groups digits with US commas: 12.3 km becomes
     * "12,300" metres, or 40,354 feet from 40354.33.
     */
    fun stormTop(km: Double, units: String?, resourceProvider: ResourceProvider): String {
        val metric = isMetric(units)
        val value = if (metric) (km * METERS_PER_KILOMETER).roundToLong()
        else (km * KILOMETERS_TO_FEET).roundToLong()

        return valueWithUnit(
            value = "%,d".format(Locale.US, value),
            unitKey = if (metric) "Maps:unitMeters" else "Maps:unitFeet",
            resourceProvider = resourceProvider,
        )
    }

    /**
     * The input is in inches. Metric multiplies by 2.54, so 1.0 inch gives "2.5" cm after rounding
     * to tenths, while imperial gives "1".
     */
    fun maxHailSize(inches: Double, units: String?, resourceProvider: ResourceProvider): String {
        val metric = isMetric(units)
        val value = if (metric) inches * INCHES_TO_CENTIMETERS else inches

        return valueWithUnit(
            value = trimmed(roundToTenth(value)),
            unitKey = if (metric) "Maps:unitCm" else "Maps:unitInches",
            resourceProvider = resourceProvider,
        )
    }

    /**
     * Speed is taken as mph and converted to kph for metric: 10 gives 16 after rounding. The
     * result is null if either the direction or the speed is missing.
     */
    fun movement(info: StormCellCardInfo, units: String?, resourceProvider: ResourceProvider): String? {
        val direction = info.directionDegrees?.roundToInt()?.let { degreeToCardinal(it) }

        val speed = info.speed?.let {
            val metric = isMetric(units)
            if (metric) it * MILES_TO_KILOMETERS else it
        }

        val unit = speed?.let {
            val metric = isMetric(units)
            val unitKey = if (metric) "Maps:unitKph" else "Maps:unitMph"

            resourceProvider.string(unitKey)
        }

        return if (direction != null && speed != null && unit != null) {
            resourceProvider.string("Maps:movementValue", mapOf(
                "direction" to direction,
                "speed" to speed.roundToInt(),
                "unit" to unit,
            ))
        } else null
    }

    /**
     * Cutoffs are inclusive: 7.0 is high, 4.0 up to just under 7.0 is moderate, and anything
     * lower, including NaN, is low.
     */
    fun threatLevelKey(overallThreat: Double): String = when {
        overallThreat >= HIGH_THRESHOLD -> "Maps:levelHigh"
        overallThreat >= MODERATE_THRESHOLD -> "Maps:levelModerate"
        else -> "Maps:levelLow"
    }

    /**
     * Scales by 100, rounds to the nearest long with ties going up, and scales back. A NaN input
     * throws instead of returning.
     */
    private fun roundToHundredth(value: Double): Double {
        val rounded = (value * 100).roundToLong().toDouble() / 100.0
        return rounded
    }

    private fun roundToTenth(value: Double): Double {
        val rounded = (value * 10).roundToLong().toDouble() / 10.0
        return rounded
    }
}
