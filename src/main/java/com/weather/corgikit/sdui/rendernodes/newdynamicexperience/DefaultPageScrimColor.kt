/*
 * Supplies a fixed light-theme color as the default page scrim through a function object.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

private object DefaultPageScrimColor : () -> Color {
    override fun invoke() = LightColors.whale4
}
