/*
 * Drives frame playback for an Animator in animating mode, either by stepping whole frames on a
 * timer or by tweening the playhead fractionally on each system refresh. start or enableTweening
 * launches one coroutine on the animator's main scope that runs startFrameAnimation or
 * startTweening. Both loops route frame switches through changeFrames, which announces the pending
 * frame, waits on the animator's delay and then tweens the playhead. timeOfLastFrameChange and
 * timeOfLastTween are the shared clocks both loops measure elapsed time from. abort and
 * abortChangeIfOutOfLoopRange cut a pending change short through frameChangeAbortCallback, and
 * abortExpected marks the windows where this class moves the playhead itself.
 */
package com.weather.pangea.time

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlin.ranges.coerceAtMost
import kotlin.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AnimationAnimatorMode(private val animator: Animator) : AnimatorMode {

    /**
     * The single running playback coroutine; enableTweening cancels and replaces it, and dispose
     * cancels it.
     */
    private var animatingJob: Job? = null
    /**
     * Reference point for time elapsed within the current frame; it may be backdated so that a
     * partly tweened frame still finishes on time.
     */
    private var timeOfLastFrameChange = currentTime
    private var timeOfLastTween = currentTime

    // Index of currently pending frame.  Null if not waiting between frames.
    private var pendingFrameIndex: Int? = null

    // A callback that will abort a pending call to #changeFrames, when the method reaches
    // the awaitDelay step.  Initially null.
    private var frameChangeAbortCallback: (() -> Unit)? = null

    /**
     * True only while this class calls playhead.tween itself, so the frameTweened subscriber and
     * abort skip re-deriving the clocks from the playhead.
     */
    private var abortExpected = false

    /**
     * Invoked through frameChangeAbortCallback; clearing registered makes the waiting changeFrames
     * skip its tween once awaitDelay returns.
     */
    private fun cancelFrameChange(registered: Ref.BooleanRef) {
        animator.slidingStartTime.abortSlide()
        registered.element = false
        animator.cancelDelay()
        pendingFrameIndex = null
    }

    /**
     * Holds the frameTweened subscription; startTweening disposes the old one before subscribing,
     * so repeated starts keep only one.
     */
    private var frameTweenedDisposable: Disposable = EmptyDisposable

    private val nextFrame: Int
        get() {
            val frameIndex = animator.playhead.frame
            val frameRange = animator.frameRange

            // Within a frame range it steps forward and wraps to the range start, e.g. range 3..5
            // at frame 5 gives 3; without a range, frame % length + 1 wraps, e.g. length 10 at
            // frame 10 gives 1 and at frame 4 gives 5.
            return frameRange?.let {
                if (it.contains(frameIndex + 1)) frameIndex + 1 else it.first
            }
            ?: (frameIndex % animator.length + 1)
        }

    /**
     * The last frame holds for dwellRate when one is set; every other frame holds for playRate.
     */
    private val playRateForCurrentFrame: TimeSpan
        get() = if (isOnLastFrame() && (animator.dwellRate != null)) animator.dwellRate!!
        else animator.playRate

    private val estimatedTimeForNextFrame: Instant
        get() = timeOfLastFrameChange + playRateForCurrentFrame

    /**
     * The last frame is the end of the frame range, or length when no range is set.
     */
    private fun isOnLastFrame() = (animator.frameRange?.last ?: animator.length) == animator.playhead.frame

    private val canPlayNextFrame: Boolean
        get() = animator.loopingEnabled || !isOnLastFrame()

    /**
     * Perform any configuration needed on the class that is dependent on the animation's
     * current frame index.
     */
    fun configureUpdatedTimesForCurrentFrame(now: Instant = currentTime) {
        // Backdates by the fraction already tweened, e.g. playRate 500 ms and tweenPercentage 0.4
        // put the last change 200 ms before now, leaving 300 ms for this frame.
        timeOfLastFrameChange = (now - (animator.playRate * animator.playhead.tweenPercentage))
        timeOfLastTween = now
    }

    /**
     * Attempt to change frame indices, taking as much time as is expected for the frames to
     * change.  The change can be aborted through [frameChangeAbortCallback] while waiting.
     *
     * @param newIndex the intended index
     * @param initialTween the amount to tween when the wait ends without the frame being ready
     */
    suspend private fun changeFrames(newIndex: Int, initialTween: Double = newIndex.toDouble()) {
        var finalTween: Double = initialTween
        val range = animator.frameRange
        // Sliding applies only when moving onto the first visible frame, i.e. on wrap-around;
        // beginSlide then supplies the shifted start time.
        val sliding = animator.slidingEnabled && newIndex == (range?.first ?: 1)
        val startTime =
            if (sliding) {
                animator.slidingStartTime.beginSlide()
            } else {
                animator.startTime
            }

        pendingFrameIndex = newIndex
        // Shared with the abort callback so that an abort during awaitDelay is still visible after
        // the wait returns.
        val registered = Ref.BooleanRef().apply { element = true }
        frameChangeAbortCallback = { cancelFrameChange(registered) }

        // Figure out what time corresponds to the new index
        val newTime = startTime + animator.calculateTimeForFrame(newIndex)

        // Announce the pending frame change and wait for the delay
        animator.frameChangingSource.trigger(
            FrameChangingEvent(
                newIndex,
                newTime,
                animator.slidingStartTime.pendingSlideAmount,
                ComparableRange(newTime,
                    if (newIndex == animator.length) {
                        // At the final frame there is no following frame, so the announced range
                        // is empty at newTime.
                        newTime
                    } else {
                        startTime + animator.calculateTimeForFrame(newIndex + 1)
                    })))
        val frameReady = animator.awaitDelay()
        // Cleared on every return from the wait so a later abort cannot cancel a change that has
        // already finished.
        frameChangeAbortCallback = null
        pendingFrameIndex = null

        if (registered.element) {
            // When the frame was not ready, the playhead still moves to initialTween, the caller's
            // fractional position, but the clocks are not reset.
            if (frameReady) {
                finalTween = newIndex.toDouble()
                timeOfLastFrameChange = currentTime
                timeOfLastTween = timeOfLastFrameChange
            }

            abortExpected = true
            if (sliding) {
                // With sliding, the tween waits until endSlide completes, so the playhead moves
                // against the settled start time.
                animator.slidingStartTime.endSlide {
                    // Tween *after* sliding has completed
                    animator.playhead.tween(finalTween)
                }
            } else {
                animator.playhead.tween(finalTween)
            }
            abortExpected = false
        }
    }

    suspend fun startFrameAnimation() {
        while (true) {
            // Sleeps for whatever remains of the current frame's rate; if that time has already
            // passed, the remainder is zero or negative and the delay returns at once.
            delay((playRateForCurrentFrame.duration - (currentTime - timeOfLastFrameChange)).inWholeMilliseconds)
            timeOfLastFrameChange = currentTime
            changeFrames(newIndex = nextFrame)
        }
    }

    suspend fun startTweening() {
        frameTweenedDisposable.dispose()
        frameTweenedDisposable =
            animator.playhead.frameTweened.subscribe(this::refreshTimesUnlessAborting)

        // Runs once per emission of systemRefreshFlow and suspends inside changeFrames, so
        // refreshes are handled one at a time.
        animator.systemRefreshFlow.collect {
            val now = currentTime
            val totalTime = now - timeOfLastFrameChange
            val frameRangeLast = animator.frameRange?.last
            val lastVisibleFrame = frameRangeLast ?: animator.playhead.length
            val firstVisibleFrame = animator.frameRange?.first ?: 1
            val indicatedFrame = animator.playhead.frame
            if (indicatedFrame == lastVisibleFrame) {
                // Hold the last frame for its full rate before wrapping to the first one
                if (totalTime >= playRateForCurrentFrame.duration) {
                    timeOfLastFrameChange = now
                    timeOfLastTween = now
                    changeFrames(firstVisibleFrame)
                }
            } else {
                // Elapsed fraction of a frame, capped at 1.2. With playRate 500 ms, 300 ms elapsed
                // gives 0.6 and a tween to frame + 0.6, while 800 ms gives 1.2 and a frame change.
                val constrainedTimeIndex = (totalTime / animator.playRate.duration).coerceAtMost(1.2)
                val atFrameChange = constrainedTimeIndex >= 1.0
                val tweeningRate = animator.tweeningRate
                val timeSinceLastTween = now - timeOfLastTween
                // Without a tweeningRate every refresh tweens; with one, tweens are throttled to
                // that interval except at frame changes.
                if (atFrameChange || tweeningRate == null || timeSinceLastTween >= tweeningRate.duration) {
                    timeOfLastTween = now
                    val newFrameIndex = (animator.playhead.frame + constrainedTimeIndex)
                        .coerceAtMost(animator.playhead.length.toDouble())
                    if (atFrameChange) {
                        // Keeps the overshoot past one frame, e.g. 1.2 of a 500 ms rate places the
                        // last change 100 ms ago. From frame 2, newFrameIndex 3.2 changes to frame
                        // 3, or tweens to 3.2 if the frame is not ready.
                        timeOfLastFrameChange = now - (animator.playRate * (constrainedTimeIndex - 1.0))
                        changeFrames(newFrameIndex.toInt(), newFrameIndex)
                    } else {
                        abortExpected = true
                        animator.playhead.tween(newFrameIndex)
                        abortExpected = false
                    }
                }
            }
        }
    }

    /**
     * Re-syncs the clocks when the playhead is tweened by something other than this class.
     */
    private fun refreshTimesUnlessAborting(double: Double) {
        if (!abortExpected) {
            configureUpdatedTimesForCurrentFrame()
        }
    }

    override fun abort(postAbortAction: () -> Unit) {
        if (!abortExpected) {
            configureUpdatedTimesForCurrentFrame()
        }

        // Taken and cleared before it is invoked, so a pending change is cancelled at most once;
        // frameChangeAbortedSource fires only if a change was pending.
        val callback = frameChangeAbortCallback
        frameChangeAbortCallback = null
        callback?.invoke()
        postAbortAction()
        if (callback != null) animator.frameChangeAbortedSource.trigger(Unit)
    }

    override fun abortChangeIfOutOfLoopRange(newRange: IntRange?) {
        val pending = pendingFrameIndex
        // Aborts when a range is given and either no frame is pending or the pending frame lies
        // outside it; a null range leaves everything alone.
        if (newRange != null && (pending == null || !newRange.contains(pending))) abort {}
    }

    override fun cancelSimulation() {
        // No-op
    }

    override fun dispose() {
        animatingJob?.cancel()
        frameTweenedDisposable.dispose()
    }

    override fun enableTweening(enabled: Boolean) {
        animatingJob?.cancel()
        // Cancels the running loop and starts the chosen one; when enabling tweening, the clocks
        // are first re-derived from the playhead's tween position.
        animatingJob =
            animator.mainScope.launch {
                if (enabled) {
                    configureUpdatedTimesForCurrentFrame(currentTime)
                    startTweening()
                } else {
                    startFrameAnimation()
                }
            }
    }

    override fun findNextFrame(): FramePreview? =
        if (animator.isDelayed) {
            // No preview is given while the animator is delayed.
            null
        } else {
            val nextPlayIndex = nextFrame
            if (animator.slidingEnabled && nextPlayIndex == (animator.frameRange?.first ?: 1)) {
                // sliding
                val now = currentTime
                val estTimeForNext = estimatedTimeForNextFrame
                // The time until the estimated next frame, or zero when that estimate has already
                // passed, pushes the peeked slide start forward.
                val delta = if (now > estTimeForNext) {
                    TimeSpan.ZERO
                } else {
                    timeSpanFrom(estTimeForNext, now)
                }
                val slidStartForNext = animator.slidingStartTime.peekSlide() + delta
                val amountSliding = timeSpanFrom(slidStartForNext, animator.startTime)

                FramePreview(
                    slidStartForNext + animator.calculateTimeForFrame(nextPlayIndex),
                    nextPlayIndex,
                    amountSliding,
                    ComparableRange(
                        slidStartForNext +
                            animator.calculateTimeForFrame(nextPlayIndex),
                        slidStartForNext +
                            animator.calculateTimeForFrame(nextPlayIndex + 1)))
            } else {
                // Without sliding, the preview comes straight from the animator's frame times,
                // with no slide amount.
                val frameTime = animator.findTime(nextPlayIndex)
                FramePreview(
                    frameTime,
                    nextPlayIndex,
                    TimeSpan.ZERO,
                    ComparableRange(
                        frameTime,
                        animator.findTime(nextPlayIndex + 1)))
            }
        }

    override val isAnimatingMode: Boolean
        get() = true

    override val isAnimationActive: Boolean
        get() = canPlayNextFrame

    override fun simulate(playFps: Int, updateFps: Int) {
        // No-op
    }

    override fun start() {
        // Set before launching, so configureUpdatedTimesForCurrentFrame backdates from this same
        // instant.
        timeOfLastFrameChange = currentTime
        animatingJob = animator.mainScope.launch {
            configureUpdatedTimesForCurrentFrame(timeOfLastFrameChange)

            if (animator.tweeningEnabled) {
                startTweening()
            } else {
                startFrameAnimation()
            }
        }
    }
}
