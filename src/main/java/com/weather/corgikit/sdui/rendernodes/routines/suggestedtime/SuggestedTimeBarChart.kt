package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors
import com.weather.resources.getColorToken
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal val SUGGESTED_TIME_BAR_WIDTH = 24.dp
internal val SUGGESTED_TIME_BAR_GAP = 5.dp
/**
 * 24dp + 5dp = 29dp of horizontal space per hour.
 */
internal val SUGGESTED_TIME_HOUR_STRIDE = SUGGESTED_TIME_BAR_WIDTH + SUGGESTED_TIME_BAR_GAP
internal val SUGGESTED_TIME_CHART_HEIGHT = 81.dp

private val BAR_CORNER_RADIUS = 8.dp
private val GHOST_HATCH_SPACING = 24.dp
private val GHOST_HATCH_STROKE = 8.dp

private const val GHOST_FILL_ALPHA = 0.03f
private const val GHOST_HATCH_ALPHA = 0.10f
private const val OUT_OF_WINDOW_ALPHA = 0.4f

/**
 * Single-canvas bar strip for [ratings]. Hours starting before [nowHourStartEpochMillis] get no
 * bar. Hours that overlap [selectedWindow] render at full opacity, the others dim to
 * [OUT_OF_WINDOW_ALPHA].
 */
@Composable
internal fun SuggestedTimeBarChart(
    ratings: ImmutableList<SuggestedTimeHourRating>,
    nowHourStartEpochMillis: Long,
    selectedWindow: SuggestedTimeWindow,
    modifier: Modifier = Modifier,
) {
    val colors = rememberSuggestedTimeBarColors()
    // One stride per rating, including a trailing 5dp gap after the last bar. For example, 24
    // ratings give 24 × 29dp = 696dp.
    Box(modifier.width(SUGGESTED_TIME_HOUR_STRIDE * ratings.size).height(SUGGESTED_TIME_CHART_HEIGHT)) {
        Canvas(Modifier.width(SUGGESTED_TIME_HOUR_STRIDE * ratings.size).height(SUGGESTED_TIME_CHART_HEIGHT)) {
            // Anchored at x=0: the current hour is the first bar and no ghost block is drawn.
            drawSuggestedTimeBars(ratings, nowHourStartEpochMillis, selectedWindow, colors, nowAnchorPx = 0f)
        }
    }
}

/**
 * Draws the forecast bars at their proportional position relative to [nowAnchorPx]
 * (the left edge of the "now" hour). A ghost placeholder covers the region left of now,
 * ending one bar gap before it.
 */
internal fun DrawScope.drawSuggestedTimeBars(
    ratings: List<SuggestedTimeHourRating>,
    nowHourStartEpochMillis: Long,
    selectedWindow: SuggestedTimeWindow,
    colors: SuggestedTimeBarColors,
    nowAnchorPx: Float,
) {
    val barWidth = SUGGESTED_TIME_BAR_WIDTH.toPx()
    val stride = SUGGESTED_TIME_HOUR_STRIDE.toPx()
    val chartHeight = SUGGESTED_TIME_CHART_HEIGHT.toPx()
    val corner = BAR_CORNER_RADIUS.toPx()

    /** Pixel x for a forecast hour's left edge, proportional to its offset from now. */
    fun xForHourStart(nowAnchorPx: Float, nowHourStartEpochMillis: Long, stride: Float, hourStartEpochMillis: Long): Float =
        nowAnchorPx + (hourStartEpochMillis - nowHourStartEpochMillis).toFloat() / MILLIS_PER_HOUR * stride

    // One ghost placeholder spanning the full past region left of now
    val ghostEndPx = nowAnchorPx - SUGGESTED_TIME_BAR_GAP.toPx()
    // With nowAnchorPx = 0 this is -5dp, so no ghost is drawn. A ghost appears only when the
    // anchor sits more than one bar gap from the left edge.
    if (ghostEndPx > 0f) drawGhostBlock(0f, ghostEndPx, chartHeight, colors.ghost)

    for (rating in ratings) {
        // Past hours are not rendered as bars here (the ghost alone represents the past region).
        if (rating.hourStartEpochMillis < nowHourStartEpochMillis) continue
        // A fractional hour offset lands between slots. An hour starting 2.5h after now sits at
        // nowAnchorPx + 2.5 × 29dp.
        val left = xForHourStart(nowAnchorPx, nowHourStartEpochMillis, stride, rating.hourStartEpochMillis)
        // barHeightDp returns dp; dividing by the chart's dp height and multiplying by its px
        // height rescales it to pixels. For example, 40.5dp on the 81dp chart becomes half of
        // chartHeight.
        val barHeight = SuggestedTimeChartCalculator.barHeightDp(rating.score) / SUGGESTED_TIME_CHART_HEIGHT.value * chartHeight
        // Canvas y grows downward, so bars are bottom-aligned by subtracting their height from the
        // chart bottom.
        val top = chartHeight - barHeight
        drawColoredBar(left, top, barWidth, barHeight, corner, colors.forSuitability(rating.rating), alpha = if (rating.overlaps(selectedWindow)) 1f else OUT_OF_WINDOW_ALPHA)
    }
}

