/*
 * Wraps clickable in composed so that each element gets its own remembered interaction source, and
 * turns indication off so no press feedback is drawn.
 */
package com.weather.corgikit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Returns a [clickable] [Modifier] without a ripple effect when clicked.
 */
fun Modifier.noRippleClickable(
    onClickLabel: String? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // Remembered so the same source is kept across recompositions instead of being replaced on
    // each pass.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClickLabel = onClickLabel,
        onClick = { onClick() },
    )
}
