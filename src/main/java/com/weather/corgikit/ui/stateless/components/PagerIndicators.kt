package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Capsule indicators for a pager. The [selected] index is filled solid; all others are a light
 * 10%-panther tint.
 *
 * @param count Number of indicators.
 * @param selected Currently-selected index.
 * @param modifier Layout modifier.
 * @param width Per-indicator pill width; defaults to 40.dp.
 * @param tag Test tag on the whole indicator row.
 * @param indicatorTag Per-indicator tag prefix (indicator i is tagged `${indicatorTag}${i}`).
 */
@Composable
fun PagerIndicators(
    count: Int,
    selected: Int,
    modifier: Modifier = Modifier,
    width: Dp = INDICATOR_WIDTH,
    tag: String = "pagerIndicators",
    indicatorTag: String = "pagerIndicator",
) {
    Row(
        modifier = modifier.testTagId(tag),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Indicators are 0-based. A count of zero or less leaves the row empty, and a selected
        // index outside 0 until count highlights none.
        repeat(count) { i ->
            val indicator =
                Modifier
                    .size(width = width, height = INDICATOR_HEIGHT)
                    .padding(horizontal = INDICATOR_GAP)
                    .clip(CircleShape)
            // Only the selected index gets opaque white. Every other indicator shares the
            // panther10 tint.
            val color = if (i == selected) getAppColors().white else getAppColors().panther10
            // Padding sits inside the fixed size and clip follows it, so the visible pill is width
            // − 2 × INDICATOR_GAP. At the 40.dp default that is 36.dp × 3.dp, with 4.dp between
            // neighbours.
            Box(
                modifier =
                    indicator
                        .background(color)
                        .testTagId("$indicatorTag$i"),
            )
        }
    }
}

private val INDICATOR_WIDTH = 40.dp
/**
 * CircleShape on a 3.dp-tall pill rounds each end into a half circle, giving the capsule look.
 */
private val INDICATOR_HEIGHT = 3.dp
private val INDICATOR_GAP = 2.dp

@ScreenClasses
@Composable
private fun PagerIndicatorsFirstPreview() =
    ComponentPreview {
        ComposableSingletonsPagerIndicatorsKt.PagerIndicatorsDefault()
    }

@ScreenClasses
@Composable
private fun PagerIndicatorsLastPreview() =
    ComponentPreview {
        ComposableSingletonsPagerIndicatorsKt.PagerIndicatorsMiddle()
    }

@ScreenClasses
@Composable
private fun PagerIndicatorsSinglePreview() =
    ComponentPreview {
        ComposableSingletonsPagerIndicatorsKt.PagerIndicatorsSingle()
    }
