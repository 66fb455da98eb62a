/*
 * Converts between frame numbers and elapsed time over an ordered list of frame spans, each
 * holding a frame count and a length. findFrame and calculateTimeForFrame both walk the spans,
 * summing lengths and frame counts, and duration is the time of the last frame. Replacing
 * frameSpans fires framesChanged, which dispose completes.
 */
package com.weather.pangea.time

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Round
import com.weather.pangea.core.createEventSource

internal class StoryBoard(frameSpans: List<FrameSpan>){
    private val _framesChanged = createEventSource<Unit>()

    internal val frameCount: Int
        get() = frameSpans.sumOf { it.frames }

    /**
     * The constructor value bypasses this setter, so it is neither checked nor announced.
     */
    internal var frameSpans: List<FrameSpan> = frameSpans
        set(value) {
            require(value.any { it.frames != 0 })  { "Cannot have storyboard without any frames" }
            field = value
            _framesChanged.trigger(Unit)
        }

    internal val duration: TimeSpan
         get() = calculateTimeForFrame(this.frameCount)

    internal val framesChanged: EventSource<Unit>
        get() = _framesChanged

    internal fun findFrame(time: Long, round : Round): Int {
        var frameCount = 0
        var lastFrameTimeMs: Long = 0
        var startTimeMs: Long = 0
        var endTimeMs: Long

        for (span in frameSpans) {
            endTimeMs = startTimeMs + span.span.inWholeMilliseconds

            if (span.frames > 0) {
                if (endTimeMs >= time) {
                   // A time before this span's start lies in a frameless gap after earlier frames,
                   // so pickFrame chooses between the frame counts on either side.
                   return if (startTimeMs <= time || frameCount <= 0)
                        span.findFrame(time - startTimeMs, round) + frameCount
                    else
                       pickFrame(frameCount, lastFrameTimeMs, startTimeMs, time, round)
                }

                lastFrameTimeMs = endTimeMs
            }

            startTimeMs = endTimeMs
            frameCount += span.frames
        }
        // A time past every span gives the total frame count.
        return frameCount
    }

    private fun pickFrame(lastFrameNumber: Int, lastFrameTimeMs: Long, nextFrameTimeMs: Long, timeMs: Long, round: Round): Int {
        return when (round) {
            Round.NEAREST ->
                    if (timeMs - lastFrameTimeMs < nextFrameTimeMs - timeMs) lastFrameNumber else lastFrameNumber + 1
            Round.UP -> lastFrameNumber + 1
            Round.DOWN -> lastFrameNumber
        }
    }

    internal fun dispose() {
        _framesChanged.complete()
    }

    internal fun calculateTimeForFrame(frame: Int) : TimeSpan {
        var frameIndex = frame
        val maxFrame = frame.coerceAtMost(frameCount)
        var duration = 0L
        frameIndex = maxFrame

        // Find the span containing the frame, summing the lengths of the spans before it
        var foundSpan: FrameSpan? = null
        for (frames in frameSpans)
        {
            // Using >= keeps boundary frames in the earlier span: with spans of 3 and 2 frames,
            // frame 3 uses the first span, and frame 4 uses the second at index 1.
            if (frames.frames >= frameIndex)
            {
                foundSpan = frames
                break
            }

            frameIndex -= frames.frames
            duration += frames.span.inWholeMilliseconds
        }
        duration += foundSpan!!.getTimeForFrameMs(frameIndex)
        return TimeSpan(milliseconds = duration)
    }
}
