/*
 * Keeps a header's collapse as an offset clamped from minus collapseDistanceInPx to zero, driven
 * by pre-scroll deltas from nested children. Negative y deltas collapse it and positive ones
 * expand it back, and the consumed part is returned so the child scrolls only the remainder.
 * updateCollapseDistance resets the range after measuring.
 */
package com.weather.corgikit.sdui.modules

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.max

@Suppress("unused")
internal class CollapsibleHeaderScrollConnection(
    initialOffset: Float = 0f,
    var collapseDistanceInPx: Float,
    var collapsedHeightInPx: Float,
) : NestedScrollConnection {
    /**
     * Backed by Compose state so readers of offset recompose on each change.
     */
    private val offsetState = mutableFloatStateOf(initialOffset)
    var offset: Float
        get() = offsetState.floatValue
        private set(value) {
            offsetState.floatValue = value
        }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return super.onPostFling(consumed, available)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return when {
            available.y < 0f -> {
                val newOffset = offset + available.y
                val previousOffset = offset
                // Example: offset -40, distance 100, delta -80 clamps to -100, so -60 is consumed.
                offset = newOffset.coerceIn(-collapseDistanceInPx, 0f)
                val consumed = offset - previousOffset
                // Once fully collapsed before this step, nothing is claimed and the child scrolls.
                if (previousOffset > -collapseDistanceInPx) Offset(0f, consumed) else Offset.Zero
            }
            // Expands only while partly collapsed; at zero, downward drags pass straight to the
            // child.
            available.y > 0f && offset < 0f -> {
                val newOffset = offset + available.y
                val previousOffset = offset
                offset = newOffset.coerceIn(-collapseDistanceInPx, 0f)
                val consumed = offset - previousOffset
                Offset(0f, consumed)
            }
            else -> Offset.Zero
        }
    }

    fun updateCollapseDistance(expandedHeightPx: Float, collapsedHeightPx: Float) {
        collapsedHeightInPx = collapsedHeightPx
        // Clamped at zero so a collapsed height above the expanded one cannot invert the coerce
        // range.
        collapseDistanceInPx = max(0f, expandedHeightPx - collapsedHeightPx)
    }
}
