/*
 * Display data for one activity: id, name, Int icon reference and background color.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.ui.graphics.Color

data class RoutinesActivityItem(
    val id: String,
    val name: String,
    val iconRes: Int,
    val backgroundColor: Color
)
