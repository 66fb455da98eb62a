package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletTurbulencePoint
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TurbulenceRoutePoint

import kotlinx.collections.immutable.ImmutableList

/**
 * Data shown by the turbulence bottom sheet.
 */
data class TurbulenceSheetData(
    val episodesKey: String,
    val timesText: String?,
    val points: ImmutableList<ChicletTurbulencePoint>,
    val route: ImmutableList<TurbulenceRoutePoint>,
    val filedAltitudeFt: Int? = null,
)
