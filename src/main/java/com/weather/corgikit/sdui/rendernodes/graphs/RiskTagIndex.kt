/*
 * Extends an EnumConverter of Compose Color with a way to pick a color from AppColors.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color

import com.weather.resources.AppColors
import com.weather.util.enums.EnumConverter

interface RiskTagIndex : EnumConverter<Color> {
    fun color(colors: AppColors): Color
}
