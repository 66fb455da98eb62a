/*
 * Draws a month calendar with a month header and arrows, a Sunday-first row of weekday labels, and
 * a grid of day cells that slides sideways when the month changes. RoutinesCalendar keeps no month
 * or selection state of its own. Arrow taps go out through onMonthChange and day taps through
 * onDateSelected, and the caller must pass the new displayedMonth and selectedDate back in before
 * anything changes on screen. RoutinesCalendarGrid places one month's days into week rows, and
 * RoutinesCalendarDay styles each cell by whether it is selected, today or in the past; past days
 * are struck through and ignore taps.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.koala40
import com.weather.resources.koala50
import com.weather.resources.panther
import com.weather.resources.panther_10
import com.weather.resources.pureWhite
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@Composable
fun RoutinesCalendar(
    displayedMonth: YearMonth,
    selectedDate: LocalDate?,
    onMonthChange: (YearMonth) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier
) {
    // The labels run Sunday first, which must match the column order that prefixDays gives the
    // grid below.
    val daysOfWeek = remember { listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT") }
    // The pattern gives the full month name followed by the four-digit year, for example "March"
    // and the year, with names in the default locale.
    val formatter = remember { DateTimeFormatter.ofPattern("MMMM yyyy") }
    // Computed once while this call stays in the composition, so the today ring and the past-day
    // lock keep this value rather than being checked again on each recomposition.
    val today = remember { LocalDate.now() }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header row with the displayed month and previous/next navigation arrows
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LocalizedText(
                text = displayedMonth.format(formatter),
                style = AppTheme.typography.bodyMRegular.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                ),
                color = panther
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // YearMonth arithmetic rolls over the year, so stepping back from January gives
                // December of the year before.
                IconButton(
                    onClick = { onMonthChange(displayedMonth.minusMonths(1)) },
                    modifier = Modifier.size(32.dp)
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = null
                    )
                }
                IconButton(
                    onClick = { onMonthChange(displayedMonth.plusMonths(1)) },
                    modifier = Modifier.size(32.dp)
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Row of seven centered day-of-week labels (SUN..SAT)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            daysOfWeek.forEach { day: String ->
                LocalizedText(
                    text = day,
                    modifier = Modifier.width(40.dp),
                    style = AppTheme.typography.captionMRegular.copy(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    color = koala50,
                    textAlign = TextAlign.Center
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Only a change of displayedMonth starts a slide; a new selectedDate just recomposes the
        // current grid in place.
        AnimatedContent(
            targetState = displayedMonth,
            transitionSpec = {
                // Later months slide in from the right, earlier months from the left
                if (targetState > initialState) {
                    // The lambda's argument is the content's full width, so the new grid starts
                    // one whole width to the right while the old one leaves to the left.
                    slideInHorizontally(initialOffsetX = { it }) togetherWith
                            slideOutHorizontally(targetOffsetX = { -it })
                } else {
                    slideInHorizontally(initialOffsetX = { -it }) togetherWith
                            slideOutHorizontally(targetOffsetX = { it })
                }
            },
            label = "CalendarMonthTransition"
        ) { month ->
            RoutinesCalendarGrid(
                month = month,
                selectedDate = selectedDate,
                today = today,
                onDateSelected = onDateSelected
            )
        }
    }
}

@Composable
private fun RoutinesCalendarGrid(
    month: YearMonth,
    selectedDate: LocalDate?,
    today: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier
) {
    // DayOfWeek.value runs from 1 for Monday to 7 for Sunday.
    val firstDayOfMonth = month.atDay(1).dayOfWeek
    // Number of empty cells before the 1st, with weeks starting on Sunday
    val prefixDays = firstDayOfMonth.value % 7
    val totalDays = month.lengthOfMonth()
    val totalCells = prefixDays + totalDays
    // Ceiling division by 7. A 31-day month that starts on a Saturday has 6 + 31 = 37 cells, so
    // (37 + 6) / 7 = 6 rows. A 28-day month that starts on a Sunday has 28 cells, so (28 + 6) / 7
    // = 4 rows.
    val totalRows = (totalCells + 6) / 7 // Total weeks

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (weekIndex in 0 until totalRows) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                for (dayOfWeekIndex in 0 until 7) {
                    // Turns the cell's position into a day of the month. With prefixDays 6, week 0
                    // column 6 gives 0 + 6 - 6 + 1 = 1, and every earlier column gives zero or
                    // less.
                    val dayNumber = (weekIndex * 7 + dayOfWeekIndex) - prefixDays + 1
                    // Numbers below 1 are the leading blanks, and numbers above totalDays fill out
                    // the last week.
                    if (dayNumber in 1..totalDays) {
                        val cellDate = month.atDay(dayNumber)
                        RoutinesCalendarDay(
                            day = dayNumber,
                            isSelected = cellDate == selectedDate,
                            isToday = cellDate == today,
                            isBeforeToday = cellDate.isBefore(today),
                            onClick = { onDateSelected(cellDate) }
                        )
                    } else {
                        // It has the same 40dp size as a day cell and as the weekday labels, so
                        // the SpaceEvenly columns stay lined up with the header.
                        Box(modifier = Modifier.size(40.dp)) // Empty placeholder
                    }
                }
            }
            // Skipping the spacer after the last row leaves no gap under the grid.
            if (weekIndex < totalRows - 1) {
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

@Composable
private fun RoutinesCalendarDay(
    day: Int,
    isSelected: Boolean,
    isToday: Boolean,
    isBeforeToday: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Today gets only a thin ring, and only when it is not selected; when it is selected, the
    // filled background marks it instead.
    val borderModifier = when {
        isToday && !isSelected -> Modifier.border(1.dp, panther_10, CircleShape)
        else -> Modifier
    }

    val backgroundColor = when {
        isSelected -> panther
        else -> pureWhite
    }

    // The past-day check comes first, so a selected date before today still gets the greyed text,
    // drawn on the dark selected background.
    val textColor = when {
        isBeforeToday -> koala40
        isSelected -> pureWhite
        else -> panther
    }

    // Clipping to a circle before the background and the click handler keeps both the fill and the
    // press ripple round.
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .then(borderModifier)
            .background(backgroundColor)
            .then(if (isBeforeToday) Modifier else Modifier.clickable(onClick = onClick)),
        contentAlignment = Alignment.Center
    ) {
        LocalizedText(
            text = day.toString().padStart(2, '0'),
            style = AppTheme.typography.bodyMRegular.copy(
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                textDecoration = if (isBeforeToday) TextDecoration.LineThrough else TextDecoration.None
            ),
            color = textColor
        )
    }
}
