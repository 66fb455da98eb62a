/*
 * Internal contract that each animation mode implements, grouping playback control, next-frame
 * lookahead, loop-range checks and teardown behind one interface.
 */
package com.weather.pangea.time

import kotlin.ranges.IntRange

internal interface AnimatorMode {
    fun simulate(frame: Int, queue: Int)
    fun start()
    fun findNextFrame(): FramePreview?
    fun abort(postAbortAction: () -> Unit)
    fun enableTweening(enabled: Boolean)
    fun abortChangeIfOutOfLoopRange(newRange: IntRange?)
    fun cancelSimulation()
    fun dispose()

    val isAnimationActive: Boolean
    val isAnimatingMode: Boolean
}
