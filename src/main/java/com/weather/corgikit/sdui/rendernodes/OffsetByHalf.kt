package com.weather.corgikit.sdui.rendernodes

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Moves the component upward by half of its height, then shifts it vertically by [offset].
 *
 * @param offset The [Dp] offset to apply to the component.
 */
fun Modifier.offsetByHalf(offset: Dp) = composed {
    val offsetPx = with(LocalDensity.current) { offset.roundToPx() }

    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // The reported size is unchanged, so neighbours lay out as if the shift never happened.
        layout(placeable.width, placeable.height) {
            placeAtHalfOffset(placeable, offsetPx)
        }
    }
}

internal fun Placeable.PlacementScope.placeAtHalfOffset(
    placeable: Placeable,
    offsetPx: Int,
) {
    // Example: height 100 and 8dp at density 2 give y = -50+16 = -34. Odd heights round half
    // toward zero.
    placeable.placeRelative(0, -placeable.height/2+offsetPx)
}
