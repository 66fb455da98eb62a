package com.weather.pangea.time

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event

@Suppress("MagicNumber")
class Playhead(length: Int, frameTween: Double) {

    /**
     * Starts on the first frame.
     */
    constructor(length: Int) : this(length, 1)
    constructor(length: Int, frame: Int) : this(length, frame.toDouble())

    private val frameSource = createEventSource<Int>()
    val frameChanged: EventSource<Int> = frameSource
    private val frameTweenSource = createEventSource<Double>()
    val frameTweened: EventSource<Double> = frameTweenSource

    /**
     * Truncates, so a tween of 2.7 is frame 2.
     */
    val frame: Int
        get() = frameTween.toInt()

    /**
     * Represents the current position along the timelines playhead. The value can be fractional.
     */
    @Suppress("MagicNumber")
    var frameTween: Double = frameTween.coerceAtMost(length.toDouble())
        /**
         * Equal values return early, so no events fire.
         */
        private set(value) {
            if (field == value) return
            // This must be read before the field changes, because frame is derived from the field.
            // frameChanged fires before frameTweened.
            val frameChanged = value.toInt() != frame
            field = value
            if (frameChanged) frameSource.trigger(frame)
            frameTweenSource.trigger(value)
        }

    private val lengthSource = createEventSource<Int>()
    val lengthChanged: EventSource<Int> = lengthSource

    var length by event(lengthSource, length, ::requirePositiveLength)

    val progress: Double
        get() = when {
            // A single frame has no gaps, so this avoids dividing by zero. For example, frame 3 of
            // 5 gives 0.5.
            length == 1 -> 1.0
            else -> (frame - 1).toDouble() / (length - 1)
        }

    /**
     * Returns the percentage between [frame] and the next frame. Between 0 and 1
     */
    val tweenPercentage: Double
        get() = frameTween - frame

    /**
     * Moves to [newFrame]
     *
     * @exception [IndexOutOfBoundsException] if [newFrame] is outside the range 1..[length].
     */
    fun move(newFrame: Int) {
        if (newFrame !in 1..length) {
            throw IndexOutOfBoundsException("The frame $newFrame is out of range [1, $length]")
        }
        frameTween = newFrame.toDouble()
    }

    /**
     * Moves the [frameTween] to [frameTween].
     *
     * @exception [IllegalArgumentException] if [frameTween] is less than 1 or greater than [length].
     */
    fun tween(frameTween: Double) {
        // This throws IllegalArgumentException, unlike the IndexOutOfBoundsException thrown by
        // move and the step methods.
        require(frameTween in 1.0..length.toDouble()) {
            "The frameTween $frameTween is out of range [1, $length]"
        }
        this.frameTween = frameTween
    }

    /**
     * Moves the [frameTween] forward by [frames]
     *
     * @exception [IndexOutOfBoundsException] if [frames] + [frameTween] is outside the range 1..[length].
     */
    fun tweenForward(frames: Double) {
        val nextFrame = frameTween + frames
        if (nextFrame !in 1.0..length.toDouble()) {
            throw IndexOutOfBoundsException(
                "The frame $frameTween could not be advanced ahead by $frames frames. As " +
                    "$nextFrame is out of range [1, $length]"
            )
        } else tween(nextFrame)
    }

    /**
     * Moves the [frameTween] backward by [frames]
     *
     * @exception [IndexOutOfBoundsException] if [frames] subtracted from [frameTween] is outside the range 1..[length].
     */
    fun tweenBackward(frames: Double) {
        val nextFrame = frameTween - frames
        if (nextFrame !in 1.0..length.toDouble()) {
            throw IndexOutOfBoundsException(
                "The frame $frameTween could not be advanced back by $frames frames. As " +
                    "$nextFrame is out of range [1, $length]"
            )
        } else tween(nextFrame)
    }

    /**
     * Moves the [frame] forward by one frame.
     */
    fun forward() = forward(1)

    /**
     * Moves the [frame] forward by [frames]
     *
     * @exception [IndexOutOfBoundsException] if [frames] + [frame] is outside the range 1..[length].
     */
    fun forward(frames: Int) {
        // Steps from the whole frame, so the fractional part is dropped. For example, 2.7 forward
        // by 1 lands on 3.
        val nextFrame = frame + frames
        if (nextFrame !in 1..length) {
            throw IndexOutOfBoundsException(
                "The frame $frame could not be advanced ahead by $frames frames. As " +
                    "$nextFrame is out of range [1, $length]"
            )
        } else move(nextFrame)
    }

    /**
     * Moves the [frame] backward by one frame.
     */
    fun backward() = backward(1)

    /**
     * Moves the [frame] backward by [frames]
     *
     * @exception [IndexOutOfBoundsException] if [frames] subtracted from [frame] is outside the range 1..[length].
     */
    fun backward(frames: Int) {
        val nextFrame = frame - frames
        if (nextFrame !in 1..length) {
            throw IndexOutOfBoundsException(
                "The frame $frame could not be moved back by $frames frames. As " +
                    "$nextFrame is out of range [1, $length]"
            )
        } else move(nextFrame)
    }

    fun moveToStart() = move(1)
    fun moveToEnd() = move(length)

    /**
     * Ends all three event streams.
     */
    fun complete() {
        lengthSource.complete()
        frameSource.complete()
        frameTweenSource.complete()
    }

    init {
        // The start was only capped at length, so a value below 1 is rejected here. This runs
        // after all property initializers, so the sources exist.
        require(frame > 0) { "frame $frame must be a positive number" }
        lengthSource.trigger(length)
        // When the length shrinks, move the frame back within the new range
        lengthChanged.subscribe {
            // Moving to the last frame fires the frame events.
            if (frame > length) move(length)
        }
    }
}

private fun requirePositiveLength(length: Int) {
    // Frames are numbered from 1, so at least one frame is needed.
    require(length > 0) { "length $length must be a positive number" }
}
