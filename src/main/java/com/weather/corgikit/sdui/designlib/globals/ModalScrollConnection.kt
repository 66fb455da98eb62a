/*
 * Reports zero consumption at each nested scroll and fling phase, so the modal's scrolling content
 * keeps every delta.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * A [NestedScrollConnection] that consumes nothing.
 */
internal class ModalScrollConnection : NestedScrollConnection {
    /**
     * The interface default claims nothing before the child scrolls.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource) =
        super.onPreScroll(available, source)

    /**
     * Zero leaves any delta the child did not use for ancestors.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) =
        Offset.Zero

    override suspend fun onPreFling(available: Velocity) = super.onPreFling(available)

    /**
     * Likewise claims no leftover fling velocity.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity) =
        Velocity.Zero
}
