/*
 * Supplies a lambda that returns the fixed LightColors.whale4 scrim color each time it is invoked.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

internal val LocalPageScrimColorDefault: () -> Color = {
    LightColors.whale4
}
