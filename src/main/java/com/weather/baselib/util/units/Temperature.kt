package com.weather.baselib.util.units

import kotlin.math.roundToInt

/**
 * A temperature of the weather data, in the unit of [unitType]: Fahrenheit for ENGLISH, Celsius for
 * METRIC and HYBRID. A null [value] stands for a missing reading.
 */
class Temperature(val value: Int?, val unitType: UnitType) {

    /** The value with a degree sign ("72°"), "--°" when missing. */
    fun formatShort(): String = "${value?.toString() ?: "--"}$DEGREE"

    /** The same temperature in Celsius (a METRIC temperature). */
    fun toCelsius(): Temperature = when (unitType) {
        UnitType.ENGLISH -> Temperature(value?.let { ((it - 32) * 5.0 / 9.0).roundToInt() }, UnitType.METRIC)
        UnitType.METRIC, UnitType.HYBRID -> Temperature(value, UnitType.METRIC)
    }

    override fun toString(): String = formatShort()

    private companion object {
        const val DEGREE = "\u00B0"
    }
}
