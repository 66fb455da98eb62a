/*
 * Maps a nullable activity index onto five weather-impact levels, each with a translation key and
 * a palette color. Callers pass the index to the companion lookup, then read the key, the color,
 * or its hex string.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.weather.resources.alpine
import com.weather.resources.plains
import com.weather.resources.volcano

enum class ActivityImpactLevel(
    val translationKey: String,
    val color: Color,
) {
    VeryHigh(
        translationKey = "Routine:veryHighWeatherImpact",
        color = volcano,
    ),
    High(
        translationKey = "Routine:highWeatherImpact",
        color = volcano,
    ),
    Moderate(
        translationKey = "Routine:moderateWeatherImpact",
        color = plains,
    ),
    Low(
        translationKey = "Routine:lowWeatherImpact",
        color = alpine,
    ),
    VeryLow(
        translationKey = "Routine:veryLowWeatherImpact",
        color = alpine,
    ),
    ;

    /**
     * Returns the RGB hex color string without the alpha channel (e.g., "#FF0000" for red).
     */
    @Suppress("MagicNumber")
    val hexColor: String get() = "#%06X".format(color.toArgb() and 0xFFFFFF)

    companion object {
        // Indices come in pairs from 1 to 10, and a lower index means a higher impact. Null, zero,
        // negative values and values above 10 all fall through to VeryLow, the same as 9 and 10.
        fun fromActivityIndex(activityIndex: Int?): ActivityImpactLevel = when (activityIndex) {
            1, 2 -> VeryHigh
            3, 4 -> High
            5, 6 -> Moderate
            7, 8 -> Low
            9, 10 -> VeryLow
            else -> VeryLow
        }
    }
}
