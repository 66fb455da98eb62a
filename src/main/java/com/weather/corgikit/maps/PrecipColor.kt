/*
 * Maps precipitation types and amounts to display colors. The 72-hour lookup is an exact per-type
 * match. The six-hour radar and snowfall lookups walk ascending PrecipData threshold tables
 * instead. They return the color of the highest threshold not above the given value, or null when
 * the value is below every threshold.
 */
package com.weather.corgikit.maps

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.viewdata.ExtendedPrecipType
import com.weather.corgikit.sdui.viewdata.PremiumPrecipType

/**
 * One fixed color per premium type, with no rate thresholds.
 */
private val seventyTwoHourColorMap = mapOf(
    PremiumPrecipType.Fog to Color(0xFFEBDB5B),
    PremiumPrecipType.Drizzle to Color(0xFF24C413),
    PremiumPrecipType.Rain to Color(0xFF1F9512),
    PremiumPrecipType.HeavyRain to Color(0xFF1F7311),
    PremiumPrecipType.Mix to Color(0xFF11C2A0),
    PremiumPrecipType.FreezingRain to Color(0xFF764DCB),
    PremiumPrecipType.Sleet to Color(0xFFFF40D2),
    PremiumPrecipType.Snow to Color(0xFF089BBA),
    PremiumPrecipType.SnowShowers to Color(0xFF08C1E6),
    PremiumPrecipType.ThunderSnow to Color(0xFF087B99),
    PremiumPrecipType.ScatteredThunderStorms to Color(0xFFFF0D07)
)

/**
 * Each list must stay in ascending precipRateInches order, because the lookup takes the last entry
 * whose threshold the rate reaches; list lengths differ, so Mix has only four steps.
 */
private val sixHourColorMap = mapOf(
    ExtendedPrecipType.Rain to listOf(
        PrecipData(color = Color(0xFF63EB63), precipRateInches = 0.01),
        PrecipData(color = Color(0xFF1C9E34), precipRateInches = 0.02),
        PrecipData(color = Color(0xFF003F00), precipRateInches = 0.09),
        PrecipData(color = Color(0xFFFBEB02), precipRateInches = 0.21),
        PrecipData(color = Color(0xFFEE6D02), precipRateInches = 0.48),
        PrecipData(color = Color(0xFFD20B06), precipRateInches = 1.1),
        PrecipData(color = Color(0xFFA90503), precipRateInches = 5.68),
        PrecipData(color = Color(0xFF800000), precipRateInches = 29.42),
        PrecipData(color = Color(0xFFFFFFFF), precipRateInches = 66.96)
    ),

    ExtendedPrecipType.Mix to listOf(
        PrecipData(color = Color(0xFFD96EA3), precipRateInches = 0.01),
        PrecipData(color = Color(0xFFC04D86), precipRateInches = 1.1),
        PrecipData(color = Color(0xFFAE3370), precipRateInches = 5.68),
        PrecipData(color = Color(0xFF920D4F), precipRateInches = 66.96)
    ),

    ExtendedPrecipType.Snow to listOf(
        PrecipData(color = Color(0xFF8AF8FF), precipRateInches = 0.01),
        PrecipData(color = Color(0xFF6ECBD4), precipRateInches = 0.02),
        PrecipData(color = Color(0xFF529FAA), precipRateInches = 0.09),
        PrecipData(color = Color(0xFF448994), precipRateInches = 0.21),
        PrecipData(color = Color(0xFF285D6A), precipRateInches = 1.1),
        PrecipData(color = Color(0xFF0D3140), precipRateInches = 5.68)
    ),

    ExtendedPrecipType.FreezingRain to listOf(
        PrecipData(color = Color(0xFFBCA5F0), precipRateInches = 0.01),
        PrecipData(color = Color(0xFFAA92DF), precipRateInches = 0.02),
        PrecipData(color = Color(0xFF987FCE), precipRateInches = 0.09),
        PrecipData(color = Color(0xFF8F76C5), precipRateInches = 0.21),
        PrecipData(color = Color(0xFF866DBD), precipRateInches = 0.48),
        PrecipData(color = Color(0xFF8268BA), precipRateInches = 1.1),
        PrecipData(color = Color(0xFF7257AA), precipRateInches = 5.68),
        PrecipData(color = Color(0xFF62469B), precipRateInches = 29.42),
        PrecipData(color = Color(0xFF5A3D93), precipRateInches = 66.96)
    )
)

/**
 * These thresholds are compared against snow accumulation rather than a rate, and must also stay
 * in ascending order.
 */
private val snowfallColors = listOf(
    PrecipData(color = Color(0xFF08C1E6), precipRateInches = 0.1),
    PrecipData(color = Color(0xFF089BBA), precipRateInches = 1.1),
    PrecipData(color = Color(0xFF087B99), precipRateInches = 2.7),
    PrecipData(color = Color(0xFFA191FF), precipRateInches = 4.7),
    PrecipData(color = Color(0xFF9660FF), precipRateInches = 7.8),
    PrecipData(color = Color(0xFF682ABA), precipRateInches = 11.8),
    PrecipData(color = Color(0xFFFF4991), precipRateInches = 17.7),
    PrecipData(color = Color(0xFFEBA5E2), precipRateInches = 23.6)
)

fun get72HourPrecipColor(precipType: PremiumPrecipType): Color? {
    // Any type absent from the map returns null.
    return seventyTwoHourColorMap[precipType]
}

fun getSixHourRadarPrecipColor(precipType: ExtendedPrecipType, precipRateInches: Double): Color? {
    // An unmapped type falls back to an empty list, so the lookup below yields null rather than
    // throwing.
    val colors = sixHourColorMap[precipType] ?: emptyList()
    // Example: Rain at 0.3 passes the 0.01, 0.02, 0.09 and 0.21 thresholds, so the 0.21 entry's
    // color wins. Anything under 0.01 returns null, and anything past the top threshold keeps the
    // top color.
    val colorEntry = colors.findLast { it.precipRateInches <= precipRateInches }
    return colorEntry?.color
}

fun getSnowfallColor(snowAccumulationInches: Double): Color? {
    // Example: 3.0 inches reaches up to the 2.7 entry and gets its color, while anything below 0.1
    // returns null.
    val colorEntry = snowfallColors.findLast { it.precipRateInches <= snowAccumulationInches }
    return colorEntry?.color
}
