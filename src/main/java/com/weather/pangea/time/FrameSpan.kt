/*
 * Converts millisecond offsets to 1-based frame numbers and back, for a span split into evenly
 * spaced frames where the first frame sits at offset 0 and the last at the span's end.
 * frameSpanFrom builds a FrameSpan from a start, an end and a per-frame period.
 */
package com.weather.pangea.time

import com.weather.pangea.core.Round
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.time.Instant

data class FrameSpan(
    val frames: Int = 0,
    val span: TimeSpan,
) {

    init {
        require(frames >= 0) { "Frames, $frames, is negative" }
    }

    private val periodPerFrame: Double
        get() {
            if (frames < 2) return 0.0
            // Frames sit at both ends, so 2 frames over 10000 ms are 10000 ms apart; with fewer
            // than 2 frames there is no spacing, so 0 is used.
            return span.totalMilliseconds / (frames - 1)
        }

    internal fun findFrame(time: Long, round: Round): Int {
        val period = periodPerFrame
        val totalFramesUntilTime = if (period == 0.0) 0.0 else time / period
        val baseFrameIndex = when (round) {
            Round.DOWN -> totalFramesUntilTime.toInt() // Round down by truncating toward zero
            Round.UP -> ceil(totalFramesUntilTime).toInt() // Round up to the next whole frame
            Round.NEAREST -> totalFramesUntilTime.roundToInt() // Use default rounding
        }
        // Frames are 1-based: offset 5000 with a 2500 ms period gives 2.0, which becomes frame 3;
        // a zero period always gives frame 1.
        val frameIndex = baseFrameIndex + 1

        // Clamp the frame index to a valid range
        return frameIndex.coerceIn(1, frames.coerceAtLeast(1))
    }

    internal fun getTimeForFrameMs(frame: Int): Long =
        (periodPerFrame * (frame - 1)).roundToLong()
}

fun frameSpanFrom(
    startTime: Long,
    endTime: Long,
    periodPerFrame: TimeSpan
): FrameSpan {
    val availableTimespanInMs = (endTime - startTime)
    // Only whole periods count: 10500 ms at 1000 ms per frame gives 10 steps, so 11 frames
    // spanning 10000 ms.
    val frames = (availableTimespanInMs / periodPerFrame.inWholeMilliseconds).toInt()
    return FrameSpan(
        frames + 1,
        TimeSpan(milliseconds = periodPerFrame.inWholeMilliseconds * frames)
    )
}
fun frameSpanFrom(
    startTime: Instant,
    endTime: Instant,
    periodPerFrame: TimeSpan
): FrameSpan =
    frameSpanFrom(startTime.toEpochMilliseconds(), endTime.toEpochMilliseconds(), periodPerFrame)