/** True when the forecast bar's hour overlaps the selected window at all. */
private fun SuggestedTimeHourRating.overlaps(window: SuggestedTimeWindow): Boolean {
    val hourEnd = hourStartEpochMillis + MILLIS_PER_HOUR
    // Half-open overlap test. For a window from +7h to +10h, the hour starting at +6h ends exactly
    // at +7h and stays dimmed, while the +7h, +8h and +9h hours count as overlapping.
    return hourStartEpochMillis < window.endEpochMillis && hourEnd > window.startEpochMillis
}

/** Bar with rounded top corners; nothing is drawn when [height] is not positive. */
private fun DrawScope.drawColoredBar(left: Float, top: Float, width: Float, height: Float, cornerPx: Float, color: Color, alpha: Float) {
    if (height <= 0f) return
    drawPath(roundedTopBarPath(left, top, width, height, cornerPx), color, alpha = alpha)
}

/** Ghost block with a barely-there fill and subtle diagonal hatch, clipped to its bounds. */
private fun DrawScope.drawGhostBlock(left: Float, right: Float, height: Float, ghostColor: Color) {
    if (right <= left) return
    clipRect(left, 0f, right, height) {
        drawRect(
            color = ghostColor,
            topLeft = Offset(left, 0f),
            size = Size(right - left, height),
            alpha = GHOST_FILL_ALPHA,
        )
        val spacing = GHOST_HATCH_SPACING.toPx()
        val stroke = GHOST_HATCH_STROKE.toPx()
        // Each hatch line rises 45° over a run equal to height. Starting one height left of the
        // block means the first stroke reaches the top-left corner, so no corner is left
        // unhatched.
        var x = left - height
        // Strokes starting just short of right still run rightward. The clipRect trims them, and
        // anything drawn left of left, to the block.
        while (x < right) {
            drawLine(
                color = ghostColor,
                start = Offset(x, height),
                end = Offset(x + height, 0f),
                strokeWidth = stroke,
                alpha = GHOST_HATCH_ALPHA,
            )
            x += spacing
        }
    }
}

// ---------------------------------------------------------
// Preview data
// ---------------------------------------------------------

private const val PREVIEW_NOW = 1700000000000L

/**
 * 3,600,000 ms. It converts millisecond offsets into hour counts for bar positioning.
 */
private const val MILLIS_PER_HOUR = 60L * 60L * 1000L
private const val PREVIEW_HOUR_MS = 60L * 60L * 1000L

/**
 * 30 preview hours relative to the hour containing [PREVIEW_NOW]: 6 past (-6..-1) plus 24 from
 * that hour on (0..23). Scores vary by hour offset.
 */
