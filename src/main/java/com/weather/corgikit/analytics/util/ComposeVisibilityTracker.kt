package com.weather.corgikit.analytics.util

import androidx.compose.ui.Modifier

/**
 * Appends after the modifiers already in the chain. Each call adds a separate tracker.
 */
fun Modifier.onVisibilityChanged(
    visibleEvent: (VisibleEvent) -> Unit
): Modifier = then(
    VisibilityAwareModifierElement(
        visibleEvent = visibleEvent
    )
)

fun Modifier.onVisiblePositionChanged(
    visibleEvent: (VisiblePositionChangedEvent) -> Unit
): Modifier = then(
    VisiblePositionChangedModifierElement(
        visibleEvent = visibleEvent
    )
)
