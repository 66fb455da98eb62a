/*
 * Holds three fixed lambdas that draw SuggestedTimeChart from chartPreviewRatings. All of them
 * start at previewNowHourStart and use the America/New_York zone ID. They differ only in window
 * length and in whether sun events are supplied. Each is created once as a val on an object.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf

/** Chart content for the suggested time previews, one per window length. */
internal object ComposableSingletonsSuggestedTimeChartKt {
    val shortWindowPreview: @Composable () -> Unit = {
            SuggestedTimeChart(
                ratings = chartPreviewRatings(),
                windowStart = previewNowHourStart,
                window = chartPreviewWindow(activityId = 2L, durationMinutes = 60),
                timeZoneId = "America/New_York",
            )
        }
    /**
     * Only this preview passes sunEvents. It gives a Sunset at 5 × 3,600,000 = 18,000,000 and a
     * Sunrise at 18 × 3,600,000 = 64,800,000 after previewNowHourStart. Read as milliseconds, that
     * is five and eighteen hours later. The list is given in time order.
     */
    val sunEventsPreview: @Composable () -> Unit = {
            SuggestedTimeChart(
                ratings = chartPreviewRatings(),
                windowStart = previewNowHourStart,
                window = chartPreviewWindow(activityId = 4L, durationMinutes = 120),
                timeZoneId = "America/New_York",
                sunEvents = persistentListOf(SuggestedTimeSunEvent(timestamp = previewNowHourStart + 5 * 3_600_000L, type = SuggestedTimeSunEventType.Sunset), SuggestedTimeSunEvent(timestamp = previewNowHourStart + 18 * 3_600_000L, type = SuggestedTimeSunEventType.Sunrise)),
            )
        }
    /**
     * Uses 240 minutes with activityId 7, the same length and ID as the long bar-chart preview.
     */
    val longWindowPreview: @Composable () -> Unit = {
            SuggestedTimeChart(
                ratings = chartPreviewRatings(),
                windowStart = previewNowHourStart,
                window = chartPreviewWindow(activityId = 7L, durationMinutes = 240),
                timeZoneId = "America/New_York",
            )
        }
}
