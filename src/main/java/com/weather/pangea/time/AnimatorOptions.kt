package com.weather.pangea.time

import kotlin.coroutines.CoroutineContext
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalTime::class)
class AnimatorOptions {
    /**
     * Frames in the time sequence that are designated in this collection, simulated by time spans.
     * The collection is made up of individual [FrameSpan]s and each can have a different frame duration.
     * @see FrameSpan
     */
    @OptIn(ExperimentalTime::class)
    var storyBoard: List<FrameSpan>? = null

    /**
     * The time span between frames when timed slide is active
     */
    var dwellRate: TimeSpan? = null
    /**
     * The time span between frames when time sequence is in play mode
     */
    var playRate: TimeSpan? = null
    /**
     * The time span between frames when a user drags the time slider
     */
    var slidingRate: TimeSpan? = null
    /**
     * The time span between frames when tweening mode is on and the animation is visible
     */
    var tweeningRate: TimeSpan? = DEFAULT_TWEENING_RATE
    /**
     * Specify when the TimeSequencer's slide sequence time should begin
     */
    var startTime: Instant? = null
    /**
     * Active CoroutineContext for launching coroutines in animations
     */
    var coroutineContext: CoroutineContext? = null
    /**
     * Indicate if an animation automatically loops or stops at the end of its duration.
     */
    var loopingEnabled: Boolean = true

    /**
     * Indicate if the animator is sliding with incremental steps showing the frame index progression
     * along the time range
     */
    var slidingEnabled: Boolean = true

    /**
     * Allow animated in between time steps when progressing through the story board for a more continuous playback.
     * The time span of the playback will respect the specified [tweeningRate]
     */
    var tweeningEnabled: Boolean = false

    /**
     * The current frame of interest in the animator's story board
     */
    var frame = 1
        set(value) {
            field = value
            // Keeps frameTween in step with frame. The check stops the two setters from calling
            // each other forever. toInt truncates, so setting frame to 3 keeps a tween of 3.7
            // (3.7.toInt() is 3), but a tween of 2.4 becomes 3.0.
            if (frameTween.toInt() != value) frameTween = value.toDouble()
        }

    /**
     * Represents a frame interpolated between two frames indicating an intermediate frame
     * when the animator is sliding in tweening mode.
     */
    var frameTween = 1.0
        set(value) {
            field = value
            // Truncates toward zero, so a tween of 2.6 sets frame to 2 and -0.5 sets it to 0. Both
            // setters assign their own field before syncing, so each call changes the other setter
            // at most once.
            if (frame != value.toInt()) frame = value.toInt()
        }

    /**
     * Optional coroutine flow that can drive the animator's tweening or other features.
     */
    var systemRefreshFlow: Flow<Any>? = null

    /**
     * coroutineContext and systemRefreshFlow are left out. Options that differ only in those
     * compare equal, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is compared, not an is-check, so a subclass instance is never equal to a
        // base instance.
        if (other == null || AnimatorOptions::class != other::class) return false

        other as AnimatorOptions

        if (dwellRate != other.dwellRate) return false
        if (frame != other.frame) return false
        if (frameTween != other.frameTween) return false
        if (loopingEnabled != other.loopingEnabled) return false
        if (playRate != other.playRate) return false
        if (slidingEnabled != other.slidingEnabled) return false
        if (slidingRate != other.slidingRate) return false
        if (startTime != other.startTime) return false
        if (storyBoard != other.storyBoard) return false
        if (tweeningEnabled != other.tweeningEnabled) return false
        if (tweeningRate != other.tweeningRate) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, combined with the usual 31 multiplier; null fields
        // contribute 0.
        var result = dwellRate?.hashCode() ?: 0
        result = 31 * result + frame
        result = 31 * result + frameTween.hashCode()
        result = 31 * result + loopingEnabled.hashCode()
        result = 31 * result + (playRate?.hashCode() ?: 0)
        result = 31 * result + slidingEnabled.hashCode()
        result = 31 * result + (slidingRate?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (storyBoard?.hashCode() ?: 0)
        result = 31 * result + tweeningEnabled.hashCode()
        result = 31 * result + (tweeningRate?.hashCode() ?: 0)
        return result
    }

    /**
     * Each with* call changes this instance and returns it for chaining; no copy is made.
     */
    fun withCoroutineContext(context: CoroutineContext?): AnimatorOptions {
        coroutineContext = context
        return this
    }

    fun withLoopingEnabled(enabled: Boolean): AnimatorOptions {
        loopingEnabled = enabled
        return this
    }

    fun withTweeningEnabled(tweeningEnabled: Boolean): AnimatorOptions {
        this.tweeningEnabled = tweeningEnabled
        return this
    }

    fun withSystemRefreshFlow(systemRefreshFlow: Flow<Any>): AnimatorOptions {
        this.systemRefreshFlow = systemRefreshFlow
        return this
    }

    fun withTweeningRate(tweeningRate: TimeSpan?): AnimatorOptions {
        this.tweeningRate = tweeningRate
        return this
    }

    fun withFrame(frame: Int): AnimatorOptions {
        // Goes through the setter, so frameTween is synced too.
        this.frame = frame
        return this
    }

    fun withFrameTween(frameTween: Double): AnimatorOptions {
        // Goes through the setter, so frame becomes the truncated value.
        this.frameTween = frameTween
        return this
    }

    fun withSlidingEnabled(enabled: Boolean): AnimatorOptions {
        slidingEnabled = enabled
        return this
    }

    fun withDwellRate(rate: TimeSpan?): AnimatorOptions {
        dwellRate = rate
        return this
    }

    fun withStartTime(startTime: Instant?): AnimatorOptions {
        this.startTime = startTime
        return this
    }

    fun withSlidingRate(rate: TimeSpan?): AnimatorOptions {
        slidingRate = rate
        return this
    }

    fun withStoryBoard(storyBoard: List<FrameSpan>?): AnimatorOptions {
        this.storyBoard = storyBoard
        return this
    }

    fun withPlayRate(rate: TimeSpan?): AnimatorOptions {
        playRate = rate
        return this
    }
}
