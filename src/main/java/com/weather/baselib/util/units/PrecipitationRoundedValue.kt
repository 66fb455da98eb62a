package com.weather.baselib.util.units

import kotlin.math.roundToInt

/**
 * A chance of precipitation in percent, shown rounded to the nearest 10 with halves going up (44
 * gives 40, 45 gives 50), as the hourly graph rounds it. A null [value] stands for a missing
 * reading: it formats as "--" and rounds to 0.
 */
class PrecipitationRoundedValue(val value: Int?) {

    /** The rounded percentage (0 when missing). */
    val roundedValue: Int
        get() = value?.let { (it.toFloat() / 10).roundToInt() * 10 } ?: 0

    /** The rounded percentage with a percent sign ("40%"), "--" when missing. */
    fun format(): String = if (value == null) MISSING else "$roundedValue%"

    override fun toString(): String = format()

    private companion object {
        const val MISSING = "--"
    }
}
