package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.graphics.Color

/**
 * Resolved coach mark colors.
 *
 * @property bubble bubble fill.
 * @property title color of the title text.
 * @property body color of the body text.
 * @property closeBackground background behind the close glyph.
 * @property closeIcon close glyph tint.
 */
internal data class CoachMarkColors(
    val bubble: Color,
    val title: Color,
    val body: Color,
    val closeBackground: Color,
    val closeIcon: Color,
)
