/*
 * Supplies a ripple theme that makes touch ripples invisible, using a transparent color and zero
 * alpha for each interaction state.
 */
package com.weather.resources

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object NoRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor() = Color.Transparent

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // Every state's alpha is zero, so ripples stay hidden whatever color is used.
        return RippleAlpha(
            draggedAlpha = 0.0f,
            focusedAlpha = 0.0f,
            hoveredAlpha = 0.0f,
            pressedAlpha = 0.0f,
        )
    }
}
