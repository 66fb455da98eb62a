/*
 * A single shared connection that keeps the header fixed: it ignores offset and collapse-distance
 * updates and takes nothing from post-scroll deltas.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Scroll connection that does no expand/collapse logic.
 */
internal object FixedExpandableHeaderScrollConnection : ExpandableHeaderScrollConnection() {
    override fun updateOffset(delta: Float) = Unit

    override fun updateCollapseDistance(headerInfo: HeaderAnchors, minimumDistancePx: Float) = Unit

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return Offset.Zero
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        // Returning the whole available velocity reports the leftover fling as consumed, so none
        // passes on.
        return available
    }
}
