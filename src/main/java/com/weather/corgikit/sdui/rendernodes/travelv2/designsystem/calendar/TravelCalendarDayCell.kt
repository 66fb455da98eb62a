/*
 * Renders one tappable day of a date-range calendar. The caller supplies the date, its
 * DayCellState and whether it is today, and the cell derives past, endpoint and selected flags
 * from the state. These flags drive three layers in order: a band painted by drawRangeBand behind
 * the whole cell, an inner fixed-size circle that is filled for endpoints or ringed for today, and
 * the day number, whose colour and strike-through follow the state. Taps pass the cell's own date
 * to onTap, so the range itself is never changed here.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.DayCellState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

import java.time.LocalDate

/**
 * A single cell in a travel-focused date calendar.
 *
 * Each cell:
 *  - Renders its day-of-month number.
 *  - Applies different styles based on [state] (Past, RangeStart, RangeEnd, etc.).
 *  - Draws a background band behind range cells so that neighbouring cells
 *    form a continuous band over the selected dates.
 *  - Calls [onTap] when the user presses an enabled cell.
 *  - Exposes a semantic testId so UI tests can locate each cell deterministically.
 */
@Composable
fun TravelCalendarDayCell(
    date: LocalDate,
    state: DayCellState,
    onTap: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    isToday: Boolean = false,
) {
    // Past is the only state that disables the cell. It turns off clickable, adds the disabled
    // semantic and strikes the number through.
    val isPast = state == DayCellState.Past
    // SingleDay counts as an endpoint, so a one-day selection gets the same filled circle as a
    // range end.
    val isEndpoint = state == DayCellState.RangeStart ||
        state == DayCellState.RangeEnd ||
        state == DayCellState.SingleDay
    // InRange cells report selected to accessibility even though they get no circle; only
    // Selectable and Past are unselected.
    val isSelected = isEndpoint || state == DayCellState.InRange
    // Captured here and passed into drawRangeBand, so the draw lambda works only with a plain
    // Color value.
    val rangeBandColor = getAppColors().koala10
    // Remembered so the same source survives recomposition; with indication = null below, presses
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The outer box takes its width from the modifier and fixes the height. The band spans this
    // full width while the circle stays a fixed size in the centre.
    Box(
        modifier = modifier
            .height(TRAVEL_CALENDAR_CELL_HEIGHT)
            // Range band is drawn first so the circle renders on top of it
            .drawBehind {
                // For example, an InRange cell 44px wide with an 8px gap gets a rect from -8px to
                // 52px, covering the gap on each side so neighbouring bands join.
                drawRangeBand(state, rangeBandColor)
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = !isPast,
                onClick = { onTap(date) },
            )
            .semantics {
                selected = isSelected
                // This matches enabled = !isPast on clickable. Selected cells stay enabled, so
                // tapping an endpoint still calls onTap.
                if (isPast) disabled()
            }
            .testTagId("travelCalendarDay$date"),
        contentAlignment = Alignment.Center,
    ) {
        // Endpoint and today each use only one overlay; endpoints take priority.
        val overlayModifier = when {
            // A today cell that is InRange or Past falls through to the ring branch, which is
            // drawn over the band.
            isEndpoint ->
                Modifier.background(shape = CircleShape, color = getAppColors().panther)
            isToday ->
                Modifier.border(
                    width = TRAVEL_CALENDAR_TODAY_RING_WIDTH,
                    shape = CircleShape,
                    color = getAppColors().panther10,
                )
            else -> Modifier
        }

        // Size is applied before the overlay, so the fill or ring matches the circle diameter that
        // drawRangeBand also uses as the band height.
        Box(
            modifier = Modifier
                .size(TRAVEL_CALENDAR_DAY_CIRCLE_SIZE)
                .then(overlayModifier),
            contentAlignment = Alignment.Center,
        ) {
            // Text colour depends only on state and not on isToday, so today's number looks like
            // any other day in the same state apart from the ring.
            LocalizedText(
                text = date.dayOfMonth.toString().padStart(2, '0'),
                style = AppTheme.typography.bodyLRegular,
                color = when (state) {
                    // The when is exhaustive over DayCellState with no else branch, so adding a
                    // state forces a colour choice here.
                    DayCellState.Past -> getAppColors().koala30
                    DayCellState.RangeStart,
                    DayCellState.RangeEnd,
                    DayCellState.SingleDay,
                        -> getAppColors().dove
                    DayCellState.Selectable,
                    DayCellState.InRange,
                        -> getAppColors().koala50
                },
                fontWeight = FontWeight.Normal,
                decoration = if (isPast) TextDecoration.LineThrough else null,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Draws the horizontal range band in the cell's background layer.
 * The band has the height of the day circle and is vertically centred in the cell.
 *
 * - Past, SingleDay, Selectable: no band.
 * - RangeStart / RangeEnd: band from the cell centre to the outer side, extended by the cell gap.
 * - InRange: full-width band extended by the cell gap on both sides.
 */
private fun DrawScope.drawRangeBand(
    state: DayCellState,
    color: Color,
) {
    // Bridge extends the band into the gap between cells so adjacent segments meet. bandHeight
    // equals the circle size so the band lines up with the endpoint circles.
    val bridge = TRAVEL_CALENDAR_CELL_GAP.toPx()
    val bandHeight = TRAVEL_CALENDAR_DAY_CIRCLE_SIZE.toPx()
    // States without a band return before drawRect. With no else branch, a new state must also be
    // placed here.
    val (left, right) = when (state) {
        DayCellState.Past,
        DayCellState.SingleDay,
        DayCellState.Selectable,
            -> return
        // Starting at the centre puts the band's left edge under the filled circle. With a width
        // of 44px and a bridge of 8px, left is 22 and right is 52.
        DayCellState.RangeStart -> size.width / 2f to size.width + bridge
        // This mirrors RangeStart: with the same numbers, left is -8 and right is 22.
        DayCellState.RangeEnd -> -bridge to size.width / 2f
        DayCellState.InRange -> -bridge to size.width + bridge
    }
    // The top is centred vertically. With a cell height of 40dp and a circle of 32dp, it sits at
    // 4dp, level with the centred circle.
    drawRect(
        color = color,
        topLeft = Offset(left, (size.height - bandHeight) / 2f),
        size = Size(right - left, bandHeight),
    )
}

/** Fixed cell width used by the previews. */
private val PREVIEW_CELL_WIDTH = 44.29f.dp

/**
 * Each preview sizes its cells with PREVIEW_CELL_WIDTH and the shared cell height, so the band has
 * a fixed width to span.
 */
@ScreenClasses
@Composable
private fun TravelCalendarDayCellPastAndSelectablePreview() {
    PreviewDependencyProvider {
        TravelCalendarDayCell(
            date = LocalDate.of(2024, 5, 14),
            state = DayCellState.Past,
            onTap = {},
            isToday = false,
            modifier = Modifier.size(width = PREVIEW_CELL_WIDTH, height = TRAVEL_CALENDAR_CELL_HEIGHT),
        )
        TravelCalendarDayCell(
            date = LocalDate.of(2024, 5, 15),
            state = DayCellState.Selectable,
            onTap = {},
            isToday = false,
            modifier = Modifier.size(width = PREVIEW_CELL_WIDTH, height = TRAVEL_CALENDAR_CELL_HEIGHT),
        )
    }
}

@ScreenClasses
@Composable
private fun TravelCalendarDayCellRangePreview() {
    // Consecutive dates cover the start, in-range and end states, showing how each band segment is
    // cut.
    PreviewDependencyProvider {
        TravelCalendarDayCell(
            date = LocalDate.of(2025, 5, 14),
            state = DayCellState.RangeStart,
            onTap = {},
            isToday = false,
            modifier = Modifier.size(width = PREVIEW_CELL_WIDTH, height = TRAVEL_CALENDAR_CELL_HEIGHT),
        )
        TravelCalendarDayCell(
            date = LocalDate.of(2025, 5, 15),
            state = DayCellState.InRange,
            onTap = {},
            isToday = false,
            modifier = Modifier.size(width = PREVIEW_CELL_WIDTH, height = TRAVEL_CALENDAR_CELL_HEIGHT),
        )
        TravelCalendarDayCell(
            date = LocalDate.of(2025, 5, 16),
            state = DayCellState.RangeEnd,
            onTap = {},
            isToday = false,
            modifier = Modifier.size(width = PREVIEW_CELL_WIDTH, height = TRAVEL_CALENDAR_CELL_HEIGHT),
        )
    }
}

@ScreenClasses
@Composable
private fun TravelCalendarDayCellSingleDayPreview() {
    // A SingleDay cell shows the filled circle with no band.
    PreviewDependencyProvider {
        TravelCalendarDayCell(
            date = LocalDate.of(2025, 5, 14),
            state = DayCellState.SingleDay,
            onTap = {},
            isToday = false,
            modifier = Modifier.size(width = PREVIEW_CELL_WIDTH, height = TRAVEL_CALENDAR_CELL_HEIGHT),
        )
    }
}

@ScreenClasses
@Composable
fun TravelCalendarDayCellTodayPreview() {
    PreviewDependencyProvider {
        TravelCalendarDayCell(
            date = LocalDate.of(2024, 5, 14),
            state = DayCellState.Selectable,
            onTap = {},
            isToday = true,
            modifier = Modifier.size(width = PREVIEW_CELL_WIDTH, height = TRAVEL_CALENDAR_CELL_HEIGHT),
        )
    }
}

/**
 * The height exceeds the circle size, leaving vertical margin in which the band and circle are
 * both centred.
 */
internal val TRAVEL_CALENDAR_CELL_HEIGHT = 40.dp
internal val TRAVEL_CALENDAR_DAY_CIRCLE_SIZE = 32.dp
/**
 * In this file the gap is used only as the band bridge: the band extends this far past each side
 * it reaches.
 */
internal val TRAVEL_CALENDAR_CELL_GAP = 8.dp
/**
 * The border width is drawn inside the circle's bounds, so the ring does not grow the circle.
 */
internal val TRAVEL_CALENDAR_TODAY_RING_WIDTH = 2.dp
