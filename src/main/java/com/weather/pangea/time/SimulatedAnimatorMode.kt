/*
 * Runs frame changes on request in the animator's main scope rather than by timed playback.
 * simulate validates a frame, queues it with a bounded depth and signals a state flow. The
 * coroutine from start drains the queue, stepping to each target through changeFrames until the
 * playhead reaches it. abort, cancelSimulation and dispose share frameChangeAbortCallback to stop
 * the change in flight, and the abort outcome decides whether that target is retried.
 */
package com.weather.pangea.time

import com.weather.pangea.core.ComparableRange

import kotlin.collections.ArrayDeque
import kotlin.ranges.IntRange

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Tweening, loop-range aborts and next-frame previews are no-ops in this mode.
 */
internal class SimulatedAnimatorMode(private val animator: Animator) : AnimatorMode {
    private var simulationJob: Job? = null
    private val simulationFlow = MutableStateFlow<Any?>(null)
    private var frameChangeAbortCallback: ((Boolean) -> Unit)? = null

    private val changeQueue = ArrayDeque<Int>()
    override var isAnimationActive = false

    override fun enableTweening(enabled: Boolean) = Unit

    override fun start() {
        // start must run before simulate requests take effect, because only this collector drains
        // changeQueue.
        simulationJob = animator.mainScope.launch {
            simulationFlow.filterNotNull().collect {
                while (changeQueue.isNotEmpty()) {
                    val targetFrame = changeQueue.removeFirst()
                    // The target is clamped to the current animator length on every attempt, so a
                    // shrinking length lowers the destination.
                    var changeToFrame = targetFrame.coerceAtMost(animator.length)
                    while (changeToFrame != animator.playhead.frame) {
                        isAnimationActive = true
                        // A false result means the change was aborted with a retry requested, so
                        // the same target is clamped again and attempted again.
                        if (changeFrames(changeToFrame)) {
                            break
                        } else {
                            changeToFrame = targetFrame.coerceAtMost(animator.length)
                        }
                    }
                    isAnimationActive = false
                }
            }
        }
    }

    override fun simulate(frame: Int, queue: Int) {
        if (frame !in 1..animator.length) {
            throw IndexOutOfBoundsException("The frame $frame is out of range [1, ${animator.length}]")
        }
        changeQueue.addLast(frame)
        // The queue keeps at most queue minus one entries but never fewer than one: queue 3 keeps
        // the two newest targets, while 0, 1 and 2 keep only the newest.
        val maxQueueDepth = (queue - 1).coerceAtLeast(1)
        while (changeQueue.size > maxQueueDepth) {
            changeQueue.removeFirst()
        }
        // A fresh object is assigned each time so the state flow sees a new value and wakes the
        // collector even while one is still pending.
        simulationFlow.value = Any()
        if (queue == 0) {
            // A queue of zero also stops the change in flight without retrying it, so the newest
            // target is handled next.
            abort(postAbortAction = null, retryCurrent = false)
        }
    }

    override fun abortChangeIfOutOfLoopRange(newRange: IntRange?) = Unit

    override fun findNextFrame(): FramePreview? = null

    override val isAnimatingMode = false


    override fun abort(postAbortAction: () -> Unit) {
        // This public abort asks for the current target to be retried after the change is stopped.
        abort(postAbortAction, true)
    }

    override fun dispose() {
        // The queue is cleared before aborting so the drain loop has nothing left once the current
        // change stops.
        changeQueue.clear()
        abort(postAbortAction = null, retryCurrent = false)
        simulationJob?.cancel()
    }

    override fun cancelSimulation() {
        changeQueue.clear()
        abort(postAbortAction = null, retryCurrent = false)
    }

    private suspend fun changeFrames(newIndex: Int): Boolean {
        val startTime = animator.startTime
        var isPlayingFrames = true
        var isChangeActive = true
        // The callback records whether the change was aborted and whether a retry is wanted, then
        // cancels the animator's delay.
        frameChangeAbortCallback = { shouldContinue ->
            isChangeActive = false
            isPlayingFrames = shouldContinue
            animator.cancelDelay()
        }

        val nextInstant = startTime + animator.calculateTimeForFrame(newIndex)
        animator.frameChangingSource.trigger(
            FrameChangingEvent(
                frame = newIndex,
                time = nextInstant,
                slideAmount = animator.slidingStartTime.pendingSlideAmount,
                frameRange = ComparableRange(
                    start = nextInstant,
                    endInclusive = if (newIndex == animator.length) {
                        nextInstant
                    } else {
                        startTime + animator.calculateTimeForFrame(newIndex + 1)
                    }
                )
            )
        )
        animator.awaitDelay()
        frameChangeAbortCallback = null
        // The playhead moves only if no abort arrived during the delay.
        if (isChangeActive) {
            animator.playhead.move(newIndex)
        }
        // false only when the change was aborted with a retry of the current frame requested
        return isChangeActive || !isPlayingFrames
    }


    private fun abort(
        postAbortAction: (() -> Unit)?,
        retryCurrent: Boolean
    ) {
        // The callback is cleared before it is invoked, so a repeated or reentrant abort finds
        // nothing to stop.
        val abortCallback = frameChangeAbortCallback
        frameChangeAbortCallback = null
        abortCallback?.invoke(retryCurrent)
        postAbortAction?.invoke()
        // The aborted event fires only when a change was actually in progress.
        if (abortCallback != null) {
            animator.frameChangeAbortedSource.trigger(Unit)
        }
    }

}
