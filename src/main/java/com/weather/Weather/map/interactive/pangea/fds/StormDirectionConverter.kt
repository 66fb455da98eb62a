package com.weather.Weather.map.interactive.pangea.fds

import androidx.annotation.StringRes
import com.weather.Weather.R

/**
 * Turns a direction in degrees (0 = north, clockwise) into the string resource of its compass
 * point.
 */
object StormDirectionConverter {

    private val DIRECTIONS_16 = intArrayOf(
        R.string.direction_n, R.string.direction_nne, R.string.direction_ne, R.string.direction_ene,
        R.string.direction_e, R.string.direction_ese, R.string.direction_se, R.string.direction_sse,
        R.string.direction_s, R.string.direction_ssw, R.string.direction_sw, R.string.direction_wsw,
        R.string.direction_w, R.string.direction_wnw, R.string.direction_nw, R.string.direction_nnw
    )

    /**
     * The nearest of the 16 compass points: each covers 22.5 degrees centred on it, so 350 to 11
     * degrees give north and 12 to 33 north-north-east. Degrees outside 0..359 are wrapped.
     */
    @JvmStatic
    @StringRes
    fun getCardinalDirectionResId16Directions(degrees: Int): Int {
        val normalized = ((degrees % 360) + 360) % 360
        val index = ((normalized + 11.25) / 22.5).toInt() % DIRECTIONS_16.size
        return DIRECTIONS_16[index]
    }
}
