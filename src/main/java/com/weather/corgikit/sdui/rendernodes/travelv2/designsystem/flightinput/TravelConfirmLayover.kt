package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.runtime.Immutable

/**
 * One intermediate hop on a connecting flight. Either label can be null.
 */
@Immutable
data class TravelConfirmLayover(
    val name: String?,
    val code: String?,
)
