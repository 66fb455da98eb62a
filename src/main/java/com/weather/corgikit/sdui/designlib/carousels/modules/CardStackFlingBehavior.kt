/*
 * Snaps a scrolled card stack by exactly one card per fling. performFling reads the scroll state
 * and child count from providers, moves the shared cardIndex one step in the fling direction,
 * reports it through the selection callback, then animates the scroll to that card's offset.
 * Flings with absolute velocity of at most 1, or toward an edge already reached, return their
 * velocity unconsumed.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

internal class CardStackFlingBehavior(
    private val travelDistance: Float,
    private val currentCardSelectionChange: (Int) -> Unit,
    private val scrollStateProvider: () -> ScrollState,
    private val childrenSizeProvider: () -> Int,
) : FlingBehavior {
    /**
     * Index of the selected card, kept across flings and checked against the child count, so it
     * must start in range.
     */
    var cardIndex: Int = 0

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        val absVelocity = abs(initialVelocity)
        if (absVelocity > 1f) {
            val scrollState = scrollStateProvider()
            val childrenSize = childrenSizeProvider()
            var leftOver = 0f
            var lastPos = 0f
            var lastVelocity = initialVelocity

            if (initialVelocity < 0 && ((!scrollState.canScrollBackward) || cardIndex == 0)) return initialVelocity
            if (initialVelocity > 0 && ((!scrollState.canScrollForward) || cardIndex >= childrenSize - 1)) return initialVelocity

            AnimationState(
                initialValue = 0f,
                initialVelocity = initialVelocity
            ).apply {
                if (initialVelocity < 0) {
                    cardIndex -= 1
                } else {
                    cardIndex += 1
                }
                // Distance still to travel: for example, travelDistance 300, new index 2 and
                // scroll at 350 give 600 - 350 = 250.
                val targetValue = cardIndex * travelDistance - scrollState.value
                currentCardSelectionChange(cardIndex)
                animateTo(targetValue) {
                    val dx = value - lastPos
                    // Animation values are cumulative, so only the difference since the previous
                    // frame is scrolled.
                    val consumed = scrollBy(dx)
                    leftOver += consumed
                    lastPos = value
                    lastVelocity = velocity
                    // Stop once the scroll container can no longer consume the delta
                    if (abs(dx - consumed) > 0.5f) {
                        cancelAnimation()
                    }
                }
            }
            // The velocity at the end or cancellation of the animation is returned as the
            // unconsumed remainder.
            return lastVelocity
        } else {
            return initialVelocity
        }
    }
}
