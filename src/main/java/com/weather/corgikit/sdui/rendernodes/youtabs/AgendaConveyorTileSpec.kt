package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.ui.graphics.Color
import com.weather.resources.AppColors

/**
 * Per-tile look: activityIconRes drawable id, conditionIconCode condition icon
 * code, accent resolved against AppColors.
 */
data class AgendaConveyorTileSpec(
    val activityIconRes: Int,
    val accent: (AppColors) -> Color,
    val conditionIconCode: Int,
)
