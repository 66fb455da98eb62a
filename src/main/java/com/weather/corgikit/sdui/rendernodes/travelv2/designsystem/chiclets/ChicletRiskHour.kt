package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/**
 * One hour along a risk-strip chiclet's timeline: a risk [level], optionally annotated with an [axisLabel]
 * (e.g. "9 AM") under the mark. [isMarked] flags an hour to visually emphasize.
 */
data class ChicletRiskHour(
    val level: ChicletRiskLevel?,
    val axisLabel: String? = null,
    val isMarked: Boolean = false,
)
