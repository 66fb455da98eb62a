package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletRiskHour
import kotlinx.collections.immutable.ImmutableList

/**
 * Raw inputs the air-risk bottom sheet needs.
 */
data class RiskSheetData(
    val indexValue: Int,
    val indexCategory: String?,
    val hours: ImmutableList<ChicletRiskHour>,
    val iataCode: String? = null,
    val timeLabel: String? = null,
)
