package com.weather.pangea.transition

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import com.weather.pangea.time.minus
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant

/**
 * A transition is an animation created from going from one value to another over time. The transition will
 * notify changes to `onChange` during the animation
 */
public class Transition<ValueT : Any>(
    public val startValue: ValueT,
    public val keyFrames: List<KeyFrame<ValueT>>,
    public val interpolator: (start: ValueT, end: ValueT, progress: Double) -> ValueT,

    /**
     * A transition can go forward or it can go in a reversed operation. Forward is just progressing along the KeyFrames. Backwards
     * is where you start at the end and go backwards
     */
    public val isReversed: Boolean = false,

    /**
     * If desired, you can set the framerate generate the transition for. If this is null, it plays at [tickRate]
     */
    public val playRate: TimeSpan? = null,

    /**
     * called on change to the value
     */
    public val onChange: (value: ValueT) -> Unit = {}
): Disposable {
    private var timeOfLastUpdate = currentTime
    private var lastModifiedTime: Instant = Instant.DISTANT_PAST
    private var elapsed: TimeSpan = TimeSpan()
    private var _isReversed: Boolean = isReversed
    // Whole milliseconds are summed, so spans of 300 ms and 200 ms give 500 ms; sub-millisecond
    // parts are dropped.
    private val duration: TimeSpan = TimeSpan(milliseconds = keyFrames.sumOf { it.span.inWholeMilliseconds })

    /**
     * At the end of the transition it flips its play direction
     */
    public var autoFlip: Boolean = false
    private var disposedFlag: Boolean = false

    private var playing = false

    /**
     * At the end of the transition it starts over instead of stopping
     */
    public var loopingEnabled: Boolean = false

    // update indexes keyFrames directly and falls back to index 0, so an empty list is rejected
    // here.
    init {
        if (keyFrames.isEmpty()) {
            throw IllegalArgumentException("Transition must have at least one KeyFrame")
        }
    }

    /**
     * Whether the transition has reached its end in the current play direction
     */
    private fun hasEnded(): Boolean {
        // Exact equality works because update clamps elapsed to duration, and the reversed end is
        // exactly zero.
        return elapsed == endOfTransition()
    }

    /**
     * Stops the transition and prevent it from being played again
     */
    override fun dispose() {
        // stop() throws once disposed, so it must run before the flag is set.
        if (!isDisposed) {
            stop()
            disposedFlag = true
        }
    }

    override val isDisposed: Boolean
        get() = disposedFlag

    /**
     * Whether the transition is playing
     */
    public fun isPlaying(): Boolean = playing

    private val resumedSource = createEventSource<Unit>()
    public val resumed: EventSource<Unit> get() = resumedSource

    private val startedSource = createEventSource<Unit>()
    public val started: EventSource<Unit> get() = startedSource

    private val stoppedSource = createEventSource<Unit>()
    public val stopped: EventSource<Unit> get() = stoppedSource

    /**
     * Resume this transition so it can animate again
     */
    public fun resume() {
        if (isDisposed) {
            throw IllegalStateException("Transition can't be resumed since it's already disposed")
        }
        if (playing) {
            return
        }

        playing = true
        // A run that has finished restarts from the beginning of its direction; otherwise the clock
        // is backdated so elapsed continues from where it stopped.
        lastModifiedTime = if (hasEnded()) {
            currentTime
        } else if (_isReversed) {
            currentTime - (duration - elapsed)
        } else {
            currentTime - elapsed
        }
        add(this)
        resumedSource.trigger(Unit)
    }

    /**
     * Start this transition from the beginning
     */
    public fun start() {
        if (isDisposed) {
            throw IllegalStateException("Transition can't be started since it's already disposed")
        }
        // Already playing: no restart and no started event.
        if (playing) {
            return
        }
        playing = true
        lastModifiedTime = currentTime
        elapsed = TimeSpan()
        add(this)
        startedSource.trigger(Unit)
    }

    /**
     * Stop this transition. Keep in mind that animations
     * are snapshot based and thus will not be resumed at the exact same point
     */
    public fun stop() {
        if (isDisposed) {
            throw IllegalStateException("Transition can't be stopped since it's already disposed")
        }
        // Runs and fires stopped even when not playing.
        playing = false
        remove(this)
        stoppedSource.trigger(Unit)
    }

    /**
     * A transition can go forward or it can go in a reversed operation. Forward is just progressing along the KeyFrames. Backwards
     * is where you start at the end and go backwards
     */
    public fun reverse() {
        if (isDisposed) {
            throw IllegalStateException("Transition can't be reverse since it's already disposed")
        }
        if (_isReversed) {
            return
        }
        _isReversed = true
        // Backdating by the remaining time keeps the position. With duration 500 ms and elapsed
        // 200 ms, the clock is set 300 ms back, so the next tick computes 500 - 300 = 200 and
        // counts down from there.
        lastModifiedTime = currentTime - (duration - elapsed)
    }

    /**
     * A transition can go forward or it can go in a reversed operation. Forward is just progressing along the KeyFrames. Backwards
     * is where you start at the end and go backwards
     */
    public fun forward() {
        if (isDisposed) {
            throw IllegalStateException("Transition can't be forwarded since it's already disposed")
        }
        if (!_isReversed) {
            return
        }
        _isReversed = false
        lastModifiedTime = currentTime - elapsed
    }

    internal fun update(now: Instant) {
        // Throttles updates to at most one per playRate.
        if (playRate != null && timeSpanFrom(timeOfLastUpdate, now) < playRate) {
            return
        }
        timeOfLastUpdate = now
        // Capped at duration so the end is reached exactly.
        val debugElapsed = timeSpanFrom(now, lastModifiedTime).coerceAtMost(duration)
        // Reversed playback counts down from duration toward zero.
        elapsed = if (_isReversed) duration - debugElapsed else debugElapsed

        // keyFrameStartTime accumulates each frame's end time, and the spans of passed frames are
        // subtracted. With spans 300 and 200 and elapsed 400, index 1 is chosen with 100 ms into
        // it.
        var keyFrameStartTime = TimeSpan()
        var elapsedInCurrentKeyFrame = elapsed
        // falls back to the first KeyFrame when none contains the elapsed time
        val keyFrameIndex = keyFrames.indexOfFirst { keyFrame ->
            keyFrameStartTime += keyFrame.span
            if (elapsed <= keyFrameStartTime) {
                true
            } else {
                elapsedInCurrentKeyFrame -= keyFrame.span
                false
            }
        }.coerceAtLeast(0)

        // Progress within the frame. With 100 ms into a 200 ms frame this is 0.5.
        val relPercentOfCurrentKeyFrame =
            if (keyFrames[keyFrameIndex].span.inWholeMilliseconds == 0L) 1.0
            else elapsedInCurrentKeyFrame.inWholeMilliseconds.toDouble() / keyFrames[keyFrameIndex].span.inWholeMilliseconds
        // The first frame interpolates from startValue, and later frames from the previous frame's
        // value.
        val startFrameValue = if (keyFrameIndex == 0) startValue else keyFrames[keyFrameIndex-1].value
        val endFrameValue = keyFrames[keyFrameIndex].value
        val interpolated =
            interpolator(
                startFrameValue,
                endFrameValue,
                keyFrames[keyFrameIndex].easing(relPercentOfCurrentKeyFrame)
            )
        // Also called on the final tick, before any stop or loop.
        onChange(interpolated)
        if (!hasEnded()) {
            return
        }

        // Flips direction, so with looping the playback alternates.
        if (autoFlip) {
            _isReversed = !_isReversed
            elapsed = endOfTransition()
        }

        if (loopingEnabled) {
            elapsed = endOfTransition()
            // Resets the clock, so the next tick starts from the beginning of the current
            // direction.
            lastModifiedTime = currentTime
        } else {
            stop()
        }
    }

    private fun endOfTransition(): TimeSpan = if (_isReversed) TimeSpan.ZERO else duration

    public companion object {
        public val ONE_HUNDRED_TWENTY_FPS: TimeSpan = TimeSpan(milliseconds = 8)
        public val SIXTY_FPS: TimeSpan = TimeSpan(milliseconds = 16)
        public val THIRTY_FPS: TimeSpan = TimeSpan(milliseconds = 32)

        /**
         * Shared by every Transition and ticked by at most one looper.
         */
        private val transitions = TransitionGroup()
        private var looper: Looper? = null

        /**
         * The rate at which Transitions are ticked. If this is null, or a rate looper can't be created,
         * the system looper is used
         */
        public var tickRate: TimeSpan? = SIXTY_FPS
            set(value) {
                // Rebuilds the looper at the new rate. loop() leaves it null when nothing is
                // active.
                if (field != value) {
                    field = value
                    looper?.dispose()
                    looper = null
                    loop()
                }
            }

        private fun runLoopTick() {
            // Applies adds and removes queued since the last tick before checking whether the
            // looper is still needed.
            transitions.processPending()
            if (transitions.isEmpty) {
                looper?.dispose()
                looper = null
            }
            val now = currentTime
            transitions.update(now)
        }

        private fun add(transition: Transition<*>) {
            transitions.plusAssign(transition)
            if (looper == null) {
                loop()
            }
        }

        private fun loop() {
            // Applies pending adds so a just-added transition counts as active.
            transitions.processPending()
            if (transitions.isEmpty) {
                return
            }
            looper = if (tickRate != null) {
                // tickRate is a mutable property and can't be smart cast, so the elvis supplies a
                // non-null rate. If no rate looper can be made, the system looper is used.
                createRateLooper(tickRate ?: SIXTY_FPS, ::runLoopTick) ?: createSystemLooper(::runLoopTick)
            } else {
                createSystemLooper(::runLoopTick)
            }
            looper!!.start()
        }

        private fun remove(transition: Transition<*>) {
            transitions.minusAssign(transition)
        }

        /**
         * Stop all current transitions on the loop without calling [Transition.dispose] on them
         */
        public fun reset() {
            looper?.dispose()
            looper = null
            // Transitions are dropped without stop(), so their playing flag and stopped event are
            // untouched.
            transitions.clear()
            tickRate = SIXTY_FPS
        }
    }
}
