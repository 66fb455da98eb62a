/*
 * Holds three fixed lambdas that draw SuggestedTimeBarChart from the same preview ratings and
 * window start. Only the window built by previewWindow changes between them. Each is a val on an
 * object, so it is created once and the same instance is returned on every access.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.runtime.Composable

/** Bar chart content for the suggested time previews, one per window length. */
internal object ComposableSingletonsSuggestedTimeBarChartKt {
    /**
     * Uses a 60-minute window with activityId 0. The medium and long previews step up to 120 and
     * 240 minutes.
     */
    val shortWindowPreview: @Composable () -> Unit = {
            SuggestedTimeBarChart(
                ratings = previewRatings(),
                windowStart = 1699999200000L,
                window = previewWindow(activityId = 0L, durationMinutes = 60),
            )
        }
    val mediumWindowPreview: @Composable () -> Unit = {
            SuggestedTimeBarChart(
                ratings = previewRatings(),
                windowStart = 1699999200000L,
                window = previewWindow(activityId = 4L, durationMinutes = 120),
            )
        }
    val longWindowPreview: @Composable () -> Unit = {
            SuggestedTimeBarChart(
                ratings = previewRatings(),
                windowStart = 1699999200000L,
                window = previewWindow(activityId = 7L, durationMinutes = 240),
            )
        }
}
