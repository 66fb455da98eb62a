package com.weather.corgikit.graphs.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * Temperature → gradient color lookup.
 * Input values are expected in °F; pass isCelsius = true to convert first.
 */
object TemperatureColorScale {

    // (tempF, color) stops, ascending by temperature.
    private val stops: List<Pair<Int, Color>> = listOf(
        0   to Color(0xFF682DF6),
        10  to Color(0xFF694EF2),
        20  to Color(0xFF556DED),
        30  to Color(0xFF3687E0),
        40  to Color(0xFF529EC6),
        50  to Color(0xFF77B6AD),
        60  to Color(0xFFA9BE64),
        70  to Color(0xFFD1AA2E),
        80  to Color(0xFFE68228),
        90  to Color(0xFFED5326),
        100 to Color(0xFFF40B34),
    )

    private fun celsiusToFahrenheit(celsius: Double): Double =
        (celsius * 9.0 / 5.0) + 32.0

    /** Color for a single temperature value (°F, or °C when isCelsius = true). */
    fun colorFor(temperature: Double, isCelsius: Boolean = false): Color {
        // 20°C becomes 68°F.
        val tempF = if (isCelsius) celsiusToFahrenheit(temperature) else temperature

        val first = stops.first()
        val last = stops.last()
        // Out-of-range input is clamped to the end colors, so every value reaching the loop lies
        // inside some segment.
        if (tempF <= first.first) return first.second
        if (tempF >= last.first) return last.second

        for (i in 0 until stops.lastIndex) {
            val (loTemp, loColor) = stops[i]
            val (hiTemp, hiColor) = stops[i + 1]
            if (tempF <= hiTemp) {
                if (tempF >= hiTemp) return hiColor
                // Stops are 10°F apart, so 65°F gives ratio (65 − 60) / 10 = 0.5 between the 60
                // and 70 colors.
                val ratio = ((tempF - loTemp).toDouble() / (hiTemp - loTemp).toDouble())
                    .toFloat()
                return lerp(loColor, hiColor, ratio)
            }
        }
        // Reached only by NaN, since all its comparisons are false.
        return last.second
    }
}
