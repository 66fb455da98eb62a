/*
 * Draws a loading skeleton for the daily forecast strip. It reuses DailyForecastStrip with an
 * empty day list and a per-slot lambda that draws a fixed-height placeholder pill, so the skeleton
 * follows that strip's slot layout. BoxWithConstraints reads the available width to pick the slot
 * count. The previews show it at full width, at a narrow width, and inside a
 * ComponentContentDispatcher.
 */
package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.ComponentContentDispatcher
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Pure-composable skeleton for the [DailyForecastStrip]. Renders a row of translucent
 * placeholder pills.
 *
 * Pill count is driven by available horizontal space:
 * - Base: [DailyStripNumDaysToShow]
 * - +1 when [DailyStripHalfDayCountBreakpoint] fits
 * - +1 when [DailyStripPlusOneBreakpoint] fits
 */
@Composable
fun DailyForecastStripSkeleton(modifier: Modifier = Modifier) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .clipToBounds()
            .testTagId("dailyHeaderShimmer"),
    ) {
        // Branches are checked in order and compare with a strict greater-than, so a width exactly
        // equal to a breakpoint does not add a slot, and a width above the plus-one breakpoint
        // gets two extra slots.
        val numDays = when {
            maxWidth > DailyStripPlusOneBreakpoint -> DailyStripNumDaysToShow + 2
            maxWidth > DailyStripHalfDayCountBreakpoint -> DailyStripNumDaysToShow + 1
            else -> DailyStripNumDaysToShow
        }
        // The days list is empty and clicks do nothing, so only the slot count and the content
        // lambda shape the output.
        DailyForecastStrip(
            state = DailyForecastUiState(days = emptyList()),
            numDaysToShow = numDays,
            onDayClick = { _, _ -> },
            modifier = Modifier.matchParentSize(),
        ) { weight, _ ->
            Box(modifier = Modifier.fillMaxWidth().height(SkeletonPillHeight)) {
                // The pill fills its Box, which spans the slot width at SkeletonPillHeight.
                PlaceholderPill(modifier = Modifier.matchParentSize())
            }
        }
    }
}

internal val SkeletonPillHeight = 165.dp

@ScreenClasses
@Composable
fun DailyForecastStripSkeletonPreview() {
    StatelessPreviewScaffold {
        FullBleedPreview {
            DailyForecastStripSkeleton()
        }
    }
}

@ScreenClasses
@Composable
fun DailyForecastStripSkeletonNarrowPreview() {
    StatelessPreviewScaffold {
        FullBleedPreview(Modifier.width(PreviewNarrowWidth)) {
            DailyForecastStripSkeleton()
        }
    }
}

@ScreenClasses
@Composable
fun DailyForecastStripSkeletonOnMarqueePreview() {
    StatelessPreviewScaffold {
        FullBleedPreview {
            ComponentContentDispatcher(state = rememberSheetState()) {
                DailyForecastStripSkeleton()
            }
        }
    }
}

/**
 * This limits the preview width so the smaller slot count can be seen.
 */
internal val PreviewNarrowWidth = 240.dp