internal fun previewRatings(): ImmutableList<SuggestedTimeHourRating> =
    (-6 until 24).map { offset ->
        // Offsets count from PREVIEW_NOW rounded down to the hour.
        val start = offset * PREVIEW_HOUR_MS + PREVIEW_NOW / PREVIEW_HOUR_MS * PREVIEW_HOUR_MS
        // Offsets 12–13 score 0.05 to exercise very short bars.
        val score = when {
            offset <= 3 -> 0.3f
            offset <= 8 -> 1.0f
            offset <= 11 -> 0.6f
            offset <= 13 -> 0.05f
            else -> 0.9f
        }
        val suitability = when {
            offset <= 3 -> SuggestedTimeSuitability.Fair
            offset <= 8 -> SuggestedTimeSuitability.Good
            offset <= 11 -> SuggestedTimeSuitability.Fair
            offset <= 13 -> SuggestedTimeSuitability.Poor
            else -> SuggestedTimeSuitability.Good
        }
        SuggestedTimeHourRating(
            hourStartEpochMillis = start,
            rating = suitability,
            score = score,
        )
    }.toImmutableList()

/** Selected window starting [startOffsetHours] after the hour containing [PREVIEW_NOW]. */
internal fun previewWindow(startOffsetHours: Long, durationMinutes: Int): SuggestedTimeWindow = SuggestedTimeWindow(
    startEpochMillis = startOffsetHours * PREVIEW_HOUR_MS + PREVIEW_NOW / PREVIEW_HOUR_MS * PREVIEW_HOUR_MS,
    durationMinutes = durationMinutes,
)

// ---------------------------------------------------------
// Previews
// ---------------------------------------------------------

@ScreenClasses
@Composable
private fun SuggestedTimeBarChartDefaultPreview() = PreviewDependencyProvider {
    SuggestedTimeBarChart(
        ratings = previewRatings(),
        nowHourStartEpochMillis = PREVIEW_NOW / PREVIEW_HOUR_MS * PREVIEW_HOUR_MS,
        selectedWindow = previewWindow(startOffsetHours = 7, durationMinutes = 180),
    )
}

@ScreenClasses
@Composable
private fun SuggestedTimeBarChartLongWindowPreview() = PreviewDependencyProvider {
    SuggestedTimeBarChart(
        ratings = previewRatings(),
        nowHourStartEpochMillis = PREVIEW_NOW / PREVIEW_HOUR_MS * PREVIEW_HOUR_MS,
        selectedWindow = previewWindow(startOffsetHours = 5, durationMinutes = 480),
    )
}

@ScreenClasses
@Composable
private fun SuggestedTimeBarChartWindowAtNowPreview() = PreviewDependencyProvider {
    SuggestedTimeBarChart(
        ratings = previewRatings(),
        nowHourStartEpochMillis = PREVIEW_NOW / PREVIEW_HOUR_MS * PREVIEW_HOUR_MS,
        selectedWindow = previewWindow(startOffsetHours = 0, durationMinutes = 180),
    )
}

// ---------------------------------------------------------
// Helpers
// ---------------------------------------------------------

@Composable
internal fun rememberSuggestedTimeBarColors(): SuggestedTimeBarColors {
    val goodColor = appColors.alpine
    val fairColor = appColors.plains
    val poorColor = appColors.volcano
    val ghostColor = appColors.getColorToken(appColors.koala30, appColors.koala50)

    // Keyed on all four colors so a theme change rebuilds the palette while unchanged colors reuse
    // the same instance.
    return remember(goodColor, fairColor, poorColor, ghostColor) {
        SuggestedTimeBarColors(
            good = goodColor,
            fair = fairColor,
            poor = poorColor,
            ghost = ghostColor,
        )
    }
}

/**
 * Only the top corners are rounded, so bars sit flat on the chart's bottom edge.
 */
private fun roundedTopBarPath(left: Float, top: Float, width: Float, height: Float, cornerPx: Float) = Path().apply {
    addRoundRect(
        RoundRect(
            left = left,
            top = top,
            right = left + width,
            bottom = top + height,
            topLeftCornerRadius = CornerRadius(cornerPx),
            topRightCornerRadius = CornerRadius(cornerPx),
            bottomRightCornerRadius = CornerRadius.Zero,
            bottomLeftCornerRadius = CornerRadius.Zero,
        ),
    )
}
