/*
 * Watches a window's frames with JankStats and logs each frame JankStats marks as jank as a
 * warning. It gives the screen name, a type of slow, frozen or ANR, the skipped frame count and
 * the UI duration. init must run before enableTracking or diableTracking do anything, because they
 * act only on the JankStats object that init creates. The screen name comes from the metrics state
 * entry keyed by METRIC_STATE_ARGS_SCREEN_NAME, placed in the holder that
 * rememberMetricsStateHolder returns.
 */
package com.weather.performance

import android.os.Build
import android.view.View
import android.view.Window
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.FrameDataApi24
import androidx.metrics.performance.FrameDataApi31
import androidx.metrics.performance.JankStats
import androidx.metrics.performance.PerformanceMetricsState
import com.weather.performance.logging.LoggingMetaTags
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger
import java.util.concurrent.TimeUnit

class MainJankStatsLogger(
    private val logger: Logger,
) : JankStatsLogger {

    companion object {
        private const val TAG = "JankStats"

        private fun handleFrame(logger: MainJankStatsLogger, window: Window, frameData: FrameData) {
            // The type is worked out for every frame, but only frames marked as jank are logged.
            val jankType = logger.toJankType(frameData)
            if (frameData.isJank) {
                // Uses the first state whose key is the screen name key, or "unknown" when no
                // holder state carries it.
                val screenName =
                    frameData.states.firstOrNull { it.key == METRIC_STATE_ARGS_SCREEN_NAME }?.value
                        ?: "unknown"
                // Integer division drops the fraction, so 45_900_000 ns becomes 45 ms.
                val durationMs = frameData.frameDurationUiNanos / 1_000_000
                // Turns the display refresh rate into one frame period in nanoseconds, so 60 Hz
                // gives about 16_666_667 ns; on older APIs a missing display falls back to 60.
                val frameReferenceTime =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        window.context.display.refreshRate
                    } else {
                        @Suppress("DEPRECATION")
                        window.decorView.display?.refreshRate ?: 60f
                    }.let { refreshRate -> 1_000_000_000f / refreshRate }
                // Counts frames beyond the first that this frame took; 45_000_000 ns over
                // 16_666_667 ns is 2.7, minus 1 gives 1.7, which toInt truncates to 1.
                val skippedFrames = (frameData.frameDurationUiNanos / frameReferenceTime - 1).toInt()

                val message =
                    "$screenName, $jankType $skippedFrames skipped frames, duration: ${durationMs}ms"
                val tags = LoggingMetaTags.jankStats
                val adapters: Iterable<LogAdapter> = logger.logger.adapters
                if (adapters.any { it.filter.w(TAG, tags) }) {
                    for (adapter in logger.logger.adapters) {
                        if (adapter.filter.w(TAG, tags)) {
                            adapter.w(TAG, tags.distinct(), message)
                        }
                    }
                }
            }
        }

        const val METRIC_STATE_ARGS_SCREEN_NAME = "screen_name"
    }

    private var jankStats: JankStats? = null
    private var listener: JankStats.OnFrameListener? = null

    sealed interface JankFrameType {
        data object SlowFrame : JankFrameType
        data object FrozenFrame : JankFrameType
        data object ANR : JankFrameType
    }

    /**
     * Uses the fullest duration the frame data offers: total duration on API 31 data, CPU duration
     * on API 24 data, and UI duration otherwise.
     */
    private fun toDurationNano(frameData: FrameData): Long {
        return if (frameData is FrameDataApi31) {
            frameData.frameDurationTotalNanos
        } else if (frameData is FrameDataApi24) {
            frameData.frameDurationCpuNanos
        } else {
            frameData.frameDurationUiNanos
        }
    }

    private fun toJankType(frameData: FrameData): JankFrameType {
        val duration = toDurationNano(frameData)
        val durationMs = TimeUnit.NANOSECONDS.toMillis(duration)
        // Below 700 ms is slow, 700 to 4999 ms is frozen, and 5000 ms or more is ANR; for example,
        // 800 ms gives FrozenFrame.
        return if (durationMs < 700) {
            JankFrameType.SlowFrame
        } else if (durationMs < 5_000) {
            JankFrameType.FrozenFrame
        } else {
            JankFrameType.ANR
        }
    }

    override fun diableTracking() {
        // Does nothing before init, because jankStats is still null.
        jankStats?.isTrackingEnabled = false
    }

    override fun enableTracking() {
        jankStats?.isTrackingEnabled = true
    }

    override fun init(window: Window) {
        // The listener captures this window and is kept in a field; each frame callback goes to
        // handleFrame.
        listener = JankStats.OnFrameListener { data ->
            handleFrame(this, window, data)
        }
        jankStats = JankStats.createAndTrack(window, listener as JankStats.OnFrameListener)
    }

    override fun rememberMetricsStateHolder(view: View): PerformanceMetricsState.Holder? {
        // Returns the state holder shared by the view's hierarchy, where callers can put the
        // screen name state read in handleFrame.
        return PerformanceMetricsState.getHolderForHierarchy(view)
    }
}
