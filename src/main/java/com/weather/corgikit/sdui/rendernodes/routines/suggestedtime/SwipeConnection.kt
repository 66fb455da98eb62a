/*
 * Feeds nested-scroll activity to a SwipeGestureLatch without taking any of it: each pre-scroll
 * reports whether user input drove it and whether it moved sideways, and each pre-fling ends the
 * gesture.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Reports nested scroll and fling events to [latch] without consuming any of them.
 */
internal class SwipeConnection(
    private val latch: SwipeGestureLatch,
) : NestedScrollConnection {

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        latch.onScroll(
            source == NestedScrollSource.UserInput,
            available.x != 0f,
        )
        // Returning zero leaves the whole delta to the child and its parents.
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        latch.onGestureEnd()
        // Zero velocity is consumed, so the fling proceeds unchanged.
        return Velocity.Zero
    }
}
