package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.ranges.coerceIn

/**
 * Nested scroll connection that collapses a header by up to [collapseDistanceInPx]
 * before the content scrolls, and expands it again first when scrolling back.
 */
private class HeaderScrollConnection(
    initialOffset: Float = 0f,
    var collapseDistanceInPx: Float
) : NestedScrollConnection {

    var offset by mutableFloatStateOf(initialOffset)
        private set

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // when scrolling up (collapse)
        if (delta < 0.0f) {
            val oldOffset = offset
            offset = (offset + delta).coerceIn(-collapseDistanceInPx, 0.0f)
            val consumed = offset - oldOffset
            // The header's movement in this step is reported consumed, including the step that
            // reaches full collapse: distance 100, offset -90, delta -20 gives offset -100 and
            // consumes -10.
            return if (oldOffset > -collapseDistanceInPx) {
                Offset(0f, consumed)
            } else {
                Offset.Zero
            }
            // when scrolling down (expand)
        } else if (delta > 0.0f && offset < 0.0f) {
            val oldOffset = offset
            offset = (offset + delta).coerceIn(-collapseDistanceInPx, 0.0f)
            val consumed = offset - oldOffset

            return Offset(0f, consumed)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return Offset.Zero
    }

    fun reset() {
        offset = 0f
    }

    /**
     * Offset is not re-clamped here; a smaller distance leaves it out of range until the next
     * scroll.
     */
    fun updateCollapseDistance(newDistance: Float) {
        collapseDistanceInPx = newDistance
    }
}
