/*
 * Turns raw storm-cell readings into localized display strings, using metric only when the units
 * code is exactly "m". Each public formatter converts the stored value (inches, mph, mm/hr, km)
 * and rounds it with the private helpers. It then passes the number text and a unit key to the
 * ResourceProvider templates. The object keeps no state, so calls need no order.
 */
package com.weather.corgikit.ui.impl.radar.popups

import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.sdui.viewdata.degreeToCardinal
import com.weather.util.ui.ResourceProvider
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Formats storm-cell card values into display strings, in metric or imperial units.
 */
internal object StormCellFormat {
    /** Overall Threat >= 7 is "High", >= 4 is "Moderate", else "Low". */
    const val HIGH_THRESHOLD = 7.0
    const val MODERATE_THRESHOLD = 4.0
    const val IMPACT_HIGH = 6.0
    const val IMPACT_MID = 3.0

    /** Maps an Overall Threat value to a level label key. */
    fun threatLevelKey(overallThreat: Double): String = when {
        // Checks run top-down with inclusive bounds: 7.0 is high, 6.99 is moderate and 3.99 is
        // low.
        overallThreat >= HIGH_THRESHOLD -> "Maps:levelHigh"
        overallThreat >= MODERATE_THRESHOLD -> "Maps:levelModerate"
        else -> "Maps:levelLow"
    }

    // Unit-conversion constants (keep magic numbers named).
    private const val MILES_TO_KILOMETERS = 1.60934
    private const val MILLIMETERS_PER_INCH = 25.4
    private const val INCHES_TO_CENTIMETERS = 2.54
    private const val METERS_PER_KILOMETER = 1000.0
    private const val KILOMETERS_TO_FEET = 3280.84

    /** Prints whole numbers without a trailing ".0" (e.g. "2" not "2.0"). */
    fun trimmed(value: Double): String {
        // A zero fractional part marks a whole number, so 2.0 prints "2" while 2.5 stays "2.5".
        return if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
    }

    /**
     * Scale, round to a whole, then scale back: 0.125 gives 12.5, then 13, then 0.13.
     */
    private fun roundToHundredth(value: Double): Double =
        (value * 100).roundToLong() / 100.0

    private fun roundToTenth(value: Double): Double =
        (value * 10).roundToLong() / 10.0

    /** Combines a value with its localized unit label. */
    private fun valueWithUnit(value: String, unitKey: String, strings: ResourceProvider): String =
        strings.string("Maps:valueWithUnit", mapOf("value" to value, "unit" to strings.string(unitKey)))

    /** `units` = "m" selects metric over imperial. */
    fun isMetric(units: String?): Boolean = units == "m"

    fun maxHailSize(inches: Double, units: String?, strings: ResourceProvider): String {
        val metric = isMetric(units)
        // Input is always inches, so in metric 1.75 in becomes 4.445 cm, shown as "4.4".
        val value = if (metric) inches * INCHES_TO_CENTIMETERS else inches
        val unitKey = if (metric) "Maps:unitCm" else "Maps:unitInches"
        return valueWithUnit(trimmed(roundToTenth(value)), unitKey, strings)
    }

    /** Movement as "SW 24 mph" / "SW 24 kph" given a raw direction heading and speed. Direction
     *  is a compass cardinal via the corgikit `degreeToCardinal` utility. */
    fun movement(info: StormCellCardInfo, units: String?, strings: ResourceProvider): String? {
        // The heading is rounded to a whole degree before the cardinal lookup.
        val cardinal = info.directionDegrees?.toDouble()
            ?.let { degreeToCardinal(it.roundToInt()) }
        // A missing speed or a missing direction makes the whole result null, never a partial
        // string.
        val speed = info.speed ?: return null
        if (cardinal == null) return null
        val metric = isMetric(units)
        // Speed is taken as mph, so 15 mph becomes 24.14 kph and is shown as 24.
        val value = if (metric) speed * MILES_TO_KILOMETERS else speed
        val unitKey = if (metric) "Maps:unitKph" else "Maps:unitMph"
        val unit = strings.string(unitKey)
        val number = value.roundToInt()
        return strings.string("Maps:movementValue", mapOf(
            "direction" to cardinal,
            "speed" to number,
            "unit" to unit,
        ))
    }

    /** Precip rate with its unit: metric `mm/hr`, imperial `in/hr` (converted from mm/hr). */
    fun precipRate(mmHr: Double, units: String?, strings: ResourceProvider): String {
        return if (isMetric(units)) {
            valueWithUnit(trimmed(roundToTenth(mmHr)), "Maps:unitMmHr", strings)
        } else {
            // Imperial keeps two decimals, so 2.54 mm/hr gives 0.1 in/hr.
            val inHr = roundToHundredth(mmHr / MILLIMETERS_PER_INCH)
            // The Double prints directly rather than through trimmed, so 25.4 mm/hr shows as
            // "1.0".
            valueWithUnit("$inHr", "Maps:unitInHr", strings)
        }
    }

    /** Storm top given in kilometers, shown in meters (metric) or feet (imperial) with a
     *  thousands separator and its unit. */
    fun stormTop(km: Double, units: String?, strings: ResourceProvider): String {
        val metric = isMetric(units)
        // Storm top is given in kilometers: 12.3 km gives 12,300 m in metric or about 40,354 ft in
        // imperial.
        val value = if (metric) km * METERS_PER_KILOMETER else km * KILOMETERS_TO_FEET
        val unitKey = if (metric) "Maps:unitMeters" else "Maps:unitFeet"
        // Locale.US keeps the comma grouping whatever the device locale, and %,d needs the rounded
        // Long.
        val formatted = java.lang.String.format(Locale.US, "%,d", value.roundToLong())
        return valueWithUnit(formatted, unitKey, strings)
    }
}
