/*
 * Immutable overall radar threat reading for display; only label is guaranteed non-null.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.Immutable

@Immutable
data class RadarOverallThreatData(
    val fraction: Float?,
    val levelWord: String?,
    val label: String,
    val value: String?,
    val level: RadarRiskLevel?,
)
