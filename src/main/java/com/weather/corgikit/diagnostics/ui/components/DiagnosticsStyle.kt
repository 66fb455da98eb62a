package com.weather.corgikit.diagnostics.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Shared geometry for the diagnostics tabs. */
object DiagnosticsStyle {
    val PageGutter: Dp = 16.dp
    val CardCorner: Dp = 16.dp
    val CardPadding: Dp = 16.dp
    val CardBorderWidth: Dp = 1.dp
    val PillCorner: Dp = 10.dp
    /**
     * The corner radius is capped at half the chip's height, so this reads as a capsule only while
     * the chip stays within 100.dp tall.
     */
    val ChipCorner: Dp = 50.dp   // fully-rounded "capsule" chip

    /** Rendering alpha applied when a control/section is disabled. */
    private const val DISABLED_ALPHA = 0.4f

    /** Fade a subtree to [DISABLED_ALPHA] when [enabled] is false — the greyed-out look for disabled controls. */
    fun Modifier.disabledLook(enabled: Boolean): Modifier =
        this.alpha(if (enabled) 1f else DISABLED_ALPHA)
}
