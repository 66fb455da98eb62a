/*
 * Supplies the subtab background as a lambda: bgColor when isIdd is false, transparent when not
 * collapsed, else bgColor with alpha from overlapRatio, read on each call.
 */
package com.weather.corgikit.sdui.modules

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class SubTabBgColorProvider(
    private val isIdd: Boolean,
    private val bgColor: Color,
    private val isSubtabAreaCollapsed: Boolean,
    private val overlapRatio: State<Float>,
) : () -> Color {
    override fun invoke(): Color {
        if (!isIdd) return bgColor
        if (!isSubtabAreaCollapsed) return Color.Transparent
        return bgColor.copy(alpha = overlapRatio.value)
    }
}
