/*
 * Holds one conveyor tile's activity icon resource, Compose accent color and condition icon code.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.ui.graphics.Color

internal data class AgendaConveyorTile(
    val activityIconRes: Int,
    val accent: Color,
    val conditionIconCode: Int,
)
