package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/**
 * One turbulence point.
 *
 * @property intensity Turbulence level at this point, or `null` when there is none.
 * @property axisLabel Axis label for this point, or `null` for none.
 */
data class ChicletTurbulencePoint(
    val intensity: Float?,
    val axisLabel: String? = null,
)
